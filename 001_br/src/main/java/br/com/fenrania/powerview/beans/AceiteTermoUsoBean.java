package br.com.fenrania.powerview.beans;

import br.com.alerta24h.comunicacao.bean.Bean;

/**
 * Bean a ser serializado para classe de aceite do termo de uso
 *
 */
public class AceiteTermoUsoBean extends Bean {

	/**
	 * Records which terms-of-use version was accepted, paired with the acceptance time.
	 */
	private String versaoTermo;
	/**
	 * Defaults to 0 when never set; the unit is set by the caller.
	 */
	private long timestamp;
	
	/**
	 * @return the versaoTermo
	 */
	public String getVersaoTermo() {
		return versaoTermo;
	}
	
	/**
	 * @param versaoTermo the versaoTermo to set
	 */
	public void setVersaoTermo(String versaoTermo) {
		this.versaoTermo = versaoTermo;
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
