// Stand-in for Restlet's org.restlet.representation.Representation: a message body with a media type
// and a character set (UTF-8 when none is set), read as a stream.
package org.restlet.representation;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.restlet.data.CharacterSet;
import org.restlet.data.MediaType;

public abstract class Representation {

	private final MediaType mediaType;
	private CharacterSet characterSet;

	protected Representation(MediaType mediaType) {
		this.mediaType = mediaType;
	}

	public MediaType getMediaType() {
		return mediaType;
	}

	public CharacterSet getCharacterSet() {
		return characterSet;
	}

	public void setCharacterSet(CharacterSet characterSet) {
		this.characterSet = characterSet;
	}

	protected Charset charset() {
		return characterSet == null ? StandardCharsets.UTF_8 : Charset.forName(characterSet.getName());
	}

	public abstract InputStream getStream() throws IOException;

	/** Nothing is held beyond memory, so there is nothing to free. */
	public void release() {
	}
}
