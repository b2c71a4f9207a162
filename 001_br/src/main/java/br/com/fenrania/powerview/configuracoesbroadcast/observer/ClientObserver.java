/*
 * Turns an event code from an Observable into localized text and sends it through the socket
 * server. The language comes from the server configuration, and the text comes from the message
 * list for that language.
 */
package br.com.fenrania.powerview.configuracoesbroadcast.observer;

import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.configuracoesbroadcast.MensagemBroadcastBean;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.socketservidor.ServidorSocket;

import java.util.Observable;
import java.util.Observer;

import org.apache.log4j.Logger;

public class ClientObserver implements Observer{
	private static final Logger LOGGER = Logger.getLogger(ClientObserver.class);

	@Override
	public void update(Observable o, Object obj) {
		// The notify argument must be an Integer event code; any other object makes this cast
		// throw.
		Integer tipo = (Integer) obj;
		trataEvento(tipo);
	}
	
	private void trataEvento(Integer tipo) {
		MensagemBroadcastBean mensagemBroadcast = new MensagemBroadcastBean();
		int idioma = 0;
		try {
			idioma = ServidorImpl.getInstancia().getConfiguracoesBean().getLingua();
		} catch (Exception e) {
			// Language 1 is used when the configuration cannot be read, so the message is still
			// sent.
			idioma = 1;
			LOGGER.error("Erro ao obter o idioma!", e);
		}
		mensagemBroadcast.setDescricao(Util.getMensagenListaTipos(idioma).get(tipo));
		LOGGER.debug("Enviando mensagem para o servidor socket");
		ServidorSocket.getInstancia().mensagem(mensagemBroadcast.getDescricao());
	}
	
}
