package br.com.fenrania.powerview.util;

import java.text.Normalizer;
import java.util.regex.Pattern;

/**
 * Classe para tratamento de campos.
 */
public class TratamentoCampos {

	public static final int HOSTNAME_MAX_CHARS = 12;

	/**
	 * Null or empty input becomes "UPS01" on first access and "" otherwise. Only the cleanup steps
	 * below run on those defaults.
	 */
	public static String tratarNomeUPS(String nomeUPS, boolean primeiroAcesso) {
		int indexMaxChars = HOSTNAME_MAX_CHARS;

		if (nomeUPS!=null && !nomeUPS.isEmpty()){

			if (nomeUPS.length()>indexMaxChars)
				nomeUPS = nomeUPS.substring(0, indexMaxChars);

		} else {

			if (primeiroAcesso){
				nomeUPS = "UPS01";

			} else {
				nomeUPS = "";
			}
		}

		// Spaces are removed after truncation, so the result can be shorter than 12 chars. For
		// example, "UPS SALA 01 X" is cut to "UPS SALA 01 " and ends as "UPSSALA01".
		nomeUPS = nomeUPS.replaceAll(" ", "");
		// NFD splits "ã" into "a" plus a combining tilde, and only that combining mark is removed
		// here. A standalone "~" is left for the next step.
		nomeUPS = semAcentoComLetras(nomeUPS);
		nomeUPS = semCaracteresSemLetras(nomeUPS);
		
		return nomeUPS;
	}

	public static String tratarNomeUPS(String nomeUPS) {
		return tratarNomeUPS(nomeUPS, false);
	}

	public static String semAcentoComLetras(String textoComAcentos) {

		// Decompõe caracteres acentuados
		String nfdForm = Normalizer.normalize(textoComAcentos, Normalizer.Form.NFD);
		// Remove todos os diacríticos (sinais gráficos)
		String regex = "\\p{InCombiningDiacriticalMarks}+";
		Pattern pattern = Pattern.compile(regex);
		String textoSemAcentos = pattern.matcher(nfdForm).replaceAll("");

		// Retorna o texto sem acentos
		return textoSemAcentos;
	}

	public static String semCaracteresSemLetras(String textoLimpo) {

		// Remove os sinais de acentuação avulsos
		textoLimpo = textoLimpo.replace("\u00B4", ""); // Acento agudo (´)
		textoLimpo = textoLimpo.replace("\u005E", ""); // Acento circunflexo (^)
		textoLimpo = textoLimpo.replace("\u0060", ""); // Acento grave (`)
		textoLimpo = textoLimpo.replace("\u007E", ""); // Til (~)

		// Retorna o texto sem esses caracteres
		return textoLimpo;
	}

}
