/*
 * Reconnects the socket client after a lost connection, making up to three attempts. Each attempt
 * reads IP_SERVIDOR from servidor.properties, waits 5 seconds, connects to the configured port and
 * starts a new ClienteThread. The first success ends the loop.
 */
package br.com.fenrania.powerview.ClienteSNMPSocket;

import java.io.File;
import java.io.FileInputStream;
import java.net.Socket;
import java.util.Properties;

import br.com.fenrania.powerview.util.Util;

import org.apache.log4j.Logger;

public class Timeout extends Thread{

	private static final Logger LOGGER = Logger.getLogger(Timeout.class);
	
	@Override
	public void run(){

		int tentativas = 0;
		boolean conexao = false;

		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		while (tentativas < 3 && !conexao){
			try {
			
				FileInputStream arquivo = null;
				Socket socket;

				// The property value is joined to the file name with no separator, so JAVA_SMS
				// must end in one, as the default "c:\sms\xml\" does.
				arquivo = new FileInputStream(new File(System.getProperty("JAVA_SMS") + "servidor.properties"));
				Properties xConfig = new Properties();

				try {
					xConfig.load(arquivo);
				} finally {
					arquivo.close();
				}
				Thread.sleep(5000);

				socket = new Socket(xConfig.getProperty("IP_SERVIDOR"), Integer.parseInt(Util.getConfigPorta("PORTA_SERVIDOR_CLIENT")));
				ClienteThread cliente = new ClienteThread(socket);
				cliente.start();
				conexao = true;

			} catch(Exception ex){
				LOGGER.error("Erro ao executar thread!", ex);
			}
			// Counts successes and failures alike, so the loop ends after three attempts at most.
			tentativas++;
		}
	}

}
