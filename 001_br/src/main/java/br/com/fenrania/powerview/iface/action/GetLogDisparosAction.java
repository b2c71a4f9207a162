/*
 * Shows one page of the trigger event list from the server, using the same filter, prepare and
 * paginate sequence as the data log action. Here the language is read before the filters, so it is
 * set even when filter preparation ends the action early.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.EventoBean;

import java.util.List;

import org.apache.log4j.Logger;

public class GetLogDisparosAction extends FiltroPeriodoAction {

    /* Log4j */
    private static final Logger LOGGER = Logger.getLogger(GetLogDisparosAction.class);

    private static final long serialVersionUID = -7745461977532244591L;

    /**
     * Unset until execute assigns it, so it stays null when the filters fail or getListaDisparos
     * throws.
     */
    List<EventoBean> logDisparos;

    private int lingua = 1;

    public String execute() {
        try {
            this.lingua = getServidor().getConfiguracoesBean().getLingua();
            if (!this.preparaFiltros()) {
                return SUCCESS;
            }
            this.logDisparos = getServidor().getListaDisparos();
            this.logDisparos = this.preparaListaPaginada(this.logDisparos);
            this.logDisparos = this.getListaPaginada(this.logDisparos);
        } catch (Exception ex) {
            LOGGER.error("Erro ao carregar lista de eventos: [" + ex.getMessage() + "]", ex);
        }
        return SUCCESS;
    }

    /**
     * @return the logDisparos
     */
    public List<EventoBean> getLogDisparos() {
        return this.logDisparos;
    }

    /**
     * @param logsDisparos the logDisparos to set
     */
    public void setLogDisparos(List<EventoBean> logsDisparos) {
        this.logDisparos = logsDisparos;
    }

    /**
     * @return the lingua
     */
    public int getLingua() {
        return this.lingua;
    }

    /**
     * @param lingua the lingua to set
     */
    public void setLingua(int lingua) {
        this.lingua = lingua;
    }
}
