/*
 * Puts the application's icon in the Windows system tray and runs its popup menu. The private
 * constructor sets the Windows look and feel, then builds the icon once; getInstancia returns the
 * shared instance, creating it on first use. The menu and a double click open the local web
 * interface or an external monitoring page, or show an about box. Restart and exit first stop the
 * services through SmsTrayIcon. trocaIcone switches the icon between its connected and
 * disconnected images.
 */
package br.com.fenrania.powerview.tray.win;

import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.tray.ITrayIcon;
import br.com.fenrania.powerview.tray.SmsTrayIcon;
import br.com.fenrania.powerview.util.PropriedadeWebServer;

import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

public class TrayIconWinTemp implements ITrayIcon{
		
	private static final Logger LOGGER = Logger.getLogger(TrayIconWinTemp.class);
	
	private Image imageOn = null;
	private Image imageOff = null;
	
	private static TrayIconWinTemp trayIcon = null;

	/**
	 * The look and feel is set before the tray is built, so the dialog in createSystemTray and the
	 * SobreBox opened later are drawn with it.
	 */
	private TrayIconWinTemp() {
		// Define o Look and Feel Java Swing para Windows
		setLookAndFeel();

		// Cria Icone do System Tray
		createSystemTray();
	}
	
	public static TrayIconWinTemp getInstancia() {
		if (trayIcon == null) {
			trayIcon = new TrayIconWinTemp();
		}
		return trayIcon;
	}
	
	private static void setLookAndFeel() {
		try {
			UIManager
				.setLookAndFeel(
					"com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Objeto responsável por criar o icone no system tray do Windows
	 */
	private void createSystemTray() {
		// Without tray support, a message is shown and both images stay null.
		if (!SystemTray.isSupported()) {
			JOptionPane.showMessageDialog(null,
			"N\u00e3o foi poss\u00edvel iniciar o TrayIcon");
			return;
		}

		SystemTray tray = SystemTray.getSystemTray();

		imageOn = new ImageIcon(Util.DIR_IMAGENS+"tray"+File.separator+"iconeSMS.gif").getImage();
		imageOff = new ImageIcon(Util.DIR_IMAGENS+"tray"+File.separator+"iconeSMSoff.gif").getImage();
		// The icon starts in the disconnected image until trocaIcone(1) is called.
		Image icon = imageOff;
	
		PopupMenu menu = new PopupMenu();
		MenuItem itemSair = new MenuItem("Sair");
		itemSair.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				doExit(false);
			}
		});
	
		MenuItem itemReiniciar = new MenuItem("Reiniciar");
		itemReiniciar.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				doExit(true);
			}
		});
	
		MenuItem abrirBrowser = new MenuItem("Abrir");
		abrirBrowser.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				openBrowser();
			}
		});
		
		MenuItem itemAlerta24h = new MenuItem("Alerta24h");
		itemAlerta24h.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				openBrowserA24h();
			}
		});
	
		MenuItem exibirSobre = new MenuItem("Sobre");
		exibirSobre.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				SobreBox box = new SobreBox();
				box.setVisible(true);
			}
		});
	
		menu.add(abrirBrowser);
		menu.add(itemAlerta24h);
		menu.add(exibirSobre);
		menu.addSeparator();
		menu.add(itemReiniciar);
		menu.add(itemSair);

		TrayIcon trayIcon = new TrayIcon(icon, "SMS Power View", menu);
		trayIcon.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// A click count of 2 or more, meaning a double click or faster, opens the local
				// interface. A single click does nothing here.
				if (e.getClickCount() >= 2) {
					openBrowser();
				}
			}
		});
	
		// If adding the icon fails, the error is only printed and the welcome balloon is not
		// shown.
		try {
			tray.add(trayIcon);
			trayIcon.displayMessage("SMS Power View", "Software de Gerenciamento de Nobreak", TrayIcon.MessageType.INFO);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Altera o Icone do Tray System
	 */
	public void trocaIcone(int conectado) {
		// Every icon this application has in the tray is updated, not only the one created here.
		TrayIcon[] tray = SystemTray.getSystemTray().getTrayIcons();
		// Only the value 1 means connected. Any other value, such as 0 or -1, shows the
		// disconnected image.
		if (conectado == 1) {
			for (TrayIcon element : tray){				
				element.setImage(imageOn);
			}
		} else {
			for (TrayIcon element : tray){
				element.setImage(imageOff);
			}
		}
	}
	
	/**
	 * Para o servidor e sai do software
	 */
	private void doExit(boolean withRestart) {
		// The services are stopped in both the exit path and the restart path, before any new
		// process is launched.
		SmsTrayIcon.getInstancia().stopServicosSMSys();
		if (withRestart){
			// The new instance is launched before System.exit, so its start does not depend on
			// this process still running.
			restart();
		}
		System.exit(0);
	}
	
	private void restart(){
		ArrayList<String> command = new ArrayList<String>();
		
		command.add("cmd");		
		command.add("/C");
		command.add("start");
		// The empty quoted string is the window title argument of cmd start, so the quoted
		// executable path that follows is not taken as the title.
		command.add("\"\"");
    	// The executable is resolved from the working directory. If the program was started from
    	// another directory, the launch fails and the error is only logged.
    	command.add(System.getProperty("user.dir")+File.separator+"SmsPowerView.exe");
    	ProcessBuilder builder = new ProcessBuilder( command );
		try {
			builder.start();
		} catch (IOException e) {
			LOGGER.error("erro ao chamar aplica\u00e7\u00e3o. Error: ["+e.getMessage()+"]", e);			
		}
	}
	
	/**
	 * Abre o explorador para acessar o SMS do Windows
	 */
	private void openBrowser() {
		// The port is whatever text PropriedadeWebServer.HTTPPORT.toString() returns, inserted
		// directly into the URL.
		String porta = PropriedadeWebServer.HTTPPORT.toString();		
		try {
			Runtime.getRuntime().exec( "cmd /C start http://localhost:"+porta+"/sms/");
		 } catch (IOException e) {
			 e.printStackTrace();
		 }
	}	
	
	/**
	 * Abre o explorador para o site do alerta24h
	 */
	private void openBrowserA24h() {
		
		try {
			Runtime.getRuntime().exec( "cmd /C start https://www.monitoramento.example" );
		 } catch (IOException e) {
			 e.printStackTrace();
		 }
	}	
}
