/*
 * Sleeps for tempo milliseconds on its own thread and then ends. Set tempo before start, and note
 * that zero returns at once.
 */
package br.com.fenrania.powerview.configuracoesbroadcast;

import org.apache.log4j.Logger;

public class Pausa extends Thread{
	
    private static final Logger LOGGER = Logger.getLogger(Pausa.class);

    private int tempo;

    public void setTempo(int tempo) {
        this.tempo = tempo;

    }
    
    @Override
    public void run() {
        try {
            sleep(tempo);
        } catch (Exception ex) {
            LOGGER.error("Erro ao executar sleep!", ex);
        }
    }
}
