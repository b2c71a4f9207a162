// Stand-in for Restlet's org.restlet.data.Language: the default language tag.
package org.restlet.data;

public final class Language {

	public static final Language DEFAULT = new Language("*");

	private final String name;

	public Language(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
