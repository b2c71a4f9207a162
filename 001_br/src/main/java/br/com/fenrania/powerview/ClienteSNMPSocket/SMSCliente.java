package br.com.fenrania.powerview.ClienteSNMPSocket;

import java.io.IOException;
import java.net.Socket;

import br.com.fenrania.powerview.util.Util;

import org.apache.log4j.Logger;

/**
 * Classe que se conecta a um servidor para executar o cliente <br>
 * na porta PORTA_SERVIDOR_CLIENT (configuracoes.properties), a do servidor socket. <br>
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
			Socket socket = new Socket(ip, Integer.parseInt(Util.getConfigPorta("PORTA_SERVIDOR_CLIENT")));
			
			Thread.sleep(5000);
			ClienteThread cliente = new ClienteThread(socket);
			cliente.start();
			Thread.sleep(1000);
		} catch (Exception ex) {
			LOGGER.error("Erro ao iniciar cliente!", ex);
		}
	}

	public static void main(String[] args) throws IOException{
		if (System.getProperty("JAVA_SMS") == null)
			System.setProperty("JAVA_SMS", "c:\\sms\\xml\\");
		SMSCliente.iniciaCliente("127.0.0.1");
	}

}
