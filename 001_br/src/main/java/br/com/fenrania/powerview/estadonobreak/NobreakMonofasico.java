/*
 * Polls a single-phase UPS through a serial command builder and sends it control commands. run()
 * loops while the object is active and the server's shutdown flag is not 2. On each pass it reads
 * the information and characteristics beans once (gated by chave), then reads the meters, lets
 * ExcecoesTradicional adjust them and folds in max/min from the previous reading. It then
 * publishes the result to Medidor and stores it as current state. Consecutive failures are counted
 * by trataErro, which disconnects the server when the count overflows. Device commands go through
 * builder.executaDisparo, with -1 filling numeric arguments the caller does not supply.
 */
package br.com.fenrania.powerview.estadonobreak;

import br.com.fenrania.powerview.beans.CaracteristicasBean;
import br.com.fenrania.powerview.beans.InformacoesBean;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.configuracoesbroadcast.BroadcastMonofasico;
import br.com.fenrania.powerview.medidor.Medidor;
import br.com.fenrania.powerview.protocolo.excecoes.tradicional.ExcecoesTradicional;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import xml.BuilderComandoSerial;

public class NobreakMonofasico
        extends AbstractNobreak {

    private static final String STRT3000XLI = "STRT3000XLI";
    private static final Logger LOGGER = Logger.getLogger(NobreakMonofasico.class);
    private final ExcecoesTradicional excecoesTrad;
    /**
     * Passed as both numeric arguments of the commands below that take no caller-supplied value;
     * shutdown passes it only as the second argument.
     */
    protected int defaultIParamsValue = -1;

    public NobreakMonofasico(BuilderComandoSerial gerenteComando)
            throws Exception {
        // Raising this class's logger to FATAL drops the error and info messages logged below
        // unless the level is lowered elsewhere.
        LOGGER.setLevel(Level.FATAL);
        this.broadcast = new BroadcastMonofasico(this);
        this.tipo = Constantes.TipoNobreak.MONOFASICO;
        this.builder = gerenteComando;
        this.excecoesTrad = new ExcecoesTradicional();
    }

    @Override
    public void startBroadcast() {
        // Recreates the broadcast if it was cleared; each call starts another thread over the same
        // broadcast object.
        if (this.broadcast == null) {
            this.broadcast = new BroadcastMonofasico(this);
        }
        new Thread(this.broadcast).start();
    }

    @Override
    public void run() {
        try {
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
            int erro = 0;
            // The loop also ends once the server reports shutdown state 2, checked before every
            // pass.
            while ((this.ativo)
                    && (br.com.fenrania.powerview.servidor.ServidorImpl.getInstancia().getShutdouwnAcionado() != 2)) {
                try {
                    testeChave();
                    definirMedidores();
                    if (!br.com.fenrania.powerview.servidor.ServidorImpl.getInstancia().modoServico()) {
                        br.com.fenrania.powerview.tray.SmsTrayIcon.getInstancia().trocaIcone(1);
                    }
                    // Resetting here means only consecutive failures count toward a disconnect.
                    erro = 0;
                } catch (Exception e) {
                    LOGGER.error("Erro ao definir medidores! tentativa (erro) = " + erro, e);
                    // trataErro runs inside the catch block, so any exception it throws, including
                    // an interruption during its sleep, escapes to the outer handlers and ends
                    // run().
                    erro = trataErro(erro, e);
                }
                // An interruption during this sleep leaves the loop through the outer
                // InterruptedException handler.
                Thread.sleep(br.com.fenrania.powerview.configuracoesbroadcast.ThreadTime.getInstancia().getThreadNoBreak());
            }
        } catch (InterruptedException e) {
            LOGGER.error("Erro ao interromper thread!", e);
        } catch (Exception e) {
            LOGGER.error("Erro ao executar metodo run!", e);
        }
    }

    private int trataErro(int erro, Exception e)
            throws Exception {
        // The counter enters as 0 on the first failure and climbs 1, 2, 3, 4, 5, so the sixth
        // consecutive failure (erro 5) is the one that disconnects and resets it to 0.
        if (erro > 4) {
            LOGGER.info("trataErro() => Tentativas acima do esperado, desconectando... " + erro);
            br.com.fenrania.powerview.servidor.ServidorImpl.getInstancia().desconecta();
            if (!br.com.fenrania.powerview.servidor.ServidorImpl.getInstancia().modoServico()) {
                br.com.fenrania.powerview.tray.SmsTrayIcon.getInstancia().trocaIcone(2);
            }

            // Drops the stored reading after a disconnect.
            this.bmedidoresestado = null;
            erro = 0;
        } else {
            LOGGER.info("trataErro() => Tentativas DENTRO do esperado... " + erro);
            // Failures also add a second poll interval of delay before the loop's own sleep.
            erro++;
            Thread.sleep(br.com.fenrania.powerview.configuracoesbroadcast.ThreadTime.getInstancia().getThreadNoBreak());
        }

        return erro;
    }

    private void definirMedidores()
            throws Exception {
        MedidorEstadoBean medidoresEstadoNovo = getMedidoresEstado();
        // getMedidoresEstado logs its own exceptions and returns null, so null is turned into an
        // exception here to route it into run()'s failure counting.
        if (medidoresEstadoNovo == null) {
            throw new NullPointerException();
        }
        // Must run before the stored state is replaced, since the max/min values are taken from
        // the previous reading.
        atualizaMaximoMinimo(medidoresEstadoNovo);

        Medidor.getInstancia().atualiza(medidoresEstadoNovo);

        // Stored only after Medidor accepted the reading, so a failure in atualiza keeps the
        // previous state.
        this.bmedidoresestado = medidoresEstadoNovo;
        br.com.fenrania.powerview.servidor.ServidorImpl.getInstancia().confirmaConexao();
    }

    public void testeChave()
            throws Exception {
        // chave is cleared only after both reads succeed; if either read throws, the next pass
        // repeats both.
        if (this.chave) {
            LOGGER.info("testeChave() => Tenta ler dados do UPS!");
            this.binformacoes = ((InformacoesBean) this.builder.construirBeanFinal(Constantes.AliasComando.INFORMACOES.getValue()));

            // Each command is followed by a 300 ms pause before the next one is sent.
            Thread.sleep(300L);

            this.bcaracteristicas = ((CaracteristicasBean) this.builder.construirBeanFinal(Constantes.AliasComando.CARACTERISTICAS.getValue()));

            Thread.sleep(300L);
            this.chave = false;
        }
    }

    public CaracteristicasBean getCaracteristicasBean() {
        return this.bcaracteristicas;
    }

    public void atualizaMaximoMinimo(MedidorEstadoBean meEstadoNovo) {
        // With no earlier reading, a fresh bean supplies the comparison baselines.
        MedidorEstadoBean meEstadoAnterior = getMedidoresEstadoBean();
        if (meEstadoAnterior == null) {
            meEstadoAnterior = new MedidorEstadoBean();
        }
        // Each measurement is compared against the previous max and min separately, and the
        // results are written into the new bean so they carry forward.
        String tensaoEntrada = meEstadoNovo.getTensaoEntrada();
        meEstadoNovo.setTensaoEntradaMaxima(comparaValorMaximo(tensaoEntrada, meEstadoAnterior.getTensaoEntradaMaxima()));
        meEstadoNovo.setTensaoEntradaMinima(comparaValorMinimo(tensaoEntrada, meEstadoAnterior.getTensaoEntradaMinima()));

        String potenciaSaida = meEstadoNovo.getPotenciaSaida();
        meEstadoNovo.setPotenciaSaidaMaxima(comparaValorMaximo(potenciaSaida, meEstadoAnterior.getPotenciaSaidaMaxima()));
        meEstadoNovo.setPotenciaSaidaMinima(comparaValorMinimo(potenciaSaida, meEstadoAnterior.getPotenciaSaidaMinima()));

        String tensaoSaida = meEstadoNovo.getTensaoSaida();
        meEstadoNovo.setTensaoSaidaMaxima(comparaValorMaximo(tensaoSaida, meEstadoAnterior.getTensaoSaidaMaxima()));
        meEstadoNovo.setTensaoSaidaMinima(comparaValorMinimo(tensaoSaida, meEstadoAnterior.getTensaoSaidaMinima()));

        String porcentTensaoBateria = meEstadoNovo.getPorcentagemTensaoBateria();
        meEstadoNovo.setPorcentagemTensaoBateriaMaxima(comparaValorMaximo(porcentTensaoBateria, meEstadoAnterior.getPorcentagemTensaoBateriaMaxima()));
        meEstadoNovo.setPorcentagemTensaoBateriaMinima(comparaValorMinimo(porcentTensaoBateria, meEstadoAnterior.getPorcentagemTensaoBateriaMinima()));

        String frequenciaSaida = meEstadoNovo.getFrequenciaSaida();
        meEstadoNovo.setFrequenciaSaidaMaxima(comparaValorMaximo(frequenciaSaida, meEstadoAnterior.getFrequenciaSaidaMaxima()));
        meEstadoNovo.setFrequenciaSaidaMinima(comparaValorMinimo(frequenciaSaida, meEstadoAnterior.getFrequenciaSaidaMinima()));

        String temperatura = meEstadoNovo.getTemperatura();
        meEstadoNovo.setTemperaturaMaxima(comparaValorMaximo(temperatura, meEstadoAnterior.getTemperaturaMaxima()));
        meEstadoNovo.setTemperaturaMinima(comparaValorMinimo(temperatura, meEstadoAnterior.getTemperaturaMinima()));
    }

    public CaracteristicasBean getCaracteristicasDefault()
            throws Exception {
        try {
            // The default getters log a failure and return null instead of throwing.
            return (CaracteristicasBean) this.builder.getComandoNoBreak(Constantes.AliasComando.CARACTERISTICASDEFAULT.getValue());
        } catch (Exception ex) {
            LOGGER.error("Error: [" + ex.getMessage() + "]", ex);
        }
        return null;
    }

    public MedidorEstadoBean getMedidoresEstadoDefault()
            throws Exception {
        try {
            return (MedidorEstadoBean) this.builder.getComandoNoBreak(Constantes.AliasComando.MEDIDORESDEFAULT.getValue());
        } catch (Exception ex) {
            LOGGER.error("Error: [" + ex.getMessage() + "]", ex);
        }
        return null;
    }

    public void cancelaShutdownRestore()
            throws Exception {
        try {
            this.builder.executaDisparo(Constantes.AliasComando.CANCELSHUTDOWNRESTORE.getValue(), this.defaultIParamsValue, this.defaultIParamsValue);
        } catch (Exception ex) {
            LOGGER.error("Error: [" + ex.getMessage() + "]", ex);
        }
    }

    public void cancelaTeste()
            throws Exception {
        try {
            this.builder.executaDisparo(Constantes.AliasComando.CANCELTEST.getValue(), this.defaultIParamsValue, this.defaultIParamsValue);

            Thread.sleep(300L);
        } catch (Exception ex) {
            LOGGER.error("Erro ao cancelar teste de autonomia!", ex);
        }
    }

    public InformacoesBean getInformacoesDefault()
            throws Exception {
        try {
            return (InformacoesBean) this.builder.getComandoNoBreak(Constantes.AliasComando.INFORMACOESDEFAULT.getValue());
        } catch (Exception ex) {
            LOGGER.error("Error: [" + ex.getMessage() + "]", ex);
        }
        return null;
    }

    public MedidorEstadoBean getMedidoresEstado()
            throws Exception {
        try {
            // Fetches the information bean here when testeChave has not yet set it, because the
            // adjustment step needs it.
            if (this.binformacoes == null) {
                this.binformacoes = ((InformacoesBean) this.builder.construirBeanFinal(Constantes.AliasComando.INFORMACOES.getValue()));
                Thread.sleep(300L);
            }

            MedidorEstadoBean medidoresEstadoNovo = (MedidorEstadoBean) this.builder.construirBeanFinal(Constantes.AliasComando.MEDIDORES.getValue());

            // The adjustment also receives the broadcast's previous state, so results can depend
            // on the last reported state.
            medidoresEstadoNovo = this.excecoesTrad.ajustaValores(medidoresEstadoNovo, this.binformacoes, getBroadcast().getEstadoAnterior());

            return medidoresEstadoNovo;
        } catch (Exception ex) {
            LOGGER.error("Error: [" + ex.getMessage() + "]", ex);
        }
        return null;
    }

    public void mudaBeep()
            throws Exception {
        try {
            this.builder.executaDisparo(Constantes.AliasComando.MUDABEEP.getValue(), this.defaultIParamsValue, this.defaultIParamsValue);

            Thread.sleep(300L);
        } catch (Exception ex) {
            LOGGER.error("Error: [" + ex.getMessage() + "]", ex);
        }
    }

    public void shutdown(int contador)
            throws Exception {
        // Unlike the other commands, failures here are not caught and propagate to the caller.
        this.builder.executaDisparo(Constantes.AliasComando.SHUTDOWNDSEGUNDOS.getValue(), contador, this.defaultIParamsValue);
    }

    public void shutdownRestore(int contador, int religa)
            throws Exception {
        try {
            String modelo = "";
            // The model is read only when information has been loaded; otherwise the delay is sent
            // unscaled and the log shows an empty model.
            if (this.binformacoes != null) {
                modelo = this.binformacoes.getModelo().toUpperCase();
                // this model receives the shutdown delay scaled to 60%
                if (modelo.contains("STRT3000XLI")) {
                    // Truncating cast: a delay of 100 becomes 60, and 45 becomes 27.
                    contador = (int) (contador * 0.6D);
                }
            }
            LOGGER.info("Desliga o No-Break: [" + modelo + "] em: [" + contador + "]");
            this.builder.executaDisparo(Constantes.AliasComando.SHUTDOWNRESTORE.getValue(), contador, religa);
        } catch (Exception ex) {
            LOGGER.error("Erro ao executar comando shutdownRestore!", ex);
        }
    }

    public void testaBateriaSegundos(int n)
            throws Exception {
        try {
            // If no reading has been stored yet, this dereference throws, the exception is logged
            // below, and no test is sent.
            String tipo = this.bmedidoresestado.getTipo();
            if ((tipo.equals("<")) || (tipo.equals("UPS On Line"))) {
                // For these types the duration is scaled to 60 percent, for example 30 to 18,
                // except that 16 maps to 10.
                if (n != 16) {
                    n = (int) (n * 0.6D);
                } else {
                    n = 10;
                }
            }
            // The push message is started before the command is sent, so it goes out even if the
            // command fails.
            new br.com.fenrania.powerview.configuracoesbroadcast.Push(Util.getMensagenListaTiposBr().get(21) + "(" + n + " segundos)").start();
            // The check is made after scaling, so any value that ends at 10, such as 17 scaled to
            // 10, or 10 on a unit of another type, takes the ten-second branch.
            if (n == 10) {
                // The flags and event are set on the nobreak held by the server rather than
                // directly on this instance.
                br.com.fenrania.powerview.servidor.ServidorImpl.getInstancia().getNobreak().setTeste10Segundos(true);
                br.com.fenrania.powerview.servidor.ServidorImpl.getInstancia().getNobreak().getBroadcast().notificaEvento(23);
            } else {
                br.com.fenrania.powerview.servidor.ServidorImpl.getInstancia().getNobreak().setTestePorTempo(true);
                br.com.fenrania.powerview.servidor.ServidorImpl.getInstancia().getNobreak().getBroadcast().notificaEvento(21);
            }
            // The second argument here is 0 rather than the -1 default.
            this.builder.executaDisparo(Constantes.AliasComando.TESTESEGUNDOS.getValue(), n, 0);
            Thread.sleep(300L);
        } catch (Exception ex) {
            LOGGER.error("Error: [" + ex.getMessage() + "]", ex);
        }
    }

    public void testaBateria()
            throws Exception {
        try {
            // A message from the shared list is pushed before the test command is sent.
            new br.com.fenrania.powerview.configuracoesbroadcast.Push(Util.getMensagenListaTiposBr().get(20)).start();
            this.builder.executaDisparo(Constantes.AliasComando.TESTEBATERIABAIXA.getValue(), this.defaultIParamsValue, this.defaultIParamsValue);

            Thread.sleep(300L);
        } catch (Exception ex) {
            LOGGER.error("Error: [" + ex.getMessage() + "]", ex);
        }
    }
}
