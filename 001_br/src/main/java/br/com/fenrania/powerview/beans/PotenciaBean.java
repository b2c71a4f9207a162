package br.com.fenrania.powerview.beans;

import br.com.alerta24h.comunicacao.bean.Bean;

/**
 *
 * Bean que representa as correntes de saida por fase.
 *
 */
public class PotenciaBean extends Bean {

	private String correnteSaidaR = "0";
	private String correnteSaidaS = "0";
	private String correnteSaidaT = "0";

	/**
	 * @return the correnteSaidaR
	 */
	public String getCorrenteSaidaR() {
		return correnteSaidaR;
	}

	/**
	 * @param correnteSaidaR
	 *            the correnteSaidaR to set
	 */
	public void setCorrenteSaidaR(String correnteSaidaR) {
		this.correnteSaidaR = correnteSaidaR;
	}

	/**
	 * @return the correnteSaidaS
	 */
	public String getCorrenteSaidaS() {
		return correnteSaidaS;
	}

	/**
	 * @param correnteSaidaS
	 *            the correnteSaidaS to set
	 */
	public void setCorrenteSaidaS(String correnteSaidaS) {
		this.correnteSaidaS = correnteSaidaS;
	}

	/**
	 * @return the correnteSaidaT
	 */
	public String getCorrenteSaidaT() {
		return correnteSaidaT;
	}

	/**
	 * @param correnteSaidaT
	 *            the correnteSaidaT to set
	 */
	public void setCorrenteSaidaT(String correnteSaidaT) {
		this.correnteSaidaT = correnteSaidaT;
	}

	/**
	 * Newline-separated, one phase per line, with no header.
	 */
	@Override
	public String toString() {
		String valores = "correnteSaidaR: " + correnteSaidaR
				+ "\ncorrenteSaidaS: " + correnteSaidaS + "\ncorrenteSaidaT: "
				+ correnteSaidaT;

		return valores;
	}

}
