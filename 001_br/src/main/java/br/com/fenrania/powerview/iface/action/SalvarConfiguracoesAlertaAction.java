/*
 * Applies the Alerta24h product settings from the settings page and shows the associated product.
 * execute either starts communication for the chosen product or detaches any associated product,
 * saves the server's configuration bean with only its product code, active flag and environment
 * flag taken from the form, and then hands off to mostrarProd for the result. mostrarProd reloads
 * state and finds the associated product in the server's list. associarProdutoSerial finds a
 * product by serial number and starts communication with it when the service is not yet active.
 * Errors are logged, reported through setMensagemErro and answered with ERROR.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.alerta24h.beans.Produto;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Fazendo conexoes com o ws do 24h na pagina de configuracoes:
 */
public class SalvarConfiguracoesAlertaAction extends ConfigA24hAction {

    /* Log4j */
    private static final Logger LOGGER = Logger.getLogger(SalvarConfiguracoesAlertaAction.class);

    private static final long serialVersionUID = 3467230795786266339L;

    public String execute() {
        LOGGER.debug("ATIVAR PRODUTO");
        try {
            this.setEnableGatewayMobile(getServidor().isEnableGatewayRemoteConection());
            this.setMensagemErro("");
            // Works on the server's own bean rather than the form bean, so only the fields copied
            // below come from the form.
            this.bc = getServidor().getConfiguracoesBean();
            LOGGER.debug("Configura\u00e7\u00f5es (FORM): [" + this.configuracoes + "]");
            if (this.configuracoes.isAtivoWS()) {
                LOGGER.debug("WS ESTA ATIVO!");
                LOGGER.debug("INICIALIZANDO COMUNICACAO COM ALERTA");
                // Communication starts before the bean marks the product active; if this throws,
                // nothing is saved and ERROR is returned.
                getServidor().inicializarComunicacaoAlerta(this.configuracoes.getCodigoProdutoWS(),
                                                           this.configuracoes.isEnviarAmbienteWS());
                LOGGER.debug("COMUNICACAO COM ALERTA INICIALIZADA");
                this.bc.setCodigoProdutoWS(this.configuracoes.getCodigoProdutoWS());
                this.bc.setAtivoWS(this.configuracoes.isAtivoWS());
                this.bc.setEnviarAmbienteWS(this.configuracoes.isEnviarAmbienteWS());
            } else {
                LOGGER.debug("WS NAO ESTA ATIVO!");
                // An existing association is undone only when one exists; the active flag and
                // product code are cleared either way.
                if (getServidor().produtoAssociado()) {
                    getServidor().desassociarProduto();
                }
                this.bc.setAtivoWS(false);
                this.bc.setCodigoProdutoWS(null);
            }
            getServidor().gravaConfiguracoes(this.bc);
            // The saved bean replaces the form bean, so the page shows the values that were
            // actually stored.
            this.configuracoes = this.bc;
            this.setMensagemSucesso(getText("alerta.telaConfiguracaoes.salvar"));
            // execute returns whatever mostrarProd returns, so a successful save can still end in
            // ERROR when no product is associated.
            return this.mostrarProd();
        } catch (Exception e) {
            LOGGER.error("ERRO NA INICIALIZA\u00c7\u00c3O DA COMUNICA\u00c7\u00c3O COM O ALERTA [" + e.getMessage()
                         + "]", e);
            this.setMensagemErro(e.getMessage());
            return ERROR;
        }
    }

    public String mostrarProd() {
        try {
            super.carregaConfiguracoes();
            super.carregaUsuarioAlertaAndGatewayMobile();
            this.setEnableGatewayMobile(getServidor().isEnableGatewayRemoteConection());

            Long prodAssociado = getServidor().getCodigoProdutoAssociado();

            // A null code and a zero code both mean no association and lead to the codigoProduto
            // error.
            if (prodAssociado != null && !prodAssociado.equals(Long.valueOf(0))) {

                List<Produto> LP = getServidor().getListaProdutos();
                Produto p;
                for (Iterator iterator = LP.iterator(); iterator.hasNext();) {
                    p = (Produto) iterator.next();
                    // Ids are compared as long values, not as Long objects.
                    if (p.getId().longValue() == prodAssociado.longValue()) {
                        LOGGER.info("carregou o produto associado: [" + p + "]");
                        this.produto = p;
                        return SUCCESS;
                    }
                }
                // When no product matches, SUCCESS is still returned and produto keeps its
                // previous value.
                return SUCCESS;
            }
            this.setMensagemErro(getText("alerta.telaConfiguracaoes.codigoProduto"));
            return ERROR;
        } catch (Exception e) {
            LOGGER.error("erro no carregamento do produto associado: [" + e.getMessage() + "]", e);
            this.setMensagemErro(e.getMessage());
            return ERROR;
        }
    }

    public String associarProdutoSerial() {
        LOGGER.debug("ASSOCIAR PRODUTO SERIAL");
        try {
            super.carregaUsuarioAlertaAndGatewayMobile();
            this.setEnableGatewayMobile(getServidor().isEnableGatewayRemoteConection());
            List<Produto> listaProdutos = getServidor().getListaProdutos();
            super.carregaConfiguracoes();

            // Both serials are trimmed before the comparison; if several products match, the last
            // one in the list is chosen.
            String serial = this.configuracoes.getSerial().trim();
            Produto produtoAssociar = null;

            for (Produto p : listaProdutos) {
                if (serial.equals(p.getSerial().trim())) {
                    produtoAssociar = p;
                }
            }

            if (produtoAssociar == null) {
                // Vamos fazer logoff porque o usuário não conseguirá associar
                // automaticamente e assim manualmente ele seleciona o produto
                // responsavel por este número
                try {
                    // Logoff errors are ignored so that the not-found message is still shown.
                    getServidor().logOffUsuarioAlerta();
                } catch (Exception e) {
                }
                // o usuario esta ficando autenticado, apesar de ter colocado um serial
                // que nao existe.
                super.usuarioAlertaAutenticado = super.usuarioAlertaAutenticado && getServidor().produtoAssociado();

                this.setMensagemErro(getText("alerta.telaConfiguracaoes.produtoNaoEncontrado",
                                             new String[] { serial }));
                return ERROR;
            } else if (!this.configuracoes.isAtivoWS()) {
                LOGGER.debug("INICIALIZANDO COMUNICACAO COM ALERTA");
                getServidor().inicializarComunicacaoAlerta(produtoAssociar.getId(),
                                                           this.configuracoes.isEnviarAmbienteWS());
                LOGGER.debug("COMUNICACAO COM ALERTA INICIALIZADA");
                this.setMensagemSucesso(getText("alerta.telaConfiguracaoes.produtoAssociado"));
            } else {
                LOGGER.debug("JA EXISTE UM PRODUTO ASSOCIADO");
            }

            this.produto = produtoAssociar;
            return "success";
        } catch (Exception e) {
            LOGGER.error("erro ao associar o produto: [" + e.getMessage() + "]", e);
            this.setMensagemErro(e.getMessage());
            return ERROR;
        }
    }

}
