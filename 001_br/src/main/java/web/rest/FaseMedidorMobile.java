package web.rest;

/**
 * Reading of one phase of a meter with its maximum and minimum; fase is null on a single-phase
 * meter.
 */
class FaseMedidorMobile {

	private String fase;

	private String valor;

	private String max;

	private String min;

	FaseMedidorMobile(String fase, String valor, String max, String min) {
		this.fase = fase;
		this.valor = valor;
		this.max = max;
		this.min = min;
	}

	public String getFase() {
		return fase;
	}

	public String getValor() {
		return valor;
	}

	public String getMax() {
		return max;
	}

	public String getMin() {
		return min;
	}
}
