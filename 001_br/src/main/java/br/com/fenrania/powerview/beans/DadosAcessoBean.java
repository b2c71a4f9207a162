package br.com.fenrania.powerview.beans;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One stored access to the web pages: browser, IP and time. toString is the line the simplified
 * report lists under "Sessões".
 */
public class DadosAcessoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String navegador;
	private String ip;
	private Date dataAcesso;

	public String getNavegador() {
		return navegador;
	}

	public void setNavegador(String navegador) {
		this.navegador = navegador;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Date getDataAcesso() {
		return dataAcesso;
	}

	public void setDataAcesso(Date dataAcesso) {
		this.dataAcesso = dataAcesso;
	}

	@Override
	public String toString() {
		String data = dataAcesso == null ? "" : new SimpleDateFormat("dd/MM/yyyy HH:mm").format(dataAcesso);
		return "Data: " + data + " - IP: " + ip + " - Navegador: " + navegador;
	}
}
