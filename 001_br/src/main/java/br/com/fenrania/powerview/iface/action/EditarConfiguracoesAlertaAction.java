/*
 * Loads and saves the alert-service and mobile-gateway settings page. execute fills the inherited
 * configuration, the associated product code and the product from the server, then lets the parent
 * class overwrite the user and gateway fields. salvarEnableGatewayMobile turns the remote gateway
 * connection on or off from the submitted flag. It sets a success or error message and calls
 * execute again so the page shows the current state.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.reconcavo.proxy.consumed.ProxyConsumed;
import br.com.fenrania.powerview.alerta24h.AlertaConnectException;

import org.apache.log4j.Logger;

public class EditarConfiguracoesAlertaAction extends ConfigA24hAction {

	private final static Logger LOGGER = Logger.getLogger(EditarConfiguracoesAlertaAction.class);
	private static final long serialVersionUID = -8462675864196429347L;

	/**
	 * Selects the operation salvarEnableGatewayMobile performs; NONE is set only if reading the
	 * flag throws.
	 */
	private static enum Action {
		ENABLE, DISABLE, NONE
	}
	;

	public String execute() {
		String result = SUCCESS;
		try {

			carregaConfiguracoes();

			LOGGER.debug("USU\u00c1RIO/SENHA DO A24H: [" + configuracoes.getUsuarioWS() + "/ *** ]");
			LOGGER.debug("CODIGO PRODUTO ASSOCIADO CONFIG: [" + configuracoes.getCodigoProdutoWS() + "]");

			try {
				configuracoes.setCodigoProdutoWS(getServidor().getCodigoProdutoAssociado());
				produto = getServidor().obterProdutoAssociado();
			} catch (AlertaConnectException ace) {
				LOGGER.error("Error: [" + ace.getMessage() + "]", ace);
				setMensagemErro(getText(ace.getMessage()));
			} catch (Exception e) {
				LOGGER.error("NENHUM PRODUTO ASSOCIADO.");
			}

			// sobrepor o que está na configuração
			// entre poweview e a24h
			super.carregaUsuarioAlertaAndGatewayMobile();

			LOGGER.debug("CODIGO PRODUTO ASSOCIADO GERALERTA: [" + configuracoes.getCodigoProdutoWS() + "]");

			LOGGER.debug("PRODUTO ASSOCIADO: ["
					+ (produto == null ? "<nenhum>" : produto) + "]");

		} catch (Exception e) {
			LOGGER.error("ERRO AO PEGAR DADOS DA COMUNICA\u00c7\u00c3O COM O A24H: ["
					+ e.getMessage() + "]", e);
		}

		// result is never changed in execute, so it returns SUCCESS even after errors.
		return result;
	}

	public String salvarEnableGatewayMobile() {
		Action action = null;
		String result = SUCCESS;
		try {
			if (enableGatewayMobile) {
				action = Action.ENABLE;
			} else {
				action = Action.DISABLE;
			}
		} catch (Exception e) {
			action = Action.NONE;
		}
		try {

			switch (action) {

				case ENABLE: {
					getServidor().enableGatewayRemoteConection();
					ProxyConsumed.GatewayConnectionStatus connectionResult = getServidor().getRemoteConectionStatus();
					LOGGER.info("Resultado da inicializa\u00e7\u00e3o: [" + connectionResult.name() + "]");

					// Only STARTED_AND_CONNECTED counts as success. Any other status shows the
					// connection-failure message, reloads the form and returns SUCCESS.
					switch (connectionResult) {
						case STARTED_AND_CONNECTED: {
							String text = getText("configuracoes.gatewaymobile.successToEnable");

							LOGGER.info(text);
							setMensagemSucesso(text);
							break;
						}

						default: {
							String text = getText("configuracoes.gatewaymobile.failureToConnect");

							LOGGER.warn(text);
							setMensagemErro(text);
							execute();
							return result;
						}
					}

					break;
				}

				case DISABLE: {
					getServidor().disableGatewayRemoteConection();
					String text = getText("configuracoes.gatewaymobile.successToDisable");

					LOGGER.info(text);
					setMensagemSucesso(text);
					break;
				}
			}

			// resetar o formulario
			execute();
		} catch (Exception e) {
			// An exception from enabling, disabling or reloading returns ERROR, with an error
			// message matching the attempted action.
			LOGGER.error("Error: [" + e.getMessage() + "]", e);
			result = ERROR;

			switch (action) {
				case ENABLE: {
					setMensagemErro(getText("configuracoes.gatewaymobile.failureToEnable"));
					break;
				}
				case DISABLE: {
					setMensagemErro(getText("configuracoes.gatewaymobile.failureToDisable"));
					break;
				}
			}

			execute();
		}

		return result;
	}

}
