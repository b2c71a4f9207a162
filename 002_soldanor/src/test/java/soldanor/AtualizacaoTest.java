package soldanor;

import java.io.File;
import java.io.StringReader;
import java.io.Writer;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.update4j.Configuration;

/**
 * Atualizacao pelo repositorio (uma pasta local): um arquivo mais novo la e baixado para o pacote e so instalado
 * quando o usuario responde "Sim" (update); sem novidade nao ha o que perguntar.
 */
public class AtualizacaoTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	@After
	public void apagaPacote() {
		new File("business-update.zip").delete();
	}

	@Test
	public void baixaEInstalaOArquivoNovo() throws Exception {
		File repositorio = pasta.newFolder("repositorio");
		File instalado = pasta.newFolder("instalado");
		Files.write(new File(instalado, "leiame.txt").toPath(), "versao 1".getBytes());
		Files.write(new File(repositorio, "leiame.txt").toPath(), "versao 2".getBytes());
		String xml = "<configuration><base uri=\"" + repositorio.toURI() + "\" path=\"" + instalado + "\"/>"
				+ "<files><file uri=\"leiame.txt\" path=\"leiame.txt\"/></files></configuration>";
		try (Writer config = Files.newBufferedWriter(new File(repositorio, "config.xml").toPath())) {
			Configuration.read(new StringReader(xml)).sync(repositorio.toPath()).write(config);
		}
		Configuration configuracao = new Bootstrap().getConfigRemote(repositorio.toURI().toString());

		BootstrapUpdateHandler atualizacao = new BootstrapUpdateHandler(configuracao);
		Assert.assertTrue(atualizacao.checkUpdate());
		// baixado, ainda nao instalado ("Nao" so lanca)
		Assert.assertEquals("versao 1", new String(Files.readAllBytes(new File(instalado, "leiame.txt").toPath())));

		atualizacao.update();
		Assert.assertEquals("versao 2", new String(Files.readAllBytes(new File(instalado, "leiame.txt").toPath())));
		Assert.assertFalse(new BootstrapUpdateHandler(configuracao).checkUpdate());
	}
}
