package br.com.fenrania.powerview.beans;

import java.io.Serializable;

/**
 * Stored day ("dd/MM/yyyy") on which the battery ran low.
 */
public class DataBateriaBaixa implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dataOcorrido;

	public String getDataOcorrido() {
		return dataOcorrido;
	}

	public void setDataOcorrido(String dataOcorrido) {
		this.dataOcorrido = dataOcorrido;
	}
}
