/*
 * Shows a low-battery warning window with a localized title, a justified message and an OK button
 * that disposes it. Unlike the scheduling popup it is not a singleton: each construction builds
 * and displays a new frame, because confContainer ends with setVisible(true).
 */
package br.com.fenrania.powerview.PopUp;

import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.util.JMultiLineLabel;
import br.com.fenrania.powerview.util.Linguagem;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class TelaMsgBateriaDescarregada extends JFrame {
	private static final long serialVersionUID = 1843766528424541778L;
	private Container ct;
	private JLabel labelTit;
	private JButton botaoOk;
	private JMultiLineLabel labelMsg;
	private String ok;

	/**
	 * Order matters: init must create the components before configuraComp and setBounds use them,
	 * and confContainer, which makes the frame visible, has to run last.
	 */
	public TelaMsgBateriaDescarregada() {
		this.init();
		this.configuraComp();
		this.setBounds();
		this.addContainner();
		this.confContainer();
	}

	private void init() {
		Linguagem.getInstancia().setProperty();
		botaoOk = new JButton();
		labelTit = new JLabel();
		labelMsg = new JMultiLineLabel();
	}

	private void configuraComp() {
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(System.getProperty("user.dir") + File.separator + Constantes.RESOURCES + File.separator + "images"
				+ File.separator + "iconeSMS.gif"));
		String titulo = (String) Linguagem.getInstancia().getProperty().getObject("popup.aviso_teste.titulo");
		labelTit.setText(titulo);

		String texto = (String) Linguagem.getInstancia().getProperty().getObject("popup.aviso_teste.bateria_baixa");
		labelMsg.setText(texto);
		labelMsg.setJustified(true);
		labelMsg.setBackground(this.getBackground());

		ok = (String) Linguagem.getInstancia().getProperty().getObject("popup.opcao.ok");
		botaoOk.setText(ok);
		botaoOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionevent) {
				// Only the OK button has a listener; closing through the window frame also
				// disposes the window, through DISPOSE_ON_CLOSE.
				bCancelaAcao(actionevent);
			}
		});
	}

	private void bCancelaAcao(ActionEvent actionevent) {
		this.dispose();
	}

	private void setBounds() {
		labelTit.setBounds(50, 10, 300, 21);
		labelMsg.setBounds(10, 40, 370, 130);
		botaoOk.setBounds(135, 100, 100, 21);
	}

	private void addContainner() {
		ct = this.getContentPane();
		ct.setLayout(null);
		ct.add(labelTit);
		ct.add(labelMsg);
		ct.add(botaoOk);
	}

	public void confContainer() {
		this.setResizable(false);
		// The frame title uses the same bundle key as the title label.
		this.setTitle((String) Linguagem.getInstancia().getProperty().getObject("popup.aviso_teste.titulo"));
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setAlwaysOnTop(true);
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		java.awt.Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// A 445 by 170 frame; on a 1920 by 1080 screen its origin is (742, 398).
		this.setBounds((screenSize.width - 435) / 2, (screenSize.height - 283) / 2, 445, 170);
		this.setVisible(true);
	}

	public static void main(String args[]) {
		// Constructing the frame is enough to show the window; no reference needs to be kept.
		new TelaMsgBateriaDescarregada();
	}
}
