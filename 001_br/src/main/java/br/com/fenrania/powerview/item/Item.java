package br.com.fenrania.powerview.item;

import java.io.Serializable;

/**
 * Element type of ItemList; nothing in the program creates one, so it carries no members.
 */
public class Item implements Serializable {

	private static final long serialVersionUID = 1L;
}
