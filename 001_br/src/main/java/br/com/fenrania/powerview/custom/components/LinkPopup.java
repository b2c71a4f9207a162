/*
 * Shows a button styled as a hyperlink inside a transparent panel. Clicking it puts a message on
 * the splash panel and then hands the URL to Util.abrirURL, along with whether the native system
 * reports Mac. A popup menu on the button has one item that copies the same URL to the system
 * clipboard. main builds a demo window on the event-dispatch thread.
 */
package br.com.fenrania.powerview.custom.components;

import br.com.fenrania.powerview.common.SistemaNativo;
import br.com.fenrania.powerview.tray.PainelSplash;
import br.com.fenrania.powerview.util.Util;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Componente Swing para exibir um botão do tipo "link" com menu de contexto.
 */
public class LinkPopup extends JPanel {

	private static final long serialVersionUID = 1L;

	private JButton link;

	public LinkPopup(final String text, final String url) {
		link = new JButton(text);
		// Removing the border and fill and making the button non-opaque leaves only the blue bold
		// text visible.
		link.setBorder(BorderFactory.createEmptyBorder());
		link.setBorderPainted(false);
		link.setContentAreaFilled(false);
		link.setOpaque(false);
		link.setFont(new Font("Tahoma", Font.BOLD, 10));
		link.setForeground(Color.BLUE);
		link.setFocusPainted(false);
		link.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				PainelSplash.getInstance().setMensagem("Abrindo site da Voltex...");
				Util.abrirURL(url, SistemaNativo.getInstancia().isMac());
			}
		});
		add(link);
		// A non-opaque panel lets the parent's background show around the link.
		setOpaque(false);

		// menu
		JPopupMenu menu = new JPopupMenu();
		JMenuItem menuItem = new JMenuItem("Copiar link");
		menuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				StringSelection stringSelection = new StringSelection(url);
				Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
				// A null owner means nothing is notified when other content later replaces this
				// selection.
				clipboard.setContents(stringSelection, null);

			}
		});
		menu.add(menuItem);
		// The menu is attached to the button, not the panel, so the popup trigger works only over
		// the link text.
		link.setComponentPopupMenu(menu);
	}

	/**
	 * Create the GUI and show it. For thread safety, this method should be
	 * invoked from the event-dispatching thread.
	 */
	private static void createAndShowGUI() {
		// Create and set up the window.
		JFrame frame = new JFrame("LinkPopup");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Create and set up the content pane.
		LinkPopup popup = new LinkPopup("<html><center><u>Google</u>", "http://www.google.com.br");
		// The cursor is set on the panel, and the button inherits it because it has no cursor of
		// its own.
		popup.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		frame.add(popup);

		// Display the window.
		frame.setLocationByPlatform(true);
		frame.pack();
		frame.setVisible(true);
	}

	public static void main(String[] args) {
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI();
			}
		});
	}
}
