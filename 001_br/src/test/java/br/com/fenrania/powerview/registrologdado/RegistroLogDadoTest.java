package br.com.fenrania.powerview.registrologdado;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.servidor.NobreakSimulado;
import br.com.fenrania.powerview.servidor.ServidorImpl;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;
import org.junit.Test;

/** As leituras sao gravadas no intervalo configurado e, chegando a quantidade, exportadas para CSV. */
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
		NobreakSimulado.aguarda(() -> pasta.list().length > 0, 20);
		String csv = FileUtils.readFileToString(pasta.listFiles()[0], "UTF-8");
		Assert.assertTrue(csv, csv.split("\n").length >= 4 && csv.contains(";123.4;"));
		Assert.assertTrue(servidor.getListaGravacoes().size() < 3);
	}
}
