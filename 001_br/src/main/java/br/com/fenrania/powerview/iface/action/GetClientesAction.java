/*
 * Fetches the client list from the server and exposes one page of it through getClientes; on any
 * error it logs and still returns SUCCESS.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.socketservidor.Bmaquina;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class GetClientesAction extends BaseAction {

	private static final Logger LOGGER = Logger.getLogger(GetClientesAction.class);

	private static final long serialVersionUID = -6536985637487913737L;
	private List<Bmaquina> clientes;

	@Override
	public String execute() {
		try {
			// Whatever collection type the server returns, its elements are copied into an
			// ArrayList before being paged.
			clientes = new ArrayList<Bmaquina>(getServidor().getListaClientes());
			clientes = getListaPaginada(clientes);
		} catch (Exception e) {
			LOGGER.error("Erro ao carregar lista de clientes: ["+e.getMessage()+"]", e);
		}
		return SUCCESS;
	}

	public List<Bmaquina> getClientes() {
		return clientes;
	}

	public void setClientes(List<Bmaquina> clientes) {
		this.clientes = clientes;
	}

}
