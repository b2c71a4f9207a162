/*
 * Turns event codes into popups, outside service mode only. Codes 1 and 2 each start a repeating
 * PopUpThread, unless one for that condition is still running. Codes 3 and 4 stop the matching
 * repeater and show a single popup. Code 7 only logs, and every other code shows a single popup.
 * Text comes from a per-language table indexed by the event code. For example, events 1, 1 and 3
 * start one repeater, skip the duplicate, then stop it and show the restore text.
 */
package br.com.fenrania.powerview.notificacao.observer;

import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.notificacao.Message;
import br.com.fenrania.powerview.notificacao.PopUpThread;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.util.Linguagem;

import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import org.apache.log4j.Logger;

public class PopUpObserver implements Observer
{
    private final static Logger LOGGER           = Logger.getLogger(PopUpObserver.class);

    private PopUpThread         popUpFalhaAc     = null;
    private PopUpThread         popUpBateriaBaixa = null;
    /**
     * Holds the last processed code; enviarPopUp reads it to decide whether to append the nobreak
     * complement, so it must be set before the switch runs.
     */
    private int                 tipo             = -1;

    /**
     * Synchronized because the thread references are replaced on each call.
     */
    @Override
    public synchronized void update(Observable o, Object obj)
    {
        Integer integer = (Integer) obj;

        try
        {
            if (ServidorImpl.getInstancia().modoServico() == false)
            {
                processarTipo(integer);
            }
        }
        catch (Exception e)
        {
            LOGGER.error("Erro consultando o modo serviço do servidor.", e);
        }
    }

    private boolean isPopUpHabilitado2()
    {
        return SPersistencia.getInstancia().getConfiguracoesBean().isPopUpHabilitado();
    }
    /**
     * Each event builds its own Message, so the text a running repeater repeats never changes
     * after it starts.
     */
    private void processarTipo(Integer integer)
    {
        int idioma = getIdioma();
        // Each event builds its own Message, so a new event's text does not change what running
        // threads repeat.
        Message mensagem = new Message();
        mensagem.setDescricao((String) Util.getMensagenListaTipos(idioma).get(integer));
        tipo = integer;
        try
        {
            switch (integer)
            {
                case 1:
                    LOGGER.warn("FALHA AC");
                    // isChave false means the old repeater was told to stop, so a new one may
                    // start; a running one is left alone with its original text.
                    if (popUpFalhaAc == null || popUpFalhaAc.isChave() == false)
                    {
                        popUpFalhaAc = new PopUpThread(mensagem, integer);
                    }
                    break;
                case 2:
                    LOGGER.warn("BATERIA BAIXA");
                    if (popUpBateriaBaixa == null || popUpBateriaBaixa.isChave() == false)
                    {
                        popUpBateriaBaixa = new PopUpThread(mensagem, integer);
                    }
                    break;
                case 3:
                    LOGGER.info("AC RESTAURADO");
                    if (popUpFalhaAc != null)
                    {
                        // Stopping lets the thread finish its current pass before its loop ends;
                        // clearing the reference lets the next code 1 start a new repeater.
                        popUpFalhaAc.setChave(false);
                        popUpFalhaAc = null;
                    }
                    enviarPopUp(mensagem);
                    break;
                case 4:
                    LOGGER.info("RECUPERAÇÃO BATERIA BAIXA");
                    if (popUpBateriaBaixa != null)
                    {
                        popUpBateriaBaixa.setChave(false);
                        popUpBateriaBaixa = null;
                    }
                    enviarPopUp(mensagem);
                    break;
                case 7:
                    LOGGER.warn("BATERIA COM PROBLEMAS");
                    break;
                case 5:
                    LOGGER.info("SHUTDOWN AGENDADO ACIONADO");
                    enviarPopUp(mensagem);
                    break;
                default:
                    LOGGER.info("DEFAULT");
                    enviarPopUp(mensagem);
                    break;
            }
        }
        catch (Exception e)
        {
            LOGGER.error("Erro ao obter o idioma!", e);
        }
    }

    /**
     * Falls back to language 1 when the configuration cannot be read.
     */
    private int getIdioma()
    {
        int idioma;
        try
        {
            idioma = ServidorImpl.getInstancia().getConfiguracoesBean().getLingua();
        }
        catch (Exception e)
        {
            idioma = 1;
            LOGGER.error("Erro ao obter o idioma!", e);
        }
        return idioma;
    }

    private void enviarPopUp(Message mensagem2)
    {
        try
        {
            // Single popups also need the enable flag, checked here when shown; repeaters check it
            // themselves each second.
            if (isPopUpHabilitado2() && ServidorImpl.getInstancia().modoServico() == false)
            {
                String dataHorario = br.com.fenrania.powerview.util.Util
                        .getDateFormatByLinguaWithSeconds(Linguagem.getLingua()).format(new Date());

                String mensagemTexto = mensagem2.getDescricao();

                if (tipo == 13)
                {
                    mensagemTexto = mensagemTexto + ": "
                            + ServidorImpl.getInstancia().getNobreak().getComplementoMensagem();
                }
                
                br.com.fenrania.powerview.popup.PopUpManager.getInstance().showMessage(dataHorario
                        + "   " + mensagemTexto);
            }
        }
        catch (Error e)
        {
            LOGGER.error("Error ao enviar a mensagem: [" + mensagem2.getDescricao() + "] Error: ["
                    + e.getMessage() + "]", e);
        }
        catch (Exception e)
        {
            LOGGER.error("Excecao ao enviar a mensagem: [" + mensagem2.getDescricao()
                    + "] Error: [" + e.getMessage() + "]", e);
        }
    }
}
