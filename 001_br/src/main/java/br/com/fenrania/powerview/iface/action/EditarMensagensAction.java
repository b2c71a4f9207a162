/*
 * Loads the message configuration for the requested type so it can be edited. execute calls the
 * base class's carregaMedidorEstado, fetches the message for tipo from the server and, when one is
 * found, resolves its type label in the configured language; any failure is only logged, and the
 * result is always "success".
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.MensagemBean;
import br.com.fenrania.powerview.beans.Util;

import org.apache.log4j.Logger;

/**
 * Classe responsável por controlar as ações que são realizadas na configuração
 * de Mensagens
 */
public final class EditarMensagensAction extends BaseAction {

	private static final Logger LOGGER = Logger
			.getLogger(EditarMensagensAction.class);

	private static final long serialVersionUID = -7171131397108079410L;

	private MensagemBean mensagem;

	/**
	 * Must be set through setTipo before execute runs, since it selects which message is fetched.
	 */
	private int tipo;

	private String textoTipo;

	public String execute() {
		try {
			LOGGER.debug("Tipo: [" + this.tipo + "]");

			super.carregaMedidorEstado();

			// May be null; then textoTipo keeps whatever value it already had.
			mensagem = this.getServidor().getMensagemBean(this.tipo);

			if (mensagem != null) {
				// Uses the message's own type as the key, not the requested tipo.
				this.textoTipo = Util.getMensagenListaTipos(
						this.getServidor().getConfiguracoesBean()
								.getLingua())
						.get(mensagem.getTipo());
				LOGGER.debug("Descrição: [" + mensagem.getDescricao()
						+ "] EmailDestinatário: [" + mensagem.getEmailDestinatario()
						+ "] " + "Tipo(): " + mensagem.getTipo() + "]");
			}
		} catch (Exception ex) {
			// Swallowed so the view still renders with whatever fields were set before the
			// failure.
			LOGGER.error(ex.getMessage(), ex);
		}

		return "success";
	}

	/**
	 * @return the tipo
	 */
	public int getTipo() {
		return tipo;
	}

	/**
	 * @param tipo
	 *            the tipo to set
	 */
	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

	public void setTextoTipo(String textoTipo) {
		this.textoTipo = textoTipo;
	}

	public String getTextoTipo() {
		return textoTipo;
	}

	/**
	 * @return the mensagem
	 */
	public MensagemBean getMensagem() {
		return mensagem;
	}

	/**
	 * @param mensagem
	 *            the mensagem to set
	 */
	public void setMensagem(MensagemBean mensagem) {
		this.mensagem = mensagem;
	}

}
