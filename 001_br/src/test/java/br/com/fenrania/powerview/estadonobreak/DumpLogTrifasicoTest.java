/*
 * Starts a three-phase simulated UPS with input phase S at 118.0 and checks that the server reads
 * it. It drops mains until the UPS state shows the failure. It then calls gerarDumpLog(0, 999) and
 * expects the failure in DumpLogXml.xml and one dump listed.
 */
package br.com.fenrania.powerview.estadonobreak;

import br.com.fenrania.powerview.servidor.NobreakSimulado;
import br.com.fenrania.powerview.servidor.ServidorImpl;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;
import org.junit.Test;

/** Trifasico: os eventos gravados no nobreak simulado vao para DumpLogXml/DumpLogXml.xml e voltam na lista. */
public class DumpLogTrifasicoTest {

	@Test
	public void geraDumpLog() throws Exception {
		NobreakSimulado.prepara("familia=trifasico\nrede=true\ntensaoEntradaS=118.0\n");
		ServidorImpl servidor = NobreakSimulado.inicia();
		Assert.assertEquals("118.0", servidor.getMedidoresEstadoTrifasicoBean().getTensaoEntradaS());
		NobreakSimulado.altera("rede", "false");
		NobreakSimulado.aguarda(() -> NobreakSimulado.estado().contains("Falha de rede"), 10);

		servidor.gerarDumpLog(0, 999);
		Assert.assertTrue(FileUtils.readFileToString(new File("DumpLogXml/DumpLogXml.xml"), "UTF-8").contains("Falha de rede"));
		Assert.assertEquals(1, servidor.listarDumplog().size());
	}
}
