package br.com.alerta24h.comunicacao;

import java.io.Serializable;

/**
 * Stand-in for the USB product id of the UPS communication library: vendor and product id read from the protocol files.
 */
public class Product implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;

	private int vendor;

	public void setId(int id) {
		this.id = id;
	}

	public void setVendor(int vendor) {
		this.vendor = vendor;
	}
}
