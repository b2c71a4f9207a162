package br.com.fenrania.powerview.mail;

import java.io.File;

import org.junit.Assert;
import org.junit.Test;

public class MailManagerTest {

	/**
	 * Método de Teste
	 */
	@Test
	public void testMailManager() {
		// These proxy settings apply to HTTP connections; the SMTP session does not read them.
		System.setProperty("http.proxyHost", "proxy.example");
		System.setProperty("http.proxyPort", "3128");

		MailServer server = new MailServer();
		server.setMailServer("smtp.example");
		server.setUsername("login");
		server.setPassword("senha");

		MailMessage message = new MailMessage();
		message.setFrom("email");
		message.setTo("email");
		message.setText("teste");
		File f = new File("C:/sessao_expirada.log");
		if (f.exists()) {
			message.addFile(f);
		}

		MailManager mm = new MailManager();


		// send logs delivery errors itself, so this only fails on exceptions raised before
		// sending, such as a missing SERVER_SMTP entry.
		try {
			mm.send(server, message);

		} catch (Exception e) {
			Assert.fail(e.getMessage());
		}
		
	}
	
	@Test
	public void testMailManagerByGmail() {
		
		System.setProperty("http.proxyHost", "proxy.example");
		System.setProperty("http.proxyPort", "3128");
		
		MailServer server = new MailServer();
		// Port 465 with SSL on, so the connection is encrypted from the start.
		server.setPort("465");
		server.setMailServer("smtp.gmail.com");
		server.setUsername("usuario@mail.example");
		server.setPassword("<SMTP_PASSWORD>");
		server.setSsl(true);
		
		MailMessage message = new MailMessage();
		message.setFrom("usuario@mail.example");
		message.setTo("destinatario@mail.example");
		message.setText("teste");
		message.setSubject("testing email");

		MailManager mm = new MailManager();


		try {
			mm.send(server, message);

		} catch (Exception e) {
			Assert.fail(e.getMessage());
		}
		
	}
	
}
