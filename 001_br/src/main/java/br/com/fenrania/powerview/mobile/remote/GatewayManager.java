/*
 * Keeps a remote gateway proxy connection in step with a persisted on/off flag. The connection
 * settings are read once, when the class loads, from the Configuracoes properties and the web
 * server port. The flag and the identifier sent to the gateway come from the GatewayBean that
 * SPersistencia holds. Enabling or disabling first writes the bean back through SPersistencia and
 * then starts or stops the shared ProxyConsumed instance.
 */
package br.com.fenrania.powerview.mobile.remote;

import br.com.reconcavo.proxy.consumed.ProxyConsumed;
import br.com.reconcavo.proxy.consumed.ProxyConsumed.GatewayConnectionStatus;
import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.util.PropriedadeWebServer;

public class GatewayManager {

	private static final Integer POWERVIEW_PORT = PropriedadeWebServer.HTTPPORT.intValue();
	private static final String POWERVIEW_IP = "127.0.0.1";
	/**
	 * Falls back to 44311 when GATEWAY_PORT is not set; a value that is not a number makes
	 * parseInt throw while the class is being initialized.
	 */
	private static final int GATEWAY_PORT = Integer
			.parseInt(Configuracoes.getInstancia().getProperty().getProperty("GATEWAY_PORT", "44311"));
	private static final String GATEWAY_IP = Configuracoes.getInstancia().getProperty().getProperty("GATEWAY_IP");
	private static final int KEEPALIVE_TIME = 5 * 60 * 1000;

	private final GatewayBean bean = SPersistencia.getInstancia().getGatewayBean();
	private static final ProxyConsumed GATEWAY = ProxyConsumed.getInstance();

	public GatewayManager() {
		reload();
	}

	private void parar() {
		GatewayConnectionStatus status = GATEWAY.getStatus();
		if (!GatewayConnectionStatus.STOPPED.equals(status)) {
			GATEWAY.parar();
		}
	}

	/**
	 * Starts the proxy only from STOPPED, so calling it again while a connection is active does
	 * nothing.
	 */
	private void reload() {
		GatewayConnectionStatus status = GATEWAY.getStatus();
		if (bean.isEnableRemoteConection() && GatewayConnectionStatus.STOPPED.equals(status)) {
			GATEWAY.iniciar(GATEWAY_IP, GATEWAY_PORT, bean.getUuid(), KEEPALIVE_TIME, POWERVIEW_IP, POWERVIEW_PORT);
		}
	}

	public void enableRemoteConection() {
		bean.setEnableRemoteConection(true);
		SPersistencia.getInstancia().setGatewayBean(bean);
		reload();
	}

	public void disableRemoteConection() {
		bean.setEnableRemoteConection(false);
		SPersistencia.getInstancia().setGatewayBean(bean);
		parar();
	}

	public boolean isEnableRemoteConection() {
		return bean.isEnableRemoteConection();
	}

	public GatewayConnectionStatus getRemoteConectionStatus() {
		return GATEWAY.getStatus();
	}

	public String getDeployId() {
		return new String(bean.getUuid());
	}

}
