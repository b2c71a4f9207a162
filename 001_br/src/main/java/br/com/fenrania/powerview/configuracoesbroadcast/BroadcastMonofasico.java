package br.com.fenrania.powerview.configuracoesbroadcast;

import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.TesteAutonomiaBean;
import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.estadonobreak.AbstractNobreak;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.servidor.ServidorImpl;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

/**
 * Classe para tratar do broadcast para os nobreaks monofasicos
 */
public class BroadcastMonofasico extends AbstractBroadcast {
    
    private static final Logger LOGGER = Logger.getLogger(BroadcastMonofasico.class);

    public BroadcastMonofasico(AbstractNobreak abstNobreak) {
        super(abstNobreak);
        this.dformat = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
    }

    /**
     * Verifica se houve uma falha de AC
     * @throws java.lang.Exception
     */
    @Override
    public void verificaFalhaAc() throws Exception {

        super.verificaFalhaAc();

    }
    
    @Override
    protected void falhaAcDetectado(Cronometro cronometro) throws Exception {
        isShutdownAtivado = true;

        boolean shutdownHabilitado = SPersistencia.getInstancia().getConfiguracoesBean().isShutdownHabilitado();

        if (shutdownHabilitado) {
            int contador = SPersistencia.getInstancia().getConfiguracoesBean().getTempoShutdownFalhaAC();

            this.cronometro = new Cronometro(contador, true);
            this.cronometro.start();
        }

        notificaEvento(1);
    }

    /**
     * Compara o estado atual do nobreak com o anterior e trata testes, falha de AC,
     * potencia elevada, bateria baixa e restauracao de AC
     * @throws java.lang.Exception
     */
    @Override
    public void verificaStatus() throws Exception {

        // Each call compares this reading with the one kept from the previous call, so every
        // detector below fires on a transition only once.
        estadoAtual = nobreak.getMedidoresEstadoBean();

        if (estadoAtual == null) {
            return;
        }

        // On the first reading the previous state is a copy of the current one, so no transition
        // is reported for a state the UPS was already in.
        if (estadoAnterior == null) {
            estadoAnterior = new MedidorEstadoBean();
            PropertyUtils.copyProperties(estadoAnterior, estadoAtual);
        }
        //Se o nobreak fez o teste automatico após reiniciar...
        if (nobreak.testeAutonomiaGetStatus() == 2) {
            nobreak.testeAutonomiaSetStatus(0);
            return;  //ignora enviando push, pop-up, e zerando cronometro.
        }

        // Captured before the detectors run, because fimTesteAutonomia and testaAutonomia may
        // reset the UPS status during this cycle.
        testeAutonomiaNaMedicaoAtual = nobreak.testeAutonomiaGetStatus();

        //detecta o fim do teste do nobreak
        detectaNoBreakEmTeste();

        verificaFalhaUps();

        //Verifica se houve falha de AC
        detectafalhaAc();

        detectaPotenciaElevada();
        detectaPotenciaRestaurada();
        verificaFalhaAc();

        detectaBateriaBaixa();
        // Must run before detectaAcRestaurado, which is skipped below whenever the test status is
        // still nonzero.
        verificaSelfTeste(); //tratar antes de detectaAcRestaurado

        //Se o nobreak nao estiver em self test....
        if (nobreak.testeAutonomiaGetStatus() == 0) {
            detectaAcRestaurado();
            verificaRedeBateriaBaixa();
        }

        // Copying properties into the existing bean keeps estadoAnterior separate from the object
        // the UPS returns, so later changes to that object do not alter the saved reading.
        PropertyUtils.copyProperties(estadoAnterior, estadoAtual);
        testeAutonomiaNaMedicaoAnterior = testeAutonomiaNaMedicaoAtual;
    }

    /**
     * Fires once, on the cycle where the test flag drops from active to inactive; the 10-second
     * flag is checked before the user-timed flag.
     */
    private void detectaNoBreakEmTeste() throws Exception {

        //fim do teste to todos os Monofasicos
        if (estadoAnterior.isTesteAtivo() && !estadoAtual.isTesteAtivo()) {

            if (nobreak.isTeste10Segundos()) { //eh teste por 10 segundos
                nobreak.setTeste10Segundos(false);

                this.notificaEvento(22);
                new Push(Util.getMensagenListaTiposBr().get(Integer.valueOf(22))).start();

                String msgfimTeste = br.com.fenrania.powerview.util.Util.pegaMensagem(23);
                addTeste(nobreak.testeAutonomiaGetTempo(), msgfimTeste, TesteAutonomiaBean.TipoTeste.TESTE_POR_10_SEGUNDOS);

            } else if (nobreak.isTestePorTempo()) {     //eh teste definido pelo usuário
                nobreak.setTestePorTempo(false);

                this.notificaEvento(22);
                new Push(Util.getMensagenListaTiposBr().get(Integer.valueOf(22))).start();

                String msgfimTeste = br.com.fenrania.powerview.util.Util.pegaMensagem(21);
                addTeste(nobreak.testeAutonomiaGetTempo(), msgfimTeste, TesteAutonomiaBean.TipoTeste.TESTE_POR_TEMPO_DEFINIDO_PELO_USUARIO);
            }
        }
    }

    private void detectafalhaAc() throws Exception {
        // Reacts only to the switch onto battery, not to every reading while on battery.
        if (estadoAtual.isBateriaLigada() && !estadoAnterior.isBateriaLigada()) {

            if (nobreak.testeAutonomiaGetStatus() == 1) { //Self test

                try {
                    // A zero input voltage means the battery switch came from real mains loss, so
                    // the running test is cancelled; a non-numeric reading is only logged.
                    float tensaoEntrada = Float.parseFloat(estadoAtual.getTensaoEntrada());
                    if (tensaoEntrada == 0) { //CANCELA SELF TEST PORQUE ENTROU EM MODO BATERIA REAL!!
                        LOGGER.error("CANCELA TESTE porque entrou em modo bateria real!");
                        ServidorImpl.getInstancia().cancelaTeste();
                    }
                } catch (Exception ex) {
                    LOGGER.error("FALHA AC quando em Teste de bateria! [" + ex.getMessage()+"]");
                }

            } else {
                if (estadoAtual.isTesteAtivo()) {
                    try {
                        float tensaoEntrada = Float.parseFloat(estadoAtual.getTensaoEntrada());
                        if (tensaoEntrada == 0) {  //if bateria e tensão 0, cancela o teste!
                            LOGGER.error("CANCELA TESTE porque entrou em modo bateria real!");
                            ServidorImpl.getInstancia().cancelaTeste();
                        }
                    } catch (Exception ex) {
                        LOGGER.error("FALHA AC quando em Teste de bateria! [" + ex.getMessage()+"]");
                    }
                    // While a test is active the battery switch is expected, so no shutdown timer
                    // or AC-failure push is started.
                    return;
                }

                int contador = SPersistencia.getInstancia().getConfiguracoesBean().getTempoShutdownFalhaAC();

                executaFalhaAC(contador);

                // envia push de falha de AC.
                new Push(Util.getMensagenListaTiposBr().get(Integer.valueOf(1))).start();
            }
        }
    }

    /**
     * Execute an action on fail AC
     * @param contador
     * @throws Exception 
     */
    @Override
    protected void executaFalhaAC(int contador) throws Exception {
        // Set even when shutdown is disabled, so iniciaDesligamento still clears it when AC
        // returns.
        isShutdownAtivado = true;
        boolean shutdownHabilitado = SPersistencia.getInstancia().getConfiguracoesBean().isShutdownHabilitado();
        if (shutdownHabilitado) {
            cronometro = new Cronometro(contador, true);
            cronometro.start();
        }

        this.notificaEvento(1);
    }

    private void verificaSelfTeste() throws Exception {
        //Trata o fim do teste
        if ((nobreak.testeAutonomiaGetStatus() == 1
                || testeAutonomiaNaMedicaoAtual == 1)
                && ((estadoAnterior.isTesteAtivo() && !estadoAtual.isTesteAtivo())
                || estadoAtual.isBateriaBaixa())) {

            super.fimTesteAutonomia();

        }
    }

    /**
     * Verifica se a bateria está baixa
     * @throws java.lang.Exception
     */
    private void detectaBateriaBaixa() throws Exception {

        // Only the rising edge of low battery while running on battery triggers this.
        if (estadoAtual.isBateriaLigada() && (estadoAtual.isBateriaBaixa() && !estadoAnterior.isBateriaBaixa())) {
            LOGGER.error("DETECTOU BATERIA BAIXA!!!!");

            if (nobreak.testeAutonomiaGetStatus() == 1) {
                super.fimTesteAutonomia();
            } else {
                if (estadoAtual.isTesteAtivo()) {
                    super.interromperTeste();
                } else { //bateria baixa real.. notifica!
                    LOGGER.error("BATERIA BAIXA REAL!!!!");
                    HashMap<Integer, String> mensagenListaTiposBr = Util.getMensagenListaTiposBr();

                    if (tempoFalhaACCurto()) { //Bateria Baixa Recobrindo Nobreak
                        new Push(mensagenListaTiposBr.get(Integer.valueOf(15))).start();
                    } else { //Bateria Baixa Sem Recobrir Nobreak
                        new Push(mensagenListaTiposBr.get(Integer.valueOf(2))).start();
                    }
                    //verifica se tem algum dispositivo conectado na aba teste de autonomia realizando o teste bateria baixa
                    if (ServidorImpl.getInstancia().verificaTabelaBateriaBaixa()) { //Empresas Conectadas
                        // Spaces this push one second after the low-battery push.
                        Thread.sleep(1000);
                        new Push(mensagenListaTiposBr.get(Integer.valueOf(12))).start();
                    }

                    LOGGER.error("ACIONA SHUTDOWN!!!!");
                    // Shutdown is not triggered while a test is active.
                    if (!estadoAtual.isTesteAtivo()){
                        super.acionaSuhtdown();
                    }
                }
            }

        } //Fim bateria baixa

    }

    @Override
    protected void detectaAcRestaurado() throws Exception {
        super.detectaAcRestaurado();
    }
    
    /**
     * Verifica se o nobreak está no próprio estado de teste
     * @return boolean - objeto indicando se o nobreak está realizando um teste de autonomia
     * @exception Exception excessão genérica
     */
    @Override
    protected boolean testaAutonomia() throws Exception {
        //Se nobreak estiver em self test
        if (nobreak.testeAutonomiaGetStatus() == 1 || testeAutonomiaNaMedicaoAtual == 1) {
            //se tem shutdown em andamento, cancela e reseta o teste.
            if (cronometro != null) {
                cronometro.setChave(false);
            }
            isShutdownAtivado = false;
            cronometro = new Cronometro();
            nobreak.testeAutonomiaSetStatus(0);
            nobreak.testeAutonomiaSetNull();
            return false;
        }
        else if (testeAutonomiaNaMedicaoAnterior == 1) { //Trata o inicio do teste
            return false;
        }
        return true;
    }
    
    /**
     * Inicia o desligamento
     * @throws Exception
     */
    @Override
    protected void iniciaDesligamento() throws Exception {
        // The countdown is stopped only if one was created, which happens only when shutdown is
        // enabled.
        if (isShutdownAtivado) {
            if (SPersistencia.getInstancia().getConfiguracoesBean().isShutdownHabilitado()) {
                cronometro.setChave(false);
                cronometro = new Cronometro();
            }
            isShutdownAtivado = false;
        }
    }
}
