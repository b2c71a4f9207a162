package br.com.fenrania.powerview.servidor;

import br.com.fenrania.powerview.agendaeventos.Agenda;
import br.com.fenrania.powerview.estadonobreak.AbstractNobreak;
import br.com.fenrania.powerview.estadonobreak.NobreakMonofasico;
import br.com.fenrania.powerview.estadonobreak.NobreakTrifasico;

import org.junit.Assert;
import org.junit.Test;

/**
 * A leitura acompanha o arquivo do nobreak; sem resposta o servidor desconecta e detecta de novo (sem resposta, fica
 * o ultimo tipo detectado) e, com resposta, reconecta com o mesmo tipo: trifasico e, trocado o nobreak, monofasico.
 */
public class ReconexaoTest {

	@Test
	public void leDesconectaEReconecta() throws Exception {
		NobreakSimulado.prepara("familia=trifasico\ntensaoEntrada=220.0\n");
		ServidorImpl servidor = NobreakSimulado.inicia();
		servidor.iniciaThreadServidor();

		NobreakSimulado.altera("tensaoEntrada", "127.0");
		NobreakSimulado.aguarda(() -> "127.0".equals(servidor.getMedidoresEstadoBean().getTensaoEntrada()), 10);

		reconecta(servidor, "210.0");
		Assert.assertTrue(servidor.getNobreak() instanceof NobreakTrifasico);
		NobreakSimulado.aguarda(() -> "210.0".equals(servidor.getMedidoresEstadoTrifasicoBean().getTensaoEntradaR()), 10);

		NobreakSimulado.altera("familia", "monofasico");
		NobreakSimulado.aguarda(() -> servidor.getNobreak() instanceof NobreakMonofasico && servidor.getEstado() == 1, 60);
		reconecta(servidor, "127.0");
		Assert.assertTrue(servidor.getNobreak() instanceof NobreakMonofasico);
		// o relogio da agenda, parado na desconexao, volta a correr
		NobreakSimulado.aguarda(() -> Agenda.getInstancia().relogio.isAlive(), 5);
	}

	private static void reconecta(ServidorImpl servidor, String tensao) throws Exception {
		AbstractNobreak conectado = servidor.getNobreak();
		NobreakSimulado.altera("responde", "false");
		NobreakSimulado.aguarda(() -> servidor.getNobreak() != null && servidor.getNobreak() != conectado, 60);
		NobreakSimulado.altera("tensaoEntrada", tensao);
		NobreakSimulado.altera("responde", "true");
		NobreakSimulado.aguarda(() -> servidor.getEstado() == 1 && tensao.equals(servidor.getMedidoresEstadoBean().getTensaoEntrada()), 30);
	}
}
