/*
 * Builds the simplified report text, writes it to a temporary file named by nomeArquivo and
 * exposes that file as an input stream for download. nomeArquivo must be set before execute runs.
 * On success execute fills arquivoDownload and returns SUCCESS. On any failure it returns ERROR
 * and stores a localized message in mensagemErro instead.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.Util;

import com.opensymphony.xwork2.ActionSupport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.apache.log4j.Logger;

public class ArquivoRelatorioSimplificadoAction extends ActionSupport {

    private static final long serialVersionUID = 8589024926088472526L;
    
    private static final Logger LOGGER = Logger.getLogger(ArquivoLogAction.class);
    
    protected static final String DOWNLOAD = "download";
    
    private InputStream arquivoDownload;
    private String nomeArquivo;
    private String mensagemErro;
    
    public String execute() throws Exception {
        LOGGER.debug("Iniciando download");
        try {
            // Two different Util classes are involved: the beans one produces the report content
            // and the fully qualified util one writes it to the temporary file.
            String conteudoArquivo = Util.gerarDadosRelatorioSimplificado();
            File file = br.com.fenrania.powerview.util.Util.criarArquivoTemp(getNomeArquivo(), conteudoArquivo);
            setArquivoDownload(new FileInputStream(file));
            LOGGER.debug("Arquivo a ser baixado: [" + file.getAbsolutePath() + "]");
            return SUCCESS;
        }
        catch (FileNotFoundException e) {
            //caso o arquivo não exista
            setMensagemErro(getText("arquivo.nao.existe"));
            // This handler must stay before the generic Exception handler, because the compiler
            // rejects a subclass catch placed after its superclass.
            LOGGER.error("Erro no download do arquivo: [" + e.getMessage() + "]", e);
            return ERROR;
        }
        catch (Exception e) {
            //Caso ocorra outro tipo de erro
            setMensagemErro(getText("arquivo.nao.acessivel"));
            LOGGER.error("Erro no download do arquivo: [" + e.getMessage() + "]", e);
            return ERROR;
        }
    }
    
    public InputStream getArquivoDownload() {
        return arquivoDownload;
    }

    public void setArquivoDownload(InputStream arquivoDownload) {
        this.arquivoDownload = arquivoDownload;
    }

    public String getNomeArquivo() {
        return nomeArquivo;
    }

    public void setNomeArquivo(String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
    }

    public String getMensagemErro() {
        return mensagemErro;
    }

    public void setMensagemErro(String mensagemErro) {
        this.mensagemErro = mensagemErro;
    }
}
