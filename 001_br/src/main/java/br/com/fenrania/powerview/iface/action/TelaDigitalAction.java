/*
 * Loads the UPS meters for the digital display page and chooses the view by UPS type. Three-phase
 * units get the per-phase meter map, the single-value meters and the R, S and T phase labels, and
 * they forward to "successTrifasico". Other units get only the meters refreshed from the state
 * bean. The flat meter list is sorted in both cases, and any exception sends the request to
 * "falhaLogin".
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.MedidorBean;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.medidor.Medidor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class TelaDigitalAction extends BaseAction {

    private static final long serialVersionUID = 1L;

    private static final Logger LOGGER = Logger.getLogger(TelaDigitalAction.class);

    private List<MedidorBean> medidores = new ArrayList<MedidorBean>();

    private List<String> labelFases = new ArrayList<String>();

    /**
     * Per-phase meters keyed by integer; this field stays null for units that are not three-phase.
     */
    private Map<Integer, List<MedidorBean>> medidoresTri;

    public String execute() {

	String forward = SUCCESS;

	try {

	    super.carregaMedidorEstado();

	    super.carregaEstadoConexao();

	    if (super.getServidor().getTipoNobreak() == Constantes.TipoNobreak.TRIFASICO) {
		forward = "successTrifasico";
		super.carregaMedidorTrifasico();

		// atualiza refreshes the shared per-phase map from the three-phase and general state
		// before it is copied below.
		Map<Integer, List<MedidorBean>> tri = Medidor.getInstancia().atualiza(getMedidoresEstadoTrifasico(), getMedidoresEstado());
		// A copy: the map is shared by every request and rebuilt on each one.
		synchronized (tri) { this.medidoresTri = new TreeMap<>(tri); }
		this.medidores.addAll(Medidor.getInstancia().getMedidoresMono().values());
		carregaFases();

	    } else {
		this.medidores.addAll(Medidor.getInstancia().atualiza(getMedidoresEstado()).values());
	    }

	    // Sorting uses MedidorBean's natural ordering and applies to both paths.
	    Collections.sort(this.medidores);

	    return forward;

	} catch (Exception e) {
	    LOGGER.error("Erro ao carregar os medidores: [" + e.getMessage() + "]", e);
	    return "falhaLogin";
	}
    }

    /**
     * Labels are appended in R, S, T order and only on the three-phase path.
     */
    private void carregaFases() {
	// Fase R
	this.labelFases.add(getText("faser"));
	// Fase S
	this.labelFases.add(getText("fases"));
	// Fase T
	this.labelFases.add(getText("faset"));
    }

    public List<MedidorBean> getMedidores() {
	return medidores;
    }

    public void setMedidores(List<MedidorBean> medidores) {
	this.medidores = medidores;
    }

    public void setLabelFases(List<String> labelFases) {
	this.labelFases = labelFases;
    }

    public List<String> getLabelFases() {
	return labelFases;
    }

    public Map<Integer, List<MedidorBean>> getMedidoresTri() {
	return medidoresTri;
    }

    public void setMedidoresTri(Map<Integer, List<MedidorBean>> medidoresTri) {
	this.medidoresTri = medidoresTri;
    }

}
