/*
 * Starts an in-memory SMTP server and points the program's e-mail settings at it. It saves the
 * AC-failure text and three subscribers, then drops mains on the simulated UPS. Only the two
 * subscribers to the AC-failure type should receive mail, each from the configured sender and
 * carrying the saved text.
 */
package br.com.fenrania.powerview.configuracoesbroadcast.observer;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.persistencia.EmailMensagem;
import br.com.fenrania.powerview.persistencia.MensagensEnum;
import br.com.fenrania.powerview.servidor.NobreakSimulado;
import br.com.fenrania.powerview.servidor.ServidorImpl;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

/** A falha da rede no nobreak simulado manda o e-mail do tipo a cada inscrito, com o texto configurado. */
public class MailObserverTest {

	/**
	 * dynamicPort lets GreenMail take a free port, so the port written into the settings is read
	 * back from getSmtp after start.
	 */
	private final GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());

	@After
	public void tearDown() {
		// Runs even when an assertion fails, so the SMTP server does not outlive the test.
		greenMail.stop();
	}

	@Test
	public void enviaAlertaAosInscritos() throws Exception {
		greenMail.start();
		greenMail.setUser("alertas@local.test", "usuario", "senha");
		NobreakSimulado.prepara("familia=monofasico\nrede=true\n");
		ServidorImpl servidor = NobreakSimulado.inicia();

		ConfiguracoesBean cfg = servidor.getConfiguracoesBean();
		cfg.setEmailHabilitado(true);
		cfg.setServidorEmail("localhost");
		cfg.setPortaSMTP(String.valueOf(greenMail.getSmtp().getPort()));
		cfg.setUsuarioSMTP("usuario");
		cfg.setSenhaSMTP("senha");
		cfg.setRemetenteEmail("alertas@local.test");
		cfg.setSslHabilitado(false);
		servidor.gravaConfiguracoes(cfg);
		servidor.gravaMensagens(MensagensEnum.MENSAGEM_FALHA_AC.getConstante(), "Sem energia na sala de máquinas", "");
		servidor.gravarEmailMensagem(inscrito("a@local.test", MensagensEnum.MENSAGEM_FALHA_AC, MensagensEnum.MENSAGEM_AC_RESTAURADO));
		servidor.gravarEmailMensagem(inscrito("b@local.test", MensagensEnum.MENSAGEM_FALHA_AC));
		// c subscribes only to low battery, so it must get nothing for an AC failure; the expected
		// recipient set leaves it out.
		servidor.gravarEmailMensagem(inscrito("c@local.test", MensagensEnum.MENSAGEM_BATERIA_BAIXA));

		NobreakSimulado.altera("rede", "false");
		// Waits up to 30000 ms for two messages, one for a and one for b.
		Assert.assertTrue(greenMail.waitForIncomingEmail(30000, 2));

		Set<String> destinatarios = new HashSet<String>();
		for (MimeMessage m : greenMail.getReceivedMessages()) {
			// Only the first recipient of each message is read, so each mail is expected to go to
			// one subscriber.
			destinatarios.add(m.getAllRecipients()[0].toString());
			Assert.assertEquals("alertas@local.test", ((javax.mail.internet.InternetAddress) m.getFrom()[0]).getAddress());
			Assert.assertTrue(((String) m.getContent()).contains("Sem energia na sala de máquinas"));
		}
		Assert.assertEquals(new HashSet<String>(Arrays.asList("a@local.test", "b@local.test")), destinatarios);
	}

	private static EmailMensagem inscrito(String email, MensagensEnum... tipos) {
		EmailMensagem em = new EmailMensagem();
		em.setEmail(email);
		em.setMensagens(new ArrayList<MensagensEnum>(Arrays.asList(tipos)));
		return em;
	}
}
