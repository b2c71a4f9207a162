package br.com.fenrania.powerview.ClienteSNMPSocket;

import java.io.IOException;
import java.net.Socket;

import org.apache.log4j.Logger;

/**
 * Classe que se conecta a um servidor para executar o cliente <br>
 * na porta 4444 do sistema operacional. <br>
 * 
 */

public class SMSCliente extends Thread{
	
	private static final Logger LOGGER = Logger.getLogger(SMSCliente.class);
	
	/**
	 * 	Conecta no servidor e inicia a thread de comunicação <br>
	 * @param ip informa a qual ip deve se conectar. <br>
	 */
	public static void iniciaCliente(String ip)
	{
		try {
			Socket socket = new Socket(ip, 4444);
			
			Thread.sleep(5000);
			ClienteThread cliente = new ClienteThread(socket);
			cliente.start();
			Thread.sleep(1000);
		} catch (Exception ex) {
			LOGGER.error("Erro ao iniciar cliente!", ex);
		}
	}

	public static void main(String[] args) throws IOException{
		System.setProperty("JAVA_SMS", "c:\\sms\\xml\\");
		SMSCliente.iniciaCliente("127.0.0.1");
	}

}
