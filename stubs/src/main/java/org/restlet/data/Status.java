// Stand-in for Restlet's org.restlet.data.Status: the HTTP status the program sends (403).
package org.restlet.data;

public final class Status {

	public static final Status CLIENT_ERROR_FORBIDDEN = new Status(403);

	private final int code;

	public Status(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
