package br.com.fenrania.powerview.servidor;

import br.com.fenrania.powerview.factory.SMSysFactory;
import br.com.fenrania.powerview.tray.SmsTrayIcon;
import br.com.fenrania.powerview.tray.TaskbarTrayIcon;
import br.com.fenrania.powerview.tray.TrayObserver;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.SystemTray;

import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/**
 * A bandeja acompanha a conexao do nobreak: "UPS desconectado." sem resposta, "UPS conectado." de novo com
 * resposta. Precisa de uma tela sem bandeja do sistema (xvfb-run): o programa usa entao a janela da barra de
 * tarefas, cujo titulo leva a mensagem.
 */
public class BandejaTest {

	@Test
	public void mostraDesconexaoEReconexao() throws Exception {
		Assume.assumeTrue(!GraphicsEnvironment.isHeadless() && !SystemTray.isSupported());
		NobreakSimulado.prepara("familia=monofasico\n");
		ServidorImpl servidor = NobreakSimulado.inicia();
		SwingUtilities.invokeAndWait(() -> SmsTrayIcon.getInstancia().setTrayIcon(SMSysFactory.getInstancia().createTrayIcon()));
		servidor.addObserver(new TrayObserver());
		servidor.iniciaThreadServidor();

		NobreakSimulado.altera("responde", "false");
		NobreakSimulado.aguarda(() -> titulo().endsWith(" UPS desconectado."), 40);

		NobreakSimulado.altera("responde", "true");
		NobreakSimulado.aguarda(() -> titulo().endsWith(" UPS conectado."), 40);
	}

	private static String titulo() {
		for (Frame janela : Frame.getFrames()) {
			if (janela instanceof TaskbarTrayIcon) {
				return janela.getTitle();
			}
		}
		return "";
	}
}
