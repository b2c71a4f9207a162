package br.com.fenrania.powerview.beans;

import java.io.Serializable;

/**
 * Delay edited on the mobile SMS settings page; goes to the server over RMI.
 */
public class Delay implements Serializable {

	private static final long serialVersionUID = 1L;

	private int delay;

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}
}
