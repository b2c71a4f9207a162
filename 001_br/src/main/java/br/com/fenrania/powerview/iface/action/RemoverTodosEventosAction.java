/*
 * Calls the server object's removerTodosEventos once. Any exception is logged with its message and
 * stack trace and yields ERROR; otherwise SUCCESS.
 */
package br.com.fenrania.powerview.iface.action;

import org.apache.log4j.Logger;

public class RemoverTodosEventosAction extends BaseAction {

	private static final Logger LOGGER = Logger.getLogger(RemoverTodosEventosAction.class);
	private static final long serialVersionUID = 2981960159385660507L;
	
	public String execute() {
		
		try {
			this.getServidor().removerTodosEventos();
		} catch (Exception e) {
			LOGGER.error("Erro ao remover eventos: [" + e.getMessage() + "]", e);
			return ERROR;
		}
		return SUCCESS;
	}
}
