/*
 * Checks that one mains failure on the simulated single-phase UPS becomes a push for each
 * registered device: Android over HTTP, iOS through the APNs library. A local HttpServer keeps
 * each Android request body, and a loopback ServerSocket takes the iOS connection. Both addresses
 * go into Configuracoes before NobreakSimulado.inicia starts the server. An extra log4j appender
 * on the PushSenderiOS logger collects its messages, because the iOS delivery is expected to end
 * only in the log.
 */
package br.com.fenrania.powerview.mobile;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.persistencia.UsuarioMobile;
import br.com.fenrania.powerview.servidor.NobreakSimulado;
import br.com.fenrania.powerview.servidor.ServidorImpl;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Assert;
import org.junit.Test;

/**
 * Um evento vira notificacao para cada aparelho registrado, entregue ao remetente do tipo do aparelho: Android por
 * HTTP, iOS pela biblioteca APNs. Os dois servidores sao desta maquina (URL_PUSH_ANDROID, GATEWAY_PUSH_IOS).
 */
public class PushTest {

	private static final String APARELHO_IOS = "a1b2c3d4e5f60718293a4b5c6d7e8f90a1b2c3d4e5f60718293a4b5c6d7e8f90";

	@Test
	public void eventoViraPushAndroidEiOS() throws Exception {
		// With rede=true the UPS starts with mains present, so setting rede to false later is a
		// change that raises the event.
		NobreakSimulado.prepara("familia=monofasico\nrede=true\n");
		List<String> android = Collections.synchronizedList(new ArrayList<String>());
		HttpServer fcm = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		fcm.createContext("/", troca -> {
			android.add(IOUtils.toString(troca.getRequestBody(), "UTF-8"));
			troca.sendResponseHeaders(200, -1);
			troca.close();
		});
		fcm.start();
		List<String> errosIos = Collections.synchronizedList(new ArrayList<String>());
		Logger.getLogger(PushSenderiOS.class).addAppender(new AppenderSkeleton() {
			protected void append(LoggingEvent evento) {
				errosIos.add(evento.getRenderedMessage());
			}

			public void close() {
			}

			public boolean requiresLayout() {
				return false;
			}
		});

		// Port 0 picks a free port, and only loopback is bound.
		ServerSocket apns = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		Configuracoes.getInstancia().getProperty().setProperty("URL_PUSH_ANDROID", "http://localhost:" + fcm.getAddress().getPort() + "/fcm/send");
		Configuracoes.getInstancia().getProperty().setProperty("GATEWAY_PUSH_IOS", "localhost:" + apns.getLocalPort());
		ServidorImpl servidor = NobreakSimulado.inicia();
		registra(servidor, "and", "android", "dev-android-1");
		registra(servidor, "ios", "ios", APARELHO_IOS);

		NobreakSimulado.altera("rede", "false");
		// a biblioteca APNs abre a conexao TLS com o certificado do programa
		apns.setSoTimeout(20000);
		// With the 20 s timeout, accept throws and fails the test if the library never connects.
		try (Socket conexao = apns.accept()) {
			// Only the first byte is checked: the TLS handshake record type that opens a client
			// connection.
			Assert.assertEquals(0x16, conexao.getInputStream().read());
		}
		apns.close();
		// Android delivery is asynchronous, so this polls for up to 20 s until a body carries the
		// event text.
		NobreakSimulado.aguarda(() -> android.toString().contains("\"text\":\"Falha AC\""), 20);
		Assert.assertTrue(android.toString().contains("\"registration_ids\":[\"dev-android-1\"]"));
		Assert.assertEquals("Falha AC", servidor.getListNotificacao(1).get(0).getMsg());
		// sem o certificado nem o servidor da Apple a entrega falha e fica no log
		NobreakSimulado.aguarda(() -> !errosIos.isEmpty(), 30);
	}

	/**
	 * The user is saved with login and password first, then token, token time, OS and device id
	 * are filled in and the user is updated; the OS string decides which sender is used.
	 */
	private static void registra(ServidorImpl servidor, String usuario, String so, String aparelho) throws Exception {
		UsuarioMobile u = new UsuarioMobile();
		u.setUsuario(usuario);
		u.setSenha("s");
		servidor.gravaUsuarioMobile(u);
		u.setToken(br.com.fenrania.powerview.beans.Util.generateToken());
		u.setTokenGenerated(LocalDateTime.now());
		u.setSoDevice(so);
		u.setIdDevice(aparelho);
		servidor.atualizaUsuarioMobileCompleto(u);
	}
}
