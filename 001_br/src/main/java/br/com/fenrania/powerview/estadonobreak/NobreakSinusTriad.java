/*
 * Polls one UPS on its own thread and sends it serial commands. Each pass of run loads the
 * information and characteristics beans once while chave is set. It then reads the meters through
 * the builder, adjusts them with ExcecoesUpsilon against the broadcast's previous state and sets
 * the output frequency from the characteristics. It also folds the reading into running maxima and
 * minima, publishes it to Medidor, keeps it as bmedidoresestado and confirms the connection. The
 * command methods fetch a command by alias, encode their arguments as ASCII digit characters and
 * fire it with executaDisparoUpsilon.
 */
package br.com.fenrania.powerview.estadonobreak;

import br.com.alerta24h.comunicacao.bean.ComandoNobreak;
import br.com.alerta24h.comunicacao.bean.ComandoNobreakSR;
import br.com.fenrania.powerview.beans.CaracteristicasBean;
import br.com.fenrania.powerview.beans.InformacoesBean;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoUpsilonBean;
import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.configuracoesbroadcast.BroadcastSinusTriad;
import br.com.fenrania.powerview.configuracoesbroadcast.Push;
import br.com.fenrania.powerview.configuracoesbroadcast.ThreadTime;
import br.com.fenrania.powerview.medidor.Medidor;
import br.com.fenrania.powerview.protocolo.excecoes.upsilon.ExcecoesUpsilon;
import br.com.fenrania.powerview.servidor.ServidorImpl;

import org.apache.log4j.Logger;

import xml.BuilderComandoSerial;

public class NobreakSinusTriad extends AbstractNobreak {

    private static final Logger LOGGER = Logger.getLogger(NobreakSinusTriad.class);
    /**
     * Corrects each freshly read meter bean against the broadcast's previous state before it is
     * used.
     */
    private final ExcecoesUpsilon excecoes;

    public NobreakSinusTriad(BuilderComandoSerial gerenteComando) throws Exception {
        // The broadcast gets a reference back to this object, so startBroadcast can start it
        // without building another.
        this.broadcast = new BroadcastSinusTriad(this);
        this.builder = gerenteComando;
        this.tipo = Constantes.TipoNobreak.REGENERADOR;
        this.excecoes = new ExcecoesUpsilon();
    }

    @Override
    public void startBroadcast() {
        // Recreates the broadcast only if it was cleared. Each call still starts a new thread
        // running the same broadcast instance.
        if (broadcast == null) {
            broadcast = new BroadcastSinusTriad(this);
        }
        Thread thread = new Thread(broadcast);
        thread.start();
    }

    @Override
    public void run() {
        try {
            // Minimum priority keeps the polling loop from competing with other server threads.
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

            int erro = 0;

            // The loop ends when ativo is cleared or the server's shutdown state reaches 2. An
            // InterruptedException from either sleep also leaves the loop and ends the thread.
            while (ativo && ServidorImpl.getInstancia().getShutdouwnAcionado() != 2) {
                try {

                    testeChave();

                    definirMedidores();

                    // A successful pass resets the count of consecutive failures.
                    erro = 0;
                } catch (Exception ex) {
                    LOGGER.error("Erro ao definir medidores!",ex);

                    erro = trataErro(erro, ex);

                }

                // The wait comes after every pass, so a failed pass waits twice: once in trataErro
                // and once here.
                Thread.sleep(ThreadTime.getInstancia().getThreadNoBreak());
            }

        } catch (InterruptedException ex) {
            LOGGER.error("Erro ao interromper thread!", ex);
        } catch (Exception ex) {
            LOGGER.error("Erro ao executar metodo run!", ex);
        }
    }

    /**
     * Counts consecutive failures and disconnects on the sixth in a row. Traced from 0, five
     * failures take the count to 5 with an extra sleep each time. The next failure finds 5 > 4,
     * disconnects the server, clears the stored reading and returns 0 so counting starts again.
     */
    private int trataErro(int erro, Exception ex) throws Exception {
        if (erro > 4) {
            ServidorImpl.getInstancia().desconecta();
            bmedidoresestado = null;

            erro = 0;
        } else {
            erro++;
            Thread.sleep(ThreadTime.getInstancia().getThreadNoBreak());
        }
        return erro;
    }

    private void definirMedidores() throws Exception {
        // getMedidoresEstado returns null instead of throwing. The explicit NullPointerException
        // below turns that into a failure, so run counts it toward a disconnect.
        MedidorEstadoUpsilonBean medidoresEstadoNovo = (MedidorEstadoUpsilonBean) getMedidoresEstado();

        if (medidoresEstadoNovo == null)
            throw new NullPointerException();

        atualizaMaximoMinimo(medidoresEstadoNovo);

        Medidor.getInstancia().atualiza(medidoresEstadoNovo);

        // The reading is stored only after the max/min update and publishing succeed, so a failed
        // pass leaves the previous reading in place.
        bmedidoresestado = medidoresEstadoNovo;

        ServidorImpl.getInstancia().confirmaConexao();

    }

    /**
     * Loads information and characteristics only while chave is set, then clears it. The polling
     * loop calls this before every read, and getMedidoresEstado relies on bcaracteristicas for the
     * frequency.
     */
    public void testeChave() throws Exception {
        if (chave) {
            binformacoes = (InformacoesBean) builder.getComandoNoBreak(Constantes.AliasComando.INFORMACOESDEFAULT.getValue());
            bcaracteristicas = (CaracteristicasBean) builder.construirBeanFinal(Constantes.AliasComando.CARACTERISTICAS.getValue());

            chave = false;
        }
    }

    @Override
    public CaracteristicasBean getCaracteristicasBean() {
        return this.bcaracteristicas;
    }

    @Override
    public void atualizaMaximoMinimo(MedidorEstadoBean medidoresEstadoNovo) {


        // The previous reading supplies the stored extremes. When there is none yet, an empty
        // MedidorEstadoBean is compared against instead.
        MedidorEstadoBean medidoresEstadoAnterior = getMedidoresEstadoBean();
       
        if ( medidoresEstadoAnterior== null){
             medidoresEstadoAnterior=new MedidorEstadoBean();
        }
        
        // Each of the six quantities gets the same treatment: its new value is compared with the
        // previous maximum and minimum, and the results are written into the new bean. The new
        // bean therefore carries the running extremes forward.
        String tensaoEntrada = medidoresEstadoNovo.getTensaoEntrada();
        medidoresEstadoNovo.setTensaoEntradaMaxima(
                comparaValorMaximo(tensaoEntrada, medidoresEstadoAnterior.getTensaoEntradaMaxima()));
        medidoresEstadoNovo.setTensaoEntradaMinima(
                comparaValorMinimo(tensaoEntrada, medidoresEstadoAnterior.getTensaoEntradaMinima()));

        String potenciaSaida = medidoresEstadoNovo.getPotenciaSaida();
        medidoresEstadoNovo.setPotenciaSaidaMaxima(
                comparaValorMaximo(potenciaSaida, medidoresEstadoAnterior.getPotenciaSaidaMaxima()));

        medidoresEstadoNovo.setPotenciaSaidaMinima(
                comparaValorMinimo(potenciaSaida, medidoresEstadoAnterior.getPotenciaSaidaMinima()));

        String tensaoSaida = medidoresEstadoNovo.getTensaoSaida();
        medidoresEstadoNovo.setTensaoSaidaMaxima(
                comparaValorMaximo(tensaoSaida, medidoresEstadoAnterior.getTensaoSaidaMaxima()));

        medidoresEstadoNovo.setTensaoSaidaMinima(
                comparaValorMinimo(tensaoSaida, medidoresEstadoAnterior.getTensaoSaidaMinima()));

        String porcentagemTensaoBateria = medidoresEstadoNovo.getPorcentagemTensaoBateria();
        medidoresEstadoNovo.setPorcentagemTensaoBateriaMaxima(
                comparaValorMaximo(porcentagemTensaoBateria, medidoresEstadoAnterior.getPorcentagemTensaoBateriaMaxima()));
        medidoresEstadoNovo.setPorcentagemTensaoBateriaMinima(
                comparaValorMinimo(porcentagemTensaoBateria, medidoresEstadoAnterior.getPorcentagemTensaoBateriaMinima()));

        String frequenciaSaida = medidoresEstadoNovo.getFrequenciaSaida();
        medidoresEstadoNovo.setFrequenciaSaidaMaxima(
                comparaValorMaximo(frequenciaSaida, medidoresEstadoAnterior.getFrequenciaSaidaMaxima()));
        medidoresEstadoNovo.setFrequenciaSaidaMinima(
                comparaValorMinimo(frequenciaSaida, medidoresEstadoAnterior.getFrequenciaSaidaMinima()));

        String temperatura = medidoresEstadoNovo.getTemperatura();
        medidoresEstadoNovo.setTemperaturaMaxima(
                comparaValorMaximo(temperatura, medidoresEstadoAnterior.getTemperaturaMaxima()));
        medidoresEstadoNovo.setTemperaturaMinima(
                comparaValorMinimo(temperatura, medidoresEstadoAnterior.getTemperaturaMinima()));
    }

    @Override
    public CaracteristicasBean getCaracteristicasDefault() throws Exception {
        try {
           // Like the other default getters, a failure is logged and null is returned, so callers
           // must handle null rather than an exception.
           return (CaracteristicasBean) builder.getComandoNoBreak(Constantes.AliasComando.CARACTERISTICASDEFAULT.getValue());
        }catch (Exception ex){
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
            return  null;
        }

    }

    @Override
    public MedidorEstadoBean getMedidoresEstadoDefault() throws Exception {
        try {
            return  (MedidorEstadoBean) builder.getComandoNoBreak(Constantes.AliasComando.MEDIDORESDEFAULT.getValue());
        }catch (Exception ex){
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
            return null;
        }
    }

    @Override
    public void cancelaShutdownRestore() throws Exception {
        try {
             // The two -1 arguments are passed for a command that takes no parameters. The same
             // call shape is used for cancel test, beep toggle and low-battery test.
             builder.executaDisparoUpsilon(Constantes.AliasComando.CANCELSHUTDOWNRESTORE.getValue(), -1, -1);
        }catch (Exception ex){
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
        }

    }

    @Override
    public void cancelaTeste() throws Exception {
        try {
            builder.executaDisparoUpsilon(Constantes.AliasComando.CANCELTEST.getValue(), -1, -1);
        }catch (Exception ex){
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
        }
    }

    @Override
    public InformacoesBean getInformacoesDefault() throws Exception {
        try {
            return (InformacoesBean) builder.getComandoNoBreak(Constantes.AliasComando.INFORMACOESDEFAULT.getValue());
        }catch (Exception ex){
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
            return  null;
        }

    }

    @Override
    public MedidorEstadoBean getMedidoresEstado() throws Exception {
        try {
            // Information is loaded here only if testeChave has not already done so.
            if (binformacoes == null)
                binformacoes = (InformacoesBean)builder.construirBeanFinal(Constantes.AliasComando.INFORMACOES.getValue());

            MedidorEstadoUpsilonBean medidoresEstadoNovo = (MedidorEstadoUpsilonBean)builder
                    .construirBeanFinal(Constantes.AliasComando.MEDIDORES.getValue());

           medidoresEstadoNovo = (MedidorEstadoUpsilonBean)excecoes.ajustaValores(medidoresEstadoNovo, broadcast.getEstadoAnterior());

            // The output frequency always comes from the characteristics, not from the meter
            // reading. If bcaracteristicas is still null, the exception is caught below and null
            // is returned.
            medidoresEstadoNovo.setFrequenciaSaida(bcaracteristicas.getFrequencia());

            return medidoresEstadoNovo;
        }catch (Exception ex){
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
            return  null;
        }
    }

    @Override
    public void mudaBeep() throws Exception {
        try {
            builder.executaDisparoUpsilon(Constantes.AliasComando.MUDABEEP.getValue(), -1, -1);
        }catch (Exception ex){
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
        }
    }

    @Override
    public void shutdown(int contador) throws Exception {
       // The argument is in seconds and is converted to whole minutes, capped at 10, then sent as
       // two characters in param1 and param2. For example, 90 gives 1, sent as '0','1'; 900 gives
       // 15, capped to 10 and sent as '1','0'; 30 gives 0, which becomes ".2" and is sent as
       // '.','2'.
       ComandoNobreak comunicacao = (ComandoNobreak) (Object) builder.getComandoNoBreak(Constantes.AliasComando.SHUTDOWNDSEGUNDOS.getValue());

        contador /= 60;

        if (contador > 10 ){
            contador = 10;
        }

        String t=String.valueOf(contador);
        if(t.equals("0")) {t=".2";}
        if(t.length()==1) {
            comunicacao.setParam1('0');
            comunicacao.setParam2(t.charAt(0));
        }
        else {
            comunicacao.setParam1(t.charAt(0));
            comunicacao.setParam2(t.charAt(1));
        }

       builder.executaDisparoUpsilon(comunicacao);
    }

    @Override
    public void shutdownRestore( int contador, int religa) throws Exception {
        // Shutdown time is encoded exactly as in shutdown: seconds to minutes, capped at 10, two
        // characters. Each character is added to the parameter list as its int character code.
        ComandoNobreakSR comunicacao = (ComandoNobreakSR) (Object) builder.getComandoNoBreak(Constantes.AliasComando.SHUTDOWNRESTORE.getValue());
        contador /= 60;

        if (contador > 10 ){
            contador = 10;
        }
        // A restore time of 9999 or more means no restore. The already-capped minutes are
        // converted back to seconds for shutdown, so 700 seconds becomes 10 minutes and then 600.
        if (religa >= 9999) {
            shutdown(contador * 60 );
            return;
        }

        // A restore time of 0 is raised to 1.
        if(religa==0) religa=1;

        String t=String.valueOf(contador);
        if(t.equals("0")) {t=".2";}
        if(t.length()==1) {
            comunicacao.getParametros().add(Integer.valueOf('0'));
            comunicacao.getParametros().add(Integer.valueOf(t.charAt(0)));
        }
        else {
            comunicacao.getParametros().add(Integer.valueOf(t.charAt(0)));
            comunicacao.getParametros().add(Integer.valueOf(t.charAt(1)));
        }

        //formato R####\r
        comunicacao.getParametros().add(Integer.valueOf('R'));
        // The restore time is left-padded with '0' to four digits after 'R'. For example, 45
        // becomes '0','0','4','5' and 1234 is sent as-is.
        String tr = String.valueOf(religa);
        if(tr.length()==1) {
            comunicacao.getParametros().add(Integer.valueOf('0'));
            comunicacao.getParametros().add(Integer.valueOf('0'));
            comunicacao.getParametros().add(Integer.valueOf('0'));
            comunicacao.getParametros().add(Integer.valueOf(tr.charAt(0)));
        }
        else if(tr.length()==2) {
            comunicacao.getParametros().add(Integer.valueOf('0'));
            comunicacao.getParametros().add(Integer.valueOf('0'));
            comunicacao.getParametros().add(Integer.valueOf(tr.charAt(0)));
            comunicacao.getParametros().add(Integer.valueOf(tr.charAt(1)));
        }
        else if(tr.length()==3) {
            comunicacao.getParametros().add(Integer.valueOf('0'));
            comunicacao.getParametros().add(Integer.valueOf(tr.charAt(0)));
            comunicacao.getParametros().add(Integer.valueOf(tr.charAt(1)));
            comunicacao.getParametros().add(Integer.valueOf(tr.charAt(2)));
        }
        else {
            comunicacao.getParametros().add(Integer.valueOf(tr.charAt(0)));
            comunicacao.getParametros().add(Integer.valueOf(tr.charAt(1)));
            comunicacao.getParametros().add(Integer.valueOf(tr.charAt(2)));
            comunicacao.getParametros().add(Integer.valueOf(tr.charAt(3)));
        }
        // The carriage return terminates the command after the four restore digits.
        comunicacao.getParametros().add(Integer.valueOf('\r'));

        builder.executaDisparoUpsilon(comunicacao);
    }

    @Override
    public void testaBateriaSegundos(int n) throws Exception {
            try {
                    // The argument 16 skips encoding, so the command is sent with the parameters
                    // it came with.
                    ComandoNobreak teste  = (ComandoNobreak) (Object) builder.getComandoNoBreak(Constantes.AliasComando.TESTESEGUNDOS.getValue());
                    if(n!=16) {
                            // Any other value is divided by 100, capped at 99, and 0 becomes "01".
                            // For example, 1500 gives 15, sent as '1','5'; 250 gives 2, sent as
                            // '0','2'; 50 gives 0, sent as '0','1'.
                            n/=100;
                            if(n>99) {n=99;}
                            String t=String.valueOf(n);
                            if(t.equals("0")) {t="01";}
                            if(t.length()==1) {
                                teste.setParam1('0');
                                teste.setParam2(t.charAt(0));
                            }
                            else {
                                teste.setParam1(t.charAt(0));
                                teste.setParam2(t.charAt(1));
                            }
                    }
                    // Announces the test before sending it. The message shows n after division,
                    // not the "01" sent for zero.
                    new Push(Util.getMensagenListaTiposBr().get(Integer.valueOf(21))+"("+n +" segundos)").start();
                    builder.executaDisparoUpsilon(teste);
            } catch (Exception ex) {
                    // Failures are logged with the test value and not rethrown, so callers are not
                    // told the test failed to start.
                    LOGGER.error("teste: ["+n+"] Error: [" + ex.getMessage() + "]",ex);
            }
    }

    @Override
    public void testaBateria() throws Exception {
        try {
            // Announces the battery test, then fires the command. An exception from either step is
            // only logged.
            new Push(Util.getMensagenListaTiposBr().get(Integer.valueOf(20))).start();
            builder.executaDisparoUpsilon(Constantes.AliasComando.TESTEBATERIABAIXA.getValue(), -1, -1);
        }catch (Exception ex){
            LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
        }
    }
}
