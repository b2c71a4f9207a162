package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.servidor.NobreakSimulado;
import br.com.fenrania.powerview.servidor.ServidorImpl;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.net.ServerSocket;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

/** O e-mail de teste chega ao destinatario da tela; um servidor errado fica na mensagem de erro. */
public class EnviarTesteEmailActionTest {

	private final GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());

	@After
	public void tearDown() {
		greenMail.stop();
	}

	@Test
	public void enviaEmailDeTeste() throws Exception {
		greenMail.start();
		greenMail.setUser("alertas@local.test", "usuario", "senha");
		NobreakSimulado.prepara("familia=monofasico\nrede=true\n");
		ServidorImpl servidor = NobreakSimulado.inicia();
		ConfiguracoesBean cfg = servidor.getConfiguracoesBean();
		cfg.setServidorEmail("localhost");
		cfg.setPortaSMTP(String.valueOf(greenMail.getSmtp().getPort()));
		cfg.setUsuarioSMTP("usuario");
		cfg.setSenhaSMTP("senha");
		cfg.setRemetenteEmail("alertas@local.test");
		servidor.gravaConfiguracoes(cfg);

		EnviarTesteEmailAction acao = acao("destino@local.test");
		acao.execute();
		Assert.assertNull(acao.getErro());
		Assert.assertEquals("alerta.telaTesteEmail.enviar", acao.getMsg());
		Assert.assertTrue(greenMail.waitForIncomingEmail(5000, 1));
		MimeMessage m = greenMail.getReceivedMessages()[0];
		Assert.assertEquals("destino@local.test", m.getAllRecipients()[0].toString());

		// Porta sem servidor: o erro volta na acao, sem excecao
		cfg = servidor.getConfiguracoesBean();
		try (ServerSocket livre = new ServerSocket(0)) {
			cfg.setPortaSMTP(String.valueOf(livre.getLocalPort()));
		}
		servidor.gravaConfiguracoes(cfg);
		acao = acao("destino@local.test");
		acao.execute();
		Assert.assertNotNull(acao.getErro());
		Assert.assertEquals(1, greenMail.getReceivedMessages().length);
	}

	/**
	 * A acao como o formulario a preenche: o destinatario vem nas configuracoes da tela. Fora do Struts os
	 * textos da tela sao as proprias chaves.
	 */
	private static EnviarTesteEmailAction acao(String destinatario) {
		EnviarTesteEmailAction acao = new EnviarTesteEmailAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public String getText(String chave) {
				return chave;
			}
		};
		ConfiguracoesBean tela = new ConfiguracoesBean();
		tela.setDestinatarioEmail(destinatario);
		acao.setConfiguracoes(tela);
		return acao;
	}
}
