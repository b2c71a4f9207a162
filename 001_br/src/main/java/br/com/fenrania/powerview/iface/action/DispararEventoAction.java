/*
 * Handles a manual event request from the web form. It reads a numeric type code and an optional
 * minute count from DispararEventoForm and runs the matching server command: cancel test,
 * shutdown, timed shutdown-and-restore, OS shutdown, beep toggle, self-tests or battery test.
 * Validation problems set the inherited error message and return early. Command failures are
 * sorted by exception type into msgErroTeste or msgErro. Every path returns SUCCESS, so the page
 * decides what to show from the flags.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.disparoeventos.DisparoEventos;
import br.com.fenrania.powerview.excecoes.InvalidCommandException;
import br.com.fenrania.powerview.iface.forms.DispararEventoForm;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.util.Util;

import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Classe para efetuar requisições de eventos para o shutdown.
 */
public class DispararEventoAction extends BaseAction {

	private static final long serialVersionUID = 9153835621359751817L;

	private static final Logger LOGGER = Logger.getLogger(DispararEventoAction.class);

	private DispararEventoForm dispararEventoForm;
	/**
	 * Set when the server rejects a command with InvalidCommandException.
	 */
	private boolean msgErroTeste;
	/**
	 * Set only when no branch matched the type and the meter reports the battery as on.
	 */
	private boolean msgFalhaAC;
	private boolean msgErro;

	/**
	 * Método para efetuar requisições de eventos para o shutdown.
	 */
	public String execute() {

		try {
			String tempo = null;
			LOGGER.debug("Tipo: [" + dispararEventoForm.getTipo() + "]");
			// A non-numeric type throws NumberFormatException, which the generic catch below turns
			// into msgErro.
			int tipo = Integer.parseInt(dispararEventoForm.getTipo());
			tempo = dispararEventoForm.getTempo();

			LOGGER.debug("Tempo de teste vindo do form: [" + tempo + "]");

			// Type 0 flags an error but does not stop here; it falls through the branch chain to
			// the last else.
			if (tipo == 0) {
				msgErro = true;
			}
			// A non-numeric minute count is replaced by "0" so the later parseInt calls on it
			// cannot fail; e.g. "abc" becomes "0".
			if (tempo != null) {
				try {
					Integer.parseInt(tempo);
				} catch (Exception e) {
					tempo = "0";
				}
			}

			LOGGER.debug("tipo: [" + tipo + "]");

			MedidorEstadoBean medidor = getServidor().getMedidoresEstadoBean();
			if (tipo == 4) {
				getServidor().cancelaTeste();
			}
			else if (tipo == 7) {
				getServidor().desliga();
			}
			else if (tipo == 8) {
				Date dataAtual = Util.getStringOfDateSO();
				Date dataLigar = Util.getStringOfDateSO();
				Locale locale;
				// Language 1 parses the end date with the French short date-time format, any other
				// language with the English one.
				if (getServidor().getConfiguracoesBean().getLingua() == 1) {
					locale = Locale.FRENCH;
				} else {
					locale = Locale.ENGLISH;
				}
				DateFormat dformat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale);

				String dataHora = dispararEventoForm.getDataFinal();

				LOGGER.debug("DATA FINAL: [" + dataHora + "]");

				/* até qual data será executado o desligar */
				try {
					dataLigar = dformat.parse(dataHora);
				} catch (Exception ex) {
					setMensagemErro(getText("alerta.salvarTarefa.dataLigarInvalida"));
					return SUCCESS;
				}

				/* Checagem da data para agendar. */
				if (!dataLigar.after(dataAtual)) {
					setMensagemErro(getText("alerta.salvarTarefa.dataAnterior"));
					return SUCCESS;
				}

				/* duração dos eventos em minutos */
				int duracao = (int) ((dataLigar.getTime() - dataAtual.getTime()) / 1000 / 60);

				// duracao above is whole minutes, truncated: an end date 90 minutes and 30 seconds
				// ahead gives 5,430,000 ms / 1000 / 60 = 90. contador is the configured AC-failure
				// shutdown time, passed with duracao to shutdownRestore.
				int contador = SPersistencia.getInstancia().getConfiguracoesBean().getTempoShutdownFalhaAC();

				/* necessário para controle da data */
				GregorianCalendar gc = new GregorianCalendar();
				gc.setTime(dataAtual);
				// Builds the limit of now plus seven days; an end date on or after this limit is
				// rejected below.
				gc.add(GregorianCalendar.DAY_OF_MONTH, 7);
				Date dataEvento = gc.getTime();

				/* a data agendada não pode ultrapassar uma semana */
				if (!dataLigar.before(dataEvento)) {
					setMensagemErro(getText("alerta.salvarTarefa.dataMaxima"));
					return SUCCESS;
				}

				// Reached only when the end date is after now and before the seven-day limit.
				DisparoEventos.getInstancia().shutdownRestore(contador, duracao);
			}
			else if (tipo == 6) {
				getServidor().desligaSO();
			}

			else if (tipo == 5) {
				getServidor().mudaBeep();
			}
			else if (tipo == 1) {
				LOGGER.debug("Self teste 10 seg.");
				getServidor().testa(16);
			} else if (tempo != null && tipo == 2) {
				int tempoShutdown = SPersistencia.getInstancia().getConfiguracoesBean().getTempoShutdownFalhaAC();

				// The minute count is multiplied by 60 and must stay below the configured
				// AC-failure time. With tempo "5" and a limit of 600, 300 < 600 passes and testa
				// receives 500; with a limit of 300 the request is rejected.
				if (Integer.parseInt(tempo) * 60 >= tempoShutdown) {
					LOGGER.debug("Self teste por [" + tempo + "] minutos n\u00e3o pode ser maior que [" + tempoShutdown
							+ "] segundos.");
					setMensagemErro(getText("alerta.salvarTarefa.duracaoExcedida"));
					return SUCCESS;
				}

				getServidor().testa(Integer.parseInt(tempo) * 100);
				LOGGER.debug("TEMPO TEMPO TEMPO: [" + tempo + "]");
			}
			else if (tipo == 3) {

				LOGGER.debug("Disparar Evento Action ---- Teste Autonomia Baixa");

				getServidor().testaBateria();
			} else if (medidor.isBateriaLigada()) {
				msgFalhaAC = true;
			}

			// Limpa tipo e data final do formulário
			dispararEventoForm.setTipo(null);
			// Cleared only on a normal finish; early validation returns and exceptions leave the
			// form values in place.
			dispararEventoForm.setDataFinal(null);
		} catch (InvalidCommandException e) {
			setMsgErroTeste(true);
			// The exception message is treated as a resource key and resolved through getText
			// before logging.
			LOGGER.error(getText(e.getMessage()), e);
		} catch (Exception e) {
			setMsgErro(true);
			LOGGER.error(e.getMessage(), e);
		}
		return SUCCESS;
	}

	public DispararEventoForm getDispararEventoForm() {
		return dispararEventoForm;
	}

	public void setDispararEventoForm(DispararEventoForm dispararEventoForm) {
		this.dispararEventoForm = dispararEventoForm;
	}

	public boolean getMsgErroTeste() {
		return msgErroTeste;
	}

	public void setMsgErroTeste(boolean msgErroTeste) {
		this.msgErroTeste = msgErroTeste;
	}

	public boolean getMsgFalhaAC() {
		return msgFalhaAC;
	}

	public void setMsgFalhaAC(boolean msgFalhaAC) {
		this.msgFalhaAC = msgFalhaAC;
	}

	public boolean getMsgErro() {
		return msgErro;
	}

	public void setMsgErro(boolean msgErro) {
		this.msgErro = msgErro;
	}
}
