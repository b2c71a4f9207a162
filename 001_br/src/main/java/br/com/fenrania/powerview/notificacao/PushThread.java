/*
 * Runs a single push send through Util.enviarPush, either by a numeric push type or by a text
 * message; the caller must start the thread.
 */
package br.com.fenrania.powerview.notificacao;

import br.com.fenrania.powerview.util.Util;

import org.apache.log4j.Logger;

public class PushThread extends Thread
{
    private final static Logger LOGGER = Logger.getLogger(PushThread.class);

    /**
     * Set only around the send inside run; if enviarPush throws, it stays true.
     */
    boolean                     enviando;
    int                         tipoPush;
    String                      mensagem;

    public PushThread(int tipoPush)
    {
        this.tipoPush = tipoPush;
        this.mensagem = "";
        this.enviando = false;
    }

    public PushThread(String mensagem)
    {
        this.mensagem = mensagem;
        this.enviando = false;
    }

    @Override
    public void run()
    {
        try
        {
            if (enviando == false)
            {
                enviando = true;
                // A nonzero type wins over any text. The String constructor leaves tipoPush at 0,
                // so the text branch runs there, and null or empty text sends nothing.
                if (tipoPush != 0)
                {
                    Util.enviarPush(tipoPush);
                }
                else if (mensagem != null && !mensagem.isEmpty())
                {
                    Util.enviarPush(mensagem);
                }
                enviando = false;
            }
        }
        catch (Exception e)
        {
            LOGGER.error("Push ERRO!!! Exception. Error: [" + e.getMessage() + "]", e);
        }
    }
}
