/*
 * An Observer that, when a ServidorImpl notifies it, passes that server's state to the tray
 * singleton's trocaIcone; it ignores other Observable sources.
 */
package br.com.fenrania.powerview.tray;

import br.com.fenrania.powerview.servidor.ServidorImpl;

import java.util.Observable;
import java.util.Observer;

public class TrayObserver implements Observer {

	public void update(ServidorImpl servidor) {
		SmsTrayIcon.getInstancia().trocaIcone(servidor.getEstado());
	}

	@Override
	public void update(Observable o, Object arg) {
		if (o instanceof ServidorImpl) {
			update((ServidorImpl)o);
		}
	}
}
