package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.util.UtilComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ArquivoAction extends BaseAction {
    private static final long serialVersionUID = -2302346849191902699L;
    /**
     * Compared case-insensitively against tipoLog to choose the data-log directory; any other
     * value selects the event-log directory.
     */
    protected final String TIPO_LOG_DADO = "dado";
    protected final String TIPO_LOG_EVENTO = "evento";
    protected String tipoLog;
    
    protected List<File> listArquivos;
    
    /**
     * Carrega os arquivos listados no caminho informado.
     * O objeto <code>listArquivos</code> será preenchido e organizado.
     * @param caminho - diretório
     */
    protected void carregaListaArquivos(String caminho) {
        File dir = new File(caminho);
        File[] arq = dir.listFiles();
        
        if (arq != null) {
            // listFiles returns null when the path is not a readable directory; the previous list
            // is then kept unchanged, which may be null.
            listArquivos = new ArrayList<File>(Arrays.asList(arq));
            // Sorted ascending by UtilComparator and then reversed, so the list ends up in
            // descending order of that comparator.
            Collections.sort(listArquivos, new UtilComparator());
            Collections.reverse(listArquivos);
        }
    }

    /**
     * @return the tipoLog
     */
    public String getTipoLog() {
        return tipoLog;
    }

    /**
     * @param tipoLog the tipoLog to set
     */
    public void setTipoLog(String tipoLog) {
        this.tipoLog = tipoLog;
    }

    /**
     * @return the listArquivos
     */
    public List<File> getListArquivos() {
        return listArquivos;
    }

    /**
     * @param listArquivos the listArquivos to set
     */
    public void setListArquivos(List<File> listArquivos) {
        this.listArquivos = listArquivos;
    }
}
