/*
 * Base type for parameter lists: an ArrayList of AbstractParametro that adds no members.
 */
package br.com.fenrania.powerview.baseclass;

import java.util.ArrayList;

public abstract class AbstractListaParametros extends ArrayList< AbstractParametro > {

	private static final long serialVersionUID = 3917977917898802011L;

}
