/*
 * When email is enabled in the persisted configuration, turns each event code into one email. The
 * subject is the code's localized label and the body is a timestamp plus that label. A copy is
 * queued on an EnviaEmail sender thread for every configured recipient subscribed to that event
 * type. The observer then blocks until the sender thread ends and logs any error it reports.
 */
package br.com.fenrania.powerview.notificacao.observer;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.beans.EmailMensagemBean;
import br.com.fenrania.powerview.persistencia.EmailMensagem;
import br.com.fenrania.powerview.persistencia.MensagensEnum;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.util.EnviaEmail;
import br.com.fenrania.powerview.util.Linguagem;
import br.com.fenrania.powerview.util.Util;

import java.util.Observable;
import java.util.Observer;

import mailManager.Email;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

public class EmailObserver implements Observer
{
	private final static Logger LOGGER      = Logger.getLogger(EmailObserver.class);

	private EnviaEmail          emailSender = new EnviaEmail();

	@Override
	public void update(Observable o, Object obj)
	{
		Integer integer = (Integer) obj;
		if(isEmailHabilitado())
		{
		    enviarEmail(integer);
		}    
	}

	private boolean isEmailHabilitado()
	{
		return SPersistencia.getInstancia().getConfiguracoesBean().isEmailHabilitado();
	}

	/**
	 * Asks whichever sender thread is current, which may be a fresh one created by the last event.
	 */
	public boolean hasMailToSend()
	{
		return emailSender.hasMailToSend();
	}

	private void enviarEmail(Integer integer)
	{
		// Recria a thread de envio de e-mail caso ela ja tenha terminado.
		try
		{
			// A Thread can be started only once, so a terminated sender is replaced. Calling start
			// on one still running throws IllegalThreadStateException, which the catch only logs,
			// so the new emails go to that running sender.
			if (emailSender.getState() == Thread.State.TERMINATED)
			{
				emailSender = new EnviaEmail();
			}
			emailSender.start();
			LOGGER.debug("Thread de email ativada");
		}
		catch (Exception e)
		{
			LOGGER.error("Erro ao startar Thread de email!");
		}
		ConfiguracoesBean configuracoesBean = SPersistencia.getInstancia().getConfiguracoesBean();
		EmailMensagemBean emailMensagemBean = SPersistencia.getInstancia().getEmailMensagemBean();

		Email email = new Email();

		MensagensEnum mensagensEnum = MensagensEnum.getByConstante(integer);
		String conteudoEmail = Linguagem.getInstancia().getProperty().getString(mensagensEnum.getLabel());
		email.setAssunto(conteudoEmail);
		email.setFrom(configuracoesBean.getRemetenteEmail());

		email.setHost(configuracoesBean.getServidorEmail());

		String dataFormatada = Util.DATE_FORMAT.format(Util.getStringOfDateSO());

		// For code 13 the nobreak's complement is appended to the body only, because the subject
		// was already set above. If fetching it fails, the plain label is sent.
		if (integer.intValue() == 13)
		{
			try
			{
				conteudoEmail += ": " + ServidorImpl.getInstancia().getNobreak().getComplementoMensagem();
			}
			catch (Exception e)
			{
				LOGGER.error("Erro: [" + e.getMessage() + "]", e);
			}
		}

		email.setTexto(dataFormatada + "   " + conteudoEmail);
		try
		{
			for (EmailMensagem emailMensagem : emailMensagemBean.getListaEmailMensagem())
			{
				if (emailMensagem.getMensagens().contains(mensagensEnum))
				{
					Email email2 = new Email();
					// Each recipient gets its own Email holding the shared fields, with only To
					// changed, so queued messages never share one object.
					PropertyUtils.copyProperties(email2, email);
					email2.setTo(emailMensagem.getEmail());
					emailSender.addEmail(email2);
					LOGGER.debug("Adicionando email: " + email);
				}
			}
		}
		catch (Exception e)
		{
			LOGGER.error("Erro ao adicionar e-mail na lista!", e);
		}

		// The caller of update waits here until the sender ends; join(1000) returns after at most
		// a second, and isAlive is checked again.
		Thread th = emailSender;
		do
		{
			try
			{
				th.join(1000);
			}
			catch (Exception e)
			{
				LOGGER.info("MailObserver Exception: " + e.getMessage());
			}
		}
		while (th.isAlive() == true);

		if (emailSender.temErro())
		{
			LOGGER.error(emailSender.getErro());
		}
	}
}
