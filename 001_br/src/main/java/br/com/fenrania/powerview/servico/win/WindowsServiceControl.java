/*
 * Same sequence as the standalone control: take a controller from the factory, prepare it, flag
 * service mode, and start it later.
 */
package br.com.fenrania.powerview.servico.win;

import br.com.fenrania.powerview.controle.ServerController;
import br.com.fenrania.powerview.controle.ServerControllerFactory;
import br.com.fenrania.powerview.servico.ServiceControl;

import org.apache.log4j.Logger;

public class WindowsServiceControl implements ServiceControl {
	private static final Logger logger = Logger.getLogger(WindowsServiceControl.class);
	
	private ServerController server;
	
	@Override
	public void initialize() {
		server = ServerControllerFactory.SessaoAcesso();
		server.prepareServer();
		// An exception while setting service mode is logged and swallowed, so this step cannot
		// abort initialize.
		try {
			server.getServidor().setModoServico(true);
		} catch (Exception e) {
			logger.error("Erro setando o modo serviço do servidor.",e);
		}		
	}

	@Override
	public void start() {
		// server stays null unless initialize() ran first.
		server.startServer();
	}
}
