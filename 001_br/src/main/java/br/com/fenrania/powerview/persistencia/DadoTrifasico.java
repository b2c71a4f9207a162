/*
 * A serializable record of one set of readings: a text timestamp, string values for phases R, S
 * and T (each with current, maximum and minimum), single-valued frequencies, battery, temperature
 * and type fields, and a group of boolean status flags. Callers fill an instance through the
 * setters after the empty constructor, since nothing is computed or checked on the way in. The
 * only logic is ordering and date handling, all driven by the data field: compareTo sorts by a
 * year-first key built in chaveOrdenacao, and getDataDia and getDataHora split data on a space.
 */
package br.com.fenrania.powerview.persistencia;

import java.io.Serializable;

/**
 * Implements the raw Comparable type, so compareTo receives Object and casts it, and the compiler
 * cannot stop a sort that mixes in other types.
 */
public class DadoTrifasico implements Serializable, Comparable {

	/**
	 * Java serialization checks this value, so changing it makes instances serialized before the
	 * change fail to deserialize.
	 */
	private static final long serialVersionUID = -7385887271549481645L;

	/**
	 * Timestamp text, expected as a day-first date, one space, then a time; compareTo, getDataDia
	 * and getDataHora all read it and fail with NullPointerException while it is still null.
	 */
	private String data = null;

	/**
	 * Every reading is kept as a String with no parsing or unit handling, so callers must convert
	 * before doing arithmetic; each field stays null until its setter is called.
	 */
	private String tensaoEntradaR = null;
	private String tensaoEntradaS = null;
	private String tensaoEntradaT = null;
	/**
	 * Maximum and minimum fields are set independently of the current value, and nothing here
	 * checks that minimum <= current <= maximum.
	 */
	private String tensaoEntradaMaximaR = null;
	private String tensaoEntradaMaximaS = null;
	private String tensaoEntradaMaximaT = null;
	private String tensaoEntradaMinimaR = null;
	private String tensaoEntradaMinimaS = null;
	private String tensaoEntradaMinimaT = null;

	private String tensaoSaidaR = null;
	private String tensaoSaidaS = null;
	private String tensaoSaidaT = null;
	private String tensaoSaidaMaximaR = null;
	private String tensaoSaidaMaximaS = null;
	private String tensaoSaidaMaximaT = null;
	private String tensaoSaidaMinimaR = null;
	private String tensaoSaidaMinimaS = null;
	private String tensaoSaidaMinimaT = null;

	private String potenciaSaidaR = null;
	private String potenciaSaidaS = null;
	private String potenciaSaidaT = null;
	private String potenciaSaidaMaximaR = null;
	private String potenciaSaidaMaximaS = null;
	private String potenciaSaidaMaximaT = null;
	private String potenciaSaidaMinimaR = null;
	private String potenciaSaidaMinimaS = null;
	private String potenciaSaidaMinimaT = null;

	/**
	 * Bypass voltages follow the same R/S/T pattern of current, maximum and minimum as the input,
	 * output and power groups above.
	 */
	private String tensaoBypassR = null;
	private String tensaoBypassS = null;
	private String tensaoBypassT = null;
	private String tensaoBypassMaximaR = null;
	private String tensaoBypassMaximaS = null;
	private String tensaoBypassMaximaT = null;
	private String tensaoBypassMinimaR = null;
	private String tensaoBypassMinimaS = null;
	private String tensaoBypassMinimaT = null;

	/**
	 * Frequencies carry no per-phase split: one current, maximum and minimum each for input,
	 * bypass and output.
	 */
	private String frequenciaEntrada = null;
	private String frequenciaEntradaMaxima = null;
	private String frequenciaEntradaMinima = null;
	private String frequenciaBypass = null;
	private String frequenciaBypassMaxima = null;
	private String frequenciaBypassMinima = null;
	private String frequenciaSaida = null;
	private String frequenciaSaidaMaxima = null;
	private String frequenciaSaidaMinima = null;

	private String correnteBateria = null;
	private String correnteBateriaMaxima = null;
	private String correnteBateriaMinima = null;

	private String temperatura = null;
	private String temperaturaMaxima = null;
	private String temperaturaMinima = null;

	/**
	 * tipo and ultimaTensao are single values with no maximum or minimum counterparts.
	 */
	private String tipo = null;
	private String porcentagemTensaoBateria = null;
	private String porcentagemTensaoBateriaMaxima = null;
	private String porcentagemTensaoBateriaMinima = null;
	private String ultimaTensao = null;

	/**
	 * The flags have no initializer and the constructor sets none, so every flag reads false until
	 * its setter is called.
	 */
	private boolean beepLigado;
	private boolean shutdownAtivo;
	private boolean testeAtivo;

	private boolean upsOk;
	private boolean boost, byPass;
	private boolean bateriaBaixa;
	private boolean bateriaLigada;

	/**
	 * Leaves every String null and every flag false; data must be set before the instance is
	 * sorted or its date parts are read.
	 */
	public DadoTrifasico() {

	}

	/**
	 * Equal data strings compare as 0, and equals is not overridden, so a TreeSet or TreeMap keyed
	 * on these objects keeps only one of several readings that share a timestamp.
	 */
	@Override
	public int compareTo(Object arg0) {
		// Sorts newest first by negating a string comparison of data, with a day-first date
		// (for example "10/05/2020") rearranged to year first before comparing; throws
		// NullPointerException if either data is null and ClassCastException for a
		// non-DadoTrifasico argument.
		return chaveOrdenacao(getData()).compareTo(chaveOrdenacao(((DadoTrifasico) arg0).getData())) * -1;
	}

	/**
	 * Builds the sort key by moving the year to the front. "10/05/2020 14:30:00" gives dia
	 * "10/05/2020", partes ["10","05","2020"], key "2020/05/10 14:30:00". Ordering is plain
	 * character comparison, so parts must be zero-padded to a fixed width: "5/10/2020" becomes
	 * "2020/10/5", which sorts after "2020/10/10" because '5' > '1'.
	 */
	private static String chaveOrdenacao(String data) {
		// Only the text before the first space is treated as the date; with no space, dia is the
		// whole string.
		String dia = data.split(" ")[0];
		String[] partes = dia.split("/");
		// Anything that is not three slash-separated parts ending in a four-character year keeps
		// its raw text as the key, so it is compared as-is against rearranged keys.
		if (partes.length != 3 || partes[2].length() != 4) {
			return data;
		}
		// substring(dia.length()) keeps the leading space and the time, so two readings on the
		// same day are then ordered by their time text; with no time part it adds "".
		return partes[2] + "/" + partes[1] + "/" + partes[0] + data.substring(dia.length());
	}

	/**
	 * Prints only the timestamp followed by a newline, so a list of readings renders one date per
	 * line.
	 */
	@Override
	public String toString()  {
		return "Data: " + data + "\n";
	}

	public boolean isBateriaBaixa() {
		return bateriaBaixa;
	}

	public void setBateriaBaixa(boolean bateriaBaixa) {
		this.bateriaBaixa = bateriaBaixa;
	}

	public boolean isBateriaLigada() {
		return bateriaLigada;
	}

	public void setBateriaLigada(boolean bateriaLigada) {
		this.bateriaLigada = bateriaLigada;
	}

	public boolean isBeepLigado() {
		return beepLigado;
	}

	public void setBeepLigado(boolean beepLigado) {
		this.beepLigado = beepLigado;
	}

	public boolean isBoost() {
		return boost;
	}

	public void setBoost(boolean boost) {
		this.boost = boost;
	}

	public boolean isByPass() {
		return byPass;
	}

	public void setByPass(boolean byPass) {
		this.byPass = byPass;
	}

	public String getCorrenteBateria() {
		return correnteBateria;
	}

	public void setCorrenteBateria(String correnteBateria) {
		this.correnteBateria = correnteBateria;
	}

	public String getCorrenteBateriaMaxima() {
		return correnteBateriaMaxima;
	}

	public void setCorrenteBateriaMaxima(String correnteBateriaMaxima) {
		this.correnteBateriaMaxima = correnteBateriaMaxima;
	}

	public String getCorrenteBateriaMinima() {
		return correnteBateriaMinima;
	}

	public void setCorrenteBateriaMinima(String correnteBateriaMinima) {
		this.correnteBateriaMinima = correnteBateriaMinima;
	}

	public String getData() {
		return data;
	}

	/**
	 * Returns the text before the first space, or the whole string when data has no space.
	 */
	public String getDataDia() {
		return data.split(" ")[0];
	}

	/**
	 * Returns the second space-separated token; throws ArrayIndexOutOfBoundsException when data
	 * has no space, and returns "" if two spaces sit together.
	 */
	public String getDataHora() {
		return data.split(" ")[1];
	}

	/**
	 * No format check is made here, yet this value alone decides sort order and what getDataDia
	 * and getDataHora return.
	 */
	public void setData(String data) {
		this.data = data;
	}

	public String getFrequenciaBypass() {
		return frequenciaBypass;
	}

	public void setFrequenciaBypass(String frequenciaBypass) {
		this.frequenciaBypass = frequenciaBypass;
	}

	public String getFrequenciaBypassMaxima() {
		return frequenciaBypassMaxima;
	}

	public void setFrequenciaBypassMaxima(String frequenciaBypassMaxima) {
		this.frequenciaBypassMaxima = frequenciaBypassMaxima;
	}

	public String getFrequenciaBypassMinima() {
		return frequenciaBypassMinima;
	}

	public void setFrequenciaBypassMinima(String frequenciaBypassMinima) {
		this.frequenciaBypassMinima = frequenciaBypassMinima;
	}

	public String getFrequenciaEntrada() {
		return frequenciaEntrada;
	}

	public void setFrequenciaEntrada(String frequenciaEntrada) {
		this.frequenciaEntrada = frequenciaEntrada;
	}

	public String getFrequenciaEntradaMaxima() {
		return frequenciaEntradaMaxima;
	}

	public void setFrequenciaEntradaMaxima(String frequenciaEntradaMaxima) {
		this.frequenciaEntradaMaxima = frequenciaEntradaMaxima;
	}

	public String getFrequenciaEntradaMinima() {
		return frequenciaEntradaMinima;
	}

	public void setFrequenciaEntradaMinima(String frequenciaEntradaMinima) {
		this.frequenciaEntradaMinima = frequenciaEntradaMinima;
	}

	public String getFrequenciaSaida() {
		return frequenciaSaida;
	}

	public void setFrequenciaSaida(String frequenciaSaida) {
		this.frequenciaSaida = frequenciaSaida;
	}

	public String getFrequenciaSaidaMaxima() {
		return frequenciaSaidaMaxima;
	}

	public void setFrequenciaSaidaMaxima(String frequenciaSaidaMaxima) {
		this.frequenciaSaidaMaxima = frequenciaSaidaMaxima;
	}

	public String getFrequenciaSaidaMinima() {
		return frequenciaSaidaMinima;
	}

	public void setFrequenciaSaidaMinima(String frequenciaSaidaMinima) {
		this.frequenciaSaidaMinima = frequenciaSaidaMinima;
	}

	/**
	 * Battery percentage text is stored as given; no 0 to 100 range is enforced.
	 */
	public String getPorcentagemTensaoBateria() {
		return porcentagemTensaoBateria;
	}

	public void setPorcentagemTensaoBateria(String porcentagemTensaoBateria) {
		this.porcentagemTensaoBateria = porcentagemTensaoBateria;
	}

	public String getPorcentagemTensaoBateriaMaxima() {
		return porcentagemTensaoBateriaMaxima;
	}

	public void setPorcentagemTensaoBateriaMaxima(String porcentagemTensaoBateriaMaxima) {
		this.porcentagemTensaoBateriaMaxima = porcentagemTensaoBateriaMaxima;
	}

	public String getPorcentagemTensaoBateriaMinima() {
		return porcentagemTensaoBateriaMinima;
	}

	public void setPorcentagemTensaoBateriaMinima(String porcentagemTensaoBateriaMinima) {
		this.porcentagemTensaoBateriaMinima = porcentagemTensaoBateriaMinima;
	}

	public String getPotenciaSaidaMaximaR() {
		return potenciaSaidaMaximaR;
	}

	public void setPotenciaSaidaMaximaR(String potenciaSaidaMaximaR) {
		this.potenciaSaidaMaximaR = potenciaSaidaMaximaR;
	}

	public String getPotenciaSaidaMaximaS() {
		return potenciaSaidaMaximaS;
	}

	public void setPotenciaSaidaMaximaS(String potenciaSaidaMaximaS) {
		this.potenciaSaidaMaximaS = potenciaSaidaMaximaS;
	}

	public String getPotenciaSaidaMaximaT() {
		return potenciaSaidaMaximaT;
	}

	public void setPotenciaSaidaMaximaT(String potenciaSaidaMaximaT) {
		this.potenciaSaidaMaximaT = potenciaSaidaMaximaT;
	}

	public String getPotenciaSaidaMinimaR() {
		return potenciaSaidaMinimaR;
	}

	public void setPotenciaSaidaMinimaR(String potenciaSaidaMinimaR) {
		this.potenciaSaidaMinimaR = potenciaSaidaMinimaR;
	}

	public String getPotenciaSaidaMinimaS() {
		return potenciaSaidaMinimaS;
	}

	public void setPotenciaSaidaMinimaS(String potenciaSaidaMinimaS) {
		this.potenciaSaidaMinimaS = potenciaSaidaMinimaS;
	}

	public String getPotenciaSaidaMinimaT() {
		return potenciaSaidaMinimaT;
	}

	public void setPotenciaSaidaMinimaT(String potenciaSaidaMinimaT) {
		this.potenciaSaidaMinimaT = potenciaSaidaMinimaT;
	}

	public String getPotenciaSaidaR() {
		return potenciaSaidaR;
	}

	public void setPotenciaSaidaR(String potenciaSaidaR) {
		this.potenciaSaidaR = potenciaSaidaR;
	}

	public String getPotenciaSaidaS() {
		return potenciaSaidaS;
	}

	public void setPotenciaSaidaS(String potenciaSaidaS) {
		this.potenciaSaidaS = potenciaSaidaS;
	}

	public String getPotenciaSaidaT() {
		return potenciaSaidaT;
	}

	public void setPotenciaSaidaT(String potenciaSaidaT) {
		this.potenciaSaidaT = potenciaSaidaT;
	}

	public boolean isShutdownAtivo() {
		return shutdownAtivo;
	}

	public void setShutdownAtivo(boolean shutdownAtivo) {
		this.shutdownAtivo = shutdownAtivo;
	}

	public String getTensaoBypassMaximaR() {
		return tensaoBypassMaximaR;
	}

	public void setTensaoBypassMaximaR(String tensaoBypassMaximaR) {
		this.tensaoBypassMaximaR = tensaoBypassMaximaR;
	}

	public String getTensaoBypassMaximaS() {
		return tensaoBypassMaximaS;
	}

	public void setTensaoBypassMaximaS(String tensaoBypassMaximaS) {
		this.tensaoBypassMaximaS = tensaoBypassMaximaS;
	}

	public String getTensaoBypassMaximaT() {
		return tensaoBypassMaximaT;
	}

	public void setTensaoBypassMaximaT(String tensaoBypassMaximaT) {
		this.tensaoBypassMaximaT = tensaoBypassMaximaT;
	}

	public String getTensaoBypassMinimaR() {
		return tensaoBypassMinimaR;
	}

	public void setTensaoBypassMinimaR(String tensaoBypassMinimaR) {
		this.tensaoBypassMinimaR = tensaoBypassMinimaR;
	}

	public String getTensaoBypassMinimaS() {
		return tensaoBypassMinimaS;
	}

	public void setTensaoBypassMinimaS(String tensaoBypassMinimaS) {
		this.tensaoBypassMinimaS = tensaoBypassMinimaS;
	}

	public String getTensaoBypassMinimaT() {
		return tensaoBypassMinimaT;
	}

	public void setTensaoBypassMinimaT(String tensaoBypassMinimaT) {
		this.tensaoBypassMinimaT = tensaoBypassMinimaT;
	}

	public String getTensaoBypassR() {
		return tensaoBypassR;
	}

	public void setTensaoBypassR(String tensaoBypassR) {
		this.tensaoBypassR = tensaoBypassR;
	}

	public String getTensaoBypassS() {
		return tensaoBypassS;
	}

	public void setTensaoBypassS(String tensaoBypassS) {
		this.tensaoBypassS = tensaoBypassS;
	}

	public String getTensaoBypassT() {
		return tensaoBypassT;
	}

	public void setTensaoBypassT(String tensaoBypassT) {
		this.tensaoBypassT = tensaoBypassT;
	}

	public String getTensaoEntradaMaximaR() {
		return tensaoEntradaMaximaR;
	}

	public void setTensaoEntradaMaximaR(String tensaoEntradaMaximaR) {
		this.tensaoEntradaMaximaR = tensaoEntradaMaximaR;
	}

	public String getTensaoEntradaMaximaS() {
		return tensaoEntradaMaximaS;
	}

	public void setTensaoEntradaMaximaS(String tensaoEntradaMaximaS) {
		this.tensaoEntradaMaximaS = tensaoEntradaMaximaS;
	}

	public String getTensaoEntradaMaximaT() {
		return tensaoEntradaMaximaT;
	}

	public void setTensaoEntradaMaximaT(String tensaoEntradaMaximaT) {
		this.tensaoEntradaMaximaT = tensaoEntradaMaximaT;
	}

	public String getTensaoEntradaMinimaR() {
		return tensaoEntradaMinimaR;
	}

	public void setTensaoEntradaMinimaR(String tensaoEntradaMinimaR) {
		this.tensaoEntradaMinimaR = tensaoEntradaMinimaR;
	}

	public String getTensaoEntradaMinimaS() {
		return tensaoEntradaMinimaS;
	}

	public void setTensaoEntradaMinimaS(String tensaoEntradaMinimaS) {
		this.tensaoEntradaMinimaS = tensaoEntradaMinimaS;
	}

	public String getTensaoEntradaMinimaT() {
		return tensaoEntradaMinimaT;
	}

	public void setTensaoEntradaMinimaT(String tensaoEntradaMinimaT) {
		this.tensaoEntradaMinimaT = tensaoEntradaMinimaT;
	}

	public String getTensaoEntradaR() {
		return tensaoEntradaR;
	}

	public void setTensaoEntradaR(String tensaoEntradaR) {
		this.tensaoEntradaR = tensaoEntradaR;
	}

	public String getTensaoEntradaS() {
		return tensaoEntradaS;
	}

	public void setTensaoEntradaS(String tensaoEntradaS) {
		this.tensaoEntradaS = tensaoEntradaS;
	}

	public String getTensaoEntradaT() {
		return tensaoEntradaT;
	}

	public void setTensaoEntradaT(String tensaoEntradaT) {
		this.tensaoEntradaT = tensaoEntradaT;
	}

	public String getTensaoSaidaMaximaR() {
		return tensaoSaidaMaximaR;
	}

	public void setTensaoSaidaMaximaR(String tensaoSaidaMaximaR) {
		this.tensaoSaidaMaximaR = tensaoSaidaMaximaR;
	}

	public String getTensaoSaidaMaximaS() {
		return tensaoSaidaMaximaS;
	}

	public void setTensaoSaidaMaximaS(String tensaoSaidaMaximaS) {
		this.tensaoSaidaMaximaS = tensaoSaidaMaximaS;
	}

	public String getTensaoSaidaMaximaT() {
		return tensaoSaidaMaximaT;
	}

	public void setTensaoSaidaMaximaT(String tensaoSaidaMaximaT) {
		this.tensaoSaidaMaximaT = tensaoSaidaMaximaT;
	}

	public String getTensaoSaidaMinimaR() {
		return tensaoSaidaMinimaR;
	}

	public void setTensaoSaidaMinimaR(String tensaoSaidaMinimaR) {
		this.tensaoSaidaMinimaR = tensaoSaidaMinimaR;
	}

	public String getTensaoSaidaMinimaS() {
		return tensaoSaidaMinimaS;
	}

	public void setTensaoSaidaMinimaS(String tensaoSaidaMinimaS) {
		this.tensaoSaidaMinimaS = tensaoSaidaMinimaS;
	}

	public String getTensaoSaidaMinimaT() {
		return tensaoSaidaMinimaT;
	}

	public void setTensaoSaidaMinimaT(String tensaoSaidaMinimaT) {
		this.tensaoSaidaMinimaT = tensaoSaidaMinimaT;
	}

	public String getTensaoSaidaR() {
		return tensaoSaidaR;
	}

	public void setTensaoSaidaR(String tensaoSaidaR) {
		this.tensaoSaidaR = tensaoSaidaR;
	}

	public String getTensaoSaidaS() {
		return tensaoSaidaS;
	}

	public void setTensaoSaidaS(String tensaoSaidaS) {
		this.tensaoSaidaS = tensaoSaidaS;
	}

	public String getTensaoSaidaT() {
		return tensaoSaidaT;
	}

	public void setTensaoSaidaT(String tensaoSaidaT) {
		this.tensaoSaidaT = tensaoSaidaT;
	}

	public boolean isTesteAtivo() {
		return testeAtivo;
	}

	public void setTesteAtivo(boolean testeAtivo) {
		this.testeAtivo = testeAtivo;
	}

	/**
	 * Free text with no fixed set of values checked by this class.
	 */
	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getUltimaTensao() {
		return ultimaTensao;
	}

	public void setUltimaTensao(String ultimaTensao) {
		this.ultimaTensao = ultimaTensao;
	}

	/**
	 * Like the other flags, false until set.
	 */
	public boolean isUpsOk() {
		return upsOk;
	}

	public void setUpsOk(boolean upsOk) {
		this.upsOk = upsOk;
	}

	/**
	 * Temperature text and its extremes follow the same unchecked current, maximum and minimum
	 * pattern as the electrical readings.
	 */
	public String getTemperatura() {
		return temperatura;
	}

	public void setTemperatura(String temperatura) {
		this.temperatura = temperatura;
	}

	public String getTemperaturaMaxima() {
		return temperaturaMaxima;
	}

	public void setTemperaturaMaxima(String temperaturaMaxima) {
		this.temperaturaMaxima = temperaturaMaxima;
	}

	public String getTemperaturaMinima() {
		return temperaturaMinima;
	}

	public void setTemperaturaMinima(String temperaturaMinima) {
		this.temperaturaMinima = temperaturaMinima;
	}

}
