/*
 * Stores the message type, description and recipient email from the bound MensagemBean through the
 * server returned by getServidor(), then puts a localized result text in msg on success or in erro
 * on failure for the view to read.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.MensagemBean;

import org.apache.log4j.Logger;

public final class SalvarMensagensAction extends BaseAction {

	private static final Logger LOGGER = Logger.getLogger(SalvarMensagensAction.class);
	private static final long serialVersionUID = 6777326000909846304L;
	private MensagemBean mensagem;
	private String msg;
	private String erro;

	/**
	 * A null mensagem throws inside the try, so it is caught and ends up as the erro text too.
	 */
	public String execute() {
		try {
			LOGGER.debug("Mensagem. Descricao: [" + this.mensagem.getDescricao() + "] EmailDestinatario: ["
					+ this.mensagem.getEmailDestinatario() + "] Tipo: [" + this.mensagem.getTipo() + "]");
			getServidor().gravaMensagens(this.mensagem.getTipo(), this.mensagem.getDescricao(),
					this.mensagem.getEmailDestinatario());
			this.msg = getText("sucesso_cadastro");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			this.erro = getText("console.configuracoes.mensagem.erro");
		}
		// The result is "success" in both cases, so the view must check whether erro is set to
		// tell the outcomes apart.
		return "success";
	}

	public MensagemBean getMensagem() {
		return mensagem;
	}

	public void setMensagem(MensagemBean mensagem) {
		this.mensagem = mensagem;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getErro() {
		return erro;
	}

	public void setErro(String erro) {
		this.erro = erro;
	}

}
