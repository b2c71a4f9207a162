/*
 * Polls a three-phase UPS in a loop and keeps the latest readings available to the rest of the
 * program. Each cycle in run asks the command builder for a single-phase and a three-phase meter
 * bean, adjusts them with ExcecoesTradicional, carries forward running maxima and minima from the
 * previous readings, passes them to Medidor and stores them in the inherited fields. gerarDumplog
 * shares two volatile flags with run so that event-log reads never overlap a polling cycle. The
 * remaining methods each send one builder command, logging any failure and usually returning null
 * instead of throwing.
 */
package br.com.fenrania.powerview.estadonobreak;

import br.com.alerta24h.comunicacao.bean.ComandoNobreak;
import br.com.alerta24h.comunicacao.bean.DumpLogBean;
import br.com.fenrania.powerview.beans.CaracteristicasBean;
import br.com.fenrania.powerview.beans.InformacoesBean;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoTrifasicoBean;
import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.configuracoesbroadcast.BroadcastTrifasico;
import br.com.fenrania.powerview.configuracoesbroadcast.Push;
import br.com.fenrania.powerview.configuracoesbroadcast.ThreadTime;
import br.com.fenrania.powerview.medidor.Medidor;
import br.com.fenrania.powerview.persistencia.Xml;
import br.com.fenrania.powerview.protocolo.excecoes.tradicional.ExcecoesTradicional;
import br.com.fenrania.powerview.servidor.ServidorImpl;

import java.util.Vector;

import org.apache.log4j.Logger;

import xml.BuilderComandoSerial;

/**
 * Three-phase AbstractNobreak that relies on inherited state (broadcast, builder, binformacoes,
 * bcaracteristicas, bmedidoresestado, bmedidoresestadotri, chave, ativo) being shared between the
 * polling thread and callers.
 */
public class NobreakTrifasico extends AbstractNobreak {

    private static final Logger LOGGER = Logger.getLogger(NobreakTrifasico.class);
    /**
     * Applies device-specific corrections to raw readings; both run and getMedidoresEstado use
     * this one instance.
     */
    private final ExcecoesTradicional excecoesTrad;

    public NobreakTrifasico(BuilderComandoSerial gerenteComando) throws Exception {
        super();
        this.broadcast = new BroadcastTrifasico(this);//faz referencia a propria instancia instanciada.
        this.tipo = Constantes.TipoNobreak.TRIFASICO;
        this.builder = gerenteComando;
        this.excecoesTrad = new ExcecoesTradicional();
    }

    @Override
    public void startBroadcast() {
        // Recreates the broadcaster only if it was cleared; every call starts a new thread, so
        // calling this twice runs two threads over the same broadcaster.
        if (broadcast == null) {
            broadcast = new BroadcastTrifasico(this);
        }
        (new Thread(broadcast)).start();
    }

    @Override
    public void run() {
        try {
            // Minimum priority lets this endless polling loop yield to other threads.
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

            // Counts consecutive failed cycles; any cycle that ends without an exception sets it
            // back to zero.
            int contError = 0;

            // Both exit conditions are checked once per cycle, so stopping can lag by up to one
            // poll plus one sleep.
            while (ativo && ServidorImpl.getInstancia().getShutdouwnAcionado() != 2) {
                try {
                    // While false, gerarDumplog keeps waiting; the finally block sets it back to
                    // true even when the cycle throws.
                    podePegarDumpLog = false;
                    // During a dump-log read the device is left to gerarDumplog, but the cycle
                    // still resets the error count and sleeps.
                    if (!pegandoDumpLog) {

                        // Informacoes and caracteristicas are reloaded only when chave is set,
                        // then the flag is cleared so later cycles skip them.
                        if (chave) {
                            binformacoes = (InformacoesBean) builder.construirBeanFinal(Constantes.AliasComando.INFORMACOES.getValue());
                            bcaracteristicas = (CaracteristicasBean) builder.construirBeanFinal(Constantes.AliasComando.CARACTERISTICAS.getValue());
                            chave = false;
                        }

                        // getMedidoresEstado returns null on failure; the later calls then throw
                        // on that null, and the catch below counts it as a failed cycle.
                        MedidorEstadoBean mEstadoNovo = this.getMedidoresEstado();
                        String comando = Constantes.AliasComando.MEDIDORESTRI.getValue();

                        MedidorEstadoTrifasicoBean meEstadoTriNovo = (MedidorEstadoTrifasicoBean) builder.construirBeanFinal(comando);
                        MedidorEstadoTrifasicoBean estadoTriAnterior = broadcast.getEstadoTriAnterior();
                        // The three-phase adjustment needs the informacoes bean, this cycle's
                        // single-phase reading and the broadcaster's previous three-phase state.
                        meEstadoTriNovo = excecoesTrad.ajustaValoresTrifasico(meEstadoTriNovo, binformacoes, mEstadoNovo, estadoTriAnterior);

                        // Max/min tracking runs before the new beans are stored below, so it
                        // compares against the previous readings from the inherited getters.
                        atualizaMaximoMinimo(mEstadoNovo);
                        atualizaMaximoMinimo(meEstadoTriNovo);
                        Medidor.getInstancia().atualiza(meEstadoTriNovo, mEstadoNovo);
                        // Bypass comes from the single-phase reading and is copied only after
                        // Medidor has been updated.
                        meEstadoTriNovo.setBypass(mEstadoNovo.isByPass());
                        bmedidoresestado = mEstadoNovo;
                        bmedidoresestadotri = meEstadoTriNovo;
                        ServidorImpl.getInstancia().confirmaConexao();
                    }
                    {
                        contError = 0;
                    }
                } catch (Exception ex) {
                    LOGGER.error("Erro lendo os medidores Estado: [" + ex + "]");
                    // The first five consecutive failures only raise the count (0 to 5); the sixth
                    // finds it at 5, disconnects and clears the single-phase bean. The count is
                    // not reset there, so every further failure disconnects again until a cycle
                    // succeeds.
                    if (contError < 5) {
                        contError++;
                    } else {
                        LOGGER.error("Erro: [" + ex.getMessage() + "]", ex);
                        ServidorImpl.getInstancia().desconecta();
                        bmedidoresestado = null;
                    }
                } finally {
                    podePegarDumpLog = true;
                }
                // The interval is read on every cycle, so a changed setting applies from the next
                // sleep.
                Thread.sleep(ThreadTime.getInstancia().getThreadNoBreak());
            }
        } catch (Exception ex) {
            // Any exception escaping the inner handling, including an interrupt during the sleep,
            // ends the polling thread.
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
        }
    }

    @Override
    public void atualizaMaximoMinimo(MedidorEstadoBean meEstadoNovo) {
        // With no previous reading, an empty bean stands in, so the first comparison is made
        // against its default values.
        MedidorEstadoBean meEstadoAnterior = getMedidoresEstadoBean();
        if (meEstadoAnterior == null) {
            meEstadoAnterior = new MedidorEstadoBean();
        }

        // Each new maximum or minimum is the current value compared with the previous cycle's
        // extreme, so extremes accumulate across cycles.
        String temperatura = meEstadoNovo.getTemperatura();
        meEstadoNovo.setTemperaturaMaxima(comparaValorMaximo(temperatura, meEstadoAnterior.getTemperaturaMaxima()));
        meEstadoNovo.setTemperaturaMinima(comparaValorMinimo(temperatura, meEstadoAnterior.getTemperaturaMinima()));

        String porcentTensaoBateria = meEstadoNovo.getPorcentagemTensaoBateria();
        meEstadoNovo.setPorcentagemTensaoBateriaMaxima(comparaValorMaximo(porcentTensaoBateria, meEstadoAnterior.getPorcentagemTensaoBateriaMaxima()));
        meEstadoNovo.setPorcentagemTensaoBateriaMinima(comparaValorMinimo(porcentTensaoBateria, meEstadoAnterior.getPorcentagemTensaoBateriaMinima()));
    }

    /**
     * Overload chosen for the three-phase bean. An exception is logged and stops the method,
     * leaving the later maxima and minima for that cycle unset.
     */
    private void atualizaMaximoMinimo(MedidorEstadoTrifasicoBean meEstadoTriNovo) {
        try {
            MedidorEstadoTrifasicoBean meEstadoTriAnterior = getMedidoresEstadoTriBean();
            if (meEstadoTriAnterior == null) {
                meEstadoTriAnterior = new MedidorEstadoTrifasicoBean();
            }

            String correnteBateria = meEstadoTriNovo.getCorrenteBateria();
            meEstadoTriNovo.setCorrenteBateriaMaxima(comparaValorMaximo(correnteBateria, meEstadoTriAnterior.getCorrenteBateriaMaxima()));
            meEstadoTriNovo.setCorrenteBateriaMinima(comparaValorMinimo(correnteBateria, meEstadoTriAnterior.getCorrenteBateriaMinima()));

            String frequenciaBypass = meEstadoTriNovo.getFrequenciaBypass();
            meEstadoTriNovo.setFrequenciaBypassMaxima(comparaValorMaximo(frequenciaBypass, meEstadoTriAnterior.getFrequenciaBypassMaxima()));
            meEstadoTriNovo.setFrequenciaBypassMinima(comparaValorMinimo(frequenciaBypass, meEstadoTriAnterior.getFrequenciaBypassMinima()));

            String frequenciaEntrada = meEstadoTriNovo.getFrequenciaEntrada();
            meEstadoTriNovo.setFrequenciaEntradaMaxima(comparaValorMaximo(frequenciaEntrada, meEstadoTriAnterior.getFrequenciaEntradaMaxima()));
            meEstadoTriNovo.setFrequenciaEntradaMinima(comparaValorMinimo(frequenciaEntrada, meEstadoTriAnterior.getFrequenciaEntradaMinima()));

            String frequenciaSaida = meEstadoTriNovo.getFrequenciaSaida();
            meEstadoTriNovo.setFrequenciaSaidaMaxima(comparaValorMaximo(frequenciaSaida, meEstadoTriAnterior.getFrequenciaSaidaMaxima()));
            meEstadoTriNovo.setFrequenciaSaidaMinima(comparaValorMinimo(frequenciaSaida, meEstadoTriAnterior.getFrequenciaSaidaMinima()));

            // The previous R-phase power extremes are kept in locals, and the last two statements
            // of the try block assign the same results again.
            String potenciaSaidaR = meEstadoTriNovo.getPotenciaSaidaR();
            String potenciaSaidaMaximaR = meEstadoTriAnterior.getPotenciaSaidaMaximaR();
            String potenciaSaidaMinimaR = meEstadoTriAnterior.getPotenciaSaidaMinimaR();
            meEstadoTriNovo.setPotenciaSaidaMaximaR(comparaValorMaximo(potenciaSaidaR, potenciaSaidaMaximaR));
            meEstadoTriNovo.setPotenciaSaidaMinimaR(comparaValorMinimo(potenciaSaidaR, potenciaSaidaMinimaR));

            String potenciaSaidaS = meEstadoTriNovo.getPotenciaSaidaS();
            meEstadoTriNovo.setPotenciaSaidaMaximaS(comparaValorMaximo(potenciaSaidaS, meEstadoTriAnterior.getPotenciaSaidaMaximaS()));
            meEstadoTriNovo.setPotenciaSaidaMinimaS(comparaValorMinimo(potenciaSaidaS, meEstadoTriAnterior.getPotenciaSaidaMinimaS()));

            String potenciaSaidaT = meEstadoTriNovo.getPotenciaSaidaT();
            meEstadoTriNovo.setPotenciaSaidaMaximaT(comparaValorMaximo(potenciaSaidaT, meEstadoTriAnterior.getPotenciaSaidaMaximaT()));
            meEstadoTriNovo.setPotenciaSaidaMinimaT(comparaValorMinimo(potenciaSaidaT, meEstadoTriAnterior.getPotenciaSaidaMinimaT()));

            String tensaoBypassT = meEstadoTriNovo.getTensaoBypassT();
            meEstadoTriNovo.setTensaoBypassMaximaT(comparaValorMaximo(tensaoBypassT, meEstadoTriAnterior.getTensaoBypassMaximaT()));
            meEstadoTriNovo.setTensaoBypassMinimaT(comparaValorMinimo(tensaoBypassT, meEstadoTriAnterior.getTensaoBypassMinimaT()));

            String tensaoBypassR = meEstadoTriNovo.getTensaoBypassR();
            meEstadoTriNovo.setTensaoBypassMaximaR(comparaValorMaximo(tensaoBypassR, meEstadoTriAnterior.getTensaoBypassMaximaR()));
            meEstadoTriNovo.setTensaoBypassMinimaR(comparaValorMinimo(tensaoBypassR, meEstadoTriAnterior.getTensaoBypassMinimaR()));

            String tensaoBypassS = meEstadoTriNovo.getTensaoBypassS();
            meEstadoTriNovo.setTensaoBypassMaximaS(comparaValorMaximo(tensaoBypassS, meEstadoTriAnterior.getTensaoBypassMaximaS()));
            meEstadoTriNovo.setTensaoBypassMinimaS(comparaValorMinimo(tensaoBypassS, meEstadoTriAnterior.getTensaoBypassMinimaS()));

            String tensaoEntradaR = meEstadoTriNovo.getTensaoEntradaR();
            meEstadoTriNovo.setTensaoEntradaMaximaR(comparaValorMaximo(tensaoEntradaR, meEstadoTriAnterior.getTensaoEntradaMaximaR()));
            meEstadoTriNovo.setTensaoEntradaMinimaR(comparaValorMinimo(tensaoEntradaR, meEstadoTriAnterior.getTensaoEntradaMinimaR()));

            String tensaoEntradaS = meEstadoTriNovo.getTensaoEntradaS();
            meEstadoTriNovo.setTensaoEntradaMaximaS(comparaValorMaximo(tensaoEntradaS, meEstadoTriAnterior.getTensaoEntradaMaximaS()));
            meEstadoTriNovo.setTensaoEntradaMinimaS(comparaValorMinimo(tensaoEntradaS, meEstadoTriAnterior.getTensaoEntradaMinimaS()));

            String tensaoEntradaT = meEstadoTriNovo.getTensaoEntradaT();
            meEstadoTriNovo.setTensaoEntradaMaximaT(comparaValorMaximo(tensaoEntradaT, meEstadoTriAnterior.getTensaoEntradaMaximaT()));
            meEstadoTriNovo.setTensaoEntradaMinimaT(comparaValorMinimo(tensaoEntradaT, meEstadoTriAnterior.getTensaoEntradaMinimaT()));

            String tensaoSaidaR = meEstadoTriNovo.getTensaoSaidaR();
            meEstadoTriNovo.setTensaoSaidaMaximaR(comparaValorMaximo(tensaoSaidaR, meEstadoTriAnterior.getTensaoSaidaMaximaR()));
            meEstadoTriNovo.setTensaoSaidaMinimaR(comparaValorMinimo(tensaoSaidaR, meEstadoTriAnterior.getTensaoSaidaMinimaR()));

            String tensaoSaidaS = meEstadoTriNovo.getTensaoSaidaS();
            meEstadoTriNovo.setTensaoSaidaMaximaS(comparaValorMaximo(tensaoSaidaS, meEstadoTriAnterior.getTensaoSaidaMaximaS()));
            meEstadoTriNovo.setTensaoSaidaMinimaS(comparaValorMinimo(tensaoSaidaS, meEstadoTriAnterior.getTensaoSaidaMinimaS()));

            String tensaoSaidaT = meEstadoTriNovo.getTensaoSaidaT();
            meEstadoTriNovo.setTensaoSaidaMaximaT(comparaValorMaximo(tensaoSaidaT, meEstadoTriAnterior.getTensaoSaidaMaximaT()));
            meEstadoTriNovo.setTensaoSaidaMinimaT(comparaValorMinimo(tensaoSaidaT, meEstadoTriAnterior.getTensaoSaidaMinimaT()));

            meEstadoTriNovo.setPotenciaSaidaMaximaR(comparaValorMaximo(potenciaSaidaR, potenciaSaidaMaximaR));
            meEstadoTriNovo.setPotenciaSaidaMinimaR(comparaValorMinimo(potenciaSaidaR, potenciaSaidaMinimaR));
        } catch (Exception ex) {
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
        }
    }

    /**
     * Set by gerarDumplog for the whole dump; while true, run skips every device read. Volatile
     * makes changes visible across the two threads.
     */
    private volatile boolean pegandoDumpLog = false;
    /**
     * True only between polling cycles: run clears it at the top of each iteration and sets it
     * again in its finally block.
     */
    private volatile boolean podePegarDumpLog = false;

    /**
     * Reads event-log entries from index inicio to fim inclusive and saves them. It first raises
     * pegandoDumpLog so that later cycles skip their reads, then checks once a second until the
     * current cycle finishes. It needs the polling loop to be running, because only run sets
     * podePegarDumpLog to true.
     */
    public void gerarDumplog(int inicio, int fim) {
        try {
            pegandoDumpLog = true;
            while (!podePegarDumpLog) {
                Thread.sleep(1000);
            }
            try {
                DumpLogBean ultimoBean = null;

                Vector<DumpLogBean> lista = new Vector<DumpLogBean>();

                int i = inicio;
                while (i <= fim) {
                    // posicao do evento dividida em byte alto (pos1) e byte baixo (pos2)
                    int pos1 = 0;
                    int pos2 = 0;

                    // The index is split into high and low bytes, e.g. 300 gives pos1 = 1 and pos2
                    // = 44; the 256 case yields the same 1 and 0 as the general branch.
                    if (i == 256) {
                        pos1 = 1;
                        pos2 = 0;
                    } else if (i <= 255) {
                        pos1 = 0;
                        pos2 = i;
                    } else {
                        pos1 = i / 256;
                        pos2 = i - (pos1 * 256);
                    }
                    // A fresh command bean is requested for each index before its two parameters
                    // are set.
                    ComandoNobreak bean = (ComandoNobreak) builder.getComandoNoBreak(Constantes.AliasComando.DUMPLOGTRIFASICO.getValue());
                    bean.setParam1(pos1);
                    bean.setParam2(pos2);

                    try {

                        // Reading stops on a null result, on an error, or when an event number
                        // equals the one just read, and that repeat is not added. Events returned
                        // as 7, 8, 8 leave 7 and 8 in the list. Only consecutive entries are
                        // compared.
                        DumpLogBean beanfinal = builder.gerarDumplog(bean);
                        if (beanfinal != null) {
                            if (ultimoBean != null) {
                                if (!beanfinal.getNumeroEvento().equals(ultimoBean.getNumeroEvento())) {
                                    ultimoBean = beanfinal;
                                    lista.add(beanfinal);
                                } else {
                                    LOGGER.debug("FIM DA LISTA!");
                                    break;
                                }
                            } else {
                                ultimoBean = beanfinal;
                                lista.add(beanfinal);
                            }
                        } else {
                            break;
                        }
                    } catch (Exception erro) {
                        LOGGER.error("Erro ao gerar dumplog!", erro);
                        break;
                    }

                    i++;
                }

                // The list is written even when empty or cut short, and the finally block clears
                // pegandoDumpLog so polling resumes even if writing fails.
                Xml.gravaDados(".", lista, "DumpLogXml");
            } catch (Exception e1) {
                LOGGER.error("Erro: [" + e1.getMessage() + "]", e1);
            } finally {
                pegandoDumpLog = false;
            }
        } catch (Exception ex) {
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
        }
    }

    /**
     * Returns whatever the most recent successful cycle stored; no device read happens here.
     */
    public MedidorEstadoTrifasicoBean getMedidorEstadoTrifasico() throws Exception {
        return bmedidoresestadotri;
    }

    /**
     * A failed call or a wrong result type is logged and turned into null.
     */
    @Override
    public CaracteristicasBean getCaracteristicasDefault() throws Exception {
        try {
            return (CaracteristicasBean) builder.getComandoNoBreak(Constantes.AliasComando.CARACTERISTICASDEFAULT.getValue());
        } catch (Exception ex) {
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
        }
        return null;
    }

    /**
     * A failed call or a wrong result type is logged and turned into null.
     */
    @Override
    public MedidorEstadoBean getMedidoresEstadoDefault() throws Exception {
        try {
            return (MedidorEstadoBean) builder.getComandoNoBreak(Constantes.AliasComando.MEDIDORESDEFAULT.getValue());
        } catch (Exception ex) {
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
        }
        return null;
    }

    /**
     * Sends the command with -1 in both parameters, as every other parameterless command here
     * does; failures are only logged.
     */
    @Override
    public void cancelaShutdownRestore() throws Exception {
        try {
            builder.executaDisparo(Constantes.AliasComando.CANCELSHUTDOWNRESTORE.getValue(), -1, -1);
        } catch (Exception ex) {
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
        }
    }

    /**
     * Failures are logged rather than thrown, so the caller cannot tell whether the cancel reached
     * the device.
     */
    @Override
    public void cancelaTeste() throws Exception {
        try {
            builder.executaDisparo(Constantes.AliasComando.CANCELTEST.getValue(), -1, -1);
        } catch (Exception ex) {
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
        }
    }

    /**
     * A failed call or a wrong result type is logged and turned into null.
     */
    @Override
    public InformacoesBean getInformacoesDefault() throws Exception {
        try {
            return (InformacoesBean) builder.getComandoNoBreak(Constantes.AliasComando.INFORMACOESDEFAULT.getValue());
        } catch (Exception ex) {
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
        }
        return null;
    }

    /**
     * Loads informacoes first if it has never been read, because the adjustment depends on it.
     * Returns the adjusted reading, or null after logging any failure.
     */
    @Override
    public MedidorEstadoBean getMedidoresEstado() throws Exception {
        try {
            if (binformacoes == null) {
                binformacoes = (InformacoesBean) builder.construirBeanFinal(Constantes.AliasComando.INFORMACOES.getValue());
            }

            MedidorEstadoBean medidoresEstadoNovo = (MedidorEstadoBean) builder.construirBeanFinal(Constantes.AliasComando.MEDIDORES.getValue());

            // The adjustment also uses the broadcaster's previous single-phase state, so broadcast
            // must be non-null here.
            medidoresEstadoNovo = excecoesTrad.ajustaValores(medidoresEstadoNovo, binformacoes, broadcast.getEstadoAnterior());
            return medidoresEstadoNovo;
        } catch (Exception ex) {
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
        }
        return null;
    }

    /**
     * Failures are logged rather than thrown.
     */
    @Override
    public void mudaBeep() throws Exception {
        try {
            builder.executaDisparo(Constantes.AliasComando.MUDABEEP.getValue(), -1, -1);
        } catch (Exception ex) {
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
        }
    }

    /**
     * Unlike the other commands, any builder exception propagates to the caller.
     */
    @Override
    public void shutdown(int contador) throws Exception {
        LOGGER.debug("Executando comando shutdown com tempo: [" + contador + "]");
        builder.executaDisparo(Constantes.AliasComando.SHUTDOWNDSEGUNDOS.getValue(), contador, -1);
    }

    /**
     * contador and religa fill the command's two parameters; failures are only logged.
     */
    @Override
    public void shutdownRestore(int contador, int religa) throws Exception {
        try {
            builder.executaDisparo(Constantes.AliasComando.SHUTDOWNRESTORE.getValue(), contador, religa);
        } catch (Exception ex) {
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
        }
    }

    /**
     * The notification, the list's message followed by e.g. "(30 segundos)", starts before the
     * command is sent, so it appears even if the command fails.
     */
    @Override
    public void testaBateriaSegundos(int n) throws Exception {
        try {
            (new Push((String) (Util.getMensagenListaTiposBr().get(21)) + '(' + n + " segundos)")).start();
            builder.executaDisparo(Constantes.AliasComando.TESTESEGUNDOS.getValue(), n, -1);
        } catch (Exception ex) {
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
        }
    }

    /**
     * Starts a notification with another message from the same list, then sends the battery test
     * command with no parameters.
     */
    @Override
    public void testaBateria() throws Exception {
        try {
            (new Push(Util.getMensagenListaTiposBr().get(20))).start();
            builder.executaDisparo(Constantes.AliasComando.TESTEBATERIABAIXA.getValue(), -1, -1);
        } catch (Exception ex) {
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
        }
    }

}
