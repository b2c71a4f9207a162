/*
 * Base response holding a status string, with a hand-built text rendering in toJson.
 */
package web.rest;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
class MobileResponse {

	private String responseStatus;

	public MobileResponse() {
		super();
	}

	public String getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(String responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String toJson() {
		StringBuilder res = new StringBuilder();
		res.append("{\n");
		res.append("'responseStatus':'" + getResponseStatus() + "'\n");
		res.append("}");
		return res.toString();
	}

	/**
	 * Calls toJson through dynamic dispatch, so subclass overrides such as MobileObjectResponse's
	 * are used.
	 */
	public String toJson2() {
		return toJson();
	}
}
