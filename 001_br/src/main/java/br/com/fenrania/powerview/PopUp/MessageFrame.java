/*
 * Shows one always-on-top 447x150 message window with a centered text label and an OK button. Each
 * constructor builds it in the same order: it sets the look and feel, sizes and places the frame,
 * then lays out the components against that size. The window starts hidden. setMensagem fills the
 * label and shows the window, while OK, any key on the button, the close box and fechaJanela hide
 * it again. When closeApplicationOnOkButton is set, OK ends the JVM instead of hiding the window.
 */
package br.com.fenrania.powerview.popup;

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

import org.apache.log4j.Logger;

public class MessageFrame extends JFrame{

	private static final Logger LOGGER = Logger.getLogger(MessageFrame.class);
					private static final long serialVersionUID = 1L;
					private JButton btnMensagem;
					private JLabel mensagem;
					
					private boolean closeApplicationOnOkButton;
	
					public MessageFrame() {
						setLookAndFeel();
						configuraFrame();
						initComponents();

				}
					
					/**
					 * Stores the flag before building the frame. The flag is only read when OK
					 * fires, so setting it later through the setter has the same effect.
					 */
					public MessageFrame(boolean closeApplicationOnOkButton) {
						setCloseApplicationOnOkButton(closeApplicationOnOkButton);
						setLookAndFeel();
						configuraFrame();
						initComponents();
				}

				  /**
				   * Seta o look and feel do sistema.
				   */
				  public static void setLookAndFeel() {
				    try {
				      // Installs the Windows look and feel for the whole process. Any failure,
				      // such as the look and feel being unsupported on the platform, is logged and
				      // the current look and feel stays in place.
				      UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
				    }
				    catch (Exception exc) {
				      LOGGER.error("Erro: [" + exc.getMessage() + "]", exc);
				    }
				  }

				  
				  /**
				   * Metodo para configurar inicialmente o frame.
				   */
				  private void configuraFrame() {
				    this.setTitle("SMS Power View");
				    // With absolute layout, every child is placed by setBounds, so the component
				    // bounds below must fit the 447x150 frame.
				    this.setLayout(null);
				    this.setIconImage(new ImageIcon(System.getProperty("user.dir") + File.separator
				        + Constantes.RESOURCE_DIR + "images/iconeSMS.png").getImage());
				    // The close box does nothing by itself. The window listener in initComponents
				    // hides the frame instead, so closing never ends the application even when the
				    // exit flag is set.
				    this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				    this.defineLocal();
				   
				    this.setFocusable(true);
				    this.setAlwaysOnTop(true);
				    this.setLocationByPlatform(true);
				  }

				  /**
				   * Define o local de inicializacao do frame.
				   */
				  private void defineLocal() {
				    Dimension tamanho = Toolkit.getDefaultToolkit().getScreenSize();

				    // Centers the fixed 447x150 window using integer division. On a 1920x1080
				    // screen, x = (1920-447)/2 = 736 and y = (1080-150)/2 = 465.
				    this.setBounds((tamanho.width - 447) / 2, (tamanho.height - 150) / 2, 447, 150);
				  }

				  
				  /**
				   * This method is called from within the constructor to initialize the form.
				   */
				  private void initComponents() {
				    JPanel jPanel = new JPanel();
				    mensagem = new JLabel();
				    btnMensagem = new JButton();

				    jPanel.setLayout(null);

				    // Relies on configuraFrame having already sized the frame, so the panel covers
				    // the full 447x150.
				    jPanel.setSize(this.getSize());
				    jPanel.setLocation(0, 0);

				    addWindowListener(new WindowAdapter() {
				      @Override
					public void windowClosing(WindowEvent evt) {
				        exitForm(evt);
				      }
				    });

				    jPanel.add(mensagem);
				    jPanel.add(btnMensagem);

				    mensagem.setFont(new Font("Dialog", 0, 12));
				    mensagem.setHorizontalAlignment(JLabel.CENTER);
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
				    // Any key pressed while the button has focus runs the same OK action, not only
				    // Enter or Space.
				    btnMensagem.addKeyListener(new KeyAdapter() {
				      @Override
					public void keyPressed(KeyEvent evt) {
				        jButton1ActionPerformed();
				      }
				    });

				    this.setContentPane(jPanel);
				    // Reapplies the centered bounds after the content pane has been replaced.
				    this.defineLocal();
				    this.setVisible(false);
				  }

				  
				  /**
				   * Acao do botao de OK.
				   */
				  private void jButton1ActionPerformed() {
				    if (isCloseApplicationOnOkButton()) {
				      // Ends the JVM with status 1 instead of hiding the window.
				      System.exit(1);
				    }
				    else{
				    this.setVisible(false);
				    }
				  }

				  
				  private void exitForm(WindowEvent evt) {
				    evt.toString();
				    this.setVisible(false);
				  }

				  /**
				   * Fecha a Janela. Coloca visible='false.
				   */
				  public void fechaJanela() {
				    this.setVisible(false);
				  }

				  /**
				   * Seta a String a ser apresentada e seta como visible='true'.
				   * 
				   * @param msg Mensagem a ser apresentada ao usuario.
				   */
				  public void setMensagem(String msg) {
				    // Wrapping the text in HTML lets the JLabel wrap long text over several lines
				    // and center it. msg is inserted as is, so any HTML in it is rendered, and a
				    // null msg shows the word null.
				    String textoModificado = String.format("<html><body style=\"text-align: center;  text-justify: inter-word;\">%s</body></html>", msg); 
					mensagem.setText(textoModificado);
				    // Repaints and validates before showing so the new text is laid out, then
				    // toFront raises the window above the others.
				    this.repaint();
				    this.validate();
				    this.setVisible(true);
				    this.toFront();
				  }

				public boolean isCloseApplicationOnOkButton() {
					return closeApplicationOnOkButton;
				}

				public void setCloseApplicationOnOkButton(boolean closeApplicationOnOkButton) {
					this.closeApplicationOnOkButton = closeApplicationOnOkButton;
				}
				  

				}
