/*
 * Sends e-mail for an event code when e-mail is enabled in the persisted configuration. For each
 * event it makes sure the EnviaEmail sender thread is running and builds one message from the
 * localized label and the event time. It then queues a copy for every configured address
 * subscribed to that event, blocks the notifying thread until the sender finishes, and logs any
 * error the sender reports. The sender field is shared with hasMailToSend and is replaced when a
 * finished thread must run again.
 */
package br.com.fenrania.powerview.configuracoesbroadcast.observer;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.beans.EmailMensagemBean;
import br.com.fenrania.powerview.persistencia.EmailMensagem;
import br.com.fenrania.powerview.persistencia.Mensagem;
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

public class MailObserver implements Observer{
	private static final Logger LOGGER = Logger.getLogger(MailObserver.class);
	private EnviaEmail emailSender;
	
	public MailObserver() {
		emailSender = new EnviaEmail();
	}
	
	@Override
	public void update(Observable o, Object obj) {
		Integer tipo = (Integer) obj;
		// This is checked on every event, so turning e-mail off in the configuration takes effect
		// without recreating the observer.
		if(isEmailHabilitado()){
			trataEvento(tipo);
		}
	}
	
	private boolean isEmailHabilitado() {
		ConfiguracoesBean configuracoes = SPersistencia.getInstancia().getConfiguracoesBean();
		return configuracoes.isEmailHabilitado();
	}
	
	public boolean hasMailToSend(){
		return emailSender.hasMailToSend();
	}
	
	private void trataEvento(Integer tipo) {
		try {
			Thread.State state = emailSender.getState();
			// A Java thread can be started only once, so a terminated sender is replaced. Starting
			// a sender that is still alive throws IllegalThreadStateException, which the catch
			// below logs while the running thread keeps working.
			if(state == Thread.State.TERMINATED){
				emailSender = new EnviaEmail();
			}
			emailSender.start();
			LOGGER.debug("Thread de email ativada");
		} catch (Exception ex) {
			LOGGER.error("Erro ao startar Thread de email!");
		}
		
		ConfiguracoesBean configuracoes = SPersistencia.getInstancia().getConfiguracoesBean();
		EmailMensagemBean emailMsg = SPersistencia.getInstancia().getEmailMensagemBean();
		Email email = new Email();
		MensagensEnum mensagensEnum = MensagensEnum.getByConstante(tipo);
		String msg = Linguagem.getInstancia().getProperty().getString(mensagensEnum.getLabel());
		email.setAssunto(msg);
		email.setFrom(configuracoes.getRemetenteEmail());
		email.setHost(configuracoes.getServidorEmail());
		String dataEvento = Util.DATE_FORMAT.format(Util.getStringOfDateSO());
		// O texto configurado para o tipo (Mensagem), quando preenchido, substitui o texto padrao
		Mensagem mensagem = SPersistencia.getInstancia().getMensagens().get(tipo);
		if (mensagem != null && mensagem.getDescricao() != null && !mensagem.getDescricao().isEmpty()) {
			msg = mensagem.getDescricao();
		}
		// Event 13 adds the no-break autonomy time to the text. If that lookup fails, the text is
		// sent without it.
		if(tipo == 13){
			try{
				msg = msg + ": " + ServidorImpl.getInstancia().getNobreak().testeAutonomiaGetTempoString();
			}catch(Exception e){
				LOGGER.error("Erro: [" + e.getMessage() + "]", e);
			}
		}
		email.setTexto(dataEvento + "   " + msg);
		
		try {
			for (EmailMensagem emailMensagem : emailMsg.getListaEmailMensagem()) {
				if (emailMensagem.getMensagens().contains(mensagensEnum)) {
					Email emailCopy = new Email();
					// Each recipient gets its own copy, so setting To does not change the shared
					// template. The try wraps the whole loop, so an exception on one address skips
					// the remaining ones.
					PropertyUtils.copyProperties(emailCopy, email);
					emailCopy.setTo(emailMensagem.getEmail());
					emailSender.addEmail(emailCopy);
					LOGGER.debug("Adicionando email: " + email);
				}
			}
		} catch (Exception ex) {
			LOGGER.error("Erro ao adicionar e-mail na lista!", ex);
		}

		// Aguarda o envio dos emails
		while(emailSender.isAlive()){
			try{
				emailSender.join(1000);
			}catch(Exception e){
				LOGGER.info("MailObserver Exception: " + e.getMessage());
			}
		}
		
		// Caso tenha ocorrido algum erro durante o envio do e-mail
		if(emailSender.temErro()){
			LOGGER.error(emailSender.getErro());
		}
		
	}
}
