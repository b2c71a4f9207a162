package br.com.fenrania.powerview.configuracoesbroadcast;

import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoTrifasicoBean;
import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.estadonobreak.AbstractNobreak;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.servidor.ServidorImpl;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

/**
 * Classe para tratar do broadcast para os nobreaks Trifasicos
 *
 */
public class BroadcastTrifasico extends AbstractBroadcast {

    private static final Logger LOGGER = Logger.getLogger(BroadcastTrifasico.class);

    public BroadcastTrifasico(AbstractNobreak nobreak) {
        super(nobreak);
        this.dformat = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
    }

    /**
     * Verifica se houve uma falha de AC
     *
     * @throws java.lang.Exception
     */
    @Override
    public void verificaFalhaAc() throws Exception {

        super.verificaFalhaAc();

    }

    @Override
    protected void falhaAcDetectado(Cronometro cronometro) throws Exception {
        // Unlike the single-phase version, the countdown starts whether or not shutdown is
        // enabled.
        int contador = SPersistencia.getInstancia().getConfiguracoesBean().getTempoShutdownFalhaAC();
        isShutdownAtivado = true;
        this.cronometro = new Cronometro(contador, true);
        this.cronometro.start();

        notificaEvento(1);
    }

    /**
     * Compara o estado atual do nobreak com o anterior e trata falha de AC,
     * potencia elevada, bateria baixa e restauracao de AC
     *
     * @throws java.lang.Exception
     */
    @Override
    public void verificaStatus() throws Exception {

        // Same cycle as the single-phase class, without the test-end and self-test steps, and
        // without keeping the previous test status.
        estadoAtual = nobreak.getMedidoresEstadoBean();
        if (estadoAtual == null) {
            return;
        }

        if (estadoAnterior == null) {
            estadoAnterior = new MedidorEstadoBean();
            PropertyUtils.copyProperties(estadoAnterior, estadoAtual);
        }

        MedidorEstadoTrifasicoBean estadoTri = nobreak.getMedidoresEstadoTriBean();
        // The three-phase previous state is seeded only once, on the first non-null three-phase
        // reading.
        if (estadoTri != null && estadoTriAnterior == null) {
            estadoTriAnterior = new MedidorEstadoTrifasicoBean();
            PropertyUtils.copyProperties(estadoTriAnterior, estadoTri);
        }
        //Se o nobreak fez o teste automatico após reiniciar...
        if (nobreak.testeAutonomiaGetStatus() == 2) {
            nobreak.testeAutonomiaSetStatus(0);
            return;  //ignora enviando push, pop-up, e zerando cronometro.
        }

        testeAutonomiaNaMedicaoAtual = nobreak.testeAutonomiaGetStatus();

        verificaFalhaUps();

        //Verifica se houve falha de AC
        detectafalhaAc();

        detectaPotenciaElevada();
        detectaPotenciaRestaurada();
        verificaFalhaAc();

        detectaBateriaBaixa();

        //Se o nobreak nao estiver em self test....
        if (nobreak.testeAutonomiaGetStatus() == 0) {
            detectaAcRestaurado();
            verificaRedeBateriaBaixa();
        }

        PropertyUtils.copyProperties(estadoAnterior, estadoAtual);

    }

    private void detectafalhaAc() throws Exception {
        if (estadoAtual.isBateriaLigada() && !estadoAnterior.isBateriaLigada()) {

            // Outside self test the shutdown countdown starts, even if a test has just been
            // cancelled for zero input voltage.
            if (nobreak.testeAutonomiaGetStatus() != 1) { //Fora de self test
                if (estadoAtual.isTesteAtivo() && !estadoAnterior.isTesteAtivo()) {
                    try {
                        float tensaoEntrada = Float.parseFloat(estadoAtual.getTensaoEntrada());
                        if (tensaoEntrada == 0) {  //CANCELA SELF TEST PORQUE ENTROU EM MODO BATERIA REAL!!  
                            LOGGER.error("CANCELA TESTE porque entrou em modo bateria real!");
                            ServidorImpl.getInstancia().cancelaTeste();
                        }
                    } catch (Exception ex) {
                        LOGGER.error("FALHA AC quando em Teste de bateria! Error: [" + ex.getMessage()+"]");
                    }
                }

                int contador = SPersistencia.getInstancia().getConfiguracoesBean().getTempoShutdownFalhaAC();
                executaFalhaAC(contador);
            }
            
            //envia push de falha de AC.
            HashMap<Integer, String> mensagenListaTiposBr = Util.getMensagenListaTiposBr();
            new Push(mensagenListaTiposBr.get(Integer.valueOf(1))).start();

        }
    }
    
    /**
     * Act on detect failure AC
     * @param contador 
     */
    @Override
    protected void executaFalhaAC(int contador) throws Exception{
        isShutdownAtivado = true;
        // The countdown always starts here; iniciaDesligamento relies on this when it stops the
        // countdown without checking that shutdown is enabled.
        cronometro = new Cronometro(contador, true);
        cronometro.start();
        this.notificaEvento(1);
    }

    /**
     * Verifica se a bateria está baixa
     *
     * @throws java.lang.Exception
     */
    private void detectaBateriaBaixa() throws Exception {
        if (estadoAtual.isBateriaLigada() && (estadoAtual.isBateriaBaixa() && !estadoAnterior.isBateriaBaixa())) {
            LOGGER.error("DETECTOU BATERIA BAIXA!!!!");

            // During self test a low battery only ends the test, with no push or shutdown.
            if (nobreak.testeAutonomiaGetStatus() == 1) {
                super.fimTesteAutonomia();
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
                    new Push(mensagenListaTiposBr.get(Integer.valueOf(12))).start();
                }

                if (!estadoAtual.isTesteAtivo()) {
                    super.acionaSuhtdown();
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
     *
     * @return boolean - objeto indicando se o nobreak está realizando um teste
     * de autonomia
     * @exception Exception excessão genérica
     */
    @Override
    protected boolean testaAutonomia() throws Exception {
        // Unlike the single-phase version, the reading right after a test ends is treated as a
        // real event.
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
        return true;
    }

    /**
     * Inicia o desligamento
     *
     * @throws Exception
     */
    @Override
    protected void iniciaDesligamento() throws Exception {

        if (isShutdownAtivado) {
            cronometro.setChave(false);
            cronometro = new Cronometro();
            isShutdownAtivado = false;
        }
    }

}
