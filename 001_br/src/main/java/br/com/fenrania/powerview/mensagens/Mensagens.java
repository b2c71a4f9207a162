package br.com.fenrania.powerview.mensagens;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.beans.Util;

import org.apache.log4j.Logger;

/**
 * Lazy singleton holding one shared popup; getInstancia is not synchronized, so it is expected to
 * be called from a single thread.
 */
public class Mensagens {

	private static final Logger LOGGER = Logger.getLogger(Mensagens.class);

	private Mensagem popup = null;

	private static Mensagens instancia = null;

	public static Mensagens getInstancia() {
		if (instancia == null) {
			instancia = new Mensagens();
		}
		return instancia;
	}

	private Mensagens() {
	}

	public void escreveMensagem(String msg) {
		try {

			// The popup is created once and reused for all later messages, which never close the
			// application.
			if (popup == null) {
				popup = new Mensagem();
			}
			popup.setCloseApplicationOnOkButton(false);
			// Limpa a mensagem anterio na tela
			popup.fechaJanela();

			popup.setTitle(pegaTituloMensagem());

			// Escreve a mensagem recebida como parametro
			popup.setMensagem(msg);

			// Faz com que a mensagem seja destacada da barra de tarefa sem ser totalmente focada.
			popup.requestFocusInWindow();
		} catch (Error e) {
			LOGGER.error("Error ao Enviar msg: [" + msg + "] Error: [" + e.getMessage() + "]", e);
		} catch (Exception e) {
			LOGGER.error("Excecao ao Enviar msg: [" + msg + "] Error: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * @param msg
	 *            Mensagem a ser exibida
	 * @param closeApplicationOnOkButton
	 *            Define se deve fechar a aplicação no clique ou somente fechar a frame
	 */
	public void escreveMensagem(String msg, boolean closeApplicationOnOkButton) {
		try {

			if (popup == null) {
				popup = new Mensagem(closeApplicationOnOkButton);
			}
			// An existing popup takes the flag of this call.
			popup.setCloseApplicationOnOkButton(closeApplicationOnOkButton);
			// Limpa a mensagem anterio na tela
			popup.fechaJanela();

			popup.setTitle(pegaTituloMensagem());

			// Escreve a mensagem recebida como parametro
			popup.setMensagem(msg);

			// Faz com que a mensagem seja destacada da barra de tarefa sem ser totalmente focada.
			popup.requestFocusInWindow();
		} catch (Error e) {
			LOGGER.error("Error ao Enviar msg: [" + msg + "] Error: [" + e.getMessage() + "]", e);
		} catch (Exception e) {
			LOGGER.error("Excecao ao Enviar msg: [" + msg + "] Error: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Reads the LINGUA setting and falls back to 1 if reading or parsing fails, then takes entry
	 * 18 of that language's message list as the title.
	 */
	private String pegaTituloMensagem() {
		int idioma = 0;
		try {
			Configuracoes.getInstancia().setPropertyExcecao();
			idioma = Integer.parseInt(Configuracoes.getInstancia().getProperty().getProperty("LINGUA"));
		} catch (Exception e) {
			idioma = 1;
			LOGGER.error("Erro ao obter o idioma!", e);
		}
		return Util.getMensagenListaTipos(idioma).get(18);
	}
}
