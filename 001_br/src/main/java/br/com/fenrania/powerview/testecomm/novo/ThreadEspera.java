/*
 * Background thread that builds the test result vector and its window, then hides TelaTeste and
 * shows ResultadoTeste. Any exception is logged, and the test window stays visible.
 */
package br.com.fenrania.powerview.testecomm.novo;

import org.apache.log4j.Logger;

public class ThreadEspera extends Thread {
	private static final Logger LOGGER = Logger.getLogger(ThreadEspera.class);
	private final ResultadoTeste rt;
	private final TelaTeste tt;

	public ThreadEspera(ResultadoTeste rt, TelaTeste tt) {
		this.rt = rt;
		this.tt = tt;
	}

	@Override
	public void run() {

		try {
			this.rt.montaVetorResultadoTeste();
			this.rt.initComponents();
			this.tt.setVisible(false);
			this.rt.setVisible(true);
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
	}
}
