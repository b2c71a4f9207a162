/*
 * Extends the model and version bean with a battery default voltage string, which toString appends
 * directly after the parent's text, as in "versao: [2]Tensão padrão da bateria:  N" followed by a
 * newline.
 */
package br.com.fenrania.powerview.beans;

public class InformacoesVoltronicBean extends InformacoesBean {
	private String tensaoPadraoBateria;

	public void setTensaoPadraoBateria(String tensaoPadraoBateria) {
		this.tensaoPadraoBateria = tensaoPadraoBateria;
	}
	
	public String getTensaoPadraoBateria() {
		return this.tensaoPadraoBateria;
	}
	
	@Override
	public String toString() {
		StringBuffer texto = new StringBuffer();
		
		texto.append(super.toString());
		
		texto.append("Tensão padrão da bateria:  " + getTensaoPadraoBateria() + "\n");
		
		return texto.toString();
	}
}
