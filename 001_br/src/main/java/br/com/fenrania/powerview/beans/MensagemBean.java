/*
 * Mutable carrier for one message with no validation: an int type code that is 0 until set, its
 * description text and a single recipient e-mail address.
 */
package br.com.fenrania.powerview.beans;

import br.com.alerta24h.comunicacao.bean.Bean;

/**
 * Message of one type as the screens edit it; copied to and from persistencia.Mensagem.
 */
public class MensagemBean extends Bean {

	private static final long serialVersionUID = 1L;

	private int tipo;
	private String descricao;
	private String emailDestinatario;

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
