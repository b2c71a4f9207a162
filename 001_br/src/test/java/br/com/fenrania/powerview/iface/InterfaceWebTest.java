/*
 * Exercises the service's web actions through the get and post helpers inherited from ServicoWeb
 * and checks text in the returned pages. Settings saved in one test persist into later ones. Tests
 * that change the language, password, shutdown times or log count therefore post the earlier
 * values back before they end.
 */
package br.com.fenrania.powerview.iface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.fenrania.powerview.beans.TesteAutonomiaBean;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.util.Util;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web jobs on a single-phase simulated UPS, through the web container of the service started
 * in this JVM. The UPS and the program keep state, so each test leaves the settings as it found
 * them where later tests depend on them.
 */
public class InterfaceWebTest extends ServicoWeb {

	/**
	 * Template for the general settings form. The first %s is the language number and the second
	 * the Base64 password; an empty password turns the login off, as the password test shows.
	 */
	private static final String GERAL = "configuracoes.deployName=Sala&configuracoes.serial=ABC123456789&configuracoes.lingua=%s"
			+ "&configuracoes.tempoConsultaNobreak=3000&configuracoes.portaTomcat=" + br.com.fenrania.powerview.util.PropriedadeWebServer.HTTPPORT
			+ "&configuracoes.portaTomcatHttps=" + br.com.fenrania.powerview.util.PropriedadeWebServer.HTTPSPORT + "&configuracoes.senha=%s";

	@BeforeClass
	public static void iniciaServico() throws Exception {
		inicia("monofasico");
		// no shutdown while the tests run the UPS on battery
		post("salvarConfiguracoesShutdown.action", "configuracoes.tempoBateriaBaixa=33");
		// quantLog=50 set here is what the settings-form test expects to survive its refused save.
		post("salvarConfiguracoesLogs.action", "configuracoes.gravaDadosUpsHabilitado=true&configuracoes.tempoGravaDado=1&configuracoes.quantLog=50");
	}

	/**
	 * Password fields are posted as Base64 of the UTF-8 bytes.
	 */
	private static String base64(String texto) {
		return Base64.getEncoder().encodeToString(texto.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void senhaCertaEntraESenhaErradaFicaNoLogin() throws Exception {
		assertTrue(post("salvarConfiguracoesGeral.action", String.format(GERAL, 1, base64("segredo123"))).contains("msgAlert"));
		novaSessao();
		assertTrue(get("telaPrincipal.action").contains("formLogin"));
		// With a password set, a new session gets the login form and HTTP 403.
		assertEquals(403, status);
		assertTrue(post("checaSenha.action", "configuracoes.senha=" + base64("errada999")).contains("Senha incorreta"));
		assertTrue(post("checaSenha.action", "configuracoes.senha=" + base64("segredo123")).contains("id=\"menu\""));
		// Posting again with an empty password removes the login, so later tests open pages
		// without signing in.
		post("salvarConfiguracoesGeral.action", String.format(GERAL, 1, ""));
		novaSessao();
		assertTrue(get("telaPrincipal.action").contains("id=\"menu\""));
	}

	@Test
	public void idiomaMudaOsTextos() throws Exception {
		// Language 2 gives English labels, and the save reply contains mudouLingua.
		assertTrue(post("salvarConfiguracoesGeral.action", String.format(GERAL, 2, "")).contains("mudouLingua"));
		assertTrue(get("telaDigital.action").contains("Input voltage"));
		// Language 1, Portuguese, is restored because other tests match Portuguese text.
		post("salvarConfiguracoesGeral.action", String.format(GERAL, 1, ""));
		assertTrue(get("telaDigital.action").contains("Tensão de entrada"));
	}

	@Test
	public void painelEMedidoresMostramALeituraDoNobreak() throws Exception {
		assertTrue(get("telaPrincipal.action").contains("UPS SIMULADO"));
		upsMuda("tensaoEntrada", "213.0");
		assertTrue(espera("telaDigital.action", "213").contains("ico_tensaoEntrada"));
		// 220.0 is restored because the log test looks for it in the data log.
		upsMuda("tensaoEntrada", "220.0");
	}

	@Test
	public void diagramaDeBlocosMostraOModo() throws Exception {
		assertTrue(get("telaBlock.action").contains("status/int_Rede.gif"));
	}

	@Test
	public void clienteDaRedeApareceNaLista() throws Exception {
		// The check runs inside the try, so the client connection is still open while the list is
		// read.
		try (Socket cliente = new Socket("localhost", Integer.parseInt(Util.getConfigPorta("PORTA_SERVIDOR_CLIENT")))) {
			assertTrue(espera("listarClientes.action", "127.0.0.1").contains("127.0.0.1"));
		}
	}

	@Test
	public void comandoBeepChegaAoNobreak() throws Exception {
		// Type 5 toggles the beep, so two posts bring the simulated UPS back to where it started.
		post("dispararEvento.action", "dispararEventoForm.tipo=5");
		assertTrue(estadoDoNobreak().contains("beepInvertido=true"));
		post("dispararEvento.action", "dispararEventoForm.tipo=5");
		assertTrue(estadoDoNobreak().contains("beepInvertido=false"));
	}

	/** What the UPS commands changed: the file the simulated UPS writes beside its settings. */
	private static String estadoDoNobreak() throws Exception {
		// The 2 s pause gives the command time to reach the simulated UPS before its state file is
		// read.
		Thread.sleep(2000);
		return FileUtils.readFileToString(new File(ups.getPath() + ".estado"), StandardCharsets.UTF_8);
	}

	@Test
	public void testeDeAutonomiaFicaNaLista() throws Exception {
		// the test itself runs in disparoeventos.DisparoEventosTest; here its record is listed
		TesteAutonomiaBean teste = new TesteAutonomiaBean();
		teste.setData(new Date());
		teste.setDuracao(new Date(59000));
		teste.setDescricao("Teste do Nobreak Finalizado");
		teste.setTipoTeste(TesteAutonomiaBean.TipoTeste.TESTE_AUTONOMIA);
		// The record is written straight to persistence, so only the listing page is under test.
		SPersistencia.getInstancia().gravaTesteAutonomia(teste);
		assertTrue(get("listarTestesAutonomia.action").contains("TESTE_AUTONOMIA"));
	}

	@Test
	public void tarefaCriadaEditadaERemovida() throws Exception {
		String data = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(System.currentTimeMillis() + 86400000L));
		// The form ends at tipoEvento=, so each use appends the type and, where needed, the
		// duration.
		String form = "agendaTarefaForm.data=" + URLEncoder.encode(data, "UTF-8") + "&agendaTarefaForm.frequencia=2&agendaTarefaForm.tipoEvento=";
		// "Desligar PC": the page posts its read-only duration empty and no end date
		assertTrue(post("salvarTarefa.action", form + "4&agendaTarefaForm.duracao=").contains("Desligar PC"));
		// With (?s) and a greedy prefix, the regex keeps the digits of the last
		// editarAgendaEventos call on the page.
		String id = get("listarAgendaEventos.action").replaceAll("(?s).*editarAgendaEventos\\((\\d+)\\).*", "$1");
		assertTrue(post("formTarefa.action", "agendaTarefaForm.id=" + id).contains(data));
		// a refused edit (date in the past) keeps the task
		String passado = URLEncoder.encode(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(System.currentTimeMillis() - 86400000L)), "UTF-8");
		assertTrue(post("salvarTarefa.action", "agendaTarefaForm.id=" + id + "&agendaTarefaForm.data=" + passado + "&agendaTarefaForm.frequencia=2&agendaTarefaForm.tipoEvento=4").contains("mensagemErro"));
		assertTrue(get("listarAgendaEventos.action").contains("Desligar PC"));
		// Editing the same id to type 2 with duration 5 must replace Desligar PC with the battery
		// test in the listing.
		String lista = post("salvarTarefa.action", "agendaTarefaForm.id=" + id + "&" + form + "2&agendaTarefaForm.duracao=5");
		assertTrue(lista.contains("Testar bateria por 5 minuto") && !lista.contains("Desligar PC"));
		// The id is read again from the returned listing rather than reusing the old one.
		String novoId = lista.replaceAll("(?s).*editarAgendaEventos\\((\\d+)\\).*", "$1");
		assertFalse(post("removerAgendaEvento.action", "tarefaBean.id=" + novoId).contains("Testar bateria por 5 minuto"));
	}

	@Test
	public void registrosListadosExportadosELimpos() throws Exception {
		// Dropping and restoring mains gives a Falha AC and an AC restaurado event; the CSV export
		// must hold both before removal empties the list.
		upsMuda("rede", "false");
		espera("listarLogDisparos.action", "Falha AC");
		upsMuda("rede", "true");
		assertTrue(espera("exportCsv?service=eventos", "AC restaurado").contains("Falha AC"));
		assertFalse(get("removerTodosEventos.action").contains("Falha AC"));
		// Data logging was turned on in iniciaServico, so the 220.0 input voltage appears in the
		// data log.
		assertTrue(espera("listarLogDados.action", "220.0").contains("220.0"));
		assertTrue(get("exportCsv?service=dados").contains("\"220.0\""));
		assertFalse(get("removerTodosDados.action").contains("220.0"));
	}

	@Test
	public void arquivoDeLogBaixadoEApagado() throws Exception {
		FileUtils.writeStringToFile(new File(br.com.fenrania.powerview.registrologdado.Util.CAMINHO_DIR_LOG_DADOS, "teste.csv"), "Data;Hora", StandardCharsets.UTF_8);
		assertTrue(get("listarHistorico.action?tipoLog=dado").contains("teste.csv"));
		assertEquals("Data;Hora", get("arquivosLog!download.action?tipoLog=dado&nomeArquivo=teste.csv"));
		assertFalse(post("arquivosLog!delete.action", "tipoLog=dado&file=teste.csv").contains("teste.csv"));
	}

	@Test
	public void formulariosDeConfiguracaoSalvosELidos() throws Exception {
		post("salvarConfiguracoesShutdown.action", "configuracoes.shutdownHabilitado=true&configuracoes.tempoShutdownFalhaAC=7&configuracoes.tempoBateriaBaixa=25");
		assertTrue(get("editarConfiguracoes.action?secao=shutdown").contains("name=\"configuracoes.tempoShutdownFalhaAC\" value=\"7\""));
		// Puts tempoBateriaBaixa back to 33, the value iniciaServico set.
		post("salvarConfiguracoesShutdown.action", "configuracoes.tempoBateriaBaixa=33");
		post("salvarConfiguracoesPopup.action", "configuracoes.popUpHabilitado=true&configuracoes.tempoFrequenciaPopup=45");
		assertTrue(get("editarConfiguracoes.action?secao=popup").contains("value=\"45\""));
		// quantLog 0 is refused with mensagemErro, and the stored 50 stays, as the next read
		// shows.
		assertTrue(post("salvarConfiguracoesLogs.action", "configuracoes.quantLog=0&configuracoes.gravaDadosUpsHabilitado=true").contains("mensagemErro"));
		assertTrue(get("editarConfiguracoesLogs.action").contains("name=\"configuracoes.quantLog\" value=\"50\""));
		post("salvarConfiguracoesProxy.action", "configuracoes.ipProxy=");
		assertTrue(get("editarConfiguracoesProxy.action").contains("name=\"configuracoes.ipProxy\" value=\"\""));
		// equal HTTP and HTTPS ports are refused, and neither port is changed
		String porta = br.com.fenrania.powerview.util.PropriedadeWebServer.HTTPPORT.toString();
		String https = br.com.fenrania.powerview.util.PropriedadeWebServer.HTTPSPORT.toString();
		// Replacing the HTTP port value with the HTTPS one makes the two equal.
		post("salvarConfiguracoesGeral.action", String.format(GERAL, 1, "").replace("portaTomcat=" + porta, "portaTomcat=" + https));
		assertEquals(porta, br.com.fenrania.powerview.util.PropriedadeWebServer.HTTPPORT.toString());
	}

	@Test
	public void mensagemEDestinatarioSalvos() throws Exception {
		post("salvarMensagens.action", "mensagem.tipo=1&mensagem.descricao=Falta+de+energia&mensagem.emailDestinatario=plantao%40example.com");
		assertTrue(get("editarMensagens.action?tipo=1").contains("Falta de energia"));
		String lista = post("emailMensagem!salvar.action", "emailMensagem.email=operador%40example.com&mensagensCheckbox=1,3");
		assertTrue(lista.contains("operador@example.com"));
		String id = lista.replaceAll("(?s).*emailMensagem\\.id=(\\d+).*", "$1");
		assertFalse(post("emailMensagem!deletar.action", "emailMensagem.id=" + id).contains("operador@example.com"));
	}

	@Test
	public void emailDeTesteChegaAoServidorSmtp() throws Exception {
		// Port 0 lets the SMTPS server take a free port, read back with getSmtps; the finally
		// stops it even on failure.
		GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS));
		smtp.setUser("nobreak@example.com", "nobreak", "senha123");
		smtp.start();
		try {
			post("salvarConfiguracoesBroadcast.action", "configuracoes.emailHabilitado=true&configuracoes.servidorEmail=127.0.0.1&configuracoes.portaSMTP="
					+ smtp.getSmtps().getPort() + "&configuracoes.remetenteEmail=nobreak%40example.com&configuracoes.sslHabilitado=true"
					+ "&configuracoes.usuarioSMTP=nobreak&configuracoes.senhaSMTP=" + base64("senha123"));
			// The reply must carry the msg element; arrival is then checked on the SMTPS server
			// within 10000 ms.
			assertTrue(post("enviarTesteEmail.action", "configuracoes.destinatarioEmail=operador%40example.com").contains("id=\"msg\""));
			assertTrue(smtp.waitForIncomingEmail(10000, 1));
			assertEquals("operador@example.com", smtp.getReceivedMessages()[0].getAllRecipients()[0].toString());
		} finally {
			smtp.stop();
		}
	}

	@Test
	public void relatorioSimplificadoBaixado() throws Exception {
		assertTrue(get("exportReportPVD").contains("Porta Webserver http: " + br.com.fenrania.powerview.util.PropriedadeWebServer.HTTPPORT));
	}
}
