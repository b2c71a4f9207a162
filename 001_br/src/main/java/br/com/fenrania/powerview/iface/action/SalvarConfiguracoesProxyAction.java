/*
 * Saves proxy settings from the submitted configuracoes bean into the server configuration. When
 * the proxy is enabled, the connection is first tested through ProxyValidator. A missing or
 * disabled submission is replaced by a bean with empty proxy fields and both flags false, and
 * those values are then copied into the stored configuration. After an alert text is chosen, the
 * configuration is persisted and set back on the page. Any exception becomes the mensagemErro
 * text, and execute returns SUCCESS.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.util.ProxyValidator;

import org.apache.commons.httpclient.HttpException;
import org.apache.log4j.Logger;

public class SalvarConfiguracoesProxyAction extends BaseAction {

    private static final Logger LOGGER = Logger.getLogger(SalvarConfiguracoesProxyAction.class);

    private static final long serialVersionUID = 1L;

    public String execute() {

	try {

	    ConfiguracoesBean configs = getServidor().getConfiguracoesBean();

	    // testa proxy caso nao esteja desabilitado.
	    if ((configuracoes != null) && configuracoes.isHabilitadoProxy()) {
		// usuario autenticado ?
		if (configuracoes.isAutenticadoProxy()) {
		    // The submitted password is Base64-decoded in place before the test, so the decoded
		    // value is both tested and later copied into configs.
		    configuracoes.setPassProxy(decodeBase64(configuracoes.getPassProxy()));
		    ProxyValidator.testarConexao(configuracoes.getIpProxy(), configuracoes.getPortaProxy(), configuracoes.getUserProxy(),
			    configuracoes.getPassProxy());
		} else {
		    ProxyValidator.testarConexao(configuracoes.getIpProxy(), configuracoes.getPortaProxy());
		}
	    } else {
		// desabilitando tudo.
		configuracoes = new ConfiguracoesBean();
		// A fresh bean ensures the copy below writes empty strings and false flags over the stored
		// proxy values.
		configuracoes.setProxy("", "", "", "", false, false);
	    }

	    // set do .:: PROXY ::.
	    configs.setProxy(configuracoes.getIpProxy(), configuracoes.getPortaProxy(), configuracoes.getUserProxy(), configuracoes.getPassProxy(), configuracoes.isHabilitadoProxy(), configuracoes.isAutenticadoProxy());

	    // para verificar se foi alterada a porta do tomcat.
	    ConfiguracoesBean oldConfig = getServidor().getConfiguracoesBean();

	    // Picks the alert key by comparing the stored Tomcat port with the submitted one; a null
	    // stored port takes the first branch.
	    if (oldConfig.getPortaTomcat() == null || oldConfig.getPortaTomcat().equals(configuracoes.getPortaTomcat())) {

		setMensagemErro(getText("alerta.telaConfiguracaoes.salvarReiniciar"));

	    } else {
		setMensagemErro(getText("alerta.telaConfiguracaoes.salvar"));
	    }

	    // If testarConexao throws, control jumps to the catch blocks before this write, so the
	    // stored configuration is not saved on that path.
	    getServidor().gravaConfiguracoes(configs);

	    setConfiguracoes(configs);

	} catch (HttpException e) {
	    setMensagemErro(getText(e.getReason()));
	    LOGGER.error(e.getMessage(), e);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    setMensagemErro(e.getMessage());
	}

	return SUCCESS;
    }
}
