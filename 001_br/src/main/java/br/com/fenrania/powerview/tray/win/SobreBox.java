/*
 * Shows a fixed-size, always-on-top About window titled with the version. initComponents places
 * labels for the e-mail and the version, a button styled as a link and a background image at
 * absolute positions in a JLayeredPane. Clicking the button shows a splash message and opens the
 * site through the Windows command interpreter.
 */
package br.com.fenrania.powerview.tray.win;

import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.tray.PainelSplash;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

@SuppressWarnings("serial")
class SobreBox extends JFrame {

	private JLabel figurabg;
	private JLayeredPane layer;
	private JLabel versao, email;
	private JButton site;
	
	public SobreBox() {
		super("SMS Power View " + Constantes.getPVVersao());
		initComponents();
	}
	
	private void openBrowser() {
		
		// The splash message is set before the browser is launched, so it shows while the external
		// command starts.
		PainelSplash.getInstance().setMensagem("Abrindo site da SMS...");
		
		try {
			// The URL is opened through the Windows command interpreter's start command, so this
			// only works on Windows. A failure to launch is printed and nothing else happens.
			Runtime.getRuntime().exec("cmd /C start http://www.fabricante.example/");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

    private void initComponents() {
    	
    	// The window icon is resolved from user.dir, while the background below uses a path
    	// relative to the working directory.
    	setIconImage(Toolkit.getDefaultToolkit().getImage(System.getProperty("user.dir") + File.separator + "images" + File.separator + "iconeSMS.gif"));
    	
    	layer = new JLayeredPane();
		
        // DISPOSE_ON_CLOSE closes only this window, so the tray application keeps running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setAlwaysOnTop(true);
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setResizable(false);
        
        email = new JLabel("E-mail: suporte@fabricante.example", JLabel.CENTER);
        email.setFont(new Font("Tahoma", Font.PLAIN, 11));
        // JLayeredPane has no layout manager, so each component needs explicit bounds. All of them
        // span the 400-pixel width and are centred text.
        email.setBounds(0, 190, 400, 20);
        layer.add(email, JLayeredPane.DEFAULT_LAYER);
        
        
        getContentPane().add(layer, "Center");
        
        versao = new JLabel("Vers\u00e3o: " + Constantes.getPVVersao(), JLabel.CENTER);
        versao.setFont(new Font("Tahoma", Font.BOLD, 11));
        versao.setBounds(0, 210, 400, 20);
        layer.add(versao, JLayeredPane.DEFAULT_LAYER);
        
        
        
        site = new JButton("<html><center><u>http://www.fabricante.example/</u>");
        // The border, content area and focus painting are all removed, so only the blue text
        // shows, like a hyperlink.
        site.setBorder(BorderFactory.createEmptyBorder());
        site.setBorderPainted(false);
        site.setContentAreaFilled(false); 
        site.setOpaque(false);
        site.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        site.setFont(new Font("Tahoma", Font.BOLD, 10));
        site.setForeground(Color.BLUE);
        site.setFocusPainted(false);
        site.setBounds(0, 230, 400, 16);
        site.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openBrowser();
			}
		});
        layer.add(site, JLayeredPane.DEFAULT_LAYER);
        
        

        figurabg = new JLabel();
        figurabg.setIcon(new ImageIcon("images" + File.separator + "bgSobre2.png"));
        figurabg.setBounds(0, 0, 400, 270);
        // Within one layer, add puts a component beneath the ones added earlier, so the
        // background, added last, is painted under the labels and the button.
        layer.add(figurabg, JLayeredPane.DEFAULT_LAYER);
        
        Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 405x283 frame. For example, a 1366x768 screen gives x = 480 and y = 242.
        setBounds((screenSize.width-405)/2, (screenSize.height-283)/2, 405, 283);

    }

    public static void main(String[] args) {    	
        SobreBox s = new SobreBox();
        s.setVisible(true);
    }
               
}
