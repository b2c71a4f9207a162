/*
 * Starts the shared SMSysInitWebserver services and switches its remote server to service mode;
 * paraServico reads the field that iniciaServico fills, so it must be called afterwards.
 */
package br.com.fenrania.powerview.servico.win;

import br.com.fenrania.powerview.init.SMSysInit;
import br.com.fenrania.powerview.init.SMSysInitWebserver;
import br.com.fenrania.powerview.servico.Servico;

import org.apache.log4j.Logger;

public class SMSysServicoWin implements Servico {
	
	private static final Logger LOGGER = Logger.getLogger(SMSysServicoWin.class);
	private SMSysInit smSysInitWin;

	@Override
	public void iniciaServico() {
		
		smSysInitWin = SMSysInitWebserver.getInstancia();
		
		smSysInitWin.iniciaServicosSMSys();
		
		// A failure here is only logged, and the services already started stay up.
		try {
			smSysInitWin.getServidorremoto().setModoServico(true);
		} catch (Exception e) {
			LOGGER.error("Erro setando o modo serviço do servidor.", e);
		}
	}

	@Override
	public void paraServico() {
		
		smSysInitWin.stopServicosSMSys();
	}

}
