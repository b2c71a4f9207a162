/*
 * Picks one platform-specific subclass the first time getInstancia is called and reuses it for
 * hibernate and power-off. Power-off is a fixed sequence on each platform. On Windows it logs the
 * process list, runs the configured script, schedules the OS shutdown and then stops the web
 * services. On Linux and Mac it runs the script, deletes a temp file, shuts down and then stops
 * the services. When none of the three platform checks match, getInstancia returns null.
 */
package Auxiliar;

import br.com.fenrania.powerview.common.SistemaNativo;
import br.com.fenrania.powerview.init.SMSysInitWebserver;
import br.com.fenrania.powerview.persistencia.SPersistencia;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Classe abstrata para executar comandos nativos SO 
 */
public abstract class ComandosSO {
	
	private static final Logger LOGGER = Logger.getLogger(ComandosSO.class);

	/**
	 * Stays null until the first getInstancia call. It also stays null if no platform check
	 * matched, so each later call tries the detection again.
	 */
	private static ComandosSO INSTANCIA = null;
	
	/**
	 * Private, so only the nested classes below can extend ComandosSO.
	 */
	private ComandosSO(){}
	
	/**
	 * Synchronized so two threads cannot both see null and build two instances.
	 */
	public static synchronized ComandosSO getInstancia(){
		if (INSTANCIA == null){
			instanciarComandos();
		}
		return INSTANCIA;
	}
	
	/**
	 * Windows is checked first, then Linux, then Mac, and the first match wins.
	 */
	private static void instanciarComandos(){
		if (SistemaNativo.getInstancia().isWindows()){
			LOGGER.info("Windows");
			INSTANCIA = new ComandosWindows();
		} else if (SistemaNativo.getInstancia().isLinux()){
			LOGGER.info("Linux");
			INSTANCIA = new ComandosLinux();
		} else if (SistemaNativo.getInstancia().isMac()){
			LOGGER.info("Mac");
			INSTANCIA = new ComandosMac();
		}
	}

	/**
	 * Ação de hibernar pc
	 */
	public abstract void hibernar();

	/**
	 * Ação de desligar o pc
	 */
	public abstract void desligar();
	
	//Linux tira o arquivo temporari, windows gera o log
	/**
	 * Executa o script configurado para o desligamento
	 */
	protected abstract void executarScript();
	
	/**
	 * Ação de desligar a maquina
	 */
	protected abstract void turnOff();

	/**
	 * Desligar o webserver do tomcat
	 */
	public synchronized void shutdownTomcat(){
		// Any failure while stopping the services is logged and swallowed, so desligar still
		// returns normally after the OS shutdown was requested.
		try {
			SMSysInitWebserver.getInstancia().stopServicosSMSys();
		} catch (Exception ex) {
			LOGGER.error("Erro ao parar serviços!", ex);
		}
	}
	
	
	private static class ComandosWindows extends ComandosSO{

		public void hibernar(){
			try {
				// exec starts the command and returns without waiting for the machine to suspend.
				Runtime.getRuntime().exec("rundll32.exe PowrProf.dll, SetSuspendState Hibernate");
			} catch (IOException e) {
				LOGGER.error("Erro ao tentar hibernar!", e);
			}
		}

		/**
		 * The shutdown command below waits 10 seconds (-t 10), so the services are stopped during
		 * that delay.
		 */
		public void desligar(){
			gerarLogProcessos();
			executarScript();
			turnOff();
			super.shutdownTomcat();
		}

		public void gerarLogProcessos() {
			Process processo = null;
			StringBuilder builder = null;

			try{
				builder = new StringBuilder();
				// tasklist with /FO CSV prints one process per line as comma-separated, quoted
				// fields.
				processo = Runtime.getRuntime().exec("cmd.exe /C \"tasklist /FO \"CSV\"");

				InputStream entrada = processo.getInputStream();
				InputStream erro = processo.getErrorStream();

				OutputStream saida = processo.getOutputStream();
				// Closing the child's stdin keeps it from waiting on input.
				saida.close();

				//lendo o std out
				Scanner scan = new Scanner(entrada);
				while(scan.hasNextLine()){
					builder.append(scan.nextLine()+"\n");
				}
				scan.close();

				// vê se tem erros
				scan = new Scanner(erro);
				while(scan.hasNextLine()){
					LOGGER.warn("Log ERROR do processo: ["+scan.nextLine()+"]");
				}
				scan.close();

				// waitFor returns the exit code, which is used here as a sleep in milliseconds, so
				// exit code 0 gives no pause.
				Thread.sleep(processo.waitFor());
				processo.destroy();

				String text = builder.toString();
				BufferedReader reader = new BufferedReader(new StringReader(text));

				// The first two lines of the captured output are dropped before anything is
				// written.
				reader.readLine();
				reader.readLine(); // nome, pid, session_name, session, mem usage

				// No append flag, so each call overwrites sms_geral.log in the working directory.
				BufferedWriter out = new BufferedWriter(new FileWriter("sms_geral.log"));
				String line = null;

				while((line = reader.readLine()) != null){
					out.write(formatLines(line));
					out.newLine();
				}

				out.close();

			} catch (Exception ex){
				LOGGER.error("Erro: "+ ex.getMessage() +"]",ex);
			}
		}

		//deixa o log mais bonito
		private String formatLines(String line){
			// For the input "app.exe","1234","Console" the result is the current date and time
			// followed by ",app.exe - ID: 1234,". The fields after the second are ignored.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy,HH:mm:ss");
			StringTokenizer token = new StringTokenizer(line);

			String date = sdf.format(new Date()) + ","; // data tal hora

			// nextToken(",") switches the delimiters to comma only, and the quotes are stripped
			// after each token is taken.
			String nameProcess = (token.nextToken(",")+ " - ").replaceAll("\"", ""); // nome do processo
			String idProcess = "ID: " + (token.nextToken(",")+",").replaceAll("\"", "");

			String lineResult = date+nameProcess+idProcess;
			return lineResult;
		}
		
		@Override
		protected void executarScript() {
			// The script only runs when the configured path names a regular file; a missing path
			// or a directory skips this step.
			File arquivo = new File(SPersistencia.getInstancia().getConfiguracoesBean().getScript());

			Process processo = null;

			if (arquivo.isFile()){

				try {
					processo = Runtime.getRuntime().
							exec("cmd.exe /C \"" + SPersistencia.getInstancia().getConfiguracoesBean().getScript()+"\"");

					OutputStream saida = processo.getOutputStream();
					saida.close();
					int exit = 1;
					// exitValue throws while the process is still running, so this loop polls
					// every 2 seconds. It sleeps once more even after the exit has been seen.
					while (exit != 0){
						try {
							processo.exitValue();
							exit = 0;
						} catch (Exception e){
							exit = 1;
						}
						Thread.sleep(2000);
					}
					Thread.sleep(processo.waitFor());
					processo.destroy();

				} catch (Exception e) {
					LOGGER.error("Erro ao executar script!", e);
				}
			}
		}

		@Override
		protected void turnOff() {
			try {
				// Schedules a power-off in 10 seconds and shows the quoted message.
				Runtime.getRuntime().exec("shutdown -s -t 10 -c \"O computador será desligado!\"");
			} catch (Exception ex){
				LOGGER.error("Erro ao executar shutdown!", ex);
			}
		}
	}

	/**
	 * Holds the sequence shared by Linux and Mac; hibernar is deliberately a no-op.
	 */
	private static abstract class ComandosUnix extends ComandosSO{

		@Override
		public void hibernar() { // não existe comando para hibernar no unix.
		}

		@Override
		public void desligar(){
			executarScript();
			removerArquivoTemp();
			turnOff();
			super.shutdownTomcat();
		}

		@Override
		public void executarScript(){
			File arquivo = new File(SPersistencia.getInstancia().getConfiguracoesBean().getScript());

			Process processo = null;

			if (arquivo.isFile()){
				try {

					// The path is passed through /bin/sh -c inside double quotes, and waitFor
					// blocks until the script ends.
					processo = Runtime.getRuntime().exec("/bin/sh -c \"" + SPersistencia.getInstancia().getConfiguracoesBean().getScript()+"\"");
					Thread.sleep(processo.waitFor());
				} catch (Exception e) {
					LOGGER.error("Erro ao Executar script!", e);
				}
			}
		}

		private void removerArquivoTemp(){
			// The temp file is looked up in the working directory, and the result of delete is not
			// checked.
			File file = new File(System.getProperty("user.dir") + File.separator + "SMSPowerView.tmp");
			if (file.exists()){
				file.delete(); // pode deletar o arquivo tmp.				
			}
		}
	}


	private static class ComandosLinux extends ComandosUnix{

		@Override
		protected void turnOff() {
			try {
				// Halts immediately, with no grace delay as on Windows.
				Runtime.getRuntime().exec("shutdown -h now");
			} catch (IOException e) {
				LOGGER.error("Erro ao Executar shutdown!", e);
			}
		}
	}

	private static class ComandosMac extends ComandosUnix {
		@Override
		protected void turnOff() {
			try {
				// The background shell waits 10 seconds before halting, while the "Shutdown" item
				// in the working directory is opened right away.
				Runtime.getRuntime().exec(new String[]{"/bin/sh", "-c", "sleep 10 && shutdown -h now"});
				
				String pathShut = System.getProperty("user.dir") + "/Shutdown";
				String[] cmds = new String[]{"open", pathShut}; 
				Runtime.getRuntime().exec(cmds);
				
			} catch (IOException e) {
				LOGGER.error("Erro ao Executar shutdown!", e);
			}
		}
	}
}
