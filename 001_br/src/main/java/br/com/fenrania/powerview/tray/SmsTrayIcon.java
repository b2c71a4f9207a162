/*
 * Starts the application as an update4j Launcher and holds the singleton that drives the tray icon
 * state. run checks Java compatibility and then calls inicia, which reads the access count. On
 * first access it sets folder permissions, creates a lock file and shows the terms acceptance form
 * unless an acceptance already exists. Startup then goes through
 * executarComunicacaoIniciarSistema, which runs the external communication test on Windows on a
 * new thread, and iniciaSoftware, which starts the nobreak, the services and the tray icon and
 * then raises the stored access count. trocaIcone forwards only state changes and waits until the
 * tray icon has been created.
 */
package br.com.fenrania.powerview.tray;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.PopUp.wizard.WizardPrimeiroAcesso;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.common.SistemaNativo;
import br.com.fenrania.powerview.factory.SMSysFactory;
import br.com.fenrania.powerview.init.SMSysInit;
import br.com.fenrania.powerview.mensagens.Mensagens;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.politicaprivacidade.popup.TelaMsgPoliticaPrivacidade;
import br.com.fenrania.powerview.util.Util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.update4j.LaunchContext;
import org.update4j.service.Launcher;

public class SmsTrayIcon implements Launcher {

	private static final Logger LOGGER = Logger.getLogger(SmsTrayIcon.class);

	/**
	 * Singleton returned by getInstancia; inicializaTrayIcon and run both use this instance.
	 */
	private static SmsTrayIcon smstray = null;

	private TrayType trayType;

	/**
	 * Stays null when the Java version is incompatible; run does not call inicia in that case.
	 */
	private SMSysInit smSysInit = null;

	/**
	 * Last state passed to trocaIcone. It starts at 0, so a first call with state 0 does not
	 * change the icon.
	 */
	private int estadoServidor = 0;

	public static synchronized SmsTrayIcon getInstancia() {
		if (smstray == null) {
			smstray = new SmsTrayIcon();
		}

		return smstray;
	}

	public void setTrayIcon(TrayType trayType) {
		this.trayType = trayType;
	}

	public SmsTrayIcon() {
		// verifica versao java do servidor
		if (SistemaNativo.getInstancia().isJavaCompativel()) {
			this.smSysInit = SMSysFactory.getInstancia().createSmsysInit();
		}
	}

	/**
	 * Returns the stored QUANTIDADE_ACESSO. A missing or unparsable value gives 1, so it is
	 * treated as first access.
	 */
	private int isPrimeiroAcesso() {
		int acesso = 1;

		try {
			acesso = Integer
					.parseInt(Configuracoes.getInstancia().getProperty().getProperty("QUANTIDADE_ACESSO"));
		} catch (Exception e) {
			LOGGER.error("Erro ao tentar obter Qtd acessos!", e);
		}

		return acesso;
	}

	public void inicia(final String[] args) {
		int acesso = isPrimeiroAcesso();

		// First access: prepare folders and the lock file and collect the terms acceptance before
		// starting.
		if (acesso == 1) {

			liberaPastas();
			criaLock();
			
			final TelaMsgPoliticaPrivacidade formAceite = TelaMsgPoliticaPrivacidade.getInstancia();
			
			// Both checkbox listeners check both boxes, so OK is enabled only while both are
			// selected, whichever box changed.
			formAceite.getCheckBoxOpcao1().addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if (formAceite.getCheckBoxOpcao1().isSelected() && formAceite.getCheckBoxOpcao2().isSelected()) {
						formAceite.getBotaoOk().setEnabled(true);
					} else {
						formAceite.getBotaoOk().setEnabled(false);
					}
				}
			});

			formAceite.getCheckBoxOpcao2().addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if (formAceite.getCheckBoxOpcao1().isSelected() && formAceite.getCheckBoxOpcao2().isSelected()) {
						formAceite.getBotaoOk().setEnabled(true);
					} else {
						formAceite.getBotaoOk().setEnabled(false);
					}
				}
			});

			formAceite.getBotaoOk().addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Checks both boxes again, so OK does nothing unless both are selected.
					if (formAceite.getCheckBoxOpcao1().isSelected() && formAceite.getCheckBoxOpcao2().isSelected()) {
						try {
							formAceite.setVisible(false);
							// Stores VERSAO_TERMO_USO = 1, so existeAceiteUsuario returns true on
							// later starts and the form is skipped.
							aceiteTermosUsuarioDefault();
	
							executarComunicacaoIniciarSistema(args, acesso);
						} catch (Throwable ex) {
							System.out.println("");
						}
					}
				}
			});

			formAceite.getBotaoCancel().addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					formAceite.setVisible(false);

					// Refusing the terms ends the process with status 1.
					System.exit(1);
				}
			});

			// The form is shown only when no acceptance is recorded; otherwise startup continues
			// directly.
			if (!existeAceiteUsuario()) {
				formAceite.iniciar();
			} else {
				executarComunicacaoIniciarSistema(args, acesso);
			}

		} else {
			// Later accesses skip the communication test and run iniciaSoftware on the calling
			// thread.
			iniciaSoftware(acesso);
		}
	}

	/**
	 * Works on a new thread, so a caller such as the OK button listener on the event thread is not
	 * blocked while waiting for the external process.
	 */
	public void executarComunicacaoIniciarSistema(final String[] args, final int acesso) {
		new Thread() {
			@Override
			public void run() {
				if (SistemaNativo.getInstancia().isWindows()) {
					testeCon(args);
				}

				iniciaSoftware(acesso);
			}
		}.start();
	}

	/**
	 * Runs in this order: splash, app checks, nobreak creation, services, tray icon, splash close,
	 * a 2 second pause, the wizard on first access, and then the access count update. A failure
	 * while creating the nobreak is logged and startup goes on.
	 */
	private void iniciaSoftware(int acesso) {
		PainelSplash.getInstance().abrir();
		PainelSplash.getInstance().setMensagem(" Iniciando SMS Power View");

		if (SistemaNativo.getInstancia().isMac()) {
			// The write permission check runs only on Mac.
			this.smSysInit.verificaPermissaoEscrita();
		}
		this.smSysInit.verificaApp();

		// Verifica e inicia Modo nobreak.
		try {
			SMSysFactory.getInstancia().createNobreak();
		} catch (Exception ex) {
			LOGGER.error("Error", ex);
		}

		// Inicia o serviço.
		iniciaServico();

		inicializaTrayIcon();

		PainelSplash.getInstance().fechar();

		try {
			// Waits 2000 ms after the splash closes before the first-access wizard may open.
			Thread.sleep(2000);
		} catch (InterruptedException ex) {
			LOGGER.error("Erro ao aguardar inicialização da app.", ex);
		}

		// abre formulario de configuracao
		if (acesso == 1) {
			// The wizard runs on its own thread, so the count update below does not wait for it.
			new Thread() {
				@Override
				public void run() {
					WizardPrimeiroAcesso.getInstancia().iniciar();
				}
			}.start();
		}

		// The stored value becomes acesso + 1, for example 1 becomes "2", so the next start skips
		// the first-access branch.
		acesso += 1;
		try {
			Configuracoes.getInstancia().gravaConfiguracao("QUANTIDADE_ACESSO", String.valueOf(acesso));
		} catch (Exception ex) {
			LOGGER.error("erro ao gravar quantidade de acessos.", ex);
		}
	}

	/**
	 * Runs Comunicacao.exe with "/c" and the arguments joined by spaces as one argument; from run
	 * the array is empty, so that argument is "". Two ProcessHandler threads drain stdout and
	 * stderr so the child cannot block on a full pipe while waitFor waits for it to exit.
	 */
	private void testeCon(String[] args) {
		String processPath = "Comunicacao.exe";
		String[] command = { "Comunicacao.exe", "/c", String.join(" ", args) };
		Process proc = null;
		try {
			proc = Runtime.getRuntime().exec(command);

			// start handlers
			ProcessHandler inputStream = new ProcessHandler(proc.getInputStream(), "INPUT");
			ProcessHandler errorStream = new ProcessHandler(proc.getErrorStream(), "ERROR");

			inputStream.start();

			errorStream.start();
			proc.waitFor();

		} catch (Exception e) {
			LOGGER.error("Erro ao tentar realizar teste de comunicação: [" + e.getMessage() + "]", e);
			// Only a message containing "740" shows the administrator notice; other failures are
			// only logged, and iniciaSoftware still runs afterwards.
			if (e.getMessage() != null && e.getMessage().contains("740")) {
				Mensagens.getInstancia()
						.escreveMensagem("O SMS Power View deve ser executado em modo administrador.",
								true);
			}
		}
	}

	public void stopServicosSMSys() {
		this.smSysInit.stopServicosSMSys();
	}

	private void iniciaServico() {
		// Starts the services with a new TrayObserver.
		this.smSysInit.iniciaServicosSMSys(new TrayObserver());
	}

	private void inicializaTrayIcon() {
		// The system look and feel is set before the tray icon is created on the event thread.
		SistemaNativo.getInstancia().setSystemLookAndFeel();

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {

				SmsTrayIcon ins = SmsTrayIcon.getInstancia();
				// Assigns trayType on the singleton, ending the wait in waitInitGui for that
				// instance.
				ins.setTrayIcon(SMSysFactory.getInstancia().createTrayIcon());
			}
		});
	}
	
	/**
	 * Makes the tomcat folder under the working directory executable and readable by all users and
	 * writable only by the owner; the boolean results are ignored.
	 */
	private void liberaPastas() {
		File file = new File(System.getProperty("user.dir")
				+ File.separator + "tomcat");
		
		file.setExecutable(true, false);
		file.setReadable(true, false);
		file.setWritable(true, true);
	}

	private void criaLock() {
		try {
			File file = new File(System.getProperty("user.dir")
					+ File.separator + Constantes.RESOURCES
					+ File.separator + "xml"
					+ File.separator + "lock.txt");

			file.setWritable(true, true);
			file.setReadable(true, true);
			file.setExecutable(true, true);
			
			// createNewFile creates the file only when it is absent; an existing lock file is left
			// as it is, and an IOException is logged.
			file.createNewFile();
		} catch (IOException ex) {
			LOGGER.error("Erro ao criar arquivo de lock.", ex);
		}
	}

	/**
	 * Synchronized because needTrocaIcone updates estadoServidor and waitInitGui calls wait, which
	 * needs this monitor. Example: the state is 0, a call with 1 changes the icon, and a second
	 * call with 1 does nothing.
	 */
	public synchronized void trocaIcone(final int conectado) {
		if (needTrocaIcone(conectado)) {

			waitInitGui();

			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					trayType.trocaIcone(conectado);
				}
			});
		}
	}

	/**
	 * Waits up to 100 times for 1 second each, about 100 seconds, while trayType is null. wait
	 * releases the monitor, and each wait ends by timeout unless another thread notifies this
	 * object. If trayType is still null it throws, and estadoServidor has already been updated to
	 * the new state.
	 */
	private void waitInitGui() {
		int contador = 0;

		while ((trayType == null) && (contador < 100)) {
			try {
				wait(1000);
			} catch (InterruptedException ex) {
				LOGGER.error("Erro ao aguardar inicialização da GUI", ex);
			}
			contador++;
		}

		if (trayType == null) {
			throw new RuntimeException("O TrayIcon não foi iniciado");
		}
	}

	/**
	 * Records the new state and returns true only when it differs from the last one.
	 */
	private boolean needTrocaIcone(int conectado) {
		if (this.estadoServidor != conectado) {
			this.estadoServidor = conectado;
			return true;
		}
		return false;
	}
	
	/**
	 * Alert versions and acceptance flags, read and written only through the accessors at the end
	 * of the class.
	 */
	private String ultimaVersaoTermosUsoAlerta;
	private String ultimaVersaoPoliticasPrivacidadeAlerta;
	private Boolean usuarioAceitouVersoesTermosUso;
	private Boolean usuarioAceitouVersoesPoliticasPrivacidade;
	
	/**
	 * True when VERSAO_TERMO_USO is above 0 or the persistence layer holds a last terms or privacy
	 * acceptance. Persistence is asked only if its instance exists. With the setting missing, the
	 * default "0" gives 0, so only the persisted acceptances count; any exception gives false and
	 * the form is shown.
	 */
	public Boolean existeAceiteUsuario() {
		try {
			boolean aceiteTermoUso = false;
			boolean aceitePoliticaPrivacidade = false;
			
			if (SPersistencia.hasInstancia()) {
				aceiteTermoUso = SPersistencia.getInstancia().getLastAceiteTermoUso() != null;
				aceitePoliticaPrivacidade = SPersistencia.getInstancia().getLastAceitePoliticaPrivacidade() != null;
			}
			
			Integer versao = Integer
					.parseInt(Configuracoes.getInstancia().getProperty().getProperty("VERSAO_TERMO_USO", "0"));
			
			return (versao > 0) || aceiteTermoUso || aceitePoliticaPrivacidade;
		} catch (Exception e) {
			LOGGER.error("Erro ao verificar se existe algum aceite do usuário", e);

			return false;
		}
	}

	private void aceiteTermosUsuarioDefault() {
		try {
			Configuracoes.getInstancia().gravaConfiguracao("VERSAO_TERMO_USO", "1");
		} catch (IOException e) {
			SmsTrayIcon.LOGGER.error("Erro ao gravar aceite dos termos de uso", e);
		}
	}
	
	@Override
	public long version() {
		// Always reports version 0 to the update4j launcher.
		return 0;
	}

	@Override
	public void run(LaunchContext launchContext) {
		// Launcher entry point: the communication test receives an empty argument list.
		String[] args = new String[0];

		LOGGER.info("Inicializando SMS Power View: [" + Constantes.getPVVersao() + "]");

		// check java version
		if (!SistemaNativo.getInstancia().isJavaCompativel()) {
			LOGGER.warn("JRE incompatível com o sistema.");

			// With an incompatible Java only a dialog is shown, and nothing is started.
			if (SistemaNativo.getInstancia().isWindows()) {
				JOptionPane.showMessageDialog(null,
						"JRE incompatível. Utilize o instalador com pré-requisitos.");
			} else {
				JOptionPane.showMessageDialog(null,
						"A versão do java é incompatível. Consulte o manual do usuário para mais informações.");
			}
		} else {
			//Se não for windows, grava PID do processo para finalização manual.
			if (!SistemaNativo.getInstancia().isWindows()) {
				// Outside Windows the PID is saved before startup.
				Util.gravaPid();
			}

			// inicializa icone na bandeja
			SmsTrayIcon.getInstancia().inicia(args);
		}
	}

	/*
	 * Essa classe é usada para lidar com stream do processo
	 * 
	 */
	private class ProcessHandler extends Thread {
		InputStream inputStream;
		String streamType;

		public ProcessHandler(InputStream inputStream, String streamType) {
			this.inputStream = inputStream;
			this.streamType = streamType;
		}

		/**
		 * Prints each line prefixed with its stream type, such as "INPUT::text", until the stream
		 * ends when the process closes it; any exception is printed.
		 */
		public void run() {
			try {
				InputStreamReader inpStrd = new InputStreamReader(this.inputStream);
				BufferedReader buffRd = new BufferedReader(inpStrd);
				String line = null;

				while ((line = buffRd.readLine()) != null) {
					System.out.println(streamType + "::" + line);
				}
				buffRd.close();
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}

	public String getUltimaVersaoTermosUsoAlerta() {
		return ultimaVersaoTermosUsoAlerta;
	}

	public void setUltimaVersaoTermosUsoAlerta(String ultimaVersaoTermosUsoAlerta) {
		this.ultimaVersaoTermosUsoAlerta = ultimaVersaoTermosUsoAlerta;
	}

	public String getUltimaVersaoPoliticasPrivacidadeAlerta() {
		return ultimaVersaoPoliticasPrivacidadeAlerta;
	}

	public void setUltimaVersaoPoliticasPrivacidadeAlerta(String ultimaVersaoPoliticasPrivacidadeAlerta) {
		this.ultimaVersaoPoliticasPrivacidadeAlerta = ultimaVersaoPoliticasPrivacidadeAlerta;
	}

	public Boolean getUsuarioAceitouVersoesTermosUso() {
		return usuarioAceitouVersoesTermosUso;
	}

	public void setUsuarioAceitouVersoesTermosUso(Boolean usuarioAceitouVersoesTermosUso) {
		this.usuarioAceitouVersoesTermosUso = usuarioAceitouVersoesTermosUso;
	}

	public Boolean getUsuarioAceitouVersoesPoliticasPrivacidade() {
		return usuarioAceitouVersoesPoliticasPrivacidade;
	}

	public void setUsuarioAceitouVersoesPoliticasPrivacidade(Boolean usuarioAceitouVersoesPoliticasPrivacidade) {
		this.usuarioAceitouVersoesPoliticasPrivacidade = usuarioAceitouVersoesPoliticasPrivacidade;
	}

}
