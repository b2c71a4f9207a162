package br.com.fenrania.powerview.alerta24h;

import br.com.alerta24h.servico.ServicoAlertaSubstituto;
import br.com.fenrania.powerview.beans.TarefaBean;
import br.com.fenrania.powerview.servidor.NobreakSimulado;
import br.com.fenrania.powerview.servidor.ServidorImpl;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

/**
 * O servico de alerta (substituto) recebe do programa o evento e as leituras, e a tarefa que ele oferece fica
 * na agenda do programa e volta na lista de tarefas enviada: um ciclo de ThreadComunicacao (60 s) depois da
 * espera inicial dela (60 s).
 */
public class SincronizacaoAlertaTest {

	private ServicoAlertaSubstituto servico;

	@After
	public void tearDown() {
		servico.para();
	}

	@Test
	public void sincronizaNosDoisSentidos() throws Exception {
		servico = new ServicoAlertaSubstituto(new URL(PropriedadesAlerta.ENDERECO_REST.toString()).getPort(), "usuario", "senha");
		servico.inicia();
		String amanha = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
		// tipo 4 no alerta: teste de 10 segundos no programa (TipoTarefa)
		servico.ofereceTarefa("<tarefa><frequencia>1</frequencia><duracao>0</duracao><data>" + amanha
				+ "T08:30:00</data><programada>true</programada><situacao>N</situacao><tipo><id>4</id></tipo></tarefa>");
		NobreakSimulado.prepara("familia=monofasico\nrede=true\n");
		ServidorImpl servidor = NobreakSimulado.inicia();

		// Como a tela de configuracao do alerta: login, produtos, associacao
		Assert.assertTrue(servidor.autenticarUsuario("usuario", "senha", false));
		Assert.assertTrue(servidor.inicializarComunicacaoAlerta(servidor.getListaProdutos().get(0).getId()));
		NobreakSimulado.altera("rede", "false");
		// Um evento que o servico nao conhece (8: teste de autonomia iniciado) nao impede o envio dos outros
		GerenteAlerta.getInstancia().enviaInformacoes(8);

		NobreakSimulado.aguarda(() -> !servico.recebidos("tarefa").isEmpty(), 150);
		Assert.assertTrue(servico.recebidos("log_evento").toString().contains("<evento><id>13</id></evento>"));
		Assert.assertFalse(servico.recebidos("medidor").isEmpty());
		Assert.assertFalse(servico.recebidos("keep-alive").isEmpty());
		boolean agendada = false;
		for (TarefaBean t : servidor.getListaTarefas()) {
			agendada |= t.getData().startsWith(amanha.substring(8, 10) + "/" + amanha.substring(5, 7) + "/" + amanha.substring(0, 4) + " 08:30")
					&& t.getTipoEvento() == 1;
		}
		Assert.assertTrue(agendada);
		Assert.assertTrue(servico.recebidos("tarefa").toString().contains("<data>" + amanha + "T08:30:00</data>"));
	}
}
