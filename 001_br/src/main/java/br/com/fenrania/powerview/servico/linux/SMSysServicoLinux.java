/*
 * Starts the shared SMSysInitWebserver services and puts its remote server into service mode;
 * paraServico uses the field iniciaServico sets, so it must come after it.
 */
package br.com.fenrania.powerview.servico.linux;

import br.com.fenrania.powerview.init.SMSysInit;
import br.com.fenrania.powerview.init.SMSysInitWebserver;
import br.com.fenrania.powerview.servico.Servico;

import org.apache.log4j.Logger;

public class SMSysServicoLinux implements Servico {

	private static final Logger LOGGER = Logger.getLogger(SMSysServicoLinux.class);
	private SMSysInit smSysInitLinux;

	@Override
	public void iniciaServico() {

		smSysInitLinux = SMSysInitWebserver.getInstancia();

		smSysInitLinux.iniciaServicosSMSys();

		// A failure here is only logged, and the services already started keep running.
		try {
			smSysInitLinux.getServidorremoto().setModoServico(true);
		} catch (Exception e) {
			LOGGER.error("Erro setando o modo serviço do servidor.", e);
		}
	}

	@Override
	public void paraServico() {

		smSysInitLinux.stopServicosSMSys();
	}

}
