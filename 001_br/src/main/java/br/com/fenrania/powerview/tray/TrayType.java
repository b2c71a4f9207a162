/*
 * Provides the application's tray presence in four forms: three SystemTrayIcon implementations
 * placed in the OS system tray, and a TaskbarTrayIcon frame used for TASKBAR. Each enum constant
 * holds its own widget, created by init(), and the other public methods forward to whichever of
 * the two fields is set, so init() must be called before them. createPopupMenu and
 * createJPopupMenu build menus that share listeners. These open the local web interface, the
 * help-desk site or the about window, or shut the application down, optionally registering a
 * shutdown hook that relaunches it through a platform-specific command.
 */
package br.com.fenrania.powerview.tray;

import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.common.SistemaNativo;
import br.com.fenrania.powerview.init.SMSysInitWebserver;
import br.com.fenrania.powerview.util.PropriedadeWebServer;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

public enum TrayType {

	SYSTEM, CLASSIC, MODERN, TASKBAR;

	private final static Logger LOGGER = Logger.getLogger(TrayType.class);

	/**
	 * After init exactly one of tray and taskbar is set. isTray and isTaskbar report which, and
	 * the methods below branch on it.
	 */
	private SystemTrayIcon tray = null;
	private TaskbarTrayIcon taskbar = null;
	private ImageIcon iconOn;
	private ImageIcon iconOff;

	/**
	 * Field initializers, including the listeners, run before this body, so sairListener already
	 * exists when init passes it to TaskbarTrayIcon. Both icons load from the tray subfolder of
	 * Util.DIR_IMAGENS.
	 */
	TrayType() {
		iconOn = new ImageIcon(Util.DIR_IMAGENS + "tray" + File.separator + "iconeSMS.png");
		iconOff = new ImageIcon(Util.DIR_IMAGENS + "tray" + File.separator + "iconeSMSoff.png");
	}

	public SystemTrayIcon tray() {
		return tray;
	}

	/**
	 * SYSTEM, CLASSIC and MODERN each build their tray icon class. Any other constant (TASKBAR)
	 * builds the taskbar frame with the exit listener. Each widget starts with a throwaway image
	 * and is switched straight to the disconnected icon.
	 */
	public TrayType init() {
		switch (this) {
		case SYSTEM:
			tray = new SystemTrayIcon(blankImage());
			break;
		case CLASSIC:
			tray = new ClassicSystemTrayIcon(blankImage());
			break;
		case MODERN:
			tray = new ModernSystemTrayIcon(blankImage());
			break;
		default:
			taskbar = new TaskbarTrayIcon(blankImage(),sairListener);
			break;
		}
		setImage(iconOff.getImage());
		return this;
	}

	/**
	 * An ImageIcon built from a one-byte array, used only as the constructor argument until init
	 * sets the real icon.
	 */
	private static Image blankImage() {
		return new ImageIcon(new byte[1]).getImage();
	}

	public boolean isTray() {
		return tray != null;
	}

	public boolean isTaskbar() {
		return taskbar != null;
	}

	/**
	 * A tray icon also gets auto-size turned on, so the image scales to the tray slot. On the
	 * taskbar frame the image becomes the window icon.
	 */
	public void setImage(Image image) {

		if (isTray()) {
			tray.setImage(image);
			tray.setImageAutoSize(true);
		} else
			taskbar.setIconImage(image);
	}

	/**
	 * Auto-size and tooltip apply only to tray icons. On the taskbar variant both calls do
	 * nothing.
	 */
	public void setImageAutoSize(boolean autoSize) {
		if (isTray())
			tray.setImageAutoSize(autoSize);
	}

	public Dimension getSize() {
		return isTray() ? tray.getSize() : taskbar.getSize();
	}

	public void setToolTip(String tooltip) {
		if (isTray())
			tray.setToolTip(tooltip);
	}

	public void setJPopupMenu(JPopupMenu popup) {
		if (isTray())
			tray.setJPopupMenu(popup);
		else
			taskbar.setJPopupMenu(popup);
	}

	public void displayMessage(String caption, String text, TrayIcon.MessageType level) {
		if (isTray())
			tray.displayMessage(caption, text, level);
		else
			taskbar.displayMessage(caption, text, level);
	}

	/**
	 * The tray icon is registered with the system tray, and an AWTException is logged as a
	 * warning, not rethrown. The taskbar variant is made visible and then iconified, so it sits
	 * minimized in the taskbar.
	 */
	public void show() {
		if (isTray())
			try {
				SystemTray.getSystemTray().add(tray());
			} catch (AWTException e) {
				LOGGER.warn("Falha ao ativar o TrayIcon", e);
			}
		else {
			taskbar.setVisible(true);
			taskbar.setState(Frame.ICONIFIED);
		}
	}

	/**
	 * Any value other than 1 counts as disconnected. For example, 1 switches to the on icon with
	 * "UPS conectado.", while 0 or 2 switch to the off icon with "UPS desconectado.". Each call
	 * shows a balloon message, even when the state has not changed.
	 */
	public void trocaIcone(int conectado) {
		if (conectado == 1) {
			setImage(iconOn.getImage());
			displayMessage("SMS Power View", "UPS conectado.", TrayIcon.MessageType.INFO);
		} else {
			setImage(iconOff.getImage());
			displayMessage("SMS Power View", "UPS desconectado.", TrayIcon.MessageType.INFO);
		}
	}

	private final ActionListener abrirListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// Whatever HTTPPORT's toString returns is used as the port in the local address.
			String porta = PropriedadeWebServer.HTTPPORT.toString();
			String url = "http://localhost:" + porta + "/sms";
			abrirUrl(url);
		}
	};

	private final ActionListener alerta24Listener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// Read on each click, with the environment variable first and the system property as
			// fallback, as in the about window.
			String HOSTNAME_ALERTA24H = Optional.ofNullable(System.getenv("HOSTNAME_ALERTA24H")).orElse(System.getProperty("HOSTNAME_ALERTA24H"));
			String url = "https://" + HOSTNAME_ALERTA24H;
			abrirUrl(url);
		}
	};
	/**
	 * Used by the Sair menu item and handed to the taskbar frame in init.
	 */
	private final ActionListener sairListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			TrayType.this.doExit(false);
		}
	};

	private final ActionListener reiniciarListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			TrayType.this.doExit(true);
		}
	};

	private final ActionListener sobreListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			SobreBox box = new SobreBox();
			box.setVisible(true);
		}
	};

	/**
	 * Builds the AWT menu. createJPopupMenu builds the Swing equivalent with the same items, order
	 * and shared listeners: Abrir, Alerta24h, Sobre, a separator, then Reiniciar and Sair.
	 */
	public PopupMenu createPopupMenu() {

		PopupMenu menu = new PopupMenu("SMS POWER VIEW");

		MenuItem itemAbrir = new MenuItem("Abrir");
		itemAbrir.addActionListener(abrirListener);
		MenuItem itemAlerta24h = new MenuItem("Alerta24h");
		itemAlerta24h.addActionListener(alerta24Listener);

		MenuItem itemSair = new MenuItem("Sair");
		itemSair.addActionListener(sairListener);

		// Reinicia a aplicacao
		MenuItem itemReiniciar = new MenuItem("Reiniciar");
		itemReiniciar.addActionListener(reiniciarListener);

		MenuItem exibirSobre = new MenuItem("Sobre");
		exibirSobre.addActionListener(sobreListener);

		menu.add(itemAbrir);
		menu.add(itemAlerta24h);
		menu.add(exibirSobre);
		menu.addSeparator();
		menu.add(itemReiniciar);
		menu.add(itemSair);

		return menu;
	}

	public JPopupMenu createJPopupMenu() {

		JPopupMenu menu = new JPopupMenu("SMS POWER VIEW");

		JMenuItem itemAbrir = new JMenuItem("Abrir");
		itemAbrir.addActionListener(abrirListener);
		JMenuItem itemAlerta24h = new JMenuItem("Alerta24h");
		itemAlerta24h.addActionListener(alerta24Listener);

		JMenuItem itemSair = new JMenuItem("Sair");
		itemSair.addActionListener(sairListener);

		// Reinicia a aplicacao
		JMenuItem itemReiniciar = new JMenuItem("Reiniciar");
		itemReiniciar.addActionListener(reiniciarListener);

		JMenuItem exibirSobre = new JMenuItem("Sobre");
		exibirSobre.addActionListener(sobreListener);

		menu.add(itemAbrir);
		menu.add(itemAlerta24h);
		menu.add(exibirSobre);
		menu.addSeparator();
		menu.add(itemReiniciar);
		menu.add(itemSair);

		return menu;
	}

	/**
	 * Services are stopped first, and any exception there is logged without halting the shutdown.
	 * If the calling thread is already interrupted, the method returns without exiting. Otherwise
	 * it waits two seconds, and an interrupt during that wait is logged before exit goes ahead. A
	 * restart only registers a hook, so the relaunch happens while System.exit(0) runs the JVM's
	 * shutdown hooks.
	 */
	private void doExit(boolean withRestart) {

		try {
			SMSysInitWebserver.getInstancia().stopServicosSMSys();
		} catch (Exception e) {
			LOGGER.error("Erro ao chamar SMSysInit.stopServicosSMSys()", e);
		}

		try {
			if (Thread.currentThread().isInterrupted())
				return;

			Thread.sleep(2000);
		} catch (InterruptedException e) {
			LOGGER.error("Erro: " + e.getMessage(), e);
		}

		if (withRestart)
			restart();

		System.exit(0);
	}

	/**
	 * The hook is a Thread that the JVM starts during shutdown, not now, so the new process is
	 * spawned only after exit begins.
	 */
	private void restart() {
		LOGGER.info("adiciona a chamada da aplicação ao ShutdownHook... ");
		RestartHook restartHook = new RestartHook();
		Runtime.getRuntime().addShutdownHook(restartHook);
	}

	private void abrirUrl(String url) {

		br.com.fenrania.powerview.util.Util.abrirURL(url, SistemaNativo.getInstancia().isMac());
	}

	private class RestartHook extends Thread {

		private final List<String> command;

		/**
		 * The command list is fixed at construction: an optional nohup path followed by the
		 * platform restart command.
		 */
		private RestartHook() {
			// Encontra se existe nohup se nao vai direto, como normalmente é no windows
			String nohup = getNoHupCommand();

			command = new ArrayList<>();

			// Acrescenta nohup quando encontrado, exceto no Mac
			if (!nohup.isEmpty() && !SistemaNativo.getInstancia().isMac()) {
				command.add(nohup);
			}

			command.addAll(getRestartCommand());
		}

		@Override
		public void run() {
			try {
				StringBuilder sb = new StringBuilder();
				for (String parte : command) {
					if (sb.length() > 0)
						sb.append(" ");
					sb.append(parte);
				}
				try {
					ProcessBuilder builder = new ProcessBuilder(command);
					builder.inheritIO();
					Process processCom = builder.start();
					int exitValue = processCom.waitFor();
					InputStream in = processCom.getInputStream();
					LOGGER.info("Resultado do comando de restart: [" + readStream(in) + "] Codigo: [" + exitValue + "]");
				} catch (IOException e) {
					LOGGER.error("restart() erro ao chamar aplicação. Error: [" + e.getMessage() + "]", e);
				}
			} catch (Exception e) {
				LOGGER.error("Error na reinicialização da aplicação: [" + e.getMessage() + "]", e);
			}
		}

		/**
		 * Runs which nohup and strips newlines from its output, e.g. "/usr/bin/nohup\n" becomes
		 * "/usr/bin/nohup". If which prints nothing the result is empty. If it cannot be started,
		 * the error is logged and an empty string is returned. Either way no prefix is added.
		 */
		private String getNoHupCommand() {
			try {
				ProcessBuilder builder = new ProcessBuilder("which", "nohup");
				Process processCom = builder.start();
				processCom.waitFor();
				InputStream out = processCom.getInputStream();
				return readStream(out).replaceAll("\n", "");
			} catch (Exception e) {
				LOGGER.error("Erro ao encontrar o comando nohup: [" + e.getMessage() + "]", e);
				return "";
			}
		}

		/**
		 * Reads every line, appending a newline after each, and always closes the stream in
		 * finally. On a read error it logs and returns whatever was read so far.
		 */
		private String readStream(InputStream in) {
			BufferedReader reader;
			String line;
			StringBuilder sb = new StringBuilder();

			try {
				reader = new BufferedReader(new InputStreamReader(in));
				while ((line = reader.readLine()) != null) {
					sb.append(line).append("\n");
				}
			} catch (UnsupportedEncodingException e) {
				LOGGER.error("UnsupportedEncodingException: [" + e.getMessage() + "]", e);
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
		 * Builds the relaunch command from the working directory. On Mac the path is cut just
		 * after ".app" and pointed at the bundle's reloadApp entry, e.g.
		 * /Applications/App.app/Contents/Java/ becomes
		 * /Applications/App.app/Contents/MacOS/reloadApp. On Linux it runs the powerview file in
		 * that directory with start -g. Otherwise it uses cmd /C start on the executable there.
		 */
		private List<String> getRestartCommand() {
			ArrayList<String> cmd = new ArrayList<>();
			String cmdString = System.getProperty("user.dir") + File.separator;

			if (SistemaNativo.getInstancia().isMac()) {

				int pos = cmdString.indexOf(".app");
				cmdString = cmdString.substring(0, pos + 4);

				cmdString = cmdString + File.separator + "Contents" + File.separator + "MacOS" + File.separator + "reloadApp";

				cmd.add(cmdString);

			} else if (SistemaNativo.getInstancia().isLinux()) {

				cmd.add(cmdString + "powerview");
				cmd.add("start");
				cmd.add("-g");

			} else {
				cmd.add("cmd");
				cmd.add("/C");
				cmd.add("start");
				cmd.add(cmdString + "SmsPowerView.exe");
			}
			return cmd;
		}
	}
}
