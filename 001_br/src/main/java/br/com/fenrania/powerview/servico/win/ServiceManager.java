/*
 * Installs, starts, stops and removes a Windows service by running nssm.exe, with the action
 * picked by a numeric first argument: 0 installs then starts, and 1 stops then removes. Each step
 * goes through executarComando, which prefixes nssm.exe, runs the command and waits for it to end.
 * A file in the working directory named after the service plus .tmp marks a running instance. The
 * install path checks for that file with isRunning and stops with exit code 1 if it is present.
 */
package br.com.fenrania.powerview.servico.win;

import br.com.fenrania.powerview.mensagens.Mensagens;

import java.io.File;

import org.apache.log4j.Logger;

public class ServiceManager {

	private static final Logger LOGGER = Logger.getLogger(ServiceManager.class);
	private static final String SERVICO_POWERVIEW = "SmsPvdService";
	private static final int INSTALL_RUN_POWERVIEW = 0;
	private static final int UNINSTALL_STOP_POWERVIEW = 1;
	/**
	 * Built once at class load from the service.dir property; if that property is unset, the path
	 * starts with the text null.
	 */
	private static final String JSEXE = System.getProperty("service.dir") + File.separator + "SmsPvdService.exe";

	public static void main(String[] args) {

		if (args.length > 0) {
			// Parsed outside the try, so a non-numeric argument escapes main as
			// NumberFormatException; a number other than 0 or 1 matches no case and the program
			// exits with 0.
			int op = Integer.parseInt(args[0]);

			// Any second argument, whatever its value, turns on the confirmation message and its
			// five-second pause.
			boolean showConfirm = (args.length > 1);

			try {
				switch (op) {
				case INSTALL_RUN_POWERVIEW:
					if (isRunning()) {
						escreverMensagem(true, "Erro: O SMS Power View já está em execução!");
						System.exit(1);
					}
					instalarServico();
					iniciarServico();

					escreverMensagem(showConfirm, "Instalação do Serviço SMS Power View realizada com sucesso!");
					break;
				case UNINSTALL_STOP_POWERVIEW:
					// The service must be stopped before it is removed; the marker file is deleted
					// last so isRunning reports false afterwards. A service that is already stopped
					// fails the stop command and is still removed.
					try {
						pararServico();
					} catch (Exception e) {
						LOGGER.warn(e.getMessage());
					}
					desinstalarServico();
					removerArquivoTemporario();

					escreverMensagem(showConfirm, "Serviço SMS Power View removido com sucesso!");
					break;
				}
			} catch (Exception e) {
				LOGGER.error("Erro ao executar serviço: " + e.getMessage(), e);
				System.exit(1);
			}
		} else {
			System.out.println("Nenhuma opção informada!");
		}
		// A nonzero exit code from executarComando throws, so a failed command exits with 1 above.
		System.exit(0);
	}

	private static void instalarServico() throws Exception {

		executarComando("install " + SERVICO_POWERVIEW + " " + "\"" + JSEXE + "\" " + "/s");
	}

	public static void iniciarServico() throws Exception {

		executarComando("start " + SERVICO_POWERVIEW);
	}

	private static void pararServico() throws Exception {

		executarComando("stop " + SERVICO_POWERVIEW);
	}

	private static void desinstalarServico() throws Exception {

		executarComando("remove " + SERVICO_POWERVIEW + " " + "confirm");
	}

	private static void executarComando(String comando) throws Exception {

		comando = "nssm.exe " + comando;
		LOGGER.info("Executando comando [" + comando + "]");
		Process p = Runtime.getRuntime().exec(comando);

		LOGGER.info("Aguardando comando [" + comando + "]");
		p.waitFor();
		// A fixed one-second pause follows every command, on top of waiting for the process.
		Thread.sleep(1000);

		if (p.exitValue() == 0) {
			LOGGER.info("Finalizando comando [" + comando + "]");
		} else {
			LOGGER.error("Erro ao executar comando [" + comando + "]");
			throw new Exception("Comando [" + comando + "] retornou código " + p.exitValue());
		}
	}

	private static void removerArquivoTemporario() {

		File dir = new File(System.getProperty("user.dir"));
		File[] arq = dir.listFiles();

		if(arq != null) {
			for (File element : arq) {
				if (element.getName().equals(SERVICO_POWERVIEW + ".tmp")) {
					element.delete();
				}
			}
		}
	}

	private static boolean isRunning() {

		File dir = new File(System.getProperty("user.dir"));
		File[] arq = dir.listFiles();
		if (arq == null) {
			return false;
		}
		for (File element : arq) {
			if (element.getName().equals(SERVICO_POWERVIEW + ".tmp")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shows nothing when showConfirm is false; the already-running error passes true, so it is
	 * shown even without a second argument.
	 */
	private static void escreverMensagem(boolean showConfirm, String string) {

		if (showConfirm) {
			Mensagens.getInstancia().escreveMensagem(string);
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				LOGGER.error("Erro: " + e.getMessage(), e);
			}
		}
	}
}
