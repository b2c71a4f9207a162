package br.com.fenrania.powerview.iface;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Three-phase meters and the UPS event dump log, on a three-phase simulated UPS. */
public class InterfaceWebTrifasicoTest extends ServicoWeb {

	@BeforeClass
	public static void iniciaServico() throws Exception {
		inicia("trifasico");
	}

	@Test
	public void medidoresTrifasicosEDumpLog() throws Exception {
		upsMuda("tensaoEntradaS", "218.0");
		assertTrue(espera("telaDigital.action", "218").contains("id=\"medidoresTri\""));
		upsMuda("rede", "false");
		assertTrue(espera("dumpLog.action", "Falha de rede").contains("Falha de rede"));
		upsMuda("rede", "true");
	}
}
