/*
 * Adds a numeric id and a text result to the base status, and renders all three in toJson.
 */
package web.rest;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MobileObjectResponse extends MobileResponse {

	private String objetoResponse;
	private int objetoId;

	public MobileObjectResponse() {
		super();
	}

	public String getObjetoResponse() {
		return objetoResponse;
	}

	public void setObjetoResponse(String objetoResponse) {
		this.objetoResponse = objetoResponse;
	}

	public int getObjetoId() {
		return objetoId;
	}

	public void setObjetoId(int objetoId) {
		this.objetoId = objetoId;
	}
	
	@Override
	public String toJson() {
		StringBuilder res = new StringBuilder();
		res.append("{\n");
		res.append("'responseStatus':'" + getResponseStatus() + "',\n");
		res.append("'objetoId':'" + getObjetoId() + "',\n");
		res.append("'objetoResponse':'" + getObjetoResponse() + "'\n");
		res.append("}");
		return res.toString();
	}

}
