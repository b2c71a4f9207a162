/*
 * Serializable data holder that CustomRepresentation maps to a software element, with one child
 * element per field. Every field is an object type with no default, so a property missing from the
 * input stays null.
 */
package br.com.fenrania.powerview.alerta24h.beans;

import java.io.Serializable;

public class Software implements Serializable {

	/**
	 * Fixed at 1L, so Java serialization treats changed versions of the class as compatible until
	 * this number is raised.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;

	private String tokenUsuario;
	
	private String versao;

	private Long tipoSoftware;

	private String ambiente;

	private String hostName;

	private String tokenProduto;

	private String deployId;

	/**
	 * XStream reads fields directly by default, so renaming a field changes its element name even
	 * if the getter keeps its name.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTokenProduto() {
		return tokenProduto;
	}

	public void setTokenProduto(String tokenProduto) {
		this.tokenProduto = tokenProduto;
	}

	public String getDeployId() {
		return deployId;
	}

	public void setDeployId(String deployId) {
		this.deployId = deployId;
	}

	public String getTokenUsuario() {
		return tokenUsuario;
	}

	public void setTokenUsuario(String tokenUsuario) {
		this.tokenUsuario = tokenUsuario;
	}

	public String getVersao() {
		return versao;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

	public Long getTipoSoftware() {
		return tipoSoftware;
	}

	public void setTipoSoftware(Long tipoSoftware) {
		this.tipoSoftware = tipoSoftware;
	}

	public String getAmbiente() {
		return ambiente;
	}

	public void setAmbiente(String ambiente) {
		this.ambiente = ambiente;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

}
