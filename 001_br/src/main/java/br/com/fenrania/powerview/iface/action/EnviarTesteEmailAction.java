/*
 * Sends one test e-mail with the saved mail settings and reports the result on the page. It starts
 * the EnviaEmail thread, checks the server certificate when SSL is on, and builds the message from
 * language texts and configuration. It then copies the message into a MailMessage and hands it to
 * the shared MailManager with a MailServer built from the configuration bean. Every path returns
 * SUCCESS, with the outcome given by msg on success or erro on failure, and the settings are
 * reloaded at the end.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.alerta24h.AlertaConnectException;
import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.mail.MailManager;
import br.com.fenrania.powerview.mail.MailMessage;
import br.com.fenrania.powerview.mail.MailServer;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.util.EnviaEmail;
import br.com.fenrania.powerview.util.InstallCert;
import br.com.fenrania.powerview.util.Linguagem;

import java.io.File;

import mailManager.Email;

import org.apache.log4j.Logger;

/**
 * Envia um e-mail para testar as configurações de e-mail feitas pelo usuário.
 */
public class EnviarTesteEmailAction extends BaseAction {
	/** Versão do Serializable utilizada */
	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = Logger.getLogger(EnviarTesteEmailAction.class);
	/** Caminho da página atual */
	private String paginaAtual;
	/** Armazena alguma mensagem de erro emitida */
	private String erro;
	/** Arquivo enviado */
	private File script;
	/** O tipo do arquivo enviado */
	private String scriptContentType;
	/** O nome do arquivo enviado */
	private String scriptFileName;
	/**
	 * Replaced in execute once its thread has finished, because a Thread can be started only once.
	 */
	private EnviaEmail emailSender = new EnviaEmail();// instancia thread de
														// email
	// E-mail do destinatário do e-mail de teste
	private String emailDestinatario;

	// Mensagem a ser retornada para o usuário
	private String msg;

	// Detalhes do erro
	private String detalhesErro;

	/**
	 * A single MailManager instance is obtained once and shared by all instances of this action.
	 */
	private static final MailManager MANAGER = MailManager.getInstancia();

	@Override
	public String execute() {
		try {
			// Only a TERMINATED thread is replaced. If the thread is still running, start throws
			// IllegalThreadStateException, and the catch below only logs it, so the test send goes
			// on.
			final Thread.State state = emailSender.getState();
			if (state == Thread.State.TERMINATED) {
				emailSender = new EnviaEmail();
			}
			emailSender.start();
			LOGGER.debug("Thread de email ativada");
		} catch (final Exception ex) {
			LOGGER.error("Erro ao startar Thread de email!");
		}

		// Verifica se o certificado está ok
		final ConfiguracoesBean config = SPersistencia.getInstancia().getConfiguracoesBean();
		if (config.isSslHabilitado()) {
			try {
				// The port text is parsed with Integer.valueOf. A non-numeric port or a failed
				// connection is only logged, and the send is still tried.
				InstallCert.verificaCertificado(SPersistencia.getInstancia().getConfiguracoes(), config.getServidorEmail(), Integer.valueOf(config.getPortaSMTP()));
			} catch (final NumberFormatException | AlertaConnectException ex) {
				LOGGER.error("Erro na verificação do certificado do servidor de e-mail", ex);
			}
		}
		// utiliza a classe Email para criar a mensagem
		final Email email = new Email();
		email.setAssunto(
				(String) Linguagem.getInstancia().getProperty().getObject("configuracoes.enviarTesteEmail.assunto"));
		email.setFrom(config.getRemetenteEmail());
		email.setHost(config.getServidorEmail());

		final String descricao = (String) Linguagem.getInstancia().getProperty()
				.getObject("configuracoes.enviarTesteEmail.descricao");
		// When the language file has no description, or it is empty, the subject is used as the
		// body.
		if ((descricao != null) && !descricao.isEmpty()) {
			email.setTexto(descricao);
		} else {
			email.setTexto(email.getAssunto()); // usa o assunto como descrição
		}
		// se não foi informado um destinatário, então manda para o remetente
		final String emailDestinatario = configuracoes.getDestinatarioEmail();
		if ((emailDestinatario != null) && !emailDestinatario.isEmpty()) {
			email.setTo(emailDestinatario);
		} else {
			email.setTo(config.getRemetenteEmail());
		}
		try {
			final MailMessage msg = new MailMessage();
			msg.setTo(email.getTo());
			msg.setFrom(email.getFrom());
			msg.setSubject(email.getAssunto());
			msg.setTitle(email.getAssunto());
			msg.setText(email.getTexto());
			// The server settings are read again from persistence, so the send uses what is
			// currently stored.
			final MailServer server = new MailServer(SPersistencia.getInstancia().getConfiguracoesBean());
			MANAGER.sendEmail(server, msg);
			setMsg(getText("alerta.telaTesteEmail.enviar"));

		} catch (final Exception e) {
			LOGGER.error("Erro ao adicionar e-mail na lista!", e);
			// Any failure while building or sending is reported through erro, and msg stays unset.
			erro = e.getMessage();
		}
		// carrega as configurações
		try {
			// Reloads the configuration for the page shown after the test. A failure here is only
			// logged and does not change the result.
			super.carregaConfiguracoes();
		} catch (final Exception e) {
			LOGGER.error(e.getMessage());
		}
		LOGGER.info("EnviarTesteEmailAction msg:" + getMsg());
		return SUCCESS;
	}

	public String getPaginaAtual() {
		return paginaAtual;
	}

	public void setPaginaAtual(final String paginaAtual) {
		this.paginaAtual = paginaAtual;
	}

	public String getErro() {
		return erro;
	}

	public void setErro(final String erro) {
		this.erro = erro;
	}

	public File getScript() {
		return script;
	}

	public void setScript(final File script) {
		this.script = script;
	}

	public String getScriptContentType() {
		return scriptContentType;
	}

	public void setScriptContentType(final String scriptContentType) {
		this.scriptContentType = scriptContentType;
	}

	public String getScriptFileName() {
		return scriptFileName;
	}

	public void setScriptFileName(final String scriptFileName) {
		this.scriptFileName = scriptFileName;
	}

	public String getEmailDestinatario() {
		return emailDestinatario;
	}

	public void setEmailDestinatario(final String emailDestinatario) {
		this.emailDestinatario = emailDestinatario;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(final String msg) {
		this.msg = msg;
	}

	public String getDetalhesErro() {
		return detalhesErro;
	}

	public void setDetalhesErro(final String detalhesErro) {
		this.detalhesErro = detalhesErro;
	}

}
