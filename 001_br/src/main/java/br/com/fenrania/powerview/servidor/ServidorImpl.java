/*
 * Acts as the single facade between callers and the UPS (nobreak) monitoring layer. It owns the
 * nobreak object, tracks connection state, starts and stops the worker threads and runs the
 * shutdown sequences, and it forwards most other requests to the persistence, scheduling, alert
 * and gateway singletons. getInstancia creates the instance lazily, obtaining and starting the
 * nobreak and initialising the Agenda; iniciaThreadServidor then runs run() in its own thread,
 * which keeps calling testaConexao while the state is 2 (not connected). testaConexao calls
 * conecta, which may rebuild the nobreak and sets the state to 1; confirmaConexao marks the link
 * as confirmed and starts the monitoring threads, and desconecta undoes all of this. Fields such
 * as estado, conexaoOk and nobreak are shared between the polling thread and callers, and only
 * some methods are synchronized.
 */
package br.com.fenrania.powerview.servidor;

import Auxiliar.ComandosSO;

import SMS.util.QRCodeGenerator;

import br.com.reconcavo.proxy.consumed.ProxyConsumed;
import br.com.fenrania.powerview.agendaeventos.Agenda;
import br.com.fenrania.powerview.alerta24h.GerenteAlerta;
import br.com.fenrania.powerview.alerta24h.beans.Produto;
import br.com.fenrania.powerview.beans.AceitePoliticaPrivacidadeBean;
import br.com.fenrania.powerview.beans.AceiteTermoUsoBean;
import br.com.fenrania.powerview.beans.CaracteristicasBean;
import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.beans.DadosAcessoBean;
import br.com.fenrania.powerview.beans.DataBateriaBaixa;
import br.com.fenrania.powerview.beans.Delay;
import br.com.fenrania.powerview.beans.EmailMensagemBean;
import br.com.fenrania.powerview.beans.EventoBean;
import br.com.fenrania.powerview.beans.InformacoesBean;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoTrifasicoBean;
import br.com.fenrania.powerview.beans.MensagemBean;
import br.com.fenrania.powerview.beans.Notificacao;
import br.com.fenrania.powerview.beans.NotificacaoUpsOKBean;
import br.com.fenrania.powerview.beans.TarefaBean;
import br.com.fenrania.powerview.beans.TesteAutonomiaBean;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.configuracoesbroadcast.Cronometro;
import br.com.fenrania.powerview.configuracoesbroadcast.MensagemBroadcastBean;
import br.com.fenrania.powerview.configuracoesbroadcast.ThreadTime;
import br.com.fenrania.powerview.disparoeventos.DisparoEventos;
import br.com.fenrania.powerview.estadonobreak.AbstractNobreak;
import br.com.fenrania.powerview.estadonobreak.NobreakTrifasico;
import br.com.fenrania.powerview.factory.SMSysFactory;
import br.com.fenrania.powerview.mail.MailManager;
import br.com.fenrania.powerview.medidor.Medidor;
import br.com.fenrania.powerview.mobile.remote.GatewayManager;
import br.com.fenrania.powerview.persistencia.Configuracoes;
import br.com.fenrania.powerview.persistencia.Dado;
import br.com.fenrania.powerview.persistencia.DadoTrifasico;
import br.com.fenrania.powerview.persistencia.EmailMensagem;
import br.com.fenrania.powerview.persistencia.Mensagem;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.persistencia.Tarefa;
import br.com.fenrania.powerview.persistencia.UsuarioMobile;
import br.com.fenrania.powerview.persistencia.Xml;
import br.com.fenrania.powerview.registrologdado.RegistroLogDado;
import br.com.fenrania.powerview.socketservidor.Bmaquina;
import br.com.fenrania.powerview.socketservidor.ServidorSocket;
import br.com.fenrania.powerview.testeAuton.TesteAutonomia;
import br.com.fenrania.powerview.util.LogShutdownBean;
import br.com.fenrania.powerview.util.PropriedadeWebServer;
import br.com.fenrania.powerview.util.ProxyValidator;
import br.com.fenrania.powerview.util.Util;

import java.io.Serializable;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

import org.apache.log4j.Logger;

/**
 * Observers registered on this Observable receive the instance itself when confirmaConexao first
 * confirms a connection and when desconecta drops it; those are the only two places that call
 * setChanged.
 */
public final class ServidorImpl extends Observable implements Runnable, Servidor, Serializable {

    private static final long serialVersionUID = 1L;

    private static final Logger LOGGER = Logger.getLogger(ServidorImpl.class);

    /**
     * True once iniciaThreads has set up the data recorder, broadcast and alert manager;
     * desconecta resets it so that the next confirmed connection starts them again.
     */
    private boolean threads = false;
    /**
     * Connection state: 2 means not connected (set by inicia, desconecta and failed checks) and 1
     * means connected (set by conecta and confirmaConexao); run() only probes the connection while
     * this is 2.
     */
    private int estado;
    /**
     * Starts at 1 in inicia and becomes 2 once desligaTudo or setShutdouwnAcionado runs; read
     * through getShutdouwnAcionado.
     */
    private int shutdouwnAcionado;
    /**
     * Recorder created for each confirmed connection in iniciaThreads; it is null before that and
     * after desconecta, and then the recording queries fall back to persistence.
     */
    private RegistroLogDado registroDado = null;
    /**
     * Set to true only by confirmaConexao and cleared by desconecta; both this and estado == 1 are
     * needed before live measurements are reported.
     */
    private boolean conexaoOk = false;
    private Thread threadServidor;
    private AbstractNobreak nobreak = null;
    /**
     * Lazily created singleton; reached only through getInstancia.
     */
    private static ServidorImpl instancia = null;
    private GatewayManager gateway = null;
    private Cronometro cronometroShutdown = null;
    /**
     * Guards desligaTudo so that the full shutdown runs at most once; it is set only after the OS
     * shutdown command has returned, so an exception earlier in that method leaves it false.
     */
    private boolean shutdownAtivado = false;
    /**
     * Loop flag for run(); cleared by paraThreadServidor and never set back, which also stops
     * iniciaThreadServidor from starting a thread afterwards.
     */
    private boolean emExecucao = true;
    private boolean isLikeService = false;
    /**
     * Messages accumulated by addMensagemBroadcast; getListaMensagemBroadcast hands out this same
     * list, so callers share it and can modify it.
     */
    private final ArrayList<MensagemBroadcastBean> listaMensagemBroadcast = new ArrayList<>();
    /**
     * Replaced wholesale by atualizaDelay and returned as is by getDelay.
     */
    private Delay delay = new Delay();

    private ServidorImpl() {
        super();
    }

    /**
     * Obtains the nobreak from the factory, asking it to build a new one first when recriaNobreak
     * is true, then starts it, resets the state to 2 and the shutdown marker to 1, and initialises
     * the Agenda. Construction calls it with false; conecta and getMedidoresEstadoBean call it
     * with true when a fresh nobreak is needed. Because it resets the state to 2, conecta sets
     * estado to 1 only after this returns.
     */
    private void inicia(boolean recriaNobreak) {
        if (recriaNobreak) {
            SMSysFactory.getInstancia().createNobreak();
        }

        nobreak = SMSysFactory.getInstancia().getGeneratedNobreak();
        LOGGER.debug("obteve o nobreak: [" + (nobreak != null) + "]");//$NON-NLS-1$
        nobreak.start();

        estado = 2;
        shutdouwnAcionado = 1;

        // Inicializa a agenda
        Agenda.getInstancia().inicializar();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the gateway manager is
     * attached after inicia, so inicia runs without it.
     */
    public synchronized static ServidorImpl getInstancia() {
        if (instancia == null) {
            instancia = new ServidorImpl();
            instancia.inicia(false);
            instancia.gateway = new GatewayManager();
        }
        return instancia;
    }

    // inicia a Thread da classe servidor
    synchronized void iniciaThreadServidor() {
        // Each call wraps the singleton in a new Thread that executes run(); the thread is started
        // only while emExecucao is still true, so after paraThreadServidor it never starts.
        threadServidor = new Thread(instancia);
        LOGGER.debug("mandei servidor iniciar run."); //$NON-NLS-1$

        if (!threadServidor.isAlive() && emExecucao) {
            threadServidor.start();
        }
    }

    // interrompe a Thread da classe servidor
    synchronized void paraThreadServidor() {

        LOGGER.debug("Inicio ThreadServidor");

        // desconecta runs first, and emExecucao is cleared in finally so that the polling loop
        // ends even when disconnecting throws.
        try {
            LOGGER.debug("Chamou o Servidor::desconecta.");
            desconecta();
        } catch (Exception e1) {
            LOGGER.error("Desconecta - Exception.", e1);
        } finally {
            emExecucao = false;
        }

        // The interrupt wakes run() from its sleep; run() logs the resulting InterruptedException,
        // sees emExecucao false and exits the loop.
        try {
            LOGGER.debug("Interrompe a thread que gerencia o servidor.");
            threadServidor.interrupt();
        } catch (SecurityException ex) {
            LOGGER.error("SecurityException.", ex);
        } catch (Exception ex) {
            LOGGER.error("Exception.", ex);
        }
    }

    /**
     * Delegates to the current nobreak and therefore requires it to be non-null.
     */
    @Override
    public TesteAutonomia getTesteAutonomia() throws Exception {
        return nobreak.testeAutonomiaGetInstancia();
    }

    // Agendar tarefas
    @Override
    public void agendaTarefa(TarefaBean btarefa) throws Exception {
        LOGGER.debug("BEAN TAREFA: [" + btarefa + "]");//$NON-NLS-1$
        Agenda.getInstancia().addTarefa(btarefa);
    }

    /**
     * Same as agendaTarefa but returns the Tarefa that the Agenda created.
     */
    @Override
    public Tarefa agendaTarefaComRetorno(TarefaBean btarefa) throws Exception {
        LOGGER.debug("BEAN TAREFA: [" + btarefa + "]");//$NON-NLS-1$
        return Agenda.getInstancia().addTarefaComRetorno(btarefa);
    }

    /**
     * Hands the task straight to Agenda.executa instead of adding it to the schedule.
     */
    @Override
    public void executarTarefa(TarefaBean tarefa) throws Exception {
        Agenda.getInstancia().executa(tarefa);
    }

    @Override
    public ArrayList<MensagemBroadcastBean> getListaMensagemBroadcast() {
        return listaMensagemBroadcast;
    }

    /**
     * Builds one string from a copy of the broadcast list so that additions made meanwhile do not
     * disturb the iteration. Each description is followed by the two characters backslash and n
     * rather than a line break, so descriptions A and B give A\nB\n with literal backslashes. Any
     * exception appends an error text to what was already built instead of propagating.
     */
    @Override
    public String getTextoMensagem() throws Exception {
        StringBuffer mensagem = new StringBuffer();
        StringBuffer temp = new StringBuffer();
        try {
            ArrayList<MensagemBroadcastBean> lista = (ArrayList<MensagemBroadcastBean>) getListaMensagemBroadcast().clone();
            for (Iterator<MensagemBroadcastBean> it = lista.iterator(); it.hasNext();) {
                MensagemBroadcastBean mensagemBroadcast = it.next();
                temp = new StringBuffer();
                temp.append(mensagemBroadcast.getDescricao());
                temp.append("\\n");
                mensagem.append(temp);
            }
        } catch (Exception ex) {
            mensagem.append("Erro em getTextoMensagem");
        }
        return mensagem.toString();
    }

    /**
     * Appends at the end; duplicates are kept.
     */
    @Override
    public void addMensagemBroadcast(MensagemBroadcastBean mensagem) {
        listaMensagemBroadcast.add(mensagem);
    }

    // Cronometro

    public Cronometro getCronometroShutdown() throws Exception {
        // Without a stored stopwatch, every call returns a new Cronometro that is not kept, so
        // changes to it are lost unless it is passed to setCronometroShutdown.
        if (cronometroShutdown == null) {
            return (new Cronometro());
        } else {
            return cronometroShutdown;
        }
    }

    public void setCronometroShutdown(Cronometro cronometroShutdown) {
        this.cronometroShutdown = cronometroShutdown;
    }

    /**
     * Shuts down only the operating system and sends nothing to the UPS.
     */
    @Override
    public void desligaSO() throws Exception {
        LOGGER.debug("ShutDown somente SO");
        ComandosSO.getInstancia().desligar();
    }

    /**
     * Hibernates the operating system only; the UPS is not touched.
     */
    @Override
    public void hibernaSO() {
        LOGGER.debug("Hiberna SO");
        ComandosSO.getInstancia().hibernar();
    }

    /**
     * desliga and desligamentoForcado differ only in the force flag passed to newDesliga.
     */
    @Override
    public void desliga() throws Exception {
        newDesliga(false);
    }

    @Override
    public void desligamentoForcado() throws Exception {
        newDesliga(true);
    }

    /**
     * With force, the UPS is marked and told to shut down with a fixed 100 and no restore,
     * whatever the configuration says. Without force, the UPS is scheduled only when UPS shutdown
     * is enabled in Configuracoes, using the configured sequence time and 9999 as the restore
     * argument. Afterwards the data recorder is stopped and the OS shutdown is issued; an
     * exception from the UPS calls propagates and skips both.
     */
    private void newDesliga(boolean force) throws Exception {
        LOGGER.debug("CHAMOU DESLIGA (S.O e UPS)."); //$NON-NLS-1$
        Configuracoes configuracoes = SPersistencia.getInstancia().getConfiguracoes();

        if (force) {
            LOGGER.debug("Desliga o No-Break SEM RESTORE em: [100s]"); //$NON-NLS-1$
            nobreak.shutdownAcionado();
            nobreak.shutdown(100);
            LOGGER.debug("Inicio do processo de shutdown..."); //$NON-NLS-1$
        } else if (configuracoes.isShutdownHabilitadoUps()) {

            int contador = configuracoes.getTempoSequenciaShutdown();
            LOGGER.debug("Desliga o No-Break em: [" + contador + "]"); //$NON-NLS-1$ //$NON-NLS-2$

            nobreak.shutdownAcionado();
            nobreak.shutdownRestore(contador, 9999);
            LOGGER.debug("Inicio do processo de shutdown (com restore)..."); //$NON-NLS-1$
        }

        fechaServidor();
        LOGGER.debug("Realiza o shutdown."); //$NON-NLS-1$
        ComandosSO.getInstancia().desligar();
    }

    /**
     * Always schedules the UPS with restore, using the configured sequence time and the caller's
     * religa value, without checking whether UPS shutdown is enabled, then stops recording and
     * shuts down the OS.
     */
    public void desliga(int religa) throws Exception {
        nobreak.shutdownAcionado();

        int contador = SPersistencia.getInstancia().getConfiguracoes().getTempoSequenciaShutdown();
        nobreak.shutdownRestore(contador, religa);

        fechaServidor();
        ComandosSO.getInstancia().desligar();
    }

    /**
     * Full shutdown that runs once: it sets shutdouwnAcionado to 2, schedules the UPS when
     * enabled, stops the recorder and shuts down the OS. Unlike newDesliga, it does not call
     * nobreak.shutdownAcionado and uses shutdown without restore.
     */
    @Override
    public void desligaTudo() throws Exception {
        if (!shutdownAtivado) {
            LOGGER.debug("CHAMOU DESLIGA TUDO");
            Configuracoes configuracoes = SPersistencia.getInstancia().getConfiguracoes();

            shutdouwnAcionado = 2;

            LOGGER.debug("Inicio do processo de shutdown..."); //$NON-NLS-1$
            if (configuracoes.isShutdownHabilitadoUps()) {
                int contador = configuracoes.getTempoSequenciaShutdown();
                // Caps the delay, so a configured 1500 becomes 1000 while 600 passes unchanged.
                if (contador > 1000) {
                    contador = 1000;
                }

                LOGGER.debug("Desliga o No-Break em: [" + contador + "]"); //$NON-NLS-1$ //$NON-NLS-2$
                // O tempo de desligamento e limitado a 1000s
                nobreak.shutdown(contador);
            }

            LOGGER.debug("Fechando o Servidor...");
            fechaServidor();
            LOGGER.debug("Realizando o shutdown..."); //$NON-NLS-1$
            ComandosSO.getInstancia().desligar();

            shutdownAtivado = true;
        } else {
            LOGGER.debug("O Shutdown ja foi acionado");
        }
    }

    @Override
    public void salvarProp(String newValue, String key) throws Exception {
        Util.salvarProp(newValue, key);
    }

    // Método que só é iniciado pela Thread 
    @Override
    public void run() {
        // Runs at minimum priority because it only polls. While estado is 2, each iteration calls
        // testaConexao and then sleeps for the interval from ThreadTime. Exceptions, including the
        // interrupt from paraThreadServidor, are logged and the loop continues until emExecucao is
        // false.
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
        
        while (emExecucao) {
            try {
                if (estado == 2) {
                    LOGGER.debug("Se o servidor estiver no estado nao conectado, o testaConexao() é chamado");

                    this.testaConexao();
                }
                Thread.sleep(ThreadTime.getInstancia().getThreadServidor());
            } catch (Exception ex) {
                LOGGER.error(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Metodo chamado pela thread Servidor, responsavel por tentar iniciar a
     * comunicacao efetivamente com o No-Break.
     */
    @Override
    public synchronized void testaConexao() throws Exception {
        LOGGER.debug("Inicio de testaConexao()...");
        // A missing configuration keeps the server disconnected and zeroes the meter. With a
        // configuration present, conecta is attempted only when the nobreak has no measurement
        // bean and the state is still 2, so a server that is connected or measuring is left alone.
        // Any exception reverts to state 2 and zeroes the meter.
        try {
            ConfiguracoesBean bean = SPersistencia.getInstancia().getConfiguracoesBean();

            if (bean == null) {
                LOGGER.debug("Se configuracoes==null o servidor permanece no estado nao conectado");
                // Atualiza a conexao para falso e zera a medicao
                Medidor.getInstancia().zera();
                estado = 2;
            } else {
                LOGGER.debug("Se tudo OK, chama conecta()");

                LOGGER.debug("Está sem nobreak?: [" + (nobreak == null) + "]");
                // Se medidor for vazio então não esta conectado ao nobreak
                MedidorEstadoBean medidor = (nobreak == null) ? null : nobreak.getMedidoresEstadoBean();
                LOGGER.debug("this.estado [" + estado + "]");
                // Se estiver vazio, então tenta conectar
                if ((medidor == null) && (estado == 2)) {
                    LOGGER.debug("chamou conecta()");
                    conecta();
                }
            }
        } catch (Exception e) {
            LOGGER.error("Se ocorrer excecao o servidor permanece no estado nao conectado", e);
            estado = 2;
            Medidor.getInstancia().zera();
        }
    }

    /**
     * Only stops the data recorder; if registroDado is null or the call throws, the exception is
     * logged and the method returns normally, so the shutdown paths that call it go on to the OS
     * shutdown.
     */
    @Override
    public void fechaServidor() {
        try {
            registroDado.setRodando(false);
        } catch (Exception ex) {
            LOGGER.error(ex);
        }

    }

    /**
     * Reverts what confirmaConexao and iniciaThreads set up: state 2, zeroed meter, alert manager
     * informed, conexaoOk false, nobreak inactive, observers notified, recorder stopped and
     * released, broadcast stopped, threads flag cleared so the next confirmation restarts them,
     * and the Agenda clock thread interrupted. A failure to inform the alert manager is logged and
     * does not stop the later steps, which need a non-null nobreak.
     */
    @Override
    public void desconecta() throws Exception {
        LOGGER.debug("Desconecta Nobreak");
        estado = 2;
        Medidor.getInstancia().zera();

        LOGGER.debug("desconecta()Informa shutdown ao A24h");
        try {
            //Informar Gateway que o servidor local esta desligado
            informarShutDownAlerta();
        } catch (Exception ex) {
            LOGGER.error("erro ao tentar informar shutdown ao A24h: [" + ex.getMessage() + "]", ex);
        }

        conexaoOk = false;
        nobreak.setAtivo(false);

        setChanged();
        notifyObservers(this);
        
        try {
            if (registroDado != null) {
                registroDado.setRodando(false);
                registroDado = null;
                LOGGER.debug("Parei registro de dados.");
            }
        } catch (Exception ex) {
            LOGGER.error("Erro ao parar o registro de dados.");
        }
        nobreak.pararBroadcast();

        threads = false;

        //Interrompe Relogio Agenda
        Agenda.getInstancia().relogio.interrupt();

        LOGGER.debug("Fim do método desconecta!");
    }

    /**
     * Rebuilds the nobreak through inicia(true) only when there is none or it is not alive or not
     * active; otherwise the existing one is kept. Because inicia resets the state to 2, estado is
     * set to 1 only after it returns; if inicia throws, the error is logged and the state stays 2.
     */
    private void conecta() {
        try {
            LOGGER.debug("O nobreak está vivo? ["+ (nobreak != null && nobreak.isAlive() && nobreak.isAtivo()) +"]");
            if (nobreak == null || !nobreak.isAlive() || !nobreak.isAtivo()) {
                nobreak = null;
                LOGGER.debug("Versão: [" + Constantes.getPVVersao() + "]");//$NON-NLS-1$
                LOGGER.debug("Inicio de conecta()");//$NON-NLS-1$
                LOGGER.debug("Verifica o Nobreak...");//$NON-NLS-1$
                inicia(true);
                LOGGER.debug("Inicia o thread de Nobreak");//$NON-NLS-1$

            }

            LOGGER.debug("Atualiza o estado do servidor para conectado");
            estado = 1;
        } catch (Exception ex) {
            LOGGER.error("Erro ao tentar conectar.", ex);
        }
    }

    /**
     * Sets the state to 1 on every call, but starts threads and notifies observers only when the
     * connection goes from unconfirmed to confirmed, so repeated calls do not restart anything.
     */
    public void confirmaConexao() {
        estado = 1;
        if (!conexaoOk) {
            conexaoOk = true;
            iniciaThreads();

            setChanged();
            notifyObservers(this);
        }
    }

    //Inicializa Threads necessarias para a monitoracao do No-Break
    private void iniciaThreads() {
        // Se os threads ainda não estiverem rodando, então "acorda-os"
        if (threads == false) {
            // Recorder, broadcast and alert manager start only while threads is false; each step
            // catches its own exception so that one failure does not stop the others.
            LOGGER.debug("Cria a instancia de Registro de Dados");
            try {
                registroDado = new RegistroLogDado(this.nobreak);
            } catch (Exception e1) {
                LOGGER.error(e1);
            }

            LOGGER.debug("Inicia o thread de Registro de Dados");

            try {
                registroDado.start();
            } catch (Exception ex) {
                LOGGER.warn("Falha no inicia do thread de Registro de Dados: [" + ex.getMessage() + "]", ex);
            }

            try {
                nobreak.startBroadcast();
                LOGGER.debug("Inicio da thread de Broadcast");
            } catch (Exception ex) {
                LOGGER.warn("Falha no inicia do thread de Broadcast: [" + ex.getMessage() + "]", ex);
            }

            try {
                LOGGER.debug("WS:Vou tentar iniciar a thread Comunicação");
                ProxyValidator proxyValidator = new ProxyValidator();

                // The proxy is validated only when enabled in the configuration, and before the
                // alert manager starts; an exception here, such as from a null configuration bean,
                // skips starting the alert manager.
                ConfiguracoesBean configuracoes = SPersistencia.getInstancia().getConfiguracoesBean();
                if (configuracoes.isHabilitadoProxy()) {
                    proxyValidator.validarProxy(configuracoes.isHabilitadoProxy(), configuracoes.isAutenticadoProxy(),
                            configuracoes.getIpProxy(), configuracoes.getPortaProxy(), configuracoes.getUserProxy(),
                            configuracoes.getPassProxy());
                }

                GerenteAlerta.getInstancia().start();
                LOGGER.debug("WS:Consegui iniciar a thread Comunicação");
            } catch (Exception ex) {
                LOGGER.error("WS:Não conseguir iniciar a thread Comunicação", ex);
            }

            // Set even when steps above failed, so failed components are not retried until
            // desconecta clears the flag.
            threads = true;
        }

        // The socket server start is attempted on every call, outside the threads guard.
        try {
            ServidorSocket.getInstancia().start();
        } catch (Exception ex) {
            LOGGER.error("Error: [" + ex.getMessage() + "]", ex);
        }
    }

    @Override
    public void gravaConfiguracoes(ConfiguracoesBean bean) throws Exception {
        SPersistencia.getInstancia().gravaConfiguracao(bean);
    }

    /**
     * Validates with a new ProxyValidator and the given values, independent of the stored
     * configuration.
     */
    @Override
    public boolean validarProxy(boolean habilitado, boolean autenticado, String proxy, String porta, String login, String senha) throws Exception {
        ProxyValidator proxyValidator = new ProxyValidator();
        return proxyValidator.validarProxy(habilitado, autenticado, proxy, porta, login, senha);
    }

    /**
     * The port text goes into PropriedadeWebServer; getPortaHTTP returns its toString form.
     */
    @Override
    public void alterarPortaHTTP(String portaHttp) {
        PropriedadeWebServer.HTTPPORT.setValue(portaHttp);
    }

    @Override
    public String getPortaHTTP() {
        return PropriedadeWebServer.HTTPPORT.toString();
    }

    @Override
    public void alterarPortaHTTPS(String portaHttps) {
        PropriedadeWebServer.HTTPSPORT.setValue(portaHttps);
    }

    @Override
    public String getPortaHTTPS() {
        return PropriedadeWebServer.HTTPSPORT.toString();
    }

    /**
     * Returns the live characteristics only when they exist and the state is not 2; otherwise it
     * returns the nobreak's default bean.
     */
    @Override
    public CaracteristicasBean getCaracteristicasBean() throws Exception {
        CaracteristicasBean caracteristicasBean = nobreak.getCaracteristicasBean();
        if ((caracteristicasBean != null) && (estado != 2)) {
            return caracteristicasBean;
        } else {
            return nobreak.getCaracteristicasDefault();
        }
    }

    /**
     * Live measurements need conexaoOk as well as state 1, a stricter rule than the other getters
     * use. A missing nobreak is first rebuilt through inicia(true), which resets the state to 2,
     * so that call returns the defaults.
     */
    @Override
    public MedidorEstadoBean getMedidoresEstadoBean() throws Exception {
        if (nobreak == null) {
            inicia(true);
        }

        MedidorEstadoBean medidoresEstadoBean = nobreak.getMedidoresEstadoBean();
        if ((medidoresEstadoBean != null) && conexaoOk && estado == 1) {
            return medidoresEstadoBean;
        } else {
            return nobreak.getMedidoresEstadoDefault();
        }
    }

    /**
     * Same rule as getCaracteristicasBean: live data unless missing or in state 2.
     */
    @Override
    public InformacoesBean getInformacoesBean() throws Exception {
        InformacoesBean informacoesBean = nobreak.getInformacoesBean();
        if ((informacoesBean != null) && (estado != 2)) {
            return informacoesBean;
        } else {
            return nobreak.getInformacoesDefault();
        }
    }

    @Override
    public MensagemBean getMensagemBean(int tipo) throws Exception {
        return SPersistencia.getInstancia().getMensagemBean(tipo);
    }

    @Override
    public void gravaMensagens(MensagemBean bm) throws Exception {
        SPersistencia.getInstancia().gravaMensagens(bm);
    }

    /**
     * Builds a MensagemBean from the three values and stores it through the bean overload.
     */
    @Override
    public void gravaMensagens(int tipo, String descricao, String emailDestinatario) throws Exception {
        MensagemBean mensagem = new MensagemBean();
        mensagem.setTipo(tipo);
        mensagem.setDescricao(descricao);
        mensagem.setEmailDestinatario(emailDestinatario);

        gravaMensagens(mensagem);
    }

    @Override
    public ConfiguracoesBean getConfiguracoesBean() throws Exception {
        return SPersistencia.getInstancia().getConfiguracoesBean();
    }

    /**
     * Reports 1 only when the connection is both confirmed and in state 1; after conecta but
     * before confirmaConexao it still reads as 2.
     */
    @Override
    public int getEstado() {
        if ((conexaoOk == true) && (estado == 1)) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Test, battery, shutdown and beep commands go through DisparoEventos, not through the nobreak
     * directly.
     */
    @Override
    public void cancelaTeste() throws Exception {
        DisparoEventos.getInstancia().cancelaTeste();
    }

    @Override
    public void testa(int tempo) throws Exception {
        DisparoEventos.getInstancia().testa(tempo);
    }

    @Override
    public void testaBateria() throws Exception {
        DisparoEventos.getInstancia().testaBateria();
    }

    @Override
    public void shutdown(int tempo) throws Exception {
        DisparoEventos.getInstancia().shutdown(tempo);
    }

    @Override
    public void mudaBeep() throws Exception {
        DisparoEventos.getInstancia().mudaBeep();
    }

    @Override
    public List<TarefaBean> getListaTarefas() throws Exception {
        return Agenda.getInstancia().listaTarefas();
    }

    /**
     * Requires a non-null nobreak.
     */
    @Override
    public String getTempoRestanteShutdown() throws Exception {
        String tempo = nobreak.tempoShutdown();
        return tempo;
    }

    /**
     * Reads the recorder's data; when that throws, including when no recorder exists, the ordered
     * list from persistence is returned instead. A null result from the recorder also ends in the
     * fallback, because lista.size() throws.
     */
    @Override
    public List<Dado> getListaGravacoes() throws Exception {
        List<Dado> lista = null;
        try {
            lista = registroDado.getDados();
            LOGGER.debug("Tamanho da lista de dados: [" + lista.size() + "]");
        } catch (Exception ex) {
            LOGGER.error("Error: [" + ex.getMessage() + "]", ex);
            lista = SPersistencia.getInstancia().getListaDadosOrdenados();
        }
        return lista;
    }

    /**
     * A blank date or hour returns the unfiltered list. Otherwise a record is kept when getDataDia
     * equals data exactly and the text of getDataHora before its first colon equals hora; for
     * example, 14:35:10 matches hora 14 but not 2 or 14:35. Matches are sorted by natural order,
     * and an error is logged and returns what was collected so far.
     */
    @Override
    public List<Dado> getListaGravacoes(String data, String hora) throws Exception {
        if (data == null || data.isEmpty() || hora == null || hora.isEmpty()) {
            return getListaGravacoes();
        }
        List<Dado> n = new ArrayList<>();
        try {
            List<Dado> dados = getListaGravacoes();
            if (dados != null && !dados.isEmpty()) {
                Iterator<Dado> ito = dados.iterator();
                while (ito.hasNext()) {
                    Dado d = ito.next();
                    String dataDado = d.getDataDia();
                    String horaDado = d.getDataHora().split(":")[0];
                    if (dataDado.equals(data) && horaDado.equals(hora)) {
                        n.add(d);
                    }
                }
                Collections.sort(n);
            }
        } catch (Exception ex) {
            LOGGER.error("Error: [" + ex.getMessage() + "]", ex);
        }
        return n;
    }

    @Override
    public List<UsuarioMobile> getListaUsuarioMobile() throws Exception {
        return SPersistencia.getInstancia().getListaUsuarioMobile();
    }

    @Override
    public UsuarioMobile getUsuarioMobile(String nome) throws Exception {
        return SPersistencia.getInstancia().getUsuarioMobile(nome);
    }
    
    @Override
    public UsuarioMobile getUsuarioMobilePorAuthToken(String authToken) {
        return SPersistencia.getInstancia().getUsuarioMobilePorAuthToken(authToken);
    }

    @Override
    public UsuarioMobile getUsuarioMobileByToken(String token) throws Exception {
        return SPersistencia.getInstancia().getUsuarioMobileByToken(token);
    }

    /**
     * Same fallback as getListaGravacoes but without logging; a null result from the recorder is
     * returned as is.
     */
    @Override
    public List<DadoTrifasico> getListaGravacoesTrifasico() throws Exception {
        List<DadoTrifasico> lista = null;
        try {
            lista = registroDado.getDadosTrifasico();
        } catch (Exception e) {
            lista = SPersistencia.getInstancia().getListaDadosOrdenadosTrifasico();
        }
        return lista;
    }

    /**
     * Same filtering rule as the single-phase overload, applied to three-phase records.
     */
    @Override
    public List<DadoTrifasico> getListaGravacoesTrifasico(String data, String hora) throws Exception {
        if (data == null || data.isEmpty() || hora == null || hora.isEmpty()) {
            return getListaGravacoesTrifasico();
        }
        List<DadoTrifasico> n = new ArrayList<>();
        try {
            List<DadoTrifasico> dados = getListaGravacoesTrifasico();
            if (dados != null && !dados.isEmpty()) {
                Iterator<DadoTrifasico> ito = dados.iterator();
                while (ito.hasNext()) {
                    DadoTrifasico d = ito.next();
                    String dataDado = d.getDataDia();
                    String horaDado = d.getDataHora().split(":")[0];
                    if (dataDado.equals(data) && horaDado.equals(hora)) {
                        n.add(d);
                    }
                }
                Collections.sort(n);
            }
        } catch (Exception ex) {
            LOGGER.error("Error: [" + ex.getMessage() + "]", ex);
        }
        return n;
    }

    @Override
    public List<TesteAutonomiaBean> getListaTestesAutonomia() throws Exception {
        return SPersistencia.getInstancia().getListaTesteAutonomiaBeanOrdenados();
    }

    @Override
    public List<EventoBean> getListaDisparos() throws Exception {
        return SPersistencia.getInstancia().getListaEventoBeanOrdenados();
    }

    @Override
    public List<LogShutdownBean> getLogProcesso() throws Exception {
        return Util.getLogProcesso();
    }

    @Override
    public Tarefa getTarefa(Integer id) throws Exception {
        return Agenda.getInstancia().getTarefa(id);
    }

    @Override
    public void removeTarefa(Integer id) throws Exception {
        Agenda.getInstancia().removeTarefa(id);
    }

    @Override
    public HashMap<Integer, TarefaBean> getMapTarefas() throws Exception {
        return Agenda.getInstancia().getListaTarefas();
    }

    /**
     * Returns the socket server's own client set.
     */
    @Override
    public HashSet<Bmaquina> getListaClientes() {
        return ServidorSocket.getInstancia().getLstClientes();
    }

    @Override
    public boolean gravaUsuarioMobile(UsuarioMobile usuMobile) throws Exception {
        return SPersistencia.getInstancia().gravaUsuarioMobile(usuMobile);
    }

    @Override
    public HashMap<Integer, Mensagem> getMensagens() throws Exception {
        return SPersistencia.getInstancia().getMensagens();
    }

    @Override
    public void removerTodosDados() {
        SPersistencia.getInstancia().removerTodosDados();
    }

    @Override
    public void removerUmDado(Dado d) {
        SPersistencia.getInstancia().removerUmDado(d);

    }

    @Override
    public void removerUmDado() {
        SPersistencia.getInstancia().removerUmDado();

    }

    @Override
    public void removerTodosEventos() {
        SPersistencia.getInstancia().removerTodosEventos();
    }

    /**
     * Returns the isAtivoWS flag of the stored configuration.
     */
    @Override
    public boolean getEstadoAlerta() throws Exception {
        return SPersistencia.getInstancia().getConfiguracoesBean().isAtivoWS();
    }

    @Override
    public boolean isConectado() {
        return GerenteAlerta.getInstancia().isConectado();
    }

    public AbstractNobreak getNobreak() {
        return nobreak;
    }

    /**
     * The three-phase meter is read only when the connection is confirmed, the state is 1 and the
     * factory reports a TRIFASICO nobreak; otherwise a new empty bean is returned.
     */
    @Override
    public MedidorEstadoTrifasicoBean getMedidoresEstadoTrifasicoBean() throws Exception {
        if ((conexaoOk == true) && (estado == 1) && (SMSysFactory.getInstancia().getTipoNobreak() == Constantes.TipoNobreak.TRIFASICO)) {
            return ((NobreakTrifasico) nobreak).getMedidorEstadoTrifasico();
        } else {
            return new MedidorEstadoTrifasicoBean();
        }
    }

    @Override
    public Constantes.TipoNobreak getTipoNobreak() {
        return SMSysFactory.getInstancia().getTipoNobreak();
    }

    /**
     * Requires the current nobreak to be a NobreakTrifasico; no type check is made, so any other
     * type throws ClassCastException.
     */
    @Override
    public void gerarDumpLog(int inicio, int fim) throws Exception {
        ((NobreakTrifasico) nobreak).gerarDumplog(inicio, fim);
    }

    /**
     * Loads the dump log records through Xml.recuperaDados, passing "." and "DumpLogXml".
     */
    @Override
    public Collection listarDumplog() throws Exception {
        LOGGER.debug("ListaXML");
        Collection l = Xml.recuperaDados(".", "DumpLogXml");
        return l;
    }

    @Override
    public boolean enviarDumplog(String emailDestino) throws Exception {
        return MailManager.getInstancia().enviaArqDumpLog(emailDestino);
    }

    @Override
    public void removerTodosDadosSomenteTrifasico() throws Exception {
        SPersistencia.getInstancia().removeTodosDadosSomenteTrifasico();
    }

    @Override
    public void removerUmDadoTrifasico() throws Exception {
        SPersistencia.getInstancia().removerUmDadoTrifasico();
    }

    @Override
    public void removerUmEvento() throws Exception {
        SPersistencia.getInstancia().removeUmEvento();
    }

    /**
     * Metodos utilizados para fazer comunicacao com o App de Alerta24h
     */
    @Override
    public boolean autenticarUsuario(String usuario, String senha, boolean tentarReconexao) throws Exception {
        return GerenteAlerta.getInstancia().autenticarUsuario(usuario, senha, tentarReconexao);
    }

    @Override
    public List<Produto> getListaProdutos() throws Exception {
            return GerenteAlerta.getInstancia().getListaProdutos();
    }

    @Override
    public void desassociarProduto() throws Exception {
        GerenteAlerta.getInstancia().desassociarProduto();
    }

    /**
     * Also called by desconecta, which catches and logs its exceptions.
     */
    @Override
    public void informarShutDownAlerta() throws Exception {
            GerenteAlerta.getInstancia().informarShutDownAlerta();
    }

    @Override
    public Long getCodigoProdutoAssociado() throws Exception {
        return GerenteAlerta.getInstancia().getCodigoProdutoAssociado();
    }

    @Override
    public Produto obterProdutoAssociado() throws Exception {
            return GerenteAlerta.getInstancia().obterProdutoAssociado();
    }

    @Override
    public boolean inicializarComunicacaoAlerta(Long codigoProduto) throws Exception {
            return GerenteAlerta.getInstancia().inicializarComunicacaoAlerta(codigoProduto);
    }

    @Override
    public boolean inicializarComunicacaoAlerta(Long codigoProduto, boolean enviarAmbiente) throws Exception {
            return GerenteAlerta.getInstancia().inicializarComunicacaoAlerta(codigoProduto, enviarAmbiente);
    }

    @Override
    public boolean produtoAssociado() throws Exception {
            return GerenteAlerta.getInstancia().produtoAssociado();

    }

    @Override
    public boolean isUsuarioAlertaAutenticado() throws Exception {
        return GerenteAlerta.getInstancia().usuarioAutenticado();
    }

    @Override
    public void logOffUsuarioAlerta() throws Exception {
        GerenteAlerta.getInstancia().retirarAutenticacaoUsuario();
    }

    @Override
    public String getAmbienteLocal() throws Exception {
            return GerenteAlerta.getInstancia().getAmbienteLocal();
    }

    /**
     * Returns 1 until desligaTudo or setShutdouwnAcionado has run, and 2 afterwards.
     */
    public int getShutdouwnAcionado() {
        return shutdouwnAcionado;
    }

    /**
     * Takes no argument and always sets the marker to 2.
     */
    public void setShutdouwnAcionado() {
        this.shutdouwnAcionado = 2;
    }

    /**
     * Only reports the flag stored by setModoServico.
     */
    @Override
    public boolean modoServico() throws Exception {
        return this.isLikeService;
    }

    @Override
    public void setModoServico(boolean isServico) throws Exception {
        this.isLikeService = isServico;
    }

    @Override
    public void removeUsuarioMobile(String usuario) throws Exception {
        SPersistencia.getInstancia().removeUsuarioMobile(usuario);
    }

    /**
     * Issues a fresh 8-character token, stores it as both the auth token and the QR-code token
     * with one shared timestamp, and persists the user before building the code. The payload is a
     * single-quoted object holding user, deploy id, permission, the user's IP, the given port,
     * serial and tokens. It is wrapped in double quotes as the value of 'conteudo' and rendered
     * into a 200 by 200 image, and the result of getQrcode is returned.
     */
    @Override
    public String qrcodeUsuarioMobile(UsuarioMobile usuario, String serverPort) throws Exception {

        StringBuilder outerText = new StringBuilder("");        
        StringBuilder text = new StringBuilder("");        
        StringBuilder ips = new StringBuilder("");
        String authToken = randomString(8);
        Date authTokenGenerated = new Date();

        // atualiza is the same object as usuario, so the setters change the caller's instance and
        // the update below stores those values.
        UsuarioMobile atualiza = usuario;

        atualiza.setAuthToken(authToken);
        atualiza.setAuthTokenGenerated(authTokenGenerated);
        atualiza.setQrCodeToken(authToken);
        atualiza.setQrCodeTokenGenerated(authTokenGenerated);

        SPersistencia.getInstancia().atualizaUsuarioMobile(usuario);
        
        ips.append(usuario.getIp());
        
        text.append("{");
        text.append("'usuario': '"+ usuario.getUsuario()+"', ");
        text.append("'deployId': '"+ getDeployId()+"', ");
        text.append("'permissao': '"+ usuario.getPermissao()+"', ");
        text.append("'endereco': '"+ ips.toString()+"', ");
        text.append("'porta': '"+ serverPort+"', ");
        text.append("'serie': '"+ getSerial()+"', ");
        text.append("'authToken': '"+ authToken+"', ");
        // The Date is written in its default toString form.
        text.append("'authTokenGenerated': '"+ authTokenGenerated+"', ");
        text.append("'qrCodeToken': '"+ authToken+"', ");
        text.append("'qrCodeTokenGenerated': '"+ authTokenGenerated+"'");
        text.append("}");

        LOGGER.debug("Dados do QRCode gerados para o usuario: " + usuario.getUsuario());
        
        outerText.append("{");
        outerText.append("'conteudo': \""+ text.toString()+ "\"");
        outerText.append("}");

        QRCodeGenerator generator = new QRCodeGenerator();
        generator.generateQRCodeImage(outerText.toString(), 200, 200);

        return generator.getQrcode();
    }

    /**
     * Stores the user and leaves its token in place, unlike atualizaUsuarioMobile.
     */
    @Override
    public boolean atualizaUsuarioMobileCompleto(UsuarioMobile usuario) throws Exception {
        boolean atualizaUsuarioMobile = SPersistencia.getInstancia().atualizaUsuarioMobile(usuario);
        return atualizaUsuarioMobile;
    }

    /**
     * After a successful update the user's token is deleted through deleteTokenUsuarioMobile; a
     * failed update leaves the token alone.
     */
    @Override
    public boolean atualizaUsuarioMobile(UsuarioMobile usuario) throws Exception {
        boolean atualizaUsuarioMobile = SPersistencia.getInstancia().atualizaUsuarioMobile(usuario);
        if (atualizaUsuarioMobile) {
            deleteTokenUsuarioMobile(usuario.getUsuario());
        }
        return atualizaUsuarioMobile;
    }

    @Override
    public void deleteTokenUsuarioMobile(String usuario) throws Exception {
        SPersistencia.getInstancia().deleteTokenUsuarioMobile(usuario);
    }

    /**
     * Compares the password with the stored user's. When it matches and the device token sent
     * differs, ignoring case, the stored token is replaced and the result is still OK. Any
     * NullPointerException, for instance from a missing password or token, is reported as
     * USUARIO_SENHA_INVALIDO.
     */
    @Override
    public Constantes.MobileStatus verificaLoginMobile(UsuarioMobile usuarioMobile) {
        try {
            if (usuarioMobile == null){
                return Constantes.MobileStatus.USUARIO_SENHA_INVALIDO;
            }

            UsuarioMobile user = SPersistencia.getInstancia().getUsuarioMobile(usuarioMobile.getUsuario());

            if (!usuarioMobile.getSenha().equals(user.getSenha())) {
                return Constantes.MobileStatus.USUARIO_SENHA_INVALIDO;
            }

            if(!usuarioMobile.getToken().equalsIgnoreCase(user.getToken())){
                SPersistencia.getInstancia().atualizaTokenMobile(usuarioMobile.getUsuario(), usuarioMobile.getToken());
            }

            return Constantes.MobileStatus.OK;
        } catch (NullPointerException e) {
            return Constantes.MobileStatus.USUARIO_SENHA_INVALIDO;
        }
    }

    /**
     * Same flow as verificaLoginMobile, but compares the stored auth token with the one supplied
     * instead of the password.
     */
    @Override
    public Constantes.MobileStatus verificaAuthTokenMobile(UsuarioMobile usuarioMobile) {
        try {
            if (usuarioMobile == null){
                return Constantes.MobileStatus.USUARIO_SENHA_INVALIDO;
            }

            UsuarioMobile user = SPersistencia.getInstancia().getUsuarioMobile(usuarioMobile.getUsuario());

            if (!user.getAuthToken().equals(usuarioMobile.getAuthToken())) {
                return Constantes.MobileStatus.USUARIO_SENHA_INVALIDO;
            }

            if(!usuarioMobile.getToken().equalsIgnoreCase(user.getToken())){
                SPersistencia.getInstancia().atualizaTokenMobile(usuarioMobile.getUsuario(), usuarioMobile.getToken());
            }

            return Constantes.MobileStatus.OK;
        } catch (NullPointerException e) {
            return Constantes.MobileStatus.USUARIO_SENHA_INVALIDO;
        }
    }
    
    /**
     * Reads through the singleton's gateway, which getInstancia attaches right after creating the
     * instance.
     */
    @Override
    public String getDeployId() throws Exception {
        return (instancia.gateway.getDeployId());
    }
    
    /**
     * Any failure reading the configuration, including a null bean, yields an empty string instead
     * of an exception.
     */
    @Override
    public String getDeployName() throws Exception {
        try {
            String deployName = SPersistencia.getInstancia().getConfiguracoesBean().getDeployName();
            return deployName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same fallback as getDeployName: any failure gives an empty string.
     */
    @Override
    public String getSerial() throws Exception {
        try {
            return SPersistencia.getInstancia().getConfiguracoesBean().getSerial();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The gateway toggles and status below all delegate to the gateway that getInstancia created.
     */
    @Override
    public void enableGatewayRemoteConection() throws Exception {
        instancia.gateway.enableRemoteConection();
    }

    @Override
    public ProxyConsumed.GatewayConnectionStatus getRemoteConectionStatus() throws Exception {
        return instancia.gateway.getRemoteConectionStatus();
    }

    @Override
    public void disableGatewayRemoteConection() throws Exception {
        instancia.gateway.disableRemoteConection();
    }

    @Override
    public boolean isEnableGatewayRemoteConection() throws Exception {
        return instancia.gateway.isEnableRemoteConection();
    }
    
    /**
     * Decides by token match and by age in whole minutes against the configured expiry. With an
     * expiry of 30, a matching token generated 10 minutes ago gives OK and one generated 45
     * minutes ago gives TOKEN_EXPIRADO. A user whose token differs is TOKEN_EXPIRADO when at least
     * 30 minutes old and TOKEN_INVALIDO otherwise, as is an unknown token; the status text is
     * returned, not the enum.
     */
    @Override
    public String verificaTokenMobile(String token) throws Exception {
        UsuarioMobile usuarioMobile = SPersistencia.getInstancia().getUsuarioMobileByToken(token);
        if (usuarioMobile != null && usuarioMobile.getToken().equals(token)) {
            if (ChronoUnit.MINUTES.between(usuarioMobile.getTokenGenerated(), LocalDateTime.now()) < br.com.fenrania.powerview.beans.Util.obterTempoExpiracaoToken()) {
                return Constantes.MobileStatus.OK.getStatus();
            } else {
                return Constantes.MobileStatus.TOKEN_EXPIRADO.getStatus();
            }
        } else if (usuarioMobile != null && ChronoUnit.MINUTES.between(usuarioMobile.getTokenGenerated(), LocalDateTime.now()) >= br.com.fenrania.powerview.beans.Util.obterTempoExpiracaoToken()) {
            return Constantes.MobileStatus.TOKEN_EXPIRADO.getStatus();
        } else {
            return Constantes.MobileStatus.TOKEN_INVALIDO.getStatus();
        }
    }

    
    @Override
    public void atualizaUsuarioDevice(String usuario, String soDevice, String idDevice) throws Exception {
        SPersistencia.getInstancia().atualizaUsuarioDevice(usuario, soDevice, idDevice);
    }

    /**
     * Records today's date, formatted dd/MM/yyyy in the default time zone, in the low-battery
     * table and returns the persistence result.
     */
    @Override
    public boolean verificaTabelaBateriaBaixa() throws Exception {
        LOGGER.debug("INSERIR TABELA BATERIA BAIXA");
        Calendar data = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date d = data.getTime();

        DataBateriaBaixa dbb = new DataBateriaBaixa();

        dbb.setDataOcorrido(dateFormat.format(d));

        return SPersistencia.getInstancia().inserirTabelaBateriaBaixa(dbb);
    }
    
    @Override
    public void inserirListNotificacao(Notificacao bn) throws Exception{
        SPersistencia.getInstancia().inserirNotificacao(bn);
    }
    
    @Override
    public void confirmarNotificacao(int idNotificacao, String idDevice) throws Exception {
        SPersistencia.getInstancia().confirmarNotificacao(idNotificacao, idDevice);
    }

    @Override
    public void reenviarNotificacoes(UsuarioMobile usuario) throws Exception {
        SPersistencia.getInstancia().reenviarNotificacoes(usuario);
    }
    
    /**
     * qtdMax is passed unchanged to returnNotificacao.
     */
    @Override
    public  List<Notificacao> getListNotificacao(int qtdMax) throws Exception{
    	return SPersistencia.getInstancia().returnNotificacao(qtdMax);
    }
    
    @Override
    public NotificacaoUpsOKBean getNotificacaoUpsOk() throws Exception {
    	return SPersistencia.getInstancia().getNotificacaoUpsOk();
    }
    
    @Override
    public void setNotificacaoUpsOk(NotificacaoUpsOKBean bean) throws Exception {
    	SPersistencia.getInstancia().gravaNotificacaoUPSOk(bean);
    }
    
    // Gera uma sequencia alfanumerica (0-9, A-Z, a-z) do tamanho informado
    private String randomString(int tamanho) {
        // Draws code points from 48 to 122 inclusive and discards the gaps, keeping 48-57 (0-9),
        // 65-90 (A-Z) and 97-122 (a-z) until tamanho characters are collected; for example, a draw
        // of 60 is skipped and 65 becomes A. The stream is unbounded and ends only through limit,
        // so a tamanho of zero yields an empty string.
        int leftLimit = 48;
        int rightLimit = 122;
        SecureRandom random = new SecureRandom();

        StringBuilder buffer = random.ints(leftLimit, rightLimit + 1)
                .filter(i -> (i <= 57 || i >= 65) && (i <= 90 || i >= 97))
                .limit(tamanho)
                .collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append);

        return buffer.toString();
    }

    @Override
    public EmailMensagemBean getEmailMensagemBean() throws Exception {
        return SPersistencia.getInstancia().getEmailMensagemBean();
    }

    @Override
    public void gravarEmailMensagem(EmailMensagem emailMensagem) throws Exception {
        SPersistencia.getInstancia().gravarEmailMensagem(emailMensagem);
    }

    @Override
    public void deleteEmailMensagem(EmailMensagem emailMensagem) throws Exception {
        SPersistencia.getInstancia().deleteEmailMensagem(emailMensagem);
    }

    @Override
    public List<DadosAcessoBean> getListaDadosAcesso() throws Exception {
        return SPersistencia.getInstancia().getListaDadosAcesso();
    }

    @Override
    public void gravaDadosAcesso(DadosAcessoBean bean) throws Exception {
        SPersistencia.getInstancia().gravaDadosAcesso(bean);
    }
    
    @Override
    public UsuarioMobile getUsuarioMobilePorRefreshToken(String refreshToken) throws Exception {
        return SPersistencia.getInstancia().getUsuarioMobilePorRefreshToken(refreshToken);
    }
    
    @Override
    public AceiteTermoUsoBean getAceiteTermoUsoByVersao(String versao) throws Exception {
        return SPersistencia.getInstancia().getAceiteTermoUsoByVersao(versao);
    }
    
    @Override
    public AceitePoliticaPrivacidadeBean getAceitePoliticaPrivacidadeByVersao(String versao) throws Exception {
        return SPersistencia.getInstancia().getAceitePoliticaPrivacidadeByVersao(versao);
    }
    
    @Override
    public Boolean usuarioAceitouTermoUso(String termo) throws Exception {
        return SPersistencia.getInstancia().usuarioAceitouTermoUso(termo);
    }
    
    @Override
    public Boolean usuarioAceitouPoliticaPrivacidade(String termo) throws Exception {
        return SPersistencia.getInstancia().usuarioAceitouPoliticaPrivacidade(termo);
    }
    
    @Override
    public DadosAcessoBean getLastDadosAcessoByFilter(String navegador, String ip) throws Exception {
        return SPersistencia.getInstancia().getLastDadosAcessoByFilter(navegador, ip);
    }
    
    /**
     * Stores through the same gravaDadosAcesso call that gravaDadosAcesso uses.
     */
    @Override
    public void gravaDadosAcessoTermos(DadosAcessoBean bean) throws Exception {
        SPersistencia.getInstancia().gravaDadosAcesso(bean);
    }
    
    @Override
    public void gravaAceiteTermoUso(AceiteTermoUsoBean bean) throws Exception {
        SPersistencia.getInstancia().gravaAceiteTermoUso(bean);
    }
    
    @Override
    public void gravaAceitePoliticaPrivacidade(AceitePoliticaPrivacidadeBean bean) throws Exception {
        SPersistencia.getInstancia().gravaAceitePoliticaPrivacidade(bean);
    }

    @Override
    public Delay getDelay() throws Exception {
        return delay;
    }

    @Override
    public void atualizaDelay(Delay delay) throws Exception {
        this.delay = delay;
    }
}
