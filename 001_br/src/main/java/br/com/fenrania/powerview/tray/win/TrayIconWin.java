/*
 * Shows a Windows tray icon through the native WindowsTrayIcon classes. The constructor sets the
 * Windows look and feel and initialises the native tray with a name holding the version. init then
 * loads the images, builds a 16x16 icon, registers callbacks and the popup, shows the icon and a
 * greeting balloon. If the icon cannot be built, init returns early and trocaIcone does nothing. A
 * left-click action or the Abrir item opens the local web page through the command interpreter,
 * and doExit stops the services, releases the native tray and ends the JVM.
 */
package br.com.fenrania.powerview.tray.win;

import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.tray.ITrayIcon;
import br.com.fenrania.powerview.tray.PainelSplash;
import br.com.fenrania.powerview.tray.SmsTrayIcon;
import br.com.fenrania.powerview.util.PropriedadeWebServer;

import com.velnevia.trayicon.SwingTrayPopup;
import com.velnevia.trayicon.TrayBalloonEvent;
import com.velnevia.trayicon.TrayBalloonListener;
import com.velnevia.trayicon.TrayIconCallback;
import com.velnevia.trayicon.TrayIconException;
import com.velnevia.trayicon.TrayIconPopup;
import com.velnevia.trayicon.TrayIconPopupSeparator;
import com.velnevia.trayicon.TrayIconPopupSimpleItem;
import com.velnevia.trayicon.WindowsTrayIcon;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

public class TrayIconWin extends JFrame implements ITrayIcon {
    
    private static final Logger LOGGER = Logger.getLogger(TrayIconWin.class);
    private static final long serialVersionUID = 1L;
    protected JCheckBox swingMenu;
    protected SwingTrayPopup[] popup = new SwingTrayPopup[4];
    private Image imageOn;
    private Image imageOff;
    protected WindowsTrayIcon icon;

    public TrayIconWin() {
	super("SmsTrayIcon");

	setLookAndFeel();
	String appName = "Versao " + Constantes.getPVVersao();

	// Native tray initialisation must come before init, because init creates WindowsTrayIcon
	// instances.
	WindowsTrayIcon.initTrayIcon(appName);
	init();
    }

    public void init() {

	try {
	    imageOn = loadImage(Util.DIR_IMAGENS + "tray"+File.separator+"iconeSMS.gif");
	    imageOff = loadImage(Util.DIR_IMAGENS + "tray"+File.separator+"iconeSMSoff.gif");

	    // If the loading or the constructor throws, icon stays null and the check below skips the
	    // whole setup.
	    icon = new WindowsTrayIcon(imageOff, 16, 16);

	} catch (TrayIconException ex) {
	    ex.printStackTrace();
	    LOGGER.error(ex);
	} catch (InterruptedException ex) {
	    ex.printStackTrace();
	    LOGGER.error(ex);
	}
	if (icon == null) {
	    return;
	}
	// The message callback is registered only once an icon exists.
	WindowsTrayIcon.setWindowsMessageCallback(new WindowsMessageCallback());
	AbrirListener listener = new AbrirListener(false);
	TestMouseListener mouse = new TestMouseListener();
	BalloonMessageListener balloon = new BalloonMessageListener();

	icon.addActionListener(listener);
	icon.addMouseListener(mouse);

	icon.addBalloonListener(balloon);

	icon.setToolTipText("SMS Power View");
	// makePopup also writes the lock file, so the file is written here each time the tray starts.
	icon.setPopup(makePopup());
	icon.setVisible(true);
	
	try {
	    // A failure to show the greeting balloon is only printed, and the icon stays visible.
	    icon.showBalloon("Software de Gerenciamento de Nobreak", "SMS Power View", 5000, 1);
	} catch (TrayIconException ex) {
	    ex.printStackTrace();
	}	

    }

    public void trocaIcone(int conectado) {

	// This guard is needed because init leaves icon null when it could not be created.
	if (icon == null) {
	    return;
	}
	// 1 selects the connected image, and any other value selects the disconnected one. An
	// exception while swapping is printed and the old image stays.
	if (conectado == 1) {
	    try {
		this.icon.setImage(this.imageOn, 16, 16);
	    } catch (TrayIconException ex) {
		ex.printStackTrace();
	    } catch (InterruptedException ex) {
		ex.printStackTrace();
	    }
	} else {
	    try {
		this.icon.setImage(this.imageOff, 16, 16);
	    } catch (TrayIconException ex) {
		ex.printStackTrace();
	    } catch (InterruptedException ex) {
		ex.printStackTrace();
	    }
	}

    }

    // Writes the lock file, then builds the tray menu; returns null on failure
    public TrayIconPopup makePopup() {
	try {
	    // FileOutputStream replaces any existing lock file. A failure here is printed, but the
	    // menu below is still built because it has its own try.
	    FileOutputStream out = new FileOutputStream(System.getProperty("user.dir") + File.separator + "xml" + File.separator + "lock.txt");
	    out.write("Verifica\u00e7\u00e3o de lock".getBytes());
	    out.close();
	} catch (IOException ex) {
	    ex.printStackTrace();
	}
	try {
	    TrayIconPopup popup = new TrayIconPopup();
	    TrayIconPopupSimpleItem item;

	    item = new TrayIconPopupSimpleItem("&Abrir");
	    // Abrir is marked as the popup's default item.
	    item.setDefault(true);
	    item.addActionListener(new ActionListener() {

		@Override
		public void actionPerformed(ActionEvent e) {
		    openBrowser();
		}
	    });
	    popup.addMenuItem(item);

	    item = new TrayIconPopupSimpleItem("&Sobre");
	    item.addActionListener(new SobreListener());
	    popup.addMenuItem(item);

	    popup.addMenuItem(new TrayIconPopupSeparator());

	    item = new TrayIconPopupSimpleItem("Sai&r");
	    item.addActionListener(new ExitListener());
	    popup.addMenuItem(item);

	    return popup;
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
	return null;
    }

    public static Image loadImage(String fileName) {
	return Toolkit.getDefaultToolkit().getImage(fileName);
    }

    public static void setLookAndFeel() {
	try {
	    UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    public void doExit() {
	// The services are stopped first, then the native tray resources are released, and only then
	// does the JVM exit.
	SmsTrayIcon.getInstancia().stopServicosSMSys();
	WindowsTrayIcon.cleanUp();
	System.exit(0);
    }

    private void openBrowser() {
	
	PainelSplash.getInstance().setMensagem("Abrindo SMS Power View...");
	
	String porta = PropriedadeWebServer.HTTPPORT.toString();
	try {
	    // The port comes from the web-server property, so the address is the local /sms/ page of
	    // this process, opened through the command interpreter.
	    Runtime.getRuntime().exec("cmd /C start http://127.0.0.1:" + porta + "/sms/");
	} catch (IOException ex) {
	    ex.printStackTrace();
	}
    }

    public void doHide(boolean exitOnFail) {
	// The frame is hidden only when a tray icon exists and is visible. Otherwise it stays visible,
	// so the application is not left without any window.
	boolean visible = true;
	if (icon != null && icon.isVisible())
	    visible = false;
	setVisible(visible);
	// For example, with a null icon and exitOnFail set, visible stays true, the frame is shown and
	// doExit ends the program.
	if ((exitOnFail) && (visible)) {
	    doExit();
	}
    }

    public static void centerDialog(Window frame) {
	Dimension dialogSize = frame.getSize();
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	frame.setLocation(screenSize.width / 2 - dialogSize.width / 2, screenSize.height / 2 - dialogSize.height / 2);
    }

    private class WindowsMessageCallback implements TrayIconCallback {

	/**
	 * A native window message brings the hidden frame to the front with focus. The fixed 4321 is
	 * returned to the native library.
	 */
	public int callback(int param) {
	    TrayIconWin.this.setVisible(true);
	    TrayIconWin.this.toFront();
	    TrayIconWin.this.requestFocus();
	    return 4321;
	}
    }

    private class ExitListener implements ActionListener {

	public void actionPerformed(ActionEvent evt) {
	    doExit();
	}
    }

    public class WindowClosingListener extends WindowAdapter {

	public void windowClosing(WindowEvent e) {
	    // Closing the window hides it behind the tray icon, or exits when no visible icon exists.
	    doHide(true);
	}
    }

    private class SobreListener implements ActionListener {

	public void actionPerformed(ActionEvent evt) {
	    SobreBox box = new SobreBox();
	    centerDialog(box);
	    box.setVisible(true);
	}
    }

    private class BalloonMessageListener implements TrayBalloonListener {

	/**
	 * The bit meanings match the Linux listener: 1 shown, 2 hidden, 4 clicked, 8 timed out. Every
	 * bit that is set prints its own line, here to standard output.
	 */
	public void balloonChanged(TrayBalloonEvent evt) {
	    if ((evt.getMask() & 1) != 0)
		System.out.println("Balloon shown");
	    if ((evt.getMask() & 2) != 0)
		System.out.println("Balloon hidden");
	    if ((evt.getMask() & 8) != 0)
		System.out.println("Balloon time out");
	    if ((evt.getMask() & 4) != 0)
		System.out.println("Balloon clicked by user");
	}
    }

    private class AbrirListener implements ActionListener {
	public AbrirListener(boolean fromMenu) {
	}

	public void actionPerformed(ActionEvent evt) {
	    // Only the "Left" action command opens the browser. Any other command is ignored.
	    if (evt.getActionCommand().equals("Left")) {
		openBrowser();
	    }
	}
    }

    public class TestMouseListener extends MouseAdapter {

	public void mousePressed(MouseEvent evt) {
	    // Prints only when button 1 is held on the second click of a sequence.
	    if (((evt.getModifiers() & InputEvent.BUTTON1_MASK) != 0) && (evt.getClickCount() == 2))
		System.out.println("[Tray icon double clicked].");
	}
    }

}
