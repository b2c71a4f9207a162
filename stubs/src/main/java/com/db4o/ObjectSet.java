// Stand-in for db4o's com.db4o.ObjectSet: a query result, a list that is also its own iterator.
package com.db4o;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class ObjectSet<T> extends ArrayList<T> implements Iterator<T> {

	private static final long serialVersionUID = 1L;
	private int cursor;

	public ObjectSet(Collection<? extends T> objetos) {
		super(objetos);
	}

	@Override
	public boolean hasNext() {
		return cursor < size();
	}

	@Override
	public T next() {
		if (!hasNext())
			throw new NoSuchElementException();
		return get(cursor++);
	}
}
