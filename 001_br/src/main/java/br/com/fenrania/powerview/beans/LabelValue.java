package br.com.fenrania.powerview.beans;

import java.io.Serializable;

/**
 * Pair shown by the web pages: label is the text, value the code sent back by the form.
 */
public class LabelValue implements Serializable {

	private static final long serialVersionUID = 1L;

	private String label;
	private String value;

	public LabelValue(String label, String value) {
		this.label = label;
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}
}
