package br.com.fenrania.powerview.beans;

import br.com.alerta24h.comunicacao.bean.Bean;

/**
 * Bean para classe de aceite de política de privacidade
 *
 */
public class AceitePoliticaPrivacidadeBean extends Bean {

	/**
	 * Records which privacy policy version was accepted, together with the time of acceptance.
	 */
	private String versaoPoliticaPrivacidade;
	/**
	 * Defaults to 0 until set; the unit is whatever the caller supplies.
	 */
	private long timestamp;
	
	/**
	 * @return the versaoPoliticaPrivacidade
	 */
	public String getVersaoPoliticaPrivacidade() {
		return versaoPoliticaPrivacidade;
	}
	
	/**
	 * @param versaoPoliticaPrivacidade the versaoPoliticaPrivacidade to set
	 */
	public void setVersaoPoliticaPrivacidade(String versaoPoliticaPrivacidade) {
		this.versaoPoliticaPrivacidade = versaoPoliticaPrivacidade;
	}
	
	/**
	 * @return the timestamp
	 */
	public long getTimestamp() {
		return timestamp;
	}
	
	/**
	 * @param timestamp the timestamp to set
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
