/*
 * Shows a fixed-size, non-resizable about window with a background image, the product version, a
 * support e-mail label and a button styled as a link that opens the vendor site in the default
 * browser. The constructor titles the frame and builds everything in initComponents, which places
 * each component by absolute coordinates on a layered pane and centres the frame on the screen.
 * Clicking the button goes through openBrowser to abrirUrl, which posts a message on the splash
 * panel before handing the address to the shared URL opener.
 */
package br.com.fenrania.powerview.tray.linux;

import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.common.SistemaNativo;
import br.com.fenrania.powerview.tray.PainelSplash;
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

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingConstants;

/**
 * Janela para informacoes sobre SMS Power View.
 */
class SobreBox extends JFrame {
	
	private static final long serialVersionUID = 1L;
    private JLabel figurabg;
    private JLayeredPane layer;
    private JLabel versao;
    private JLabel email;
    private JButton site;

    public SobreBox() {
        super("SMS Power View " + Constantes.getPVVersao());
        initComponents();
    }

    /**
     * Abre o site da SMS no browser.
     */
    private void openBrowser() {
        abrirUrl("http://www.fabricante.example/");
    }

    /**
     * Abre a pag.
     * @param url
     */
    private void abrirUrl(String url) {
        // The splash panel singleton shows a status message first, then the shared opener gets the
        // URL with the native-system Mac flag.
        PainelSplash.getInstance().setMensagem("Abrindo site da SMS...");
        Util.abrirURL(url, SistemaNativo.getInstancia().isMac());
    }

    private void initComponents() {
        // The window icon path is built from the working directory; the background image below
        // uses a relative path, which also resolves against it.
        setIconImage(
        		Toolkit.getDefaultToolkit().getImage(
        				System.getProperty("user.dir") + File.separator + "images" +
        				File.separator + "iconeSMS.gif"));
        
        // A layered pane has no layout manager, so every child below needs explicit bounds or it
        // would not appear.
        layer = new JLayeredPane();
        // Closing disposes only this window; the rest of the application keeps running.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setResizable(false);

        email = new JLabel("E-mail: suporte@fabricante.example", 
        		SwingConstants.CENTER);
        // Font style 0 is plain and 1, used below, is bold.
        email.setFont(new Font("Tahoma", 0, 10));
        // Each row spans the full 400-pixel width with centred text, stacked at y 190, 210 and
        // 230.
        email.setBounds(0, 190, 400, 20);

        layer.add(email, JLayeredPane.DEFAULT_LAYER);

        getContentPane().add(layer, BorderLayout.CENTER);

        versao = new JLabel("Versão " + Constantes.getPVVersao(), SwingConstants.CENTER);
        versao.setFont(new Font("Tahoma", 1, 11));
        versao.setBounds(0, 210, 400, 20);
        layer.add(versao, JLayeredPane.DEFAULT_LAYER);

        site = new JButton("<html><center><u>http://www.fabricante.example/</u>");
        // Border, fill and focus painting are removed, and the text is blue and underlined with a
        // hand cursor, so the button reads as a hyperlink.
        site.setBorder(BorderFactory.createEmptyBorder());
        site.setBorderPainted(false);
        site.setContentAreaFilled(false);
        site.setOpaque(false);
        site.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        site.setFont(new Font("Tahoma", 1, 10));
        site.setForeground(Color.BLUE);
        site.setFocusPainted(false);
        site.setBounds(0, 230, 400, 16);
        site.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                openBrowser();
            }
        });

        layer.add(site, JLayeredPane.DEFAULT_LAYER);

        figurabg = new JLabel();
        figurabg.setIcon(new ImageIcon("images" + File.separator + "bgSobre2.png"));
        figurabg.setBounds(0, 0, 400, 290);

        // Added last in the same layer, the background gets the highest index, so it is painted
        // beneath the labels and button added before it.
        layer.add(figurabg, JLayeredPane.DEFAULT_LAYER);

        getContentPane().add(layer, BorderLayout.CENTER);

        // This centres a 405x283 frame: on a 1920x1080 screen, x = (1920-405)/2 = 757 and y =
        // (1080-283)/2 = 398.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.setBounds((screenSize.width - 405) / 2, 
				(screenSize.height - 283) / 2, 405, 283);
    }
}
