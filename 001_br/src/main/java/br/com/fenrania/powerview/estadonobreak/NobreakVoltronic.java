/*
 * Polls one Voltronic-type UPS in a loop and sends it control commands. Each pass reads meter
 * values through the serial command builder, adjusts them with ExcecoesVoltronic, folds them into
 * running maxima and minima, and publishes them to the Medidor and ServidorImpl singletons. run
 * calls testeChave before definirMedidores, so information and characteristics beans are loaded
 * once per raised chave flag before readings are taken. The command methods get a ComandoNobreakSR
 * from the builder by alias, append character-code parameters, and hand it back to the builder to
 * execute.
 */
package br.com.fenrania.powerview.estadonobreak;

import br.com.alerta24h.comunicacao.bean.ComandoNobreakSR;
import br.com.fenrania.powerview.beans.CaracteristicasBean;
import br.com.fenrania.powerview.beans.InformacoesBean;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoUpsilonBean;
import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.configuracoesbroadcast.BroadcastVoltronic;
import br.com.fenrania.powerview.configuracoesbroadcast.Push;
import br.com.fenrania.powerview.configuracoesbroadcast.ThreadTime;
import br.com.fenrania.powerview.medidor.Medidor;
import br.com.fenrania.powerview.protocolo.excecoes.upsilon.ExcecoesVoltronic;
import br.com.fenrania.powerview.servidor.ServidorImpl;

import org.apache.log4j.Logger;

import xml.BuilderComandoSerial;

/**
 * Works on fields inherited from AbstractNobreak (broadcast, builder, tipo, chave, ativo and the
 * bean fields), which the methods here both set and read.
 */
public class NobreakVoltronic extends AbstractNobreak {

    private static final Logger LOGGER = Logger.getLogger(NobreakVoltronic.class);

    /**
     * Used by getMedidoresEstado to adjust each raw reading against the broadcast's previous
     * state; one instance lives for the life of this object.
     */
    private final ExcecoesVoltronic excecoes;

    public NobreakVoltronic(BuilderComandoSerial gerenteComando) throws Exception {
        // The broadcast is bound to this instance at construction, and startBroadcast rebuilds it
        // only if it has since been set to null.
        broadcast = new BroadcastVoltronic(this);
        builder = gerenteComando;
        tipo = Constantes.TipoNobreak.VOLTRONIC;
        excecoes = new ExcecoesVoltronic();
    }

    @Override
    public void startBroadcast() {
        if (broadcast == null) {
            broadcast = new BroadcastVoltronic(this);
        }
        // Each call starts a new thread on the same broadcast object, so calling this twice runs
        // that Runnable on two threads at once.
        new Thread(broadcast).start();
    }

    @Override
    public void run() {
        try {
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
            // Counts consecutive failed passes; a successful pass resets it to 0.
            int erro = 0;
            // Both conditions are checked once per pass, so a stop request is noticed only after
            // the current read and sleep finish.
            while (ativo && ServidorImpl.getInstancia().getShutdouwnAcionado() != 2) {
                try {                
                    testeChave();
                    LOGGER.debug("HASH CODE: [" + this.hashCode() + "]");
                    definirMedidores();
                    erro = 0;
                } catch (Exception ex) {
                    erro = trataErro(erro, ex);
                }
                // This sleep runs after every pass, success or failure; if it is interrupted, the
                // outer catch ends the loop.
                Thread.sleep(ThreadTime.getInstancia().getThreadNoBreak());
            }
        } catch (InterruptedException ex) {
            LOGGER.error("Erro: [" + ex.getMessage() + "]", ex);
        } catch (Exception ex) {
            LOGGER.error("Erro: [" + ex.getMessage() + "]", ex);
        }
    }

    /**
     * Adds one per failure, with an extra sleep, until erro exceeds 4. Trace from 0: failures one
     * to five raise it to 5, and the sixth consecutive failure disconnects the server, drops the
     * stored reading and restarts the count at 0.
     */
    private int trataErro(int erro, Exception e) throws Exception {
        if (erro > 4) {
            ServidorImpl.getInstancia().desconecta();
            bmedidoresestado = null;
            erro = 0;
        } else {
            erro += 1;
            Thread.sleep(ThreadTime.getInstancia().getThreadNoBreak());
        }
        return erro;
    }

    private void definirMedidores() throws Exception {
        MedidorEstadoUpsilonBean medidoresEstadoNovo = (MedidorEstadoUpsilonBean) getMedidoresEstado();        
        if (medidoresEstadoNovo == null) {
            // getMedidoresEstado returns null instead of throwing when it fails, so this turns
            // that null into an exception that run passes to trataErro.
            throw new NullPointerException();
        }
        // Extremes are folded in before the reading is published and stored, so Medidor and later
        // readers get a bean that already carries its maxima and minima.
        atualizaMaximoMinimo(medidoresEstadoNovo);
        Medidor.getInstancia().atualiza(medidoresEstadoNovo);
        this.bmedidoresestado = medidoresEstadoNovo;
        // Reached only when a reading was read, adjusted and published without error.
        ServidorImpl.getInstancia().confirmaConexao();
    }

    public void testeChave() throws Exception {
        // If either builder call throws, chave stays true and the load is retried on the next
        // pass.
        if (this.chave) {
            this.binformacoes = (InformacoesBean) this.builder.getComandoNoBreak(Constantes.AliasComando.INFORMACOESDEFAULT.getValue());
            this.bcaracteristicas = (CaracteristicasBean) this.builder.construirBeanFinal(Constantes.AliasComando.CARACTERISTICAS.getValue());
            this.chave = false;
        }
    }

    @Override
    public CaracteristicasBean getCaracteristicasBean() {
        return this.bcaracteristicas;
    }
    
    @Override
    public void atualizaMaximoMinimo(MedidorEstadoBean meEstadoNovo) {
        MedidorEstadoBean meEstadoAnterior = getMedidoresEstadoBean();
        // With no earlier reading, a blank bean is the baseline, so the first extremes come from
        // comparing each value with that bean's defaults.
        if(meEstadoAnterior == null){
            meEstadoAnterior = new MedidorEstadoBean();
        }
        // The same pattern repeats for six quantities: the new value is compared with the previous
        // maximum and minimum, and both results are written into the new bean.
        String tensaoEntrada = meEstadoNovo.getTensaoEntrada();
        meEstadoNovo.setTensaoEntradaMaxima(comparaValorMaximo(tensaoEntrada, meEstadoAnterior.getTensaoEntradaMaxima()));
        meEstadoNovo.setTensaoEntradaMinima(comparaValorMinimo(tensaoEntrada, meEstadoAnterior.getTensaoEntradaMinima()));
        String potenciaSaida = meEstadoNovo.getPotenciaSaida();
        meEstadoNovo.setPotenciaSaidaMaxima(comparaValorMaximo(potenciaSaida, meEstadoAnterior.getPotenciaSaidaMaxima()));
        meEstadoNovo.setPotenciaSaidaMinima(comparaValorMinimo(potenciaSaida, meEstadoAnterior.getPotenciaSaidaMinima()));        
        String tensaoSaida = meEstadoNovo.getTensaoSaida();
        meEstadoNovo.setTensaoSaidaMaxima(comparaValorMaximo(tensaoSaida, meEstadoAnterior.getTensaoSaidaMaxima()));
        meEstadoNovo.setTensaoSaidaMinima(comparaValorMinimo(tensaoSaida, meEstadoAnterior.getTensaoSaidaMinima()));
        String tensaoBateria = meEstadoNovo.getPorcentagemTensaoBateria();
        meEstadoNovo.setPorcentagemTensaoBateriaMaxima(comparaValorMaximo(tensaoBateria, meEstadoAnterior.getPorcentagemTensaoBateriaMaxima()));
        meEstadoNovo.setPorcentagemTensaoBateriaMinima(comparaValorMinimo(tensaoBateria, meEstadoAnterior.getPorcentagemTensaoBateriaMinima()));
        String frequenciaSaida = meEstadoNovo.getFrequenciaSaida();
        meEstadoNovo.setFrequenciaSaidaMaxima(comparaValorMaximo(frequenciaSaida, meEstadoAnterior.getFrequenciaSaidaMaxima()));
        meEstadoNovo.setFrequenciaSaidaMinima(comparaValorMinimo(frequenciaSaida, meEstadoAnterior.getFrequenciaSaidaMinima()));
        String temperatura = meEstadoNovo.getTemperatura();
        meEstadoNovo.setTemperaturaMaxima(comparaValorMaximo(temperatura, meEstadoAnterior.getTemperaturaMaxima()));
        meEstadoNovo.setTemperaturaMinima(comparaValorMinimo(temperatura, meEstadoAnterior.getTemperaturaMinima()));
    }

    @Override
    public CaracteristicasBean getCaracteristicasDefault() throws Exception {
        // Every failure is logged and turned into null, so callers must handle a null return
        // despite the throws clause.
        try {
            return (CaracteristicasBean) this.builder.getComandoNoBreak(Constantes.AliasComando.CARACTERISTICASDEFAULT.getValue());
        } catch (Exception ex) {
            LOGGER.error("Erro ao obter características default!", ex);
            return null;
        }
    }

    @Override
    public MedidorEstadoBean getMedidoresEstadoDefault() throws Exception {
        try {
            return (MedidorEstadoBean) this.builder.getComandoNoBreak(Constantes.AliasComando.MEDIDORESDEFAULT.getValue());
        } catch (Exception ex) {
            LOGGER.error("Erro ao obter medidoresEstadoDefault!", ex);
            return null;
        }
    }

    @Override
    public void cancelaShutdownRestore() throws Exception {
        try {
            executaDisparo(Constantes.AliasComando.CANCELSHUTDOWNRESTORE.getValue());            
        } catch (Exception ex) {
            LOGGER.error("Erro ao executar comando cancelarShutdownRestore!", ex);
        }
    }

    private void executaDisparo(String comando) throws Exception {
        // Adds two -1 parameters before executing; cancel, beep and battery-test commands go
        // through here because they take no numeric argument.
        ComandoNobreakSR cmd = (ComandoNobreakSR) (Object) this.builder.getComandoNoBreak(comando);   
        cmd.getParametros().add(-1);
        cmd.getParametros().add(-1);
        this.builder.executaDisparo(cmd);
    }

    @Override
    public void cancelaTeste() throws Exception {
        try {
            executaDisparo(Constantes.AliasComando.CANCELTEST.getValue());
        } catch (Exception ex) {
            LOGGER.error("Erro ao executar comando cancelaTeste!", ex);
        }
    }

    @Override
    public InformacoesBean getInformacoesDefault() throws Exception {
        try {
            return (InformacoesBean) this.builder.getComandoNoBreak(Constantes.AliasComando.INFORMACOESDEFAULT.getValue());
        } catch (Exception ex) {
            LOGGER.error("Erro ao obter informações default!", ex);
            return null;
        }
    }

    @Override
    public MedidorEstadoBean getMedidoresEstado() throws Exception {
        try {
            if (binformacoes == null) {
                binformacoes = (InformacoesBean) this.builder.construirBeanFinal(Constantes.AliasComando.INFORMACOES.getValue());
            }
            MedidorEstadoUpsilonBean medidoresEstadoNovo = (MedidorEstadoUpsilonBean) this.builder.construirBeanFinal(Constantes.AliasComando.MEDIDORES.getValue()); 
            medidoresEstadoNovo = (MedidorEstadoUpsilonBean) excecoes.ajustaValores(medidoresEstadoNovo, this.broadcast.getEstadoAnterior());
            return medidoresEstadoNovo;
        } catch (Exception ex) {            
            LOGGER.error("Erro ao obter os medidoresEstado!", ex);
            return null;
        }
    }

    @Override
    public void mudaBeep() throws Exception {
        try {            
            executaDisparo(Constantes.AliasComando.MUDABEEP.getValue());
        } catch (Exception ex) {
            LOGGER.error("Erro ao executar disparo mudaBeep.", ex);
        }
    }       

    @Override
    public void shutdown(int contador) throws Exception {
        // Unlike most commands here, failures are not caught and propagate to the caller.
        ComandoNobreakSR comunicacao = (ComandoNobreakSR) (Object) this.builder.getComandoNoBreak(Constantes.AliasComando.SHUTDOWNDSEGUNDOS.getValue());
        // contador is divided by 100 with integer division and capped at 10. Example: 550 gives 5,
        // sent as '0','5'; 1500 gives 15, capped to '1','0'; anything from 0 to 99 gives 0, which
        // becomes ".2" and is sent as '.','2'.
        contador /= 100;
        if (contador > 10) {
            contador = 10;
        }
        String t = String.valueOf(contador);
        if (t.equals("0")) {
            t = ".2";
        }
        if (t.length() == 1) {
            comunicacao.getParametros().add((int) '0');
            comunicacao.getParametros().add((int) t.charAt(0));
        } else {
            comunicacao.getParametros().add((int) t.charAt(0));
            comunicacao.getParametros().add((int) t.charAt(1));
        }
        this.builder.executaDisparo(comunicacao);
    }

    @Override
    public void shutdownRestore(int contador, int religa) throws Exception {
        ComandoNobreakSR comunicacao = (ComandoNobreakSR) (Object) this.builder.getComandoNoBreak(Constantes.AliasComando.SHUTDOWNRESTORE.getValue());
        // The delay is encoded as two characters just as in shutdown, but capped at 99 instead of
        // 10; religa is capped at 9999 and a 0 becomes 1.
        contador /= 100;
        if (contador > 99) {
            contador = 99;
        }
        if (religa > 9999) {
            religa = 9999;
        } else if (religa == 0) {
            religa = 1;
        }
        String t;
        t = String.valueOf(contador);
        if (t.equals("0")) {
            t = ".2";
        }
        if (t.length() == 1) {
            comunicacao.getParametros().add((int) '0');
            comunicacao.getParametros().add((int) t.charAt(0));
        } else {
            comunicacao.getParametros().add((int) t.charAt(0));
            comunicacao.getParametros().add((int) t.charAt(1));
        }
        // The 'R' separates the two-character delay from the four-character restore value that
        // follows.
        comunicacao.getParametros().add((int) 'R');
        LOGGER.debug("Executando shutdown com contador: [" + contador + "] religa em: [" + religa + "]");
        // religa is left-padded with '0' to four characters. Example: contador 2500 and religa 30
        // give parameters "25R0030".
        t = String.valueOf(religa);
        if (t.length() == 1) {
            comunicacao.getParametros().add((int) '0');
            comunicacao.getParametros().add((int) '0');
            comunicacao.getParametros().add((int) '0');
            comunicacao.getParametros().add((int) t.charAt(0));
        } else if (t.length() == 2) {
            comunicacao.getParametros().add((int) '0');
            comunicacao.getParametros().add((int) '0');
            comunicacao.getParametros().add((int) t.charAt(0));
            comunicacao.getParametros().add((int) t.charAt(1));
        } else if (t.length() == 3) {
            comunicacao.getParametros().add((int) '0');
            comunicacao.getParametros().add((int) t.charAt(0));
            comunicacao.getParametros().add((int) t.charAt(1));
            comunicacao.getParametros().add((int) t.charAt(2));
        } else {
            comunicacao.getParametros().add((int) t.charAt(0));
            comunicacao.getParametros().add((int) t.charAt(1));
            comunicacao.getParametros().add((int) t.charAt(2));
            comunicacao.getParametros().add((int) t.charAt(3));
        }
        // Sent through executaDisparoUpsilon rather than executaDisparo, unlike the other commands
        // in this class.
        this.builder.executaDisparoUpsilon(comunicacao);        
    }

    @Override
    public void testaBateriaSegundos(int n) throws Exception {
        try {
            ComandoNobreakSR comunicacao = (ComandoNobreakSR) (Object) this.builder.getComandoNoBreak(Constantes.AliasComando.TESTESEGUNDOS.getValue());
            // When n is 16, no parameters are added and the command goes out as the builder
            // returned it; the notification then reads "(16 segundos)".
            if (n != 16) {
                // Integer division by 100, capped at 99, with 0 raised to "01". Example: 3000
                // gives '3','0' and the message "(30 segundos)"; 50 gives '0','1' while the
                // message still shows 0.
                n /= 100;
                if (n > 99) {
                    n = 99;
                }
                String t = String.valueOf(n);
                if (t.equals("0")) {
                    t = "01";
                }
                if (t.length() == 1) {
                    comunicacao.getParametros().add((int) '0');
                    comunicacao.getParametros().add((int) t.charAt(0));
                } else {
                    comunicacao.getParametros().add((int) t.charAt(0));
                    comunicacao.getParametros().add((int) t.charAt(1));
                }
            }
            // The push notification is started before the command runs, so it goes out even if
            // executaDisparo then fails.
            new Push(Util.getMensagenListaTiposBr().get(21) + "(" + n + " segundos)").start();
            this.builder.executaDisparo(comunicacao);

        } catch (Exception ex) {
            LOGGER.error("Erro ao executar comando testeSegundos", ex);
        }
    }

    @Override
    public void testaBateria() throws Exception {
        try {
            // As in testaBateriaSegundos, the notification is started before the command is sent
            // and is not withdrawn if sending fails.
            new Push(Util.getMensagenListaTiposBr().get(20)).start();
            // Runs through executaDisparo, so the command carries the two -1 parameters; any
            // failure is logged and not rethrown.
            executaDisparo(Constantes.AliasComando.TESTEBATERIABAIXA.getValue());
        } catch (Exception ex) {
            LOGGER.error("Erro ao executar comando teste ate bateriaBaixa", ex);
        }
    }
}
