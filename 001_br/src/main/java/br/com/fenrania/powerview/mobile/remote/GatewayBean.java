package br.com.fenrania.powerview.mobile.remote;

import java.util.UUID;

/**
 * Holds the gateway settings that are persisted: a random id and whether remote connection is on.
 */
public class GatewayBean {

	private final String uuid;
	private boolean enableRemoteConection;

	public GatewayBean() {
		// The id is made once per instance and cannot change afterwards because the field is
		// final.
		uuid = UUID.randomUUID().toString();
		setEnableRemoteConection(false);
	}

	public boolean isEnableRemoteConection() {
		return enableRemoteConection;
	}

	public void setEnableRemoteConection(boolean enableRemoteConection) {
		this.enableRemoteConection = enableRemoteConection;
	}

	public String getUuid() {
		return uuid;
	}

	/**
	 * The data SPersistencia copies from one bean to the stored one: the flag only, the id is kept.
	 */
	public boolean getDados() {
		return enableRemoteConection;
	}

	public void setDados(boolean dados) {
		setEnableRemoteConection(dados);
	}

}
