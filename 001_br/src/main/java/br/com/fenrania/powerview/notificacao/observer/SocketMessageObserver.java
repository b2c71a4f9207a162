/*
 * Looks up the localized text for each notified event code and sends it through
 * ServidorSocket.enviaMensagemTodos, with no enable or service-mode check.
 */
package br.com.fenrania.powerview.notificacao.observer;

import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.notificacao.Message;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.socketservidor.ServidorSocket;

import java.util.Observable;
import java.util.Observer;

import org.apache.log4j.Logger;

public class SocketMessageObserver implements Observer
{
    private final static Logger LOGGER = Logger.getLogger(SocketMessageObserver.class);

    @Override
    public void update(Observable o, Object obj)
    {
        // A non-Integer argument throws ClassCastException here.
        enviarMensagemTipo((Integer) obj);
    }

    private void enviarMensagemTipo(Integer integer)
    {
        Message mensagem = new Message();

        int lingua;
        try
        {
            // Falls back to language 1 when the configuration cannot be read, so a message is
            // still sent.
            lingua = ServidorImpl.getInstancia().getConfiguracoesBean().getLingua();
        }
        catch (Exception e)
        {
            lingua = 1;
            LOGGER.error("Erro ao obter o idioma!", e);
        }

        // The per-language table is indexed by the event code, and the same table supplies the
        // popup text in PopUpObserver.
        mensagem.setDescricao((String) Util.getMensagenListaTipos(lingua).get(integer));
        LOGGER.debug("Enviando mensagem para o servidor socket");

        ServidorSocket.getInstance().enviaMensagemTodos(mensagem.getDescricao());
    }
}
