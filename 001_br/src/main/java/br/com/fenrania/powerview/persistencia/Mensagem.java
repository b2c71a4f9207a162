/*
 * Serializable holder for a message's type code, description and recipient e-mail address, set by
 * the constructor and changeable through setters.
 */
package br.com.fenrania.powerview.persistencia;

import java.io.Serializable;

/**
 * Stored message of one type; copied to and from beans.MensagemBean.
 */
public class Mensagem implements Serializable {

	/**
	 * An explicit version, so deserialization does not rely on a computed default.
	 */
	private static final long serialVersionUID = 1L;

	private int tipo;
	private String descricao;
	private String emailDestinatario;

	/**
	 * No argument is checked, so a null description or e-mail is stored as given.
	 */
	public Mensagem(int tipo, String descricao, String emailDestinatario) {
		this.tipo = tipo;
		this.descricao = descricao;
		this.emailDestinatario = emailDestinatario;
	}

	public int getTipo() {
		return tipo;
	}

	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getEmailDestinatario() {
		return emailDestinatario;
	}

	public void setEmailDestinatario(String emailDestinatario) {
		this.emailDestinatario = emailDestinatario;
	}
}
