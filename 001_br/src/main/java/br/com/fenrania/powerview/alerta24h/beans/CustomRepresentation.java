/*
 * Wraps Restlet's XStream representation for this package's beans and forces UTF-8. Each
 * constructor passes the superclass either an object to write or an incoming representation to
 * read, then sets the charset and limits which classes XStream may create. The factory override
 * adds a fixed date format and short element names for the beans.
 */
package br.com.fenrania.powerview.alerta24h.beans;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.basic.DateConverter;

import org.restlet.data.CharacterSet;
import org.restlet.data.MediaType;
import org.restlet.ext.xstream.XstreamRepresentation;
import org.restlet.representation.Representation;

public class CustomRepresentation<T> extends XstreamRepresentation<T> {

	public CustomRepresentation(MediaType mediaType, T object) {

		super(mediaType, object);

		setCharacterSet(CharacterSet.UTF_8);

		// The single wildcard covers classes directly in the beans package, not its subpackages.
		getXstream().allowTypesByWildcard(new String[] { "br.com.fenrania.powerview.alerta24h.beans.*" });
	}

	public CustomRepresentation(Representation representation) {

		super(representation);

		setCharacterSet(CharacterSet.UTF_8);

		getXstream().allowTypesByWildcard(new String[] { "br.com.fenrania.powerview.alerta24h.beans.*" });
	}

	public CustomRepresentation(T object) {

		super(object);

		setCharacterSet(CharacterSet.UTF_8);

		getXstream().allowTypesByWildcard(new String[] { "br.com.fenrania.powerview.alerta24h.beans.*" });
	}

	@Override
	protected XStream createXstream(MediaType mediaType) {

		XStream streamer = super.createXstream(mediaType);

		// Dates are written and parsed only as year-month-day, 'T', then hours:minutes:seconds,
		// with no zone or milliseconds, because the list of alternative formats is empty.
		streamer.registerConverter(new DateConverter("yyyy-MM-dd'T'HH:mm:ss", new String[] {}));

		streamer.alias("object", Object.class);

		streamer.alias("tarefa", Tarefa.class);
		streamer.alias("tipo_tarefa", TipoTarefa.class);

		streamer.alias("erro", Erro.class);

		streamer.alias("produto", Produto.class);

		streamer.alias("software", Software.class);

		streamer.alias("modelo", Modelo.class);

		streamer.alias("medidor", Medidor.class);

		return streamer;
	}
}
