/*
 * Builds the fixed-size "about" window: labels and link buttons are placed at absolute pixel
 * positions over a background image. Each link opens its address through abrirUrl, which first
 * writes a status text to the shared PainelSplash instance and then hands the address to
 * Util.abrirURL. The terms, privacy and contact links all use one host name, read once while the
 * window is built. The report link asks the persisted settings for the local server port each time
 * it is clicked.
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
import javax.swing.SwingConstants;

class AboutFrame extends JFrame 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Each component field is assigned and placed exactly once, inside initComponents, and nowhere
	 * else reads it.
	 */
	private JLabel figurabg;
	private JLayeredPane layer;
	private JLabel versao;
	private JLabel separatorLabel;
	private JLabel email;
	private JLabel direitosReservados;
	private JButton site;
	private JButton faleConosco;
	private JButton relatorioSimplificado;
	private LinkPopup termo;
	private LinkPopup politica;

	public AboutFrame() 
	{
		// Both the title and the version label call Constantes.getPVVersao while the window is
		// being built, so they show the version current at that moment.
		super( "Fabricante Power View " + Constantes.getPVVersao() );
		initComponents();
	}

	private void openBrowser() 
	{
		// This address is fixed and does not use the host name that the other links build on.
		abrirUrl("https://www.fabricante.example/");
	}

	/**
	 * Sets the splash status text before opening the address, whether or not the splash is
	 * showing. It passes whether the native layer reports a Mac, so Util.abrirURL can choose how
	 * to launch the browser.
	 */
	private void abrirUrl(String url)
	{
		PainelSplash.getInstance().setMensagem("Abrindo site da Fabricante...");
		Util.abrirURL(url, SistemaNativo.getInstancia().isMac());
	}

	private void initComponents() 
	{
		// The environment variable wins, and the system property is read only when the variable is
		// absent. The anonymous listeners below capture this value, so every link uses the host
		// name found when the window was built.
		String U = Optional.ofNullable(System.getenv("HOSTNAME_ALERTA24H"))
			     .orElse(System.getProperty("HOSTNAME_ALERTA24H"));
		
		// The path is built from user.dir, so the icon is found only if the JVM started in the
		// directory that holds the resources folder.
		setIconImage( Toolkit.getDefaultToolkit()
				 .getImage( System.getProperty("user.dir") + File.separator + Constantes.RESOURCES + File.separator +
						    "images" + File.separator + "iconeSMS.png" ) );
		
		// JLayeredPane has no layout manager by default, so every child needs the explicit
		// setBounds call it gets below.
		layer = new JLayeredPane();
		// Closing disposes only this window and leaves the rest of the application running.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setResizable(false);
		
		termo = new LinkPopup("<html><center><u>Termos de Uso</u>", "https://" + U + "/termos-de-uso");
		termo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		termo.setBounds( 28, 100, 200, 18 );
		layer.add( termo, JLayeredPane.DEFAULT_LAYER );

		separatorLabel = new JLabel("e", SwingConstants.CENTER);
		separatorLabel.setFont(new Font("Tahoma", 0, 10));
		separatorLabel.setBounds( 80, 102, 200, 18 );
		layer.add( separatorLabel, JLayeredPane.DEFAULT_LAYER );

		politica = new LinkPopup("<html><center><u>Política de Privacidade</u>", "https://" + U +"/politica-de-privacidade");
		politica.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		politica.setBounds( 80, 100, 350, 18 );
		layer.add( politica, JLayeredPane.DEFAULT_LAYER );

		email = new JLabel("E-mail: suportetecnico@fornecedor.example", SwingConstants.CENTER);
		email.setFont(new Font("Tahoma", 0, 10));
		email.setBounds( 0, 120, 400, 20 );
		layer.add( email, JLayeredPane.DEFAULT_LAYER );

		getContentPane().add( layer, BorderLayout.CENTER );

		// Also shows the running JVM version from the java.version property, next to the
		// application version.
		versao = new JLabel("Versão " + Constantes.getPVVersao() + "   /   JVM " + System.getProperty("java.version"), SwingConstants.CENTER);
		versao.setFont(new Font("Tahoma", Font.BOLD, 11));
		versao.setBounds( 0, 140, 400, 20 );
		layer.add( versao, JLayeredPane.DEFAULT_LAYER );

		site = new JButton("<html><center><u>https://www.fabricante.example</u>");
		site.setBorder( BorderFactory.createEmptyBorder() );
		site.setBorderPainted(false);
		site.setContentAreaFilled(false);
		site.setOpaque( false );
		site.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		site.setFont(new Font("Tahoma", Font.BOLD, 10));
		site.setForeground(Color.BLUE);
		site.setFocusPainted(false);
		site.setBounds( 0, 160, 400, 16 );

		site.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				openBrowser();
			}
		});

		layer.add( site, JLayeredPane.DEFAULT_LAYER );

		faleConosco = new JButton("<html><center><u>Fale Conosco</u>");
		faleConosco.setBorder( BorderFactory.createEmptyBorder() );
		faleConosco.setBorderPainted(false);
		faleConosco.setContentAreaFilled(false);
		faleConosco.setOpaque(false);
		faleConosco.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		faleConosco.setFont(new Font("Tahoma", Font.BOLD, 10));
		faleConosco.setForeground(Color.BLUE);
		faleConosco.setFocusPainted(false);
		faleConosco.setBounds(0, 180, 400, 16);
		faleConosco.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				abrirUrl("https://" + U +"/fale-conosco");
			}
		});
		
		layer.add(faleConosco, JLayeredPane.DEFAULT_LAYER);
		
		relatorioSimplificado = new JButton("<html><center><u>Relatório</u>");
		relatorioSimplificado.setBorder(BorderFactory.createEmptyBorder());
		relatorioSimplificado.setBorderPainted(false);
		relatorioSimplificado.setContentAreaFilled(false);
		relatorioSimplificado.setOpaque(false);
		relatorioSimplificado.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		relatorioSimplificado.setFont(new Font("Tahoma", Font.BOLD, 10));
		relatorioSimplificado.setForeground(Color.BLUE);
		relatorioSimplificado.setFocusPainted(false);
		relatorioSimplificado.setBounds( 0, 200, 400, 16 );
		relatorioSimplificado.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				Configuracoes configuracoes = SPersistencia.getInstancia().getConfiguracoes();
				abrirUrl("http://localhost:" + configuracoes.getPortaTomcat() + "/sms/exportReportPVD");
			}
		});
		layer.add(relatorioSimplificado, JLayeredPane.DEFAULT_LAYER);
		
		// The year comes from the system clock when the window is built, not when it is shown.
		direitosReservados = new JLabel("® Fabricante Todos os direitos reservados. " + Calendar.getInstance().get(Calendar.YEAR) + ".");
		direitosReservados.setFont(new Font("Tahoma", 0, 10));
		direitosReservados.setBounds( 110, 220, 400, 20 );
		layer.add( direitosReservados, JLayeredPane.DEFAULT_LAYER );

		figurabg = new JLabel();
		figurabg.setIcon( new ImageIcon( System.getProperty("user.dir") + File.separator + Constantes.RESOURCES + File.separator +
										 "images" + File.separator + "bgSobre3.png" ) );
		// Added last with the default position, which puts it at the back of DEFAULT_LAYER, so
		// every earlier label and button paints over it. The y of -30 shifts the image 30 px up.
		figurabg.setBounds( 0, -30, 400, 340 );
		layer.add( figurabg, JLayeredPane.DEFAULT_LAYER );

		getContentPane().add( layer, BorderLayout.CENTER );

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		
		// Centres the 410×280 window. On a 1920×1080 screen x is (1920-410)/2 = 755 and y is
		// (1080-300)/2 = 390.
		setBounds( (screenSize.width-410)/2, (screenSize.height-300)/2, 410, 280 );
	}
}
