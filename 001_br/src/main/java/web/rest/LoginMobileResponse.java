/*
 * Holds the result of a mobile login on top of the status kept by MobileResponse: deployment id
 * and name, serie, perfil, usuario, a code and a token pair. Setters fill the fields, and toJson2
 * renders all of them, with the response status first, into one text object.
 */
package web.rest;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Lets JAXB marshal an instance as a top-level element.
 */
@XmlRootElement
class LoginMobileResponse extends MobileResponse {

	private String deployId;
	private String deployName;
	private String serie;
	private String perfil;
	private String usuario;
	private String code;
	private String token;
	private String refreshToken;

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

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

	@Override
	public String toJson2() {
		StringBuilder json = new StringBuilder();
		json.append("{\n");
		json.append("'responseStatus':'" + getResponseStatus() + "',\n");
		json.append("'token':'" + getToken() + "',\n");
		json.append("'refreshToken':'" + getRefreshToken() + "',\n");
		json.append("'deployId':'" + getDeployId() + "',\n");
		json.append("'deployName':'" + getDeployName() + "',\n");
		json.append("'perfil':'" + getPerfil() + "',\n");
		json.append("'serie':'" + getSerie() + "',\n");
		json.append("'usuario':'" + getUsuario() + "',\n");
		// The last pair has no trailing comma, so the closing brace follows a complete entry.
		json.append("'code':'" + getCode() + "'\n");
		json.append("}");
		return json.toString();
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getPerfil() {
		return perfil;
	}

	public void setPerfil(String perfil) {
		this.perfil = perfil;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
}
