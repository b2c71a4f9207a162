/*
 * Puts an icon in the desktop system tray through the JDIC SystemTray, with a popup menu to open
 * the local web interface in a browser, show an About window, or exit. The constructor gets the
 * default tray, then init creates the lock file, builds the menu, adds the icon and starts the
 * services through the SMSysInitWebserver singleton with a TrayObserver. criaLock must run before
 * criaMenu, because the menu is built only if that file can be opened. trocaIcone switches between
 * the connected and disconnected images, and doExit stops the services before the JVM ends.
 */
package br.com.fenrania.powerview.tray.linux;

import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.init.SMSysInit;
import br.com.fenrania.powerview.init.SMSysInitWebserver;
import br.com.fenrania.powerview.tray.ITrayIcon;
import br.com.fenrania.powerview.tray.TrayObserver;
import br.com.fenrania.powerview.util.PropriedadeWebServer;

import com.velnevia.trayicon.TrayBalloonEvent;
import com.velnevia.trayicon.TrayBalloonListener;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

import org.apache.log4j.Logger;
import org.jdesktop.jdic.tray.SystemTray;
import org.jdesktop.jdic.tray.TrayIcon;

public class TrayIconLinux extends JFrame implements ITrayIcon {
    
    private static final Logger LOGGER = Logger.getLogger(TrayIconLinux.class);
    private static final long serialVersionUID = 1L;
    /**
     * Both images are loaded when the object is built, so trocaIcone only swaps existing icons and
     * reads no files.
     */
    private final ImageIcon imageOn = new ImageIcon(Util.DIR_IMAGENS + "iconeSMS.png");
    private final ImageIcon imageOff = new ImageIcon(Util.DIR_IMAGENS + "tray"+File.separator+"iconeSMSoff.png");
    private SMSysInit smSysInitLin;

    AbrirListener listener = new AbrirListener(false);
    TestMouseListener mouse = new TestMouseListener();
    BalloonMessageListener balloon = new BalloonMessageListener();

    JPopupMenu menu;
    JMenu submenu;
    
    /**
     * Stays null when getDefaultSystemTray fails, and init then builds the icon without adding it
     * to any tray.
     */
    protected SystemTray tray = null;
    protected TrayIcon icon;

    public TrayIconLinux() {
	super("SmsTrayIcon");

	// Catching Throwable also covers Errors, so a tray that cannot be obtained does not stop
	// construction.
	try {
	    tray = SystemTray.getDefaultSystemTray();
	} catch (Throwable ex) {
	    ex.printStackTrace();
	}

	init();
    }

    // Creates the lock file (readable only by its owner) on first run
    private void criaLock() {
	try {
	    File file = new File(System.getProperty("user.dir") + File.separator + "xml" + File.separator + "lock.txt");
	    // createNewFile returns true only when it creates the file now, so the permission change
	    // runs on the first start only and later starts reuse the existing file.
	    boolean success = file.createNewFile();

	    if (success) {
		try {
		    // The go-r mode removes read permission for group and others.
		    Runtime.getRuntime().exec("chmod go-r xml" + File.separator + "lock.txt");
		} catch (FileNotFoundException e) {
		    LOGGER.error("Arquivo n\u00e3o encontrado.", e);
		} catch (IOException e) {
		    LOGGER.error("Entrada inv\u00c3\u00a1lida.", e);
		}
	    }

	} catch (IOException e1) {
	    LOGGER.error("ERRO ao criar arquivo lock!", e1);
	}
    }

    public void init() {

	// The lock file must exist before criaMenu runs, because criaMenu opens it. If it is absent
	// there, the menu is null and the icon has no popup.
	criaLock();

	menu = criaMenu();
	icon = new TrayIcon(imageOff, "br.com.fenrania.powerview POWER VIEW", menu);
	icon.setIconAutoSize(true);
	icon.setIcon(imageOff);
	icon.setToolTip("SMS Power View");
	icon.addActionListener(new AbrirListener(false));
	if (tray != null)
	    tray.addTrayIcon(icon);

	smSysInitLin = SMSysInitWebserver.getInstancia();
	// The services start only after the icon exists, so the observer's callbacks can update it.
	smSysInitLin.iniciaServicosSMSys(new TrayObserver());
    }

    /**
     * Only 1 shows the connected image. Any other value, such as 0 or -1, shows the disconnected
     * one.
     */
    public void trocaIcone(int conectado) {

	if (conectado == 1)
	    this.icon.setIcon(this.imageOn);
	else
	    this.icon.setIcon(this.imageOff);
    }

    // Returns null when the lock file cannot be read
    public JPopupMenu criaMenu() {
	try {
	    // The reader is opened and closed at once only to prove the lock file can be opened. A
	    // FileNotFoundException jumps to the catch below.
	    BufferedReader in = new BufferedReader(new FileReader(System.getProperty("user.dir") + File.separator + "xml" + File.separator
		    + "lock.txt"));
	    in.close();

	    JPopupMenu menu = new JPopupMenu("SMS POWER VIEW");
	    menu.add(new JMenuItem("Abrir"));
	    ((JMenuItem) menu.getComponent(menu.getComponentCount() - 1)).addActionListener(new ItemAbrirListener());

	    menu.add(new JMenuItem("Sobre"));
	    ((JMenuItem) menu.getComponent(menu.getComponentCount() - 1)).addActionListener(new SobreListener());
	    menu.addSeparator();

	    menu.add(new JMenuItem("Sair"));
	    ((JMenuItem) menu.getComponent(menu.getComponentCount() - 1)).addActionListener(new ExitListener());

	    return menu;
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
	return null;
    }

    public static Image loadImage(String fileName) {
	// Toolkit images load asynchronously, so a missing file is not reported here.
	return Toolkit.getDefaultToolkit().getImage(fileName);
    }

    public static void setLookAndFeel() {
	try {
	    // On platforms without this look and feel the call throws. The trace is printed and the
	    // current look and feel stays.
	    UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    public static void main(String[] args) {
	setLookAndFeel();

    }

    public void doExit() {
	try {
	    // A failure to stop the services is only logged, so System.exit(0) still runs.
	    smSysInitLin.stopServicosSMSys();
	} catch (Exception ex) {
	    LOGGER.error("Erro ao chamar SMSysInit.stopServicosSMSys()", ex);
	}
	System.exit(0);
    }

    public static void centerDialog(Window frame) {
	Dimension dialogSize = frame.getSize();
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	// Integer halves centre the window. For example, a 1920x1080 screen and a 405x283 window give
	// (960-202, 540-141) = (758, 399).
	frame.setLocation(screenSize.width / 2 - dialogSize.width / 2, screenSize.height / 2 - dialogSize.height / 2);
    }

    private class ExitListener implements ActionListener {

	public void actionPerformed(ActionEvent evt) {
	    doExit();
	}
    }

    private class SobreListener implements ActionListener {

	public void actionPerformed(ActionEvent evt) {
	    SobreBox box = new SobreBox();
	    centerDialog(box);
	    box.setVisible(true);
	}
    }

    private class ItemAbrirListener implements ActionListener {

	public void actionPerformed(ActionEvent evt) {

	    Desktop d = Desktop.getDesktop();

	    // When the desktop cannot browse, the click does nothing.
	    if (d.isSupported(Desktop.Action.BROWSE)) {

		try {
		    String porta = PropriedadeWebServer.HTTPPORT.toString();
		    // The port comes from the web-server property, so the page opened is the local /sms
		    // path served by this process.
		    d.browse(new URI("http://localhost:" + porta + "/sms"));
		} catch (IOException ex) {
		    LOGGER.error("Falha ao executar o browser! Error: [" + ex.getMessage() + "]");
		} catch (URISyntaxException e) {
		    LOGGER.error("URI a ser aberta no browser mal formada! Error: [" + e.getMessage() + "]");
		}

	    }

	}
    }

    private class BalloonMessageListener implements TrayBalloonListener {

	public void balloonChanged(TrayBalloonEvent evt) {
	    // The mask is a bit set: 1 shown, 2 hidden, 4 clicked, 8 timed out. An event may carry
	    // several bits, and each one logs its own line. For example, a mask of 3 logs both "shown"
	    // and "hidden".
	    if ((evt.getMask() & 1) != 0)
		LOGGER.debug("Balloon shown");
	    if ((evt.getMask() & 2) != 0)
		LOGGER.debug("Balloon hidden");
	    if ((evt.getMask() & 8) != 0)
		LOGGER.debug("Balloon time out");
	    if ((evt.getMask() & 4) != 0)
		LOGGER.debug("Balloon clicked by user");
	}
    }

    private class AbrirListener implements ActionListener {
	public AbrirListener(boolean fromMenu) {
	}

	public void actionPerformed(ActionEvent evt) {
	}
    }

    public class TestMouseListener extends MouseAdapter {

	public void mousePressed(MouseEvent evt) {
	    // The event is logged only when button 1 is held and this is the second click. A single
	    // click or a right double-click is ignored.
	    if (((evt.getModifiers() & InputEvent.BUTTON1_MASK) != 0) && (evt.getClickCount() == 2))
		LOGGER.debug("[Tray icon double clicked].");
	}
    }

}
