/*
 * Response body for the mobile REST layer that adds to the inherited status the UPS type, lists of
 * meters and states, and a deploy id and name; the plain setters fill it, and toJson turns it into
 * text with Gson rather than through the XML binding.
 */
package web.rest;

import com.google.gson.Gson;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
class UPSMobileResponse extends MobileResponse{
	private String tipoUPS;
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
	public void setMedidores(ArrayList<MedidorMobile> medidores) {
		this.medidores = medidores;
	}
	public ArrayList<EstadoUPSMobile> getEstados() {
		return estados;
	}
	public void setEstados(ArrayList<EstadoUPSMobile> estados) {
		this.estados = estados;
	}
	
	
	/* (non-Javadoc)
	 * @see web.rest.MobileResponse#toJson()
	 */
	@Override 
	public String toJson(){
		// Gson reads fields by reflection, so the inherited status fields are written too, and
		// null lists are left out of the output.
		Gson gson = new Gson();
		return gson.toJson(this);
		
	}
	
	
}
