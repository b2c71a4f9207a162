package br.com.fenrania.powerview.mail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.File;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class MailManagerTest {

	/** Servidor SMTP e SMTPS local (GreenMail) em portas livres. */
	private GreenMail greenMail;

	@Before
	public void setUp() {
		greenMail = new GreenMail(new com.icegreen.greenmail.util.ServerSetup[] { ServerSetupTest.SMTP.dynamicPort(), ServerSetupTest.SMTPS.dynamicPort() });
		greenMail.start();
		// As contas usadas pelos testes abaixo
		greenMail.setUser("email", "login", "senha");
		greenMail.setUser("usuario@mail.example", "usuario@mail.example", "<SMTP_PASSWORD>");
	}

	@After
	public void tearDown() {
		greenMail.stop();
	}

	/**
	 * Método de Teste
	 */
	@Test
	public void testMailManager() {
		// These proxy settings apply to HTTP connections; the SMTP session does not read them.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "3128");

		MailServer server = new MailServer();
		server.setMailServer("localhost");
		server.setPort(String.valueOf(greenMail.getSmtp().getPort()));
		server.setUsername("login");
		server.setPassword("senha");

		MailMessage message = new MailMessage();
		message.setFrom("email");
		message.setTo("email");
		message.setText("teste");
		// O modelo de e-mail recebe o titulo em #TITULO#: sem titulo o envio falha
		message.setTitle("teste");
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
		// O servidor local recebeu a mensagem
		Assert.assertEquals(1, greenMail.getReceivedMessages().length);
		
	}
	
	@Test
	public void testMailManagerByGmail() {
		
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "3128");
		
		MailServer server = new MailServer();
		// The local SMTPS port with SSL on, so the connection is encrypted from the start.
		server.setPort(String.valueOf(greenMail.getSmtps().getPort()));
		server.setMailServer("localhost");
		server.setUsername("usuario@mail.example");
		server.setPassword("<SMTP_PASSWORD>");
		server.setSsl(true);
		// O certificado do servidor local passa a ser confiavel, como no envio do e-mail de teste com SSL
		try {
			br.com.fenrania.powerview.util.InstallCert.verificaCertificado(null, "localhost", greenMail.getSmtps().getPort());
		} catch (Exception e) {
			Assert.fail(e.getMessage());
		}
		
		MailMessage message = new MailMessage();
		message.setFrom("usuario@mail.example");
		message.setTo("destinatario@mail.example");
		message.setText("teste");
		message.setSubject("testing email");
		message.setTitle("testing email");

		MailManager mm = new MailManager();


		try {
			mm.send(server, message);

		} catch (Exception e) {
			Assert.fail(e.getMessage());
		}
		// O servidor local recebeu a mensagem
		Assert.assertEquals(1, greenMail.getReceivedMessages().length);
		
	}
	
}
