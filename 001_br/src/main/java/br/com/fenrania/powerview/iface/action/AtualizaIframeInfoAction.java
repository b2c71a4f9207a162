/*
 * Refreshes the values shown in a status frame. It first loads connection and meter state through
 * the base action, then reads a countdown, a message text and the first triggered event from the
 * server object. While the autonomy test is running the countdown shows the test time; otherwise
 * it shows the remaining shutdown time, unless that is 00:00:00. Any exception is only logged and
 * SUCCESS is still returned, so fields set before the failure keep their values.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.EventoBean;

import java.util.List;

import org.apache.log4j.Logger;

public class AtualizaIframeInfoAction extends BaseAction {

    private static final Logger LOGGER = Logger.getLogger(AtualizaIframeInfoAction.class);
    private static final long serialVersionUID = -2551196121733174159L;
    private String valorCronometro;
    private String textoMensagem;
    private boolean statusTeste;
    private EventoBean evento;
    
    public String execute() {
        try{
            super.carregaEstadoConexao();
            super.carregaMedidorEstado();
    
            // Only a status equal to 1 counts as a running test; any other value takes the
            // shutdown branch.
            statusTeste = this.getServidor().getTesteAutonomia().getStatus() == 1;
            if(statusTeste) {
                valorCronometro = this.getServidor().getTesteAutonomia().getTempoString();
            } else {
                String tempoShutdown = this.getServidor().getTempoRestanteShutdown();
                
                // A zeroed shutdown time leaves valorCronometro unchanged, so it stays null or
                // keeps a value set earlier through its setter.
                if(!"00:00:00".equals(tempoShutdown)) {
                    valorCronometro = tempoShutdown;
                }
            }
            
            textoMensagem = this.getServidor().getTextoMensagem();
    
            List<EventoBean> eventos = this.getServidor().getListaDisparos();
            // Only the first event of the list is exposed; a null or empty list leaves evento as
            // it was.
            if (eventos != null && !eventos.isEmpty()) {
                evento = eventos.get(0);
            }
        }
        catch(Exception e){
            LOGGER.error("Erro ao atualizar o frame Status. Error: ["+e.getMessage()+"]", e);
        }
        
        return SUCCESS;
    }

    /**
     * @param valorCronometro the valorCronometro to set
     */
    public void setValorCronometro(String valorCronometro) {
        this.valorCronometro = valorCronometro;
    }

    /**
     * @return the valorCronometro
     */
    public String getValorCronometro() {
        return valorCronometro;
    }

    /**
     * @param textoMensagem the textoMensagem to set
     */
    public void setTextoMensagem(String textoMensagem) {
        this.textoMensagem = textoMensagem;
    }

    /**
     * @return the textoMensagem
     */
    public String getTextoMensagem() {
        return textoMensagem;
    }

    /**
     * @param statusTeste the statusTeste to set
     */
    public void setStatusTeste(boolean statusTeste) {
        this.statusTeste = statusTeste;
    }

    /**
     * @return the statusTeste
     */
    public boolean isStatusTeste() {
        return statusTeste;
    }

    /**
     * @return the evento
     */
    public EventoBean getEvento() {
        return evento;
    }

    /**
     * @param evento the evento to set
     */
    public void setEvento(EventoBean evento) {
        this.evento = evento;
    }
    
}
