/*
 * Loads and saves scheduled UPS tasks through an AgendaTarefaForm. execute reads the configured
 * language and fills the form from an existing task when the form carries a positive id. It then
 * builds the frequency, battery-event and UPS-event option lists and returns "form". salvar
 * validates the submitted date, event type and frequency, and converts dates between the user's
 * language format and the language-1 format used for storage. It derives durations for event types
 * 2 and 6, then schedules a new TarefaBean, removing the old task first when editing. Each failure
 * sets a message and returns an error result.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.beans.LabelValue;
import br.com.fenrania.powerview.beans.TarefaBean;
import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.iface.forms.AgendaTarefaForm;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.persistencia.Tarefa;

import com.opensymphony.xwork2.validator.ValidationException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class SalvarTarefaAction extends BaseAction {

    private static final Logger LOGGER = Logger.getLogger(SalvarTarefaAction.class);

    private static final long serialVersionUID = -2383035438514731727L;

    private List<LabelValue> frequencias;

    private List<LabelValue> eventosBateria;

    private List<LabelValue> eventosUps;

    private AgendaTarefaForm agendaTarefaForm;

    /**
     * Language code read from the server configuration; 1 selects the storage date format, and
     * other values select a localized one.
     */
    private int lingua;

    public String execute() {

	try {
	    // Read first because parseTarefaToForm needs it to format the task's date for the user.
	    lingua = super.getServidor().getConfiguracoesBean().getLingua();
	} catch (Exception e1) {
	    LOGGER.debug("ERRO AO CARREGAR A LINGUAGEM");
	    setMensagemErro(getText("agendaTarefaForm.erro.editar"));
	    return "error_listar";
	}

	Integer id = null;
	if (agendaTarefaForm != null) {
	    id = agendaTarefaForm.getId();
	}

	// Only a positive id loads an existing task; a null or 0 id means a new task and leaves the
	// form as submitted.
	if (id != null && id > 0) {
	    try {
		Tarefa tarefa = super.getServidor().getTarefa(id);

		if (tarefa != null) {
		    parseTarefaToForm(tarefa);
		}
	    } catch (Exception e) {
		LOGGER.debug("ERRO AO CARREGAR TAREFA");
		setMensagemErro(getText("agendaTarefaForm.erro.editar"));
		return "error_listar";
	    }
	}

	// The option lists are built on both the new and the edit path, so the form page has its
	// drop-downs either way.
	try {
	    loadForm();
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    return "error_listar";
	}

	return "form";
    }

    /**
     * Builds the three option lists from language-specific maps in Util. Frequencies are looked up
     * by keys 1 through the map size, so that map needs contiguous keys starting at 1; a gap would
     * yield a null label. The battery and UPS event lists follow the maps' own iteration order.
     */
    private void loadForm() throws Exception {
	super.carregaConfiguracoes();

	this.frequencias = new ArrayList<LabelValue>();
	HashMap<Integer, String> listaItens = Util.getListaTarefaFrequencia(getConfiguracoes().getLingua());
	int frequenciaLength = listaItens.size();
	for (int f = 1; f <= frequenciaLength; f++) {
	    this.frequencias.add(new LabelValue(listaItens.get(f), String.valueOf(f)));
	}

	this.eventosBateria = new ArrayList<LabelValue>();
	listaItens = Util.getListaTarefasBateriaTipos(getConfiguracoes().getLingua());
	for (Map.Entry<Integer, String> entry : listaItens.entrySet()) {
	    this.eventosBateria.add(new LabelValue(entry.getValue(), String.valueOf(entry.getKey())));
	}

	this.eventosUps = new ArrayList<LabelValue>();
	listaItens = Util.getListaTarefasUpsTipos(getConfiguracoes().getLingua());
	for (Map.Entry<Integer, String> entry : listaItens.entrySet()) {
	    this.eventosUps.add(new LabelValue(entry.getValue(), String.valueOf(entry.getKey())));
	}

    }

    /**
     * Copies a stored task into the form, converting its stored language-1 date into the user's
     * date format.
     */
    private void parseTarefaToForm(Tarefa tarefa) throws ParseException {
	agendaTarefaForm.setId(tarefa.getId());

	if (agendaTarefaForm == null) {
	    agendaTarefaForm = new AgendaTarefaForm();
	}

	SimpleDateFormat df = br.com.fenrania.powerview.util.Util.getDateFormatByLingua(lingua);
	SimpleDateFormat dfBR = br.com.fenrania.powerview.util.Util.getDateFormatByLingua(1);

	if (tarefa.getData() != null) {
	    // The stored date is trimmed, parsed in the language-1 format and reformatted for the
	    // user's language.
	    agendaTarefaForm.setData(df.format(dfBR.parse(tarefa.getData().trim())));
	}

	// A frequency of 0 or less leaves the form's frequency unset.
	if (tarefa.getFrequencia() > 0) {
	    agendaTarefaForm.setFrequencia(String.valueOf(tarefa.getFrequencia()));
	}

	// Teste por tempo
	if (tarefa.getTipoEvento() == 2) {
	    // A null or "0" duration is not shown, which leaves the field blank for the time test.
	    if (tarefa.getDuracao() != null && !tarefa.getDuracao().equals("0")) {
		agendaTarefaForm.setDuracao(tarefa.getDuracao());
	    }

	}
	// Desligar/Ligar UPS (horário/data final)
	if (tarefa.getTipoEvento() == 6) {
	    // For event 6 the stored duration is in minutes and the end is start plus duration: a
	    // start at 22:00 with duration 480 gives 06:00 the next day.
	    Calendar dataFinal = Calendar.getInstance();
	    dataFinal.setTime(dfBR.parse(tarefa.getData().trim()));
	    dataFinal.add(Calendar.MINUTE, Integer.valueOf(tarefa.getDuracao()));
	    agendaTarefaForm.setDataFinal(df.format(dataFinal.getTime()));
	}
	agendaTarefaForm.setTipoEvento(String.valueOf(tarefa.getTipoEvento()));

    }

    /**
     * Validates the submitted form and schedules the task. The option lists are rebuilt first so
     * that an "error" result can redisplay the form with its drop-downs.
     */
    public String salvar() {

	try {
	    loadForm();
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    return "error_listar";
	}

	try {
	    lingua = super.getServidor().getConfiguracoesBean().getLingua();
	} catch (Exception e1) {
	    LOGGER.debug("ERRO AO CARREGAR A LINGUAGEM");
	    setMensagemErro(getText("agendaTarefaForm.erro.editar"));
	    return "error";
	}

	Integer id = agendaTarefaForm.getId();

	try {
	    Date de = null;
	    Date dataFinalDate = null;
	    // Both start as the system's current date; dataAtual stays the lower bound that a new
	    // start must not precede.
	    Date dataEvento = br.com.fenrania.powerview.util.Util.getStringOfDateSO();
	    Date dataAtual = br.com.fenrania.powerview.util.Util.getStringOfDateSO();

	    // pegando a data e formatando
	    String dataHora = agendaTarefaForm.getData();
	    LOGGER.debug("DATA: [" + dataHora + "]");

	    SimpleDateFormat df = br.com.fenrania.powerview.util.Util.getDateFormatByLingua(lingua);
	    SimpleDateFormat dfBR = br.com.fenrania.powerview.util.Util.getDateFormatByLingua(1);
	    try {
		
		// For other languages the input is first re-rendered in the language-1 format, so dataHora
		// holds that format when it is stored below.
		if (lingua != 1)
		    dataHora = dfBR.format(df.parse(dataHora));
		de = dfBR.parse(dataHora);
	    } catch (Exception ex) {
		setMensagemErro(getText("alerta.salvarTarefa.dataInvalida"));
		return "error";
	    }

	    if (agendaTarefaForm.getTipoEvento() == null) {
		setMensagemErro(getText("alerta.salvarTarefa.evento"));
		return "error";
	    } else if (agendaTarefaForm.getFrequencia() == null) {
		setMensagemErro(getText("alerta.salvarTarefa.frequencia"));
		return "error";
	    } else if (de.before(dataAtual)) {
		setMensagemErro(getText("alerta.salvarTarefa.dataInferior"));
		return "error";
	    } else {
		// hora formatada perfeitamente
		dataEvento = de;
		String dataFinal = agendaTarefaForm.getDataFinal();
		Date dataLigar = dataAtual;

		LOGGER.warn("tipo do evento que está sendo agendado [" + agendaTarefaForm.getTipoEvento() + "]");

		// Event 6 takes an end date in the user's format, and the gap from the start, in whole
		// minutes, becomes the duration.
		if (Integer.parseInt(agendaTarefaForm.getTipoEvento()) == 6) {
		    // verifico se é desligar nobreak e o tempo desligado
		    LOGGER.debug("Ligar UPS: [" + agendaTarefaForm.getTipoEvento() + "]");
		    try {
			dataFinalDate = df.parse(dataFinal);
		    } catch (Exception ex) {
			setMensagemErro(getText("alerta.salvarTarefa.dataLigarInvalida"));
			return "error";
		    }
		    dataLigar = dataFinalDate;
		    if (!dataLigar.after(dataEvento)) {
			setMensagemErro(getText("alerta.salvarTarefa.dataAnterior"));
			return "error";
		    }

		    // Milliseconds are converted to minutes with truncation: a gap of 90,059,000 ms gives
		    // 90,059 s and then 1500 minutes.
		    int tempo = (int) (((dataLigar.getTime() - dataEvento.getTime()) / 1000) / 60);// em
		    // minutos

		    // calculando data maxima para desligar
		    GregorianCalendar gc = new GregorianCalendar();
		    gc.setTime(dataEvento);
		    // From here dataEvento holds start plus 7 days, so the end must fall strictly before
		    // it; an end exactly 7 days after the start is rejected.
		    gc.add(GregorianCalendar.DATE, +7);
		    dataEvento = gc.getTime();
		    if (!dataLigar.before(dataEvento)) {
			setMensagemErro(getText("alerta.salvarTarefa.dataMaxima"));
			return "error";
		    }

		    agendaTarefaForm.setDuracao(String.valueOf(tempo));
		    LOGGER.debug("Duração da tarefa em minutos: [" + tempo + "] duração: [" + agendaTarefaForm.getDuracao() + "]");

		}
		// cria objeto da tarefa
		TarefaBean btarefa = new TarefaBean();

		// seta atributos de agendada
		btarefa.setProgramada(true);

		// seta attr restantes
		String tempo = agendaTarefaForm.getDuracao();
		LOGGER.debug("DURACAO EM STRING: " + tempo + "]");
		// For event 2 the duration in minutes times 60 must stay below the AC-failure shutdown
		// time in seconds: 5 minutes is 300 s and fails when that time is 300 or less. An empty or
		// non-numeric duration throws here and ends in the generic error.
		if (Integer.parseInt(agendaTarefaForm.getTipoEvento()) == 2) {
		    ConfiguracoesBean configs = SPersistencia.getInstancia().getConfiguracoesBean();
		    int tempoShutdown = configs.getTempoShutdownFalhaAC();

		    if (((Integer.parseInt(tempo)) * 60) >= tempoShutdown) {
			setMensagemErro(getText("alerta.salvarTarefa.duracaoExcedida"));
			LOGGER.debug("Self teste por " + tempo + " minutos não pode ser maior que [" + tempoShutdown + "] segundos.");
			return "error";
		    }
		}

		btarefa.setData(dataHora);
		btarefa.setFrequencia(Integer.parseInt(agendaTarefaForm.getFrequencia()));

		btarefa.setTipoEvento(Integer.parseInt(agendaTarefaForm.getTipoEvento()));
		// An empty duration is stored as "0".
		if (tempo.equals("")) {
		    tempo = "0";
		}
		btarefa.setDuracao(tempo);

		// Editing removes the old task only once the new values are accepted.
		if (id != null && !id.equals(0)) {
		    try {
			super.getServidor().removeTarefa(id);
		    } catch (Exception e) {
			LOGGER.error("ERRO AO RE-AGENDAR TAREFA: [" + e.getMessage() + "]", e);
			setMensagemErro(getText("agendaTarefaForm.erro.editar"));
			return "error";
		    }
		}

		// Reached only after a successful removal when editing, so a failed removal schedules
		// nothing new.
		super.getServidor().agendaTarefa(btarefa);
		LOGGER.debug("TAREFA AGENDADA: [" + btarefa + "]");
	    }

	} catch (ValidationException e) {
	    LOGGER.error("ERRO AO AGENDAR TAREFA: [" + e.getMessage() + "]", e);
	    setMensagemErro(getText("agendaTarefaForm.erro.editar"));
	    return "error";
	} catch (Exception e) {
	    LOGGER.error("ERRO AO AGENDAR TAREFA: [" + e.getMessage() + "]", e);
	    setMensagemErro(getText("agendaTarefaForm.erro.editar"));
	    return "error";
	}

	return "success";
    }

    public AgendaTarefaForm getAgendaTarefaForm() {
	return agendaTarefaForm;
    }

    public void setAgendaTarefaForm(AgendaTarefaForm agendaTarefaForm) {
	this.agendaTarefaForm = agendaTarefaForm;
    }

    public List<LabelValue> getFrequencias() {
	return frequencias;
    }

    public void setFrequencias(List<LabelValue> frequencias) {
	this.frequencias = frequencias;
    }

    public List<LabelValue> getEventosBateria() {
	return eventosBateria;
    }

    public void setEventosBateria(List<LabelValue> eventosBateria) {
	this.eventosBateria = eventosBateria;
    }

    public List<LabelValue> getEventosUps() {
	return eventosUps;
    }

    public void setEventosUps(List<LabelValue> eventosUps) {
	this.eventosUps = eventosUps;
    }

    /**
     * Event type codes exposed to the page as strings, matching the 2 and 6 checks in salvar and
     * parseTarefaToForm.
     */
    public String getTipoTestePorTempo() {
	return String.valueOf(2);
    }

    public String getTipoDesligarLigar() {
	return String.valueOf(6);
    }

}
