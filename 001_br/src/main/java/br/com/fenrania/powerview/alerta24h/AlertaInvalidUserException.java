/*
 * Checked exception, with or without a message, that manageStatusCode throws when the server
 * answers HTTP 401.
 */
package br.com.fenrania.powerview.alerta24h;

public class AlertaInvalidUserException extends Exception {

	private static final long serialVersionUID = 1L;

	public AlertaInvalidUserException() {
		super();
	}

	public AlertaInvalidUserException(String descricao) {
		super(descricao);
	}

}
