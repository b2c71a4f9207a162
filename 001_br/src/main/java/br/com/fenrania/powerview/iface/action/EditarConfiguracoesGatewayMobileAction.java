/*
 * Shows the mobile gateway page. execute loads the configuration, the host's IP addresses as one
 * comma-joined string, the QR code IP and whether the remote gateway connection is enabled,
 * returning ERROR if any step throws. getHasSerial reports whether the configured serial is
 * exactly 12 characters long.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.util.FilterIP;

import org.apache.log4j.Logger;

public class EditarConfiguracoesGatewayMobileAction extends BaseAction {

	private final static Logger LOGGER = Logger.getLogger(EditarConfiguracoesGatewayMobileAction.class);
	private static final long serialVersionUID = -8462675864196429347L;

	private boolean enableGatewayMobile = false;
	private String hostIps = "";
	private String qrcodeIp = "";

	@Override
	public String execute() {
		try {

			carregaConfiguracoes();
			FilterIP filterIP = new FilterIP();
			setHostIps(filterIP.getIPsAdicionandoVirgula());
			setQrcodeIp(Util.getQrcodeIp());

			setEnableGatewayMobile(getServidor().isEnableGatewayRemoteConection());

			return SUCCESS;
		} catch (Exception e) {
			LOGGER.error("Error: [" + e.getMessage() + "]", e);
			return ERROR;
		}

	}

	public boolean getHasSerial() {
		try {
			// Refreshes configuracoes from the server; on failure the one already held is used,
			// and it must be non-null for the check below.
			configuracoes = getServidor().getConfiguracoesBean();
		} catch (Exception e) {
			LOGGER.error("Error: [" + e.getMessage() + "]", e);
		}
		return configuracoes.getSerial() != null && configuracoes.getSerial().length() == 12;
	}

	public String salvar() throws Exception {

		configuracoes.getSerial();

		return SUCCESS;
	}

	public boolean isEnableGatewayMobile() {
		return enableGatewayMobile;
	}

	public void setEnableGatewayMobile(boolean enableGatewayMobile) {
		this.enableGatewayMobile = enableGatewayMobile;
	}

	public String getHostIps() {
		return hostIps;
	}

	public void setHostIps(String hostIps) {
		this.hostIps = hostIps;
	}

	public String getQrcodeIp() {
		return qrcodeIp;
	}

	public void setQrcodeIp(String qrcodeIp) {
		this.qrcodeIp = qrcodeIp;
	}

}
