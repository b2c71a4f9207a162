package br.com.fenrania.powerview.util;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.Notificacao;
import br.com.fenrania.powerview.beans.NotificacaoUpsOKBean;
import br.com.fenrania.powerview.beans.TarefaBean;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.common.SistemaNativo;
import br.com.fenrania.powerview.configuracoesbroadcast.Push;
import br.com.fenrania.powerview.mobile.Content;
import br.com.fenrania.powerview.mobile.PushSender;
import br.com.fenrania.powerview.mobile.PushSenderAndroid;
import br.com.fenrania.powerview.mobile.PushSenderiOS;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.persistencia.UsuarioMobile;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.util.log.LogUtils;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * <p>
 * Contem funções utilitárias diversas (formatação, arquivos, push, browser, etc)
 * </p>
 */
public class Util {

	private static final String PID_FILE_PATH = "xml" + File.separator + "pid.txt";
	private static final Logger LOGGER = Logger.getLogger(Util.class);
	/**
	 * These SimpleDateFormat instances are shared and not synchronized, so concurrent callers must
	 * not use the same one.
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	public static final SimpleDateFormat DATE_FORMAT_BR = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	public static final SimpleDateFormat DATE_FORMAT_EN = new SimpleDateFormat("MM/dd/yyyy h:mm aa");
	public static final SimpleDateFormat DATE_FORMAT_EN_SEC = new SimpleDateFormat("MM/dd/yyyy h:mm:ss aa");

	public static final String PORTA_RMI_KEY = "PORTA_RMI";
	public static final String DIR_DUMPLOG = ".";
	public static final String ARQ_DUMPLOG = "DumpLogXml";

	public static final String INCLUDE_MENU_MONOFASICO = "includes/menuMonitor.jsp";
	public static final String INCLUDE_MENU_TRIFASICO = "includes/menuMonitorTrifasico.jsp";

	public static final String TIPO_MENU_MONOFASICO = "monofasico";
	public static final String TIPO_MENU_TRIFASICO = "trifasico";

	public static final boolean DEBUG = false;

	/**
	 * Método para formatar o toString do TarefaBean
	 * 
	 * @param bt
	 * @return
	 */
	public static String getStringBeanTarefa(TarefaBean bt) {
		String obj;
		obj = "Data: " + bt.getData() + "\n";
		obj += "Duração: " + bt.getDuracao() + "\n";
		obj += "Tipo Evento: " + bt.getTextoTipoEvento() + "\n";
		obj += "Frequencia Evento: " + bt.getTextoFrequenciaEvento();
		return obj;
	}

	public static String getTipoServidor() throws Exception {

		Properties xConfig = new Properties();

		try (InputStream in = getCaminhoArquivo("servidor.properties")) {
			xConfig.load(in);
		}
		String tipoServidor = xConfig.getProperty("TIPO_SERVIDOR",
				"servidor");

		return tipoServidor;
	}

	/**
	 * Metodo para obter o log de um arquivo
	 * 
	 * @return
	 */
	public static ArrayList<LogShutdownBean> getLogProcesso() throws Exception {
		BufferedReader br1 = null;
		ArrayList<LogShutdownBean> lista = new ArrayList<LogShutdownBean>();
		try {
			// Expects comma-separated triples of date, time and file name; lines are joined with
			// no separator, so a triple must not rely on line breaks.
			br1 = new BufferedReader(new FileReader("./sms_geral.log"));
			StringBuffer f = new StringBuffer();
			while (br1.ready()) {
				f.append(br1.readLine());
			}
			StringTokenizer t = new StringTokenizer(f.toString(), ",");
			// tenho que dividir por 3 porqie sao 3 campos por entrada
			int entradas = t.countTokens() / 3;
			for (int i = 0; i < entradas; i++) {
				LogShutdownBean bean = new LogShutdownBean();
				bean.setData((String) t.nextElement());
				bean.setHora((String) t.nextElement());
				bean.setNomeArquivo((String) t.nextElement());
				lista.add(bean);
			}
		} catch (Exception ex) {
			LOGGER.error("Erro: " + ex.getMessage(), ex);
		} finally {
			if (br1 != null) {
				try {
					br1.close();
				} catch (Exception e) {
					LOGGER.error("Erro: " + e.getMessage(), e);
				}
			}
		}
		return lista;
	}

	public static void checkDebug(String[] args) {
		checkDebug(args, true, true);
	}

	/**
	 * DEBUG is checked after INFO, so when both arguments appear, DEBUG wins; the match ignores
	 * case.
	 */
	public static void checkDebug(String[] args, boolean redirectOut, boolean redirectErr) {
		String CONSOLE_MODE_KEY = "INFO";

		LogUtils.LogOnConsoleMode mode = LogUtils.LogOnConsoleMode.OFF;

		for (int i = 0; i < args.length; i++) {
			if (CONSOLE_MODE_KEY.equalsIgnoreCase(args[i])) {
				mode = LogUtils.LogOnConsoleMode.INFO;
				break;
			}
		}
		CONSOLE_MODE_KEY = "DEBUG";
		for (int i = 0; i < args.length; i++) {
			if (CONSOLE_MODE_KEY.equalsIgnoreCase(args[i])) {
				mode = LogUtils.LogOnConsoleMode.DEBUG;
				break;
			}
		}

		LogUtils.showLogOnConsole(mode);

		redirectOutputStream(redirectOut, redirectErr);
	}

	private static void redirectOutputStream(boolean out, boolean err) {
		LogUtils.interceptOutMessage(out);
		LogUtils.interceptErrorMessage(err);
	}

	/**
	 * Converte a duração (em minutos) de cada tarefa para o formato HH:mm:ss
	 * 
	 * @param lista
	 */
	public static void formataDuracao(List<TarefaBean> lista) {
		for (int i = 0; i < lista.size(); i++) {

			String duracaoFormatada = "";
			int horas = 0;
			int minutos = 0;

			// Duration is in minutes; a value that is not numeric throws NumberFormatException and
			// stops the loop partway, leaving earlier entries already converted.
			int duracao = Integer.parseInt(lista.get(i).getDuracao());

			// An event of type 1 with zero duration is shown as ten seconds rather than zero.
			if ((duracao == 0) && (lista.get(i).getTipoEvento() == 1)) {
				duracaoFormatada += "00:00:10";
			} else if (duracao < 60) {
				// Adding 100 and dropping the first digit zero-pads to two digits, so 7 becomes
				// "07".
				duracaoFormatada += "00:" + String.valueOf(100 + duracao).substring(1) + ":00";

			} else {
				// 135 minutes gives 2 hours and 15 minutes, shown as "02:15:00"; 100 hours or more
				// give three digits after padding.
				horas = duracao / 60;
				minutos = duracao % 60;
				duracaoFormatada += String.format("%02d", horas) + ":"
						+ String.valueOf(100 + minutos).substring(1) + ":00";
			}

			lista.get(i).setDuracao(duracaoFormatada);

		}
	}

	/**
	 * Método para retornar a data e hora do sistema operacional
	 * 
	 * @return
	 */
	public static String getDateOfStringSO() {
		SimpleDateFormat dformat_ = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		String dataAtual = dformat_.format(new Date());
		return dataAtual;
	}

	/**
	 * Método para retornar a data e hora do sistema operacional
	 * 
	 * @return
	 */
	public static String getDateOfStringSOSegundos() {
		SimpleDateFormat dformat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		String dataAtual = dformat.format(new Date());
		return dataAtual;
	}

	/**
	 * Padrão data e hora BR
	 * 
	 * @return
	 */
	public static SimpleDateFormat getDateFormatBR() {
		return DATE_FORMAT_BR;
	}

	/**
	 * Padrão data e hora EN (sem segundos)
	 * 
	 * @return
	 */
	public static SimpleDateFormat getDateFormatEN() {
		return DATE_FORMAT_EN;
	}

	/**
	 * Retorna o formato de data de acordo com a lingua, sem que necessite
	 * consultar o banco
	 * 
	 * @param lingua
	 * @return
	 */
	public static SimpleDateFormat getDateFormatByLingua(int lingua) {

		if (lingua == 1) { // BR
			return DATE_FORMAT_BR;
		} else if (lingua == 2) { // EN
			return DATE_FORMAT_EN;
		}
		// Returns null for any language code other than 1 or 2.
		return null;

	}

	/**
	 * Retorna o formato de data de acordo com a lingua, sem que necessite
	 * consultar o banco
	 * 
	 * @param lingua
	 * @return
	 */
	public static SimpleDateFormat getDateFormatByLinguaWithSeconds(int lingua) {

		if (lingua == 1) { // BR
			return DATE_FORMAT;
		} else if (lingua == 2) { // EN
			return DATE_FORMAT_EN_SEC;
		}
		return null;

	}

	/**
	 * Método para obter a data atual com os segundos zerados
	 * 
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static Date getStringOfDateSO() {
		Date data = new Date();
		data.setSeconds(0);
		return data;
	}

	/**
	 * Método para gravar o PID do processo em um arquivo
	 */
	public static void gravaPid() {
		// Creating the file first lets the permission change run only when the file is new; the
		// PID is then written over its contents.
		createEmptyPidFile();
		writePidOnFile();
	}

	private static void writePidOnFile() {
		String pid = getPid();
		FileOutputStream out;
		try {
			// This path is relative to the working directory, which is the same base the file was
			// created under.
			out = new FileOutputStream(PID_FILE_PATH);
			out.write(pid.getBytes());
			out.close();
		} catch (IOException e) {
			LOGGER.error("Erro: " + e.getMessage(), e);
		}
	}

	private static void createEmptyPidFile() {
		try {
			File file = new File(System.getProperty("user.dir") + File.separator + PID_FILE_PATH);
			boolean success = file.createNewFile();
			if (success) {
				try {
					// Relaxes the permissions only on the first creation; on Windows the command
					// fails and is logged.
					Runtime.getRuntime().exec("chmod go+rwx " + PID_FILE_PATH);
				} catch (FileNotFoundException e) {
					LOGGER.error("Arquivo não encontrado. Error: [" + e.getMessage() + "]", e);
				} catch (IOException e) {
					LOGGER.error("Entrada inválida. Error: [" + e.getMessage() + "]", e);
				}
			}
		} catch (IOException e) {
			LOGGER.error("Erro: " + e.getMessage(), e);
		}
	}

	/**
	 * metodo para obter a porta correspondente ao archive rmi
	 * 
	 * @param key
	 * @return string contendo a porta
	 */
	public static String getConfigPorta(String key) {

		try {
			String caminho = System.getProperty("user.dir") + File.separator + Constantes.RESOURCES + File.separator
					+ "configuracoes.properties";

			try (FileInputStream fis = new FileInputStream(new File(caminho))) {
				PropertyResourceBundle prop = new PropertyResourceBundle(fis);
				return prop.getString(key);
			}

		} catch (Exception e) {
			LOGGER.error("Falha ao obter recurso", e);
		}
		return null;
	}

	private static String getPid() {
		boolean numero = true;
		String pid = ManagementFactory.getRuntimeMXBean().getName();
		String pidReal = "";
		for (int indice = 0; numero && indice < pid.length(); indice++) {
			if (Character.isDigit(pid.charAt(indice))) {
				pidReal += pid.charAt(indice);
			} else {
				numero = false;
			}
		}
		return pidReal;

	}

	/**
	 * Método para salvar as propirdades do sistema.
	 */
	public static void salvarProp(String newPort, String key) {
		try {
			String caminhoArqconf = System.getProperty("user.dir") + File.separator + Constantes.RESOURCES
					+ File.separator + "configuracoes.properties";

			File file = new File(caminhoArqconf);
			// The whole file is read before it is reopened for writing, because opening the output
			// stream truncates it.
			FileInputStream fis = new FileInputStream(file);
			Properties prop = new Properties();
			prop.load(fis);
			fis.close();

			FileOutputStream out = new FileOutputStream(file);

			prop.setProperty(key, newPort);
			prop.store(out, null);
			out.close();
			// readers of the settings (e.g. NOBREAK_TIPO when detection fails) see the saved value
			Configuracoes.getInstancia().getProperty().setProperty(key, newPort);

		} catch (Exception e) {
			LOGGER.error("Falha ao salvar configurações", e);
		}

	}

	/**
	 * Método para colocar a inicial em maiusculo de uma string
	 * 
	 * @param line
	 *            Texto para converter
	 * @return String com a inicial em maiusculo
	 */
	public static String capitalize(String line) {
		// Throws on an empty or null string.
		return Character.toUpperCase(line.charAt(0)) + line.substring(1);
	}

	/**
	 * Método para converter uma string de um caracter em outro conforme
	 * variável
	 * 
	 * @param content
	 * @param variable
	 * @param characterTarget1
	 * @param characterTarget2
	 */
	public static String convertCharacterByVariable(String content, String variable, String characterTarget1,
			String characterTarget2) {
		// Whichever target differs from variable gets replaced by it; if variable matches neither
		// target, characterTarget1 is the one replaced.
		String characterToConvert = variable.equals(characterTarget1) ? characterTarget2 : characterTarget1;
		return content.replace(characterToConvert, variable);
	}

	/**
	 * Obtem a mensagem de acordo com o idioma configurado e o idMsg
	 * 
	 * @param idMsg
	 * @return
	 */
	public static String pegaMensagem(int idMsg) {
		int idioma = 0;
		try {

			idioma = ServidorImpl.getInstancia().getConfiguracoesBean().getLingua();
		} catch (Exception e) {
			// Falls back to language 1 when the configuration cannot be read.
			idioma = 1;
			LOGGER.error("Erro ao obter o idioma!", e);
		}
		return (String) br.com.fenrania.powerview.beans.Util.getMensagenListaTipos(idioma).get(idMsg);
	}

	/**
	 * Envia a notificação push com a mensagem correspondente ao idMsg
	 * 
	 * @param idMsg
	 */
	public static void enviarPush(int idMsg) {
		enviarPush(pegaMensagem(idMsg));
	}

	/**
	 * Cria uma notificação, e a carrega para o envio. A verificação de envio é
	 * feita no metodo enviarNotificacaoPush(bn);
	 *
	 */
	public static void enviarPush(String msg) {

		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		Date date = new Date();

		try {
			if (msg != null) {
				Notificacao bn = new Notificacao(msg, dateFormat.format(date));
				ServidorImpl.getInstancia().inserirListNotificacao(bn);
				enviarNotificacaoPush(bn);
			}
		} catch (Exception e) {
			LOGGER.error("ERRO: [" + e.getMessage(), e);
		}
	}

	/**
	 * Faz o envio push Dependendo do typo do dispositivo
	 * 
	 * @param bn
	 */
	public static void enviarNotificacaoPush(Notificacao bn) {

		Content ios = new Content();
		Content cAndroid = new Content();

		try {

			List<UsuarioMobile> usu = ServidorImpl.getInstancia().getListaUsuarioMobile();
			for (UsuarioMobile usuarioMobile : usu) {
				// Only users with a non-empty token are notified; the device id, not the token, is
				// used as the registration id.
				if ((usuarioMobile.getToken() != null) && !usuarioMobile.getToken().equalsIgnoreCase("")) {
					// se o usuario possuir TOKEN cadastrado.

					if (usuarioMobile.getSenderType() != null) {

						switch (usuarioMobile.getSenderType()) {
						case ANDROID:
							cAndroid.addRegId(usuarioMobile.getIdDevice());
							// The payload is built once per platform from the first matching user,
							// and every recipient shares it.
							if (cAndroid.getData().isEmpty()) {
								cAndroid.createData(String.valueOf(bn.getId()), "UPS MOBILE", bn.getMsg(),
										bn.getData());
							}
							break;
						case IOS:
							ios.addRegId(usuarioMobile.getIdDevice());
							if (ios.getData().isEmpty()) {
								ios.createData(String.valueOf(bn.getId()), "UPS MOBILE", bn.getMsg(), bn.getData());
							}
							break;
						default:
							break;
						}
					}
				}
			}

		} catch (Exception e) {
			LOGGER.error("ERRO: [" + e.getMessage(), e);
		}

		// Utiliza a interface PushSender, porém o tipo do PushSender será o
		// TYPE do dispositivo
		PushSender pushSenderIos = new PushSenderiOS();
		// Utiliza a interface PushSender, porém o tipo do PushSender será o
		// TYPE do dispositivo
		PushSender pushSenderAndroid = new PushSenderAndroid();

		// se possui algum iOS
		if (!ios.getRegistration_ids().isEmpty()) {

			if (pushSenderIos.push(ios, bn.getData())) {
				LOGGER.debug("Notificação carregada para gravação (IOS)!");
			}
		}

		// se possui algum android
		if (!cAndroid.getRegistration_ids().isEmpty()) {

			// The debug line only appears when the message is null, so a normal Android send is
			// not logged here.
			if (pushSenderAndroid.push(cAndroid, bn.getData()) && (bn.getMsg() == null)) {
				LOGGER.debug("Notificação carregada para gravação (porque não teve IOS)! ");
			}
		}

	}

	/**
	 * Cria um objeto push e envia a mensagem pro client.
	 * 
	 * @param medidor
	 */
	public static boolean verificaFlagsFalhaUpsOK(MedidorEstadoBean medidor) {
		// When the UPS is fine, the stored marker is cleared so that the next failure sends a new
		// push.
		if (!medidor.isUpsOk()) {
			return verificaEnvioPushUpsOk();
		} else {
			SPersistencia.getInstancia().removeNotificacaoUpsOk();
			return false;
		}
	}

	private static boolean verificaEnvioPushUpsOk() {

		boolean temFalha = false;
		try {
			SPersistencia p;
			p = SPersistencia.getInstancia();

			NotificacaoUpsOKBean ultimo = p.getNotificacaoUpsOk();

			// A stored marker means the push for this failure was already sent, which prevents
			// repeated pushes while the failure lasts.
			if (ultimo == null) {
				temFalha = true;
				Push push;
				// Always uses message 10 from the Brazilian list, whatever the configured
				// language.
				push = new Push((String) br.com.fenrania.powerview.beans.Util.getMensagenListaTiposBr().get(10));
				push.start();
				Date novaData = new Date();
				p.gravaNotificacaoUPSOk(new NotificacaoUpsOKBean(Util.DATE_FORMAT.format(novaData)));

			} else {
				LOGGER.debug("Já enviou a notificação push!!");
			}
		} catch (ParseException e) {
			LOGGER.error("erro no parse da data [" + e.getMessage() + "]", e);
		} catch (Exception e) {
			LOGGER.error("erro generico [" + e.getMessage() + "]", e);
		}
		return temFalha;

	}

	/**
	 * Método para abrir uma URL no navegador
	 * 
	 * @param url
	 *            String com a URL a ser ser aberta
	 */
	public static void abrirURL(String url, boolean isMac) {

		// java.awt.Desktop
		if (Desktop.isDesktopSupported()) {
			Desktop d = Desktop.getDesktop();
			if (d.isSupported(Desktop.Action.BROWSE)) {
				try {
					LOGGER.info("Tentando abrir url: " + url);
					// On Linux, xdg-open is used even when Desktop reports BROWSE support.
					if (SistemaNativo.getInstancia().isLinux()) {
						Runtime.getRuntime().exec("xdg-open " + url);
						return;
					}
					d.browse(new URI(url));
					return;
				} catch (IOException ioe) {
					LOGGER.error("Falha ao executar o browser! [" + ioe.getMessage() + "]", ioe);
				} catch (URISyntaxException urie) {
					LOGGER.error("URI a ser aberta no browser mal formada! " + urie.getMessage(), urie);
				}
			}
		}

		// Reached when Desktop is unavailable or browsing failed, to try native commands instead.
		abrirUrlDirect(url, isMac);

	}

	@SuppressWarnings("deprecation")
	private static void abrirUrlDirect(String url, boolean isMac) {

		try {
			if (isMac) {
				// Working only on macs.
				Runtime.getRuntime().exec("open " + url);
				return;
			}
		} catch (IOException e) {
			LOGGER.error("Falha ao executar o browser! (IOException) " + e.getMessage() + "]");
		} catch (Exception e) {
			LOGGER.error("Falha ao executar o browser! (Exception) [" + e.getMessage() + "]");
		}

		// Código LINUX
		String[] browsers = { "xdg-open", "sensible-browser", "gnome-open", "x-www-browser", "firefox",
				"chromium-browser", "mozilla", "opera", "konqueror", "epiphany", "netscape", "safari", "brave", "edge" };

		String browser = null;

		try {

			// Candidates are probed in list order with "which", and the first one found is
			// launched; if launching it fails, the loop stops because browser is already set.
			for (int count = 0; (count < browsers.length) && (browser == null); ++count) {
				if (Runtime.getRuntime().exec(new String[] { "which", browsers[count] }).waitFor() == 0) {
					browser = browsers[count];
					try {
						Runtime.getRuntime().exec(new String[] { browser, url });
						return;
					} catch (IOException e) {
						LOGGER.error("Falha ao executar o browser! (IOException) [" + e.getMessage() + "]");
					} catch (Exception e) {
						LOGGER.error("Falha ao executar o browser! (Exception): [" + e.getMessage() + "]");
					}
				}
			}
		} catch (InterruptedException e) {
			LOGGER.error("Falha ao executar o browser! (InterruptedException): [" + e.getMessage() + "]");
		} catch (IOException e1) {
			LOGGER.error("Falha ao executar o browser! (IOException): [" + e1.getMessage() + "]");
		}
	}

	/**
	 * Método para criar um arquivo TXT com em um diretório TMP
	 * 
	 * @param nomeArquivo
	 *            String contendo o nome do arquivo
	 * @param conteudoArquivo
	 *            String contendo o conteudo do arquivo
	 * @return Arquivo criado
	 */
	public static File criarArquivoTemp(String nomeArquivo, String conteudoArquivo) {
		File file = null;
		FileWriter arquivo;
		try {

			String tmpdir = System.getProperty("java.io.tmpdir");

			// tmpdir may lack a trailing separator on some systems, so one is added outside
			// Windows.
			if (!SistemaNativo.getInstancia().isWindows()) {
				tmpdir += "/";
			}

			file = new File(tmpdir + nomeArquivo);
			if (!file.exists()) {
				// Returns the File even after an IOException, so the caller may get a file that is
				// missing or incomplete.
				file.createNewFile();
			}
			arquivo = new FileWriter(file);
			arquivo.write(conteudoArquivo);
			arquivo.close();
		} catch (IOException ex) {
			LOGGER.error("IOException: [" + ex.getMessage() + "]", ex);
		}
		return file;
	}

	/**
	 * Método para abrir um arquivo
	 * 
	 * @param file
	 *            Arquivo a ser aberto
	 */
	public static void abrirArquivo(File file) {
		try {
			Desktop.getDesktop().open(file);
		} catch (IOException ex) {
			LOGGER.error("IOException: [" + ex.getMessage() + "]", ex);
		}
	}

	public static String getIpByRemoteAddress(String remoteAddress) {

		// Maps the IPv6 loopback to its IPv4 form; other addresses pass through as they are.
		if (remoteAddress.equals("0:0:0:0:0:0:0:1")) {

			return "127.0.0.1";
		}

		return remoteAddress;
	}

	public static String getBrowserByUserAgent(String userAgent) {

		// Order matters: Opera and Edge user agents also contain "Chrome" and "Safari", and
		// Chrome's contains "Safari", so the more specific tokens are checked first.
		if (userAgent.contains("OPR/") && userAgent.contains("Mobile")) {
			return "Opera Mobile";
		} else if (userAgent.contains("OPR/")) {
			return "Opera";
		} else if (userAgent.contains("Edg") && userAgent.contains("Mobile")) {
			return "Microsoft Edge Mobile";
		} else if (userAgent.contains("Edg")) {
			return "Microsoft Edge";
		} else if (userAgent.contains("Firefox") && userAgent.contains("Mobile")) {
			return "Mozilla Firefox Mobile";
		} else if (userAgent.contains("Firefox")) {
			return "Mozilla Firefox";
		} else if (userAgent.contains("Chrome") && userAgent.contains("Mobile")) {
			return "Google Chrome Mobile";
		} else if (userAgent.contains("Chrome")) {
			return "Google Chrome";
		} else if (userAgent.contains("Safari") && userAgent.contains("Mobile")) {
			return "Safari Mobile";
		} else if (userAgent.contains("Safari")) {
			return "Safari";
		} else {
			return "Browser desconhecido";
		}
	}

	/**
	 * @param arquivo
	 *            do tipo string
	 * @return arquivo do tipo inputstream
	 */
	public static InputStream getCaminhoArquivo(String arquivo) {

		// Carrega o arquivo a partir do classpath
		InputStream inputstream = Util.class.getClassLoader().getResourceAsStream(arquivo);
		// Null when the resource is not on the classpath; getTipoServidor then fails on load.
		return inputstream;
	}

}
