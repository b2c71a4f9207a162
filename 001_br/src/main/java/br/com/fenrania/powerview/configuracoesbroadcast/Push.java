/*
 * Sends one push notification on its own thread, either by a numeric code or with ready text. A
 * nonzero code wins; otherwise text that is null or empty is skipped, so nothing is sent.
 */
package br.com.fenrania.powerview.configuracoesbroadcast;

import br.com.fenrania.powerview.util.Util;

import org.apache.log4j.Logger;

public class Push extends Thread {

    private static final Logger LOGGER = Logger.getLogger(Push.class);

    boolean isDelayAtivo;
    int msg;
    String mensagem;

    public Push(int msg) {//Quando a mensagem vem do enum
        super();
        this.msg = msg;
        this.mensagem = "";
        isDelayAtivo = false;
    }

    /**
     * msg stays 0 here, so run takes the text branch.
     */
    public Push(String msg) {//Quando a mensagem vem pronta
        super();
        this.mensagem = msg;
        isDelayAtivo = false;
    }
    
    @Override
    public void run() {
        
        try {

            // The flag belongs to this instance alone and is cleared again within the same run, so
            // it does not hold back sends made by other Push objects.
            if (isDelayAtivo == false) {
                //Impede envio de mensagens repetidas.
                isDelayAtivo = true;
                
                if (msg != 0) {
                    Util.enviarPush(msg);
                } else if (mensagem != null && !mensagem.isEmpty()) {
                    Util.enviarPush(mensagem);
                }

                //Finaliza envio da mensagens repetidas.
                isDelayAtivo = false;
            }
            
        } catch (Exception e) {
            LOGGER.error("Push ERRO!!! Exception. Error: [" + e.getMessage() + "]", e);
        }
    }
}
