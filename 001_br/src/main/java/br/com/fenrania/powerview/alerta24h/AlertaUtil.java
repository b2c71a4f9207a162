/*
 * Helpers for exchanging data with the alert service over Restlet. Builders turn users, meter
 * lists and PV events into UTF-8 XML DOM representations, and manageStatusCode turns an HTTP
 * status into one of several exceptions. Converters map tasks and event ids between PV and alert
 * numbering. getNewMedidores reads a state bean by reflection and, through addMedidorListaNova,
 * updates a caller-owned list of last-sent meters in place, returning only meters that are new or
 * whose value changed. Two shared date formatters move timestamps between dd/MM/yyyy HH:mm:ss and
 * ISO form, each under its own lock.
 */
package br.com.fenrania.powerview.alerta24h;

import br.com.fenrania.powerview.alerta24h.beans.CustomRepresentation;
import br.com.fenrania.powerview.alerta24h.beans.Erro;
import br.com.fenrania.powerview.alerta24h.beans.Medidor;
import br.com.fenrania.powerview.alerta24h.beans.Tarefa;
import br.com.fenrania.powerview.alerta24h.beans.TipoTarefa;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoUpsilonBean;
import br.com.fenrania.powerview.beans.TarefaBean;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.persistencia.Evento;
import br.com.fenrania.powerview.util.Linguagem;
import br.com.fenrania.powerview.util.PropriedadeWebServer;
import br.com.fenrania.powerview.util.Util;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.PropertyResourceBundle;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.auth.AuthenticationException;
import org.apache.log4j.Logger;
import org.restlet.data.CharacterSet;
import org.restlet.data.MediaType;
import org.restlet.ext.xml.DomRepresentation;
import org.restlet.representation.Representation;
import org.restlet.representation.StringRepresentation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

class AlertaUtil {

	private static final Linguagem LINGUAGEM = Linguagem.getInstancia();

	/**
	 * Resource bundle for the current language; the messages of the exceptions thrown by
	 * manageStatusCode are read from it.
	 */
	private static final PropertyResourceBundle PROPERTY = LINGUAGEM.getProperty();

	private final static Logger LOGGER = Logger.getLogger(AlertaUtil.class);

	/**
	 * SimpleDateFormat is not thread-safe and these instances are shared statically, so every use
	 * synchronizes on the instance.
	 */
	private final static SimpleDateFormat FORMATADOR = new SimpleDateFormat(
			"dd/MM/yyyy HH:mm:ss");

	/**
	 * ISO-style pattern without a time zone, used for the dates exchanged with the service; the PV
	 * bean side uses FORMATADOR.
	 */
	private final static SimpleDateFormat FORMATADOR_ISO = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss");

	/**
	 * Built once in the static block as KEY=value; pairs, e.g.
	 * VERSAO_JAVA=<java.version>;SISTEMA_OPERACIONAL=<os.name>;, and afterwards only read through
	 * getSistemaInfo.
	 */
	private static String SISTEMA_INFO;

	static {
		StringBuilder sb = new StringBuilder();

		// Each item sits in its own try, so one failing lookup is logged and dropped while the
		// others still go into the string; a property that is absent appends the text null.
		try {
			String versaoJava = System.getProperty("java.version");
			sb.append("VERSAO_JAVA=" + versaoJava + ";");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		try {
			String so = System.getProperty("os.name");
			sb.append("SISTEMA_OPERACIONAL=" + so + ";");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		try {
			String userDir = System.getProperty("user.dir");
			sb.append("PV_DIRETORIO=" + userDir + ";");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		try {
			String pvVersao = Constantes.getPVVersao();
			sb.append("PV_VERSAO=" + pvVersao + ";");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		try {
			String pvPortaWebserver = PropriedadeWebServer.HTTPPORT.toString();
			sb.append("PV_PORTA_WEBSERVER=" + pvPortaWebserver + ";");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		SISTEMA_INFO = sb.toString();
	}

	/**
	 * Maps PV event ids to the ids the alert service expects; the PV ids are all distinct, so a
	 * lookup by PV id is unambiguous, while alert id 12 is shared by two constants.
	 */
	public enum AlertaEvento {

		SHUTDOWN_ACIONADO("SHUTDOWN_ACIONADO", 5, 11), AC_RESTAURADO(
				"AC_RESTAURADO", 3, 12), BATERIA_BAIXA("BATERIA_BAIXA", 2, 10), FALHA_AC(
				"FALHA_AC", 1, 13), RECUPERACAO_BATERIA_BAIXA(
				"SHUTDOWN_ACIONADO", 4, 12), NOBREAK_EM_TESTE(
				"NOBREAK_EM_TESTE", 19, 19);

		private final String nomeEvento;
		private final int idEventoPv;
		private final int idEventoAlerta;

		private AlertaEvento(String nomeEvento, int idEventoPv, int idEventoAlerta) {
			this.nomeEvento = nomeEvento;
			this.idEventoPv = idEventoPv;
			this.idEventoAlerta = idEventoAlerta;
		}

		@Override
		public String toString() {
			return nomeEvento;
		}

		public int getIdEventoPV() {
			return idEventoPv;
		}

		public int getIdEventoAlerta() {
			return idEventoAlerta;
		}

		/**
		 * Linear scan over the constants; an id with no constant, e.g. a PV id of 6, raises a
		 * plain Exception, which getEventoRepresentation lets escape.
		 */
		public static AlertaEvento getEventoByIdPV(int idEventoPv) throws Exception {
			for (AlertaEvento evento : AlertaEvento.values()) {
				if (evento.getIdEventoPV() == idEventoPv) {
					return evento;
				}
			}
			throw new Exception("Evento não mapeado para o alerta");
		}
	}

	/**
	 * Builds <usuario><login/><senha/></usuario>; the values go in as text content, so the DOM
	 * escapes XML special characters when it is serialized.
	 */
	public static Representation getUsuarioRepresentation(String login, String senha)
			throws Exception {
		DomRepresentation representation = getDomRepresentation();
		Document doc = representation.getDocument();

		Element usuario = doc.createElement("usuario");
		doc.appendChild(usuario);

		Element atributoLogin = doc.createElement("login");
		atributoLogin.setTextContent(login);
		usuario.appendChild(atributoLogin);

		Element atributoSenha = doc.createElement("senha");
		atributoSenha.setTextContent(senha);
		usuario.appendChild(atributoSenha);

		return representation;
	}

	/**
	 * Produces a <list> with one <medidor> per element holding valor, data and tipo/id, the
	 * numeric value of the meter type; an empty list yields an empty <list>.
	 */
	public static Representation getMedidoresRepresentation(List<Medidor> medidores)
			throws Exception {

		DomRepresentation representation = getDomRepresentation();
		Document doc = representation.getDocument();

		Element atributoList = doc.createElement("list");
		doc.appendChild(atributoList);

		for (Medidor medidor : medidores) {

			Element atributoMedidor = doc.createElement("medidor");
			Element atributoValor = doc.createElement("valor");
			atributoValor.setTextContent(medidor.getValor());
			atributoMedidor.appendChild(atributoValor);

			Element atributoData = doc.createElement("data");
			atributoData.setTextContent(medidor.getData());
			atributoMedidor.appendChild(atributoData);

			Element atributoTipo = doc.createElement("tipo");
			Element atributoId = doc.createElement("id");
			atributoId.setTextContent("" + medidor.getTipo().getValue());
			atributoTipo.appendChild(atributoId);
			atributoMedidor.appendChild(atributoTipo);

			atributoList.appendChild(atributoMedidor);
		}

		return representation;
	}

	/**
	 * Builds a new list from each element's clone(); the input list is not modified, and any
	 * exception from clone aborts the whole copy.
	 */
	public static List<Medidor> clonarListaMedidores(List<Medidor> medidores)
			throws Exception {
		List<Medidor> novosMedidores = new ArrayList<Medidor>();

		for (Medidor medidor : medidores) {
			novosMedidores.add((Medidor) medidor.clone());
		}

		return novosMedidores;
	}

	/**
	 * Produces a <list> of <log_evento> entries, each with dataOcorrido and evento/id, where the
	 * id is the PV event type translated to its alert id through AlertaEvento.
	 */
	public static Representation getEventoRepresentation(List<Evento> listEventos)
			throws Exception {
		DomRepresentation representation = getDomRepresentation();
		Document doc = representation.getDocument();

		Element listaLogEvento = doc.createElement("list");

		for (Evento evento : listEventos) {
			Element elementoLogEvento = doc.createElement("log_evento");

			Element elementoDataOcorrido = doc.createElement("dataOcorrido");
			elementoDataOcorrido.setTextContent(evento.getData());
			elementoLogEvento.appendChild(elementoDataOcorrido);

			Element elementoEvento = doc.createElement("evento");
			Element elementoId = doc.createElement("id");
			// An unmapped event type throws here and aborts the whole representation instead of
			// skipping that one event.
			elementoId.setTextContent(""
					+ AlertaEvento.getEventoByIdPV(evento.getTipo()).getIdEventoAlerta());
			elementoEvento.appendChild(elementoId);
			elementoLogEvento.appendChild(elementoEvento);

			listaLogEvento.appendChild(elementoLogEvento);
		}

		// The list is attached to the document only after all entries are built.
		doc.appendChild(listaLogEvento);

		return representation;
	}

	private static DomRepresentation getDomRepresentation() throws Exception {
		// obtem representação DOM
		DomRepresentation representation = new DomRepresentation(MediaType.TEXT_XML);
		// seta o charset como UTF-8
		representation.setCharacterSet(CharacterSet.UTF_8);

		return representation;
	}

	/**
	 * Every path ends in a throw: 401 gives AlertaInvalidUserException, 404, 503 and 504 give
	 * AlertaConnectException, 407 gives HttpClient's AuthenticationException, and any other
	 * status, success codes included, gives a plain Exception.
	 */
	public static void manageStatusCode(HttpMethod method) throws Exception {
		int status = method.getStatusCode();

		switch (status) {
		case 401:
			throw new AlertaInvalidUserException(
					PROPERTY.getString("alerta.telaConfiguracaoes.falhaAutenticacaoAlerta"));
		case 404:
		case 503:
		case 504:
			throw new AlertaConnectException(
					PROPERTY.getString("alerta.telaConfiguracaoes.falhaConexaoServer"));
		case 407:
			throw new AuthenticationException(
					PROPERTY.getString("alerta.telaConfiguracaoes.falhaAutenticacaoProxy"));
		default:
			// Se o statuscode retornar diferente de métodos de autenticação pode ser qualquer
			// outra coisa
			StringRepresentation response = new StringRepresentation(method
					.getResponseBodyAsString(), MediaType.APPLICATION_ALL_XML);

			// If the body cannot be read as an Erro, the failure is only logged and erro stays
			// null, so the message falls back to the status and its reason phrase, e.g. 500 -
			// Internal Server Error.
			CustomRepresentation<Erro> errorRepresentation = null;
			Erro erro = null;
			try {
				errorRepresentation = new CustomRepresentation<Erro>(response);
				erro = errorRepresentation.getObject();
			} catch (Exception e) {
				LOGGER.warn(e.getMessage(), e);
			} finally {
				// Both representations are released before the exception is thrown, since erro has
				// already been extracted; a null left by a failed constructor is ignored by
				// finalizarRepresentacao.
				finalizarRepresentacao(response);
				finalizarRepresentacao(errorRepresentation);
			}
			if (erro == null) {
				throw new Exception(status + " - " + method.getStatusText());
			}
			throw new Exception(erro.getCode() + " - " + erro.getMessage());

		}

	}

	/**
	 * Parsing errors from the builder propagate to the caller as exceptions.
	 */
	public static Document stringToDom(String xml) throws Exception {

		// Create DocumentBuilderFactory
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Não resolve entidades externas
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);
		// Create DocumentBuilder
		DocumentBuilder builder = factory.newDocumentBuilder();

		Document document = builder.parse(new InputSource(new StringReader(xml)));

		return document;
	}

	/**
	 * Compares a state bean with the previously sent meters. Each declared field whose name maps
	 * to a Medidor.Tipo is read through its getter, and only meters that are new or whose value
	 * differs are returned. medidoresAntigos is updated in place and keeps the same objects.
	 * Failures are logged and yield a shorter or empty list, never an exception.
	 */
	public static List<Medidor> getNewMedidores(List<Medidor> medidoresAntigos,
			Object objetoAlvo) {

		final String PREFIXO_GET = "get";
		final String PREFIXO_GET_BOOLEAN = "is";

		String nomeAtributo = null;
		String nomeMetodo = null;
		boolean atributoBoolean = false;

		Class<?>[] params = new Class[0];
		Object[] paramsObj = new Object[0];

		List<Medidor> medidoresNovos = new ArrayList<Medidor>();

		try {
			Class<?> classe = objetoAlvo.getClass();

			// Beans de estado são lidos pelos atributos de MedidorEstadoBean
			if (classe.isInstance(new MedidorEstadoUpsilonBean())) {
				classe = (new MedidorEstadoBean()).getClass();
			}

			// Pega todos os atributos da classe
			Field[] f = classe.getDeclaredFields();

			// getDeclaredFields and getDeclaredMethod see only members declared on that class
			// itself, not inherited ones.
			for (Field field : f) {
				try {
					nomeAtributo = field.getName();

					// Fields without a meter type throw here and are skipped by the outer catch,
					// which logs them as having no getter.
					Medidor.Tipo tipoMedidor = Medidor.Tipo.getTipoByAttribute(nomeAtributo);

					String prefixoMetodo;

					// Only primitive boolean fields use the is prefix; a Boolean wrapper field is
					// looked up with get.
					if (field.getGenericType() == Boolean.TYPE) {
						prefixoMetodo = PREFIXO_GET_BOOLEAN;
						atributoBoolean = true;
					} else {
						prefixoMetodo = PREFIXO_GET;
						atributoBoolean = false;
					}

					nomeMetodo = atributoParaMetodo(prefixoMetodo, nomeAtributo);

					Method method = classe.getDeclaredMethod(nomeMetodo, params);

					// A getter returning null makes toString throw, so that field is skipped.
					String retornoMetodo = method.invoke(objetoAlvo, paramsObj)
							.toString();

					if (atributoBoolean) {
						// Boolean readings are sent as 1 or 0.
						retornoMetodo = booleanToInt(retornoMetodo);
					}

					try {
						// Throws when the value is unchanged, which is how unchanged meters are
						// kept out of the returned list.
						Medidor m = addMedidorListaNova(medidoresAntigos, tipoMedidor,
								retornoMetodo);
						medidoresNovos.add(m);
					} catch (Exception ex) {
						LOGGER.warn(ex.getMessage(), ex);
					}

				} catch (Exception e) {
					LOGGER.warn("não tem método para o atributo: " + nomeAtributo, e);
				}
			}

		} catch (Exception e) {
			LOGGER.error("Erro na execução do getNewMedidores.", e);
		}

		return medidoresNovos;
	}

	/**
	 * Takes the first old meter of the same type. If there is none, a new one stamped with the
	 * current time is appended to listaAntiga. A different value overwrites value and time in
	 * place, and an equal value throws. Example: old 220 with new 220 throws, while new 221
	 * updates and returns it. The returned object is the one held in listaAntiga.
	 */
	private static Medidor addMedidorListaNova(List<Medidor> listaAntiga,
			Medidor.Tipo tipoMedidor, String valorMedidor) throws Exception {

		Medidor medidor = null;

		for (int i = 0; medidor == null && i < listaAntiga.size(); i++) {
			if (listaAntiga.get(i).getTipo() == tipoMedidor) {
				medidor = listaAntiga.get(i);
			}
		}

		if (medidor == null) {
			medidor = new Medidor();
			medidor.setTipo(tipoMedidor);
			medidor.setValor(valorMedidor);
			// The current time comes from Util as text, is parsed with the dd/MM/yyyy pattern and
			// is rewritten in ISO form.
			medidor.setData(formatDataHoraISO(parseDataHora(Util.getDateOfStringSOSegundos())));
			listaAntiga.add(medidor);
		} else if (!medidor.getValor().equals(valorMedidor)) {
			medidor.setValor(valorMedidor);
			medidor.setData(formatDataHoraISO(parseDataHora(Util.getDateOfStringSOSegundos())));
		} else if (medidor.getValor().equals(valorMedidor)) {
			throw new Exception("Medidor " + medidor.getTipo().toString()
					+ " já existente na lista com o valor " + medidor.getValor());
		}

		return medidor;
	}

	/**
	 * Only the exact text true gives 1; TRUE, false or any other text gives 0, and null throws.
	 */
	public static String booleanToInt(String stringBoolean) {
		return stringBoolean.equals("true") ? "1" : "0";
	}

	/**
	 * Capitalizes the first letter after the prefix, e.g. get and tensao give getTensao.
	 */
	private static String atributoParaMetodo(String prefixo, String atributo) {
		return prefixo + atributo.substring(0, 1).toUpperCase() + atributo.substring(1);
	}

	/**
	 * A null date returns null instead of failing.
	 */
	public static String formatDataHora(Date data) {
		if (data == null) {
			return null;
		}
		synchronized (FORMATADOR) {
			FORMATADOR.setLenient(false);
			return FORMATADOR.format(data).toString();
		}
	}

	/**
	 * Dashes become slashes first, so both dd-MM-yyyy HH:mm:ss and dd/MM/yyyy HH:mm:ss are
	 * accepted; with lenient off, impossible fields such as month 13 are rejected, and a null
	 * argument throws.
	 */
	public static Date parseDataHora(String data) throws ParseException {
		String dataCorreta = data.replaceAll("-", "/");
		synchronized (FORMATADOR) {
			FORMATADOR.setLenient(false);
			return FORMATADOR.parse(dataCorreta);
		}
	}

	public static String formatDataHoraISO(Date data) {
		if (data == null) {
			return null;
		}
		synchronized (FORMATADOR_ISO) {
			FORMATADOR_ISO.setLenient(false);
			return FORMATADOR_ISO.format(data).toString();
		}
	}

	/**
	 * Unlike parseDataHora, no separators are rewritten; the text must begin in
	 * yyyy-MM-ddTHH:mm:ss form.
	 */
	public static Date parseDataHoraISO(String data) throws ParseException {
		synchronized (FORMATADOR_ISO) {
			FORMATADOR_ISO.setLenient(false);
			return FORMATADOR_ISO.parse(data);
		}
	}
	
	public static String getSistemaInfo() {
		return SISTEMA_INFO;
	}
	
	/**
	 * Returns InetAddress.toString of the local host, which has the form hostname/address rather
	 * than a bare IP, or null if the lookup fails.
	 */
	public static String getLocalHostIP() {
		String hostIp = null;
		
		try {
			InetAddress end = InetAddress.getLocalHost();
			hostIp = end.toString();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return hostIp;
		
	}

	/**
	 * Converts each bean, logging and dropping any that fail, so the result can be shorter than
	 * the input.
	 */
	public static List<Tarefa> beansTarefaToTarefas(List<TarefaBean> tarefaBeans)
			throws Exception {
		List<Tarefa> tarefas = new ArrayList<Tarefa>();

		for (TarefaBean bt : tarefaBeans) {
			try {
				tarefas.add(tarefaBeanToTarefa(bt));
			} catch (Exception e) {
				LOGGER.error("Erro ao transformar tarefa ", e);
			}
		}

		return tarefas;

	}

	/**
	 * A null bean yields an empty Tarefa.
	 */
	private static Tarefa tarefaBeanToTarefa(TarefaBean bt) throws Exception {

		Tarefa t = new Tarefa();

		if (bt != null) {
			
			if (bt.getData() != null && !bt.getData().equals("")) {
				// The bean date is expected without seconds, so :00 is appended before parsing,
				// e.g. dd/MM/yyyy HH:mm becomes dd/MM/yyyy HH:mm:00, and the result is rewritten
				// in ISO form.
				t.setData(formatDataHoraISO(parseDataHora(bt.getData() + ":00")));
			}
			
			TipoTarefa tt = new TipoTarefa();
			// The PV task type is translated to the alert service's task type id through the
			// mapping enum.
			tt.setId(TipoTarefa.MapeamentoTipoTarefaPvALerta.getTipoTarefaByIdPV(bt.getTipoEvento()).getIdTipoTarefaAlerta());
			t.setTipo(tt);
			t.setDuracao(bt.getDuracao());
			// Ids of zero or below leave the Tarefa id unset.
			if (bt.getId() > 0) {
				t.setId((long) bt.getId());
			}
			
			t.setSituacao(bt.getSituacao());
			t.setFrequencia(bt.getFrequencia());
			t.setProgramada(bt.getProgramada());
		}
		return t;
	}

	/**
	 * Same drop-on-failure rule as beansTarefaToTarefas, in the other direction.
	 */
	public static List<TarefaBean> tarefasToBeansTarefa(List<Tarefa> tarefas) {
		List<TarefaBean> beansTarefa = new ArrayList<TarefaBean>();

		for (Tarefa tarefa : tarefas) {
			try {
				beansTarefa.add(tarefasToBeanTarefa(tarefa));
			} catch (Exception e) {
				LOGGER.error("Erro ao transformar tarefa para TarefaBean.", e);
			}
		}

		return beansTarefa;
	}

	public static TarefaBean tarefasToBeanTarefa(Tarefa t) throws Exception {

		TarefaBean bt = new TarefaBean();

		if (t != null) {
			
			if (t.getData() != null && !t.getData().equals("")) {
				// ISO text is written back as dd/MM/yyyy HH:mm:ss, seconds included.
				bt.setData(formatDataHora(parseDataHoraISO(t.getData())));
			}
			
			bt.setFrequencia(t.getFrequencia());
			// Translates the alert task type id back to the PV type; a task with a null type
			// throws here.
			bt.setTipoEvento(TipoTarefa.MapeamentoTipoTarefaPvALerta.getTipoTarefaByIdAlerta(t.getTipo().getId()).getIdTipoTarefaPV());
			bt.setDuracao(t.getDuracao());
			if (t.getId() != null) {
				// intValue narrows the Long, so ids beyond the int range wrap around.
				bt.setId(t.getId().intValue());
			}

			bt.setSituacao(t.getSituacao());
			bt.setProgramada(t.isProgramada());
		}

		return bt;
	}

	/**
	 * Tolerates null, so callers can pass representations that were never created.
	 */
	public static void finalizarRepresentacao(Representation r) {
		if (r != null) {
			r.release();
		}
	}
}
