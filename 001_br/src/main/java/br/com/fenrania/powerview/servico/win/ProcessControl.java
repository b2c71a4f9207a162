/*
 * Reports whether a wrapped process still runs: exitValue throws IllegalThreadStateException until
 * the process ends.
 */
package br.com.fenrania.powerview.servico.win;

class ProcessControl {

	private final Process process;

	ProcessControl(Process process) {

		this.process = process;
	}

	boolean isAlive() {

		try {
			process.exitValue();
			return Boolean.FALSE;
		} catch (IllegalThreadStateException e) {
			return Boolean.TRUE;
		}
	}
}
