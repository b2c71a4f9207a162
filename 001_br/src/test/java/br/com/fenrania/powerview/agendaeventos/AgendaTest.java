/*
 * Schedules a one-time task dated at the current minute through the server and runs the agenda
 * check by hand. It then waits for the simulated UPS state to show the battery test. Last, it
 * checks that the task has left the server's list.
 */
package br.com.fenrania.powerview.agendaeventos;

import br.com.fenrania.powerview.beans.TarefaBean;
import br.com.fenrania.powerview.servidor.NobreakSimulado;
import br.com.fenrania.powerview.servidor.ServidorImpl;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Assert;
import org.junit.Test;

/** Uma tarefa gravada pelo servidor roda na sua hora: "testar 10 segundos" chega ao nobreak simulado. */
public class AgendaTest {

	@Test
	public void tarefaRodaNaHora() throws Exception {
		NobreakSimulado.prepara("familia=monofasico\n");
		ServidorImpl servidor = NobreakSimulado.inicia();

		TarefaBean tarefa = new TarefaBean();
		// The task is dated at the current minute, so the check below finds it due.
		tarefa.setData(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
		tarefa.setFrequencia(1);
		tarefa.setTipoEvento(1);
		tarefa.setDuracao("0");
		servidor.agendaTarefa(tarefa);
		Assert.assertEquals(1, servidor.getListaTarefas().size());

		Agenda.getInstancia().verificaTarefas();
		NobreakSimulado.aguarda(() -> NobreakSimulado.estado().contains("Teste de bateria por 16 segundos"), 10);
		Assert.assertTrue("tarefa de uma vez sai da agenda", servidor.getListaTarefas().isEmpty());
	}
}
