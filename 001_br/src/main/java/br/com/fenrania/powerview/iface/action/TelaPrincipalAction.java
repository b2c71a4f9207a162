/*
 * Builds the main screen after the UPS is read: it loads the meter state, then chooses the menu
 * JSP and menu type from the UPS type. The three-phase meter is loaded only for three-phase units.
 * It then fills the information bean, connection state, terms-of-use status, access record, QR
 * link and UI language. Each step runs inside one try, so a failure skips the remaining steps but
 * SUCCESS is still returned.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.InformacoesBean;
import br.com.fenrania.powerview.common.Constantes;

import org.apache.log4j.Logger;

public class TelaPrincipalAction extends BaseAction {

	private static final Logger LOGGER = Logger.getLogger(TelaPrincipalAction.class);
	private static final long serialVersionUID = 1L;

	/**
	 * Tela Principal
	 * 
	 */
	public String execute() {
		try {
			super.carregaMedidorEstado();
            
			// The "menu" and "tipomenu" session keys are kept together so that the page and the
			// menu-type flag always match. Only the three-phase branch loads the three-phase meter
			// data.
			if(getTipoNobreak().equals(Constantes.TipoNobreak.TRIFASICO)) {
            	getSession().put("menu", "includes/menuMonitorTrifasico.jsp");
            	getSession().put("tipomenu", "trifasico");            	
            	super.carregaMedidorTrifasico();
            } else {
            	 getSession().put("menu", "includes/menuMonitor.jsp");
            	 getSession().put("tipomenu", "monofasico");
            }           
						
			setInformacoes(getServidor().getInformacoesBean());
			// When the server has no information bean yet, an empty one is used so the page has an
			// object to read.
			if (getInformacoes() == null) {
				setInformacoes(new InformacoesBean());
			}
			super.carregaEstadoConexao();
			super.verificaStatusTermoUso();
			super.gravarDadosAcesso();
            super.carregarQrCodeLinkTermosPoliticas();
			// A failure while reading the language is caught here so the screen still loads, with
			// the UI language set to 1.
			try {
			    super.setLinguagemUi(getServidor().getConfiguracoesBean().getLingua());
			} catch (Exception e) {
			    LOGGER.error("Erro ao carregar idioma!!! "+e.getMessage(), e);
			    super.setLinguagemUi(1);
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao carregar dados da p\u00e1igina principal: "+e.getMessage(), e);
		}
		return SUCCESS;
	}
	
}
