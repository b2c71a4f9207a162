/*
 * Watches a UPS over a NoBreakLink connection and sends it commands. A polling loop runs on each
 * pass: it loads the device information once, reads the meters, converts them through
 * MeterProtocol using the PollingTask's last reading, merges running minimum and maximum values,
 * publishes the result to Medidor and confirms the connection with ServidorImpl. Consecutive
 * failed passes are counted, and a long enough streak disconnects the server. The command methods
 * fetch a command bean by name, append parameters, often as ASCII digit codes scaled down from the
 * caller's counter, and send it through the connection.
 */
package br.com.fenrania.powerview.nobreak;

import br.com.alerta24h.comunicacao.bean.ComandoNobreakSR;
import br.com.fenrania.powerview.beans.CaracteristicasBean;
import br.com.fenrania.powerview.beans.InformacoesBean;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoUpsilonBean;
import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.medidor.Medidor;
import br.com.fenrania.powerview.notificacao.PollingTask;
import br.com.fenrania.powerview.notificacao.PushThread;
import br.com.fenrania.powerview.notificacao.TimeoutConfig;
import br.com.fenrania.powerview.protocolo.comum.medidor.MeterProtocol;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import parametros.NoBreakLink;

import org.apache.log4j.Logger;

/**
 * Monitor for the VOLTRONIC UPS type, driving its own polling loop through run and a separate
 * PollingTask thread.
 */
public class NobreakMonitor extends NoBreakMonitor {

    private static final Logger log = Logger.getLogger(NobreakMonitor.class);
    /**
     * Turns each raw meter reading into the bean that is published, using the previous reading
     * held by the PollingTask.
     */
    private final MeterProtocol protocol;

    /**
     * Creates the PollingTask at once, so getMedidoresEstado can ask it for the last reading even
     * before startBroadcastThread runs.
     */
    public NobreakMonitor(NoBreakLink connection) throws Exception {
        this.broadcast = new PollingTask(this);
        this.connection = connection;
        this.tipo = Constantes.NobreakType.VOLTRONIC;
        this.protocol = new MeterProtocol();
    }

    /**
     * Creates the PollingTask again only if it was cleared; each call starts a new thread running
     * that same task.
     */
    @Override
    public void startBroadcastThread() {
        if (this.broadcast == null) {
            this.broadcast = new PollingTask(this);
        }
        new Thread(this.broadcast).start();
    }

    /**
     * Runs until running turns false or the server's shutdown state reaches 2, sleeping the
     * configured read timeout after every pass, whether it succeeded or failed.
     */
    @Override
    public void run() {
        try {
            // Lowest priority, so that polling does not compete with other server threads.
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
            int falhas = 0;
            while (this.running
                    && ServidorImpl.getInstancia().getShutdouwnAcionado() != 2) {
                try {
                    this.loadInfo();
                    log.debug("HASH CODE: [" + this.hashCode() + "]");
                    this.updateMeters();
                    // A full successful pass clears the failure streak, so only consecutive
                    // failures lead to a disconnect.
                    falhas = 0;
                } catch (Exception ex) {
                    falhas = handleError(falhas, ex);
                }

                Thread.sleep(TimeoutConfig.getInstancia().getTimeoutLeituraDados());
            }
        } catch (InterruptedException ex) {
            // An interrupt during either sleep lands here and ends the loop for good.
            log.error("Erro: [" + ex.getMessage() + "]", ex);
        } catch (Exception ex) {
            log.error("Erro: [" + ex.getMessage() + "]", ex);
        }
    }

    /**
     * Counts one more consecutive failure and returns the new count. Traced from 0, failures one
     * to five raise the count to 5 and each adds an extra sleep. The sixth failure in a row finds
     * the count above 4, disconnects the server, drops the stored meters and starts the count
     * again at 0. An interrupt during the sleep is passed up and stops run.
     */
    private int handleError(int falhas, Exception ex) throws Exception {
        if (falhas > 4) {
            ServidorImpl.getInstancia().desconecta();
            medidoresEstado = null;
            falhas = 0;
        } else {
            falhas += 1;
            Thread.sleep(TimeoutConfig.getInstancia().getTimeoutLeituraDados());
        }

        return falhas;
    }

    /**
     * getMedidoresEstado logs and swallows its own errors and returns null. The null check turns
     * that into an exception, so run counts the pass as a failure. A bean that is not
     * MedidorEstadoUpsilonBean fails the cast and counts the same way.
     */
    private void updateMeters() throws Exception {
        MedidorEstadoUpsilonBean medidoresEstado = (MedidorEstadoUpsilonBean) getMedidoresEstado();
        if (medidoresEstado == null) {
            throw new NullPointerException(); // Ao atualizar os medidoresEstado, ele pode estar nulo, entao joga uma excecao
        }
        // Extremes are merged into the new reading before it is handed to Medidor and stored, so
        // listeners see updated minimum and maximum values.
        updateMinMax(medidoresEstado);

        Medidor.getInstancia().atualiza(medidoresEstado);
        this.medidoresEstado = medidoresEstado;
        // The connection is confirmed only after the reading has been published.
        ServidorImpl.getInstancia().confirmaConexao();
    }

    /**
     * Loads device information and characteristics only while chave is true. If either call
     * throws, chave stays true and the load is tried again on the next pass.
     */
    public void loadInfo() throws Exception {
        if (chave) {
            informacoes = (InformacoesBean) connection.getBean(Constantes.Command.INFORMACOESDEFAULT.getValue());
            caracteristicas = (CaracteristicasBean) connection.consultaBean(Constantes.Command.CARACTERISTICAS.getValue());
            chave = false;
        }
    }

    @Override
    public CaracteristicasBean getCaracteristicasBean() {
        return caracteristicas;
    }

    /**
     * For each of six quantities (input voltage, output power, output voltage, battery voltage
     * percentage, output frequency, temperature), stores on the new reading the larger and smaller
     * of its current value and the extreme kept by the previous bean. With no previous bean, an
     * empty MedidorEstadoBean supplies the old extremes.
     */
    @Override
    public void updateMinMax(MedidorEstadoBean medidor) {
        MedidorEstadoBean medidorantigo = getMedidoresEstadoBean();

        if (medidorantigo == null) {
            medidorantigo = new MedidorEstadoBean();
        }

        String valor = medidor.getTensaoEntrada();
        medidor.setTensaoEntradaMaxima(this.maxValue(valor, medidorantigo.getTensaoEntradaMaxima()));
        medidor.setTensaoEntradaMinima(this.minValue(valor, medidorantigo.getTensaoEntradaMinima()));

        valor = medidor.getPotenciaSaida();
        medidor.setPotenciaSaidaMaxima(this.maxValue(valor, medidorantigo.getPotenciaSaidaMaxima()));
        medidor.setPotenciaSaidaMinima(this.minValue(valor, medidorantigo.getPotenciaSaidaMinima()));

        valor = medidor.getTensaoSaida();
        medidor.setTensaoSaidaMaxima(this.maxValue(valor, medidorantigo.getTensaoSaidaMaxima()));
        medidor.setTensaoSaidaMinima(this.minValue(valor, medidorantigo.getTensaoSaidaMinima()));

        valor = medidor.getPorcentagemTensaoBateria();
        medidor.setPorcentagemTensaoBateriaMaxima(this.maxValue(valor, medidorantigo.getPorcentagemTensaoBateriaMaxima()));
        medidor.setPorcentagemTensaoBateriaMinima(this.minValue(valor, medidorantigo.getPorcentagemTensaoBateriaMinima()));

        valor = medidor.getFrequenciaSaida();
        medidor.setFrequenciaSaidaMaxima(this.maxValue(valor, medidorantigo.getFrequenciaSaidaMaxima()));
        medidor.setFrequenciaSaidaMinima(this.minValue(valor, medidorantigo.getFrequenciaSaidaMinima()));

        valor = medidor.getTemperatura();
        medidor.setTemperaturaMaxima(this.maxValue(valor, medidorantigo.getTemperaturaMaxima()));
        medidor.setTemperaturaMinima(this.minValue(valor, medidorantigo.getTemperaturaMinima()));

    }

    /**
     * Returns null after logging if the default bean cannot be read, and does not rethrow.
     */
    @Override
    public CaracteristicasBean getCaracteristicasDefault() throws Exception {
        CaracteristicasBean c;
        try {
            c = (CaracteristicasBean) connection.getBean(Constantes.Command.CARACTERISTICASDEFAULT.getValue());
        } catch (Exception ex) {
            log.error("Erro ao obter características default!", ex);
            c = null;
        }

        return c;
    }

    /**
     * Same null-on-failure rule as getCaracteristicasDefault.
     */
    @Override
    public MedidorEstadoBean getMedidoresDefault() throws Exception {
        MedidorEstadoBean md;
        try {
            md = (MedidorEstadoBean) connection.getBean(Constantes.Command.MEDIDORESDEFAULT.getValue());
        } catch (Exception ex) {
            log.error("Erro ao obter medidoresEstadoDefault!", ex);
            md = null;
        }

        return md;
    }

    /**
     * Failures are logged and swallowed, so callers are never told that the cancel did not go out.
     */
    @Override
    public void cancelaShutdownRestore() throws Exception {
        try {
            sendCommand(Constantes.Command.CANCELSHUTDOWNRESTORE.getValue());
        } catch (Exception ex) {
            log.error("Erro ao executar comando cancelarShutdownRestore!", ex);
        }
    }

    /**
     * Builds the named command with two parameters of -1 and sends it at once. It is shared by the
     * commands that need no counter.
     */
    private void sendCommand(final String nome) throws Exception {
        ComandoNobreakSR comando = (ComandoNobreakSR) (Object) connection.getBean(nome);
        comando.getParametros().add(-1);
        comando.getParametros().add(-1);
        connection.enviaComando(comando);
    }

    @Override
    public void cancelaTeste() throws Exception {
        try {
            sendCommand(Constantes.Command.CANCELTEST.getValue());
        } catch (Exception ex) {
            log.error("Erro ao executar comando cancelaTeste!", ex);
        }
    }

    @Override
    public InformacoesBean getInformacoesDefault() throws Exception {
        InformacoesBean i;
        try {
            i = (InformacoesBean) connection.getBean(Constantes.Command.INFORMACOESDEFAULT.getValue());
        } catch (Exception ex) {
            log.error("Erro ao obter informações default!", ex);
            i = null;
        }

        return i;
    }

    /**
     * Reads the information bean lazily if it is still missing, then reads raw meters and converts
     * them. Any error gives null instead of an exception, which updateMeters relies on.
     */
    @Override
    public MedidorEstadoBean getMedidoresEstado() throws Exception {
        MedidorEstadoBean m;
        try {

            if (informacoes == null) {
                informacoes = (InformacoesBean) connection.consultaBean(Constantes.Command.INFORMACOES.getValue());
            }

            MedidorEstadoUpsilonBean lido = (MedidorEstadoUpsilonBean) connection.consultaBean(Constantes.Command.MEDIDORES.getValue());
            m = (MedidorEstadoUpsilonBean) this.protocol.convert(lido, this.broadcast.getLastReading());

        } catch (Exception ex) {
            log.error("Erro ao obter os medidoresEstado!", ex);
            m = null;
        }

        return m;
    }

    @Override
    public void mudaBeep() throws Exception {
        try {
            sendCommand(Constantes.Command.MUDABEEP.getValue());
        } catch (Exception ex) {
            log.error("Erro ao executar disparo mudaBeep.", ex);
        }
    }

    /**
     * Sends the counter divided by 100, capped at 10, as two ASCII characters. For example, 550
     * gives 5, sent as '0' (0x30) then '5', and 1500 is capped to 10 and sent as '1','0'. A value
     * under 100 gives 0, which is sent as '.','2'.
     */
    @Override
    public void shutdown(int contador) throws Exception {
        ComandoNobreakSR comando;
        comando = (ComandoNobreakSR) (Object) connection.getBean(Constantes.Command.SHUTDOWNDSEGUNDOS.getValue());
        contador = contador / 100;
        if (contador > 10) {
            contador = 10;
        }
        String s = String.valueOf(contador);
        if (s.equals("0")) {
            s = ".2";
        }

        if (s.length() == 1) {
            comando.getParametros().add((int) 0x30);
            comando.getParametros().add((int) s.charAt(0));
        } else {
            comando.getParametros().add((int) s.charAt(0));
            comando.getParametros().add((int) s.charAt(1));
        }
        connection.enviaComando(comando);
    }

    /**
     * Encodes the counter divided by 100, capped at 99, as two characters like shutdown does, then
     * 'R', then religaEm zero-padded to four ASCII digits. religaEm is capped at 9999, and 0
     * becomes 1. For example, 1500 and 30 give '1','5','R','0','0','3','0'. The command goes
     * through enviaComandoAgendado, not enviaComando.
     */
    @Override
    public void shutdownRestore(int contador, int religaEm) throws Exception {
        ComandoNobreakSR comando;
        comando = (ComandoNobreakSR) (Object) connection.getBean(Constantes.Command.SHUTDOWNRESTORE.getValue());
        contador = contador / 100;
        if (contador > 99) {
            contador = 99;
        }
        if (religaEm > 9999) {
            religaEm = 9999;
        } else if (religaEm == 0) {
            religaEm = 1;
        }
        String s = String.valueOf(contador);
        if (s.equals("0")) {
            s = ".2";
        }
        if (s.length() == 1) {
            comando.getParametros().add((int) 0x30);
            comando.getParametros().add((int) s.charAt(0));
        } else {
            comando.getParametros().add((int) s.charAt(0));
            comando.getParametros().add((int) s.charAt(1));
        }
        comando.getParametros().add((int) 0x52); //caractere R
        log.debug("Executando shutdown com contador: [" + contador + "] religa em: [" + religaEm + "]");
        s = String.valueOf(religaEm);
        if (s.length() == 1) {
            comando.getParametros().add((int) 0x30);
            comando.getParametros().add((int) 0x30);
            comando.getParametros().add((int) 0x30);
            comando.getParametros().add((int) s.charAt(0));
        } else if (s.length() == 2) {
            comando.getParametros().add((int) 0x30);
            comando.getParametros().add((int) 0x30);
            comando.getParametros().add((int) s.charAt(0));
            comando.getParametros().add((int) s.charAt(1));
        } else if (s.length() == 3) {
            comando.getParametros().add((int) 0x30);
            comando.getParametros().add((int) s.charAt(0));
            comando.getParametros().add((int) s.charAt(1));
            comando.getParametros().add((int) s.charAt(2));
        } else {
            comando.getParametros().add((int) s.charAt(0));
            comando.getParametros().add((int) s.charAt(1));
            comando.getParametros().add((int) s.charAt(2));
            comando.getParametros().add((int) s.charAt(3));
        }
        connection.enviaComandoAgendado(comando);
    }

    /**
     * A value of exactly 16 is sent with no parameters and reported as 16 seconds. Any other value
     * is divided by 100, capped at 99, with 0 raised to "01", and sent as two ASCII digits: 2500
     * gives '2','5', and 50 gives '0','1'.
     */
    @Override
    public void testaAutonomia(int segundos) throws Exception {
        try {
            ComandoNobreakSR comando;
            comando = (ComandoNobreakSR) (Object) connection.getBean(Constantes.Command.TESTESEGUNDOS.getValue());
            if (segundos != 16) {
                segundos = segundos / 100;
                if (segundos > 99) {
                    segundos = 99;
                }
                String s = String.valueOf(segundos);
                if (s.equals("0")) {
                    s = "01";
                }
                if (s.length() == 1) {
                    comando.getParametros().add((int) 0x30);
                    comando.getParametros().add((int) s.charAt(0));
                } else {
                    comando.getParametros().add((int) s.charAt(0));
                    comando.getParametros().add((int) s.charAt(1));
                }
            }
            (new PushThread((String) Util.getMensagenListaTiposBr().get(21) + "(" + segundos + " segundos)")).start();
            connection.enviaComando(comando);
        } catch (Exception ex) {
            log.error("Erro ao executar comando testeSegundos", ex);
        }
    }

    /**
     * Starts the push notification first, then sends the low-battery test with the two -1
     * parameters added by sendCommand. Errors from either step are only logged.
     */
    @Override
    public void testaBateria() throws Exception {
        try {
            (new PushThread((String) Util.getMensagenListaTiposBr().get(20))).start();
            sendCommand(Constantes.Command.TESTEBATERIABAIXA.getValue());
        } catch (Exception ex) {
            log.error("Erro ao executar comando teste ate bateriaBaixa", ex);
        }
    }
}
