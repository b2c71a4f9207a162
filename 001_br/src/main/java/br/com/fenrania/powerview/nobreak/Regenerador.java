/*
 * Polls a regenerator-type no-break unit over a NoBreakLink, publishes its readings to the rest of
 * the server and sends it control commands. The run loop loads the device descriptors once. Each
 * cycle then queries the meters, converts them with the broadcast task's totalizer, carries
 * running minimum and maximum values over from the previous reading, and hands the result to
 * Medidor and the server. Consecutive read failures are counted, and past a limit the server is
 * told to disconnect. Shutdown and test commands encode their delays as ASCII digit parameters,
 * and several command methods log failures instead of throwing.
 */
package br.com.fenrania.powerview.nobreak;

import br.com.alerta24h.comunicacao.bean.ComandoNobreak;
import br.com.alerta24h.comunicacao.bean.ComandoNobreakSR;
import br.com.fenrania.powerview.beans.CaracteristicasBean;
import br.com.fenrania.powerview.beans.InformacoesBean;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoUpsilonBean;
import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.notificacao.PushThread;
import br.com.fenrania.powerview.notificacao.TarefaMedidores;
import br.com.fenrania.powerview.notificacao.TimeoutConfig;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.medidor.Medidor;
import br.com.fenrania.powerview.protocolo.medidores.conversao.ConversorMedidores;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import parametros.NoBreakLink;

import org.apache.log4j.Logger;

public class Regenerador extends NoBreakMonitor {

    private static final Logger log = Logger.getLogger(Regenerador.class); 
    
    /**
     * Turns the raw meter bean, together with the broadcast task's totalizer, into the bean that
     * is published; it is created once per monitor.
     */
    private final ConversorMedidores conversor;
    
    public Regenerador(NoBreakLink connection) throws Exception {
        // The broadcast task is built here, before any polling, because getMedidoresEstado reads
        // its totalizer on every cycle.
        super();
        this.broadcast = new TarefaMedidores(this);
        this.connection = connection;
        this.tipo = Constantes.NobreakType.REGENERADOR;
        conversor = new ConversorMedidores();
    }

    @Override
    public void startBroadcastThread() {
        // Each call starts a new thread over the same broadcast task; the task is rebuilt only if
        // the field was cleared.
        if (broadcast == null) {
            broadcast = new TarefaMedidores(this);
        }
        Thread threadX = new Thread(broadcast);
        threadX.start();
    }
 
    @Override
    public void run() {
        try {
            // Polling runs at minimum priority so it yields to the other server threads.
            Thread.currentThread().setPriority((int) Thread.MIN_PRIORITY);
            int erros = 0;
            while (running) {
                // A shutdown state of 2 ends polling before any further device traffic.
                if (ServidorImpl.getInstancia().getShutdouwnAcionado() == 2) {
                    break;
                }
                try {
                    // Order matters: descriptors must be loaded before updateMedidores, because
                    // getMedidoresEstado reads caracteristicas for the output frequency.
                    loadInformacoes();
                    updateMedidores();
                    //se chegou até aqui, zera contador de erros
                    erros = 0;
                } catch (Exception e) {
                    log.error( "Erro ao definir medidores!", e);
                    // On a retry, retryAfterError sleeps once more, so a failing cycle waits two
                    // read timeouts instead of one.
                    erros = retryAfterError(erros, e);
                }
                Thread.sleep(TimeoutConfig.getInstancia().getTimeoutLeituraDados());
            }
        } catch (InterruptedException e) {
            log.error( "Erro ao interromper thread!", e);
        } catch (Exception e) {
            log.error( "Erro ao executar metodo run!", e);
        }
    }

    /**
     * Counts consecutive failures. While erros is 0 to 4 it is incremented and an extra wait
     * follows, so the first five failures in a row only retry. The sixth finds erros at 5,
     * disconnects the server, drops the cached state and restarts the count at 0. An exception
     * from desconecta or the sleep escapes and ends run's loop.
     */
    private int retryAfterError(int erros, Exception e) throws Exception {
        if (erros > 4) {
            ServidorImpl.getInstancia().desconecta();
            medidoresEstado = null;
            //reseta contador de erros apos desconectar
            erros = 0;
        } else {
            erros++;
            Thread.sleep(TimeoutConfig.getInstancia().getTimeoutLeituraDados());
        }
        return erros;
    }    
    
    private void updateMedidores() throws Exception {
        MedidorEstadoUpsilonBean me = (MedidorEstadoUpsilonBean) getMedidoresEstado();
        if (me == null) {
            // getMedidoresEstado returns null instead of throwing, so the null is turned into an
            // exception here to make run count it as a failure.
            throw new NullPointerException();
        }
        // Extremes are computed before the new bean replaces medidoresEstado, because updateMinMax
        // reads the previous extremes through getMedidoresEstadoBean.
        updateMinMax(me);
        Medidor.getInstancia().atualiza(me);
        this.medidoresEstado = me;
        // The connection is confirmed only after a reading has been fully published.
        ServidorImpl.getInstancia().confirmaConexao();        
    }

    public void loadInformacoes() throws Exception {
        // While chave is set, the default informacoes and the queried caracteristicas are loaded,
        // and then it is cleared so later cycles skip these round trips. If either call throws,
        // chave stays set and the load is repeated on the next cycle.
        if (chave) { //pegar apenas uma vez 
            informacoes = (InformacoesBean) this.connection.getObjetoPadrao(Constantes.Command.INFORMACOESDEFAULT.getValue());
            caracteristicas = (CaracteristicasBean) this.connection.consulta(Constantes.Command.CARACTERISTICAS.getValue());
            chave = false;
        }
    }
    
    @Override
    public CaracteristicasBean getCaracteristicasBean() {
        return caracteristicas;
    }    
    
    @Override
    public void updateMinMax(MedidorEstadoBean medidor) {
        // For six quantities, stores in the new reading the maximum and minimum built by maxValue
        // and minValue from its current value and the previous bean's extremes. Only the argument
        // is changed.
        MedidorEstadoBean me = getMedidoresEstadoBean();
        if (me == null) {
            // With no previous reading, an empty bean supplies the previous extremes.
            me = new MedidorEstadoBean();
        }

        String val = medidor.getTensaoEntrada();
        medidor.setTensaoEntradaMaxima(maxValue(val, me.getTensaoEntradaMaxima()));
        medidor.setTensaoEntradaMinima(minValue(val, me.getTensaoEntradaMinima()));

        val = medidor.getPotenciaSaida();
        medidor.setPotenciaSaidaMaxima(maxValue(val, me.getPotenciaSaidaMaxima()));
        medidor.setPotenciaSaidaMinima(minValue(val, me.getPotenciaSaidaMinima()));

        val = medidor.getTensaoSaida();
        medidor.setTensaoSaidaMaxima(maxValue(val, me.getTensaoSaidaMaxima()));
        medidor.setTensaoSaidaMinima(minValue(val, me.getTensaoSaidaMinima()));

        val = medidor.getPorcentagemTensaoBateria();
        medidor.setPorcentagemTensaoBateriaMaxima(maxValue(val, me.getPorcentagemTensaoBateriaMaxima()));
        medidor.setPorcentagemTensaoBateriaMinima(minValue(val, me.getPorcentagemTensaoBateriaMinima()));

        val = medidor.getFrequenciaSaida();
        medidor.setFrequenciaSaidaMaxima(maxValue(val, me.getFrequenciaSaidaMaxima()));
        medidor.setFrequenciaSaidaMinima(minValue(val, me.getFrequenciaSaidaMinima()));

        val = medidor.getTemperatura();
        medidor.setTemperaturaMaxima(maxValue(val, me.getTemperaturaMaxima()));
        medidor.setTemperaturaMinima(minValue(val, me.getTemperaturaMinima()));
    }    
    
    @Override
    public CaracteristicasBean getCaracteristicasDefault() throws Exception {
        // Returns null when the device call fails; the exception is logged and not rethrown.
        CaracteristicasBean caracteristicas = null;
        try {
            caracteristicas = (CaracteristicasBean) connection.getObjetoPadrao(Constantes.Command.CARACTERISTICASDEFAULT.getValue());
        } catch (Exception ex) {
            log.error("Falha: [" + ex.getMessage() + "]", ex);
        }
        return caracteristicas;
    }

    @Override
    public MedidorEstadoBean getMedidoresDefault() throws Exception {
        MedidorEstadoBean medidores = null;
        try {
            medidores = (MedidorEstadoBean) connection.getObjetoPadrao(Constantes.Command.MEDIDORESDEFAULT.getValue());
        } catch (Exception ex) {
            log.error("Falha: [" + ex.getMessage() + "]", ex);
        }
        return medidores;
    }

    @Override
    public void cancelaShutdownRestore() throws Exception {
        try {
            // A failure is logged and swallowed, so the caller sees no error.
            connection.executaComando(Constantes.Command.CANCELSHUTDOWNRESTORE.getValue(), -1, -1);
        } catch (Exception ex) {
            log.error("Falha: [" + ex.getMessage() + "]", ex);
        }
    }

    @Override
    public void cancelaTeste() throws Exception {
        try {
            // A failure is logged and swallowed, so the caller sees no error.
            connection.executaComando(Constantes.Command.CANCELTEST.getValue(), -1, -1);
        } catch (Exception ex) {
            log.error("Falha: [" + ex.getMessage() + "]", ex);
        }
    }

    @Override
    public InformacoesBean getInformacoesDefault() throws Exception {
        InformacoesBean informacoes = null;
        try {
            informacoes = (InformacoesBean) connection.getObjetoPadrao(Constantes.Command.INFORMACOESDEFAULT.getValue());
        } catch (Exception ex) {
            log.error("Falha: [" + ex.getMessage() + "]", ex);
        }
        return informacoes;
    }

    @Override
    public MedidorEstadoBean getMedidoresEstado() throws Exception {
        MedidorEstadoBean tela = null;
        try {
            // informacoes is fetched here only if the one-time load has not filled it.
            if (informacoes == null) {
                informacoes = (InformacoesBean) connection.consulta(Constantes.Command.INFORMACOES.getValue());
            }

            MedidorEstadoUpsilonBean medidores = (MedidorEstadoUpsilonBean) connection.consulta(Constantes.Command.MEDIDORES.getValue());            
            // The conversion uses the broadcast task's running totalizer, so the result depends on
            // the state of that task.
            tela = (MedidorEstadoUpsilonBean) conversor.converte((MedidorEstadoUpsilonBean) medidores, broadcast.getTotalizador());
            ((MedidorEstadoUpsilonBean) tela).setFrequenciaSaida(this.caracteristicas.getFrequencia());
        } catch (Exception ex) {
            // Any failure is logged and no exception escapes. If it happens after conversion, the
            // converted bean is returned without the frequency override; otherwise the result is
            // null.
            log.error("Falha: [" + ex.getMessage() + "]", ex);
        }
        return tela;
    }

    @Override
    public void mudaBeep() throws Exception {
        try {
            // A failure is logged and swallowed, so the caller sees no error.
            connection.executaComando(Constantes.Command.MUDABEEP.getValue(), -1, -1);
        } catch (Exception ex) {
            log.error("Falha: [" + ex.getMessage() + "]", ex);
        }
    }

    @Override
    public void shutdown(int segundos) throws Exception {
        ComandoNobreak cs;
        String s;

        cs = (ComandoNobreak) (Object) connection.getObjetoPadrao(Constantes.Command.SHUTDOWNDSEGUNDOS.getValue());
        // Seconds become whole minutes capped at 10 and are sent as two characters. For example,
        // 90 s gives 1, sent as '0','1'; 900 s gives 15, capped to '1','0'. Anything under 60 s
        // gives 0, which is sent as '.' and '2'.
        segundos = segundos / 60;
        if (segundos > 10) {
            segundos = 10;
        }
        s = String.valueOf(segundos);
        if (s.equals("0")) {
            s = ".2";
        }
        if (s.length() == 1) {
            cs.setParam1((char) ('0'));
            cs.setParam2((char) s.charAt(0));
        } else {
            cs.setParam1((char) s.charAt(0));
            cs.setParam2((char) s.charAt(1));
        }
        // Unlike most commands here, failures in this method reach the caller.
        connection.enviaComando(cs);
    }

    @Override
    public void shutdownRestore(int segundos, int restauracaoEmSegundos) throws Exception {
        ComandoNobreakSR cv;
        String s;
        cv = (ComandoNobreakSR) (Object) connection.getObjetoPadrao(Constantes.Command.SHUTDOWNRESTORE.getValue());
        // Uses the same minute conversion and cap as shutdown.
        segundos = segundos / 60;
        if (segundos > 10) {
            segundos = 10;
        }
        // A restore value of 9999 or more sends a plain shutdown instead. segundos already holds
        // minutes, so it is multiplied back: 5 minutes gives 300 s, which shutdown turns into 5
        // again.
        if (restauracaoEmSegundos >= 9999) {
            shutdown(segundos * 60);
            return;
        }

        if (restauracaoEmSegundos == 0) {
            // A zero restore value is raised to 1 before encoding.
            restauracaoEmSegundos = 1;
        }
        s = String.valueOf(segundos);
        if (s.equals("0")) {
            s = ".2";
        }
        if (s.length() == 1) {
            cv.getParametros().add((int) '0');
            cv.getParametros().add((int) (s.charAt(0)));
        } else {
            cv.getParametros().add((int) (s.charAt(0)));
            cv.getParametros().add((int) s.charAt(1));
        }
        // The frame is the two delay characters, 'R', the restore value as four digits left-padded
        // with '0', then a carriage return. For example, a 120 s delay with restore 45 gives
        // '0','2','R','0','0','4','5','\r'.
        cv.getParametros().add((int) 'R');
        // The restore value is sent as given; it is not converted to minutes like the delay.
        String r = String.valueOf(restauracaoEmSegundos);
        if (r.length() == 1) {
            cv.getParametros().add((int) '0');
            cv.getParametros().add((int) '0');
            cv.getParametros().add((int) '0');
            cv.getParametros().add((int) (r.charAt(0)));
        } else if (r.length() == 2) {
            cv.getParametros().add((int) '0');
            cv.getParametros().add((int) '0');
            cv.getParametros().add((int) (r.charAt(0)));
            cv.getParametros().add((int) (r.charAt(1)));
        } else if (r.length() == 3) {
            cv.getParametros().add((int) '0');
            cv.getParametros().add((int) (r.charAt(0)));
            cv.getParametros().add((int) (r.charAt(1)));
            cv.getParametros().add((int) (r.charAt(2)));
        } else {
            cv.getParametros().add((int) (r.charAt(0)));
            cv.getParametros().add((int) (r.charAt(1)));
            cv.getParametros().add((int) (r.charAt(2)));
            cv.getParametros().add((int) (r.charAt(3)));
        }
        cv.getParametros().add((int) '\r');
        connection.enviaComandoSR(cv);
    }

    @Override
    public void testaAutonomia(int segundos) throws Exception {
        try {
            ComandoNobreak c = (ComandoNobreak) (Object) connection.getObjetoPadrao(Constantes.Command.TESTESEGUNDOS.getValue());
            // A value of 16 skips the encoding and sends the default parameters unchanged. Other
            // values are divided by 100 and sent as two digits: 250 gives '0','2', 1500 gives
            // '1','5', and anything under 100 gives '0','1'.
            if (segundos != 16) {
                segundos = segundos / 100;
                String s = String.valueOf(segundos);
                if (s.equals("0")) {
                    s = "01";
                }
                if (s.length() == 1) {
                    c.setParam1((char) '0');
                    c.setParam2((char) s.charAt(0));
                } else {
                    c.setParam1((char) s.charAt(0));
                    c.setParam2((char) s.charAt(1));
                }
            }
            String msg = (String) Util.getMensagenListaTiposBr().get(21);
            // The notification text shows segundos after the division above and is sent before the
            // command.
            msg = msg + "(" + segundos + " segundos)";
            new PushThread(msg).start();
            connection.enviaComando(c);

        } catch (Exception ex) {
            // Errors are logged with the test value and not rethrown.
            log.error("teste: [" + segundos + "] Error: [" + ex.getMessage() + "]", ex);
        }
    }

    @Override
    public void testaBateria() throws Exception {
        try {
            String msg = (String) Util.getMensagenListaTiposBr().get(20);
            // The notification is sent before the low-battery test command; failures are only
            // logged.
            new br.com.fenrania.powerview.notificacao.PushThread(msg).start();
            connection.executaComando(Constantes.Command.TESTEBATERIABAIXA.getValue(), -1, -1);
        } catch (Exception ex) {
            log.error("Falha: [" + ex.getMessage() + "]", ex);
        }
    }
}
