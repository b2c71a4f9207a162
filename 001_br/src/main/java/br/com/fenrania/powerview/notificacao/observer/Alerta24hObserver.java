/*
 * Forwards each notified event code to the Alerta24h client, but only while that client reports it
 * is connected; events arriving while it is disconnected are dropped.
 */
package br.com.fenrania.powerview.notificacao.observer;

import br.com.fenrania.powerview.alerta24h.Alerta24hClient;

import java.util.Observable;
import java.util.Observer;

public class Alerta24hObserver implements Observer
{
	@Override
	public void update(Observable o, Object obj)
	{
		Integer integer = (Integer) obj;
		enviarAlerta(integer);
	}

	private void enviarAlerta(Integer integer)
	{
		if (Alerta24hClient.getInstancia().isConectado())
		{
			Alerta24hClient.getInstancia().enviaEvento(integer);
		}
	}
}
