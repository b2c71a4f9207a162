/*
 * Exercises the AlertaRest client end to end against a substitute alert service, which is started
 * once for the whole class on the port of the configured REST address after a simulated nobreak
 * has been prepared. Each test gets a fresh AlertaRest. JUnit 4 builds a new test instance for
 * every method, so the token and product fields start null each time. Later tests therefore
 * rebuild their state by calling the earlier tests in order: authenticate, list products,
 * associate a product, start up, then the operation under test. The private loaders build the
 * measurement, event and task payloads, each stamped with the current time.
 */
package br.com.fenrania.powerview.alerta24h;

import br.com.alerta24h.servico.ServicoAlertaSubstituto;
import br.com.fenrania.powerview.alerta24h.beans.Medidor;
import br.com.fenrania.powerview.alerta24h.beans.Produto;
import br.com.fenrania.powerview.alerta24h.beans.Software;
import br.com.fenrania.powerview.beans.TarefaBean;
import br.com.fenrania.powerview.persistencia.Evento;
import br.com.fenrania.powerview.servidor.NobreakSimulado;
import br.com.fenrania.powerview.util.Util;

import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.InputStreamRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.restlet.representation.Representation;

public class AlertaRestTest {
	
	/**
	 * Filled by testAutenticarUsuario and read by every later step of the chain; it is null at the
	 * start of each test method, so any test that needs it must run that chain itself.
	 */
	private String tokenUsuario = null;
	/**
	 * Set by testAssociarProduto from the association call; the startUp, data, event, task and
	 * shutdown calls all pass it together with the user token.
	 */
	private String tokenProduto = null;
	
	private AlertaRest alerta = null;
	/**
	 * Product list kept by testListarProdutos; testAssociarProduto takes its first element.
	 */
	private List<Produto> lista;
	
	/** O servico de alerta substituto, na porta de ENDERECO_REST (alerta.properties). */
	private static ServicoAlertaSubstituto servico;
	
	/**
	 * Runs once before any test: prepara loads the family and network settings, inicia starts the
	 * nobreak, and only then is the substitute service brought up.
	 */
	@BeforeClass
	public static void iniciaServico() throws Exception {
		// O programa como no servico (nobreak simulado): as mensagens de erro vem do idioma configurado nele.
		NobreakSimulado.prepara("familia=monofasico\nrede=true\n");
		NobreakSimulado.inicia();
		// URL.getPort yields -1 when the address has no explicit port, so the service port comes
		// only from a port written into the configured address.
		servico = new ServicoAlertaSubstituto(new URL(PropriedadesAlerta.ENDERECO_REST.toString()).getPort(), "usuario.teste", "SENHA_PLACEHOLDER");
		servico.inicia();
	}
	
	@AfterClass
	public static void paraServico() {
		// The service is shared by all tests, so it is stopped only once, after the last one.
		servico.para();
	}
	
	@Before
	public void setUp() {
		// A new client per test, so no state held inside a client carries over from one test to
		// the next.
		alerta = new AlertaRest();
	}
	
	@Test
	public void testProxy() {
	  HttpClient client = new HttpClient();
	  // The URL and proxy are fixed to port 9080 rather than read from ENDERECO_REST, so this
	  // request reaches the substitute service only when that address also uses 9080.
	  PostMethod method = new PostMethod("http://localhost:9080/a24h/api/usuarios/token");
	  HostConfiguration config = client.getHostConfiguration();
	  // The proxy is set on the host configuration, which only takes effect because that
	  // configuration is passed to executeMethod below.
	  // O proxy e o proprio servico substituto, nesta maquina.
	  config.setProxy("localhost", 9080);
	  
	  try {
			// Request body with the test credentials, streamed from the representation that
			// AlertaUtil builds.
			Representation autentica = AlertaUtil.getUsuarioRepresentation("usuario.teste", "SENHA_PLACEHOLDER");
			RequestEntity data = new InputStreamRequestEntity(autentica.getStream());

			method.setRequestEntity(data);
			client.executeMethod(config, method);
			System.out.println("STATUS: "+method.getStatusCode()+" - "+method.getStatusText());
			
	        // Both 200 and 204 count as success; any other status only prints the status line
	        // again, and neither branch asserts anything.
	        if (method.getStatusCode() != HttpStatus.SC_OK  && method.getStatusCode() != HttpStatus.SC_NO_CONTENT) {
				//Autenticação mal sucedida - Usuario e/ou senha inválidos
	        	System.out.println("STATUS: "+method.getStatusCode()+" - "+method.getStatusText());
			} else {
				//Autenticação bem sucedida
				String response = method.getResponseBodyAsString();
				System.out.println("Response:\n" + response);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			// Releases the connection whether the request succeeded or threw.
			method.releaseConnection();
		}
	}
	
	@Test
	public void testAutenticarUsuario() {
		try {
			// The token is stored in the instance field so that callers in the same test method
			// can reuse it. An AssertionError from assertNotNull is not an Exception, so it passes
			// through the catch unchanged.
			String userToken = alerta.autenticarUsuario("usuario.teste", "SENHA_PLACEHOLDER", false);
			Assert.assertNotNull(userToken);
			tokenUsuario = userToken;
			System.out.println("AlertaRestTest.testAutenticarUsuario(): TOKEN RECUPERADO: "+userToken);
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail();
		}
	}
	
	@Test
	public void testAutenticarUsuario_FalhaAutenticacao() {
		try {
			// Passes only when the wrong password raises AlertaInvalidUserException; the
			// AssertionError thrown by Assert.fail is not caught by the catch for Exception, so a
			// successful login fails the test.
			alerta.autenticarUsuario("usuario.teste", "SENHA_INVALIDA", false);
			Assert.fail();
		} catch (AlertaInvalidUserException auie) {
			auie.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail();
		}
	}
	
	@Test
	public void testListarProdutos() {
		// Runs the authentication test first to fill tokenUsuario.
		testAutenticarUsuario();
		try {
			// The result is kept in lista for testAssociarProduto.
			lista = alerta.listarProdutos(tokenUsuario, 2L);
			for (Produto produto : lista) {
				System.out.println("AlertaRestTest.testListarProdutos(): PRODUTO: "+produto);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail();
		}
	}
	
	@Test
	public void testAssociarProduto() {
		// Fills both tokenUsuario and lista before the association.
		testListarProdutos();
		Software sw = new Software();
		// Describes the installation being associated, with the local host's IP used as the host
		// name.
		sw.setHostName(AlertaUtil.getLocalHostIP());
		sw.setTipoSoftware(2L);
		sw.setVersao("V02.11.06 b01");
		sw.setDeployId("1234564321349654986654");
		try {
			// On an empty list, get(0) throws IndexOutOfBoundsException, which the catch below
			// turns into a failure.
			long idProd = lista.get(0).getId();
			tokenProduto = alerta.associarProduto(tokenUsuario, idProd, sw);
			System.out.println("AlertaRestTest.testAssociarProduto(): TOKEN DO PRODUTO: "+tokenProduto);
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail();
		}
	}
	
	@Test
	public void testStartUp() {
		// Runs authentication, listing and association first, so both tokens are set.
		testAssociarProduto();
		boolean startUp = false;
		try {
			startUp = alerta.startUp(tokenUsuario, tokenProduto);
			System.out.println("AlertaRestTest.testStartUp(): RESULTADO: "+startUp);
			Assert.assertTrue(startUp);
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail();
		}
	}
	
	@Test
	public void testKeepAlive() {
		// Runs the full chain up to start-up before repeating the call.
		testStartUp();
		boolean keepAlive = false;
		try {
			keepAlive = alerta.startUp(tokenUsuario, tokenProduto);
			System.out.println("AlertaRestTest.testKeepAlive(): RESULTADO: "+keepAlive);
			Assert.assertTrue(keepAlive);
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail();
		}
	}
	
	@Test
	public void testEnviaDados() {
		// testKeepAlive runs the whole chain, so this test authenticates, lists, associates and
		// starts up before sending.
		testKeepAlive();
		boolean dadosEnviados = false;
		try {
			// A ParseException while building the timestamps lands in the catch and fails the
			// test.
			List<Medidor> medidores = carregaMedidores();
			dadosEnviados = alerta.enviaDados(tokenUsuario, tokenProduto, medidores);
			System.out.println("AlertaRestTest.testEnviaDados(): RESULTADO: "+dadosEnviados);
			Assert.assertTrue(dadosEnviados);
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail();
		}
	}
	
	@Test
	public void testRegistraEventos() {
		testKeepAlive();
		boolean registrado = false;
		try {
			// The two events from carregaEventos are sent in one call with both tokens.
			registrado = alerta.registraEvento(tokenUsuario, tokenProduto, carregaEventos());
			System.out.println("AlertaRestTest.testRegistraEvento(): EVENTOS REGISTRADOS? "+registrado);
			Assert.assertTrue(registrado);
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail();
		}
	}
	
	@Test
	public void testBaixarTarefas() {
		testKeepAlive();
		try {
			// There is no assertion on the content; the test fails only if the call throws,
			// including a NullPointerException from iterating a null list.
			List<TarefaBean> tarefas = alerta.baixarTarefas(tokenUsuario, tokenProduto);
			for (TarefaBean tarefa : tarefas) {
				System.out.println("AlertaRestTest.testBaixarTarefas() TAREFA: "+tarefa.toString()+" TEXTO: "+tarefa.getTextoTipoEvento());
			}
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail();
		}
	}
	
	@Test
	public void testEnviarTarefas() {
		testKeepAlive();
		boolean tarefasEnviadas = false;
		try {
			// Four tasks are sent in a single call.
			List<TarefaBean> tarefas = carregatarefas();
			tarefasEnviadas = alerta.enviarTarefas(tokenUsuario, tokenProduto, tarefas);
			System.out.println("AlertaRestTest.testEnviarTarefas(): TAREFA ENVIADA? "+tarefasEnviadas);
			Assert.assertTrue(tarefasEnviadas);
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail();
		}
	}
	
	@Test
	public void testShutdown() {
		testKeepAlive();
		boolean shutdown = false;
		try {
			// Runs last in its own chain, after start-up and the repeated call.
			shutdown = alerta.shutdown(tokenUsuario, tokenProduto);
			System.out.println("AlertaRestTest.testShutdown(): SHUTDOWN ? "+shutdown);
			Assert.assertTrue(shutdown);
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail();
		}
	}	
	
	/**
	 * Builds one Medidor per reading type, each with a string value and an ISO timestamp. The
	 * timestamp comes from Util's current date string, parsed by AlertaUtil.parseDataHora and
	 * reformatted by formatDataHoraISO. The time is read anew for every entry, so entries built
	 * across a second boundary carry different stamps. A date string the parser rejects throws
	 * ParseException back to the calling test.
	 */
	private List<Medidor> carregaMedidores() throws ParseException {
		List<Medidor> lm = new ArrayList<Medidor>();
		// Current readings use whole-number strings such as 112, while their maximum and minimum
		// companions use decimals such as 112.0; flag entries use 1 or 0.
		lm.add(new Medidor(Medidor.Tipo.TENSAO_ENTRADA, "112", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos()))));
		lm.add(new Medidor(Medidor.Tipo.TENSAO_ENTRADA_MAXIMA, "112.0", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.TENSAO_ENTRADA_MINIMA, "112.0", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.TENSAO_SAIDA, "108", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.TENSAO_SAIDA_MAXIMA, "109.0", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.TENSAO_SAIDA_MINIMA, "108.0", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.POTENCIA_SAIDA, "0", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.FREQUENCIA_SAIDA, "60", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.FREQUENCIA_SAIDA_MAXIMA, "60.0", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.FREQUENCIA_SAIDA_MINIMA, "60.0", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.POTENCIA_SAIDA_MAXIMA, "0.0", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.POTENCIA_SAIDA_MINIMA, "0.0", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.PORCENTAGEM_TENSAO_BATERIA, "100.0", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.PORCENTAGEM_TENSAO_BATERIA_MAXIMA, "100.0", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.PORCENTAGEM_TENSAO_BATERIA_MINIMA, "95.0", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.TEMPERATURA, "48", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.TEMPERATURA_MAXIMA, "48.0", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.TEMPERATURA_MINIMA, "46.0", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.ULTIMA_TENSAO, "0", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.BEEP_LIGADO, "1", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.SHUTDOWN_ATIVO, "0", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.TESTE_ATIVO, "0", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.UPS_OK, "1", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.BOOST, "0", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.BYPASS, "1", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.BATERIA_BAIXA, "0", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		lm.add(new Medidor(Medidor.Tipo.BATERIA_LIGADA, "0", AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())))) ;
		return lm;
	}
	
	/**
	 * Two events with types 3 and 4, stamped in the same way as the measurements.
	 */
	private List<Evento> carregaEventos() throws ParseException {
		List<Evento> evts = new ArrayList<Evento>();
		
		Evento e = new Evento();
		e.setData(AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())));
		e.setTipo(3);
		evts.add(e);
		
		e = new Evento();
		e.setData(AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())));
		e.setTipo(4);
		evts.add(e);
		
		return evts;
	}
	
	/**
	 * Builds four tasks, all in situation N. The first is set field by field with an explicit id,
	 * date and type. The other three are built with the constructor from the current date and
	 * otherwise identical arguments.
	 */
	private List<TarefaBean> carregatarefas() {
		List<TarefaBean> as = new ArrayList<TarefaBean>();
		TarefaBean a = new TarefaBean();
		a.setSituacao("N");
		a.setFrequencia(1);
		a.setDuracao("0");
		a.setData("12/09/2011 22:01:00");
		a.setProgramada(true);
		a.setId(1);
		a.setTipoEvento(4);
		as.add(a);
		
		// Each constructor call reads the date again, so the three copies can differ only in their
		// time stamps.
		a = new TarefaBean(Util.getDateOfStringSOSegundos(), 1, 1, "30");
		a.setSituacao("N");
		as.add(a);
		a = new TarefaBean(Util.getDateOfStringSOSegundos(), 1, 1, "30");
		a.setSituacao("N");
		as.add(a);
		a = new TarefaBean(Util.getDateOfStringSOSegundos(), 1, 1, "30");
		a.setSituacao("N");
		as.add(a);
		return as;
	}
}
