package br.com.fenrania.powerview.alerta24h.beans;

import java.io.Serializable;

/**
 * Product of the user's account on the monitoring service, sent as the "produto" element; the
 * program picks one by id or by the UPS serial.
 */
public class Produto implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String serial;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	@Override
	public String toString() {
		return "[produto Id: " + id + " serial: " + serial + " ]";
	}
}
