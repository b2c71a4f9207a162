// Stand-in for db4o's com.db4o.query.Constraint: a class the object must be of, or a value a field
// path must match (equal or contain).
package com.db4o.query;

import java.util.Objects;

public class Constraint {

	private final String[] caminho;
	private final Object valor;
	private boolean contem;

	Constraint(String[] caminho, Object valor) {
		this.caminho = caminho;
		this.valor = valor;
	}

	public Constraint equal() {
		contem = false;
		return this;
	}

	public Constraint contains() {
		contem = true;
		return this;
	}

	/** Every constraint of a query must hold, so joining two changes nothing. */
	public Constraint and(Constraint outra) {
		return this;
	}

	boolean aceita(Object objeto) {
		Object campo = Query.valorCampo(objeto, caminho);
		if (caminho.length == 0 && valor instanceof Class)
			return ((Class<?>) valor).isInstance(campo);
		if (contem)
			return campo instanceof String && valor != null && ((String) campo).contains(valor.toString());
		if (campo instanceof Number && valor instanceof Number)
			return ((Number) campo).doubleValue() == ((Number) valor).doubleValue();
		return Objects.equals(campo, valor);
	}
}
