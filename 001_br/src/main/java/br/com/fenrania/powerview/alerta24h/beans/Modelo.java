/*
 * Holds one product model record as a mutable serializable bean. Each private field is read and
 * written through its paired getter and setter. toString joins every field into one bracketed
 * line. No value is checked, so nulls pass through.
 */
package br.com.fenrania.powerview.alerta24h.beans;

import java.io.Serializable;

public class Modelo implements Serializable {

	/**
	 * An explicit version lets serialized copies stay readable after compatible field changes;
	 * changing it makes older copies unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Long rather than long, so an unset id stays null instead of zero.
	 */
	private Long id;
	private String tipoProduto;
	private String descricao;
	private String apresentacao;
	private String potencia;
	private String clicoVida;
	/**
	 * Primitive, so a new instance starts deactivated (false).
	 */
	private boolean cadastroAtivado;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getApresentacao() {
		return apresentacao;
	}

	public void setApresentacao(String apresentacao) {
		this.apresentacao = apresentacao;
	}

	public String getPotencia() {
		return potencia;
	}

	public void setPotencia(String potencia) {
		this.potencia = potencia;
	}

	public String getClicoVida() {
		return clicoVida;
	}

	public void setClicoVida(String clicoVida) {
		this.clicoVida = clicoVida;
	}

	public boolean isCadastroAtivado() {
		return cadastroAtivado;
	}

	public void setCadastroAtivado(boolean cadastroAtivado) {
		this.cadastroAtivado = cadastroAtivado;
	}

	public String getTipoProduto() {
		return tipoProduto;
	}

	public void setTipoProduto(String tipoProduto) {
		this.tipoProduto = tipoProduto;
	}

	/**
	 * Reads through the getters, so subclass overrides change the output; unset fields print as
	 * null, e.g. "[produto Id: null descricao :null ...".
	 */
	public String toString() {
		return "[produto Id: " + this.getId() + " descricao :"
				+ this.getDescricao() + " apresentacao: "
				+ this.getApresentacao() + " potencia: " + this.getPotencia()
				+ " clicoVida: " + this.getClicoVida() + " cadastroAtivado: "
				+ this.isCadastroAtivado() + " tipoProduto: "
				+ this.getTipoProduto() + " ]";

	}
}
