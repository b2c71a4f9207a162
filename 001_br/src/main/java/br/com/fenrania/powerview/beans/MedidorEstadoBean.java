package br.com.fenrania.powerview.beans;

import br.com.alerta24h.comunicacao.bean.Bean;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 *
 * Classe que ira representar o Bean de estados de um medidor
 *
 */
public class MedidorEstadoBean extends Bean implements
		Comparable<MedidorEstadoBean> {

	private static final Logger LOGGER = Logger
			.getLogger(MedidorEstadoBean.class);
	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until set; compareTo depends on this field holding a parseable date-time.
	 */
	private String data = null;

	/**
	 * Measurements are kept as text and start as "0", so an unfilled reading shows as zero instead
	 * of null in toString and in the power check.
	 */
	private String tensaoEntrada = "0";
	private String tensaoEntradaMaxima = "0";
	private String tensaoEntradaMinima = "0";

	private String tensaoSaida = "0";
	private String tensaoSaidaMaxima = "0";
	private String tensaoSaidaMinima = "0";

	private String potenciaSaida = "0";
	private String frequenciaSaida = "0";
	private String frequenciaSaidaMaxima = "0";
	private String frequenciaSaidaMinima = "0";
	private String potenciaSaidaMaxima = "0";
	private String potenciaSaidaMinima = "0";

	/**
	 * tipo and ultimaTensao start as null, unlike the numeric readings, and show as "null" in
	 * toString until set.
	 */
	private String tipo = null;
	private String porcentagemTensaoBateria = "0";
	private String porcentagemTensaoBateriaMaxima = "0";
	private String porcentagemTensaoBateriaMinima = "0";

	private String temperatura = "0";
	private String temperaturaMaxima = "0";
	private String temperaturaMinima = "0";

	private String ultimaTensao = null;

	private boolean beepLigado;
	private boolean shutdownAtivo;
	private boolean testeAtivo;
	private boolean upsOk;
	private boolean boost;
	private boolean byPass;

	/**
	 * @return the bateriaBaixa
	 */
	public boolean isBateriaBaixa() {
		return bateriaBaixa;
	}

	/**
	 * @param bateriaBaixa
	 *            the bateriaBaixa to set
	 */
	public void setBateriaBaixa(boolean bateriaBaixa) {
		this.bateriaBaixa = bateriaBaixa;
	}

	/**
	 * @return the bateriaLigada
	 */
	public boolean isBateriaLigada() {
		return bateriaLigada;
	}

	/**
	 * @param bateriaLigada
	 *            the bateriaLigada to set
	 */
	public void setBateriaLigada(boolean bateriaLigada) {
		this.bateriaLigada = bateriaLigada;
	}

	/**
	 * Declared after their accessors; they default to false like the other status flags.
	 */
	private boolean bateriaBaixa;
	private boolean bateriaLigada;

	/**
	 * @return the beepLigado
	 */
	public boolean isBeepLigado() {
		return beepLigado;
	}

	/**
	 * @param beepLigado
	 *            the beepLigado to set
	 */
	public void setBeepLigado(boolean beepLigado) {
		this.beepLigado = beepLigado;
	}

	/**
	 * @return the boost
	 */
	public boolean isBoost() {
		return boost;
	}

	/**
	 * @param boost
	 *            the boost to set
	 */
	public void setBoost(boolean boost) {
		this.boost = boost;
	}

	/**
	 * @return the byPass
	 */
	public boolean isByPass() {
		return byPass;
	}

	/**
	 * @param byPass
	 *            the byPass to set
	 */
	public void setByPass(boolean byPass) {
		this.byPass = byPass;
	}

	/**
	 * @return the frequenciaSaida
	 */
	public String getFrequenciaSaida() {
		return frequenciaSaida;
	}

	/**
	 * @param frequenciaSaida
	 *            the frequenciaSaida to set
	 */
	public void setFrequenciaSaida(String frequenciaSaida) {
		this.frequenciaSaida = frequenciaSaida;
	}

	/**
	 * @return the frequenciaSaidaMaxima
	 */
	public String getFrequenciaSaidaMaxima() {
		return frequenciaSaidaMaxima;
	}

	/**
	 * @param frequenciaSaidaMaxima
	 *            the frequenciaSaidaMaxima to set
	 */
	public void setFrequenciaSaidaMaxima(String frequenciaSaidaMaxima) {
		this.frequenciaSaidaMaxima = frequenciaSaidaMaxima;
	}

	/**
	 * @return the frequenciaSaidaMinima
	 */
	public String getFrequenciaSaidaMinima() {
		return frequenciaSaidaMinima;
	}

	/**
	 * @param frequenciaSaidaMinima
	 *            the frequenciaSaidaMinima to set
	 */
	public void setFrequenciaSaidaMinima(String frequenciaSaidaMinima) {
		this.frequenciaSaidaMinima = frequenciaSaidaMinima;
	}

	/**
	 * @return the porcentagemTensaoBateria
	 */
	public String getPorcentagemTensaoBateria() {
		return porcentagemTensaoBateria;
	}

	/**
	 * @param porcentagemTensaoBateria
	 *            the porcentagemTensaoBateria to set
	 */
	public void setPorcentagemTensaoBateria(String porcentagemTensaoBateria) {
		this.porcentagemTensaoBateria = porcentagemTensaoBateria;
	}

	/**
	 * @return the porcentagemTensaoBateriaMaxima
	 */
	public String getPorcentagemTensaoBateriaMaxima() {
		return porcentagemTensaoBateriaMaxima;
	}

	/**
	 * @param porcentagemTensaoBateriaMaxima
	 *            the porcentagemTensaoBateriaMaxima to set
	 */
	public void setPorcentagemTensaoBateriaMaxima(
			String porcentagemTensaoBateriaMaxima) {
		this.porcentagemTensaoBateriaMaxima = porcentagemTensaoBateriaMaxima;
	}

	/**
	 * @return the porcentagemTensaoBateriaMinima
	 */
	public String getPorcentagemTensaoBateriaMinima() {
		return porcentagemTensaoBateriaMinima;
	}

	/**
	 * @param porcentagemTensaoBateriaMinima
	 *            the porcentagemTensaoBateriaMinima to set
	 */
	public void setPorcentagemTensaoBateriaMinima(
			String porcentagemTensaoBateriaMinima) {
		this.porcentagemTensaoBateriaMinima = porcentagemTensaoBateriaMinima;
	}

	/**
	 * Treats the output power reading as elevated only when it parses as a whole number above 90,
	 * so 91 is elevated and 90 is not. Any failure to read it counts as not elevated rather than
	 * raising an error.
	 */
	public boolean isPotenciaSaidaElevada() {
		try {
			// The value is trimmed before parsing, so " 95 " parses, but a decimal such as "95.5"
			// or a null field falls into the catch and yields false.
			int potencia = Integer.valueOf(potenciaSaida.trim());
			if (potencia <= 90) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * @return the potenciaSaida
	 */
	public String getPotenciaSaida() {
		return potenciaSaida;
	}

	/**
	 * @param potenciaSaida
	 *            the potenciaSaida to set
	 */
	public void setPotenciaSaida(String potenciaSaida) {
		this.potenciaSaida = potenciaSaida;
	}

	/**
	 * @return the potenciaSaidaMaxima
	 */
	public String getPotenciaSaidaMaxima() {
		return potenciaSaidaMaxima;
	}

	/**
	 * @param potenciaSaidaMaxima
	 *            the potenciaSaidaMaxima to set
	 */
	public void setPotenciaSaidaMaxima(String potenciaSaidaMaxima) {
		this.potenciaSaidaMaxima = potenciaSaidaMaxima;
	}

	/**
	 * @return the potenciaSaidaMinima
	 */
	public String getPotenciaSaidaMinima() {
		return potenciaSaidaMinima;
	}

	/**
	 * @param potenciaSaidaMinima
	 *            the potenciaSaidaMinima to set
	 */
	public void setPotenciaSaidaMinima(String potenciaSaidaMinima) {
		this.potenciaSaidaMinima = potenciaSaidaMinima;
	}

	/**
	 * @return the shutdownAtivo
	 */
	public boolean isShutdownAtivo() {
		return shutdownAtivo;
	}

	/**
	 * @param shutdownAtivo
	 *            the shutdownAtivo to set
	 */
	public void setShutdownAtivo(boolean shutdownAtivo) {
		this.shutdownAtivo = shutdownAtivo;
	}

	/**
	 * @return the temperatura
	 */
	public String getTemperatura() {
		return temperatura;
	}

	/**
	 * @param temperatura
	 *            the temperatura to set
	 */
	public void setTemperatura(String temperatura) {
		this.temperatura = temperatura;
	}

	/**
	 * @return the temperaturaMaxima
	 */
	public String getTemperaturaMaxima() {
		return temperaturaMaxima;
	}

	/**
	 * @param temperaturaMaxima
	 *            the temperaturaMaxima to set
	 */
	public void setTemperaturaMaxima(String temperaturaMaxima) {
		this.temperaturaMaxima = temperaturaMaxima;
	}

	/**
	 * @return the temperaturaMinima
	 */
	public String getTemperaturaMinima() {
		return temperaturaMinima;
	}

	/**
	 * @param temperaturaMinima
	 *            the temperaturaMinima to set
	 */
	public void setTemperaturaMinima(String temperaturaMinima) {
		this.temperaturaMinima = temperaturaMinima;
	}

	/**
	 * @return the tensaoEntrada
	 */
	public String getTensaoEntrada() {
		return tensaoEntrada;
	}

	/**
	 * @param tensaoEntrada
	 *            the tensaoEntrada to set
	 */
	public void setTensaoEntrada(String tensaoEntrada) {
		this.tensaoEntrada = tensaoEntrada;
	}

	/**
	 * @return the tensaoEntradaMaxima
	 */
	public String getTensaoEntradaMaxima() {
		return tensaoEntradaMaxima;
	}

	/**
	 * @param tensaoEntradaMaxima
	 *            the tensaoEntradaMaxima to set
	 */
	public void setTensaoEntradaMaxima(String tensaoEntradaMaxima) {
		this.tensaoEntradaMaxima = tensaoEntradaMaxima;
	}

	/**
	 * @return the tensaoEntradaMinima
	 */
	public String getTensaoEntradaMinima() {
		return tensaoEntradaMinima;
	}

	/**
	 * @param tensaoEntradaMinima
	 *            the tensaoEntradaMinima to set
	 */
	public void setTensaoEntradaMinima(String tensaoEntradaMinima) {
		this.tensaoEntradaMinima = tensaoEntradaMinima;
	}

	/**
	 * @return the tensaoSaida
	 */
	public String getTensaoSaida() {
		return tensaoSaida;
	}

	/**
	 * @param tensaoSaida
	 *            the tensaoSaida to set
	 */
	public void setTensaoSaida(String tensaoSaida) {
		this.tensaoSaida = tensaoSaida;
	}

	/**
	 * @return the tensaoSaidaMaxima
	 */
	public String getTensaoSaidaMaxima() {
		return tensaoSaidaMaxima;
	}

	/**
	 * @param tensaoSaidaMaxima
	 *            the tensaoSaidaMaxima to set
	 */
	public void setTensaoSaidaMaxima(String tensaoSaidaMaxima) {
		this.tensaoSaidaMaxima = tensaoSaidaMaxima;
	}

	/**
	 * @return the tensaoSaidaMinima
	 */
	public String getTensaoSaidaMinima() {
		return tensaoSaidaMinima;
	}

	/**
	 * @param tensaoSaidaMinima
	 *            the tensaoSaidaMinima to set
	 */
	public void setTensaoSaidaMinima(String tensaoSaidaMinima) {
		this.tensaoSaidaMinima = tensaoSaidaMinima;
	}

	/**
	 * @return the testeAtivo
	 */
	public boolean isTesteAtivo() {
		return testeAtivo;
	}

	/**
	 * @param testeAtivo
	 *            the testeAtivo to set
	 */
	public void setTesteAtivo(boolean testeAtivo) {
		this.testeAtivo = testeAtivo;
	}

	/**
	 * @return the tipo
	 */
	public String getTipo() {
		return tipo;
	}

	/**
	 * @param tipo
	 *            the tipo to set
	 */
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	/**
	 * @return the ultimaTensao
	 */
	public String getUltimaTensao() {
		return ultimaTensao;
	}

	/**
	 * @param ultimaTensao
	 *            the ultimaTensao to set
	 */
	public void setUltimaTensao(String ultimaTensao) {
		this.ultimaTensao = ultimaTensao;
	}

	/**
	 * @return the upsOk
	 */
	public boolean isUpsOk() {
		return upsOk;
	}

	/**
	 * @param upsOk
	 *            the upsOk to set
	 */
	public void setUpsOk(boolean upsOk) {
		this.upsOk = upsOk;
	}

	/**
	 * @return the data
	 */
	public String getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(String data) {
		this.data = data;
	}

	/**
	 * Debug dump framed by the identity hash so that start and end markers can be paired in a log.
	 * The output and power maximum and minimum values are left out.
	 */
	@Override
	public String toString() {
		StringBuffer texto = new StringBuffer();

		texto.append("\n== INICIO DO BEAN MEDIDOR ESTADO [ " + this.hashCode()
				+ " ] ==");
		texto.append("\nData                     = " + this.getData());
		texto.append("\nTipo                     = " + this.getTipo());

		texto.append("\nUltima Tensao            = " + this.getUltimaTensao());

		texto.append("\nTensao de Entrada        = " + this.getTensaoEntrada());
		texto.append("\nTensao de Entrada Maxima = "
				+ this.getTensaoEntradaMaxima());
		texto.append("\nTensao de Entrada Minima = "
				+ this.getTensaoEntradaMinima());

		texto.append("\nTensao de Saida          = " + this.getTensaoSaida());

		texto.append("\nPotencia de Saida %      = " + this.getPotenciaSaida());
		texto.append("\nFrequencia de Saida      = " + this.getFrequenciaSaida());

		texto.append("\nTemperatura              = " + this.getTemperatura());
		texto.append("\nTemperatura Maxima       = "
				+ this.getTemperaturaMaxima());
		texto.append("\nTemperatura Minima       = "
				+ this.getTemperaturaMinima());

		texto.append("\nTensao da Bateria %      = "
				+ this.getPorcentagemTensaoBateria());

		texto.append("\nBeep Ligado              = " + this.isBeepLigado());
		texto.append("\nShutdown Ativo           = " + this.isShutdownAtivo());
		texto.append("\nTeste Ativo              = " + this.isTesteAtivo());
		texto.append("\nUpsOk                    = " + this.isUpsOk());
		texto.append("\nBoost                    = " + this.isBoost());
		texto.append("\nByPass                   = " + this.isByPass());
		texto.append("\nBateria Baixa            = " + this.isBateriaBaixa());
		texto.append("\nBateria Ligada           = " + this.isBateriaLigada());

		texto.append("\n== FIM DO MEDIDOR ESTADO [ " + this.hashCode()
				+ " ] ==");
		texto.append("\n\n");
		return texto.toString();
	}

	@Override
	public int compareTo(MedidorEstadoBean outro) {
		// Parses data with the short French date-time pattern, which is day before month. A data
		// written in another layout either fails to parse or is read with day and month swapped.
		DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT,
				DateFormat.SHORT, Locale.FRENCH);

		// A null data on either side is not a ParseException, so it is not caught by the
		// handler in parseData and escapes from the comparison.
		Date esta = parseData(dateFormat, this.getData());
		Date outra = parseData(dateFormat, outro.getData());

		// An unparseable data is logged and sorted after every parseable one; two unparseable
		// entries are treated as equal.
		if (esta == null || outra == null) {
			return esta == null ? (outra == null ? 0 : 1) : -1;
		}

		return esta.compareTo(outra) * -1;
	}

	private static Date parseData(DateFormat dateFormat, String data) {
		try {
			return dateFormat.parse(data);
		} catch (ParseException pe) {
			LOGGER.error("Erro ao comparar objetos!", pe);
			return null;
		}
	}
}
