package br.com.fenrania.powerview.iface.forms;

/**
 * Form object of the UPS commands page: the command code, the test time and the date and time to
 * turn the UPS back on, all as the page sends them.
 */
public class DispararEventoForm {

	private String tipo = null;
	private String tempo = null;
	private String dataFinal = null;

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getTempo() {
		return tempo;
	}

	public void setTempo(String tempo) {
		this.tempo = tempo;
	}

	public String getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(String dataFinal) {
		this.dataFinal = dataFinal;
	}
}
