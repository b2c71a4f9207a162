/*
 * Logs a user into the Alerta24h service with the credentials from the form configuration, saves
 * them with a connection time, and then loads the server's product list for the page. autenticar
 * calls execute only after a successful login, so a rejected login never reaches the product
 * query. logout clears the stored credentials, product code and active flag and saves them. Every
 * handler logs the failure, sets a message through setMensagemErro and returns ERROR instead of
 * throwing.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.alerta24h.AlertaConnectException;
import br.com.fenrania.powerview.alerta24h.AlertaInvalidUserException;
import br.com.fenrania.powerview.alerta24h.beans.Produto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.httpclient.auth.AuthenticationException;
import org.apache.log4j.Logger;

public class GetListaProdutosAction extends ConfigA24hAction {

    /* Log4j */
    private static final Logger LOGGER = Logger.getLogger(GetListaProdutosAction.class);

    /** Serial version */
    private static final long serialVersionUID = 2745896660316864386L;

    /** Lista de produtos */
    private List<Produto> listaProdutos = new ArrayList<Produto>();

    public String autenticar() {
        try {
            this.bc = getServidor().getConfiguracoesBean();
            String usuario = this.configuracoes.getUsuarioWS();
            // The stored password is Base64 text, so it is decoded before it is sent to the
            // server.
            String senha = decodeBase64(this.configuracoes.getSenhaWS());
            LOGGER.debug("Usuario: [" + usuario + "] Senha: [ *** ]");
            // A rejected login reloads the form configuration and jumps to the
            // AlertaInvalidUserException handler with the localized erro_usuario text.
            if (!getServidor().autenticarUsuario(usuario, senha, false)) {
                LOGGER.debug("Entrou Action zerou");
                carregaConfiguracoes();
                throw new AlertaInvalidUserException(getText("erro_usuario"));
            }
            // The bean is fetched again after the login succeeds, so the stored username, decoded
            // password and connection time change only after an accepted authentication.
            this.bc = getServidor().getConfiguracoesBean();
            this.bc.setUsuarioWS(usuario);
            this.bc.setSenhaWS(senha);
            this.bc.setDataConexaoWs(new Date());
            getServidor().gravaConfiguracoes(this.bc);
        } catch (AlertaInvalidUserException aiue) {
            // Erro conectando ao servidor Alerta24h. Usuário e/ou senha
            // inválidos
            LOGGER.error(aiue.getMessage(), aiue);
            setMensagemErro(aiue.getMessage());
            return ERROR;
        } catch (AuthenticationException e) {
            LOGGER.error("AuthenticationException: [" + e.getMessage() + "]", e);
            setMensagemErro(e.getMessage());
            return ERROR;
        } catch (AlertaConnectException ace) {
            // Erro conectando ao servidor Alerta24h. Tente novamente em alguns
            // segundos
            LOGGER.error(ace.getMessage(), ace);
            // A connection failure carries a message key rather than text, so it is resolved
            // through getText; the other handlers show the raw message.
            setMensagemErro(getText(ace.getMessage()));
            return ERROR;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            setMensagemErro(e.getMessage());
            return ERROR;
        }
        return this.execute();
    }

    /**
     * Finaliza a sessao e volta para a tela inicial
     */
    public String logout() {
        try {
            // The remote logoff runs first; if it throws, ERROR is returned before the local
            // credentials are cleared, so the saved session data is kept.
            getServidor().logOffUsuarioAlerta();
            this.bc = getServidor().getConfiguracoesBean();
            this.bc.setUsuarioWS("");
            this.bc.setSenhaWS("");
            this.bc.setCodigoProdutoWS(null);
            this.bc.setAtivoWS(false);
            getServidor().gravaConfiguracoes(this.bc);
            // The cleared bean also replaces the form configuration, so the next page shows the
            // logged-out state.
            setConfiguracoes(this.bc);
            return "logoff";
        } catch (AlertaConnectException ace) {
            // Erro conectando ao servidor Alerta24h. Tente novamente em alguns
            // segundos
            LOGGER.error(ace.getMessage(), ace);
            setMensagemErro(getText(ace.getMessage()));
            return ERROR;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            setMensagemErro(e.getMessage());
            return ERROR;
        }
    }

    public String execute() {
        try {
            // Configuration and the Alerta24h user and gateway state are refreshed before the
            // product query, so they are already current when that query fails.
            carregaConfiguracoes();
            super.carregaUsuarioAlertaAndGatewayMobile();
            this.listaProdutos = getServidor().getListaProdutos();
            return SUCCESS;
        } catch (AlertaConnectException ace) {
            // Erro conectando ao servidor Alerta24h. Tente novamente em alguns
            // segundos
            LOGGER.error(ace.getMessage(), ace);
            setMensagemErro(getText(ace.getMessage()));
            return ERROR;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            setMensagemErro(e.getMessage());
            return ERROR;
        }
    }

    public List<Produto> getListaProdutos() {
        return this.listaProdutos;
    }

    public void setListaProdutos(List<Produto> listaProdutos) {
        this.listaProdutos = listaProdutos;
    }
}
