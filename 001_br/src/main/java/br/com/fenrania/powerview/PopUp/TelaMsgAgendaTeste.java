/*
 * Shows a single always-on-top window that asks whether to schedule a recurring test and, on OK,
 * books it with the server. The constructor runs a fixed chain: init creates the components,
 * configuraComp fills them with localized text and creates the radio buttons, setBounds places
 * them, addContainner adds them to a content pane with no layout manager, and confContainer sizes
 * and centres the frame. Each radio button's name holds a numeric frequency code. The Escutador
 * listener reads that code from the selected button and passes it to agendaTeste, which computes
 * the next date and sends a TarefaBean to the server.
 */
package br.com.fenrania.powerview.PopUp;

import br.com.fenrania.powerview.beans.TarefaBean;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.common.SistemaNativo;
import br.com.fenrania.powerview.servidor.Servidor;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.util.JMultiLineLabel;
import br.com.fenrania.powerview.util.Linguagem;
import br.com.fenrania.powerview.util.Util;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import org.apache.log4j.Logger;

public class TelaMsgAgendaTeste extends JFrame {

	private static final Logger LOGGER = Logger.getLogger(TelaMsgAgendaTeste.class);

	private static final long serialVersionUID = -1743514335345795017L;
	private Container ct;
	private JLabel labelTit, labelAsk;
	private JButton botaoOk, botaoCancel;
	private JMultiLineLabel labelMsg;

	private JRadioButton radioButOpcao1, radioButOpcao2, radioButOpcao3;
	private Escutador esc;
	private String ok, cancel;
	private ButtonGroup buttonGroupOpcoes;

	/**
	 * Built once in the static block at the end, after LOGGER, so the window exists as soon as the
	 * class is first used.
	 */
	private static final TelaMsgAgendaTeste instancia;

	private TelaMsgAgendaTeste() {
		super("SISTEMA DE GERENCIAMENTO DE NOBREAKS");
		this.init();
		this.configuraComp();
		this.setBounds();
		this.addContainner();
		this.confContainer();
	}

	public static TelaMsgAgendaTeste getInstancia() {
		return instancia;
	}

	private void init() {
		esc = new Escutador();
		// Called before configuraComp reads any localized text from Linguagem.
		Linguagem.getInstancia().setProperty();
		botaoOk = new JButton();
		botaoCancel = new JButton();
		buttonGroupOpcoes = new ButtonGroup();
		labelTit = new JLabel();
		labelAsk = new JLabel();
		labelMsg = new JMultiLineLabel();
	}

	private void configuraComp() {
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(System.getProperty("user.dir") + File.separator + Constantes.RESOURCES + File.separator + "images"
				+ File.separator + "iconeSMS.gif"));

		labelTit.setText((String) Linguagem.getInstancia().getProperty().getObject("popup.titulo"));
		labelAsk.setText((String) Linguagem.getInstancia().getProperty().getObject("popup.pergunta"));

		String texto = (String) Linguagem.getInstancia().getProperty().getObject("popup.mensagem");
		labelMsg.setText(texto);
		labelMsg.setJustified(true);
		labelMsg.setBackground(this.getBackground());

		radioButOpcao1 = new JRadioButton((String) Linguagem.getInstancia().getProperty().getObject("popup.opcao.nao"));
		// The component name is the frequency code that Escutador reads back: 0 means no
		// scheduling, 3 weekly and 4 monthly. This option starts selected.
		radioButOpcao1.setName("0");
		radioButOpcao1.setSelected(true);
		buttonGroupOpcoes.add(radioButOpcao1);

		radioButOpcao2 = new JRadioButton((String) Linguagem.getInstancia().getProperty().getObject("popup.opcao.semanalmente"));
		radioButOpcao2.setName("3");
		buttonGroupOpcoes.add(radioButOpcao2);

		radioButOpcao3 = new JRadioButton((String) Linguagem.getInstancia().getProperty().getObject("popup.opcao.mensalmente"));
		radioButOpcao3.setName("4");
		buttonGroupOpcoes.add(radioButOpcao3);

		ok = (String) Linguagem.getInstancia().getProperty().getObject("popup.opcao.ok");

		cancel = (String) Linguagem.getInstancia().getProperty().getObject("popup.opcao.cancel");

		botaoOk.setText(ok);
		botaoOk.addActionListener(esc);
		botaoOk.setActionCommand(ok);

		botaoCancel.setText(cancel);
		botaoCancel.setActionCommand(cancel);
		botaoCancel.addActionListener(esc);
	}

	private void setBounds() {
		labelTit.setBounds(152, 10, 200, 21);
		labelMsg.setBounds(40, 40, 370, 130);
		labelAsk.setBounds(40, 165, 500, 35);

		// On Linux the message and question labels are widened to 520 pixels. Positions must be
		// absolute because the content pane has no layout manager.
		if (SistemaNativo.getInstancia().isLinux()) {
			labelMsg.setBounds(40, 40, 520, 130);
			labelAsk.setBounds(40, 165, 520, 35);
		}

		radioButOpcao1.setBounds(40, 187, 60, 21);
		radioButOpcao2.setBounds(40, 207, 150, 21);
		radioButOpcao3.setBounds(40, 230, 150, 21);

		botaoOk.setBounds(110, 280, 100, 21);
		botaoCancel.setBounds(230, 280, 100, 21);
	}

	private void addContainner() {
		ct = this.getContentPane();
		ct.setLayout(null);

		ct.add(labelTit);
		ct.add(labelMsg);
		ct.add(labelAsk);
		ct.add(radioButOpcao1);
		ct.add(radioButOpcao2);
		ct.add(radioButOpcao3);
		ct.add(botaoCancel);
		ct.add(botaoOk);
	}

	public void confContainer() {
		this.setResizable(false);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setAlwaysOnTop(true);
		java.awt.Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Sizes the frame 450 by 345; on a 1920 by 1080 screen the origin is (757, 398).
		this.setBounds((screenSize.width - 405) / 2, (screenSize.height - 283) / 2, 450, 345);
	}

	public void setVisivel(boolean visivel) {
		this.setVisible(visivel);
	}

	private class Escutador implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			JRadioButton radioSelect;
			String Comando = e.getActionCommand();
			radioSelect = null;
			// Buttons are told apart by their localized label text, which is used as the action
			// command; any command other than the OK text just hides the window.
			if (Comando.equals(ok)) {
				Enumeration<AbstractButton> el = buttonGroupOpcoes.getElements();
				while (el.hasMoreElements()) {
					JRadioButton but = (JRadioButton) el.nextElement();
					if (but.isSelected()) {
						radioSelect = but;
						break;
					}
				}

				// The first option is selected at start, so the group normally has a selection and
				// the error dialog is reached only if none is selected. Code 0 hides the window
				// without scheduling.
				if (radioSelect != null) {
					int freq = Integer.parseInt(radioSelect.getName());
					if (freq != 0) {
						agendaTeste(freq);
					}
					// Hides rather than disposes, so the same instance can be shown again through
					// setVisivel.
					TelaMsgAgendaTeste.getInstancia().setVisible(false);
					return;
				}
				JOptionPane.showMessageDialog(null, "Escolha uma Opção", "Escolha uma Opção", JOptionPane.ERROR_MESSAGE);
				return;
			} else {
				TelaMsgAgendaTeste.getInstancia().setVisible(false);
				return;
			}
		}
	}

	private void agendaTeste(int freq) {
		try {
			Servidor sr = ServidorImpl.getInstancia();
			Date data = Util.getStringOfDateSO();
			// Calculo da data seguinte aquela que esta agendada.
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(data);
			// Semanal.
			if (freq == 3) {
				gc.add(GregorianCalendar.DATE, 7);
				// Mensal.
			} else if (freq == 4) {
				gc.add(GregorianCalendar.MONTH, 1);
			}
			TarefaBean btarefa = new TarefaBean();
			SimpleDateFormat dformat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			// The date is sent as text in dd/MM/yyyy HH:mm, with duration "0", the chosen
			// frequency and event type 3. Any failure, including one from the server call, is only
			// logged.
			btarefa.setData(dformat.format(gc.getTime()));
			btarefa.setDuracao("0");
			btarefa.setFrequencia(freq);
			btarefa.setTipoEvento(3);
			sr.agendaTarefa(btarefa);
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
	}

	public static void main(String args[]) {
		// The first getInstancia call triggers class initialization, which builds the frame; the
		// second call shows it.
		TelaMsgAgendaTeste.getInstancia();
		TelaMsgAgendaTeste.getInstancia().setVisivel(true);
	}

	static {
		instancia = new TelaMsgAgendaTeste();
	}
}
