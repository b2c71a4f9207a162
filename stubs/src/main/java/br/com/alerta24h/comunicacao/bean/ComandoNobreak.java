/*
 * Holds one command code, four integer parameters, a check value, an expected first-character
 * string and a reply length; equality compares all eight fields and requires the exact same class.
 */
package br.com.alerta24h.comunicacao.bean;

import java.util.Objects;

/**
 * Stand-in for the UPS communication library's request bean: one command with up to four parameters and a check byte,
 * filled from the protocol files by xml.Conversor. CaracterInicial and TamanhoResposta describe the expected reply of an
 * Upsilon-style probe.
 */
public class ComandoNobreak extends Bean {

	private static final long serialVersionUID = 1L;

	private int comando;
	private int param1;
	private int param2;
	private int param3;
	private int param4;
	private int check;
	private String caracterInicial;
	private int tamanhoResposta;

	public int getComando() {
		return comando;
	}

	public void setComando(int comando) {
		this.comando = comando;
	}

	public int getParam1() {
		return param1;
	}

	public void setParam1(int param1) {
		this.param1 = param1;
	}

	public int getParam2() {
		return param2;
	}

	public void setParam2(int param2) {
		this.param2 = param2;
	}

	public int getParam3() {
		return param3;
	}

	public void setParam3(int param3) {
		this.param3 = param3;
	}

	public int getParam4() {
		return param4;
	}

	public void setParam4(int param4) {
		this.param4 = param4;
	}

	public void setCheck(int check) {
		this.check = check;
	}

	public String getCaracterInicial() {
		return caracterInicial;
	}

	public void setCaracterInicial(String caracterInicial) {
		this.caracterInicial = caracterInicial;
	}

	public int getTamanhoResposta() {
		return tamanhoResposta;
	}

	public void setTamanhoResposta(int tamanhoResposta) {
		this.tamanhoResposta = tamanhoResposta;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || o.getClass() != getClass()) {
			return false;
		}
		ComandoNobreak c = (ComandoNobreak) o;
		return comando == c.comando && param1 == c.param1 && param2 == c.param2 && param3 == c.param3 && param4 == c.param4 && check == c.check
				&& tamanhoResposta == c.tamanhoResposta && Objects.equals(caracterInicial, c.caracterInicial);
	}

	@Override
	public int hashCode() {
		return Objects.hash(comando, param1, param2, param3, param4, check, caracterInicial, tamanhoResposta);
	}
}
