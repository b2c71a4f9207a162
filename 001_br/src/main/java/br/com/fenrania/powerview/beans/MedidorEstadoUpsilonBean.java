/*
 * Extends the meter state bean with a standby flag and a qmod string, keeping the parent's
 * readings and its date ordering. toString rebuilds the parent's report line by line instead of
 * calling super, so it can put a Standby line between the battery percentage and the status flags.
 * compareTo is inherited, so these beans sort newest first by data, as the parent's do.
 */
package br.com.fenrania.powerview.beans;

/**
 * 
 * Classe que ira representar o Bean de estados de um medidor
 *
 */
public class MedidorEstadoUpsilonBean extends MedidorEstadoBean {
    
	private static final long serialVersionUID = 1L;
    /**
     * Starts false, so a bean that never gets a standby value reports it as off.
     */
    private boolean standby = false;
    /**
     * Unlike the inherited readings, which default to "0", qmod stays null until set, and toString
     * does not print it.
     */
    private String qmod;
        
    /**
     * @return the standby
     */
    public boolean isStandby() {
        return standby;
    }
    
    /**
     * @param standby the standby to set
     */
    public void setStandby(boolean standby) {
        this.standby = standby;
    }
    
    
    
    public void setQmod(String qmod) {
		this.qmod = qmod;
	}
    
    public String getQmod() {
		return qmod;
	}
    
    @Override
    public String toString() {
        StringBuffer texto = new StringBuffer();
        
        
        // The hashCode tag is repeated on the closing line, so the start and end of one bean's
        // block can be matched in a log.
        texto.append("\n== INICIO DO BEAN MEDIDOR ESTADO [ " + this.hashCode() + " ] ==");
	    texto.append("\nData                     = " + this.getData());
	    texto.append("\nTipo                     = " + this.getTipo());
	  
	    texto.append("\nUltima Tensao            = " + this.getUltimaTensao());
	    
	    texto.append("\nTensao de Entrada        = " + this.getTensaoEntrada());
	    texto.append("\nTensao de Entrada Maxima = " + this.getTensaoEntradaMaxima());
	    texto.append("\nTensao de Entrada Minima = " + this.getTensaoEntradaMinima());
	    	    	    
	    texto.append("\nTensao de Saida          = " + this.getTensaoSaida());
	    
	    texto.append("\nPotencia de Saida %      = " + this.getPotenciaSaida());
	    texto.append("\nFrequencia de Saida      = " + this.getFrequenciaSaida());
	    
	    texto.append("\nTemperatura              = " + this.getTemperatura());
	    texto.append("\nTemperatura Maxima       = " + this.getTemperaturaMaxima());
	    texto.append("\nTemperatura Minima       = " + this.getTemperaturaMinima());
	    	    
	    texto.append("\nTensao da Bateria %      = " + this.getPorcentagemTensaoBateria());
	    	    
	    // A change to the parent's report lines must be copied here by hand, since this method
	    // does not call super.toString().
	    texto.append("\nStandby\t\t             = " + this.isStandby());

	    texto.append("\nBeep Ligado              = " + this.isBeepLigado());
	    texto.append("\nShutdown Ativo           = " + this.isShutdownAtivo());
	    texto.append("\nTeste Ativo              = " + this.isTesteAtivo());
	    texto.append("\nUpsOk                    = " + this.isUpsOk());
	    texto.append("\nBoost                    = " + this.isBoost());
	    texto.append("\nByPass                   = " + this.isByPass());
	    texto.append("\nBateria Baixa            = " + this.isBateriaBaixa());
	    texto.append("\nBateria Ligada           = " + this.isBateriaLigada());
	    	    
	    texto.append("\n== FIM DO MEDIDOR ESTADO [ " + this.hashCode() + " ] ==" );
	    texto.append("\n\n");
        return texto.toString();
    }

}
