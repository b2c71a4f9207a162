/*
 * Loads the stored configuration for the internet proxy settings form and logs it at debug level;
 * load errors are logged, and the page still gets SUCCESS.
 */
package br.com.fenrania.powerview.iface.action;

import org.apache.log4j.Logger;

public class EditarConfiguracoesProxyAction extends BaseAction {

	private final static Logger LOGGER = Logger.getLogger(EditarConfiguracoesProxyAction.class);
	private static final long serialVersionUID = 6188934812900724904L;

	@Override
	public String execute() {

		try {
			super.carregaConfiguracoes();

			LOGGER.debug("FORM INTERNET (PROXY): [" + getConfiguracoes() + "]");
		} catch (Exception ex) {
			LOGGER.error("ERRO AO CARREGAR CONFIGURA\u00c7\u00d5ES PARA FORM INTERNET (PROXY): ["
					+
					ex.getMessage() + "]", ex);
		}

		return SUCCESS;
	}
}
