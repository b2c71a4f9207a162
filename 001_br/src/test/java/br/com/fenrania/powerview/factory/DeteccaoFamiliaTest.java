/*
 * Runs once per simulated UPS family. It writes a settings file, lets SMSysFactory detect the
 * family, starts the polling thread and waits for readings that match the file. Rewriting the file
 * with a new input voltage then checks that later polls pick up the change. The @After step clears
 * the property and interrupts the thread between families.
 */
package br.com.fenrania.powerview.factory;

import br.com.fenrania.powerview.alerta24h.beans.Medidor.Tipo;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.common.Constantes.TipoNobreak;
import br.com.fenrania.powerview.configuracoesbroadcast.ThreadTime;
import br.com.fenrania.powerview.estadonobreak.AbstractNobreak;
import br.com.fenrania.powerview.medidor.Medidor;
import br.com.fenrania.powerview.servidor.ServidorImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * Para cada familia do nobreak simulado (stubs): a deteccao de SMSysFactory e a leitura da thread de polling.
 */
@RunWith(Parameterized.class)
public class DeteccaoFamiliaTest {

	/**
	 * Each row holds the family name as written to the file, the expected TipoNobreak and the
	 * tolerance on battery percent. REGENERADOR gets 1.5 because the value goes through volts per
	 * element and back.
	 */
	@Parameters(name = "{0}")
	public static Collection<Object[]> familias() {
		// Bateria: o regenerador a envia em V por elemento (2 casas), o programa a converte de volta em %.
		return Arrays.asList(new Object[][] { { "monofasico", TipoNobreak.MONOFASICO, 0.01 }, { "trifasico", TipoNobreak.TRIFASICO, 0.01 },
				{ "REGENERADOR", TipoNobreak.REGENERADOR, 1.5 }, { "VOLTRONIC", TipoNobreak.VOLTRONIC, 0.01 } });
	}

	private final String familia;
	private final TipoNobreak tipo;
	private final double margemBateria;
	private AbstractNobreak nobreak;

	public DeteccaoFamiliaTest(String familia, TipoNobreak tipo, double margemBateria) {
		this.familia = familia;
		this.tipo = tipo;
		this.margemBateria = margemBateria;
	}

	@Test
	public void detectaELe() throws Exception {
		File ups = File.createTempFile("ups-simulado", ".properties");
		ups.deleteOnExit();
		// The simulated UPS keeps its state in a file beside its settings with the .estado suffix;
		// it is removed at exit too.
		new File(ups.getPath() + ".estado").deleteOnExit();
		// Set before the factory runs, because the simulated UPS settings are found through this
		// property.
		System.setProperty("ups.simulado", ups.getPath());
		escreve(ups, "219.5");
		ThreadTime.getInstancia().setThreadNoBreak(300);

		SMSysFactory.getInstancia().createNobreak();
		nobreak = SMSysFactory.getInstancia().getGeneratedNobreak();
		Assert.assertEquals(tipo, SMSysFactory.getInstancia().getTipoNobreak());
		Assert.assertEquals(tipo, nobreak.getTipo());

		// O servidor inicia a thread do nobreak na primeira chamada; depois, quem cria o nobreak a inicia.
		// Em modo servico, como o servico o poe, a thread nao espera o icone da bandeja.
		ServidorImpl.getInstancia().setModoServico(true);
		// Only a NEW thread may be started; start on a running thread throws
		// IllegalThreadStateException.
		if (nobreak.getState() == Thread.State.NEW) {
			nobreak.start();
		}
		MedidorEstadoBean leitura = aguardaLeitura(219.5);
		Assert.assertEquals(221.0, Double.parseDouble(leitura.getTensaoSaida()), 0.01);
		Assert.assertEquals(35, Double.parseDouble(leitura.getPotenciaSaida()), 0.01);
		Assert.assertEquals(59.9, Double.parseDouble(leitura.getFrequenciaSaida()), 0.01);
		// margemBateria widens this check: for example, 80 may come back anywhere within 1.5 for
		// REGENERADOR.
		Assert.assertEquals(80, Double.parseDouble(leitura.getPorcentagemTensaoBateria()), margemBateria);
		Assert.assertEquals(31.5, Double.parseDouble(leitura.getTemperatura()), 0.01);
		// Only three-phase is checked on the per-phase fields and on the mono meters in Medidor,
		// though every family writes those keys.
		if (tipo == TipoNobreak.TRIFASICO) {
			Assert.assertEquals(118.0, Double.parseDouble(nobreak.getMedidoresEstadoTriBean().getTensaoEntradaS()), 0.01);
			Assert.assertEquals(40, Double.parseDouble(nobreak.getMedidoresEstadoTriBean().getPotenciaSaidaT()), 0.01);
			Assert.assertEquals(58.0, Medidor.getInstancia().getMedidoresMono().get(Tipo.FREQUENCIA_ENTRADA.toString()).getValor(), 0.01);
			Assert.assertEquals(12.5, Medidor.getInstancia().getMedidoresMono().get(Tipo.CORRENTE_BATERIA.toString()).getValor(), 0.01);
		}

		escreve(ups, "205.0");
		// The reading moves from 219.5 to 205.0 only if polling goes on after the first read.
		aguardaLeitura(205.0);
	}

	@After
	public void para() {
		System.clearProperty("ups.simulado");
		if (nobreak != null) {
			nobreak.interrupt();
		}
	}

	private void escreve(File ups, String tensaoEntrada) throws Exception {
		Files.write(ups.toPath(), ("familia=" + familia + "\ntensaoEntrada=" + tensaoEntrada + "\ntensaoSaida=221.0\ncarga=35\nfrequencia=59.9\nbateria=80\n"
				+ "temperatura=31.5\ntensaoEntradaS=118.0\ncargaT=40\nfrequenciaEntrada=58.0\ncorrenteBateria=12.5\n").getBytes("ISO-8859-1"));
	}

	/**
	 * Polls up to 100 times, 100 ms apart (about 10 s), until the input voltage is within 0.01 of
	 * the target; otherwise it fails, showing the last reading.
	 */
	private MedidorEstadoBean aguardaLeitura(double tensaoEntrada) throws InterruptedException {
		MedidorEstadoBean leitura = null;
		for (int i = 0; i < 100; i++) {
			leitura = nobreak.getMedidoresEstadoBean();
			if (leitura != null && Math.abs(Double.parseDouble(leitura.getTensaoEntrada()) - tensaoEntrada) < 0.01) {
				return leitura;
			}
			Thread.sleep(100);
		}
		Assert.fail("Sem leitura com tensao de entrada " + tensaoEntrada + ": " + leitura);
		return null;
	}
}
