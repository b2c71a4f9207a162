/*
 * Prepares an e-mail test. It takes the server's current settings, lays over them the e-mail
 * values the user submitted on the screen, and saves the merged settings through the server. That
 * happens before the values are exposed to the page. Any exception stops the flow, and its message
 * is put in "erro" for the view. The action still returns SUCCESS.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.beans.LabelValue;

import java.util.List;

import org.apache.log4j.Logger;

public class TelaTesteEmail extends BaseAction {

    private static final long serialVersionUID = 1L;
    
    private static final Logger LOGGER = Logger.getLogger(TelaTesteEmail.class);
    
    List<LabelValue> mensagens;
    
    private String msg;
    private String erro;

    public String execute() {
        try {
            //inicializa com as configuracoes atuais
            ConfiguracoesBean configuracoesBean = getServidor().getConfiguracoesBean();
            LOGGER.info(configuracoesBean);
            //salva com as alteracoes ja feitas pelo usuario na tela
            salvarConfiguracao(configuracoesBean);
            // After the merge, the page gets the same bean that was saved.
            setConfiguracoes(configuracoesBean);
        } catch (Exception e) {
            erro = e.getMessage();
        }
        return SUCCESS;
    }
    
    /**
     * An empty or missing SMTP password in the submitted configuracoes means the request did not
     * come from the form. In that case "config" is left as it is and nothing is saved.
     */
    public void salvarConfiguracao(ConfiguracoesBean config) throws Exception {
        if(configuracoes.getSenhaSMTP() == null || configuracoes.getSenhaSMTP().isEmpty()) {
            //nao salva nada... a configuracao nao vem da tela
        }
        else {
            
            config.setPopUpHabilitado(configuracoes.isPopUpHabilitado());
            
            config.setEmailHabilitado(configuracoes.isEmailHabilitado());
            config.setRemetenteEmail(configuracoes.getRemetenteEmail());
            config.setServidorEmail(configuracoes.getServidorEmail());
            config.setPortaSMTP(configuracoes.getPortaSMTP());
            config.setUsuarioSMTP(configuracoes.getUsuarioSMTP());
            // The submitted password is passed through decodeBase64 before it is stored. The
            // screen therefore has to send it in that form.
            config.setSenhaSMTP(decodeBase64(configuracoes.getSenhaSMTP()));
            config.setSslHabilitado(configuracoes.isSslHabilitado());

            // Runs only in the branch above, after every field has been copied, so the settings
            // are saved as one set.
            getServidor().gravaConfiguracoes(config);
        }            
    }

    public List<LabelValue> getMensagens() {
        return mensagens;
    }

    public void setMensagens(List<LabelValue> mensagens) {
        this.mensagens = mensagens;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getErro() {
        return erro;
    }
    
    
}
