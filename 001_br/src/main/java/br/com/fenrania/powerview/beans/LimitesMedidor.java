/*
 * All three values are fixed by the constructor. nome has no getter and only shows up in toString,
 * e.g. "[LimitesMedidor] x: 0.0 - 10.0".
 */
package br.com.fenrania.powerview.beans;

/**
 * Faixa valida (minimo e maximo) de um medidor.
 */
public class LimitesMedidor {

	private final double minimo;

	private final double maximo;

	private final String nome;

	public LimitesMedidor(double minimo, double maximo, String nome) {
		this.minimo = minimo;
		this.maximo = maximo;
		this.nome = nome;
	}

	public double getMinimo() {
		return minimo;
	}

	public double getMaximo() {
		return maximo;
	}

	@Override
	public String toString() {
		return "[LimitesMedidor] " + nome + ": " + minimo + " - " + maximo;
	}
}
