/*
 * Shows a fixed-size Swing window with a title, the privacy-policy text, two checkboxes and
 * agree/cancel buttons, with every text read from a properties bundle chosen by the LINGUA
 * setting. The private constructor runs four steps in order: configuraComp creates the components
 * and fills their texts, setBounds places them for the detected OS, addContainer adds them to a
 * null-layout content pane, and confContainer sizes and centres the frame. No listeners are
 * attached here; the getters hand the buttons and checkboxes to callers, and the agree button
 * starts disabled.
 */
package br.com.fenrania.powerview.politicaprivacidade.popup;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.common.SistemaNativo;
import br.com.fenrania.powerview.util.Util;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.util.PropertyResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.apache.log4j.Logger;

public class TelaMsgPoliticaPrivacidade extends JFrame {

	private static final Logger LOGGER = Logger.getLogger(TelaMsgPoliticaPrivacidade.class);
	private static final long serialVersionUID = -1743514335345795017L;

	private Container ct;
	private JLabel labelTit;
	private JButton botaoOk, botaoCancel;
	private JLabel labelMsg;
	private JCheckBox checkBoxOpcao1;
	private JCheckBox checkBoxOpcao2;
	private String ok;
	private String cancel;
	private String textCheckBoxOpcao1;
	private String textCheckBoxOpcao2;
	/**
	 * A single shared window, created on the first getInstancia call; later calls return the same
	 * frame.
	 */
	private static TelaMsgPoliticaPrivacidade instancia;

	private TelaMsgPoliticaPrivacidade() {
		super("TERMOS DE USO E POLÍTICA DE PRIVACIDADE");
		// The look and feel is set before configuraComp creates the components, so they are built
		// with the system look.
		SistemaNativo.getInstancia().setSystemLookAndFeel();
		configuraComp();
		setBounds();
		addContainer();
		confContainer();
	}

	public static TelaMsgPoliticaPrivacidade getInstancia() {
		if (instancia == null) {
			instancia = new TelaMsgPoliticaPrivacidade();
		}
		return instancia;
	}

	public void iniciar() {
		setVisible(true);
	}

	private void configuraComp() {
		try {
			botaoOk = new JButton();
			botaoCancel = new JButton();
			labelTit = new JLabel();
			labelMsg = new JLabel();
			// The icon is loaded from a path under the working directory (user.dir), not from the
			// classpath.
			setIconImage(Toolkit.getDefaultToolkit().getImage(System.getProperty("user.dir") + File.separator
					+ Constantes.RESOURCES + File.separator + "images" + File.separator + "iconeSMS.png"));

			PropertyResourceBundle property = loadProperty();
			labelTit.setText((String) property.getObject("popup.titulo.politica"));
			String texto = (String) property.getObject("popup.mensagem.politica");
			labelMsg.setText(texto);
			labelMsg.setBackground(getBackground());

			textCheckBoxOpcao1 = (String) property.getObject("popup.opcao.sou.maior.de.18.anos");
			checkBoxOpcao1 = new JCheckBox(textCheckBoxOpcao1);
			checkBoxOpcao1.setActionCommand(textCheckBoxOpcao1);

			textCheckBoxOpcao2 = (String) property.getObject("popup.opcao.concordo.termos.politica.privacidade");
			checkBoxOpcao2 = new JCheckBox(textCheckBoxOpcao2);
			checkBoxOpcao2.setActionCommand(textCheckBoxOpcao2);

			ok = (String) property.getObject("popup.opcao.concordo");
			cancel = (String) property.getObject("popup.opcao.cancel");

			botaoOk.setText(ok);
			botaoOk.setActionCommand(ok);
			// Starts disabled, and nothing in this class enables it.
			botaoOk.setEnabled(Boolean.FALSE);
			botaoCancel.setText(cancel);
			botaoCancel.setActionCommand(cancel);
		} catch (Exception ex) {
			LOGGER.error("Erro ao carregar componentes da janela.", ex);
		}
	}

	// Carrega os textos conforme a configuração LINGUA (1 ou 2)
	public PropertyResourceBundle loadProperty() {
		PropertyResourceBundle property = null;
		try {
			// LINGUA 1 picks the _br bundle and 2 the plain one. Any other number, a non-numeric
			// value or a load error leaves property null, and null is what the method then
			// returns.
			int idioma = Integer.parseInt(Configuracoes.getInstancia().getProperty().getProperty("LINGUA"));
			if (idioma == 1) {
				property = new PropertyResourceBundle(
						Util.getCaminhoArquivo("ApplicationResources_br.properties"));
			} else if (idioma == 2) {
				property = new PropertyResourceBundle(Util.getCaminhoArquivo("ApplicationResources.properties"));
			}
		} catch (Exception e) {
			LOGGER.error(e);
		}
		return property;
	}

	/**
	 * Absolute pixel bounds are needed because addContainer sets a null layout. Mac and Linux move
	 * the message 20 px down and place the checkboxes and buttons lower than Windows does. On a
	 * system that matches none of the three checks, no bounds are set. This no-argument method is
	 * separate from JFrame's four-argument setBounds, which confContainer calls.
	 */
	private void setBounds() {
		if (SistemaNativo.getInstancia().isWindows()) {
			labelTit.setBounds(152, 10, 200, 21);
			labelMsg.setBounds(40, 0, 410, 300);
			checkBoxOpcao1.setBounds(40, 274, 150, 21);
			checkBoxOpcao2.setBounds(40, 294, 400, 21);
			botaoOk.setBounds(130, 340, 100, 21);
			botaoCancel.setBounds(250, 340, 100, 21);
		} else if (SistemaNativo.getInstancia().isMac()) {
			labelTit.setBounds(152, 10, 200, 21);
			labelMsg.setBounds(40, 20, 410, 300);
			checkBoxOpcao1.setBounds(35, 314, 200, 21);
			checkBoxOpcao2.setBounds(35, 334, 460, 21);
			botaoOk.setBounds(130, 370, 100, 21);
			botaoCancel.setBounds(250, 370, 100, 21);
		} else if (SistemaNativo.getInstancia().isLinux()) {
			labelTit.setBounds(152, 10, 220, 21);
			labelMsg.setBounds(40, 20, 410, 300);
			checkBoxOpcao1.setBounds(35, 314, 200, 21);
			checkBoxOpcao2.setBounds(35, 334, 460, 21);
			botaoOk.setBounds(130, 360, 100, 21);
			botaoCancel.setBounds(250, 360, 100, 21);

		}
	}

	private void addContainer() {
		ct = getContentPane();
		// With a null layout, each component appears only at the bounds that setBounds gave it
		// earlier.
		ct.setLayout(null);
		ct.add(labelTit);
		ct.add(labelMsg);
		ct.add(checkBoxOpcao1);
		ct.add(checkBoxOpcao2);
		ct.add(botaoCancel);
		ct.add(botaoOk);
	}

	public void confContainer() {
		setResizable(false);
		// Closing the window disposes the frame instead of exiting the JVM.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setAlwaysOnTop(true);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// The centring offsets use the real size (500×430), so the window sits at the screen centre.
		setBounds((screenSize.width - 500) / 2, (screenSize.height - 430) / 2, 500, 430);
	}

	public void setVisivel(boolean visivel) {
		setVisible(visivel);
	}

	/**
	 * Opens the window on its own, building it through getInstancia.
	 */
	public static void main(String[] args) {
		TelaMsgPoliticaPrivacidade.getInstancia().iniciar();
	}

	public JButton getBotaoOk() {
		return botaoOk;
	}

	public JButton getBotaoCancel() {
		return botaoCancel;
	}

	public JCheckBox getCheckBoxOpcao1() {
		return checkBoxOpcao1;
	}

	public JCheckBox getCheckBoxOpcao2() {
		return checkBoxOpcao2;
	}

}
