/*
 * Shows a fixed-size "Analisando..." window with two message labels, an animated image and a
 * background image, all loaded from the images folder under Constantes.RESOURCES in the working
 * directory. The constructor sets the look and feel first, then builds and lays out the components
 * with absolute bounds, then centers the window on screen. initComponents makes the window visible
 * itself, so it appears during construction. Closing from the title bar is ignored, so the window
 * goes away only when code hides it, as ThreadEspera does with setVisible(false).
 */
package br.com.fenrania.powerview.testecomm.novo;

import br.com.fenrania.powerview.common.Constantes;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class TelaTeste extends JFrame {
	private static final long serialVersionUID = 1711425367259858175L;

	private JLabel jlComp, jlFundo, jlMens1, jlMens2, jlTitulo;
	private JPanel jpTeste;

	public TelaTeste() {
		super("Teste de Comunicação");
		System.out.println("TelaTeste.TelaTeste()");

		// Clicking the close button does nothing; the window must be hidden by code.
		super.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		// Runs before initComponents so the new components take the look and feel that was just
		// set.
		setLookAndFeel();

		this.initComponents();
		this.repaint();

		// Keeps the window above others while the test runs.
		this.setAlwaysOnTop(true);

		// bounding da janela
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// initComponents has already set the size to 500x360, so on a 1920x1080 screen this gives
		// x = (1920 - 500) / 2 = 710 and y = (1080 - 360) / 2 = 360.
		this.setBounds((screenSize.width - this.getWidth()) / 2, (screenSize.height - this.getHeight()) / 2,
				this.getWidth(), this.getHeight());
	}

	private void initComponents() {
		System.out.println("TelaTeste.initComponents()");

		jpTeste = new javax.swing.JPanel();
		jlMens1 = new javax.swing.JLabel();
		jlMens2 = new javax.swing.JLabel();
		jlComp = new javax.swing.JLabel();
		jlTitulo = new javax.swing.JLabel();
		jlFundo = new javax.swing.JLabel();

		// With a null layout every component needs explicit setBounds; resizing the window means
		// adjusting these bounds by hand.
		getContentPane().setLayout(null);

		setResizable(false);
		setSize(500, 360);
		// Resource paths are built from user.dir, so images resolve against the process working
		// directory, not the jar location.
		setIconImage(java.awt.Toolkit.getDefaultToolkit().getImage(
				System.getProperty("user.dir") + File.separator + Constantes.RESOURCES + File.separator + "images"
						+ File.separator + "iconeSMS.png"));

		jpTeste.setLayout(null);

		jlMens1.setFont(new java.awt.Font("Verdana", 0, 11));
		jlMens1.setText("Neste momento está sendo analisada a comunicação com as portas.");
		jpTeste.add(jlMens1);
		jlMens1.setBounds(20, 50, 400, 15);

		jlMens2.setFont(new java.awt.Font("Verdana", 0, 11));
		jlMens2.setText("Esta análise leva aproximadamente 1 (um) minuto. Por favor, aguarde.");
		jpTeste.add(jlMens2);
		jlMens2.setBounds(20, 70, 430, 20);

		jlComp.setIcon(new javax.swing.ImageIcon(System.getProperty("user.dir") + File.separator + Constantes.RESOURCES
				+ File.separator + "images" + File.separator + "computador_animado.gif")); // NOI18N
		jpTeste.add(jlComp);
		jlComp.setBounds(80, 80, 277, 180);

		jlTitulo.setFont(new java.awt.Font("Verdana", 1, 18));
		jlTitulo.setText("Analisando...");
		jpTeste.add(jlTitulo);
		jlTitulo.setBounds(10, 10, 170, 30);

		// The panel is made larger than the window (530 wide against 500) and is clipped by the
		// frame.
		getContentPane().add(jpTeste);
		jpTeste.setBounds(0, 0, 530, 360);

		jlFundo.setIcon(new javax.swing.ImageIcon(System.getProperty("user.dir") + File.separator + Constantes.RESOURCES
				+ File.separator + "images" + File.separator + "fundo2.gif")); // NOI18N
		// Added last, so it is painted beneath the labels and image that were added earlier, since
		// Swing paints lower child indexes on top.
		jpTeste.add(jlFundo);
		// The y of -20 shifts the background image up by 20 pixels.
		jlFundo.setBounds(0, -20, 530, 360);

		// bounding da janela
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.setBounds((screenSize.width - this.getWidth()) / 2, (screenSize.height - this.getHeight()) / 2,
				this.getWidth(), this.getHeight());

		// The window is shown here, so main's later setVisible(true) only repeats it.
		this.setVisible(true);

	}

	/**
	 * Any exception, such as the look-and-feel class not being available, is ignored and the
	 * current look and feel stays.
	 */
	public static void setLookAndFeel() {
		System.out.println("TelaTeste.setLookAndFeel()");
		try {
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (Exception ex) {
		}
	}

	/**
	 * Builds the window on the event dispatch thread through invokeLater.
	 */
	public static void main(String args[]) {
		System.out.println("TelaTeste.main()");
		java.awt.EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				new TelaTeste().setVisible(true);
			}
		});
	}
}
