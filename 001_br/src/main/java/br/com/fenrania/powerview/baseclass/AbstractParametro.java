package br.com.fenrania.powerview.baseclass;

/**
 * Parametro de um comando do protocolo: nome e tipo lidos do XML.
 */
public abstract class AbstractParametro {

	protected String nome;

	protected String tipo;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
}
