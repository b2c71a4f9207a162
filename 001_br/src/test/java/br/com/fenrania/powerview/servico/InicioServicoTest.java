/*
 * Starts the service as the Linux service does and checks each part in turn: the RMI server
 * returns a reading, the web container answers HTTP, UDP discovery replies, a mail goes out over
 * SMTPS with a certificate accepted beforehand, and the pid file holds a number. Stopping the
 * service must then take the web port down. The GreenMail SMTPS server runs on a free port and is
 * stopped once its message has arrived.
 */
package br.com.fenrania.powerview.servico;

import br.com.fenrania.powerview.factory.SMSysFactory;
import br.com.fenrania.powerview.init.SMSysInit;
import br.com.fenrania.powerview.init.SMSysInitWebserver;
import br.com.fenrania.powerview.mail.MailManager;
import br.com.fenrania.powerview.mail.MailMessage;
import br.com.fenrania.powerview.mail.MailServer;
import br.com.fenrania.powerview.servidor.NobreakSimulado;
import br.com.fenrania.powerview.servidor.Servidor;
import br.com.fenrania.powerview.servidor.ServidorCliente;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.util.InstallCert;
import br.com.fenrania.powerview.util.PropriedadeWebServer;
import br.com.fenrania.powerview.util.Util;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLContext;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;
import org.junit.Test;

/**
 * Inicio e parada do servico como SMSysServicoLinux o faz: web, servidor RMI, descoberta UDP, pid, e o certificado
 * SMTPS aceito antes da partida (jssecacerts) de novo confiavel.
 */
public class InicioServicoTest {

	@Test
	public void iniciaEPara() throws Exception {
		NobreakSimulado.prepara("familia=monofasico\n");
		// Certificado aceito e gravado por uma execucao anterior: o contexto SSL desta volta a ser o do Java
		GreenMail smtps = new GreenMail(ServerSetupTest.SMTPS.dynamicPort());
		smtps.setUser("nobreak@example.com", "nobreak", "senha");
		smtps.start();
		// The default SSLContext is saved around the certificate check and put back, so the mail
		// below goes out with the Java default context.
		SSLContext java = SSLContext.getDefault();
		InstallCert.verificaCertificado(null, "localhost", smtps.getSmtps().getPort());
		SSLContext.setDefault(java);
		SMSysFactory.getInstancia().createNobreak();
		ServidorImpl.getInstancia().setModoServico(true);
		SMSysInit init = SMSysInitWebserver.getInstancia();
		init.iniciaServicosSMSys();

		Servidor servidor = ServidorCliente.getServidor();
		Assert.assertNotNull("servidor RMI", servidor);
		// The RMI stub can exist before the first reading arrives, so this polls for up to 20 s
		// until the meters carry a date.
		NobreakSimulado.aguarda(() -> servidor.getMedidoresEstadoBean().getData() != null, 20);
		Assert.assertTrue(responde());

		try (DatagramSocket udp = new DatagramSocket()) {
			udp.setSoTimeout(5000);
			// Any non-empty reply to this service-name query, sent to PORTA_AUTO_CONF on loopback,
			// passes; if no reply comes within 5 s, receive throws.
			byte[] pergunta = "_powerview-remote._tcp.local.".getBytes();
			int porta = Integer.parseInt(br.com.fenrania.powerview.PopUp.Configuracoes.getInstancia().getProperty().getProperty("PORTA_AUTO_CONF"));
			udp.send(new DatagramPacket(pergunta, pergunta.length, InetAddress.getLoopbackAddress(), porta));
			DatagramPacket resposta = new DatagramPacket(new byte[2048], 2048);
			udp.receive(resposta);
			Assert.assertTrue(resposta.getLength() > 0);
		}

		MailMessage msg = new MailMessage();
		msg.setFrom("nobreak@example.com");
		msg.setTo("operador@example.com");
		msg.setSubject("teste");
		msg.setTitle("teste");
		msg.setText("teste");
		MailManager.getInstancia().sendEmail(new MailServer("localhost", "nobreak", "senha", String.valueOf(smtps.getSmtps().getPort()), true, true), msg);
		// The count is read right after sendEmail, so the send must have finished before sendEmail
		// returns.
		Assert.assertEquals(1, smtps.getReceivedMessages().length);
		smtps.stop();

		Util.gravaPid();
		Assert.assertTrue(FileUtils.readFileToString(new File("xml/pid.txt"), "UTF-8").trim().matches("\\d+"));

		init.stopServicosSMSys();
		// Stopping is checked from outside: this polls for up to 10 s until the web port no longer
		// responds.
		NobreakSimulado.aguarda(() -> !responde(), 10);
	}

	/**
	 * Any status code counts as up, error pages included; a refused or timed-out connection counts
	 * as down.
	 */
	private static boolean responde() {
		try {
			HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:" + PropriedadeWebServer.HTTPPORT + "/sms/").openConnection();
			http.setConnectTimeout(2000);
			http.setReadTimeout(2000);
			return http.getResponseCode() > 0;
		} catch (Exception e) {
			return false;
		}
	}
}
