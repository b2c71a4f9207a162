// Stand-in for Restlet's org.restlet.ext.xstream.XstreamRepresentation: an object written to XML, or
// read from another representation's XML, by XStream. createXstream may be overridden to configure
// the XStream instance, which is made on first use.
package org.restlet.ext.xstream;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import org.restlet.data.MediaType;
import org.restlet.representation.Representation;

public class XstreamRepresentation<T> extends Representation {

	private T object;
	private Representation representation;
	private XStream xstream;

	public XstreamRepresentation(MediaType mediaType, T object) {
		super(mediaType);
		this.object = object;
	}

	public XstreamRepresentation(Representation representation) {
		super(representation.getMediaType());
		this.representation = representation;
	}

	public XstreamRepresentation(T object) {
		this(MediaType.APPLICATION_XML, object);
	}

	protected XStream createXstream(MediaType mediaType) {
		return new XStream(new DomDriver());
	}

	public XStream getXstream() {
		if (xstream == null)
			xstream = createXstream(getMediaType());
		return xstream;
	}

	/** The object given, or the one read from the wrapped representation (read once). */
	@SuppressWarnings("unchecked")
	public T getObject() throws IOException {
		if (object == null && representation != null) {
			try (Reader leitor = new InputStreamReader(representation.getStream(), representationCharset())) {
				object = (T) getXstream().fromXML(leitor);
			}
		}
		return object;
	}

	private Charset representationCharset() {
		return representation.getCharacterSet() == null ? charset()
				: Charset.forName(representation.getCharacterSet().getName());
	}

	@Override
	public InputStream getStream() throws IOException {
		return new ByteArrayInputStream(getXstream().toXML(getObject()).getBytes(charset()));
	}
}
