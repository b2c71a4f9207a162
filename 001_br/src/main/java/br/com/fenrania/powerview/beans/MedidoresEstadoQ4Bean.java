/*
 * Holds one set of state meter readings as thirteen text fields, each reached through a plain
 * getter and setter pair, and toString prints them all as a multi-line dump. No value is parsed,
 * checked or converted, so callers decide how each string is formatted and read.
 */
package br.com.fenrania.powerview.beans;

import br.com.alerta24h.comunicacao.bean.Bean;

/**
 * Bean de Medidor de Estado com as respectivas caracteristicas de Leitura
 * 
 *
 */
public class MedidoresEstadoQ4Bean extends Bean{
	
	/**
	 * Every reading stays null until its setter is called; nothing here sets a default or requires
	 * a field to be filled.
	 */
	private String voltagemEntrada;
	
	private String voltagemMaxima;
	
	private String voltagemMinima;
	
	private String falhaTensao;
	
	private String voltagemSaida;
	
	private String saidaCorrente;
	
	private String cargaSaida;
	
	private String frequencia;
	
	private String voltagemPositiva; 

	private String voltagemNegativa;

	private String cargaBateria;
	
	private String temperatura;
	
	private String upsStatus;
	
	// Getters & Setters
	public String getVoltagemEntrada() {
		return voltagemEntrada;
	}

	/**
	 * Setters store the argument as given, including null or an empty string, and replace any
	 * earlier value; the same holds for every setter below.
	 */
	public void setVoltagemEntrada(String voltagemEntrada) {
		this.voltagemEntrada = voltagemEntrada;
	}

	public String getVoltagemMaxima() {
		return voltagemMaxima;
	}

	public void setVoltagemMaxima(String voltagemMaxima) {
		this.voltagemMaxima = voltagemMaxima;
	}

	public String getVoltagemMinima() {
		return voltagemMinima;
	}

	public void setVoltagemMinima(String voltagemMinima) {
		this.voltagemMinima = voltagemMinima;
	}

	public String getFalhaTensao() {
		return falhaTensao;
	}

	public void setFalhaTensao(String falhaTensao) {
		this.falhaTensao = falhaTensao;
	}

	public String getVoltagemSaida() {
		return voltagemSaida;
	}

	public void setVoltagemSaida(String voltagemSaida) {
		this.voltagemSaida = voltagemSaida;
	}

	public String getSaidaCorrente() {
		return saidaCorrente;
	}

	public void setSaidaCorrente(String saidaCorrente) {
		this.saidaCorrente = saidaCorrente;
	}

	public String getCargaSaida() {
		return cargaSaida;
	}

	public void setCargaSaida(String cargaSaida) {
		this.cargaSaida = cargaSaida;
	}
	
	public String getFrequencia() {
		return frequencia;
	}

	public void setFrequencia(String frequencia) {
		this.frequencia = frequencia;
	}

	public String getVoltagemPositiva() {
		return voltagemPositiva;
	}

	public void setVoltagemPositiva(String voltagemPositiva) {
		this.voltagemPositiva = voltagemPositiva;
	}

	public String getVoltagemNegativa() {
		return voltagemNegativa;
	}

	public void setVoltagemNegativa(String voltagemNegativa) {
		this.voltagemNegativa = voltagemNegativa;
	}

	public String getCargaBateria() {
		return cargaBateria;
	}

	public void setCargaBateria(String cargaBateria) {
		this.cargaBateria = cargaBateria;
	}

	public String getTemperatura() {
		return temperatura;
	}

	public void setTemperatura(String temperatura) {
		this.temperatura = temperatura;
	}

	public String getUpsStatus() {
		return upsStatus;
	}

	public void setUpsStatus(String upsStatus) {
		this.upsStatus = upsStatus;
	}
	
	// Overrides
	@Override
	public String toString() {
		// Builds the dump in field declaration order, one field per line after a header, so a new
		// field needs its own appends here as well as accessors.
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		// getClass() returns the runtime class, so a subclass instance prints its own fully
		// qualified name inside the brackets.
		builder.append(this.getClass().getName());
		// The first field line has a tab directly before its label, while each later label follows
		// a tab and a space.
		builder.append("]\n\t");
		builder.append("voltagemEntrada: ");
		// StringBuilder appends a null field as the text "null", so a fresh instance prints lines
		// such as "voltagemEntrada: null" instead of failing.
		builder.append(voltagemEntrada);
		builder.append("\n\t voltagemMaxima: ");
		builder.append(voltagemMaxima);
		builder.append("\n\t voltagemMinima: ");
		builder.append(voltagemMinima);
		builder.append("\n\t falhaTensao: ");
		builder.append(falhaTensao);
		builder.append("\n\t voltagemSaida: ");
		builder.append(voltagemSaida);
		builder.append("\n\t saidaCorrente: ");
		builder.append(saidaCorrente);
		builder.append("\n\t cargaSaida: ");
		builder.append(cargaSaida);
		builder.append("\n\t frequencia: ");
		builder.append(frequencia);
		builder.append("\n\t voltagemPositiva: ");
		builder.append(voltagemPositiva);
		builder.append("\n\t voltagemNegativa: ");
		builder.append(voltagemNegativa);
		builder.append("\n\t cargaBateria: ");
		builder.append(cargaBateria);
		builder.append("\n\t temperatura: ");
		builder.append(temperatura);
		builder.append("\n\t upsStatus: ");
		builder.append(upsStatus);
		// The result has no trailing newline and ends right after the upsStatus value.
		return builder.toString();
	}
}
