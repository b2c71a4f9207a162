package br.com.fenrania.powerview.tray;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.log4j.Logger;

/**
 *
 * Classe sobrecarregada da Classe TrayIcon utilizada para construir 
 * um novo TrayIcon que ira implementar a utilização da JPopupMenu.
 *
 */
public class SystemTrayIcon extends TrayIcon {

    private final static Logger LOGGER = Logger.getLogger(SystemTrayIcon.class);
    /**
     * JPopupMenu que será adicionado ao TrayIcon.
     */
    private JPopupMenu menuPopup;
    /**
     * Dialog do MenuPopup.
     */
    private static JDialog dialogo = new JDialog((Frame) null);
    /**
     * PopupMenuListener.
     */
    private static PopupMenuListener popupListener;

    static {
        // An undecorated, always-on-top owner lets the Swing popup show over other windows outside
        // any application frame.
        dialogo.setUndecorated(true);
        dialogo.setAlwaysOnTop(true);
        popupListener = new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                // The helper dialog is hidden whenever the menu closes or is cancelled, so it is
                // not left on screen.
                dialogo.setVisible(false);
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
                dialogo.setVisible(false);
            }
        };
    }

    /**
     * Metodo resposavel pela construção do objeto de TrayIcon sobrecarregado
     * com a JPopupMenu que sera adicionado na System Tray.
     *
     * @param image imagem do ícone
     */
    public SystemTrayIcon(Image image) {
        super(image);
        addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(final MouseEvent e) {
                // The menu opens on mouse release for any button.
                exibeMenuMouse(e);
            }
        });
    }

    /**
     * Metodo que ajustara as coordenadas de onde o menu PopUp sera exibido.
     *
     * @param event evento do mouse
     */
    protected void exibeMenuMouse(MouseEvent event) {
        // With no menu set, clicks are ignored.
        if (menuPopup != null) {
            Point coords = event.getLocationOnScreen();

            int x = (int) coords.getX();
            int y = (int) coords.getY();

            exibeMenuEm(x, y);
        }
    }

    /**
     * Metodo responsavel pela exibição da JPopupMenu na System Tray.
     *
     * @param x coordenada x na tela
     * @param y coordenada y na tela
     */
    protected void exibeMenuEm(int x, int y) {
        // The dialog is shown at the click point first, because the popup needs a showing parent
        // to get a screen position.
        dialogo.setLocation(x, y);
        dialogo.setVisible(true);
        menuPopup.show(dialogo.getContentPane(), 0, 0);

        // Ajusta a posição do menu conforme onde ele foi exibido
        Dimension size = menuPopup.getPreferredSize();
        // Where the toolkit actually placed the menu shows which edge it was pushed from. For
        // example, a click at y=1060 with a menu placed higher means a bottom taskbar, so the menu
        // is moved to y minus its height.
        Point ori = menuPopup.getLocationOnScreen();

        int tx = x;//Ponto x final
        int ty = y;//Ponto y final

        //Indica a altura da barra de tarefas
        if (ori.getY() > y) {//Barra em cima
            ty = y + size.height;
        }
        if (ori.getY() < y) {//Barra em baixo
            ty = y - size.height;
        }
        //Indica a largura da barra de tarefas
        if (ori.getX() > x) {//Barra a esquerda
            tx = x + size.width;
        }
        if (ori.getX() < x) {//Barra a direita
            tx = x - size.width;
        }
        // The menu is moved only when a shift was worked out, which avoids an extra move.
        if (tx != x || ty != y) {
            menuPopup.setLocation(tx, ty);
        }

        dialogo.toFront();
    }

    /**
     * Metodo para obtenção da JPopupMenu adicionado no TrayIcon.
     *
     * @return menu atual
     */
    public JPopupMenu getJPopupMenu() {
        return menuPopup;
    }

    /**
     * Metodo que é utilizado para ajustar a JPopupMenu no TrayIcon.
     *
     * @param menu novo menu
     */
    public void setJPopupMenu(JPopupMenu menu) {
        // The listener is removed from the old menu so closing it no longer hides the shared
        // dialog.
        if (menuPopup != null) {
            menuPopup.removePopupMenuListener(popupListener);
        }
        menuPopup = menu;

        // A null menu throws NullPointerException here, after the field has already been set to
        // null.
        menu.addPopupMenuListener(popupListener);
    }

    /**
     * Retorna uma cópia do tamanho do ícone.
     */
    @Override
    public Dimension getSize() {
        // Returns a new Dimension, so callers cannot change the size held by the superclass.
        return new Dimension(super.getSize());
    }

    /**
     * Metodo main que inicia a construção do TrayIcon.
     *
     * @param args argumentos de linha de comando
     * @throws java.lang.Exception
     */
    public static void main(String[] args) throws Exception {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                criaTrayIcon();
            }
        });
    }

    /**
     * Construção e adição do TrayIcon no System Tray.
     */
    private static void criaTrayIcon() {
        SystemTrayIcon trayIcon = new SystemTrayIcon(criaIcone());
        trayIcon.setJPopupMenu(createJPopupMenu());
        trayIcon.setImageAutoSize(true);

        try {
            // Throws UnsupportedOperationException when the platform has no system tray; only
            // AWTException is caught.
            SystemTray.getSystemTray().add(trayIcon);
        } catch (AWTException e) {
            LOGGER.error("Erro: " + e.getMessage(), e);
        }

        trayIcon.displayMessage("SMS Power View", "Software de Gerenciamento de Nobreak", TrayIcon.MessageType.INFO);
    }

    /**
     * Construção no Icone para o TrayIcon.
     *
     * @return imagem do ícone
     */
    static Image criaIcone() {
        BufferedImage bi = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = (Graphics2D) bi.getGraphics();
        g.setColor(Color.RED);
        g.fill(new Ellipse2D.Float(0, 0, bi.getWidth(), bi.getHeight()));
        g.dispose();
        return bi;
    }

    /**
     * Construção da JPopupMenu.
     *
     * @return menu criado
     */
    static JPopupMenu createJPopupMenu() {
        //Create the popup menu.
        JPopupMenu popup = new JPopupMenu();
        popup.add(new JMenuItem("Item 1"));
        popup.add(new JMenuItem("Item 2"));

        JMenu submenu = new JMenu("Submenu");
        submenu.add(new JMenuItem("item 1"));
        submenu.add(new JMenuItem("item 2"));
        submenu.add(new JMenuItem("item 3"));
        popup.add(submenu);
        JMenuItem exitItem = new JMenuItem("Exit");
        exitItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        popup.add(exitItem);
        return popup;
    }

    /**
     * Construção da PopupMenu AWT.
     *
     * @return menu criado
     */
    static PopupMenu createPopupMenu() {
        PopupMenu popup = new PopupMenu();
        popup.add(new MenuItem("Item 1"));
        popup.add(new MenuItem("Item 2"));
        Menu submenu = new Menu("Submenu");
        submenu.add(new MenuItem("item 1"));
        submenu.add(new MenuItem("item 2"));
        submenu.add(new MenuItem("item 3"));
        popup.add(submenu);
        MenuItem exitItem = new MenuItem("Exit");
        exitItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        popup.add(exitItem);
        return popup;
    }
}
