/*
 * A minimal update4j Launcher: version() reports 1, and run() and main() each only print a line to
 * standard output.
 */
package br.com.fenrania.powerview.tray;

import org.update4j.LaunchContext;
import org.update4j.service.Launcher;

public class TesteUpdate implements Launcher {

	public static void main(String[] args) {
		System.out.println("Business.main: executando aplicação de negócio");

	}

	@Override
	public long version() {
		return 1;
	}

	@Override
	public void run(LaunchContext launchContext) {
		System.out.println("Business.run: executando aplicação de negócio");
	}

}
