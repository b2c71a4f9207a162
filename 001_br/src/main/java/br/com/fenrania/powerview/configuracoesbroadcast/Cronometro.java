/*
 * Runs a shutdown countdown on its own thread. The configured seconds are loaded into a Calendar's
 * time of day and taken down by one each second, and the remaining time is published through
 * getTempoRestante. At zero it notifies the socket server and the server singleton, stops the UPS
 * broadcast and powers off by one of two paths. Another thread cancels it with setChave(false).
 */
package br.com.fenrania.powerview.configuracoesbroadcast;

import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.socketservidor.ServidorSocket;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

public class Cronometro extends Thread implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Cronometro.class);

    private static final long serialVersionUID = 1L;
    /**
     * Countdown length in seconds. run reads it once at start, so calling setSegundo later does
     * not change a running count.
     */
    private int segundo;
    private volatile boolean chave = true;
    private Date tempoRestante = null;
    /**
     * When true, the zero path calls desligaTudo, otherwise it calls desliga. Only the
     * package-private constructors set it.
     */
    private boolean semRestore = false;

    public Cronometro(int segundo) throws Exception {
        this.segundo = segundo;
    }
    
    Cronometro(int segundo, boolean sr) throws Exception{
        this.segundo = segundo;
        this.semRestore = sr;
    }
    
    Cronometro(boolean sr) throws Exception{
        this.semRestore = sr;
    }

    public Cronometro() throws Exception {

    }

    @Override
    public void run() {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        // Calendar is lenient here, so values past 59 roll over: 90 becomes 00:01:30, and the hour
        // and minute tests stay nonzero until the count gets there.
        calendar.set(Calendar.SECOND, segundo);
        boolean check = true;

        while (chave) {

            try {
                int cHora = calendar.get(Calendar.HOUR_OF_DAY);
                int cMinuto = calendar.get(Calendar.MINUTE);
                int cSegundo = calendar.get(Calendar.SECOND);

                calendar.add(Calendar.SECOND, -1);

                if (cHora == 0) {

                    if (cMinuto == 0) {

                        // The time is read before the decrement, so segundo 2 reads 2, 1 and then
                        // 0 and fires on the third pass, after two sleeps. check is cleared before
                        // the calls, so a failure in them is logged and not retried.
                        if (cSegundo == 0 && check) {
                            //Contagem chegou a zero: aciona o desligamento
                            check = false;
                            ServidorSocket.getInstancia().mudaEstado();
                            ServidorImpl.getInstancia().setShutdouwnAcionado();
                            ServidorImpl.getInstancia().getNobreak().shutdownAcionado();
                            ServidorImpl.getInstancia().getNobreak().pararBroadcast();
                            
                            if (semRestore) {
                                ServidorImpl.getInstancia().desligaTudo();
                            } else {
                                ServidorImpl.getInstancia().desliga();
                            }
                        }
                    }
                }
                // After firing, the shown time is pinned at 00:00:00. The interrupt flag stays
                // set, so each later pass skips the sleep until chave is cleared.
                if (!check) {
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    this.interrupt();
                }

                setTempoRestante(calendar.getTime());

                if (Thread.currentThread().isInterrupted()) {
                    continue;
                }

                Thread.sleep(1000);

            } catch (Exception ex) {
                LOGGER.error("erro na execução do metodo run!", ex);
            }
        }
    }

    public void setSegundo(int segundo) {
        this.segundo = segundo;
    }

    public int getSegundo() {
        return segundo;
    }

    public void setTempoRestante(Date tempoRestante) {
        this.tempoRestante = tempoRestante;
    }

    public Date getTempoRestante() {
        return tempoRestante;
    }

    public void setChave(boolean chave) {
        this.chave = chave;
    }

}
