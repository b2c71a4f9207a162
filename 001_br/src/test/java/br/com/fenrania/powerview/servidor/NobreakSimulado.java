package br.com.fenrania.powerview.servidor;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.configuracoesbroadcast.ThreadTime;
import br.com.fenrania.powerview.factory.SMSysFactory;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;

/**
 * Apoio dos testes: o arquivo do nobreak simulado (stubs) na pasta de trabalho dos testes, o servidor iniciado
 * como o servico o inicia e a espera por uma condicao.
 */
public final class NobreakSimulado {

	public static final File ARQUIVO = new File("ups-simulado.properties");

	private NobreakSimulado() {
	}

	/** Estado novo: o arquivo com estas linhas, sem o estado dos comandos, o banco nem os arquivos de log de um teste anterior. */
	public static void prepara(String linhas) throws Exception {
		Files.write(ARQUIVO.toPath(), linhas.getBytes("ISO-8859-1"));
		new File(ARQUIVO.getPath() + ".estado").delete();
		FileUtils.deleteDirectory(new File("banco"));
		FileUtils.deleteDirectory(new File("logs/arquivos"));
		for (String pasta : new String[] { "xml", "DumpLogXml", "logs/arquivos/Dados", "logs/arquivos/Eventos" }) {
			new File(pasta).mkdirs();
		}
	}

	/** Detecta o nobreak e inicia o servidor em modo servico, com leituras a cada 300 ms; espera a primeira. */
	public static ServidorImpl inicia() throws Exception {
		// o servico le as configuracoes antes de detectar o nobreak
		Configuracoes.getInstancia();
		ThreadTime.getInstancia().setThreadNoBreak(300);
		ThreadTime.getInstancia().setThreadBroadcast(300);
		SMSysFactory.getInstancia().createNobreak();
		ServidorImpl servidor = ServidorImpl.getInstancia();
		servidor.setModoServico(true);
		aguarda(() -> servidor.getMedidoresEstadoBean().getData() != null, 20);
		return servidor;
	}

	public static void altera(String chave, String valor) throws Exception {
		Properties p = new Properties();
		p.load(Files.newInputStream(ARQUIVO.toPath()));
		p.setProperty(chave, valor);
		p.store(Files.newOutputStream(ARQUIVO.toPath()), null);
	}

	public static String estado() throws Exception {
		File estado = new File(ARQUIVO.getPath() + ".estado");
		return estado.exists() ? FileUtils.readFileToString(estado, "ISO-8859-1") : "";
	}

	public static void aguarda(Callable<Boolean> condicao, int segundos) throws Exception {
		for (int i = 0; i < segundos * 10; i++) {
			try {
				if (Boolean.TRUE.equals(condicao.call())) {
					return;
				}
			} catch (Exception e) {
				// ainda nao
			}
			Thread.sleep(100);
		}
		Assert.fail("condicao nao atingida em " + segundos + " s");
	}
}
