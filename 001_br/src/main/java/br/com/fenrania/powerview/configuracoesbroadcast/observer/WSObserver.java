/*
 * Forwards each event code to GerenteAlerta while it reports a connection; events that arrive
 * while it is disconnected are not forwarded.
 */
package br.com.fenrania.powerview.configuracoesbroadcast.observer;

import br.com.fenrania.powerview.alerta24h.GerenteAlerta;

import java.util.Observable;
import java.util.Observer;

public class WSObserver implements Observer {

	@Override
	public void update(Observable o, Object obj) {
		
		Integer tipo = (Integer) obj;
		trataEvento(tipo);
		
	}

	private void trataEvento(Integer tipo) {
				
		if (GerenteAlerta.getInstancia().isConectado()) {
			GerenteAlerta.getInstancia().enviaInformacoes(tipo);
		}
		
	}

}
