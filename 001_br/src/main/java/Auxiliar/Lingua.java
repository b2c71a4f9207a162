/*
 * Maps a numeric language code to a Java Locale or a hyphenated locale tag; the name arrays are
 * indexed by the same code.
 */
package Auxiliar;

import java.util.Locale;

public class Lingua {

	public static final int PORTUGUES = 1;
	public static final int INGLES = 2;
	
	/**
	 * Index 0 is an empty placeholder so codes 1 and 2 index their names directly.
	 */
	public static String [] listaLingua = {"", "Português", "English"};
	public static String[] listaLinguaConsole = {"","Portugues", "English"};
	
	public static Locale getLocal(int cod){
		if(cod == Lingua.PORTUGUES)
			return new Locale("br", "BR");
		else if (cod == Lingua.INGLES)
			return Locale.US;
		
		return Locale.getDefault();
	}

	public static String getLocalJS(int cod) {
		if(cod == Lingua.PORTUGUES)
			return "pt-BR";
		else if (cod == Lingua.INGLES)
			return "en-US";
		
		// Any other code falls back to the JVM default locale, so en_GB becomes en-GB.
		return Locale.getDefault().toString().replaceAll("_", "-");
	}
}
