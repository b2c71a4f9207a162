/*
 * Prepares the dropdown data for the task registration screen. execute loads the configuration
 * through the base class, then turns three language-specific maps from the beans Util into label
 * and value lists for frequencies, battery events and UPS events. The two constant getters expose
 * fixed type codes to the page.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.LabelValue;
import br.com.fenrania.powerview.beans.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Responsável por carregar os dados na tela de cadastrar tarefa, ao clicar na aba tarefa.
 *
 */
public class CadastrarTarefaAction extends BaseAction {
	private final static Logger LOGGER = Logger.getLogger(CadastrarTarefaAction.class);
	private static final long serialVersionUID = -6843280832964812167L;
	
	private List<LabelValue> frequencias;
	private List<LabelValue> eventosBateria;
	private List<LabelValue> eventosUps;
	
	public CadastrarTarefaAction() {
		super();
	}
	
	/**
	 * Always returns SUCCESS; if something throws, lists already built are kept and the later ones
	 * stay as they were, which on a new action is null.
	 */
	public String execute(){
		try {
			super.carregaConfiguracoes();
			
			// Frequências
			this.frequencias = new ArrayList<>();
			HashMap<Integer, String> listaItens = Util.getListaTarefaFrequencia(getConfiguracoes().getLingua());
			int frequenciaLength = listaItens.size();
			// Frequency keys are read as 1 through the map size in order, so the map must use
			// consecutive keys from 1; a gap would add an entry with a null label.
			for(int f = 1; f <= frequenciaLength; f++) {
				this.frequencias.add(new LabelValue(listaItens.get(f), String.valueOf(f)));
			}
			
			// Eventos da Bateria
			this.eventosBateria = new ArrayList<>();
			listaItens = Util.getListaTarefasBateriaTipos(getConfiguracoes().getLingua());
			// Event entries follow the HashMap's iteration order, not insertion order, and each
			// key becomes the option value as a string.
			for(Map.Entry<Integer, String> entry : listaItens.entrySet()) {
				this.eventosBateria.add(new LabelValue(entry.getValue(), String.valueOf(entry.getKey())));
			}
			
			// Eventos do Nobreak Ups - Ups/Inverter
			this.eventosUps = new ArrayList<>();
			listaItens = Util.getListaTarefasUpsTipos(getConfiguracoes().getLingua());
			for(Map.Entry<Integer, String> entry : listaItens.entrySet()) {
				this.eventosUps.add(new LabelValue(entry.getValue(), String.valueOf(entry.getKey())));
			}
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return SUCCESS;
	}

	/*_________________  Getter's and Setter's _________________*/
	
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
	
	/*_______________  Constantes _________________*/
	public String getTipoTestePorTempo() {
		// These getters return the codes "2" and "6" as strings, matching the string values used
		// in the option lists.
		return String.valueOf(2);
	}
	
	public String getTipoDesligarLigar() {
		return String.valueOf(6);
	}


}
