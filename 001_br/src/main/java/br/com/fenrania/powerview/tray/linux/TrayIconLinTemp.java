/*
 * Puts the application's icon in the desktop system tray with a popup menu and keeps it in step
 * with the connection status. getInstancia lazily builds the single instance, whose constructor
 * creates the tray entry, loads the connected and disconnected images and starts with the
 * disconnected one; trocaIcone later swaps between them. The menu opens the local web interface or
 * an external monitoring site, shows the about window, or quits. Quitting stops the services and
 * waits two seconds; for a restart it first registers a RestartHook shutdown hook that relaunches
 * the application while the JVM exits.
 */
package br.com.fenrania.powerview.tray.linux;

import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.common.SistemaNativo;
import br.com.fenrania.powerview.tray.ITrayIcon;
import br.com.fenrania.powerview.tray.SmsTrayIcon;
import br.com.fenrania.powerview.util.PropriedadeWebServer;

import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Robot;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Trata do icone da aplicacao na area de trabalho.
 */
public class TrayIconLinTemp implements ITrayIcon {

	private static final Logger LOGGER = Logger.getLogger(TrayIconLinTemp.class);
	/**
	 * Both images are loaded once in createSystemTray and reused by trocaIcone; they stay null
	 * when the tray is unsupported.
	 */
	private Image imageOn = null;
	private Image imageOff = null;
	/**
	 * Lazily created singleton returned by getInstancia.
	 */
	private static TrayIconLinTemp trayIcon = null;

	private TrayIconLinTemp() {
		createSystemTray();
	}

	public static TrayIconLinTemp getInstancia() {
		// The first call builds the instance, and with it the tray entry; later calls return that
		// same object.
		if (trayIcon == null) {
			trayIcon = new TrayIconLinTemp();
		}
		return trayIcon;
	}

	/**
	 * Cria o menu de contexto da aplicação.
	 */
	private void createSystemTray() {
		if (!SystemTray.isSupported()) {
			JOptionPane.showMessageDialog(null,
					"Não foi possível iniciar o TrayIcon");
			return;
		}
		SystemTray tray = SystemTray.getSystemTray();

		imageOn = new ImageIcon(Util.DIR_IMAGENS + "tray" + File.separator + "iconeSMS.png").getImage();
		imageOff = new ImageIcon(Util.DIR_IMAGENS + "tray" + File.separator + "iconeSMSoff.png").getImage();

		// The icon starts disconnected until trocaIcone reports a connection.
		Image icon = imageOff;
		

		// Cria o menu
		PopupMenu menu = new PopupMenu();
		MenuItem itemAbrir = new MenuItem("Abrir");
		itemAbrir.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The local web interface address comes from the configured HTTP port; for port
				// 8080 it is localhost on port 8080 with path /sms.
				String porta = PropriedadeWebServer.HTTPPORT.toString();
				String url = "http://localhost:"
						+ porta + "/sms";
				abrirUrl(url);
			}
		});

		MenuItem itemAlerta24h = new MenuItem("Alerta24h");
		itemAlerta24h.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String url = "https://www.monitoramento.example";
				abrirUrl("https://www.monitoramento.example");
			}
		});

		MenuItem itemSair = new MenuItem("Sair");
		itemSair.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// false means exit without relaunching; the Reiniciar item below passes true.
				doExit(false);
			}
		});
		
		MenuItem itemReiniciar = new MenuItem("Reiniciar");
		itemReiniciar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				doExit(true);
			}
		});

		MenuItem exibirSobre = new MenuItem("Sobre");
		exibirSobre.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				SobreBox box = new SobreBox();
				box.setVisible(true);
			}
		});

		menu.add(itemAbrir);
		menu.add(itemAlerta24h);
		menu.add(exibirSobre);
		menu.add(itemReiniciar);
		menu.add(itemSair);
		

		final TrayIcon trayIcon = new TrayIcon(icon, "SMS Power View", menu);
		// Only on Mac is this attached: the tray icon's action event is answered by a synthetic
		// left-button press and release at the current pointer position, and any failure, such as
		// Robot being unavailable, is logged at debug level only.
		ActionListener actionListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					Robot r = new Robot();
					r.mousePress(InputEvent.BUTTON1_MASK);
					r.mouseRelease(InputEvent.BUTTON1_MASK);
				} catch (Exception e2) {
					LOGGER.debug("Erro ao capturar clique. Error: ["
							+ e2.getMessage() + "]", e2);
				}
			}
		};

		if (SistemaNativo.getInstancia().isMac()) {
			trayIcon.addActionListener(actionListener);
		}

		// The balloon message is shown only if adding the icon succeeds; a failed add is logged
		// and startup continues without a tray icon.
		try {
			tray.add(trayIcon);
			trayIcon.displayMessage("SMS Power View",
					"Software de Gerenciamento de Nobreak",
					TrayIcon.MessageType.INFO);
		} catch (Exception ex) {
			LOGGER.error("erro ao criar TrayIcon. Error: [" + ex.getMessage()
					+ "]", ex);
		}
	}

	/**
	 * Abre um navegador com a url passada.
	 * 
	 * @param url
	 *            String
	 */
	private void abrirUrl(String url) {
		br.com.fenrania.powerview.util.Util.abrirURL(url, SistemaNativo.getInstancia().isMac());
	}

	/**
	 * Atualiza o status da app do tray icon.
	 * 
	 * @param conectado int
	 */
	@Override
	public void trocaIcone(int conectado) {
		// Every tray icon this application added is updated: 1 selects the connected image, and
		// any other value selects the disconnected one.
		TrayIcon[] tray = SystemTray.getSystemTray().getTrayIcons();
		if (conectado == 1) {
			for (TrayIcon element : tray) {
				element.setImage(this.imageOn);
			}
		} else {
			for (TrayIcon element : tray) {
				element.setImage(this.imageOff);
			}
		}
	}
	
	/**
	 * Forca a saida do sistema. 
	 */
	private void doExit(boolean withRestart) {
		// Services are stopped first and given two seconds before exit; an interrupted wait is
		// printed and the exit still proceeds.
		SmsTrayIcon.getInstancia().stopServicosSMSys();
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The hook must be registered before System.exit, because shutdown hooks run during that
		// exit.
		if (withRestart) {
			this.restart();
		}
		System.exit(0);
	}
	
	class RestartHook extends Thread {
		
		/**
		 * Full argument list: an optional nohup path followed by the relaunch command.
		 */
		private final List<String> command;
		
		private RestartHook() {
			super();
			String nohup = getNoHupCommand();
			command = new ArrayList<String>();
			// nohup is prefixed only when it was found and the platform is not Mac, giving for
			// example /usr/bin/nohup /opt/app/powerview start -g.
			if (!nohup.isEmpty() && !SistemaNativo.getInstancia().isMac()) {
				command.add(nohup);
			}
			command.addAll(getRestartCommand());
		}		
		
		@Override
		public void run() {
			try {
				StringBuilder sb = new StringBuilder();
				for (String str : command) {
					if (sb.length() > 0) {
						sb.append(" ");
					}
					sb.append(str);
				}			
				
				try {
					// The relaunch inherits the standard streams, and the hook blocks until the
					// launched command exits, then logs its exit code.
					ProcessBuilder builder = new ProcessBuilder(command);
					builder.inheritIO();
					Process processCom = builder.start();
					
					int exitValue = processCom.waitFor();
					InputStream in = processCom.getInputStream();
					LOGGER.info("Resultado do comando de restart: ["
							+ readStream(in) + "] Codigo: [" + exitValue + "]");										
				} catch (IOException e) {
					LOGGER.error(
							"restart() erro ao chamar aplicação. Error: ["
									+ e.getMessage() + "]", e);
				}
			} catch (Exception e) {
				LOGGER.error("Error na reinicialização da aplicação: ["
						+ e.getMessage() + "]", e);
			}
		}
		
		private String getNoHupCommand() {
			try {
				// which prints the path with a trailing newline, and the newlines are stripped, so
				// /usr/bin/nohup\n becomes /usr/bin/nohup; an error yields an empty string, which
				// drops the prefix.
				ProcessBuilder p = new ProcessBuilder("which", "nohup");
				Process processCom = p.start();
				processCom.waitFor();

				InputStream out = processCom.getInputStream();

				return readStream(out).replaceAll("\n", "");

			} catch (Exception e) {
				LOGGER.error("Erro ao encontrar o comando nohup: ["
						+ e.getMessage() + "]", e);
				return "";
			}
		}
		
		private String readStream(InputStream in) {
			StringBuilder sb = new StringBuilder();
			try {

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(in));

				String line;
				// Each line gets a trailing newline; the stream is closed in finally, and after a
				// read error the text gathered so far is returned.
				while ((line = reader.readLine()) != null) {
					sb.append(line).append("\n");
				}

			} catch (UnsupportedEncodingException e) {
				LOGGER.error("UnsupportedEncodingException: ["
						+ e.getMessage() + "]", e);
			} catch (IOException e) {
				LOGGER.error("IOException: [" + e.getMessage() + "]", e);
			} finally {
				try {
					in.close();
				} catch (IOException e) {
					LOGGER.error("erro ao fechar stream: [" + e.getMessage() + "]");
				}
			}

			return sb.toString();
		}

		/**
		 * Obtem o path do comando para reinicializacao da aplicacao.
		 * @return List array do path comando
		 */
		private List<String> getRestartCommand() {
			
			ArrayList<String> cmd = new ArrayList<String>();
			
			String cmdString = System.getProperty("user.dir") + File.separator;
			
			if (SistemaNativo.getInstancia().isMac()) {
				// On Mac the path is cut right after .app and the bundle launcher is appended, so
				// /Applications/X.app/Contents/Resources/ becomes
				// /Applications/X.app/Contents/MacOS/reloadApp.
				int pos = cmdString.indexOf(".app");
				cmdString = cmdString.substring(0, pos + 4);
				cmdString += java.io.File.separator + "Contents"
						+ java.io.File.separator + "MacOS"
						+ java.io.File.separator
						+ "reloadApp";
				cmd.add(cmdString);
			} else {
				// On other systems the powerview script in the working directory is called with
				// the arguments start -g.
				cmd.add(cmdString + "powerview");
				cmd.add("start");
				cmd.add("-g");
			}
			
			return cmd;
		}
	}
	
	private void restart() {
		LOGGER.info("adiciona a chamada da aplicação ao ShutdownHook... ");
		
		// The command, including the nohup lookup, is built now at registration; only run is
		// deferred to JVM shutdown.
		RestartHook restartHook = new RestartHook();    	
    	Runtime.getRuntime().addShutdownHook(restartHook);			
	}

}
