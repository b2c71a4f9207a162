package br.com.fenrania.powerview.configuracoesbroadcast;

import br.com.fenrania.powerview.beans.EventoBean;
import br.com.fenrania.powerview.servidor.NobreakSimulado;
import br.com.fenrania.powerview.servidor.ServidorImpl;

import org.junit.Test;

/** Falha e retorno da rede no nobreak simulado ficam no registro de eventos. */
public class EventosTest {

	@Test
	public void registraFalhaERetornoDaRede() throws Exception {
		NobreakSimulado.prepara("familia=monofasico\nrede=true\n");
		NobreakSimulado.inicia();

		NobreakSimulado.altera("rede", "false");
		NobreakSimulado.aguarda(() -> temEvento(1), 20);
		NobreakSimulado.altera("rede", "true");
		NobreakSimulado.aguarda(() -> temEvento(3), 20);
	}

	/** 1: falha AC, 3: AC restaurado (beans/Util). */
	private static boolean temEvento(int descricao) throws Exception {
		for (EventoBean evento : ServidorImpl.getInstancia().getListaDisparos()) {
			if (evento.getDescricao() == descricao) {
				return true;
			}
		}
		return false;
	}
}
