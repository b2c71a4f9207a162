/*
 * Loads the autonomy test list from the server object, then passes it through the inherited
 * paginated-list preparation and page steps. The result is exposed through a getter, and every
 * path of execute returns SUCCESS.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.TesteAutonomiaBean;

import java.util.List;

import org.apache.log4j.Logger;

public class GetTestesAutonomiaAction extends FiltroPeriodoAction {

	private static final Logger LOGGER = Logger
			.getLogger(GetTestesAutonomiaAction.class);
	private static final long serialVersionUID = -2302346849191902699L;

	private List<TesteAutonomiaBean> logsTestes;

	/**
	 * Only logged and exposed through its accessors here; defaults to false.
	 */
	private boolean filter = false;

	public String execute() {
		LOGGER.debug("isFilter: [" + this.filter + "]");
		try {
			// When filter preparation reports false, nothing is loaded and logsTestes keeps its
			// prior value.
			if (!super.preparaFiltros()) {
				return SUCCESS;
			}			
			this.logsTestes = this.getServidor().getListaTestesAutonomia();
			// Each paging step takes the previous step's result, so order matters.
			this.logsTestes = super.preparaListaPaginada(this.logsTestes);
			this.logsTestes = super.getListaPaginada(this.logsTestes);
		} catch (Exception e) {
			LOGGER.error("Erro ao carregar lista dos testes de autonomia: ["
					+ e.getMessage() + "]", e);
		}
		return SUCCESS;
	}

	public List<TesteAutonomiaBean> getLogsTestes() {
		return logsTestes;
	}

	public void setLogsTestes(List<TesteAutonomiaBean> logsTestes) {
		this.logsTestes = logsTestes;
	}

	public boolean isFilter() {
		return filter;
	}

	public void setFilter(boolean isFilter) {
		this.filter = isFilter;
	}
}
