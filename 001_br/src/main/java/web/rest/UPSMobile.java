/*
 * Holds one mobile response's type string, deploy id and name, and lists of meters and states,
 * exposed as getter/setter pairs JAXB can bind.
 */
package web.rest;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Lets JAXB marshal an instance as a root element on its own.
 */
@XmlRootElement
class UPSMobile extends MobileResponse {
	private String tipoUPS;
	/**
	 * Null until set; getMedidores and getEstados return the stored lists, not copies.
	 */
	private ArrayList<MedidorMobile> medidores;
	private ArrayList<EstadoUPSMobile> estados;
	private String deployId;
	private String deployName;

	
	public String getDeployId() {
		return deployId;
	}

	public void setDeployId(String deployId) {
		this.deployId = deployId;
	}

	public String getDeployName() {
		return deployName;
	}

	public void setDeployName(String deployName) {
		this.deployName = deployName;
	}

	public String getTipoUPS() {
		return tipoUPS;
	}

	public void setTipoUPS(String tipoUPS) {
		this.tipoUPS = tipoUPS;
	}

	public ArrayList<MedidorMobile> getMedidores() {
		return medidores;
	}

	/**
	 * Keeps the caller's list itself, so later changes to it show here.
	 */
	public void setMedidores(ArrayList<MedidorMobile> medidores) {
		this.medidores = medidores;
	}

	public ArrayList<EstadoUPSMobile> getEstados() {
		return estados;
	}

	public void setEstados(ArrayList<EstadoUPSMobile> estados) {
		this.estados = estados;
	}
}
