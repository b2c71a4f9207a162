/*
 * Reads and writes the SMS mobile delay setting through the server object returned by
 * getServidor(). form loads the current Delay into the delay property. salvarDelay stores the
 * submitted delay, reloads it and sets a success or error message. Both methods return SUCCESS in
 * every case.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.Delay;

import org.apache.log4j.Logger;

public class SMSMobileAction extends BaseAction{

	private static final long serialVersionUID = 7160371611939617904L;
	
	private Delay delay;
	
	private static final Logger LOGGER = Logger.getLogger(SMSMobileAction.class);
	
	public Delay getDelay() {
		return delay;
	}

	public void setDelay(Delay delay) {
		this.delay = delay;
	}

	public String form() throws Exception {
		setDelay(getServidor().getDelay());
	    return SUCCESS;
	}
	
	public String salvarDelay() throws Exception
	{
		try {
			LOGGER.debug(new StringBuilder().append("DelayAction SMSMobile: [").append(delay.getDelay()).append("]").toString());
			getServidor().atualizaDelay(delay);
			// Reloads from the server so the page shows the stored value rather than the submitted
			// one.
			setDelay(getServidor().getDelay());
			setMensagemSucesso(getText("configuracoes.mobile.salvo"));
		} catch (Exception e) {
			LOGGER.error(new StringBuilder().append("Erro ao salvar Delay: [").append(e.getMessage()).append("]").toString(), e);
			setMensagemErro(getText("configuracoes.mobile.erro"));
		}
		return SUCCESS;
	}
}
