/*
 * Builds the about window: a fixed-size, non-resizable frame whose labels and hyperlink-style
 * buttons sit at absolute coordinates on a JLayeredPane over a background image. The help-desk
 * host is read once during construction, from the HOSTNAME_ALERTA24H environment variable or else
 * the system property of the same name, and it forms the terms, privacy and contact links. The
 * site, contact and report buttons call abrirUrl, which posts a status message on the splash panel
 * before passing the address to the shared URL opener. Closing the window disposes it, so each
 * "Sobre" menu click builds a new instance.
 */
package br.com.fenrania.powerview.tray;

import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.common.SistemaNativo;
import br.com.fenrania.powerview.custom.components.LinkPopup;
import br.com.fenrania.powerview.persistencia.Configuracoes;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.util.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Calendar;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

class SobreBox extends JFrame {

	private static final long serialVersionUID = 1L;

	private JLabel figurabg;
	private JLayeredPane layer;
	private JLabel versao;
	private JLabel e;
	private JLabel email;
	private JLabel direitosReservados;
	private JButton site;
	private JButton faleConosco;
	private JButton relatorioSimplificado;
	private LinkPopup termo;
	private LinkPopup politica;

	public SobreBox() {
		// The title carries the application version from Constantes. initComponents builds the
		// whole layout, and the caller then makes the frame visible.
		super("SMS Power View " + Constantes.getPVVersao());
		initComponents();
	}

	private void openBrowser() {
		abrirUrl("https://www.fabricante.example/");
	}

	/**
	 * Used by the site, contact and report buttons. The Mac flag from SistemaNativo is passed
	 * unchanged to Util.abrirURL.
	 */
	private void abrirUrl(String url) {
		PainelSplash.getInstance().setMensagem("Abrindo site da SMS...");
		Util.abrirURL(url, SistemaNativo.getInstancia().isMac());
	}

	private void initComponents() {
		// The environment variable wins. The system property is read only when the variable is
		// unset, and the result is also captured by the contact button's listener below.
		String HOSTNAME_ALERTA24H = Optional.ofNullable(System.getenv("HOSTNAME_ALERTA24H")).orElse(System.getProperty("HOSTNAME_ALERTA24H"));
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				System.getProperty("user.dir") + File.separator + Constantes.RESOURCES + File.separator + "images" + File.separator + "iconeSMS.png"));
		// JLayeredPane has no layout manager, so each child below needs an explicit setBounds call
		// to appear.
		layer = new JLayeredPane();
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);

		termo = new LinkPopup("<html><center><u>Termos de Uso</u>",
		        "https://" + HOSTNAME_ALERTA24H + "/termos-de-uso");
		termo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		termo.setBounds(28, 100, 200, 18);
		layer.add(termo, JLayeredPane.DEFAULT_LAYER);

		e = new JLabel("e", JLabel.CENTER);
		e.setFont(new Font("Tahoma", Font.PLAIN, 10));
		e.setBounds(80, 102, 200, 18);
		layer.add(e, JLayeredPane.DEFAULT_LAYER);

		politica = new LinkPopup("<html><center><u>Política de Privacidade</u>",
		        "https://" + HOSTNAME_ALERTA24H + "/politica-de-privacidade");
		politica.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		politica.setBounds(80, 100, 350, 18);
		layer.add(politica, JLayeredPane.DEFAULT_LAYER);

		email = new JLabel("E-mail: suporte@fabricante.example", JLabel.CENTER);
		email.setFont(new Font("Tahoma", Font.PLAIN, 10));
		email.setBounds(0, 120, 400, 20);
		layer.add(email, JLayeredPane.DEFAULT_LAYER);

        getContentPane().add(layer, BorderLayout.CENTER);
        
		// Shows the application version next to the running JVM's java.version property.
		versao = new JLabel("Versão " + Constantes.getPVVersao() + "   /   JVM " + System.getProperty("java.version"), JLabel.CENTER);
		versao.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
		versao.setBounds(0, 140, 400, 20);
		layer.add(versao, JLayeredPane.DEFAULT_LAYER);
		
		// Configura o site
		site = new JButton("<html><center><u>https://www.fabricante.example</u>");
		// These calls remove the border, fill, opacity and focus ring, and set bold blue text and
		// a hand cursor, so the button draws like a hyperlink. The same steps repeat for the other
		// two buttons.
		site.setBorder(BorderFactory.createEmptyBorder());
		site.setBorderPainted(false);
		site.setContentAreaFilled(false);
		site.setOpaque(false);
		site.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		site.setFont(new Font("Tahoma", Font.BOLD, 10));
		site.setForeground(Color.BLUE);
		site.setFocusPainted(false);
		site.setBounds(0, 160, 400, 16);
		site.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openBrowser();
			}
		});
        layer.add(site, JLayeredPane.DEFAULT_LAYER);
		
		// Configura botão de "fale conosco"
		faleConosco = new JButton("<html><center><u>Fale Conosco</u>");
		faleConosco.setBorder(BorderFactory.createEmptyBorder());
		faleConosco.setBorderPainted(false);
		faleConosco.setContentAreaFilled(false);
		faleConosco.setOpaque(false);
		faleConosco.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		faleConosco.setFont(new Font("Tahoma", Font.BOLD, 10));
		faleConosco.setForeground(Color.BLUE);
		faleConosco.setFocusPainted(false);
		faleConosco.setBounds(0, 180, 400, 16);
		faleConosco.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				abrirUrl("https://" + HOSTNAME_ALERTA24H + "/fale-conosco");
			}
		});
        layer.add(faleConosco, JLayeredPane.DEFAULT_LAYER);

		// Configura o botão de "relatório"
		relatorioSimplificado = new JButton("<html><center><u>Relatório</u>");
		relatorioSimplificado.setBorder(BorderFactory.createEmptyBorder());
		relatorioSimplificado.setBorderPainted(false);
		relatorioSimplificado.setContentAreaFilled(false);
		relatorioSimplificado.setOpaque(false);
		relatorioSimplificado.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		relatorioSimplificado.setFont(new Font("Tahoma", Font.BOLD, 10));
		relatorioSimplificado.setForeground(Color.BLUE);
		relatorioSimplificado.setFocusPainted(false);
		relatorioSimplificado.setBounds(0, 200, 400, 16);
		relatorioSimplificado.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The configuration is fetched when the button is clicked, so the port is the
				// value persisted at that moment, not the one when the window was built.
				Configuracoes configs = SPersistencia.getInstancia().getConfiguracoes();
				abrirUrl("http://localhost:" + configs.getPortaTomcat() + "/sms/exportReportPVD");
			}
		});
        layer.add(relatorioSimplificado, JLayeredPane.DEFAULT_LAYER);
        
		// The year comes from the system clock when the window is constructed.
		direitosReservados = new JLabel("® SMS Todos os direitos reservados. " + Calendar.getInstance().get(Calendar.YEAR) + ".");
		direitosReservados.setFont(new Font("Tahoma", Font.PLAIN, 10));
		direitosReservados.setBounds(110, 220, 400, 20);
		layer.add(direitosReservados, JLayeredPane.DEFAULT_LAYER);
		
		figurabg = new JLabel();
		figurabg.setIcon(
				new ImageIcon(System.getProperty("user.dir") + File.separator + Constantes.RESOURCES + File.separator + "images" + File.separator + "bgSobre3.png"));
		figurabg.setBounds(0, -30, 400, 340);
        // Added last to the same DEFAULT_LAYER. Within a layer, later additions get a higher
        // position index and are painted beneath earlier ones, so the background sits behind every
        // label and button.
        layer.add(figurabg, JLayeredPane.DEFAULT_LAYER);

        getContentPane().add(layer, BorderLayout.CENTER);
        
		// Centers using 410x300 against the screen size. For example, a 1920x1080 screen gives x =
		// (1920-410)/2 = 755 and y = (1080-300)/2 = 390. The frame itself is then 410x280.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int x = (screenSize.width - 410) / 2;
		int y = (screenSize.height - 300) / 2;
		setBounds(x, y, 410, 280);
	}
}
