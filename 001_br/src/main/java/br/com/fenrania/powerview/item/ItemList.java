/*
 * Abstract base for lists of Item, inheriting all list behaviour from ArrayList.
 */
package br.com.fenrania.powerview.item;

import java.util.ArrayList;

public abstract class ItemList extends ArrayList<Item> {
	
	/**
	 * Fixed version id, since ArrayList is Serializable.
	 */
	private static final long serialVersionUID = 3917977917898802011L;
}
