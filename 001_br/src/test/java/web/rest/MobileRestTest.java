/*
 * Starts the service once with a simulated UPS and then drives the app's REST API and the
 * mobile-user web pages over plain HTTP. inicia sets up the UPS state and a local receiver that
 * stores Android push bodies in PUSHES. It points iOS pushes at a port with nothing listening,
 * starts the service, and waits for the first readings before setting the base URL. Every test
 * shares that one running service, the static web base and PUSHES. Helpers do the HTTP work: pede
 * sends a REST request and requires HTTP 200 with a JSON body, texto fetches a page, and le reads
 * a QR image.
 */
package web.rest;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.factory.SMSysFactory;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.persistencia.UsuarioMobile;
import br.com.fenrania.powerview.servico.linux.SMSysServicoLinux;
import br.com.fenrania.powerview.servidor.NobreakSimulado;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.util.FilterIP;
import br.com.fenrania.powerview.util.PropriedadeWebServer;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/** API REST do aplicativo servida pelo Jersey no container web do servico (iniciado como no Linux), com o nobreak simulado. */
public class MobileRestTest {

	/**
	 * Set only at the end of inicia; pede, texto and the pages built from it are usable only after
	 * setup.
	 */
	private static String web;
	/**
	 * Synchronized because the HTTP server's handler threads add to it while the test thread reads
	 * and clears it.
	 */
	private static final List<String> PUSHES = Collections.synchronizedList(new ArrayList<String>());

	@BeforeClass
	public static void inicia() throws Exception {
		// These readings are the ones medidoresDoNobreak expects back (221.5, 219.0, 59.9, 31.0),
		// and rede=true is the starting point the notification test toggles from.
		NobreakSimulado.prepara("familia=monofasico\nrede=true\nbeep=true\ntensaoEntrada=221.5\ntensaoSaida=219.0\nfrequencia=59.9\ntemperatura=31.0\n");
		// push Android recebido aqui; o de iOS vai a uma porta fechada desta maquina
		HttpServer android = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// Each push body is stored as text, and the reply is 200 with length -1, meaning no
		// response body.
		android.createContext("/", troca -> {
			PUSHES.add(IOUtils.toString(troca.getRequestBody(), "UTF-8"));
			troca.sendResponseHeaders(200, -1);
			troca.close();
		});
		android.start();
		// Port 0 let the system pick a free port, so the real one is read back from the running
		// server.
		Configuracoes.getInstancia().getProperty().setProperty("URL_PUSH_ANDROID", "http://localhost:" + android.getAddress().getPort() + "/fcm/send");
		// Try-with-resources releases the port before the service starts, so iOS pushes find it
		// free and fail to connect.
		try (ServerSocket livre = new ServerSocket(0)) {
			Configuracoes.getInstancia().getProperty().setProperty("GATEWAY_PUSH_IOS", "localhost:" + livre.getLocalPort());
		}
		// The UPS is created and service mode set before the service starts, so it comes up with
		// both in place.
		SMSysFactory.getInstancia().createNobreak();
		ServidorImpl.getInstancia().setModoServico(true);
		new SMSysServicoLinux().iniciaServico();
		// The REST answers depend on meter data, so the tests wait, bounded by 20, until the bean
		// has readings.
		NobreakSimulado.aguarda(() -> ServidorImpl.getInstancia().getMedidoresEstadoBean().getData() != null, 20);
		web = "http://localhost:" + PropriedadeWebServer.HTTPPORT + "/sms/";
	}

	@Test
	public void loginSenhaAtualizaESai() throws Exception {
		criaUsuario("ana", "senha1");
		// A wrong password is answered with S002 inside a normal JSON reply, not with an HTTP
		// error.
		Assert.assertEquals("S002", pede("POST", "login", null, "username=ana&password=errada&iddevice=d1&sodevice=android").get("responseStatus").asText());
		JsonNode login = pede("POST", "login", null, "username=ana&password=senha1&iddevice=d1&sodevice=android");
		Assert.assertEquals("S001", login.get("responseStatus").asText());
		// The login reply must not echo the password anywhere in its JSON.
		Assert.assertFalse(login.toString().contains("senha1"));
		String token = login.get("token").asText();
		Assert.assertEquals("S001", pede("GET", "medidores", token, null).get("responseStatus").asText());
		// a wrong password from another device leaves her session as it is
		Assert.assertEquals("S002", pede("POST", "login", null, "username=ana&password=errada&iddevice=d9&sodevice=android").get("responseStatus").asText());
		Assert.assertEquals("S001", pede("GET", "medidores", token, null).get("responseStatus").asText());

		// token vencido, novo pelo refreshToken; o anterior fica recusado
		UsuarioMobile ana = ServidorImpl.getInstancia().getUsuarioMobile("ana");
		// Backdating the token by 25 minutes and saving the user makes the next request with it
		// answer S010.
		ana.setTokenGenerated(LocalDateTime.now().minusMinutes(25));
		ServidorImpl.getInstancia().atualizaUsuarioMobileCompleto(ana);
		Assert.assertEquals("S010", pede("GET", "medidores", token, null).get("responseStatus").asText());
		// The refresh token is URL-encoded because it travels as a form value.
		JsonNode novo = pede("POST", "login/atualiza", null, "refreshToken=" + URLEncoder.encode(login.get("refreshToken").asText(), "UTF-8"));
		Assert.assertEquals("S001", novo.get("responseStatus").asText());
		// After a refresh the old token gets S003, the same code an unknown token such as
		// "recusado" gets.
		Assert.assertEquals("S003", pede("GET", "medidores", token, null).get("responseStatus").asText());
		token = novo.get("token").asText();
		Assert.assertEquals("S001", pede("GET", "medidores", token, null).get("responseStatus").asText());

		// saida: o token deixa de valer
		HttpURLConnection http = (HttpURLConnection) new URL(web + "rest/login").openConnection();
		http.setRequestMethod("DELETE");
		http.setRequestProperty("username", "ana");
		http.setRequestProperty("token", token);
		Assert.assertEquals("S003", new ObjectMapper().readTree(http.getInputStream()).get("responseStatus").asText());
		Assert.assertEquals("S003", pede("GET", "medidores", token, null).get("responseStatus").asText());
	}

	@Test
	public void loginQrCode() throws Exception {
		criaUsuario("bia", "senha2");
		// what the QR form of her row posts: her name, her permission and the address typed in
		Matcher permissao = Pattern.compile("value=\"bia\"/><input type=\"hidden\" name=\"usuarioMobile.permissao\" value=\"([^\"]*)\"")
				.matcher(texto(web + "usuariosMobile.action", null));
		Assert.assertTrue(permissao.find());
		// Posting name, permission and address to the qrcode action returns a page with her row
		// and the QR as a base64 image.
		String pagina = texto(web + "usuariosMobile!qrcode.action", "usuarioMobile.usuario=bia&usuarioMobile.permissao=" + permissao.group(1) + "&usuarioMobile.ip=127.0.0.1");
		Assert.assertTrue(pagina.contains("<td>bia</td><td>admin</td>"));
		Matcher imagem = Pattern.compile("base64,([^\"]+)\"").matcher(pagina);
		Assert.assertTrue(imagem.find());
		// The base64 text is decoded to PNG bytes and then read as a QR code.
		String qr = le(new ByteArrayInputStream(Base64.getDecoder().decode(imagem.group(1))));
		Assert.assertTrue(qr.contains("'permissao': 'admin'") && qr.contains("'endereco': '127.0.0.1'"));
		Matcher authToken = Pattern.compile("'authToken': '([^']+)'").matcher(qr);
		Assert.assertTrue(authToken.find());

		// An authToken the server never issued is answered with S007.
		Assert.assertEquals("S007", pede("POST", "login/qrcode", null, "authToken=nenhum&iddevice=d2&sodevice=ios").get("responseStatus").asText());
		JsonNode login = pede("POST", "login/qrcode", null, "authToken=" + authToken.group(1) + "&iddevice=d2&sodevice=ios");
		Assert.assertEquals("S001", login.get("responseStatus").asText());
		Assert.assertEquals("bia", login.get("usuario").asText());
		Assert.assertEquals("S001", pede("GET", "medidores", login.get("token").asText(), null).get("responseStatus").asText());
	}

	@Test
	public void medidoresDoNobreak() throws Exception {
		String token = entra("caio");
		JsonNode ups = pede("GET", "medidores", token, null);
		// "m" matches the monofasico family set in inicia.
		Assert.assertEquals("m", ups.get("tipoUPS").asText());
		Assert.assertEquals("221.5", medidor(ups, "Tensao de Entrada"));
		Assert.assertEquals("219.0", medidor(ups, "Tensao de Saida"));
		Assert.assertEquals("59.9", medidor(ups, "Frequencia de Saida"));
		Assert.assertEquals("31.0", medidor(ups, "Temperatura"));
		Assert.assertEquals("S003", pede("GET", "medidores", "recusado", null).get("responseStatus").asText());
	}

	@Test
	public void comandoNoNobreak() throws Exception {
		String token = entra("davi");
		// A rejected token gets S003 and must leave the beep untouched, so the later change can
		// only come from the accepted request.
		Assert.assertEquals("S003", pede("POST", "disparo", "recusado", "tipoEvento=5&tempo=0").get("responseStatus").asText());
		Assert.assertFalse(NobreakSimulado.estado().contains("beepInvertido=true"));
		Assert.assertEquals("S001", pede("POST", "disparo", token, "tipoEvento=5&tempo=0").get("responseStatus").asText());
		// The command reaches the UPS asynchronously, so its state is polled rather than checked
		// once.
		NobreakSimulado.aguarda(() -> NobreakSimulado.estado().contains("beepInvertido=true"), 10);
	}

	@Test
	public void tarefas() throws Exception {
		String token = entra("eva");
		// The '+' in the form value encodes the space in the date, and the server reports the date
		// back with seconds added.
		Assert.assertEquals("S001", pede("POST", "tarefas", token, "data=25/12/2099+10:00&frequencia=1&tipoEvento=1&duracao=").get("responseStatus").asText());
		// The task list is read without a token.
		JsonNode tarefa = pede("GET", "tarefas", null, null).get("tarefas").get(0);
		Assert.assertEquals("25/12/2099 10:00:00", tarefa.get("data").asText());

		// PUT changes the task with this id in place, so the list still holds exactly one task
		// afterwards.
		JsonNode editada = pede("PUT", "tarefas", token, "id=" + tarefa.get("id").asInt() + "&data=26/12/2099+11:30&frequencia=2&tipoEvento=3&duracao=");
		Assert.assertEquals("S001", editada.get("responseStatus").asText());
		tarefa = pede("GET", "tarefas", null, null).get("tarefas");
		Assert.assertEquals(1, tarefa.size());
		Assert.assertEquals("26/12/2099 11:30:00", tarefa.get(0).get("data").asText());
		Assert.assertEquals(3, tarefa.get(0).get("tipoEvento").asInt());

		// The id for DELETE goes in the form body, just as for PUT.
		Assert.assertEquals("S001", pede("DELETE", "tarefas", token, "id=" + tarefa.get(0).get("id").asInt()).get("responseStatus").asText());
		Assert.assertEquals(0, pede("GET", "tarefas", null, null).get("tarefas").size());
	}

	@Test
	public void notificacoesDeEventoEConfirmacao() throws Exception {
		String token = entra("fabi");
		// Dropping and then restoring mains makes the UPS produce a failure event and then a
		// restore event, and each becomes a notification.
		NobreakSimulado.altera("rede", "false");
		NobreakSimulado.aguarda(() -> pede("GET", "beannotificacao?qtd=10", token, null).toString().contains("Falha AC"), 20);
		NobreakSimulado.altera("rede", "true");
		NobreakSimulado.aguarda(() -> pede("GET", "beannotificacao?qtd=10", token, null).toString().contains("AC restaurado"), 20);
		// Waiting here ensures the restore push has reached the local receiver before PUSHES is
		// cleared below.
		NobreakSimulado.aguarda(() -> PUSHES.toString().contains("AC restaurado"), 20);

		// confirma a mais nova (AC restaurado); o reenvio leva so a outra
		JsonNode lista = pede("GET", "beannotificacao?qtd=2", token, null).get("notificacoes");
		// With qtd=2 the two newest come back; in this order index 0 is the restore and index 1
		// the failure.
		String restaurado = lista.get(0).get("id").asText();
		String falha = lista.get(1).get("id").asText();
		Assert.assertEquals("S001", pede("POST", "notificacoes/confirmar", token, "ids=" + restaurado).get("responseStatus").asText());
		// Cleared so that only what the resend below pushes is checked.
		PUSHES.clear();
		ServidorImpl.getInstancia().reenviarNotificacoes(ServidorImpl.getInstancia().getUsuarioMobile("fabi"));
		// The resend pushes only unconfirmed notifications, so the failure's id is present and the
		// confirmed restore's is absent.
		Assert.assertTrue(PUSHES.toString().contains("\"id\":\"" + falha + "\""));
		Assert.assertFalse(PUSHES.toString().contains("\"id\":\"" + restaurado + "\""));
		// several ids in one request are all confirmed
		Assert.assertEquals("S001", pede("POST", "notificacoes/confirmar", token, "ids=" + restaurado + "," + falha).get("responseStatus").asText());
		PUSHES.clear();
		ServidorImpl.getInstancia().reenviarNotificacoes(ServidorImpl.getInstancia().getUsuarioMobile("fabi"));
		Assert.assertFalse(PUSHES.toString().contains("\"id\":\"" + falha + "\""));
		Assert.assertEquals("S003", pede("GET", "beannotificacao?qtd=2", "recusado", null).get("responseStatus").asText());
	}

	@Test
	public void aceiteDocumentos() throws Exception {
		// This endpoint reports "200" as its status, and the test checks that both versions were
		// stored as accepted.
		Assert.assertEquals("200", pede("GET", "aceite/documentos?versaoTermo=7&versaoPolitica=8", null, null).get("responseStatus").asText());
		Assert.assertNotNull(SPersistencia.getInstancia().getAceiteTermoUsoByVersao("7"));
		Assert.assertNotNull(SPersistencia.getInstancia().getAceitePoliticaPrivacidadeByVersao("8"));
	}

	@Test
	public void qrCodesDaRede() throws Exception {
		// Opening the network page writes one QR image per address and web port, named
		// ip-port.png.
		texto(web + "redeMobile.action", null);
		String porta = PropriedadeWebServer.HTTPPORT.toString();
		for (String ip : new FilterIP().getIPs(true, false)) {
			Assert.assertTrue(new File("webserver/webapps/sms/imagens/qrmobile/" + ip + "-" + porta + ".png").isFile());
			String qr = le(new URL(web + "imagens/qrmobile/" + ip + "-" + porta + ".png").openStream());
			Assert.assertEquals("{'endereco': '" + ip + "', 'porta': '" + porta + "'}", qr);
		}
	}

	/** Usuario criado pela pagina de usuarios mobile (senha em Base64, como a pagina a envia). */
	private static void criaUsuario(String usuario, String senha) throws Exception {
		// The Base64 password is URL-encoded as well, since its '+', '/' and '=' would otherwise
		// be changed by form decoding.
		String pagina = texto(web + "usuariosMobile!salvar.action", "usuarioMobile.usuario=" + usuario + "&usuarioMobile.permissao=admin&usuarioMobile.senha="
				+ URLEncoder.encode(Base64.getEncoder().encodeToString(senha.getBytes("UTF-8")), "UTF-8"));
		// Success is judged only by the user's name showing up in a table cell of the returned
		// page.
		Assert.assertTrue(pagina.contains("<td>" + usuario + "</td>"));
	}

	private static String entra(String usuario) throws Exception {
		// For entra("caio") the password is "scaio" and the device id is "caio", so each user gets
		// its own device.
		criaUsuario(usuario, "s" + usuario);
		return pede("POST", "login", null, "username=" + usuario + "&password=s" + usuario + "&iddevice=" + usuario + "&sodevice=android").get("token").asText();
	}

	/**
	 * Returns the first phase value of the meter with exactly this name, or null when no meter
	 * matches.
	 */
	private static String medidor(JsonNode ups, String nome) {
		for (JsonNode medidor : ups.get("medidores")) {
			if (medidor.get("nome").asText().equals(nome)) {
				return medidor.get("fases").get(0).get("valor").asText();
			}
		}
		return null;
	}

	/**
	 * The token goes in a header and is sent only when given; REST errors come back as codes
	 * inside a 200 JSON reply, so the exact status and type are checked.
	 */
	private static JsonNode pede(String metodo, String caminho, String token, String formulario) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(web + "rest/" + caminho).openConnection();
		http.setRequestMethod(metodo);
		if (token != null) {
			http.setRequestProperty("token", token);
		}
		envia(http, formulario);
		Assert.assertEquals(200, http.getResponseCode());
		Assert.assertEquals("application/json", http.getContentType());
		return new ObjectMapper().readTree(http.getInputStream());
	}

	private static String texto(String url, String formulario) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
		// A form body makes it a POST; without one it is a GET.
		http.setRequestMethod(formulario == null ? "GET" : "POST");
		envia(http, formulario);
		return IOUtils.toString(http.getInputStream(), "UTF-8");
	}

	/**
	 * Output is enabled before writing; with no form nothing is sent, which is how GET and
	 * token-only DELETE requests work.
	 */
	private static void envia(HttpURLConnection http, String formulario) throws Exception {
		if (formulario != null) {
			http.setDoOutput(true);
			http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			http.getOutputStream().write(formulario.getBytes("UTF-8"));
		}
	}

	/** Texto de uma imagem de QR code. */
	private static String le(InputStream png) throws Exception {
		// The PNG is read into an image and turned into luminance data and then a binary bitmap,
		// and the reader throws when no code is found.
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(ImageIO.read(png))))).getText();
	}
}
