/*
 * Shows one message at a time in a small, centred Swing window that stays on top, with an OK
 * button below the text. Each constructor sets the look and feel, then sizes and places the frame,
 * then builds the label and button; the window starts hidden. Only setMensagem makes it visible.
 * Pressing OK, or any key while the button has focus, either hides the window or ends the JVM,
 * depending on closeApplicationOnOkButton. Closing it from the title bar only hides it.
 */
package br.com.fenrania.powerview.mensagens;

import br.com.fenrania.powerview.common.Constantes;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

public class Mensagem extends JFrame {

	private static final Logger LOGGER = Logger.getLogger(Mensagem.class);

	private static final long serialVersionUID = 1L;

	private JButton btnMensagem;

	private JLabel mensagem;

	// Flag para definir se deve fechar a aplicação na execução do botao OK
	private boolean closeApplicationOnOkButton;

	public Mensagem() {
		setLookAndFeel();
		configuraFrame();
		initComponents();
	}

	/**
	 * The flag is read only when OK is pressed, so its setter can still change it after
	 * construction.
	 */
	public Mensagem(boolean closeApplicationOnOkButton) {
		setCloseApplicationOnOkButton(closeApplicationOnOkButton);
		setLookAndFeel();
		configuraFrame();
		initComponents();
	}

	/**
	 * UIManager holds this setting for the whole application, not only for this frame. If the call
	 * fails, the error is logged and the current look and feel stays.
	 */
	public static void setLookAndFeel() {
		try {
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (Exception ex) {
			LOGGER.error("Erro: [" + ex.getMessage() + "]", ex);
		}
	}

	private void configuraFrame() {
		this.setTitle("SMS Power View");

		this.setLayout(null);

		ImageIcon imagem = new ImageIcon(System.getProperty("user.dir") + File.separator + Constantes.RESOURCES + "images/iconeSMS.png");
		this.setIconImage(imagem.getImage());

		// The title-bar close does nothing by itself; the windowClosing listener added in
		// initComponents hides the frame instead of disposing it.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		defineLocal();

		this.setFocusable(true);
		this.setAlwaysOnTop(true);

		this.setLocationByPlatform(true);
	}

	private void defineLocal() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres a fixed 447x150 window. For example, on a 1920x1080 screen x = (1920-447)/2 =
		// 736 and y = (1080-150)/2 = 465.
		this.setBounds((screenSize.width - 447) / 2, (screenSize.height - 150) / 2, 447, 150);
	}

	private void initComponents() {
		JPanel painel = new JPanel();
		mensagem = new JLabel();
		btnMensagem = new JButton();

		painel.setLayout(null);
		// The panel copies the frame size set earlier by defineLocal. With a null layout, every
		// child must be placed with setBounds.
		painel.setSize(this.getSize());
		painel.setLocation(0, 0);

		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				exitForm(evt);
			}
		});

		painel.add(mensagem);
		painel.add(btnMensagem);

		mensagem.setFont(new Font("Dialog", 0, 12));
		mensagem.setHorizontalAlignment(SwingConstants.CENTER);
		// This text is replaced by setMensagem before the window is ever shown.
		mensagem.setText("1");
		mensagem.setBounds(0, 20, 420, 60);
		mensagem.setAutoscrolls(true);
		mensagem.setHorizontalTextPosition(SwingConstants.CENTER);

		btnMensagem.setFont(new Font("Dialog", 0, 12));
		btnMensagem.setText("OK");
		btnMensagem.setBounds(180, 80, 70, 30);
		btnMensagem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				jButton1ActionPerformed();
			}
		});
		// Any key, not only Enter or Space, counts as pressing OK while the button has focus.
		btnMensagem.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				jButton1ActionPerformed();
			}
		});

		this.setContentPane(painel);

		defineLocal();

		this.setVisible(false);
	}

	private void jButton1ActionPerformed() {
		if (isCloseApplicationOnOkButton()) {
			// Exits with status 1 rather than 0.
			System.exit(1);
		} else {
			this.setVisible(false);
		}
	}

	private void exitForm(WindowEvent evt) {
		evt.toString();
		this.setVisible(false);
	}

	public void fechaJanela() {
		this.setVisible(false);
	}

	public void setMensagem(String texto) {
		// Define o texto em HTML centralizado
		String formattedText = String.format("<html>" + "<body style=\"text-align: center;  text-justify: inter-word;\">" + "%s</body></html>", texto);
		mensagem.setText(formattedText);

		this.repaint();
		this.validate();

		// Mostra
		this.setVisible(true);
		// Brings the frame to the front even when it was already visible.
		this.toFront();
	}

	public boolean isCloseApplicationOnOkButton() {
		return closeApplicationOnOkButton;
	}

	public void setCloseApplicationOnOkButton(boolean closeApplicationOnOkButton) {
		this.closeApplicationOnOkButton = closeApplicationOnOkButton;
	}
}
