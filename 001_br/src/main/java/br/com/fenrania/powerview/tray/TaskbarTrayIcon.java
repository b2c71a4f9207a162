package br.com.fenrania.powerview.tray;

import java.awt.Image;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

/**
 * Used when the system has no tray: a window kept minimized on the taskbar. A click in it opens the
 * menu, it shows the last message, and closing it exits the program.
 */
public class TaskbarTrayIcon extends JFrame {

	private static final long serialVersionUID = 1L;

	private final JLabel mensagem = new JLabel(" ", SwingConstants.CENTER);

	public TaskbarTrayIcon(Image image, final ActionListener sairListener) {
		super("SMS Power View");
		setIconImage(image);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				sairListener.actionPerformed(new ActionEvent(TaskbarTrayIcon.this, ActionEvent.ACTION_PERFORMED, "sair"));
			}
		});
		getContentPane().add(mensagem);
		setSize(320, 90);
		setLocationRelativeTo(null);
	}

	public void setJPopupMenu(final JPopupMenu popup) {
		getContentPane().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}

	public void displayMessage(String caption, String text, TrayIcon.MessageType level) {
		mensagem.setText(text);
		setTitle(caption + " - " + text);
	}
}
