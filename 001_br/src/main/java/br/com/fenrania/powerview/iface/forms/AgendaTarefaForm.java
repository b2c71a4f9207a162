/*
 * Form holder for a scheduled task. It has an id, frequency, event type, start and end dates,
 * duration and an error message. Dates and duration are kept as plain strings.
 */
package br.com.fenrania.powerview.iface.forms;

public class AgendaTarefaForm {

	/**
	 * Every field starts null, so the form shows unset values until the request binds them.
	 */
	private Integer id = null;
	private String frequencia = null;
	private String tipoEvento = null;
	private String data = null;
	private String duracao = null;
	private String mensagemErro = null;
	private String dataFinal = null;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(String dataFinal) {
		this.dataFinal = dataFinal;
	}

	public void setFrequencia(String frequencia) {
		this.frequencia = frequencia;
	}

	public String getFrequencia() {
		return frequencia;
	}

	public void setTipoEvento(String tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

	public String getTipoEvento() {
		return tipoEvento;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}

	public void setDuracao(String duracao) {
		this.duracao = duracao;
	}

	public String getDuracao() {
		return duracao;
	}

	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;
	}

	public String getMensagemErro() {
		return mensagemErro;
	}

}
