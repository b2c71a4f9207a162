/*
 * Bean holding four String fields: faixaTensao, faixaCorrente, tensaoBateria and frequencia. Each
 * field is null until its setter is called, the accessors read and write it directly, and toString
 * prints all four, one per line.
 */
package br.com.fenrania.powerview.beans;

import br.com.alerta24h.comunicacao.bean.Bean;

public class CaracteristicasBean extends Bean {

	private String faixaTensao = null;
	private String faixaCorrente = null;
	private String tensaoBateria = null;
	private String frequencia = null;

	public void setFaixaTensao( String faixaTensao ) {
		this.faixaTensao = faixaTensao;
	}

	public String getFaixaTensao() {
		return faixaTensao;
	}

	public void setFaixaCorrente( String faixaCorrente ) {
		this.faixaCorrente = faixaCorrente;
	}

	public String getFaixaCorrente() {
		return faixaCorrente;
	}

	public void setTensaoBateria( String tensaoBateria ) {
		this.tensaoBateria = tensaoBateria;
	}

	public String getTensaoBateria() {
		return tensaoBateria;
	}

	public void setFrequencia( String frequencia ) {
		this.frequencia = frequencia;
	}

	public String getFrequencia() {
		return frequencia;
	}
	

	/**
	 * The output order differs from the field order, and an unset field prints as "null".
	 */
	@Override
	public String toString(){
		final StringBuffer texto = new StringBuffer();
		texto.append("Faixa Corrente:  " + getFaixaCorrente()+ "\n");
		texto.append("Faixa Tensao:  " + getFaixaTensao()+ "\n");
		texto.append("Frequencia:  " + getFrequencia()+ "\n");
		texto.append("Tensao Bateria:  " + getTensaoBateria()+ "\n");
		return texto.toString(); 
	}

}
