/*
 * Shows one page of the UPS data log, read from the three-phase record list or the single list
 * depending on the UPS type. The period filters are prepared first; when preparaFiltros returns
 * false the action ends with SUCCESS and both lists stay empty. Errors are logged and the page is
 * still answered with SUCCESS.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.persistencia.Dado;
import br.com.fenrania.powerview.persistencia.DadoTrifasico;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Responsavel pela persistencia da lista dos logs de eventos do ups
 */
public class GetLogDadosAction extends FiltroPeriodoAction {

    /* Log4j */
    private static final Logger LOGGER = Logger.getLogger(GetLogDadosAction.class);

    private static final long serialVersionUID = -8839215698299332221L;

    private List<Dado> logDados = new ArrayList<Dado>();

    private List<DadoTrifasico> logDadosTri = new ArrayList<DadoTrifasico>();

    /**
     * Keeps the value 1 when preparaFiltros fails, because the setting is read only after the
     * filters pass.
     */
    private int lingua = 1;

    public String execute() {
        try {
            if (!this.preparaFiltros()) {
                return SUCCESS;
            }
            this.lingua = getServidor().getConfiguracoesBean().getLingua();
            // Only one of the two lists is filled per request; the other keeps its empty initial
            // value.
            if (this.getTipoNobreak().equals(Constantes.TipoNobreak.TRIFASICO)) {
                this.logDadosTri = getServidor().getListaGravacoesTrifasico();
                // The full list goes through preparaListaPaginada first, and that result goes to
                // getListaPaginada, which yields the page the view shows.
                this.logDadosTri = this.preparaListaPaginada(this.logDadosTri);
                this.logDadosTri = getListaPaginada(this.logDadosTri);

            } else {
                this.logDados = getServidor().getListaGravacoes();
                this.logDados = preparaListaPaginada(logDados);
                this.logDados = getListaPaginada(logDados);
            }
        } catch (Exception ex) {
            // The exception is swallowed, so the view gets whatever the lists held when it was
            // thrown.
            LOGGER.error("erro ao carregar logs: [" + ex.getMessage() + "]", ex);
        }
        return SUCCESS;
    }

    public List<Dado> getLogDados() {
        return this.logDados;
    }

    public void setLogDados(List<Dado> logDados) {
        this.logDados = logDados;
    }

    public void setLogDadosTri(List<DadoTrifasico> logDadosTri) {
        this.logDadosTri = logDadosTri;
    }

    public List<DadoTrifasico> getLogDadosTri() {
        return this.logDadosTri;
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
