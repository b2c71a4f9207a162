/*
 * Checks whether the local ports the application needs are free and whether a nobreak has been
 * identified. testaPorta binds a TCP server socket and then a UDP socket on one port and reports
 * whether both succeeded. testaRangePorta gathers the HTTP port, the client server port and the
 * auto configuration port, and keeps those that fail testaPorta. encontrouNobreak asks
 * SMSysFactory for the current nobreak type and runs detection again only when none is known. main
 * prints a busy/free table for a longer list of configured ports.
 */
package br.com.fenrania.powerview.testecomm.novo;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.factory.SMSysFactory;
import br.com.fenrania.powerview.util.PropriedadeWebServer;
import br.com.fenrania.powerview.util.Util;

import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;

public class TesteService {
	private static final Logger LOGGER = Logger.getLogger(TesteService.class);
	private String portaNobreak = null;
	/**
	 * Busy ports found by the latest testaRangePorta call; each call replaces it with a new
	 * vector.
	 */
	private Vector<Integer> porta;

	/**
	 * Returns true only if a server socket and a UDP socket (the auto configuration port is UDP) could
	 * be bound and closed on the port; any exception, such as the port being in use, gives false.
	 */
	public static boolean testaPorta(int porta) {
		try {
			ServerSocket ss = new ServerSocket(porta);
			ss.close();
			// The UDP bind is tried only after the TCP bind succeeded; if the TCP bind fails the
			// method returns false without trying UDP.
			new DatagramSocket(porta).close();

			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Returns the busy ports in the order HTTP, client server, auto configuration. The vector is
	 * empty when all three are free. The result is null when reading the first two ports throws,
	 * for example on a non-numeric PORTA_SERVIDOR_CLIENT.
	 */
	public Vector<Integer> testaRangePorta() {
		porta = new Vector<>();
		ArrayList<Integer> portas = new ArrayList<>();

		try {

			portas.add(PropriedadeWebServer.HTTPPORT.intValue());
			portas.add(Integer.valueOf(Util.getConfigPorta("PORTA_SERVIDOR_CLIENT")));

			// Fallback used when PORTA_AUTO_CONF is missing or not a number; parseInt then throws,
			// and the error is logged here instead of aborting the whole check.
			int portaAutoConf = 10250;
			try {
				portaAutoConf = Integer
						.parseInt(Configuracoes.getInstancia().getProperty().getProperty("PORTA_AUTO_CONF"));
			} catch (Exception e) {
				LOGGER.error("Erro ao tentar obter Qtd acessos!", e);
			}

			portas.add(Integer.valueOf(portaAutoConf));

			// testando portas
			for (Iterator it = portas.iterator(); it.hasNext();) {
				int i = ((Integer) it.next()).intValue();

				// A port that cannot be bound counts as busy, whatever the cause of the failure.
				if (!testaPorta(i)) {
					porta.add(Integer.valueOf(i));
				}
			}

			return porta;
		} catch (Exception ex) {
			LOGGER.error(ex);
		}

		return null;
	}

	/**
	 * Returns false only when the type ends up NAO_IDENTIFICADO; any other type, whether already
	 * generated or newly detected by verificaNobreak, gives true.
	 */
	public boolean encontrouNobreak() {

		Constantes.TipoNobreak conectou = Constantes.TipoNobreak.NAO_IDENTIFICADO;

		// verificaNobreak is called only when no nobreak was generated yet or its type is still
		// unidentified; otherwise the known type is reused without detecting again.
		if ((SMSysFactory.getInstancia().getGeneratedNobreak() == null)
				|| (SMSysFactory.getInstancia().getGeneratedNobreak().getTipo()
						.equals(Constantes.TipoNobreak.NAO_IDENTIFICADO))) {
			conectou = SMSysFactory.getInstancia().verificaNobreak();
		} else {
			conectou = SMSysFactory.getInstancia().getGeneratedNobreak().getTipo();
		}

		if (conectou == Constantes.TipoNobreak.NAO_IDENTIFICADO) {
			LOGGER.warn("Não encontrou nobreak");
			return false;
		}

		return true;
	}

	/**
	 * @return the portaNobreak
	 */
	public String getPortaNobreak() {
		return portaNobreak;
	}

	/**
	 * @param portaNobreak the portaNobreak to set
	 */
	public void setPortaNobreak(String portaNobreak) {
		this.portaNobreak = portaNobreak;
	}

	/**
	 * Prints "Ocupada" for ports that fail testaPorta and "Livre" for the others. Unlike
	 * testaRangePorta, a missing or non-numeric port setting here throws and ends main before
	 * anything is printed.
	 */
	public static void main(String[] args) {
		Vector<Integer> portas = new Vector();
		portas.add(Integer.valueOf(Integer.parseInt(Util.getConfigPorta("PORTA_TOMCAT_SHUTDOWN"))));
		portas.add(PropriedadeWebServer.HTTPPORT.intValue());
		portas.add(Integer.valueOf(Util.getConfigPorta("PORTA_SERVIDOR_CLIENT")));
		portas.add(Integer.valueOf(Integer.parseInt(Util.getConfigPorta("PORTA_RMI"))));
		portas.add(Integer.valueOf(
				Integer.parseInt(Configuracoes.getInstancia().getProperty().getProperty("PORTA_AUTO_CONF"))));

		System.out.println("Portas: ");
		System.out.println("----------------------------------");
		for (int i = 0; i < portas.size(); i++) {
			String status;
			if (!testaPorta(((Integer) portas.get(i)).intValue())) {
				status = "Ocupada";
			} else {
				status = "Livre";
			}
			System.out.println("Porta: " + portas.get(i) + "    Status: " + status);
		}
	}
}
