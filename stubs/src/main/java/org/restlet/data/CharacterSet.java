// Stand-in for Restlet's org.restlet.data.CharacterSet: the character set a representation is written in.
package org.restlet.data;

public final class CharacterSet {

	public static final CharacterSet UTF_8 = new CharacterSet("UTF-8");

	private final String name;

	public CharacterSet(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
