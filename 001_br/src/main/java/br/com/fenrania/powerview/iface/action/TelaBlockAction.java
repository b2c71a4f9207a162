/*
 * Prepares the block-diagram status page. It loads the UPS state meters and the connection state,
 * then reads the UPS characteristics. Finally it picks an image file name and a mode text for how
 * the UPS is operating. Each loading step catches and logs its own failure, so execute returns
 * SUCCESS with a non-null characteristics bean, and image and mode are set whenever carregarModo
 * gets past reading the language.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.CaracteristicasBean;

import org.apache.log4j.Logger;

public class TelaBlockAction extends BaseAction {

    private static final Logger LOGGER = Logger.getLogger(TelaBlockAction.class);

    private static final long serialVersionUID = -5352889268586680338L;

    private CaracteristicasBean caracteristicas;

    private String imagem;

    private String modo;

    public String execute() {

	try {
	    super.carregaMedidorEstado();
	} catch (Exception e) {
	    LOGGER.error("Erro ao carregar medidores: [" + e.getMessage() + "]", e);
	}
	super.carregaEstadoConexao();
	try {
	    this.caracteristicas = super.getServidor().getCaracteristicasBean();
	} catch (Exception e) {
	    LOGGER.error("Erro ao carregar caracteristicas: [" + e.getMessage() + "]", e);
	}

	// Falls back to an empty bean so the page never receives null characteristics, even when the
	// server call failed.
	if (caracteristicas == null) {
	    caracteristicas = new CaracteristicasBean();
	}

	LOGGER.debug("TelaBloco -> caracteristicas: [" + caracteristicas + "]");

	LOGGER.debug("telaEstados -> estadoConexao: " + getEstadoConexao() + "]");

	try {
	    carregarModo();
	} catch (Exception e) {
	    LOGGER.error("Erro: [" + e.getMessage() + "]", e);
	}

	LOGGER.debug("TelaBloco OK!");

	return SUCCESS;
    }

    /**
     * @return the caracteristicas
     */
    public CaracteristicasBean getCaracteristicas() {
	return caracteristicas;
    }

    /**
     * @param caracteristicas
     *            the caracteristicas to set
     */
    public void setCaracteristicas(CaracteristicasBean caracteristicas) {
	this.caracteristicas = caracteristicas;
    }

    /**
     * Chooses the operation-mode image and text from the meter type and state, then fills the
     * language suffix into the image name. Language 1 uses no suffix and others use "_e", so
     * "on_Rede%s.gif" becomes "on_Rede.gif" or "on_Rede_e.gif".
     */
    private void carregarModo() throws Exception {
	// imagem e texto do modo de operacao conforme o tipo do nobreak
	String idioma = super.getServidor().getConfiguracoesBean().getLingua() == 1 ? "" : "_e";

	// These defaults are kept when the type is null, the connection state is "2", or the type
	// matches none of the three names, giving "null.png" or "null_e.png" and an empty mode.
	this.imagem = "null%s.png";
	this.modo = "";

	if ((getMedidoresEstado().getTipo() != null) && !getEstadoConexao().equals("2")) {
	    if (getMedidoresEstado().getTipo().equals("UPS On Line")) {
		// Battery takes precedence over bypass, bypass over standby, and the line-power image is
		// the last case.
		if (this.getMedidoresEstado().isBateriaLigada()) {
		    this.imagem = "on_Bat%s.gif";
		    this.modo = getText("telaBlock.modo.onBat");
		} else if (this.getMedidoresEstado().isByPass()) {
		    this.imagem = "on_by%s.gif";
		    this.modo = getText("telaBlock.modo.onBy");
		} else {

		    // The Upsilon meters may be null, in which case the line-power image is used.
		    if ((this.getMedidoresEstadoUpsilon() != null) && this.getMedidoresEstadoUpsilon().isStandby()) {
			this.imagem = "on_stand_by%s.gif";
			this.modo = getText("telaBlock.modo.onStandBy");
		    } else {
			this.imagem = "on_Rede%s.gif";
			this.modo = getText("telaBlock.modo.onRede");
		    }
		}
	    } else if (getMedidoresEstado().getTipo().equals("On Line Interative")) {
		if (this.getMedidoresEstado().isBateriaLigada()) {
		    this.imagem = "int_Bat_SimplesConversao%s.gif";
		    this.modo = getText("telaBlock.modo.intBatSimplesConv");
		} else {
		    this.imagem = "int_SimplesConversao%s.gif";
		    this.modo = getText("telaBlock.modo.intSimplesConv");
		}
	    } else if (getMedidoresEstado().getTipo().equals("UPS Line Interative")) {
		if (this.getMedidoresEstado().isBateriaLigada()) {
		    this.imagem = "int_Bat%s.gif";
		    this.modo = getText("telaBlock.modo.intBat");
		} else {
		    this.imagem = "int_Rede%s.gif";
		    this.modo = getText("telaBlock.modo.intRede");
		}
	    }
	}
	// Applied once after all branches so that every chosen name, the default included, gets the
	// suffix.
	this.imagem = String.format(this.imagem, idioma);
    }

    public void setImagem(String imagem) {
	this.imagem = imagem;
    }

    public String getImagem() {
	return imagem;
    }

    public void setModo(String modo) {
	this.modo = modo;
    }

    public String getModo() {
	return modo;
    }
}
