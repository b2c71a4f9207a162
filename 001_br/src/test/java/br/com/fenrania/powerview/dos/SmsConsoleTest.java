package br.com.fenrania.powerview.dos;

import br.com.fenrania.powerview.servidor.NobreakSimulado;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.servidor.ServidorRemoto;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Assert;
import org.junit.Test;

/**
 * O console de texto, em outro processo como o usuario o inicia, fala com o servidor por RMI: uma letra repete o
 * menu, o servidor de e-mail e a mensagem 1 mudam no servidor; o tipo 6, sem mensagem, e opcao invalida.
 */
public class SmsConsoleTest {

	@Test
	public void alteraConfiguracoesPorRmi() throws Exception {
		NobreakSimulado.prepara("familia=monofasico\n");
		ServidorImpl servidor = NobreakSimulado.inicia();
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		ServidorRemoto.getInstancia();

		File entrada = new File("console-entrada.txt");
		Files.write(entrada.toPath(), "x\n3\nx\n2\nlocalhost\n9\n6\n1\n1\nFalha na rede\nops@localhost\n0\n0\n".getBytes());
		Process console = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), SmsConsole.class.getName()).redirectInput(entrada).redirectErrorStream(true).start();
		String saida = new String(console.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		Assert.assertTrue(console.waitFor(60, TimeUnit.SECONDS));
		Assert.assertEquals(saida, 0, console.exitValue());

		Assert.assertTrue(saida, saida.contains("Escolha uma opcao correta."));
		Assert.assertEquals("localhost", servidor.getConfiguracoesBean().getServidorEmail());
		Assert.assertEquals("Falha na rede", servidor.getMensagemBean(1).getDescricao());
		Assert.assertEquals("ops@localhost", servidor.getMensagemBean(1).getEmailDestinatario());
	}
}
