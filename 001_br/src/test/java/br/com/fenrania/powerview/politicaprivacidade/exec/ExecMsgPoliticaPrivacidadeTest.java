/*
 * Runs the terms-of-use prompt for a simulated UPS whose store is empty, feeding the console
 * answers through System.in. It then checks that the acceptance dates and the terms version were
 * recorded.
 */
package br.com.fenrania.powerview.politicaprivacidade.exec;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.servidor.NobreakSimulado;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Assert;
import org.junit.Test;

/** Termos de uso no console do servico: outra resposta pergunta de novo, S registra o aceite. */
public class ExecMsgPoliticaPrivacidadeTest {

	@Test
	public void aceitaNoConsole() throws Exception {
		NobreakSimulado.prepara("familia=monofasico\n");
		NobreakSimulado.inicia();
		Assert.assertNull(SPersistencia.getInstancia().getLastAceiteTermoUso());

		InputStream entrada = System.in;
		// "x" is not an acceptance and makes the prompt ask again; "S" then accepts. The finally
		// block restores the real System.in.
		System.setIn(new ByteArrayInputStream("x\nS\n".getBytes()));
		try {
			ExecMsgPoliticaPrivacidade.getInstancia().executar();
		} finally {
			System.setIn(entrada);
		}
		Assert.assertNotNull(SPersistencia.getInstancia().getLastAceiteTermoUso());
		Assert.assertNotNull(SPersistencia.getInstancia().getLastAceitePoliticaPrivacidade());
		Assert.assertEquals("1", Configuracoes.getInstancia().getProperty().getProperty("VERSAO_TERMO_USO"));
	}
}
