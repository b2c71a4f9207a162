/*
 * Builds a wizard step that asks whether to schedule a recurring task and, on finishing, turns the
 * chosen option into a TarefaBean sent to the server. addComponentes creates the texts and three
 * grouped radio buttons whose component names carry frequency codes 0, 3 and 4. finalizar reads
 * the selected button's name back as that code, and agendaTeste moves the current date on by one
 * week or one month before building the task. addComponentes must run before finalizar, because
 * the button group is created there, and after a choice is handled the TelaMsgAgendaTeste window
 * is hidden.
 */
package br.com.fenrania.powerview.PopUp.wizard;

import br.com.fenrania.powerview.PopUp.TelaMsgAgendaTeste;
import br.com.fenrania.powerview.beans.TarefaBean;
import br.com.fenrania.powerview.common.SistemaNativo;
import br.com.fenrania.powerview.servidor.Servidor;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.swing.wizard.WizardConteudo;
import br.com.fenrania.powerview.util.JMultiLineLabel;
import br.com.fenrania.powerview.util.Linguagem;
import br.com.fenrania.powerview.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import org.apache.log4j.Logger;

public class PainelAgenda extends WizardConteudo {

	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = Logger.getLogger(PainelAgenda.class);
	private JLabel labelAsk;
	private JMultiLineLabel labelMsg;
	private JRadioButton radioButOpcao1;
	private JRadioButton radioButOpcao2;
	private JRadioButton radioButOpcao3;
	private ButtonGroup buttonGroupOpcoes;

	public PainelAgenda() {
		super(((String) Linguagem.getInstancia().getProperty()
				.getObject("popup.titulo")));
	}

	@Override
	public void addComponentes() {
		addComponenteTitulo();
		Linguagem.getInstancia().setProperty();
		// A new group is created on each call; finalizar walks this group, not the individual
		// button fields.
		buttonGroupOpcoes = new ButtonGroup();

		labelAsk = new JLabel();
		labelMsg = new JMultiLineLabel();

		labelAsk.setText((String) Linguagem.getInstancia().getProperty()
				.getObject("popup.pergunta"));

		String texto = (String) Linguagem.getInstancia().getProperty()
				.getObject("popup.mensagem");

		labelMsg.setText(texto);
		labelMsg.setJustified(true);
		labelMsg.setBackground(this.getBackground());

		radioButOpcao1 = new JRadioButton(
				(String) Linguagem.getInstancia().getProperty()
						.getObject("popup.opcao.nao"));
		// The component name, not the label text, holds the code that finalizar parses with
		// Integer.parseInt: "0" means no scheduling, and it starts selected so the group begins
		// with one choice made.
		radioButOpcao1.setName("0");
		radioButOpcao1.setSelected(true);

		buttonGroupOpcoes.add(radioButOpcao1);

		radioButOpcao2 = new JRadioButton(
				(String) Linguagem.getInstancia().getProperty()
						.getObject("popup.opcao.semanalmente"));
		// Code 3 is the weekly option: agendaTeste adds 7 days for it and stores 3 as the task
		// frequency.
		radioButOpcao2.setName("3");

		buttonGroupOpcoes.add(radioButOpcao2);

		radioButOpcao3 = new JRadioButton(
				(String) Linguagem.getInstancia().getProperty()
						.getObject("popup.opcao.mensalmente"));
		// Code 4 is the monthly option: agendaTeste adds one calendar month for it.
		radioButOpcao3.setName("4");

		buttonGroupOpcoes.add(radioButOpcao3);

		// These positions hold on any other system; the Linux and Mac branches below replace all
		// five bounds, with taller rows for the radio buttons.
		labelMsg.setBounds(20, 60, 470, 130);

		labelAsk.setBounds(20, 165, 500, 35);
		radioButOpcao1.setBounds(20, 195, 60, 21);
		radioButOpcao2.setBounds(20, 215, 150, 21);
		radioButOpcao3.setBounds(20, 235, 150, 21);

		if (SistemaNativo.getInstancia().isLinux()) {
			labelMsg.setBounds(20, 60, 520, 130);
			labelAsk.setBounds(20, 160, 520, 50);
			radioButOpcao1.setBounds(20, 200, 60, 30);
			radioButOpcao2.setBounds(20, 220, 150, 30);
			radioButOpcao3.setBounds(20, 240, 150, 30);

		} else if (SistemaNativo.getInstancia().isMac()) {
			labelMsg.setBounds(20, 50, 510, 140);
			labelAsk.setBounds(20, 160, 510, 50);
			radioButOpcao1.setBounds(20, 200, 60, 30);
			radioButOpcao2.setBounds(20, 220, 150, 30);
			radioButOpcao3.setBounds(20, 240, 150, 30);

		}

		add(labelMsg);
		add(labelAsk);
		add(radioButOpcao1);
		add(radioButOpcao2);
		add(radioButOpcao3);
	}

	@Override
	public void finalizar() {

		JRadioButton radioSelect = null;

		// Returns the first selected button in the group and stops the loop there.
		for (Enumeration<AbstractButton> elementos = buttonGroupOpcoes
				.getElements(); elementos.hasMoreElements();) {
			JRadioButton botao = (JRadioButton) elementos.nextElement();

			if (botao.isSelected()) {
				radioSelect = botao;
				break;
			}

		}

		if (radioSelect != null) {
			int freq = Integer.parseInt(radioSelect.getName());
			// Code 0 skips scheduling but still hides the message window below.
			if (freq != 0) {
				agendaTeste(freq);
			}
			TelaMsgAgendaTeste.getInstancia().setVisible(false);
		} else {
			// Reached only when no button in the group is selected; the window then stays open.
			JOptionPane.showMessageDialog(null, "Escolha uma Opção",
					"Escolha uma Opção", JOptionPane.ERROR_MESSAGE);

		}

	}

	/**
	 * Only codes 3 and 4 shift the date; any other value schedules at the unshifted start date.
	 * Every exception, including one from the server call, is logged and not rethrown, so
	 * finalizar still hides the window.
	 */
	private void agendaTeste(int freq) {
		try {
			Servidor servidor = ServidorImpl.getInstancia();
			Date data = Util.getStringOfDateSO();
			GregorianCalendar calendario = new GregorianCalendar();
			calendario.setTime(data);

			if (freq == 3) {
				calendario.add(Calendar.DAY_OF_MONTH, 7); // Vai adicionar mais
															// 7 dias nessa data
			} else if (freq == 4) {
				// Calendar.add clamps the day to the end of a shorter month, so the 31st plus one
				// month lands on the 30th when the next month has 30 days.
				calendario.add(Calendar.MONTH, 1); // Vai adicionar mais 1 mês
													// nessa data
			}

			TarefaBean btarefa = new TarefaBean();
			SimpleDateFormat dformat = new SimpleDateFormat(
					"dd/MM/yyyy HH:mm");
			// The date is stored as text with two-digit day, month, hour and minute fields and a
			// four-digit year.
			btarefa.setData(dformat.format(calendario.getTime()));
			btarefa.setDuracao("0");
			// The frequency field repeats the radio code, so the server receives 3 or 4 here.
			btarefa.setFrequencia(freq);
			btarefa.setTipoEvento(3);

			servidor.agendaTarefa(btarefa);

		} catch (Exception e) {
			LOGGER.error(e);
		}
	}

	@Override
	public boolean isValidoConteudo() {
		// Any state passes; the case with no selection is handled in finalizar instead.
		return true;
	}
}
