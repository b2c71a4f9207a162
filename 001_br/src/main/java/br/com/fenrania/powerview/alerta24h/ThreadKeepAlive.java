/*
 * Sends a keep-alive through the given ThreadComunicacao after each interval for as long as chave
 * stays set. It must be started with iniciar, so that chave is true before run checks it.
 */
package br.com.fenrania.powerview.alerta24h;

public class ThreadKeepAlive extends Thread  {
    private final static org.apache.log4j.Logger LOGGER = org.apache.log4j.Logger.getLogger(ThreadKeepAlive.class);
    private ThreadComunicacao tc = null;
    private final int tempoKeepALive;
    private volatile boolean chave = false;

    public ThreadKeepAlive(ThreadComunicacao tc, int tempoKeepAlive) {
	this.tc = tc;
	this.tempoKeepALive = tempoKeepAlive;
    }

    public void run() {
	LOGGER.debug("Iniciando thread keepalive.");
	int qtdErros = 0;
	while (chave) {
	    try {
		Thread.sleep(tempoKeepALive);
		// From the third consecutive failure on, each cycle calls startUp first, and any success
		// resets the count.
		if (qtdErros >= 3) {
		    LOGGER.debug("Enviando startup.");
		    tc.startUp();
		}
		LOGGER.debug("Enviando keepalive.");
		tc.keepAlive();
		qtdErros = 0;
	    } catch (Exception e) {
		qtdErros++;
		LOGGER.error("Erro no envio do KeepAlive (ou do startUp). qtdErros: " + qtdErros, e);
	    }
	}
	LOGGER.error("Finalizando thread keepalive");
    }

    public synchronized void iniciar() {
	chave = true;
	this.start();
    }

    public synchronized void parar() {
	chave = false;
    }

}
