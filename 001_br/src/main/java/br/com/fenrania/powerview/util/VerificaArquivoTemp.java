/*
 * Deletes SMSPowerView.tmp from the working directory when no line of the java process listing
 * contains any of three marker strings. The listing comes from ps -ef piped through grep under
 * /bin/bash, and errors are logged rather than thrown.
 */
package br.com.fenrania.powerview.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

public class VerificaArquivoTemp {

	private static final Logger LOGGER = Logger.getLogger(VerificaArquivoTemp.class);
	
	/**
	 * This is set once a marker is seen and is never reset by main.
	 */
	public static boolean achou = false;

	public static void main(String[] args) {

		try {
			final Process p = Runtime.getRuntime().exec(new String[] {"/bin/bash", "-c", "ps -ef | grep java"});
			BufferedReader resultado = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String s;
			while ((s = resultado.readLine()) != null) {
				// A single matching line is enough, but reading still continues to the end of the
				// output.
				if (s.contains("SMSysServico") || s.contains("SmsTrayIcon") || s.contains("soldanor.Bootstrap")) {
					achou = true;
				}
			}
			if (!achou) {
				File file = new File(System.getProperty("user.dir"),"SMSPowerView.tmp");
				if (file.exists()) {
					file.delete();
				}
			}
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}

	}

}
