package br.com.fenrania.powerview.PopUp.wizard;

import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.servidor.NobreakSimulado;

import javax.swing.JFormattedTextField;

import org.junit.Assert;
import org.junit.Test;

/** Primeiro acesso: a pagina do nome e serial recusa um serial incompleto e grava o de 12 digitos. */
public class PainelHostUPSTest {

	@Test
	public void recusaSerialIncompletoEGravaOValido() throws Exception {
		// as mensagens sao janelas: sem tela vao so para o log
		System.setProperty("java.awt.headless", "true");
		NobreakSimulado.prepara("familia=monofasico\n");
		NobreakSimulado.inicia();
		PainelHostUPS pagina = new PainelHostUPS();
		pagina.addComponentes();
		// o ultimo campo da pagina e o do serial
		JFormattedTextField serial = (JFormattedTextField) pagina.getComponent(pagina.getComponentCount() - 1);

		serial.setText("12345");
		Assert.assertFalse(pagina.isValidoConteudo());

		serial.setText("123456789012");
		Assert.assertTrue(pagina.isValidoConteudo());
		pagina.finalizar();
		Assert.assertEquals("123456789012", SPersistencia.getInstancia().getConfiguracoesBean().getSerial());
	}
}
