/*
 * Saves shutdown timing settings from the submitted configuracoes bean into the server
 * configuration. The settings are scaled by a factor that depends on the UPS type, then persisted,
 * and the saved bean is returned to the page. Failures are caught, logged and shown through erro,
 * so execute always returns SUCCESS.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.common.Constantes;

import org.apache.commons.httpclient.HttpException;
import org.apache.log4j.Logger;

public class SalvarConfiguracoesShutdownAction extends BaseAction {

    private static final Logger LOGGER = Logger.getLogger(SalvarConfiguracoesShutdownAction.class);

    private static final long serialVersionUID = -5762550447302337551L;

    private String erro;

    private String msg;

    @Override
    public String execute() {
	erro = "";
	try {

	    ConfiguracoesBean configs = super.getServidor().getConfiguracoesBean();

	    // fator de ajuste dos tempos de Shutdown: 60 para nobreak
	    // trifasico ou regenerador, 100 para os demais
	    int fator = 100;
	    Constantes.TipoNobreak tipoNobreak = getTipoNobreak();
	    if (Constantes.TipoNobreak.TRIFASICO.equals(tipoNobreak) || Constantes.TipoNobreak.REGENERADOR.equals(tipoNobreak)) {
		fator = 60;
	    }

	    // The factor is 60 for TRIFASICO or REGENERADOR and 100 for any other type; how it is
	    // applied is decided inside setProperties.
	    configs.setProperties(configuracoes, fator);

	    getServidor().gravaConfiguracoes(configs);

	    setMsg(getText("alerta.telaConfiguracaoes.salvar"));

	    setConfiguracoes(configs);

	} catch (HttpException ex) {
	    setErro(getText(ex.getReason()));
	    LOGGER.error(ex.getMessage(), ex);
	} catch (Exception ex) {
	    LOGGER.error(ex.getMessage(), ex);
	    // Here the exception message itself is passed to getText as a message key.
	    setErro(getText(ex.getMessage()));
	}

	return SUCCESS;
    }

    public String getErro() {
	return erro;
    }

    public void setErro(String erro) {
	this.erro = erro;
    }

    public String getMsg() {
	return msg;
    }

    public void setMsg(String msg) {
	this.msg = msg;
    }

}
