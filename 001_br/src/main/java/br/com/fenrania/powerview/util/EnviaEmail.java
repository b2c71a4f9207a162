package br.com.fenrania.powerview.util;

import br.com.fenrania.powerview.mail.MailManager;
import br.com.fenrania.powerview.mail.MailMessage;
import br.com.fenrania.powerview.mail.MailServer;
import br.com.fenrania.powerview.persistencia.SPersistencia;

import java.util.ArrayList;
import java.util.Iterator;

import mailManager.Email;

import org.apache.log4j.Logger;

/**
 * Classe com a funcionalidade para envio de emails em uma threaap separada
 */
public class EnviaEmail extends Thread {

	// ArrayListe de emails para mandar. Emails vão sendo adicionados a este
	// ArrayList para envio um a um
	private final ArrayList<Email> emails = new ArrayList<Email>();
	private static final Logger LOGGER = Logger.getLogger(EnviaEmail.class);
    private static final MailManager MANAGER = MailManager.getInstancia() ;	

	// Instanciando o componente de servidor mail
	private MailServer server = null;

	private String erro = "";

	/**
	 * Thread auxiliar para o envio do e-mail.
	 */
	public void run() {

		try {
			// Envia os emails
			while (true) {
				try {
					erro = "";
					// Instancio o servidor de emails a partir das propriedades
					server = new MailServer(SPersistencia.getInstancia().getConfiguracoesBean());
					@SuppressWarnings("unchecked")
					ArrayList<Email> copia;
					synchronized (this) {
						copia = (ArrayList<Email>) emails.clone();
					}
					Iterator<Email> it = copia.iterator();

					while (it.hasNext()) {
						Email email = it.next();
						MailMessage msg = new MailMessage();
						msg.setTo(email.getTo());
						msg.setFrom(email.getFrom());
						msg.setSubject(email.getAssunto());
						msg.setTitle(email.getAssunto());
						msg.setText(email.getTexto());
						if (server != null) {
							MANAGER.sendEmail(server, msg);
						}
						// Removal happens even when server is null, so a message is dropped unsent
						// rather than retried.
						removeEmail(email);
					}

            }catch(Exception e){
                LOGGER.error("Falha envio Email: [" + e.getMessage() + "]",e);
                setErro(e.getMessage());
                // Rethrowing ends the outer while loop, so one failed send stops this thread for
                // good; erro keeps the message for temErro.
                throw new Exception(e.getMessage());
            }

				sleep(5000);
				// The thread interrupts itself after each pass, so the next sleep throws
				// InterruptedException, which leaves the loop through the outer catch.
				this.interrupt();
				LOGGER.info("Interrompeu envio email thread");
			}

		} catch (Exception ex) {
			LOGGER.error("Erro: ["+ex.toString()+"]",ex);
			Thread t = Thread.currentThread();
			// Hands the exception to the thread's handler; this relies on
			// getUncaughtExceptionHandler returning non-null, which holds for a live thread.
			t.getUncaughtExceptionHandler().uncaughtException(t, ex);
		}
	}

	/**
	 * Adiciona um novo email ao ArrayList de emails a serem enviados
	 *
	 * @param email
	 */
    public synchronized void addEmail(Email email) {
        emails.add(email);
    }

	/**
	 * Remove um dos email do ArrayList apos ser mandado o mesmo
	 *
	 * @param email
	 */
	private synchronized void removeEmail(Email email) {
		emails.remove(email);
	}

	/**
	 * Retorna se tem um email para ser mandado
	 */
	public boolean hasMailToSend() {
		// Not synchronized, so a caller can see a list that changes right after this call.
		return !emails.isEmpty();
	}

	public String getErro() {
		return erro;
	}

	public void setErro(String erro) {
		this.erro = erro;
	}

	/**
	 * True only when a failure message was stored and it is non-empty; a null exception message
	 * counts as no error.
	 */
	public boolean temErro() {
		return (getErro() != null && !getErro().isEmpty());
	}

}
