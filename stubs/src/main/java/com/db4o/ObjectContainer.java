// Stand-in for db4o's com.db4o.ObjectContainer: a small object store kept in one file.
// Stored objects keep their identity: queries return the stored instances, set on a stored instance
// updates it, results keep the order in which objects were first stored. commit writes every stored
// object to the file with XStream (through a temporary file and a rename), rollback puts back the
// set of objects of the last commit (field values are not reverted), and the next open of the file
// reads them back. close, also run at JVM exit as db4o does, commits and releases the file lock.
package com.db4o;

import com.db4o.query.Query;
import com.thoughtworks.xstream.XStream;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ObjectContainer {

	private static final Logger LOGGER = Logger.getLogger(ObjectContainer.class.getName());

	private final Path arquivo;
	private final XStream xstream = new XStream();
	private final FileChannel canalTrava;
	private final Thread aoSair = new Thread(this::close);
	private TreeMap<Long, Object> objetos = new TreeMap<>();
	private TreeMap<Long, Object> confirmados = new TreeMap<>();
	private final Map<Object, Long> ids = new IdentityHashMap<>();
	private long proximoId = 1;
	private boolean fechado;

	ObjectContainer(String nomeArquivo, boolean travar) {
		arquivo = Paths.get(nomeArquivo);
		// Only the program's own classes (under br.) and the JDK types XStream allows by default are
		// read back from the file.
		xstream.allowTypesByWildcard(new String[] { "br.**" });
		try {
			if (travar) {
				canalTrava = FileChannel.open(Paths.get(nomeArquivo + ".lock"), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
				FileLock trava;
				try {
					trava = canalTrava.tryLock();
				} catch (OverlappingFileLockException e) {
					trava = null;
				}
				if (trava == null) {
					canalTrava.close();
					throw new IllegalStateException("Arquivo do banco em uso por outro processo: " + arquivo);
				}
			} else
				canalTrava = null;
			if (Files.exists(arquivo))
				carregar();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		confirmados = new TreeMap<>(objetos);
		Runtime.getRuntime().addShutdownHook(aoSair);
	}

	/** A file that cannot be read is moved aside (".old") and the store starts empty. */
	private void carregar() throws IOException {
		try (Reader leitor = Files.newBufferedReader(arquivo, StandardCharsets.UTF_8)) {
			for (Object objeto : (List<?>) xstream.fromXML(leitor))
				guardar(objeto);
		} catch (RuntimeException e) {
			Path antigo = Paths.get(arquivo + ".old");
			LOGGER.log(Level.SEVERE, "Banco ilegível, movido para " + antigo, e);
			objetos.clear();
			ids.clear();
			Files.move(arquivo, antigo, StandardCopyOption.REPLACE_EXISTING);
		}
	}

	private void guardar(Object objeto) {
		ids.put(objeto, proximoId);
		objetos.put(proximoId++, objeto);
	}

	/** Stores a new object, or marks a stored one as changed (its fields are written at commit). */
	public synchronized void set(Object objeto) {
		if (objeto != null && !ids.containsKey(objeto))
			guardar(objeto);
	}

	/** A null or unknown object (a Class too) is ignored. */
	public synchronized void delete(Object objeto) {
		Long id = objeto == null ? null : ids.remove(objeto);
		if (id != null)
			objetos.remove(id);
	}

	/** Every stored object of the class or of a subclass. */
	public synchronized <T> ObjectSet<T> get(Class<T> classe) {
		List<T> resultado = new ArrayList<>();
		for (Object objeto : objetos.values()) {
			if (classe.isInstance(objeto))
				resultado.add(classe.cast(objeto));
		}
		return new ObjectSet<>(resultado);
	}

	/** Query by example: objects of the template's class whose fields equal every template field that is not null, 0 or false. */
	@SuppressWarnings("unchecked")
	public synchronized <T> ObjectSet<T> get(T modelo) {
		List<T> resultado = new ArrayList<>();
		for (Object objeto : objetos.values()) {
			if (modelo == null || modelo.getClass().isInstance(objeto) && confere(modelo, objeto))
				resultado.add((T) objeto);
		}
		return new ObjectSet<>(resultado);
	}

	private static boolean confere(Object modelo, Object objeto) {
		for (Class<?> c = modelo.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field campo : c.getDeclaredFields()) {
				if (Modifier.isStatic(campo.getModifiers()) || Modifier.isTransient(campo.getModifiers()))
					continue;
				try {
					campo.setAccessible(true);
					Object valor = campo.get(modelo);
					if (valor == null || Boolean.FALSE.equals(valor) || Character.valueOf('\0').equals(valor)
							|| valor instanceof Number && ((Number) valor).doubleValue() == 0)
						continue;
					if (!Objects.equals(valor, campo.get(objeto)))
						return false;
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return true;
	}

	public Query query() {
		return new Query(() -> {
			synchronized (this) {
				return new ArrayList<>(objetos.values());
			}
		});
	}

	public synchronized void commit() {
		try {
			Path temporario = Paths.get(arquivo + ".tmp");
			try (Writer escritor = Files.newBufferedWriter(temporario, StandardCharsets.UTF_8)) {
				xstream.toXML(new ArrayList<>(objetos.values()), escritor);
			}
			Files.move(temporario, arquivo, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		confirmados = new TreeMap<>(objetos);
	}

	public synchronized void rollback() {
		objetos = new TreeMap<>(confirmados);
		ids.clear();
		objetos.forEach((id, objeto) -> ids.put(objeto, id));
	}

	/** Commits and releases the file; the store is not used after this. */
	public synchronized void close() {
		if (fechado)
			return;
		commit();
		try {
			if (canalTrava != null)
				canalTrava.close();
			Runtime.getRuntime().removeShutdownHook(aoSair);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (IllegalStateException e) {
			// already shutting down
		}
		fechado = true;
	}
}
