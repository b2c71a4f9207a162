/*
 * Loads the task list from the server, formats its durations and pages it for display. remover
 * deletes one task by the id of the bound tarefaBean, then reruns execute so the response carries
 * the refreshed page. Errors are logged and SUCCESS is still returned.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.TarefaBean;
import br.com.fenrania.powerview.util.Util;

import java.util.List;

import org.apache.log4j.Logger;

public class GetAgendaEventosAction extends BaseAction {

	private static final Logger LOGGER = Logger.getLogger(GetAgendaEventosAction.class);
	private List<TarefaBean> agendaEventos;
	private TarefaBean tarefaBean;
	private static final long serialVersionUID = 6330567897199697269L;

	@Override
	public String execute() {
		LOGGER.debug("listarAgendamentos");
		try {
			agendaEventos = getServidor().getListaTarefas();
			// Durations are formatted on the full list before paging, so every entry on the
			// returned page is already formatted.
			Util.formataDuracao(agendaEventos);
			agendaEventos = getListaPaginada(agendaEventos);
			LOGGER.debug("Size agendaEventos: [" + agendaEventos.size() + "]");
		} catch (Exception e) {
			LOGGER.error("Erro ao listar agendamentos: ["+e.getMessage()+"]", e);
		}
		return SUCCESS;
	}
	
	public String remover(){
		// tarefaBean must be set before this call: its id is read here outside the try, so a
		// missing bean fails before any removal is attempted.
		LOGGER.debug("Remover tarefaBean.id: ["+tarefaBean.getId()+"]");
		try{
			getServidor().removeTarefa(tarefaBean.getId());
			LOGGER.debug("tarefaBean.id: ["+tarefaBean.getId()+"] removida!");
		} catch (Exception e) {
			LOGGER.error("Erro ao remover tarefaBean.id ["+tarefaBean.getId()+"]: ["+e.getMessage() +"]", e);
		}
		return execute();
	}

	public List<TarefaBean> getAgendaEventos() {
		return agendaEventos;
	}

	public void setAgendaEventos(List<TarefaBean> agendaEventos) {
		this.agendaEventos = agendaEventos;
	}

	public TarefaBean getTarefaBean() {
		return tarefaBean;
	}

	public void setTarefaBean(TarefaBean tarefa) {
		this.tarefaBean = tarefa;
	}
}
