/*
 * Hosts wizard pages in a window: a frame with a null-layout panel and Back, Next, Finish and
 * Cancel buttons along the bottom, labelled from the language bundle. iniciar sizes and centres
 * the frame, places the buttons at absolute coordinates, records the height reserved for them and
 * shows the window. Pages read that height through getAlturaPainelBotoes, so it is 0 until iniciar
 * has run. finalizar only hides the window, while cancelar asks for confirmation and, on yes,
 * hides it, stops the web services and writes a configuration value. The setters replace stored
 * references only and do not add the new component to the panel.
 */
package br.com.fenrania.powerview.swing.wizard;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.common.SistemaNativo;
import br.com.fenrania.powerview.init.SMSysInitWebserver;
import br.com.fenrania.powerview.util.Linguagem;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.util.PropertyResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import org.apache.log4j.Logger;

public class WizardConteiner extends JFrame {
	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = Logger.getLogger(WizardConteiner.class);

	private int largura;
	private int altura;
	/**
	 * Height kept free at the bottom for the separator and buttons: 23*2 + 14*2 = 74 pixels with
	 * the values set in iniciar.
	 */
	private int alturaPainelBotoes;
	
	private JPanel painelPai;
	private JButton btnVoltar;
	private JButton btnProximo;
	private JButton btnFinalizar;
	private JButton btnCancelar;
	
	public WizardConteiner(String titulo, int largura, int altura){
		super(titulo);
		this.largura = largura;
		this.altura = altura;
	}
	
	public void iniciar(){
		/** Define o tipo grafico do sistema operacional **/
		SistemaNativo.getInstancia().setSystemLookAndFeel();	    
	
		// The title-bar close button does nothing, so the window can only be left through Finish
		// or Cancel.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setResizable(true);
		setSize(largura,altura);
		
		/** Centraliza tela ao abrir **/
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screenSize.width - this.getWidth()) / 2,(screenSize.height - this.getHeight()) / 2);
		
		/** Define icone **/
		setIconImage(Toolkit.getDefaultToolkit().getImage(System.getProperty("user.dir") + File.separator + 
				                                          Constantes.RESOURCES + File.separator + "images" + 
				                                          File.separator + "iconeSMS.png"));

		painelPai = new JPanel();
		// With a null layout every child must get explicit bounds, as set below.
		painelPai.setLayout(null);
		this.getContentPane().add(painelPai);

		JSeparator separador = new JSeparator();
		
		btnVoltar = new JButton((String)Linguagem.getInstancia().getProperty().getObject("popup.wizard.btn.voltar"));
		btnProximo = new JButton((String)Linguagem.getInstancia().getProperty().getObject("popup.wizard.btn.proximo"));
		btnFinalizar = new JButton((String)Linguagem.getInstancia().getProperty().getObject("popup.wizard.btn.finalizar"));
		btnCancelar = new JButton((String)Linguagem.getInstancia().getProperty().getObject("popup.wizard.btn.cancelar"));

		painelPai.add(separador);
		painelPai.add(btnVoltar);
		painelPai.add(btnProximo);
		painelPai.add(btnFinalizar);
		painelPai.add(btnCancelar);
		
		int larguraBotao = 120;
		int alturaBotao = 23;
		int alturaSeparador = 2;
		int espacamentoX = 10;
		int espacamentoY = 14;
		
		int xBotao = 10;
		// Measured from the frame's outer height. For a height of 400: 400 - (46 + 14) - 15 = 325,
		// and the separator then sits at 311.
		int yBotao = this.getHeight() - ((alturaBotao * 2) + espacamentoY) - 15;
		
		int ySeparador = yBotao - espacamentoY;
		separador.setBounds(0, ySeparador, this.getWidth(), alturaSeparador);
		
		btnVoltar.setBounds(xBotao, yBotao, larguraBotao, alturaBotao);
		btnProximo.setBounds((xBotao + larguraBotao + espacamentoX), yBotao, larguraBotao, alturaBotao);
		// Finish shares Next's spot, and the wizard makes only one of the two visible.
		btnFinalizar.setBounds(btnProximo.getBounds());
		// Right-aligned: for a width of 600, x = 600 - 120 - 20 = 460.
		btnCancelar.setBounds( (this.getWidth() - larguraBotao) - (espacamentoX*2), yBotao, larguraBotao, alturaBotao);
		
		alturaPainelBotoes = (alturaBotao*2) + (espacamentoY*2);
		// Re-centres using the size after setSize; the window is shown only once it is sized.
		setBounds((screenSize.width - this.getWidth()) / 2,(screenSize.height - this.getHeight()) / 2, this.getWidth(), this.getHeight());
		setVisible(true);
	}
	
	public void finalizar(){
		this.setVisible(false);
	}
	
	public void cancelar(){
        PropertyResourceBundle bundle = Linguagem.getInstancia().getProperty();
        String[] opcoes = { (String) bundle.getObject("console.sim"), (String) bundle.getObject("console.nao") };
		// Sim is the first option, so picking it returns 0, which equals YES_OPTION. Closing the
		// dialog returns CLOSED_OPTION and is treated as no.
		int input = JOptionPane.showOptionDialog(null, (String) bundle.getObject("popup.wizard.cancel.pergunta"), (String) bundle.getObject("popup.wizard.cancel.titulo"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[0]);
		if (input == JOptionPane.YES_OPTION) {
			this.setVisible(false);
			/**
			 * Para o servidor web do SMSys.
			 */
			SMSysInitWebserver.getInstancia().stopServicosSMSys();
			/**
			 * Ajusta flag para que o pop-up apareca novamente.
			 */
			try {
				// A failed write is only logged. By then the window is already hidden and the
				// services are stopped.
				Configuracoes.getInstancia().gravaConfiguracao("QUANTIDADE_ACESSO", "1");
			} catch (IOException e1) {
				WizardConteiner.LOGGER.error("Falha ao gravar quantidade de acesso", e1);
			}
		}
	}
	
	public int getAlturaPainelBotoes() {
		return alturaPainelBotoes;
	}

	public void setAlturaPainelBotoes(int alturaPainelBotoes) {
		this.alturaPainelBotoes = alturaPainelBotoes;
	}

	public JPanel getPanelPai() {
		return painelPai;
	}
	public void setPanelPai(JPanel panelPai) {
		this.painelPai = panelPai;
	}
	public JButton getBtnVoltar() {
		return btnVoltar;
	}
	public void setBtnVoltar(JButton btnVoltar) {
		this.btnVoltar = btnVoltar;
	}
	public JButton getBtnProximo() {
		return btnProximo;
	}
	public void setBtnProximo(JButton btnProximo) {
		this.btnProximo = btnProximo;
	}
	public JButton getBtnFinalizar() {
		return btnFinalizar;
	}
	public void setBtnFinalizar(JButton btnFinalizar) {
		this.btnFinalizar = btnFinalizar;
	}
	public JButton getBtnCancelar() {
		return btnCancelar;
	}
	public void setBtnCancelar(JButton btnCancelar) {
		this.btnCancelar = btnCancelar;
	}
}
