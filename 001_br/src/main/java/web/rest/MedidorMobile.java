package web.rest;

import java.util.ArrayList;

/**
 * One meter for the mobile app: tipo "m" has one phase, "t" the three phases R, S and T.
 */
class MedidorMobile {

	private String nome;

	private String tipo;

	private String unidade;

	private ArrayList<FaseMedidorMobile> fases;

	MedidorMobile(String nome, ArrayList<FaseMedidorMobile> fases) {
		this.nome = nome;
		this.fases = fases;
	}

	public String getNome() {
		return nome;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getUnidade() {
		return unidade;
	}

	public void setUnidade(String unidade) {
		this.unidade = unidade;
	}

	public ArrayList<FaseMedidorMobile> getFases() {
		return fases;
	}
}
