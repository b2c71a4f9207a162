/*
 * Saves the pop-up settings submitted in the inherited configuracoes bean into the server's
 * configuration and reports the outcome through the erro and msg properties. execute logs the
 * submitted values and fetches the current ConfiguracoesBean from the server. It then lets
 * salvarConfiguracao validate and copy the pop-up fields and persist them, and finally hands the
 * saved bean back to the page. Every exception is caught and turned into an erro text, so execute
 * always returns SUCCESS.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;

import org.apache.commons.httpclient.HttpException;
import org.apache.log4j.Logger;

public class SalvarConfiguracoesPopupAction extends BaseAction {

    private static final Logger LOGGER = Logger.getLogger(SalvarConfiguracoesPopupAction.class);

    private static final long serialVersionUID = -5194930200822180369L;

    /**
     * Lowest accepted pop-up frequency: a submitted value of 29 is rejected, while 30 passes.
     */
    private static final int MIN_FREQ_POPUP = 30;

    private String erro;

    private String msg;

    @Override
    public String execute() {

	// Cleared first so that a page reading erro sees an empty string rather than null when nothing
	// fails.
	erro = "";

	try {

	    if (configuracoes != null) {
		LOGGER.debug("isPopUpHabilitado: [" + configuracoes.isPopUpHabilitado() + "]");
		LOGGER.debug("tempoFrequenciaPopup: [" + configuracoes.getTempoFrequenciaPopup() + "]");
	    } else {
		LOGGER.debug("isPopUpHabilitado: [" + false + "]");
		LOGGER.debug("tempoFrequenciaPopup: [" + 0 + "]");
	    }

	    ConfiguracoesBean config = super.getServidor().getConfiguracoesBean();

	    salvarConfiguracao(config);

	    setMsg(getText("alerta.telaConfiguracaoes.salvar"));

	    setConfiguracoes(config);

	} catch (HttpException e) {
	    // The HttpException reason is used as a message key for getText, while other exceptions
	    // expose their raw message.
	    setErro(getText(e.getReason()));
	    LOGGER.error(e.getMessage(), e);
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    erro = e.getMessage();
	}

	return SUCCESS;
    }

    public void salvarConfiguracao(ConfiguracoesBean config) throws Exception {
	// Without submitted settings the pop-up is switched off and the stored frequency is left as it
	// was; with them, both fields are copied only after validation.
	if (configuracoes != null) {

	    // valida .:: Frequencia do popUp ::.
	    if (SalvarConfiguracoesPopupAction.MIN_FREQ_POPUP > configuracoes.getTempoFrequenciaPopup()) {
		// Thrown before anything is copied or saved, so a frequency that is too small leaves the
		// stored configuration untouched and execute shows this text as erro.
		throw new Exception(getText("configuracoes.popup.erro.frequencia"));
	    }

	    config.setPopUpHabilitado(configuracoes.isPopUpHabilitado());
	    config.setTempoFrequenciaPopup(configuracoes.getTempoFrequenciaPopup());
	} else {
	    config.setPopUpHabilitado(false);
	}

	// Runs in both branches, so even a null submission writes the disabled pop-up flag.
	super.getServidor().gravaConfiguracoes(config);
    }

    /**
     * @return the erro
     */
    public String getErro() {
	return erro;
    }

    /**
     * @param erro
     *            the erro to set
     */
    public void setErro(String erro) {
	this.erro = erro;
    }

    public String getMsg() {
	return msg;
    }

    public void setMsg(String msg) {
	this.msg = msg;
    }
}
