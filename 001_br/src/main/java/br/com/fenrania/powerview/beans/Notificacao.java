package br.com.fenrania.powerview.beans;

import java.io.Serializable;

/**
 * Push notification kept for the mobile devices: id 0 means not stored yet, data is
 * "dd/MM/yyyy HH:mm:ss". The field names are the names the mobile app reads.
 */
public class Notificacao implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String msg;
	private String data;

	public Notificacao(String msg, String data) {
		this.msg = msg;
		this.data = data;
	}

	public Notificacao(int id, String msg, String data) {
		this(msg, data);
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMsg() {
		return msg;
	}

	public String getData() {
		return data;
	}
}
