/*
 * Holds one shared set of interval values that other code reads through getters: 3000 for the
 * server, 4000 for broadcast, 1000 for serial reading, and a no-break value that the constructor
 * reads from configuration. Setters can change any value after creation, and every caller of
 * getInstancia sees the same object, so a change made by one caller is seen by all.
 */
package br.com.fenrania.powerview.configuracoesbroadcast;

import br.com.fenrania.powerview.PopUp.Configuracoes;

import org.apache.log4j.Logger;

public class ThreadTime {
	private static final Logger LOGGER = Logger.getLogger(ThreadTime.class);
	private static ThreadTime threadTime = null;
	
	private int threadServidor;
	private int threadBroadcast = 1000 * 4;
	private int threadLeituraSerial;
	private int threadNoBreak;
	
	private ThreadTime() throws Exception{
		threadServidor = 1000 * 3;
		threadLeituraSerial = 1000 * 1;
		threadNoBreak = 1000 * 3;
		
		try{
			// A missing TIME_LER_DADOS_NOBREAK key yields "3000". A non-numeric value makes
			// parseInt throw before the assignment, so threadNoBreak keeps 3000 and the error is
			// only logged.
			threadNoBreak = toInt(Configuracoes.getInstancia().getProperty().getProperty("TIME_LER_DADOS_NOBREAK", "3000"));
			LOGGER.debug("TIME_LER_DADOS_NOBREAK: [" + threadNoBreak + "]");
			
		}catch(Exception e){
			LOGGER.error("Erro ao obter configurações! [" + threadNoBreak + "]", e);
		}
	}
	
	public static ThreadTime getInstancia() throws Exception{
		// The object is built on the first call and reused on every call after that.
		if(threadTime == null){
			threadTime = new ThreadTime();
		}
		return threadTime;
	}
	
	public void setThreadServidor(int threadServidor) {
		this.threadServidor = threadServidor;
	}

	public void setThreadBroadcast(int threadBroadcast) {
		this.threadBroadcast = threadBroadcast;
	}
	
	public void setThreadLeituraSerial(int threadLeituraSerial) {
		this.threadLeituraSerial = threadLeituraSerial;
	}
	
	public void setThreadNoBreak(int threadNoBreak){
		this.threadNoBreak = threadNoBreak;
	}

	public int getThreadServidor() {
		return threadServidor;
	}

	public int getThreadBroadcast() {
		return threadBroadcast;
	}
	
	/**
	 * Tempo ler dados serial valor default = 1000
	 */
	public int getThreadLeituraSerial() {
		return threadLeituraSerial;
	}

	public int getThreadNoBreak() {
		return threadNoBreak;
	}
	
	public int toInt(String s){
		return Integer.parseInt(s);
	}

}
