/*
 * Trims the in-memory measurement and event logs each time update runs, or, when file writing is
 * enabled, hands both to file exporters instead. The device type from SMSysFactory picks the
 * single- or three-phase lists; any other type does nothing. Errors are logged, never thrown.
 */
package br.com.fenrania.powerview.registrologdado;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.beans.EventoBean;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.factory.SMSysFactory;
import br.com.fenrania.powerview.persistencia.Dado;
import br.com.fenrania.powerview.persistencia.DadoTrifasico;
import br.com.fenrania.powerview.servidor.Servidor;
import br.com.fenrania.powerview.servidor.ServidorImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class ControleLog {
	private final static Logger LOGGER = Logger.getLogger(ControleLog.class);
	/**
	 * Server singleton whose configuration and lists every method reads.
	 */
	private final Servidor servidor = ServidorImpl.getInstancia();

	public void update() {
		try {
			ConfiguracoesBean bc = servidor.getConfiguracoesBean();
			if (bc.isGravarArquivoHabilitado()) {
				gravaArquivo();
			} else {
				if (SMSysFactory.getInstancia().getTipoNobreak() == Constantes.TipoNobreak.MONOFASICO) {
					rotateLog();
				} else if (SMSysFactory.getInstancia().getTipoNobreak() == Constantes.TipoNobreak.TRIFASICO) {
					rotateLogTrifasico();
				}
			}
		} catch (Exception e) {
			LOGGER.error("Erro: " + e.getMessage(), e);
		}
	}

	private void rotateLog() {
		try {
			final ConfiguracoesBean bc = servidor.getConfiguracoesBean();
			List<Dado> dados = servidor.getListaGravacoes();
			int listSize = dados.size();
			int quantLog = bc.getQuantLog().intValue();
			int diferenca = listSize - quantLog;
			if (dados.size() > bc.getQuantLog().intValue()) {
				if (diferenca > 1) {
					// The count goes down on a local copy of the size, calling removerUmDado once
					// per excess record: a limit of 100 with 103 records calls it 3 times.
					for (; listSize > quantLog; listSize--) {
						servidor.removerUmDado();
					}
				} else {
					servidor.removerUmDado();
				}
				// This runs only when the single-phase data was over the limit.
				servidor.removerTodosDadosSomenteTrifasico();
			}
			List<EventoBean> evento = servidor.getListaDisparos();
			// At most one event is dropped per call, so a larger excess shrinks over several
			// updates.
			if (evento.size() > bc.getQuantLog().intValue()) {
				servidor.removerUmEvento();
			}
		} catch (Exception e) {
			LOGGER.error("Erro: " + e.getMessage(), e);
		}
	}

	private void rotateLogTrifasico() {
		try {
			final ConfiguracoesBean bc = servidor.getConfiguracoesBean();
			List<DadoTrifasico> dados = servidor.getListaGravacoesTrifasico();
			int listSize = dados.size();
			int quantLog = bc.getQuantLog().intValue();
			int diferenca = listSize - quantLog;
			if (dados.size() > bc.getQuantLog().intValue()) {
				if (diferenca > 1) {
					for (; listSize > quantLog; listSize--) {
						servidor.removerUmDadoTrifasico();
					}
				} else {
					servidor.removerUmDadoTrifasico();
				}
			}
			List<EventoBean> evento = servidor.getListaDisparos();
			if (evento.size() > bc.getQuantLog().intValue()) {
				servidor.removerUmEvento();
			}
		} catch (Exception e) {
			LOGGER.error("Erro: " + e.getMessage(), e);
		}
	}

	private void gravaArquivo() {
		// Data is exported first, then events, each by a new exporter.
		Exportable gravarDados = new GravaArquivoLogDados();
		gravarDados.exportarLogs();

		Exportable gravarEventos = new GravaArquivoLogEventos();
		gravarEventos.exportarLogs();
	}

}
