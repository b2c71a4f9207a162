/*
 * Drives UPS commands through the server against a simulated single-phase UPS. It toggles the
 * beep, then starts and cancels a timed battery test. It starts an autonomy test and checks that a
 * timed test asked for meanwhile is refused. Last, it schedules shutdown twice.
 */
package br.com.fenrania.powerview.disparoeventos;

import br.com.fenrania.powerview.beans.TesteAutonomiaBean;
import br.com.fenrania.powerview.configuracoesbroadcast.Cronometro;
import br.com.fenrania.powerview.excecoes.InvalidCommandException;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.servidor.NobreakSimulado;
import br.com.fenrania.powerview.servidor.ServidorImpl;

import java.util.Calendar;

import org.junit.Assert;
import org.junit.Test;

/** Comandos do nobreak pelo servidor: o nobreak simulado muda de estado; o teste de autonomia fica registrado. */
public class DisparoEventosTest {

	@Test
	public void beepTesteEAutonomia() throws Exception {
		// The beep starts on, so one mudaBeep call must turn it off.
		NobreakSimulado.prepara("familia=monofasico\nbeep=true\nbateria=100\nautonomiaSegundos=3\n");
		ServidorImpl servidor = NobreakSimulado.inicia();

		servidor.mudaBeep();
		NobreakSimulado.aguarda(() -> !servidor.getMedidoresEstadoBean().isBeepLigado(), 10);

		servidor.testa(2);
		NobreakSimulado.aguarda(() -> NobreakSimulado.estado().contains("Teste de bateria por 2 segundos"), 10);
		servidor.cancelaTeste();
		NobreakSimulado.aguarda(() -> NobreakSimulado.estado().contains("Teste de bateria cancelado"), 10);

		servidor.testaBateria();
		// a timed test asked for meanwhile is refused and leaves the running test's start alone
		Calendar inicio = servidor.getNobreak().testeAutonomiaGetStatusInicio();
		try {
			servidor.testa(16);
			Assert.fail();
		} catch (InvalidCommandException e) {
			// assertSame checks identity: the start Calendar must be the very object read before
			// the refused call.
			Assert.assertSame(inicio, servidor.getNobreak().testeAutonomiaGetStatusInicio());
		}
		NobreakSimulado.aguarda(() -> temTeste(TesteAutonomiaBean.TipoTeste.TESTE_AUTONOMIA), 40);

		// a shutdown scheduled again replaces the earlier countdown
		servidor.shutdown(600);
		// Kept so the second shutdown call can be seen to end this countdown thread.
		Cronometro primeiro = DisparoEventos.getInstancia().getCronometroShutdown();
		servidor.shutdown(600);
		NobreakSimulado.aguarda(() -> !primeiro.isAlive(), 5);
		DisparoEventos.getInstancia().getCronometroShutdown().setChave(false);
	}

	/**
	 * Scans each persisted autonomy-test record for one of the given type; it returns false when
	 * the list is empty.
	 */
	private static boolean temTeste(TesteAutonomiaBean.TipoTeste tipo) {
		for (Object teste : SPersistencia.getInstancia().getListaTestesAutonomia()) {
			if (((TesteAutonomiaBean) teste).getTipoTeste() == tipo) {
				return true;
			}
		}
		return false;
	}
}
