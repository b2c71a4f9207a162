package br.com.fenrania.powerview.testecomm.novo;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.servidor.NobreakSimulado;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.net.DatagramSocket;

import javax.swing.AbstractButton;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/**
 * Teste de comunicacao com uma so porta ocupada (a de autoconfiguracao, UDP): o resultado aparece com o aviso; livre a porta, "Repetir
 * teste" mostra o resultado sem ele. Precisa de uma tela (xvfb-run).
 */
public class ResultadoTesteTest {

	@Test
	public void umaPortaOcupadaERepete() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		NobreakSimulado.prepara("familia=monofasico\n");
		DatagramSocket ocupada = new DatagramSocket(
				Integer.parseInt(Configuracoes.getInstancia().getProperty().getProperty("PORTA_AUTO_CONF")));

		new ResultadoTeste(1);
		NobreakSimulado.aguarda(() -> textos().startsWith("Parab") && textos().contains("utilizada pelo"), 30);

		ocupada.close();
		SwingUtilities.invokeAndWait(() -> repetir(resultado()).doClick());
		NobreakSimulado.aguarda(() -> textos().startsWith("Parab") && !textos().contains("utilizada pelo"), 30);
	}

	private static ResultadoTeste resultado() {
		for (Frame janela : Frame.getFrames()) {
			if (janela instanceof ResultadoTeste && janela.isVisible()) {
				return (ResultadoTeste) janela;
			}
		}
		return null;
	}

	private static Component[] componentes(ResultadoTeste janela) {
		return janela == null ? new Component[0] : ((Container) janela.getContentPane().getComponent(0)).getComponents();
	}

	/** O texto do resultado (mensResultado, o ultimo JTextPane da janela visivel). */
	private static String textos() {
		String texto = "";
		for (Component c : componentes(resultado())) {
			if (c instanceof JTextPane) {
				texto = ((JTextPane) c).getText();
			}
		}
		return texto;
	}

	private static AbstractButton repetir(ResultadoTeste janela) {
		for (Component c : componentes(janela)) {
			if (c instanceof AbstractButton && ((AbstractButton) c).getText().contains("Repetir")) {
				return (AbstractButton) c;
			}
		}
		return null;
	}
}
