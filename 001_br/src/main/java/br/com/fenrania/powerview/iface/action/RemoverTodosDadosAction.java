/*
 * Calls the server object's removerTodosDados once. Any exception is logged with its message and
 * yields ERROR; otherwise the result is SUCCESS.
 */
package br.com.fenrania.powerview.iface.action;

import org.apache.log4j.Logger;

public class RemoverTodosDadosAction extends BaseAction {

	private static final Logger LOGGER = Logger.getLogger(RemoverTodosDadosAction.class);
	private static final long serialVersionUID = -4337835819361875052L;
	
	public String execute() {		
		try {
			this.getServidor().removerTodosDados();
		} catch (Exception e) {
			LOGGER.error("Erro ao remover dados: [" + e.getMessage() + "]", e);
			return ERROR;
		}
		return SUCCESS;
	}
}
