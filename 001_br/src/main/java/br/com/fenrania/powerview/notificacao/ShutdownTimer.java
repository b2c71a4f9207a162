/*
 * Counts down from segundo seconds and then shuts everything down through the server and the
 * nobreak. run loads segundo once into a Calendar set to midnight today plus that many seconds, so
 * 90 reads as 00:01:30. Each pass reads hour, minute and second, steps back one second, publishes
 * the new time through tempoRestante, and sleeps a second. When all three read zero, the socket
 * clients are deactivated, the server is marked as shut down, the nobreak prepares and begins
 * shutdown, and desligaTudo or desliga is called depending on semRestore. setSegundo must come
 * before start.
 */
package br.com.fenrania.powerview.notificacao;

import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.socketservidor.ServidorSocket;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

public class ShutdownTimer extends Thread implements Serializable
{
    private final static Logger LOGGER                     = Logger.getLogger(ShutdownTimer.class);

    private static final long  serialVersionUID            = 1L;
    private int                segundo;
    private boolean            chave                       = true;
    private Date               tempoRestante               = null;
    private boolean            semRestore                  = false;

    public ShutdownTimer(int segundo) throws Exception
    {
        this.segundo = segundo;
    }

    ShutdownTimer(int segundo, boolean semRestore) throws Exception
    {
        this.segundo = segundo;
        this.semRestore = semRestore;
    }

    /**
     * segundo stays 0 here, so unless setSegundo is called before start, shutdown fires on the
     * first pass.
     */
    ShutdownTimer(boolean semRestore) throws Exception
    {
        this.semRestore = semRestore;
    }

    public ShutdownTimer() throws Exception
    {
    }

    @Override
    public void run()
    {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        // The Calendar is lenient, so large values roll over; only the time of day is compared,
        // and 86400 becomes the next midnight, which fires at once.
        cal.set(Calendar.SECOND, segundo);

        int horaShutdown;
        int minutoShutdown;
        int segundoShutdown;

        boolean aguarda = true;
        while (chave)
        {
            try
            {
                horaShutdown = cal.get(Calendar.HOUR_OF_DAY);
                minutoShutdown = cal.get(Calendar.MINUTE);
                segundoShutdown = cal.get(Calendar.SECOND);

                // The value is read before stepping back. With segundo = 2, the passes read 2, 1
                // and then 0, so shutdown fires on the third pass after about two seconds of
                // sleep.
                cal.add(Calendar.SECOND, -1);

                if (horaShutdown == 0 && minutoShutdown == 0 && segundoShutdown == 0)
                {
                    aguarda = false;

                    ServidorSocket.getInstance().desativaTodos();

                    ServidorImpl.getInstancia().setShutdouwnAcionado();

                    ServidorImpl.getInstancia().getNobreak().preparaDesligamento();

                    ServidorImpl.getInstancia().getNobreak().iniciaDesligamento();

                    // semRestore selects desligaTudo, which sends no restore time, instead of
                    // desliga.
                    if (semRestore)
                    {
                        // envia comando simples sem o tempo de recuperacao
                        ServidorImpl.getInstancia().desligaTudo();
                    }
                    else
                    {// envia o comando com o tempo de restore
                        ServidorImpl.getInstancia().desliga();
                    }
                }

                // After firing, the clock is pinned at zero and the thread interrupts itself so
                // the following sleep is skipped; the loop then ends after this pass.
                if (aguarda == false)
                {
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    interrupt();
                    chave = false;
                }

                // tempoRestante holds the countdown as the time of day of a Date, already one
                // second lower than the value read this pass; it is pinned at 00:00:00 after
                // firing.
                this.setTempoRestante(cal.getTime());

                if (Thread.currentThread().isInterrupted() == true)
                {
                    continue;
                }
                Thread.sleep(1000);
            }
            catch (Exception e)
            {
                LOGGER.error("erro na execução do metodo run!", e);
            }
        }
    }

    public void setSegundo(int segundo)
    {
        this.segundo = segundo;
    }

    public int getSegundo()
    {
        return segundo;
    }

    public void setTempoRestante(Date tempoRestante)
    {
        this.tempoRestante = tempoRestante;
    }

    public Date getTempoRestante()
    {
        return tempoRestante;
    }

    public void setChave(boolean chave)
    {
        this.chave = chave;
    }
}
