/*
 * Loads the shutdown process log from the server, reverses it and exposes one page through
 * getListaProcesso; errors are logged and SUCCESS is still returned.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.util.LogShutdownBean;

import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

public class GetListaLogProcessoAction extends BaseAction {

	private static final Logger LOGGER = Logger.getLogger(GetListaLogProcessoAction.class);

	private static final long serialVersionUID = 7044617813971284743L;
	private List<LogShutdownBean> listaProcesso;

	@Override
	public String execute() {
		try {
			listaProcesso = getServidor().getLogProcesso();
			// The list is reversed in place before paging, so the first page holds the entries
			// that were last in the server's list.
			Collections.reverse(listaProcesso);
			listaProcesso = getListaPaginada(listaProcesso);
		} catch (Exception e) {
			LOGGER.error("Erro ao carregar lista de processos do shutdown: ["+e.getMessage()+"]", e);
		}
		return SUCCESS;
	}

	public void setListaProcesso(List<LogShutdownBean> listaProcesso) {
		this.listaProcesso = listaProcesso;
	}

	public List<LogShutdownBean> getListaProcesso() {
		return listaProcesso;
	}
}
