/*
 * Wraps one text value, which getDataDia and getDataHora split on spaces into its first and second
 * parts.
 */
package br.com.fenrania.powerview.beans;

import br.com.alerta24h.comunicacao.bean.Bean;

/**
 * Classe com as respectivas caracteristicas de bean de notificacao UPS O.K.
 * 
 *
 */
public class NotificacaoUpsOKBean extends Bean{

	private static final long serialVersionUID = 1L;

	private String data = null;
	
	public NotificacaoUpsOKBean() {}
	
	public NotificacaoUpsOKBean(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getDataDia() {
		// Returns the text before the first space, so "A B" gives "A"; a null value throws
		// NullPointerException.
		return this.data.split(" ")[0];
	}

	public String getDataHora() {
		// Needs text after a space: "A B" gives "B", but "A" or "A " throws
		// ArrayIndexOutOfBoundsException.
		return this.data.split(" ")[1];
	}
}
