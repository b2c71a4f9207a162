package br.com.alerta24h.comunicacao.excecoes;

import br.com.alerta24h.comunicacao.Chipset;

/**
 * Stand-in for the UPS communication library's signal that another USB chip answered, so detection must start again with it.
 */
public class OtherChipsetFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Chipset chipset;

	public OtherChipsetFoundException(Chipset chipset) {
		super("Chipset " + chipset);
		this.chipset = chipset;
	}

	public Chipset getChipset() {
		return chipset;
	}
}
