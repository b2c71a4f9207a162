/*
 * Validates and normalizes the configuration sent by a settings page, then tests the proxy, checks
 * the shutdown script path and saves everything through the server. Every path returns the name of
 * the page that sent the form, so the user stays on it; errors come back through setMensagemErro
 * or through the erro field. The first phase rejects invalid log counts and converts the shutdown
 * times into stored units; the second runs the network and file checks and saves only when erro is
 * empty.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.util.ProxyValidator;

import java.io.File;

import org.apache.commons.httpclient.HttpException;
import org.apache.log4j.Logger;

/**
 * Action mais "generica" de configuracao do powerView. A maior parte das
 * configuracoes do sistema passa por aqui e sao salvas.
 */
public class SalvarConfiguracoesAction extends BaseAction {

    /* Log4j */
    private static final Logger LOGGER = Logger.getLogger(SalvarConfiguracoesAction.class);

    private static final long serialVersionUID = 3729318967430828690L;

    /**
     * Used as the result name on every path of execute; the value "proxy" also turns on the proxy
     * connection test.
     */
    private String paginaAtual;

    private String erro;

    private File script;

    private String scriptContentType;

    private String scriptFileName;

    /**
     * Valida as configuracoes da pagina atual
     */
    public String execute() {
        LOGGER.debug("paginaAtual: [" + this.getPaginaAtual() + "]");
        // Cleared first because the save step runs only while erro is empty.
        this.erro = "";
        try {
            // A missing HTTP port defaults to 8080 before it is compared with the saved port.
            if (this.configuracoes.getPortaTomcat() == null) {
                this.configuracoes.setPortaTomcat("8080");
            }
            if (this.configuracoes.isGravaDadosUpsHabilitado()) {
                // These two checks apply only when UPS data recording is on; a zero or negative
                // value stops the save and returns to the page.
                if (this.configuracoes.getQuantLog().intValue() <= 0) {
                    this.setMensagemErro(getText("alerta.telaConfiguracaoes.erro.tamanhoMinimoQtdLog"));
                    return this.getPaginaAtual();
                }
                if (this.configuracoes.getTempoGravaDado() <= 0) {
                    this.setMensagemErro(getText("alerta.telaConfiguracaoes.erro.tamanhoMinimoGravaDado"));
                    return this.getPaginaAtual();
                }
            }

            // Impede configurar o num de arquivos para log como 0.
            if (this.configuracoes.isGravarArquivoHabilitado() && this.configuracoes.getQuantArquivos().intValue() <= 0) {
                this.setMensagemErro(getText("alerta.telaConfiguracaoes.erro.rotacionarLog"));
                return this.getPaginaAtual();
            }

            // o padrao eh que o nobreak seja monofasico, com intervalo de 100
            int divisor = 100;

            Constantes.TipoNobreak tipoNobreak = this.getTipoNobreak();
            // verifica se o nobreak eh trifasico ou sistema web regenerador
            if (Constantes.TipoNobreak.TRIFASICO.equals(tipoNobreak)
                || Constantes.TipoNobreak.REGENERADOR.equals(tipoNobreak)) {
                // se for trifasico ou sistema regenerador,
                // os intervalos serao de 60 ao inves de 100
                LOGGER.debug("INDO TEMPO 60");
                divisor = 60;
            }

            // A sequence time below 1 is raised to 1 and then multiplied by the divisor: 3 is
            // saved as 300 on a single-phase unit and as 180 on a three-phase unit.
            int sequenciaShutdown = this.configuracoes.getTempoSequenciaShutdown();
            if (sequenciaShutdown < 1) {
                sequenciaShutdown = 1;
            }

            if (this.configuracoes.getTempoBateriaBaixa() == null) {
                this.configuracoes.setTempoBateriaBaixa(Util.getTempoBateriaBaixa());
            }

            // A polling interval of zero or less is reset to 3000.
            if (this.configuracoes.getTempoConsultaNobreak() <= 0) {
                this.configuracoes.setTempoConsultaNobreak(3000);
            }

            this.configuracoes.setShutdownHabilitado(this.configuracoes.isShutdownHabilitado());
            this.configuracoes.setTempoSequenciaShutdown(sequenciaShutdown * divisor);
            // Both shutdown delays are multiplied by 60, turning minutes into seconds as the error
            // log text states, so 5 becomes 300.
            this.configuracoes.setTempoShutdownBateriaBaixa(this.configuracoes.getTempoShutdownBateriaBaixa() * 60);
            this.configuracoes.setTempoShutdownFalhaAC(this.configuracoes.getTempoShutdownFalhaAC() * 60);

            this.configuracoes.setProxy(this.configuracoes.getIpProxy(), this.configuracoes.getPortaProxy(),
                                        this.configuracoes.getUserProxy(), this.configuracoes.getPassProxy(),
                                        this.configuracoes.isHabilitadoProxy(), this.configuracoes.isAutenticadoProxy());

            this.configuracoes.setQuantArquivos(this.configuracoes.getQuantArquivos());

        } catch (Exception ex) {
            // A failure here skips the proxy test and the save; erro gets the message, or the
            // exception's toString when the message is null.
            LOGGER.error("erro ao converter de minutos para segundos: [" + ex.getMessage() + "]", ex);
            this.erro = ex.getMessage() != null ? ex.getMessage() : ex.toString();
            return this.getPaginaAtual();
        }
        try {
            // The proxy is tested only when the request came from the proxy page and the proxy is
            // enabled; for an authenticated proxy the Base64 password is decoded into the bean
            // first, so the decoded value is what gets saved.
            if (this.getPaginaAtual().equals("proxy") && this.configuracoes.isHabilitadoProxy()) {
                if (this.configuracoes.isAutenticadoProxy()) {
                    this.configuracoes.setPassProxy(this.decodeBase64(this.configuracoes.getPassProxy()));
                    ProxyValidator.testarConexao(this.configuracoes.getIpProxy(), this.configuracoes.getPortaProxy(),
                                                 this.configuracoes.getUserProxy(), this.configuracoes.getPassProxy());
                } else {
                    ProxyValidator.testarConexao(this.configuracoes.getIpProxy(), this.configuracoes.getPortaProxy());
                }
            }

            // An empty script path is accepted even though no such file exists; a non-empty path
            // must name an existing file, or only the error message is set and nothing is saved.
            File arq = new File(this.configuracoes.getScript());
            LOGGER.debug("Arquivo exists: [" + arq.exists() + "]");

            if (!arq.exists() && !this.configuracoes.getScript().equals("")) {
                this.setMensagemErro(getText("alerta.telaConfiguracaoes.erro.script"));

            } else {
                LOGGER.debug("Salvando configuracoes - script: [" + configuracoes.getScript() + "]");
                // gravamos as configuracoes
                if (this.erro.length() == 0) {
                    ConfiguracoesBean oldConfig = this.getServidor().getConfiguracoesBean();
                    // The confirmation text depends on whether the submitted HTTP port differs
                    // from the saved one; it is set before the save, so it still shows if the save
                    // then throws.
                    if(!oldConfig.getPortaTomcat().equals(this.configuracoes.getPortaTomcat())){
                        this.setMensagemErro(getText("alerta.telaConfiguracaoes.salvar"));
                    }
                    else{
                        this.setMensagemErro(getText("alerta.telaConfiguracaoes.salvarReiniciar"));
                    }
                    // The bean is saved first, and only then is its HTTP port passed to
                    // alterarPortaHTTP.
                    this.getServidor().gravaConfiguracoes(this.configuracoes);
                    this.getServidor().alterarPortaHTTP(this.configuracoes.getPortaTomcat());
                }

            }
        } catch (HttpException e) {
            // An HttpException's reason is treated as a message key for getText; any other failure
            // puts its raw message, possibly null, into erro.
            this.setMensagemErro(getText(e.getReason()));
            LOGGER.error(e.getMessage(), e);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            this.erro = e.getMessage();
        }

        return this.getPaginaAtual();
    }

    public String getPaginaAtual() {
        return this.paginaAtual;
    }

    public void setPaginaAtual(String paginaAtual) {
        this.paginaAtual = paginaAtual;
    }

    public String getErro() {
        return this.erro;
    }

    public void setErro(String erro) {
        this.erro = erro;
    }

    public File getScript() {
        return this.script;
    }

    public void setScript(File script) {
        this.script = script;
    }

    public String getScriptContentType() {
        return this.scriptContentType;
    }

    public void setScriptContentType(String scriptContentType) {
        this.scriptContentType = scriptContentType;
    }

    public String getScriptFileName() {
        return this.scriptFileName;
    }

    public void setScriptFileName(String scriptFileName) {
        this.scriptFileName = scriptFileName;
    }

}
