package br.com.fenrania.powerview.beans;

/**
 * One address of this machine for the mobile app: IP, web port, network type and the name of its
 * QR code image; listed by the network QR page.
 */
public class RedePowerViewBean {

	private String ip;
	private String porta;
	private String tipoRede;
	private String nomeArquivoQR;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPorta() {
		return porta;
	}

	public void setPorta(String porta) {
		this.porta = porta;
	}

	public String getTipoRede() {
		return tipoRede;
	}

	public void setTipoRede(String tipoRede) {
		this.tipoRede = tipoRede;
	}

	public String getNomeArquivoQR() {
		return nomeArquivoQR;
	}

	public void setNomeArquivoQR(String nomeArquivoQR) {
		this.nomeArquivoQR = nomeArquivoQR;
	}
}
