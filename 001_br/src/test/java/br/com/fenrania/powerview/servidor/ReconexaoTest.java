package br.com.fenrania.powerview.servidor;

import br.com.fenrania.powerview.agendaeventos.Agenda;
import br.com.fenrania.powerview.estadonobreak.NobreakTrifasico;

import org.junit.Assert;
import org.junit.Test;

/** A leitura acompanha o arquivo do nobreak; sem resposta o servidor desconecta e, com resposta, reconecta (monofasico e trifasico). */
public class ReconexaoTest {

	@Test
	public void leDesconectaEReconecta() throws Exception {
		NobreakSimulado.prepara("familia=monofasico\ntensaoEntrada=220.0\n");
		ServidorImpl servidor = NobreakSimulado.inicia();
		servidor.iniciaThreadServidor();

		NobreakSimulado.altera("tensaoEntrada", "127.0");
		NobreakSimulado.aguarda(() -> "127.0".equals(servidor.getMedidoresEstadoBean().getTensaoEntrada()), 10);

		NobreakSimulado.altera("responde", "false");
		NobreakSimulado.aguarda(() -> servidor.getEstado() == 2 && servidor.getNobreak().getMedidoresEstadoBean() == null, 30);

		NobreakSimulado.altera("responde", "true");
		NobreakSimulado.aguarda(() -> servidor.getEstado() == 1 && servidor.getMedidoresEstadoBean().getData() != null, 30);
		// o relogio da agenda, parado na desconexao, volta a correr
		NobreakSimulado.aguarda(() -> Agenda.getInstancia().relogio.isAlive(), 5);
		Assert.assertEquals("127.0", servidor.getMedidoresEstadoBean().getTensaoEntrada());

		// o trifasico, detectado na reconexao, tambem reconecta
		NobreakSimulado.altera("responde", "false");
		NobreakSimulado.aguarda(() -> servidor.getEstado() == 2, 30);
		NobreakSimulado.altera("familia", "trifasico");
		NobreakSimulado.altera("responde", "true");
		NobreakSimulado.aguarda(() -> servidor.getNobreak() instanceof NobreakTrifasico && servidor.getEstado() == 1, 30);
		NobreakSimulado.altera("responde", "false");
		NobreakSimulado.aguarda(() -> servidor.getEstado() == 2 && servidor.getNobreak().getMedidoresEstadoBean() == null, 30);
		NobreakSimulado.altera("tensaoEntrada", "210.0");
		NobreakSimulado.altera("responde", "true");
		NobreakSimulado.aguarda(() -> servidor.getEstado() == 1 && "210.0".equals(servidor.getMedidoresEstadoBean().getTensaoEntrada()), 30);
	}
}
