package br.com.fenrania.powerview.iface;

import br.com.fenrania.powerview.factory.SMSysFactory;
import br.com.fenrania.powerview.servico.SMSysServico;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.util.PropriedadeWebServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Starts the service in this JVM as "powerview start" does (UPS detection, web container, RMI
 * server), in a copy of the working folder with its own database and a copy of the simulated UPS,
 * and sends requests to the web interface. Ports come from the copied settings.
 */
public abstract class ServicoWeb {

	protected static File ups;
	protected static String base;
	protected static int status;
	private static CookieManager cookies = new CookieManager();

	protected static void inicia(String familia) throws Exception {
		// the settings as shipped (the shared test folder holds what earlier tests changed)
		File origem = new File(System.getProperty("basedir", System.getProperty("user.dir")));
		File pasta = Files.createTempDirectory("powerview-web").toFile();
		Runtime.getRuntime().addShutdownHook(new Thread(() -> FileUtils.deleteQuietly(pasta)));
		FileUtils.copyDirectory(new File(origem, "application"), new File(pasta, "application"));
		FileUtils.copyDirectory(new File(origem, "webserver/conf"), new File(pasta, "webserver/conf"));
		FileUtils.copyDirectory(new File(origem, "webserver/webapps"), new File(pasta, "webserver/webapps"));
		for (String dir : new String[] {"xml", "DumpLogXml", "logs/arquivos/Dados", "logs/arquivos/Eventos"}) {
			new File(pasta, dir).mkdirs();
		}
		ups = new File(pasta, "ups-simulado.properties");
		FileUtils.writeStringToFile(ups, FileUtils.readFileToString(new File(origem, "ups-simulado.properties"), StandardCharsets.UTF_8)
				.replaceFirst("(?m)^familia=.*$", "familia=" + familia).replaceFirst("(?m)^autonomiaSegundos=.*$", "autonomiaSegundos=5"), StandardCharsets.UTF_8);
		System.setProperty("ups.simulado", ups.getPath());
		System.setProperty("user.dir", pasta.getPath());
		CookieHandler.setDefault(cookies);
		SMSysFactory.getInstancia().createNobreak();
		ServidorImpl.getInstancia().setModoServico(true);
		SMSysServico.getInstancia();
		base = "http://localhost:" + PropriedadeWebServer.HTTPPORT.intValue() + "/sms/";
		for (int i = 0; i < 60 && !get("telaPrincipal.action").contains("menu"); i++) {
			Thread.sleep(1000);
		}
	}

	/** Forgets the session cookie: the next request opens a new session. */
	protected static void novaSessao() {
		cookies.getCookieStore().removeAll();
	}

	protected static String get(String caminho) throws Exception {
		return post(caminho, null);
	}

	/** GET without form, POST with it; the page text in its own charset. */
	protected static String post(String caminho, String form) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(base + caminho).openConnection();
		con.setInstanceFollowRedirects(true);
		if (form != null) {
			con.setDoOutput(true);
			try (OutputStream out = con.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		status = con.getResponseCode();
		String tipo = String.valueOf(con.getContentType());
		Charset cs = tipo.contains("charset=") ? Charset.forName(tipo.substring(tipo.indexOf("charset=") + 8)) : StandardCharsets.ISO_8859_1;
		try (InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream()) {
			return in == null ? "" : IOUtils.toString(in, cs);
		}
	}

	/** Changes keys of the simulated UPS file, which the UPS reads again on every command. */
	protected static void upsMuda(String chave, String valor) throws Exception {
		String texto = FileUtils.readFileToString(ups, StandardCharsets.UTF_8);
		texto = texto.matches("(?s).*(?m)^" + chave + "=.*") ? texto.replaceFirst("(?m)^" + chave + "=.*$", chave + "=" + valor)
				: texto + "\n" + chave + "=" + valor + "\n";
		FileUtils.writeStringToFile(ups, texto, StandardCharsets.UTF_8);
	}

	/** Polls a page until it contains the text (the UPS is read every few seconds). */
	protected static String espera(String caminho, String texto) throws Exception {
		String pagina = get(caminho);
		for (int i = 0; i < 150 && !pagina.contains(texto); i++) {
			Thread.sleep(1000);
			pagina = get(caminho);
		}
		return pagina;
	}
}
