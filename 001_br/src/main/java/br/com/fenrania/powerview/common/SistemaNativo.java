/*
 * Singleton that, once at class initialisation, detects the operating system from the os.name
 * property and whether the running Java version is at least 1.6. It exposes the results through
 * boolean getters and also offers a helper that switches Swing to the system look and feel.
 */
package br.com.fenrania.powerview.common;

import javax.swing.UIManager;

import org.apache.log4j.Logger;

public final class SistemaNativo {

	private enum SistemaOperacional {
		WINDOWS, LINUX, DESCONHECIDO
	};

	private static final Logger LOGGER = Logger.getLogger(SistemaNativo.class);
	private String nomeSo = null;
	private boolean isWindows;
	private boolean isLinux;
	private boolean isMac;
	private boolean isJavaCompativel;
	private static final float MINIMUM_JAVA_VERSION = 1.6f;
	/**
	 * Created eagerly, so both checks in the constructor run once, when the class is loaded.
	 */
	private static final SistemaNativo instancia = new SistemaNativo();

	private SistemaNativo() {
		verificaSistemaOperacional();
		verificaCompatibilidadeJava();
	}

	public static SistemaNativo getInstancia() {
		return instancia;
	}

	private void verificaCompatibilidadeJava() {
		String versao = null;
		float version;
		try {
			versao = System.getProperty("java.version");
			// Only the first three characters are parsed, so "1.8.0_292" gives 1.8f. Any failure
			// to read or parse falls back to 1.5f, which is below the minimum and marks Java as
			// incompatible.
			version = Float.parseFloat(versao.substring(0, 3));
		} catch (Exception e) {
			LOGGER.error("Erro ao carregar a versão do java", e);
			version = 1.5f;
		}

		LOGGER.debug("Versão do java: [" + version + "]");
		if (version >= MINIMUM_JAVA_VERSION) {
			isJavaCompativel = true;
		} else {
			isJavaCompativel = false;
		}
	}

	private void verificaSistemaOperacional() {
		try {
			nomeSo = System.getProperty("os.name");
		} catch (Exception e) {
			LOGGER.error("Erro ao resgatar o nome do sistema operacional. Utilizando Windows XP: [" + e.getMessage() + "]");
			// The fallback name "DESCONHECIDO" matches none of the checks below, so all three
			// flags stay false.
			nomeSo = SistemaOperacional.DESCONHECIDO.toString();
		}

		isWindows = false;
		isLinux = false;
		isMac = false;
		// Tested in order on the lowercased name, so at most one flag is set; "Mac OS X" sets
		// isMac.
		if (nomeSo.toLowerCase().contains("windows")) {
			isWindows = true;
		} else if (nomeSo.toLowerCase().contains("linux")) {
			isLinux = true;
		} else if (nomeSo.toLowerCase().contains("mac")) {
			isMac = true;
		}

		LOGGER.debug("utilizando: [" + nomeSo + "]");
	}

	public boolean isWindows() {
		return this.isWindows;
	}

	public boolean isLinux() {
		return this.isLinux;
	}

	public boolean isMac() {
		return this.isMac;
	}

	/**
	 * Returns true for any Linux, not only Ubuntu.
	 */
	public boolean isUbuntu() {
		return this.isLinux();
	}

	/**
	 * Returns false and logs a warning if the look and feel cannot be applied. The bold Metal
	 * setting is changed only after the look and feel has been applied.
	 */
	public boolean setSystemLookAndFeel() {

		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			UIManager.put("swing.boldMetal", Boolean.FALSE);
			return true;
		} catch (Exception e) {
			LOGGER.warn("Erro ao obter look and feel padrão");
		}

		return false;
	}

	/**
	 * Metodo utilizado para obter o sistema operacional atual
	 * 
	 * @return retorna o booleano true para Windows e false para os demais sistemas
	 * */
	public boolean getSO() {
		return isWindows;
	}

	public String getNomeSO() {
		return nomeSo;
	}

	public boolean isJavaCompativel() {
		return isJavaCompativel;
	}

	public static void main(String[] args) {
		LOGGER.debug(getInstancia().isWindows());
	}
}
