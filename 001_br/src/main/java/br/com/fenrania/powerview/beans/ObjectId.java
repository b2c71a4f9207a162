package br.com.fenrania.powerview.beans;

import java.io.Serializable;

/**
 * Base dos beans guardados no banco.
 */
public class ObjectId implements Serializable {

	private static final long serialVersionUID = 1L;
}
