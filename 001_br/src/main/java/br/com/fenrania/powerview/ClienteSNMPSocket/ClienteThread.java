package br.com.fenrania.powerview.ClienteSNMPSocket;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;

/**
 * classe que executa a thread para <br>
 * manter a comunicação de sochet automatico <br>
 * com o servidor para verificar se o computador <br>
 * deve desligar ou não. <br> 
 *<br>
 *Herança : <br>
 *<br>
 *Thread -> atribui a este tarefas assíncronas a classe do servidor <br>
 */

public class ClienteThread extends Thread{
	
	Socket socket;
	
	public final static String ABERTO = "0";
	public final static String FECHADO = "1";

	public ClienteThread(Socket socket)
	{
		this.socket = socket;
	}
 
	/**
	 * Método que faz com que o computador possa ser desligado. <br>
	 * 
	 * @param opcao indica que tipo de sistema operacional sera executar. <br>
	 * @throws Exception caso ocorra falha um erro é lançado. <br>
	 */
	
	public static void shutdown(int opcao) throws Exception{
		
		switch(opcao){
		case 1:
			String caminho = System.getProperty("JAVA_SMS"); //TODO: NÃO COLOCAR NOME DE PROPRIDADE ENGLÓBADO.
			Runtime.getRuntime().exec(caminho + "/shutdown/shutdown.exe"); //desligando o pc automaticamente
			Thread.currentThread().stop(); //melhorar isso quebra a aplição!!
			break;
		case 2:
			Runtime.getRuntime().exec("shutdown -f");
			break;
		case 3:
			Runtime.getRuntime().exec("shutdown -f");
			break;
		case 4:
			Runtime.getRuntime().exec("shutdown -h now");
			break;
		}
	}

	/**
	 * Abre uma conexão de socket para ler as informaçoes <br>
	 * enviadas e recebidas pelo servidor
	 */
	@Override
	public void run()
	{
		PrintWriter saida;
		BufferedReader entrada;
		
		try {
			
			InetAddress enderecoLocal;
			String resposta;
			
			Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
			saida = new PrintWriter(socket.getOutputStream(), true);
			entrada = new BufferedReader(new InputStreamReader(socket.getInputStream()));

			
			entrada.readLine(); // pega o ip do servidor
			enderecoLocal = InetAddress.getLocalHost();
			saida.println(enderecoLocal.getHostAddress()); // envia o ip local para o servidor
			entrada.readLine(); //pega o status
			
			while (true)
			{
				int contador = 0;
				saida.println(""); // envia linha vazia ao servidor
				resposta = entrada.readLine();
				
				if(!resposta.equals("") && !resposta.equals(ABERTO) && !resposta.equals(FECHADO)){
					Thread.sleep(5000);
				}
				
				if (resposta.equals("1") && !resposta.equals(""+contador))
				{
					contador++;
					saida.println(FECHADO);
					entrada.readLine();
					saida.println(enderecoLocal.getHostAddress());
					shutdown(1);
				}
				
				Thread.sleep(500);
			}
		}catch (Exception ex){
			try { socket.close(); } catch (Exception e) { }
			Timeout timeout = new Timeout();
			timeout.start();
		}
	}
}
