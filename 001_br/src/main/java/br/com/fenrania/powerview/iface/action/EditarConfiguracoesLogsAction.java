/*
 * Loads the stored configuration for the logs settings page; load errors are only logged, and
 * SUCCESS is returned either way.
 */
package br.com.fenrania.powerview.iface.action;

import org.apache.log4j.Logger;

public class EditarConfiguracoesLogsAction extends BaseAction {

	private final static Logger LOGGER = Logger.getLogger(EditarConfiguracoesLogsAction.class);
	private static final long serialVersionUID = -5112599862711927277L;

	@Override
	public String execute() {

		try {
			super.carregaConfiguracoes();

			LOGGER.debug("INDO PARA INTERFACE CONFIG LOGS: [" + getConfiguracoes() + "]");
		} catch (Exception ex) {
			LOGGER.error("ERRO AO CARREGAR CONFIG LOGS: [" + ex.getMessage() + "]", ex);
		}

		return SUCCESS;
	}
}
