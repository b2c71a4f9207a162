/*
 * Starts the simulated UPS and the RMI server in this JVM, then runs Script in a child JVM with
 * the same classpath and checks the status it prints.
 */
package br.com.fenrania.powerview.script;

import br.com.fenrania.powerview.servidor.NobreakSimulado;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.servidor.ServidorRemoto;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Assert;
import org.junit.Test;

/** O script de estado, em outro processo como o usuario o inicia, pergunta ao servidor por RMI se o nobreak esta ligado. */
public class ScriptTest {

	@Test
	public void mostraConectado() throws Exception {
		NobreakSimulado.prepara("familia=monofasico\n");
		ServidorImpl servidor = NobreakSimulado.inicia();
		NobreakSimulado.aguarda(() -> servidor.getEstado() == 1, 20);
		// This is set before ServidorRemoto is first obtained, so the child process reaches the
		// server at 127.0.0.1.
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		ServidorRemoto.getInstancia();

		Process script = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), Script.class.getName()).redirectErrorStream(true).start();
		// Reading all the output first ends only when the child closes it, so a full pipe cannot
		// stall the child before waitFor.
		String saida = new String(script.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		Assert.assertTrue(script.waitFor(60, TimeUnit.SECONDS));
		Assert.assertEquals(saida, 0, script.exitValue());
		Assert.assertTrue(saida, saida.contains("Status com o Nobreak: Conectado"));
	}
}
