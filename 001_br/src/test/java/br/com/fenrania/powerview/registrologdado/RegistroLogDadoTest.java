package br.com.fenrania.powerview.registrologdado;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.servidor.NobreakSimulado;
import br.com.fenrania.powerview.servidor.ServidorImpl;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;
import org.junit.Test;

/** As leituras e os eventos sao gravados e, chegando a quantidade, exportados para CSV. */
public class RegistroLogDadoTest {

	@Test
	public void gravaEExporta() throws Exception {
		NobreakSimulado.prepara("familia=monofasico\ntensaoEntrada=123.4\n");
		ConfiguracoesBean configuracoes = SPersistencia.getInstancia().getConfiguracoesBean();
		configuracoes.setTempoGravaDado(1);
		configuracoes.setQuantLog(3);
		configuracoes.setGravarArquivoHabilitado(true);
		SPersistencia.getInstancia().gravaConfiguracao(configuracoes);
		ServidorImpl servidor = NobreakSimulado.inicia();

		File pasta = new File("logs/arquivos/Dados");
		// each export a file of its own, also within the same minute
		NobreakSimulado.aguarda(() -> pasta.list().length > 2, 20);
		String csv = FileUtils.readFileToString(pasta.listFiles()[0], "UTF-8");
		Assert.assertTrue(csv, csv.split("\n").length >= 4 && csv.contains(";123.4;"));
		Assert.assertTrue(servidor.getListaGravacoes().size() < 3);

		// os eventos, chegando a quantidade, vao para o arquivo com data, hora e texto
		for (String rede : new String[] { "false", "true", "false" }) {
			NobreakSimulado.altera("rede", rede);
			Thread.sleep(2000);
		}
		File eventos = new File("logs/arquivos/Eventos");
		NobreakSimulado.aguarda(() -> {
			for (File arquivo : eventos.listFiles()) {
				if (FileUtils.readFileToString(arquivo, "UTF-8").matches("(?s).*\\d\\d/\\d\\d/\\d{4};\\d\\d:\\d\\d:\\d\\d;[^;\\r\\n]+;.*")) {
					return true;
				}
			}
			return false;
		}, 30);
	}
}
