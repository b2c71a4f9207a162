/*
 * Record of one battery test: the day it ran, its duration (also held as a Date), a description
 * and which of the three TipoTeste kinds it was. compareTo lets a list of these be sorted by data
 * alone.
 */
package br.com.fenrania.powerview.beans;

import br.com.alerta24h.comunicacao.bean.Bean;

import java.util.Date;

/**
 * Resultado de um teste de bateria (autonomia, 10 segundos ou tempo definido pelo usuario).
 */
public class TesteAutonomiaBean extends Bean implements Comparable<TesteAutonomiaBean> {

	private static final long serialVersionUID = 1L;

	public enum TipoTeste {
		TESTE_AUTONOMIA, TESTE_POR_10_SEGUNDOS, TESTE_POR_TEMPO_DEFINIDO_PELO_USUARIO
	}

	private Date data;
	private Date duracao;
	private String descricao;
	private TipoTeste tipoTeste;

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public Date getDuracao() {
		return duracao;
	}

	public void setDuracao(Date duracao) {
		this.duracao = duracao;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public TipoTeste getTipoTeste() {
		return tipoTeste;
	}

	public void setTipoTeste(TipoTeste tipoTeste) {
		this.tipoTeste = tipoTeste;
	}

	// Ordem decrescente de data: testes mais recentes primeiro
	@Override
	public int compareTo(TesteAutonomiaBean o) {
		// If either date is null, the pair counts as equal. Otherwise, with this.data on the 1st
		// and o.data on the 2nd, o.data.compareTo(data) is positive, so this test sorts after o.
		return o.data == null || data == null ? 0 : o.data.compareTo(data);
	}
}
