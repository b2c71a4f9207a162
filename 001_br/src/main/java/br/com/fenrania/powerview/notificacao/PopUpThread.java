/*
 * Runs a background thread that repeats one message for as long as popups are enabled in the
 * persisted configuration. Each send passes the message's text to
 * ServidorSocket.enviaMensagemTodos and, outside service mode, also shows it as a timestamped
 * local popup. The constructor starts the thread itself, so creating an instance is enough to
 * begin. run checks once a second: it sends at once on the first pass, then whenever the seconds
 * since the last send reach the configured interval. setChave(false) ends the loop after the
 * current pass.
 */
package br.com.fenrania.powerview.notificacao;

import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.socketservidor.ServidorSocket;
import br.com.fenrania.powerview.util.Util;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class PopUpThread extends Thread implements Serializable
{
    private final static Logger LOGGER           = Logger.getLogger(PopUpThread.class);

    private static final long   serialVersionUID = -2954079959241140915L;

    /**
     * Volatile, so a setChave(false) from the observer's thread is seen by the run loop on its
     * next check.
     */
    private volatile boolean    chave            = true;
    private Date                horarioUltimaMsg = null;
    private int                 tempo            = 0;
    private int                 tipoMsg          = 0;
    private Message             mensagemBroadcast;

    /**
     * One static formatter is shared by every running instance, and SimpleDateFormat is not
     * thread-safe, so each use below locks on it.
     */
    private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yy HH:mm:ss");

    
    public PopUpThread(Message mensagemBroadcast, int tipoMsg) throws Exception
    {
        this.mensagemBroadcast = mensagemBroadcast;
        this.tipoMsg = tipoMsg;
        // All fields are assigned before start, so run never sees them unset.
        this.start();
    }

    private void enviaPopUp()
    {
        LOGGER.debug("Envio mensagem para o ServidorSocket...");
        // The socket send sits outside the try below; if it throws, horarioUltimaMsg is not
        // updated and run's catch logs the failure, so the next pass counts as still due.
        ServidorSocket.getInstance().enviaMensagemTodos(mensagemBroadcast.getDescricao());

        String HorarioDescricao;
        synchronized (DATE_FORMAT)
        {
            HorarioDescricao = DATE_FORMAT.format(Util.getStringOfDateSO());
        }

        try
        {
            if (ServidorImpl.getInstancia().modoServico() == false)
            {
            	// Error is caught as well as Exception, so a failure in the popup layer is only
            	// logged and the send time below is still recorded.
            	br.com.fenrania.powerview.popup.PopUpManager.getInstance().showMessage(HorarioDescricao
            	        + "   " + mensagemBroadcast.getDescricao());
            }
        }
        catch (Error e)
        {
            LOGGER.error("Error ao Enviar msg: [" + mensagemBroadcast.getDescricao() + "]", e);
        }
        catch (Exception e)
        {
            LOGGER.error("Excecao ao Enviar msg: [" + mensagemBroadcast.getDescricao() + "]", e);
        }

        // salvo hora atual do envio da mensagem
        horarioUltimaMsg = new Date();
    }

    @Override
    public void run()
    {
        LOGGER.debug("Iniciando a thread: [" + tipoMsg + "]");
        while (chave)
        {
            try
            {
                if (SPersistencia.getInstancia().getConfiguracoesBean().isPopUpHabilitado())
                {
                    Date dataAtual;
                    int diferenca;

                    dataAtual = new Date();
                    // The interval is re-read on every pass, so a changed configuration takes
                    // effect without restarting the thread.
                    this.tempo = SPersistencia.getInstancia().getConfiguracoesBean().getTempoFrequenciaPopup();
                    LOGGER.debug("Intervalo de tempo para envio de mensagem: [" + tempo + "]");

                    if (horarioUltimaMsg != null)
                    {
                        synchronized (DATE_FORMAT)
                        {
                            LOGGER.debug("Ultima mensagem e data atual: [" + DATE_FORMAT.format(horarioUltimaMsg)
                                    + "] - [" + DATE_FORMAT.format(dataAtual) + "]");
                        }
                        // calculo tempo para envio de uma nova msg
                        diferenca = (int) (dataAtual.getTime() - horarioUltimaMsg.getTime()) / 1000;

                        LOGGER.debug("Diferenca do envio da ultima mensagem: [" + diferenca + "]");

                        // se esta na hora de enviar uma nova msg
                        if (diferenca >= tempo)
                        {
                            enviaPopUp();
                        }
                    }
                    else
                    {
                        LOGGER.debug("Envio da primeira mensagem.");
                        enviaPopUp();
                    }
                }

                // This one-second sleep sets how often the check runs, and it also applies while
                // popups are disabled, so the loop idles rather than exits.
                Thread.sleep(1000);
            }
            catch (Exception e)
            {
                LOGGER.error("Erro na execução do método run!", e);
            }
        }
    }

    public boolean isChave()
    {
        return chave;
    }

    public void setChave(boolean chave)
    {
        this.chave = chave;
    }
}
