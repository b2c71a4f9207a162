/*
 * Static helpers for the device protocol's hexadecimal text replies. They convert hex digit pairs
 * to integers, characters or 8-bit binary strings, check a reply's checksum byte and strip leading
 * zero bytes. They also evaluate formulas over command parameters with a BeanShell interpreter.
 * The methods share no state apart from the logger, so each can be called on its own.
 */
package br.com.fenrania.powerview.protocolo;

import br.com.fenrania.powerview.baseclass.AbstractParametro;

import bsh.EvalError;
import bsh.Interpreter;

import org.apache.log4j.Logger;

import xml.ListaParametros;
import xml.ParametroComando;

public class Util {
	
	private static final Logger LOGGER = Logger.getLogger(Util.class);
	
	public static int hexToInt(String base) {
		return Integer.parseInt(base, 16);		
	}
	
	/**
	 * Each pair of hex digits becomes one char. For example, "41424" has odd length, so only
	 * "4142" is read and "AB" is returned. Null or one-character input gives an empty string, and
	 * a non-hex pair throws NumberFormatException.
	 */
	public static String hexToString(String base) {
		if (base == null || base.length() < 2) {
			return "";
		}
		
		// Ignora o ultimo caractere quando o tamanho e impar
		int lenght = (base.length() % 2 != 0) ? base.length() - 1 : base.length(); 
		StringBuilder stringRetorno = new StringBuilder();
		
		for (int i = 0; i < lenght; i += 2) {
			stringRetorno.append(charHexToString(base.substring(i, i + 2)));
		}
		
		return stringRetorno.toString();

	}
	
	private static String charHexToString(String base) {
		int valorAsc = Integer.valueOf(base, 16);
		char caracter = (char) valorAsc;
		return String.valueOf(caracter);
	}
	
	/**
	 * Only the exact text "0" is false; any other value, including "" or "00", is true.
	 */
	public static boolean stringToBoolean(String base) {
		if (base.equals("0")) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Whitespace is removed first, and the binary is then left-padded to eight digits, so "A"
	 * becomes "00001010". Values above 0xFF keep all their digits.
	 */
	public static String hexToBin(String base) {
		String bin = Integer.toBinaryString(hexToInt((base.replaceAll("\\s", ""))));
		int binLength = bin.length();
		for (int i = 0; i < 8 - binLength; i++ ) {
			bin = "0" + bin;
		}
		return bin;		
	}
	
	// Confere o byte de checksum (penultimo byte) contra a soma dos bytes anteriores
	public static void checaByteErro(String aBase) throws Exception {
		if (aBase == null) return;
		int leituraSoma = 0;
		// Sums every byte before the last two, which are the checksum and the final byte. The byte
		// cast makes values from 0x80 up count as negative.
		for(int i = 0; i <= aBase.length() - 6; i += 2) {
			leituraSoma += (byte) hexToInt(aBase.substring(i, i+2));
		}
		// Example "0102FD0d": the sum is 3, and 256-3=253 gives "fd", which matches the "FD" read
		// from the penultimate byte. A sum above 256 gives a negative number with eight hex
		// digits, so the trimming below keeps only the low byte.
		String check = Integer.toHexString(256 - leituraSoma);
		
		if (check.length() == 1) 
			check = "0" + check;
		else if (check.length() > 2)
			check = check.substring(check.length() - 2, check.length());
		
		// Input shorter than four characters makes this substring throw.
		String checkLeitura = aBase.substring(aBase.length() - 4, aBase.length() - 2);
		
		if (!checkLeitura.equalsIgnoreCase(check)) {
			throw new Exception("Erro de check");
		}
		
	}
	
	/**
	 * Each {nome} placeholder is replaced by __param0, __param1 and so on, in list order, and the
	 * matching value is bound under that name. The evaluated text therefore holds only plain
	 * identifiers. Any failure, including a parameter that is not a ParametroComando or a null
	 * result, is logged and null is returned.
	 */
	public static String calculaFormula(String formula, ListaParametros parametros) {
		Object n = null;
		
		try {
			Interpreter inter = new Interpreter();
			int indice = 0;
			for (AbstractParametro p : parametros) {
				String variavel = "__param" + indice++;
				formula = formula.replace("{" + p.getNome() + "}", variavel);
				defineParametro(inter, variavel, ((ParametroComando) p).getValor());
			}
			
			n = inter.eval(formula);
			
			return n.toString();
		} catch (Exception e) {
			LOGGER.error("Erro no calculo da formula: [" + formula + "]", e);
		}
		
		return null;
	}
	
	/**
	 * Binds the trimmed value as the first numeric type that parses, trying int, then long, then
	 * double. So "5" binds an Integer, "3000000000" a Long and "1.5" a Double. Text that parses as
	 * none of these is bound as the original, untrimmed string.
	 */
	private static void defineParametro(Interpreter inter, String nome, String valor) throws EvalError {
		String texto = valor.trim();
		try {
			inter.set(nome, Integer.parseInt(texto));
			return;
		} catch (NumberFormatException e) {
			// nao e inteiro
		}
		try {
			inter.set(nome, Long.parseLong(texto));
			return;
		} catch (NumberFormatException e) {
			// nao e long
		}
		try {
			inter.set(nome, Double.parseDouble(texto));
			return;
		} catch (NumberFormatException e) {
			// nao e numerico
		}
		inter.set(nome, (Object) valor);
	}
	
	/**
	 * Drops a leading "00" text pair or two NUL characters, or else a single NUL. Only one such
	 * prefix is removed, and null is returned unchanged.
	 */
	public static String limpaInicioResposta(String resposta) {
		final String BYTE_INICIAL_INVALIDO = new String(new char[] {0});
		
		if (resposta != null && (resposta.startsWith("00") || resposta.startsWith(BYTE_INICIAL_INVALIDO + BYTE_INICIAL_INVALIDO))) {
			resposta = resposta.substring(2);
		} else if (resposta != null && resposta.startsWith(BYTE_INICIAL_INVALIDO)) {
			resposta = resposta.substring(1);
		}
		
		return resposta;
	}
	
	/**
	 * Runs the checksum check on a sample reply and logs the exception when the check fails.
	 */
	public static void main(String[] args) {
		try {
			Util.checaByteErro("3a4e455420342b202020202020302e30120d");
		} catch (Exception e) {
			LOGGER.error("Erro: " + e.getMessage(), e);
		}
	}
	
}
