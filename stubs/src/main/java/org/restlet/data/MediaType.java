// Stand-in for Restlet's org.restlet.data.MediaType: the media types the program names.
package org.restlet.data;

public final class MediaType {

	public static final MediaType APPLICATION_ALL_XML = new MediaType("application/*+xml");
	public static final MediaType APPLICATION_XML = new MediaType("application/xml");
	public static final MediaType TEXT_XML = new MediaType("text/xml");

	private final String name;

	public MediaType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
