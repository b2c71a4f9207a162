/*
 * Holds host, credentials, port (as text) and the SSL flag. An instance comes from the empty
 * constructor plus setters, from a ConfiguracoesBean, or from the six-argument constructor.
 */
package br.com.fenrania.powerview.mail;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;

/**
 * Dados do servidor SMTP usados pelo MailManager.
 */
public class MailServer {

	private String mailServer;
	private String username;
	private String password;
	private String port;
	private boolean ssl;

	public MailServer() {
	}

	public MailServer(ConfiguracoesBean cfg) {
		// Copies each setting from the configuration and always passes true for auth, which the
		// target constructor drops. cfg must not be null, since its getters are called directly.
		this(cfg.getServidorEmail(), cfg.getUsuarioSMTP(), cfg.getSenhaSMTP(), cfg.getPortaSMTP(), true, cfg.isSslHabilitado());
	}

	/**
	 * @param auth o MailManager sempre autentica; o valor nao e guardado
	 */
	public MailServer(String mailServer, String username, String password, String port, boolean auth, boolean ssl) {
		this.mailServer = mailServer;
		this.username = username;
		this.password = password;
		this.port = port;
		this.ssl = ssl;
	}

	public String getMailServer() {
		return mailServer;
	}

	public void setMailServer(String mailServer) {
		this.mailServer = mailServer;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public boolean isSsl() {
		return ssl;
	}

	public void setSsl(boolean ssl) {
		this.ssl = ssl;
	}

	@Override
	public String toString() {
		// Lists host, user, port and SSL, but never the password.
		return "MailServer [servidor=" + mailServer + ", usuario=" + username + ", porta=" + port + ", ssl=" + ssl + "]";
	}
}
