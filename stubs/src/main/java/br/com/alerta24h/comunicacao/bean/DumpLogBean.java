package br.com.alerta24h.comunicacao.bean;

/**
 * Stand-in for the UPS communication library's three-phase event-log record (saved with java.beans.XMLEncoder, so a
 * plain JavaBean).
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
