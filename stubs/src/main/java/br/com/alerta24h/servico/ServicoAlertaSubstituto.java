// Stand-in for the cloud monitoring service (Alerta 24h) that alerta24h/AlertaRest talks to: a small
// HTTP server on this machine, written from what AlertaRest and AlertaUtil send and parse. It accepts
// the user login (one login and password), lists two products, associates one (answering with a
// product token), takes start-up, keep-alive, shutdown, readings (medidores), events (log_evento) and
// the program's task list, keeps everything it received, and hands back on download the program's
// last task list plus the tasks offered to it (operator: POST /substituto/tarefas with a <tarefa>).
// GET /substituto/recebidos lists what it received. Start: java -cp stubs/target/classes
// br.com.alerta24h.servico.ServicoAlertaSubstituto PORT [LOGIN SENHA]; the program finds it through
// ENDERECO_REST in alerta.properties (http://localhost:PORT/a24h/api/).
package br.com.alerta24h.servico;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ServicoAlertaSubstituto {

	/** Produtos da conta: id e serie. */
	private static final long[] PRODUTOS = { 1, 2 };

	private final HttpServer servidor;
	private final String login;
	private final String senha;
	private final List<String> tokensUsuario = new ArrayList<>();
	/** token do produto -> id do produto associado */
	private final Map<String, Long> produtosAssociados = new HashMap<>();
	/** O que foi recebido, por tipo: login, software, startup, keep-alive, shutdown, medidor, log_evento, tarefa. */
	private final Map<String, List<String>> recebidos = new LinkedHashMap<>();
	/** A ultima lista de tarefas do programa e as tarefas oferecidas a ele desde entao. */
	private final List<String> tarefasDoPrograma = new ArrayList<>();
	private final List<String> tarefasOferecidas = new ArrayList<>();

	public ServicoAlertaSubstituto(int porta, String login, String senha) throws IOException {
		this.login = login;
		this.senha = senha;
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
		servidor.createContext("/", this::atende);
	}

	public static void main(String[] args) throws Exception {
		ServicoAlertaSubstituto s = new ServicoAlertaSubstituto(Integer.parseInt(args[0]), args.length > 2 ? args[1] : "usuario",
				args.length > 2 ? args[2] : "senha");
		s.inicia();
		System.out.println("Servico de alerta substituto em http://localhost:" + args[0] + "/a24h/api/ (login " + s.login + ")");
	}

	public void inicia() {
		servidor.start();
	}

	public void para() {
		servidor.stop(0);
	}

	/** Uma tarefa (<tarefa>...</tarefa>) a entregar ao programa no proximo download. */
	public synchronized void ofereceTarefa(String xml) throws Exception {
		tarefasOferecidas.add(texto(le(xml).getDocumentElement()));
	}

	/** Os elementos recebidos de um tipo, como XML (login, startup, keep-alive e shutdown: o token). */
	public synchronized List<String> recebidos(String tipo) {
		return new ArrayList<>(recebidos.getOrDefault(tipo, new ArrayList<>()));
	}

	private synchronized void guarda(String tipo, String valor) {
		recebidos.computeIfAbsent(tipo, k -> new ArrayList<>()).add(valor);
		System.out.println("[alerta substituto] recebido " + tipo + ": " + valor);
	}

	private void atende(HttpExchange troca) throws IOException {
		try {
			String metodo = troca.getRequestMethod();
			String caminho = troca.getRequestURI().getPath();
			byte[] corpo = troca.getRequestBody().readAllBytes();
			System.out.println("[alerta substituto] " + metodo + " " + caminho);
			synchronized (this) {
				if (caminho.startsWith("/substituto/")) {
					operador(troca, metodo, caminho, corpo);
				} else {
					api(troca, metodo, caminho, corpo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			responde(troca, 500, erro("500", String.valueOf(e.getMessage())));
		} finally {
			troca.close();
		}
	}

	private void operador(HttpExchange troca, String metodo, String caminho, byte[] corpo) throws Exception {
		if (metodo.equals("POST") && caminho.equals("/substituto/tarefas")) {
			ofereceTarefa(new String(corpo, StandardCharsets.UTF_8));
			responde(troca, 201, null);
		} else if (metodo.equals("GET") && caminho.equals("/substituto/recebidos")) {
			StringBuilder sb = new StringBuilder("<recebidos>\n");
			for (Map.Entry<String, List<String>> e : recebidos.entrySet()) {
				for (String v : e.getValue()) {
					sb.append("<").append(e.getKey()).append(">").append(v).append("</").append(e.getKey()).append(">\n");
				}
			}
			responde(troca, 200, sb.append("</recebidos>\n").toString());
		} else {
			responde(troca, 404, null);
		}
	}

	/** Caminhos relativos a ENDERECO_REST: usuarios/token e usuarios/{token}/... (PropriedadesAlerta). */
	private void api(HttpExchange troca, String metodo, String caminho, byte[] corpo) throws Exception {
		int i = caminho.indexOf("/usuarios/");
		String[] p = i < 0 ? new String[0] : caminho.substring(i + "/usuarios/".length()).split("/");
		if (p.length == 1 && p[0].equals("token") && metodo.equals("POST")) {
			Document usuario = le(corpo);
			if (login.equals(valor(usuario, "login")) && senha.equals(valor(usuario, "senha"))) {
				String token = UUID.randomUUID().toString();
				tokensUsuario.add(token);
				guarda("login", valor(usuario, "login"));
				responde(troca, 200, "<usuario><token>" + token + "</token></usuario>");
			} else {
				responde(troca, 401, null);
			}
			return;
		}
		if (p.length != 4) {
			responde(troca, 404, null);
			return;
		}
		if (!tokensUsuario.contains(p[0])) {
			responde(troca, 401, null);
			return;
		}
		String rota = metodo + " " + p[1] + "/" + (p[1].equals("software") && !p[3].equals("produtos") ? p[2] : "*") + "/" + p[3];
		if (rota.equals("GET software/*/produtos")) {
			StringBuilder sb = new StringBuilder("<list>");
			for (long id : PRODUTOS) {
				sb.append("<produto><id>").append(id).append("</id><serial>").append(String.format("%04d", id)).append("</serial></produto>");
			}
			responde(troca, 200, sb.append("</list>").toString());
		} else if (rota.equals("POST produtos/*/associar")) {
			associa(troca, p[2], le(corpo));
		} else if (!produtosAssociados.containsKey(p[p[1].equals("software") ? 3 : 2])) {
			responde(troca, 400, erro("400", "Produto nao associado"));
		} else if (rota.equals("POST software/startup/" + p[3]) || rota.equals("PUT software/keep-alive/" + p[3])
				|| rota.equals("DELETE software/shutdown/" + p[3])) {
			guarda(p[2], p[3]);
			responde(troca, 200, null);
		} else if (rota.equals("POST produtos/*/medidores")) {
			guardaLista("medidor", le(corpo));
			responde(troca, 202, null);
		} else if (rota.equals("PUT produtos/*/eventos")) {
			guardaLista("log_evento", le(corpo));
			responde(troca, 201, null);
		} else if (rota.equals("GET produtos/*/tarefas")) {
			StringBuilder sb = new StringBuilder("<list>");
			tarefasDoPrograma.forEach(sb::append);
			tarefasOferecidas.forEach(sb::append);
			responde(troca, 200, sb.append("</list>").toString());
		} else if (rota.equals("POST produtos/*/tarefas")) {
			tarefasDoPrograma.clear();
			tarefasDoPrograma.addAll(guardaLista("tarefa", le(corpo)));
			tarefasOferecidas.clear();
			responde(troca, 201, null);
		} else {
			responde(troca, 404, null);
		}
	}

	/** Responde com o software recebido e o token do produto (tokenProduto). */
	private void associa(HttpExchange troca, String idProduto, Document software) throws Exception {
		boolean existe = false;
		for (long id : PRODUTOS) {
			existe |= String.valueOf(id).equals(idProduto);
		}
		if (!existe) {
			responde(troca, 400, erro("400", "Produto inexistente: " + idProduto));
			return;
		}
		Element raiz = software.getDocumentElement();
		NodeList antigos = raiz.getElementsByTagName("tokenProduto");
		while (antigos.getLength() > 0) {
			raiz.removeChild(antigos.item(0));
		}
		String token = UUID.randomUUID().toString();
		produtosAssociados.put(token, Long.valueOf(idProduto));
		guarda("software", texto(raiz));
		Element tokenProduto = software.createElement("tokenProduto");
		tokenProduto.setTextContent(token);
		raiz.appendChild(tokenProduto);
		responde(troca, 200, texto(raiz));
	}

	/** Guarda cada elemento da lista recebida (<list>...</list>) e os devolve como XML. */
	private List<String> guardaLista(String tipo, Document lista) throws Exception {
		List<String> itens = new ArrayList<>();
		for (Node n = lista.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals(tipo)) {
				itens.add(texto(n));
				guarda(tipo, texto(n));
			}
		}
		return itens;
	}

	private static String erro(String codigo, String mensagem) {
		return "<erro><code>" + codigo + "</code><message>" + mensagem + "</message></erro>";
	}

	private static void responde(HttpExchange troca, int status, String xml) throws IOException {
		if (xml == null) {
			troca.sendResponseHeaders(status, -1);
			return;
		}
		byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
		troca.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
		troca.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = troca.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Document le(String xml) throws Exception {
		return le(xml.getBytes(StandardCharsets.UTF_8));
	}

	private static Document le(byte[] xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
	}

	private static String valor(Document doc, String elemento) {
		NodeList l = doc.getElementsByTagName(elemento);
		return l.getLength() > 0 ? l.item(0).getTextContent() : null;
	}

	private static String texto(Node n) throws Exception {
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter w = new StringWriter();
		t.transform(new DOMSource(n), new StreamResult(w));
		return w.toString();
	}
}
