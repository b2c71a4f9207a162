/*
 * Observer that, when a ServidorImpl notifies it, sets the shared tray icon to that server's
 * state; it ignores notifications from any other observable.
 */
package br.com.fenrania.powerview.tray;

import br.com.fenrania.powerview.servidor.ServidorImpl;

import java.util.Observable;
import java.util.Observer;

public class ServerStateObserver implements Observer 
{
	public void updateIcon(ServidorImpl servidor) 
	{
		SmsTrayIcon.getInstancia().trocaIcone(servidor.getEstado());
	}

	@Override
	public void update(Observable o, Object arg) 
	{
		if (o instanceof ServidorImpl) 
		{
			this.updateIcon((ServidorImpl) o);
		}
	}
}
