// Stand-in for Restlet's org.restlet.ext.xml.DomRepresentation: an XML body built as a JDK DOM
// document and written out with the JDK's XML transformer in the representation's character set.
package org.restlet.ext.xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.restlet.data.MediaType;
import org.restlet.representation.Representation;
import org.w3c.dom.Document;

public class DomRepresentation extends Representation {

	private Document document;

	public DomRepresentation(MediaType mediaType) {
		super(mediaType);
	}

	/** An empty document on first call, then the same one. */
	public Document getDocument() throws IOException {
		if (document == null) {
			try {
				document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			} catch (ParserConfigurationException e) {
				throw new IOException(e);
			}
		}
		return document;
	}

	@Override
	public InputStream getStream() throws IOException {
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, charset().name());
			transformer.transform(new DOMSource(getDocument()), new StreamResult(saida));
		} catch (TransformerException e) {
			throw new IOException(e);
		}
		return new ByteArrayInputStream(saida.toByteArray());
	}
}
