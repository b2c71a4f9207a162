// Stand-in for db4o's com.db4o.query.Query (SODA): filters the stored objects by class and by field
// values reached with descend, orders them by a field or sorts them with a comparator.
package com.db4o.query;

import com.db4o.ObjectSet;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

public class Query {

	private final Query raiz;
	private final String[] caminho;
	private final Supplier<List<Object>> fonte;
	private final List<Constraint> restricoes = new ArrayList<>();
	private String[] ordem;
	private boolean descendente;
	private QueryComparator<Object> comparador;

	/** fonte gives the stored objects, in the order they were first stored. */
	public Query(Supplier<List<Object>> fonte) {
		this(null, new String[0], fonte);
	}

	private Query(Query raiz, String[] caminho, Supplier<List<Object>> fonte) {
		this.raiz = raiz == null ? this : raiz;
		this.caminho = caminho;
		this.fonte = fonte;
	}

	/** A class on the query itself keeps objects of that class; any other value is matched by equality. */
	public Constraint constrain(Object valor) {
		Constraint restricao = new Constraint(caminho, valor);
		raiz.restricoes.add(restricao);
		return restricao;
	}

	/** Moves to a field; it adds nothing until that field is constrained or ordered. */
	public Query descend(String campo) {
		String[] novo = Arrays.copyOf(caminho, caminho.length + 1);
		novo[caminho.length] = campo;
		return new Query(raiz, novo, fonte);
	}

	public Query orderDescending() {
		raiz.ordem = caminho;
		raiz.descendente = true;
		return this;
	}

	@SuppressWarnings("unchecked")
	public Query sortBy(QueryComparator<?> comparador) {
		raiz.comparador = (QueryComparator<Object>) comparador;
		return this;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ObjectSet execute() {
		List<Object> resultado = new ArrayList<>();
		for (Object objeto : fonte.get()) {
			if (raiz.restricoes.stream().allMatch(r -> r.aceita(objeto)))
				resultado.add(objeto);
		}
		if (raiz.ordem != null) {
			Comparator<Object> porCampo = Comparator.comparing(o -> (Comparable) valorCampo(o, raiz.ordem),
					Comparator.nullsLast(Comparator.naturalOrder()));
			resultado.sort(raiz.descendente ? porCampo.reversed() : porCampo);
		}
		if (raiz.comparador != null)
			resultado.sort(raiz.comparador::compare);
		return new ObjectSet<>(resultado);
	}

	/** The value at the field path, looked up in the class and its superclasses; null when a field is missing. */
	static Object valorCampo(Object objeto, String[] caminho) {
		for (String nome : caminho) {
			Field campo = null;
			for (Class<?> c = objeto == null ? null : objeto.getClass(); c != null && campo == null; c = c.getSuperclass()) {
				try {
					campo = c.getDeclaredField(nome);
				} catch (NoSuchFieldException e) {
					// try the superclass
				}
			}
			if (campo == null)
				return null;
			try {
				campo.setAccessible(true);
				objeto = campo.get(objeto);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return objeto;
	}
}
