/*
 * Collects bytes until a newline, then logs the collected text as one event at the given level. A
 * trailing carriage return is dropped, so CRLF and LF lines log alike. Text after the last newline
 * waits for the next one.
 */
package br.com.fenrania.powerview.util.log;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Saida que envia cada linha escrita (System.out/err) ao log4j no nivel dado.
 */
public class RedirectOutputStream extends OutputStream {

	private static final Logger LOGGER = Logger.getLogger(RedirectOutputStream.class);

	private final Level level;
	private final ByteArrayOutputStream linha = new ByteArrayOutputStream();

	public RedirectOutputStream(Level level) {
		this.level = level;
	}

	@Override
	public synchronized void write(int b) {
		if (b == '\n') {
			// Decoding happens only at the newline, so a multi-byte character split across write
			// calls is still decoded whole.
			String texto = linha.toString();
			linha.reset();
			LOGGER.log(level, texto.endsWith("\r") ? texto.substring(0, texto.length() - 1) : texto);
		} else {
			linha.write(b);
		}
	}
}
