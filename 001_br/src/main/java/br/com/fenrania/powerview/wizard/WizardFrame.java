/*
 * Builds a centred wizard window with a null-layout parent panel and a bottom row of Back, Next,
 * Finish and Cancel buttons. Their captions come from the Linguagem bundle. iniciar must run
 * before any getter returns a button or the panel, because it creates them. Steps are added to the
 * panel by other code and sized to the frame minus alturaPainelBotoes. Its buttons are shown and
 * enabled by other code. cancelar asks for confirmation, then resumes the access session and
 * stores an access count of 1.
 */
package br.com.fenrania.powerview.wizard;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.common.SistemaNativo;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.server.ServerControllerFactory;
import br.com.fenrania.powerview.util.Linguagem;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.util.PropertyResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

public class WizardFrame extends JFrame
{
	private static final long	serialVersionUID	= 1L;
	private static final Logger	LOGGER	= Logger.getLogger(WizardFrame.class);

	/**
	 * Requested window size, plus the height reserved below the step panels for the button row.
	 */
	private int largura, altura, alturaPainelBotoes;
	private JPanel painelPai;
	private JButton btnVoltar, btnProximo, btnFinalizar, btnCancelar;
	
	public WizardFrame(String titulo,int largura, int altura)
	{
		super(titulo);
		
		this.largura = largura;
		this.altura = altura;
	}
	
	public void iniciar()
	{
		SistemaNativo.getInstance().setNativeLookAndFeel();

		// The window's close box does nothing, so the wizard can only be left through Finish or a
		// confirmed Cancel.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		
		setVisible(true);
		setResizable(true);

		// Setting the size before any measuring means every position below uses the requested
		// size, not a packed one.
		setSize(largura, altura);

		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((dim.width - this.getWidth()) / 2, (dim.height - this.getHeight()) / 2);
		Image icone = Toolkit.getDefaultToolkit().getImage(
				System.getProperty("user.dir") + File.separator + Constantes.RESOURCE_DIR+File.separator+"images"+File.separator+"iconeSMS.png");
		
		setIconImage(icone);
		
		painelPai = new JPanel();
		painelPai.setLayout(null);
		this.getContentPane().add(painelPai);

		JSeparator separator = new JSeparator();
		btnVoltar = new JButton((String)Linguagem.getInstancia().getProperty().getObject("popup.wizard.btn.voltar"));
		btnProximo = new JButton((String) Linguagem.getInstancia().getProperty().getObject("popup.wizard.btn.proximo"));
		btnFinalizar = new JButton((String) Linguagem.getInstancia().getProperty().getObject("popup.wizard.btn.finalizar"));
		btnCancelar = new JButton((String) Linguagem.getInstancia().getProperty().getObject("popup.wizard.btn.cancelar"));
		
		painelPai.add(separator);
		painelPai.add(btnVoltar);
		painelPai.add(btnProximo);
		painelPai.add(btnFinalizar);
		painelPai.add(btnCancelar);

		int btnW = 120;
		int btnH = 23;
		int separadorH = 2;
		int sepButoes = 10;
		int sepParaBotao = 14;
		int inicioX = 10;
		
		// The button row is placed from the bottom: height minus (2*23 + 14) minus 15. Example:
		// for a height of 400, the buttons sit at y 325 and the separator at y 311.
		int inicioBotoesY = this.getHeight() - ((btnH*2) + sepParaBotao) - 15;
		separator.setBounds(0, inicioBotoesY - sepParaBotao, this.getWidth(), separadorH);

		btnVoltar.setBounds(inicioX, inicioBotoesY, btnW, btnH);
		btnProximo.setBounds(inicioX + btnW + sepButoes, inicioBotoesY, btnW, btnH);
		// Finish takes exactly Next's place, and only one of the two is meant to be visible at a
		// time.
		btnFinalizar.setBounds(btnProximo.getBounds());
		// Cancel is aligned to the right edge, 20 px in from the window width.
		btnCancelar.setBounds(this.getWidth() - btnW - (sepButoes*2), inicioBotoesY, btnW, btnH);
		
		// A step's height is the frame height minus this value, so it must leave room for the
		// separator and buttons.
		alturaPainelBotoes = 74;

		int x = (dim.width - this.getWidth()) / 2;
		int y = (dim.height - this.getHeight()) / 2;
		
		this.setBounds(x, y, this.getWidth(), this.getHeight());
	}
	
	public void finalizar()
	{
		setVisible(false);
	}
	
	public void cancelar()
	{
		
		int i;

		PropertyResourceBundle popup = Linguagem.getInstancia().getProperty();
		
		String[] options = { (String) popup.getObject("console.sim"), (String) popup.getObject("console.nao"), };
		
		i = JOptionPane.showOptionDialog(null, (String) popup.getObject("popup.wizard.cancel.pergunta"),
				(String) popup.getObject("popup.wizard.cancel.titulo"), JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

		// Choosing "no" or closing the dialog leaves the wizard open and unchanged.
		if (i == JOptionPane.YES_OPTION)
		{
			this.setVisible(false);
			
			// The session is resumed before the configuration is saved, so a save failure cannot
			// block it.
			ServerControllerFactory.SessaoAcesso().continuar();
			
			try {
				
				ConfiguracoesBean c = SPersistencia.getInstancia().getConfiguracoesBean();
				c.setQuantidadeAcesso(1);
				SPersistencia.getInstancia().gravaConfiguracao(c);
			
			} catch (Exception e) {
				
				// A failed save is only logged and the window stays hidden.
				LOGGER.error("Falha ao gravar quantidade de acesso",e);
			}
		}
	}

	public int getAlturaPainelBotoes()
	{
		return alturaPainelBotoes;
	}

	public void setAlturaPainelBotoes(int alturaPainelBotoes)
	{
		this.alturaPainelBotoes = alturaPainelBotoes;
	}

	public JPanel getPanelPai()
	{
		return painelPai;
	}

	public void setPanelPai(JPanel painelPai)
	{
		this.painelPai = painelPai;
	}

	public JButton getBtnVoltar()
	{
		return btnVoltar;
	}

	public void setBtnVoltar(JButton btnVoltar)
	{
		this.btnVoltar = btnVoltar;
	}

	public JButton getBtnProximo()
	{
		return btnProximo;
	}

	public void setBtnProximo(JButton btnProximo)
	{
		this.btnProximo = btnProximo;
	}

	public JButton getBtnFinalizar()
	{
		return btnFinalizar;
	}

	public void setBtnFinalizar(JButton btnFinalizar)
	{
		this.btnFinalizar = btnFinalizar;
	}

	public JButton getBtnCancelar()
	{
		return btnCancelar;
	}

	public void setBtnCancelar(JButton btnCancelar)
	{
		this.btnCancelar = btnCancelar;
	}
}
