/*
 * Plain carrier for one dump log event with no checks. numeroEvento stays null until it is set,
 * and data is kept as ready text, so no date parsing or formatting happens here.
 */
package br.com.fenrania.powerview.beans;

import br.com.alerta24h.comunicacao.bean.Bean;

/**
 * Evento do dump log do nobreak trifasico, como mostrado na interface web.
 */
public class DumpLogBean extends Bean {

	private static final long serialVersionUID = 1L;

	private Integer numeroEvento;
	private String data;
	private String descricao;

	public Integer getNumeroEvento() {
		return numeroEvento;
	}

	public void setNumeroEvento(Integer numeroEvento) {
		this.numeroEvento = numeroEvento;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
