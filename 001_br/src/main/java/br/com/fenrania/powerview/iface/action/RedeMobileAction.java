package br.com.fenrania.powerview.iface.action;

import SMS.util.QRCodeGenerator;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.beans.RedePowerViewBean;

import java.util.ArrayList;
import java.util.List;

public class RedeMobileAction extends BaseAction {

    private static final long serialVersionUID = 7273702304827628461L;

    // atributo a ser preenchido no action
    private List<RedePowerViewBean> listRedePV;

    public List<RedePowerViewBean> getListRedePV() {
        return listRedePV;
    }

    public void setListRedePV(List<RedePowerViewBean> listRedePV) {
        this.listRedePV = listRedePV;
    }

    /**
     * Action por onde se chega da pagina de configuracoes. Preenche a lista de
     * RedePowerViewBeans usada na tabela do Jsp.
     * 
     * @return resultado da action
     */
    public String form() {
        // Any validation failure becomes the error message; SUCCESS is still returned so the page
        // shows the message.
        try {
            listRedePV = new ArrayList<RedePowerViewBean>();

            ConfiguracoesBean configs = this.getServidor().getConfiguracoesBean();
            String portaHttp = configs.getPortaTomcat();
            String portaHttps = configs.getPortaTomcatHttps();

            validarPortas(portaHttp, portaHttps);

            // Runs only when both ports passed validation.
            setListRedePV(QRCodeGenerator.generateQRCode(portaHttp, portaHttps));
        } catch (Exception ex) {
            this.setMensagemErro(ex.getMessage());
        }
        return SUCCESS;
    }

    private void validarPorta(String porta, String chaveMsgErro, String chaveMsgErroRange) throws Exception {
        // Verifica se a porta está vazia e se contem apenas numericos
        if (porta != null && (porta.trim().equals("") || !porta.trim().matches("[0-9]+"))) {
            throw new Exception(getText(chaveMsgErro));
        }

        int port;

        try {
            port = Integer.valueOf(porta);
        } catch (Exception e) {
            throw new Exception(getText(chaveMsgErro));
        }

        // Verifica se a porta está no intervalo
        if (port < 1 || port > 65535) {
            throw new Exception(getText(chaveMsgErroRange));
        }
    }

    private void validarPortas(String portaHttp, String portaHttps) throws Exception {
        // Nao permite salvar com as duas portas iguais
        if (portaHttp != null && portaHttps != null && portaHttp.equalsIgnoreCase(portaHttps)) {
            throw new Exception(getText("alerta.telaConfiguracaoes.erro.portas.iguais"));
        }

        validarPorta(portaHttp, "alerta.telaConfiguracaoes.erro.porta.http", "alerta.telaConfiguracaoes.erro.porta.http.range");

        validarPorta(portaHttps, "alerta.telaConfiguracaoes.erro.porta.https", "alerta.telaConfiguracaoes.erro.porta.https.range");
    }
}
