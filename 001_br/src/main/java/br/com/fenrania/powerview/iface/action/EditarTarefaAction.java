/*
 * Prepares the form for editing one scheduled task. It loads the configuration and builds the
 * frequency, battery-event and UPS-event option lists in the configured language. It then looks up
 * the task whose id came in through tarefaBean and copies its id, date, frequency and event type
 * into agendaTarefaForm. Any exception is logged and SUCCESS is still returned, leaving the lists
 * or form fields not yet filled as they were.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.agendaeventos.Agenda;
import br.com.fenrania.powerview.beans.LabelValue;
import br.com.fenrania.powerview.beans.TarefaBean;
import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.iface.forms.AgendaTarefaForm;
import br.com.fenrania.powerview.persistencia.Tarefa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Classe para editar tarefa da agenda do shutdown.
 */
public class EditarTarefaAction extends BaseAction {

	private static final long serialVersionUID = 3453389641782682027L;

	private final static Logger LOGGER = Logger.getLogger(EditarTarefaAction.class);

	/**
	 * Taken from the Agenda singleton when the action instance is created.
	 */
	private Agenda agenda = Agenda.getInstancia();
	private Tarefa tarefa;
	private TarefaBean tarefaBean;
	private AgendaTarefaForm agendaTarefaForm = new AgendaTarefaForm();
	private List<LabelValue> frequencias;
	private List<LabelValue> eventosBateria;
	private List<LabelValue> eventosUps;

	/**
	 * Método para editar tarefa da agenda do shutdown.
	 */
	public String execute() {

		try {
			super.carregaConfiguracoes();

			frequencias = new ArrayList<LabelValue>();
			HashMap<Integer, String> listaItens = Util.getListaTarefaFrequencia(getConfiguracoes().getLingua());
			// Keys are read as 1 to size, so the frequency map must use contiguous keys starting
			// at 1; a gap would give a null label and skip the highest key.
			for (int f = 1, frequenciaLength = listaItens.size(); f <= frequenciaLength; f += 1) {
				frequencias.add(new LabelValue(listaItens.get(f), String.valueOf(f)));
			}

			eventosBateria = new ArrayList<LabelValue>();
			listaItens = Util.getListaTarefasBateriaTipos(getConfiguracoes().getLingua());
			// Options follow the map's iteration order, with the map key as the option value.
			for (Map.Entry<Integer, String> entry : listaItens.entrySet()) {
				eventosBateria.add(new LabelValue(entry.getValue(), String.valueOf(entry.getKey())));
			}

			eventosUps = new ArrayList<LabelValue>();
			listaItens = Util.getListaTarefasUpsTipos(getConfiguracoes().getLingua());
			for (Map.Entry<Integer, String> entry : listaItens.entrySet()) {
				eventosUps.add(new LabelValue(entry.getValue(), String.valueOf(entry.getKey())));
			}

			// tarefaBean must be set by the request. If it is null, or the lookup yields no task,
			// the resulting exception leaves agendaTarefaForm with its defaults.
			tarefa = agenda.getTarefa(tarefaBean.getId());
			agendaTarefaForm.setId(tarefa.getId());
			agendaTarefaForm.setData(tarefa.getData());
			// Numeric fields are stored as strings so they match the option values built above.
			agendaTarefaForm.setFrequencia(String.valueOf(tarefa.getFrequencia()));
			agendaTarefaForm.setTipoEvento(String.valueOf(tarefa.getTipoEvento()));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return SUCCESS;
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

	public TarefaBean getTarefaBean() {
		return tarefaBean;
	}

	public void setTarefaBean(TarefaBean tarefaBean) {
		this.tarefaBean = tarefaBean;
	}

	public AgendaTarefaForm getAgendaTarefaForm() {
		return agendaTarefaForm;
	}

	public void setAgendaTarefaForm(AgendaTarefaForm agendaTarefaForm) {
		this.agendaTarefaForm = agendaTarefaForm;
	}

	/**
	 * Type codes exposed to the page as strings: "2" here and "6" below.
	 */
	public String getTipoTestePorTempo() {
		return String.valueOf(2);
	}

	public String getTipoDesligarLigar() {
		return String.valueOf(6);
	}
}
