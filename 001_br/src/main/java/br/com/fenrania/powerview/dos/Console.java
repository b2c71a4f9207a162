package br.com.fenrania.powerview.dos;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Leitura do teclado e limpeza da tela do console de texto. O fim da entrada encerra o programa.
 */
public final class Console {

	private static final BufferedReader ENTRADA = new BufferedReader(new InputStreamReader(System.in));

	private Console() {
	}

	public static void clrScr() {
		if (System.console() != null) {
			System.out.print("\033[H\033[2J");
			System.out.flush();
		}
	}

	public static String readLine() {
		String linha = null;
		try {
			linha = ENTRADA.readLine();
		} catch (IOException e) {
			System.err.println(e.getMessage());
		}
		if (linha == null) {
			System.exit(0);
		}
		return linha;
	}

	public static String readLine(String prompt) {
		System.out.print(prompt);
		return readLine();
	}

	/**
	 * @return o numero digitado, ou -1 se nao for um numero
	 */
	public static int readInt() {
		try {
			return Integer.parseInt(readLine().trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
