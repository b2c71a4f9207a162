/*
 * Prepares the settings edit page. It loads the stored configuration, converts its times into the
 * units the form shows, and builds the language and UPS polling-interval option lists. The
 * shutdown sequence time is divided by 60 for three-phase or regenerative UPS types and by 100
 * otherwise. The low-battery and AC-failure shutdown times are divided by 60. These conversions
 * change the object returned by getConfiguracoes in place, so applying them twice to the same
 * object would shrink the values again. Load errors are only logged, and the lists are still
 * built.
 */
package br.com.fenrania.powerview.iface.action;

import Auxiliar.Lingua;

import br.com.fenrania.powerview.beans.LabelValue;
import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.common.Constantes;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class EditarConfiguracoesAction extends BaseAction {
	private final static Logger LOGGER = Logger.getLogger(EditarConfiguracoesAction.class);

	private static final long serialVersionUID = 5513702229843413260L;

	private List<LabelValue> listaLinguas;
	private List<LabelValue> listaTemposConsultaNobreak;

	@Override
	public String execute() {
		try {
			super.carregaConfiguracoes();

			LOGGER.debug("isShutdownHabilitado: [" + configuracoes.isShutdownHabilitado() + "]");
			LOGGER.debug("INDO PARA INTERFACE O TEMPO DE SH: ["
					+ getConfiguracoes().getTempoSequenciaShutdown() + "]");

			int divisor = 100;
			Constantes.TipoNobreak tipoNobreak = getTipoNobreak();
			if (Constantes.TipoNobreak.TRIFASICO.equals(tipoNobreak) ||
					Constantes.TipoNobreak.REGENERADOR.equals(tipoNobreak)) {
				LOGGER.debug("INDO TEMPO 60");
				divisor = 60;
			}

			int sequenciaShutdown = getConfiguracoes().getTempoSequenciaShutdown();

			// Values below the divisor are raised to it so the result is at least 1: with divisor
			// 100, 30 becomes 100 and then 1, and 250 becomes 2 by integer division.
			if (sequenciaShutdown < divisor) {
				sequenciaShutdown = divisor;
			}
			// divide por 60 ou 100, dependendo do tipo de nobreak
			getConfiguracoes().setTempoSequenciaShutdown((sequenciaShutdown / divisor));

			// A low-battery time missing from storage is filled from the Util default.
			if (configuracoes.getTempoBateriaBaixa() == null) {
				// se não tiver resgatando info do banco coloca o padrão
				configuracoes.setTempoBateriaBaixa(Util.getTempoBateriaBaixa());
			}
			if (configuracoes.getTempoBateriaBaixa() == null) {
				// se não tiver resgatando info do banco coloca o padrão
				configuracoes.setTempoBateriaBaixa(Util.getTempoBateriaBaixa());
				LOGGER.debug("TempoBateriaBaixo: [" + Util.getTempoBateriaBaixa() + "]");
			}
			// divide por 60: de segundos para minutos
			getConfiguracoes().setTempoShutdownBateriaBaixa(getConfiguracoes().getTempoShutdownBateriaBaixa() / 60);
			getConfiguracoes().setTempoShutdownFalhaAC(getConfiguracoes().getTempoShutdownFalhaAC() / 60);
		} catch (Exception ex) {
			LOGGER.error("Erro: [" + ex.getMessage() + "]", ex);
		}

		carregarListaLinguas();
		carregarListaTemposConsultaNobreak();

		return SUCCESS;
	}

	private void carregarListaLinguas() {
		listaLinguas = new ArrayList<LabelValue>();

		// Index 0 of the language array is skipped; each option's value is its array index as a
		// string.
		for (int i = 1, z = Lingua.listaLingua.length; i < z; i += 1) {
			listaLinguas.add(new LabelValue(Lingua.listaLingua[i], String.valueOf(i)));
		}
	}

	private void carregarListaTemposConsultaNobreak() {
		listaTemposConsultaNobreak = new ArrayList<LabelValue>();

		// Each label is a number of seconds and each value the same time in milliseconds, e.g. "3"
		// maps to "3000".
		listaTemposConsultaNobreak.add(new LabelValue("3", "3000"));
		listaTemposConsultaNobreak.add(new LabelValue("5", "5000"));
		listaTemposConsultaNobreak.add(new LabelValue("10", "10000"));
		listaTemposConsultaNobreak.add(new LabelValue("15", "15000"));
		listaTemposConsultaNobreak.add(new LabelValue("30", "30000"));
		listaTemposConsultaNobreak.add(new LabelValue("60", "60000"));
	}

	public List<LabelValue> getListaLinguas() {
		return listaLinguas;
	}

	public void setListaLinguas(List<LabelValue> listaLinguas) {
		this.listaLinguas = listaLinguas;
	}

	public List<LabelValue> getListaTemposConsultaNobreak() {
		return listaTemposConsultaNobreak;
	}

	public void setListaTemposConsultaNobreak(List<LabelValue> listaTemposConsultaNobreak) {
		this.listaTemposConsultaNobreak = listaTemposConsultaNobreak;
	}
}
