package br.com.alerta24h.comunicacao.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the UPS communication library's free-form request bean: the command byte followed by a list of ASCII
 * codes (e.g. "S05R0030\r" for a shutdown and restore on Upsilon/Voltronic units).
 */
public class ComandoNobreakSR extends ComandoNobreak {

	private static final long serialVersionUID = 1L;

	private final List<Integer> parametros = new ArrayList<Integer>();

	public List<Integer> getParametros() {
		return parametros;
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && parametros.equals(((ComandoNobreakSR) o).parametros);
	}

	@Override
	public int hashCode() {
		return super.hashCode() * 31 + parametros.hashCode();
	}
}
