/*
 * Holds one record of nine text values read as a model name, voltages, nominal voltages, a cell
 * count and default, minimum and maximum voltages, extending Bean. Values come in and out only
 * through matching getter and setter pairs, and toString renders all nine as a readable multi-line
 * dump.
 */
package br.com.fenrania.powerview.beans;

import br.com.alerta24h.comunicacao.bean.Bean;

public class InfoUpsilonBean extends Bean {

	/**
	 * Every value is kept as a String, with no parsing, range check or unit, so callers must
	 * convert and validate numbers themselves.
	 */
	private String modelo;
	private String tensaoSaida;
	private String tensaoEntrada;
	private String entradaVoltagemNominal;
	private String saidaVoltagemNominal;
	private String qtdCelulas;
	private String tensaoPadrao;
	private String tensaoMinima;
	private String tensaoMaxima;

	/**
	 * Assigns nothing, so every field starts null until its setter runs.
	 */
	public InfoUpsilonBean() {

	}

	public String getModelo() {
		return modelo;
	}

	public void setModelo(final String modelo) {
		this.modelo = modelo;
	}

	public String getTensaoSaida() {
		return tensaoSaida;
	}

	public void setTensaoSaida(final String tensaoSaida) {
		this.tensaoSaida = tensaoSaida;
	}

	public String getTensaoEntrada() {
		return tensaoEntrada;
	}

	public void setTensaoEntrada(final String tensaoEntrada) {
		this.tensaoEntrada = tensaoEntrada;
	}

	public String getEntradaVoltagemNominal() {
		return entradaVoltagemNominal;
	}

	public void setEntradaVoltagemNominal(final String entradaVoltagemNominal) {
		this.entradaVoltagemNominal = entradaVoltagemNominal;
	}

	public String getSaidaVoltagemNominal() {
		return saidaVoltagemNominal;
	}

	public void setSaidaVoltagemNominal(final String saidaVoltagemNominal) {
		this.saidaVoltagemNominal = saidaVoltagemNominal;
	}

	public String getQtdCelulas() {
		return qtdCelulas;
	}

	public void setQtdCelulas(final String qtdCelulas) {
		this.qtdCelulas = qtdCelulas;
	}

	public String getTensaoPadrao() {
		return tensaoPadrao;
	}

	public void setTensaoPadrao(final String tensaoPadrao) {
		this.tensaoPadrao = tensaoPadrao;
	}

	public String getTensaoMinima() {
		return tensaoMinima;
	}

	public void setTensaoMinima(final String tensaoMinima) {
		this.tensaoMinima = tensaoMinima;
	}

	public String getTensaoMaxima() {
		return tensaoMaxima;
	}

	public void setTensaoMaxima(final String tensaoMaxima) {
		this.tensaoMaxima = tensaoMaxima;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();

		// Uses the runtime class name, so a subclass prints its own name in the header.
		sb.append("[").append(this.getClass().getName()).append("]");
		sb.append("\n\n");
		// StringBuilder.append writes a null field as the text "null", so an unset model prints
		// "modelo: null" after a blank line.
		sb.append("modelo: ").append(this.modelo);
		sb.append("\n\t ");
		sb.append("tensaoSaida: ").append(this.tensaoSaida);
		sb.append("\n\t ");
		sb.append("tensaoEntrada: ").append(this.tensaoEntrada);
		sb.append("\n\t ");
		sb.append("entradaVoltagemNominal: ").append(this.entradaVoltagemNominal);
		sb.append("\n\t ");
		sb.append("saidaVoltagemNominal: ").append(this.saidaVoltagemNominal);
		sb.append("\n\t ");
		sb.append("qtdCelulas: ").append(this.qtdCelulas);
		sb.append("\n\t ");
		sb.append("tensaoPadrao: ").append(this.tensaoPadrao);
		sb.append("\n\t ");
		sb.append("tensaoMinima: ").append(this.tensaoMinima);
		sb.append("\n\t ");
		// The last field gets no trailing line break, unlike the "\n\t " placed before each later
		// field.
		sb.append("tensaoMaxima: ").append(this.tensaoMaxima);

		return sb.toString();
	}

}
