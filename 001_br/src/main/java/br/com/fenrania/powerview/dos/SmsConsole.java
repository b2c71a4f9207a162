/*
 * Runs a text-menu console that shows the status and readings of a monitoring server and edits its
 * settings. main loads the language texts, builds one SmsConsole and loops on the main menu; the
 * status and meter screens read live beans from the server, and the settings loop sends each
 * choice to one configura method. Those methods share a single cached ConfiguracoesBean: each
 * changes one field and then sends the whole bean back through gravaConfiguracoes. The web server
 * port changes also rewrite tomcat/conf/server.xml under the working directory, going through a
 * temporary server1.xml before the port is saved.
 */
package br.com.fenrania.powerview.dos;

import Auxiliar.Lingua;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MensagemBean;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.servidor.Servidor;
import br.com.fenrania.powerview.servidor.ServidorCliente;
import br.com.fenrania.powerview.util.LinguagemCliente;
import br.com.fenrania.powerview.util.Util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Console front end. The server handle and the cached configuration are instance fields, so every
 * menu action works on the same copy.
 */
public class SmsConsole {

	/**
	 * log4j logger; most server and file errors are logged here rather than shown on screen.
	 */
	private static final Logger LOGGER = Logger.getLogger(SmsConsole.class);

	/**
	 * Main menu option numbers; main itself compares the literals 1, 2 and 3.
	 */
	public static final int OPCAO_STATUS = 1;
	public static final int OPCAO_MEDIDORES = 2;
	public static final int OPCAO_CONFIGURACOES = 3;

	/**
	 * Configuration fetched once in the constructor and kept; each setter changes this copy, which
	 * is then saved whole, so edits made elsewhere after startup can be overwritten.
	 */
	private ConfiguracoesBean configuracoes = null;
	/**
	 * Server handle, used for every read and save. It stays null if the lookup in the constructor
	 * fails.
	 */
	private Servidor srv = null;

	/**
	 * The field initializer has already set srv to null, so the lookup always runs. A failure is
	 * only logged, which leaves srv and configuracoes null; later calls on them throw, and if the
	 * exception reaches main it reports that the system must be started first.
	 */
	public SmsConsole() {
		if (srv == null) {
			try {
				srv = ServidorCliente.getServidor();
				// Taken right after the server is found, so configuracoes is non-null only if srv
				// is too.
				configuracoes = srv.getConfiguracoesBean();
			} catch (Exception e) {
				LOGGER.error(e);
			}
		}

	}
	/**
	 * Clears the screen, draws the four main entries in the current language and returns the
	 * number typed; main matches 1, 2, 3 and 0 against it.
	 */
	public int criaMenuPrincipal(){
		Console.clrScr();
		System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("menu.controle"));
		System.out.println("------------------");
		System.out.println("1. " + LinguagemCliente.getInstancia().getProperty().getObject("status.titulo"));
		System.out.println("2. " + LinguagemCliente.getInstancia().getProperty().getObject("opcoes.medidor"));
		System.out.println("3. " + LinguagemCliente.getInstancia().getProperty().getObject("console.menu.opcoes"));
		System.out.println("0. " + LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.console.sair"));
		System.out.println("------------------");
		return Console.readInt();
	}
	/**
	 * Draws the settings menu with current values from the cached bean. Entries 1 to 14 match the
	 * cases of trataOpcaoConfiguracao, and 0 leaves the settings loop.
	 */
	public void criaMenuInicial(){
		System.out.println("---------------------");
		System.out.print("1. " + LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.ip.servidor") + ": ");
		System.out.println(configuracoes.getIpServidor());
		System.out.print("2. " + LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.servidordeMail") + ": ");
		System.out.println(configuracoes.getServidorEmail());
		System.out.print("3. " + LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.remetenteMail") + ": ");
		System.out.println(configuracoes.getRemetenteEmail());
		System.out.print("4. " + LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.senha") + ": ");
		// Prints one asterisk per character so the length shows but not the value; like the SMTP
		// password below, a null password prints no asterisks.
		for (int i = 0; configuracoes.getSenha() != null && i < configuracoes.getSenha().length(); i++) {
			System.out.print("*");
		}
		System.out.println("");
		System.out.print("5. " + LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.usuarioSMTP") + ": ");
			System.out.println(configuracoes.getUsuarioSMTP());
			System.out.print("6. " + LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.senhaSMTP") + ": ");
			String senhaSmtp = configuracoes.getSenhaSMTP();
			if (senhaSmtp != null) {
				for (int i = 0; i < senhaSmtp.length(); i++) {
					System.out.print("*");
				}
				System.out.println("");
			} else {
				System.out.println("");
			}
		System.out.print("7. " + LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.lingua") + ": ");
		// The stored language is used directly as an index into listaLinguaConsole, the same list
		// configuraLinguagem offers from index 1 up.
		System.out.println(Lingua.listaLinguaConsole[configuracoes.getLingua()]);
		System.out.print("8. " + LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.habilitar.email") + ": ");
		if (configuracoes.isEmailHabilitado()) {
			System.out.println("" + LinguagemCliente.getInstancia().getProperty().getObject("console.sim"));
		} else {
			System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("console.nao"));
		}
		System.out.println("9. " + LinguagemCliente.getInstancia().getProperty().getObject("botao.configuraMensagens"));
		System.out.println("10. " + LinguagemCliente.getInstancia().getProperty().getObject("console.configuracoes.shutdown.parametros"));

		// The HTTP and HTTPS ports are read live from the server each time the menu is drawn. If
		// that fails, the error is logged and the value stays null, so Java's string concatenation
		// prints "null" after the label.
		String portaWebserver = null;
		try {
			portaWebserver = srv.getPortaHTTP();
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
		System.out.println("11. " + LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.console.tomcat") + portaWebserver);

		String portaHttpsWebserver = null;
		try {
			portaHttpsWebserver = srv.getPortaHTTPS();
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
		System.out.println("12. " + LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.console.tomcat.https") + portaHttpsWebserver);

		// RMI port read from the PORTA_RMI property, the key that configuraPortaRmi writes.
		System.out.println("13. " + LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.console.rmi") + Util.getConfigPorta("PORTA_RMI"));
		System.out.println("14. " + LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.console.deployName"));
		System.out.println("0. " + LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.console.voltar"));
		System.out.println("---------------------");
	}
	/**
	 * Redraws the settings menu and acts on each choice until 0 is typed. The initial 7 is always
	 * overwritten before the loop condition is checked. An error while drawing is printed and
	 * input is still read, but exceptions from the chosen action leave this method.
	 */
	public void opcaoConfiguracoes() throws Exception {
		int opcao = 7;
		do {
			try {
				Console.clrScr();
				criaMenuInicial();
			} catch (Exception e) {
				System.out.println(e);
			}
			// 0 and any number outside 1 to 14 reach the default case and do nothing; 0 also ends
			// the loop.
			opcao = Console.readInt();
			this.trataOpcaoConfiguracao(opcao);
		} while (opcao != 0);
	}

	/**
	 * Accepts any line, including an empty one, and saves it as the server address without checks.
	 */
	private void configuraIp() throws Exception {
		System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.ip.servidor") + ": ");
		String ip = Console.readLine();
		configuracoes.setIpServidor(ip);
		srv.gravaConfiguracoes(configuracoes);
	}

	private void configuraServidorEmail() throws Exception {
		System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.servidordeMail") + ": ");
		String ipsE = Console.readLine();
		configuracoes.setServidorEmail(ipsE);
		srv.gravaConfiguracoes(configuracoes);
	}

	private void configuraRemetenteEmail() throws Exception {
		System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.remetenteMail") + ": ");
		String remetenteMail = Console.readLine();
		configuracoes.setRemetenteEmail(remetenteMail);
		srv.gravaConfiguracoes(configuracoes);
	}

	/**
	 * Asks for the current password first; a new one is read only if that check passes. The new
	 * password is accepted only at six characters or fewer, so "1234567" is asked again and
	 * "123456" or an empty line is saved.
	 */
	private void configuraSenha() throws Exception {
		boolean senhaCorreta = realizaVerificacao();
		if (senhaCorreta) {
			String senhaConf = null;
			do {
				System.out.println("---------------------");
				// senhaConf is still null on the first pass, so the length warning appears only
				// after a rejected attempt.
				if (senhaConf != null) {
					System.out.println();
					System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("alerta.telaConfiguracaoes.limite.senha"));
					System.out.println();
				}
				System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.senha") + ": ");
				senhaConf = Console.readLine();
			} while (senhaConf.length() > 6);
			configuracoes.setSenha(senhaConf);
			// A notice is shown after saving and the method waits for Enter so the user can read
			// it before the menu is cleared.
			srv.gravaConfiguracoes(configuracoes);
			System.out.println();
			System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("console.salvar"));
			Console.readLine();
		}
	}
	/**
	 * Like the other plain fields, the SMTP user and password are saved exactly as typed, with no
	 * validation.
	 */
	private void configuraUsuarioSmtp() throws Exception {
		System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.usuarioSMTP") + ": ");
		String usuarioSmtp = Console.readLine();
		configuracoes.setUsuarioSMTP(usuarioSmtp);
		srv.gravaConfiguracoes(configuracoes);
	}
	private void configuraSenhaSmtp() throws Exception {
		System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.senhaSMTP") + ": ");
		String senhaSmtp = Console.readLine();
		configuracoes.setSenhaSMTP(senhaSmtp);
		srv.gravaConfiguracoes(configuracoes);
	}
	/**
	 * Repeats until a valid language number is entered. Index 0 of listaLinguaConsole is never
	 * listed or accepted, so valid input runs from 1 to length minus 1; non-numeric input throws
	 * in parseInt and is treated as invalid.
	 */
	private void configuraLinguagem() throws Exception {
		int linguaConf = 0;
		boolean opValidaLing = false;
		while (!opValidaLing) {
			System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.lingua") + ": ");
			for (int i = 1; i < Lingua.listaLinguaConsole.length; i++) {
				System.out.println("["+ (i) + "]- " + Lingua.listaLinguaConsole[i]);
			}
			try {
				linguaConf = Integer.parseInt(Console.readLine());
				if (linguaConf > 0 && linguaConf < Lingua.listaLinguaConsole.length) {
					opValidaLing = true;
				} else {
					System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("console.opcao.invalida"));
				}
			} catch (Exception e) {
				System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("console.opcao.invalida"));
				opValidaLing = false;
			}
		}
		// The setting is saved only after the loop, so an invalid entry never reaches the server.
		configuracoes.setLingua(linguaConf);
		srv.gravaConfiguracoes(configuracoes);
	}
	/**
	 * Repeats until S, Y or N is entered in either case. S and Y enable email and N disables it;
	 * any other text shows the invalid message and asks again.
	 */
	private void configuraHabilitarEmail() throws Exception {
		boolean opValidaEmail = false;
		while (!opValidaEmail) {
			System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.habilitar.email") + " "
					+ LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.console.simnao.letras") + ": ");
			String op = Console.readLine().toUpperCase();
			if (op.equalsIgnoreCase("S") || op.equalsIgnoreCase("N") || op.equalsIgnoreCase("Y")) {
				if (op.equalsIgnoreCase("Y") || op.equalsIgnoreCase("S")) {
					configuracoes.setEmailHabilitado(true);
				} else {
					configuracoes.setEmailHabilitado(false);
				}
				// A single save covers both the enable and the disable branch.
				srv.gravaConfiguracoes(configuracoes);
				opValidaEmail = true;
			} else {
				opValidaEmail = false;
				System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("console.opcao.invalida"));
			}
		}
	}

	/**
	 * Lets the user pick a message type and optionally change its description and recipient. The
	 * loop ends only once an existing message has been found and shown; after that, typing 1 edits
	 * it and any other number returns without changes.
	 */
	private void configuraMensagem() throws Exception {
		Console.clrScr();
		MensagemBean msg2 = null;
		boolean opValida = false;
		while (!opValida) {
			// Type labels for the configured language, keyed by type number; they are listed from
			// key 1 to the map size, so the keys are expected to be 1 to n.
			HashMap<Integer, String> msgs = br.com.fenrania.powerview.beans.Util.getMensagenListaTipos(configuracoes.getLingua());
			System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("botao.configuraMensagens") + ": ");
			int tamanhoLista = msgs.size();
			for (int i = 1; i <= tamanhoLista; i++) {
				System.out.println("[" + i + "]- " + msgs.get(i));
			}
			System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.console.shutdown.pergunta") + ": ");
			String opMsg = Console.readLine().toUpperCase();
			Integer opcaoMsg = 0;
			try {
				opcaoMsg = Integer.parseInt(opMsg);
			} catch (Exception e) {
				opcaoMsg = 0;
			}
			// Non-numeric input becomes 0 and, like a type with no stored message, falls to the
			// invalid branch, so the loop repeats until a message is found.
			if (opcaoMsg >= 1 && opcaoMsg <= tamanhoLista && srv.getMensagens().containsKey(opcaoMsg)) {
				msg2 = srv.getMensagemBean(opcaoMsg);
				Console.clrScr();
				if (msg2 != null) {
					opValida = true;
					System.out.println("TIPO: " + msg2.getTipo());
					System.out.println(msgs.get(msg2.getTipo()));
					System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("telaEditarMensagens.console.Descricao") + ": ");
					System.out.println(msg2.getDescricao());
					System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("telaEditarMensagens.console.mailDestinatario") + ": ");
					System.out.println(msg2.getEmailDestinatario());
					System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.console.alterarDescricaoEmail") + " "
							+ LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.console.simnao") + ": ");
				}
				// Only 1 means change; every other number keeps the stored message as it is.
				int alterar = Console.readInt();
				if (alterar == 1) {
					// A new bean is filled and its fields are sent one by one, so the stored
					// message itself is not changed here.
					MensagemBean bm = new MensagemBean();
					bm.setTipo(msg2.getTipo());
					bm.setDescricao(msg2.getDescricao());

					System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("telaEditarMensagens.console.Descricao") + ": ");
					String desc = Console.readLine();
					// An empty line keeps the current description; the recipient below follows the
					// same rule.
					if (desc.equals("")) {
						bm.setDescricao(msg2.getDescricao());
					} else {
						bm.setDescricao(desc);
					}
					System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("telaEditarMensagens.console.mailDestinatario") + ": ");
					String maildest = Console.readLine();
					if (maildest.equals("")) {
						bm.setEmailDestinatario(msg2.getEmailDestinatario());
					} else {
						bm.setEmailDestinatario(maildest);
					}
					// Saved by type, which is copied from the stored message, so the edit replaces
					// that type's entry.
					srv.gravaMensagens(bm.getTipo(), bm.getDescricao(), bm.getEmailDestinatario());
				}
			} else {
				opValida = false;
				Console.clrScr();
				System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("console.opcao.invalida"));
			}

		}
	}

	/**
	 * Sends each settings menu number to its method; every case breaks, so exactly one action runs
	 * per choice. Exceptions from the configura methods leave through here to opcaoConfiguracoes.
	 */
	private void trataOpcaoConfiguracao(int opcao) throws Exception {
		switch (opcao) {
		case 1: {
			configuraIp();
			break;
		}
		case 2: {
			configuraServidorEmail();
			break;
		}
		case 3: {
			configuraRemetenteEmail();
			break;
		}
		case 4: {
			configuraSenha();
			break;
		}
		case 5: {
			configuraUsuarioSmtp();
			break;
		}
		case 6: {
			configuraSenhaSmtp();
			break;
		}
		case 7: {
			configuraLinguagem();
			break;
		}
		case 8: {
			configuraHabilitarEmail();
			break;
		}
		case 9: {
			configuraMensagem();
			break;
		}
		case 10: {
			configuraParametros();
			break;
		}
		case 11: {
			configuraPortaTomcat();
			break;
		}
		case 12: {
			configuraPortaTomcatHttps();
			break;
		}
		case 13: {
			configuraPortaRmi();
			break;
		}
		case 14: {
			configuraDeployName();
			break;
		}
		default: {
			break;
		}
		}
	}

	/**
	 * An empty answer cancels. If the save fails the error is logged, but the confirmation text is
	 * still shown and the method waits for Enter.
	 */
	private void configuraDeployName() {
		System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.console.deployName.question"));
		String deployName = Console.readLine();
		if (!deployName.equals("")) {
			try {
				configuracoes.setDeployName(deployName);
				srv.gravaConfiguracoes(configuracoes);
			} catch (Exception e) {
				LOGGER.error("Erro: [" + e.getMessage() + "]", e);
			}
			System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.console.deployName.mensagem"));
			Console.readLine();
		}
	}

	/**
	 * Stores the RMI port as the PORTA_RMI property through the server; the menu reads it back
	 * under that key. An empty answer cancels, and the text is not checked to be numeric.
	 */
	private void configuraPortaRmi() {
		System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.console.porta"));
		String portaRmi = Console.readLine();
		if (!portaRmi.equals("")) {
			try {
				srv.salvarProp(portaRmi, "PORTA_RMI");
			} catch (Exception e) {
				LOGGER.error("Erro: [" + e.getMessage() + "]", e);
			}
			System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.console.rmi.mensagem"));
			Console.readLine();
		}

	}

	/**
	 * An empty answer cancels. setPortTomcat runs first because it looks up the old port in the
	 * server's configuration to find the attribute to replace; only after that is the cached bean
	 * changed, the server told about the new HTTP port and the bean saved.
	 */
	private void configuraPortaTomcat() throws Exception {
		System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.console.porta"));
		String portaTc = Console.readLine();
		if (!portaTc.equals("")) {
			setPortTomcat(portaTc);
			configuracoes.setPortaTomcat(portaTc);
			srv.alterarPortaHTTP(portaTc);
			srv.gravaConfiguracoes(configuracoes);
		}
	}

	/**
	 * HTTPS counterpart of configuraPortaTomcat, in the same order for the same reason.
	 */
	private void configuraPortaTomcatHttps() throws Exception {
		System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.console.porta"));
		String portaTc = Console.readLine();
		if (!portaTc.equals("")) {
			setPortTomcatHttps(portaTc);
			configuracoes.setPortaTomcatHttps(portaTc);
			srv.alterarPortaHTTPS(portaTc);
			srv.gravaConfiguracoes(configuracoes);
		}
	}

	/**
	 * Shows the shutdown times in minutes and the popup frequency in seconds, then changes one of
	 * them, chosen by letter A to D in either case. Any other answer, including an empty one,
	 * changes nothing.
	 */
	private void configuraParametros() {
		System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("console.configuracoes.shutdown.parametros") + ": ");
		// The shutdown times are stored in seconds, so they are divided by 60 for display; 300 is
		// shown as 5.
		System.out.println("[A]- " + LinguagemCliente.getInstancia().getProperty().getObject("console.configuracoes.falhaAC.sequencia.shutdown") + ": " + (configuracoes.getTempoShutdownFalhaAC()/60) + " "
				+ LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.minutos"));
		System.out.println("[B]- " + LinguagemCliente.getInstancia().getProperty().getObject("console.configuracoes.desligarUPS.sequencia.shutdown") + ": " + (configuracoes.getTempoSequenciaShutdown()/60)
				+ " " + LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.minutos"));
		System.out.println("[C]- " + LinguagemCliente.getInstancia().getProperty().getObject("console.configuracoes.bateriaBaixa.sequencia.shutdown") + ": " + (configuracoes.getTempoShutdownBateriaBaixa()/60)
				+ " " + LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.minutos"));
		System.out.println("[D]- " + LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.popup.frequencia") + ": " + configuracoes.getTempoFrequenciaPopup() + " "
				+ LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.segundos"));

		System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.console.shutdown.pergunta") + ": ");
		String alterarSh = Console.readLine().toUpperCase();
		if (alterarSh.equals("A")) {
			System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("console.configuracoes.falhaAC.sequencia.shutdown") + " ("
					+ LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.minutos") + "): ");
			try {
				int valor = Integer.parseInt(Console.readLine());
				// Minutes are turned back into seconds, so typing 5 stores 300. Non-numeric input
				// is caught below: an error message is shown and nothing is saved.
				configuracoes.setTempoShutdownFalhaAC(valor*60);
				srv.gravaConfiguracoes(configuracoes);
			} catch (Exception e) {
				System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("console.erros.int"));
			}
		}
		if (alterarSh.equals("B")) {
			System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("console.configuracoes.desligarUPS.sequencia.shutdown") + " ("
					+ LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.minutos") + "): ");
			try {
				int valor = Integer.parseInt(Console.readLine());
				configuracoes.setTempoSequenciaShutdown(valor*60);
				srv.gravaConfiguracoes(configuracoes);
			} catch (Exception e) {
				System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("console.erros.int"));
			}
		}
		if (alterarSh.equals("C")) {
			System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.bateriaBaixa.sequencia.shutdown") + " ("
					+ LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.minutos") + ") : ");
			try {
				int valor = Integer.parseInt(Console.readLine());
				configuracoes.setTempoShutdownBateriaBaixa(valor*60);
				srv.gravaConfiguracoes(configuracoes);
			} catch (Exception e) {
				System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("console.erros.int"));
			}
		}
		if (alterarSh.equals("D")) {
			System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.popup.frequencia") + " ("
					+ LinguagemCliente.getInstancia().getProperty().getObject("configuracoes.segundos") + "): ");
			try {
				int valor = Integer.parseInt(Console.readLine());
				// The popup frequency is stored in seconds, exactly as typed.
				configuracoes.setTempoFrequenciaPopup(valor);
				srv.gravaConfiguracoes(configuracoes);
			} catch (Exception e) {
				System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("console.erros.int"));
			}
		}
	}

	/**
	 * Gets the password from a fresh server read, not from the cached bean, and redraws the
	 * settings menu before asking. A null or empty password lets the user through with no prompt;
	 * otherwise the typed line must match exactly, case included.
	 */
	private boolean realizaVerificacao() {
		String senha = "";
		try {
			senha = srv.getConfiguracoesBean().getSenha();
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}

		Console.clrScr();
		criaMenuInicial();
		if (senha == null || senha.equals("")) {
			return true;
		} else {
			System.out.println("Entre com a senha atual:");
			String identificacao = Console.readLine();
			if (identificacao.equals(senha)) {
				return true;
			} else {
				// A wrong password waits for Enter so the message stays visible before the menu is
				// redrawn.
				System.out.println("Senha incorreta. Pressione Qualquer tecla para continuar...");
				Console.readLine();
				return false;
			}
		}
	}

	/**
	 * Shows connection, battery, mains, test, UPS and inverter flags. The bean is read before the
	 * try, so a failure there goes up to main's handler instead of being logged.
	 */
	public void opcaoStatus() throws Exception {
		Console.clrScr();
		System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("status.titulo"));
		System.out.println("----------------------");
		MedidorEstadoBean medidores = srv.getMedidoresEstadoBean();
		try {
			// A server state of 1 is shown as connected; any other value shows only the
			// disconnected line.
			if (srv.getEstado() == 1) {
				System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("status.conectado") + ": ON");
				if (medidores.isBateriaBaixa()) {
					System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("status.bateria") + ": Baixa");
				} else {
					System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("status.bateria") + ": Normal");
				}
				// When the battery is on, mains power is shown as OFF, and the reverse.
				if (medidores.isBateriaLigada()) {
					System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("console.status.redeEletrica") + ": OFF");
				} else {
					System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("console.status.redeEletrica") + ": ON ");
				}
				if (medidores.isTesteAtivo()) {
					System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("status.teste") + ": ON ");
				} else {
					System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("status.teste") + ": OFF ");
				}
				// The UPS line is shown as ON when isUpsOk is false.
				if (!medidores.isUpsOk()) {
					System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("status.ups") + ": ON ");
				} else {
					System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("status.ups") + ": OFF ");
				}
				// When bypass is set, the inverter is shown as OFF.
				if (medidores.isByPass()) {
					System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("status.inversor") + ": OFF ");
				} else {
					System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("status.inversor") + ": ON ");
				}
			} else {
				System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("status.conectado") + ": OFF");
			}
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
		System.out.print("----------------------");
		Console.readLine();
	}

	/**
	 * Shows the electrical readings when the server state is 1. Any exception is printed and the
	 * method returns to the main menu, so it never reaches main's handler.
	 */
	public void opcaoMedidores() throws Exception {
		try {
			Console.clrScr();
			MedidorEstadoBean bme = srv.getMedidoresEstadoBean();
			System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("opcoes.medidor"));
			System.out.println("-------------------");
			if (srv.getEstado() == 1) {
				System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("status.conectado") + ": ON");
				System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("console.telaDigital.tensaoEntrada") + ": ");
				System.out.println(bme.getTensaoEntrada());
				System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("console.telaDigital.tensaoSaida") + ": ");
				System.out.println(bme.getTensaoSaida());
				System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("console.telaDigital.frequencia") + ": ");
				System.out.println(bme.getFrequenciaSaida());
				System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("telaDigital.temperatura") + ": ");
				System.out.println(bme.getTemperatura());
				System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("telaDigital.tensaoBateria") + ": ");
				System.out.println(bme.getPorcentagemTensaoBateria());
				System.out.print(LinguagemCliente.getInstancia().getProperty().getObject("console.telaDigital.potenciaSaida") + ": ");
				System.out.println(bme.getPotenciaSaida());
			} else {
				System.out.println(LinguagemCliente.getInstancia().getProperty().getObject("status.conectado") + ": OFF");
			}
			System.out.print("-------------------");
			Console.readLine();
		} catch (Exception ex) {
			System.out.println(ex);
		}
	}

	/**
	 * Entry point: loads the language texts if they are not already loaded, since every menu label
	 * comes from them, then runs the main menu until 0 is typed. An uncaught error is logged, the
	 * user is told to start the system first and must press Enter.
	 */
	public static void main(String[] args) {
		System.out.println("SmsConsole.main() - INICIO: [" + Constantes.getPVVersao() + "]");
		Util.checkDebug(args, false, true);
		Console.clrScr();
		try {
			if (LinguagemCliente.getInstancia().getProperty() == null) {
				LinguagemCliente.getInstancia().setProperty();
			}
			// Must follow the language load, because the constructor's failure path and every menu
			// print use those texts.
			SmsConsole sc = new SmsConsole();
			int opcao;
			do {
				opcao = sc.criaMenuPrincipal();
				if (opcao == 1) {
					sc.opcaoStatus();
				} else if (opcao == 2) {
					sc.opcaoMedidores();
				} else if (opcao == 3) {
					sc.opcaoConfiguracoes();
				} else if (opcao != 0) {
					System.out.println("Escolha uma opcao correta.");
				}
			} while (opcao != 0);
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
			System.out.println("Erro: Voce primeiro precisa iniciar o Sistema.");
			System.out.println("Pressione <ENTER> para finalizar...");
			Console.readLine();
		}
		// Ends the JVM here even if other threads, such as those of the server connection, are
		// still running.
		System.exit(0);
	}

	/**
	 * Scans server.xml line by line for the port attribute that holds the configured Tomcat port
	 * and returns that value, also printing it. It returns null when no line matches, the file is
	 * missing or any other error occurs.
	 */
	public String getPortaTomcat() {
		BufferedReader inReader = null;
		try {
			ConfiguracoesBean configuracoes = srv.getConfiguracoesBean();
			inReader = new BufferedReader(new FileReader(System.getProperty("user.dir") + File.separator + "tomcat"
					+ File.separator + "conf" + File.separator + "server.xml"));
			String line;
			while ((line = inReader.readLine()) != null) {
				// Searches for port="N" with N the configured port; for port 8080 it matches
				// port="8080" and returns 8080.
				int pos = line.indexOf("port=\"" + configuracoes.getPortaTomcat() + "\"");
				if (pos != -1) {
					// The port is read from just after port=" up to the closing quote of the
					// matched attribute, wherever it sits in the line.
					int inicio = pos + 6;
					String porta = line.substring(inicio, line.indexOf('"', inicio));
					System.out.println(porta);
					return porta;
				}
			}
			return null;

		} catch (FileNotFoundException e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
			return null;
		} catch (Exception ex) {
			LOGGER.error("Erro: [" + ex.getMessage() + "]", ex);
			return null;
		} finally {
			// The reader is closed whether a value was returned or an error was caught.
			try {
				if(inReader!=null)
					inReader.close();
			} catch (IOException e) {
				LOGGER.error("Erro: [" + e.getMessage() + "]", e);
			}
		}
	}

	/**
	 * Closes the writer and then the reader, each in its own try so that a failure closing one
	 * still closes the other. It also runs after the explicit closes in the rewrite methods;
	 * closing a buffered stream a second time has no effect.
	 */
	private void fechaArquivos(BufferedReader in, BufferedWriter out) {
		try {
			if (out != null)
				out.close();
		} catch (IOException e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
		try {
			if (in != null)
				in.close();
		} catch (IOException e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
	}

	// Rewrites server.xml through a temporary server1.xml, replacing the current port attribute.
	public void setPortTomcat(String novaPorta) {
		// The old attribute is built from the server's stored port, for example port="8080", and
		// becomes the text to replace.
		String portaAtual = null;

		try {
			portaAtual = "port=\"" + srv.getConfiguracoesBean().getPortaTomcat() + "\"";
		} catch (Exception e1) {
			LOGGER.error("Erro: [" + e1.getMessage() + "]", e1);
		}

		BufferedReader in = null;
		BufferedWriter out = null;
		try {

			in = new BufferedReader(new FileReader(System.getProperty("user.dir") + File.separator + "tomcat"
					+ File.separator + "conf" + File.separator + "server.xml"));
			out = new BufferedWriter(new FileWriter(System.getProperty("user.dir") + File.separator + "tomcat"
					+ File.separator + "conf" + File.separator + "server1.xml"));

			// Every occurrence on every line is replaced, so for old 8080 and new 9090 each
			// port="8080" becomes port="9090"; other lines are copied unchanged.
			novaPorta = "port=\"" + novaPorta + "\"";
			String str;
			while ((str = in.readLine()) != null) {
				if (str.contains(portaAtual)) {
					str = str.replaceAll(portaAtual, novaPorta);
					out.write(str);
				} else {
					out.write(str);
				}
				// newLine runs after each line is written, so the rewritten file starts exactly
				// like the original.
				out.newLine();
			}

			// Explicit closes flush server1.xml before it takes the place of server.xml.
			out.close();
			in.close();
		} catch (IOException e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
			// On a read or write error the method returns here, so server.xml is left untouched.
			return;
		} finally {
			fechaArquivos(in, out);
		}

		File arquivoAntigo = new File(System.getProperty("user.dir") + File.separator + "tomcat" + File.separator + "conf"
				+ File.separator + "server.xml");
		// The delete and rename run only when the copy above completed.
		arquivoAntigo.delete();
		File novoArquivo = new File(System.getProperty("user.dir") + File.separator + "tomcat" + File.separator + "conf"
				+ File.separator + "server1.xml");
		novoArquivo.renameTo(new File(System.getProperty("user.dir") + File.separator + "tomcat" + File.separator + "conf"
				+ File.separator + "server.xml"));
	}

	/**
	 * Same rewrite as setPortTomcat, but the old attribute comes from the stored HTTPS port.
	 */
	public void setPortTomcatHttps(String novaPorta) {
		String portaAtual = null;

		try {
			// Built from the HTTPS port, so only the connector using that port changes; for 8443
			// changed to 9443, port="8443" becomes port="9443".
			portaAtual = "port=\"" + srv.getConfiguracoesBean().getPortaTomcatHttps() + "\"";
		} catch (Exception e1) {
			LOGGER.error("Erro: [" + e1.getMessage() + "]", e1);
		}

		BufferedReader in = null;
		BufferedWriter out = null;
		try {

			in = new BufferedReader(new FileReader(System.getProperty("user.dir") + File.separator + "tomcat"
					+ File.separator + "conf" + File.separator + "server.xml"));
			out = new BufferedWriter(new FileWriter(System.getProperty("user.dir") + File.separator + "tomcat"
					+ File.separator + "conf" + File.separator + "server1.xml"));

			novaPorta = "port=\"" + novaPorta + "\"";
			String str;
			while ((str = in.readLine()) != null) {
				if (str.contains(portaAtual)) {
					str = str.replaceAll(portaAtual, novaPorta);

					out.write(str);
				} else {
					out.write(str);
				}
				out.newLine();
			}

			out.close();
			in.close();
		} catch (IOException e) {
			// As in the HTTP variant, an I/O error returns before the delete and rename.
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
			return;
		} finally {
			fechaArquivos(in, out);
		}

		// server.xml is deleted, then server1.xml takes its name, which finishes the swap.
		File arquivoAntigo = new File(System.getProperty("user.dir") + File.separator + "tomcat" + File.separator + "conf"
				+ File.separator + "server.xml");
		arquivoAntigo.delete();
		File novoArquivo = new File(System.getProperty("user.dir") + File.separator + "tomcat" + File.separator + "conf"
				+ File.separator + "server1.xml");
		novoArquivo.renameTo(new File(System.getProperty("user.dir") + File.separator + "tomcat" + File.separator + "conf"
				+ File.separator + "server.xml"));
	}
}
