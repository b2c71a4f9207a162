package br.com.fenrania.powerview.servico.win;

/**
 * Classe que mantem o processo e informa se o mesmo esta rodando
 */
class ProcessMonitor {

	private final Process process;

	ProcessMonitor(Process p) {
		process = p;
	}

	/**
	 * exitValue() throws IllegalThreadStateException while the process has not ended, so catching
	 * it means the process is still running.
	 */
	boolean isRunning() {
		try {
			process.exitValue();
			
		} catch (IllegalThreadStateException exc) {
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}
}
