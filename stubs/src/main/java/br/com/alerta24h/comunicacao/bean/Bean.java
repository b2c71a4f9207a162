package br.com.alerta24h.comunicacao.bean;

import java.io.Serializable;

/**
 * Stand-in for the base bean of the UPS communication library: the superclass of every request and reply bean.
 */
public class Bean implements Serializable {

	private static final long serialVersionUID = 1L;
}
