/*
 * Prints the nobreak connection status reported by the server, or Desconhecido when no server
 * could be obtained, then exits with code 0.
 */
package br.com.fenrania.powerview.script;

import br.com.fenrania.powerview.servidor.Servidor;
import br.com.fenrania.powerview.servidor.ServidorCliente;

import org.apache.log4j.Logger;

public class Script {

	private static final Logger LOGGER = Logger.getLogger(Script.class);

	private Servidor srv = null;

	public static void main(String[] args) {
		Script script = new Script();

		try {
			script.srv = ServidorCliente.getServidor();
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}

		try {
			if (script.srv != null) {
				// estado 1 indica conexão com o nobreak
				if (script.srv.getEstado() == 1) {
					System.out.println("Status com o Nobreak: Conectado");
				} else {
					System.out.println("Status com o Nobreak: Desconectado");
				}
			} else {
				System.out.println("Status com o Nobreak: Desconhecido");
			}
			// Reached only when no exception occurs; if getEstado throws, the error is logged and
			// main returns without calling exit.
			System.exit(0);
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
	}

}
