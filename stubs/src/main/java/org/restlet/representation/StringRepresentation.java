// Stand-in for Restlet's org.restlet.representation.StringRepresentation: a body held as text.
package org.restlet.representation;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.restlet.data.CharacterSet;
import org.restlet.data.Language;
import org.restlet.data.MediaType;

public class StringRepresentation extends Representation {

	private final CharSequence text;

	public StringRepresentation(CharSequence text, MediaType mediaType) {
		super(mediaType);
		this.text = text;
	}

	/**
	 * This stub ignores language; Restlet adds it to the representation's languages.
	 */
	public StringRepresentation(CharSequence text, MediaType mediaType, Language language, CharacterSet characterSet) {
		this(text, mediaType);
		setCharacterSet(characterSet);
	}

	@Override
	public InputStream getStream() {
		return new ByteArrayInputStream(String.valueOf(text).getBytes(charset()));
	}
}
