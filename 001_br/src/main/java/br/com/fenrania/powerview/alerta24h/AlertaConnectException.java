/*
 * Checked exception that manageStatusCode throws for HTTP 404, 503 and 504 responses.
 */
package br.com.fenrania.powerview.alerta24h;

public class AlertaConnectException extends Exception {
	private static final long serialVersionUID = 1L;

	public AlertaConnectException(String mensagem) {
		super(mensagem);
	}

}
