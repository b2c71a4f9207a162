/*
 * Always returns SUCCESS and does no work of its own.
 */
package br.com.fenrania.powerview.iface.action;

public class ListarHistoricoLogsAction extends BaseAction {

	private static final long serialVersionUID = 6766749465699951851L;

	public String execute() {
		return SUCCESS;
	}
	
}
