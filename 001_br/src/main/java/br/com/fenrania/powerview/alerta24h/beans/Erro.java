/*
 * Serializable pair of code and message that CustomRepresentation maps to an erro element; the
 * no-argument constructor and setters let the pair be filled field by field.
 */
package br.com.fenrania.powerview.alerta24h.beans;

import java.io.Serializable;

public class Erro implements Serializable {

	private static final long serialVersionUID = 7062510223758478632L;

	private String code;
	private String message;

	public Erro() {
	}

	public Erro(String cod, String msg) {
		this.code = cod;
		this.message = msg;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String cod) {
		this.code = cod;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String msg) {
		this.message = msg;
	}

}
