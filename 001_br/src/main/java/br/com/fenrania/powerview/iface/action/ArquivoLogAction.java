package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.registrologdado.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Logs em xml. Classe responsável por gerenciar operações com os arquivos de log de evento e de log de dados
 */
public class ArquivoLogAction extends ArquivoAction {
    
    private static final Logger LOGGER = Logger.getLogger(ArquivoLogAction.class);
    private static final long serialVersionUID = -2302346849191902699L;
    
    /**
     * The regex File.separator doubled matches one literal separator on Windows, so backslashes
     * become "/". Where the separator is "/", "//" collapses to "/".
     */
    private final String caminhoLogEvento = 
        Util.CAMINHO_DIR_LOG_EVENTOS.replaceAll(File.separator+File.separator, "/");
    private final String caminhoLogDado = 
        Util.CAMINHO_DIR_LOG_DADOS.replaceAll(File.separator+File.separator, "/");
    
    private InputStream arquivoDownload;
    private String nomeArquivo;
    private boolean todos;
    private List<String> file;
    
    /**
     * Remove os arquivos informados em <code>file</code>, ou todos se <code>todos</code> estiver marcado.
     */
    public String delete() {
        
        LOGGER.debug("todos: [" + todos + "]");
        if (todos) {
            deleteAllFiles();
        }
        else if (file != null && file.size() > 0) {
           deleteFiles();
        }
        else {
            LOGGER.info("Nenhum arquivo foi informado.");
            // An empty or null selection still returns SUCCESS; only the error message tells the
            // view nothing was deleted.
            setMensagemErro(getText("arquivo.nao.informado"));
        }
        
        return SUCCESS;
    }
    
    /**
     * Realiza o download do arquivo especificado no atributo <code>nomeArquivo</code>.
     */
    public String download() {
        LOGGER.debug("Iniciando download");
        try {
            LOGGER.info("Arquivo a ser baixado: [" + nomeArquivo + "] diretório: [" + defineDiretorio() + "]");
            
            // Only the base name of nomeArquivo is used, so a value such as "../x.xml" opens
            // "x.xml" inside the log directory. The stream is handed to the result and not closed
            // here.
            setArquivoDownload(new FileInputStream(defineDiretorio()+nomeSemCaminho(nomeArquivo)));
            LOGGER.debug("Nome final: [" + defineDiretorio() + nomeSemCaminho(nomeArquivo) + "]");
            
            return "download";
        }
        catch (FileNotFoundException e) {
            //caso o arquivo não exista
            setMensagemErro(getText("arquivo.nao.existe"));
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
    
    /**
     * Define o caminho da pasta que contém os arquivos.
     * Este método leva em consideração o valor da propriedade 
     * <code>tipoLog</code>.
     * 
     * @return caminho da pasta que contém os arquivos de log.
     */
    private String defineDiretorio() {
        //Define o caminho dos arquivos, dependendo do tipo de log (evento ou dado)
        if (TIPO_LOG_DADO.equalsIgnoreCase(tipoLog)) {
            return caminhoLogDado;
        }
        else {
            return caminhoLogEvento;
        }
    }
    
    /**
     * Mantém apenas o nome do arquivo, descartando qualquer caminho informado.
     */
    private String nomeSemCaminho(String nome) {
        // Null passes through; the caller then concatenates it as the text "null".
        return nome == null ? null : new File(nome).getName();
    }
    
    /**
     * Apaga todos os arquivos encontrados no caminho informado.
     */
    private void deleteAllFiles() {
        File dir = new File(defineDiretorio());
        File[] arq = dir.listFiles(); 
        if(arq!=null){
            for (int i=0; i<arq.length; i++) {
                // interface.xsl is kept because it is shared by the XML log files in the same
                // directory.
                if(!arq[i].getName().equalsIgnoreCase("interface.xsl")){
                    try {
                        // File.delete reports failure through its return value, which is ignored;
                        // the catch only covers runtime errors such as security exceptions.
                        arq[i].delete();
                    }
                    catch (Exception e) {
                        LOGGER.error("Erro: [" + e.getMessage() + "]", e);
                    }
                }
            }
        }
    }
    
    /**
     * Deletes each requested name inside the selected log directory, using only its base name.
     * Missing files are skipped, and a failure on one file does not stop the rest.
     */
    private void deleteFiles() {
        
        String dir = defineDiretorio();
        
        for (String arquivo : file) {
            
            // Logs the name as received, before the path is stripped, so the logged path can
            // differ from the one deleted.
            LOGGER.debug("Apagando arquivo: [" + dir + arquivo + "]");
            File f = new File(dir + nomeSemCaminho(arquivo));
            
            try {
                if (f.exists()) {
                    f.delete();
                }
            }
            catch (Exception e) {
                LOGGER.error("Erro ao excluir arquivo: [" + dir + arquivo + "]: [" + e.getMessage() + "]", e);
            }
        }
    }
    
    public List<String> getFile() {
        return file;
    }

    public void setFile(List<String> listArquivos) {
        this.file = listArquivos;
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

    /**
     * @param todas the todos to set
     */
    public void setTodos(boolean todas) {
        this.todos = todas;
    }

    /**
     * @return the todos
     */
    public boolean isTodos() {
        return todos;
    }
}
