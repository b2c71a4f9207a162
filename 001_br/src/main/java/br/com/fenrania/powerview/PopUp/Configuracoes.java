/*
 * Keeps one shared Properties object backed by configuracoes.properties under the resources folder
 * of the working directory, loaded once when the class initializes. gravaConfiguracao changes a
 * key, rewrites the whole file and reloads it. setProperty and setPropertyExcecao both reload the
 * same object: the first logs errors, the second throws them.
 */
package br.com.fenrania.powerview.PopUp;

import br.com.fenrania.powerview.common.Constantes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class Configuracoes {

	private static final Logger LOGGER = Logger.getLogger(Configuracoes.class);

	private final File file;
	/**
	 * Assigned in the static block at the end of the class, which runs after LOGGER is set, so a
	 * load error in the constructor can still be logged.
	 */
	private static final Configuracoes instancia;

	private final Properties property;

	private Configuracoes() {
		// Inicialização das propriedades.
		file = new File(System.getProperty("user.dir") + File.separator + Constantes.RESOURCES + File.separator + "configuracoes.properties");
		property = new Properties();
		this.setProperty();
	}

	/**
	 * Grava a configuracao chave/valor.
	 */
	public void gravaConfiguracao(String key, String valor) throws IOException {
		FileOutputStream fos = null;
		try {
			// The value goes into memory before the file is opened, so it stays in the shared
			// object even when opening the file fails and that error is only logged.
			property.setProperty(key, valor);
			fos = new FileOutputStream(file);
			property.store(fos, "Arquivo de configuracao");
			fos.close();
		} catch (FileNotFoundException e) {
			LOGGER.error("Falha ao gravar configurações", e);
		} finally {
			// Runs whether or not the write succeeded; load adds to the existing entries rather
			// than clearing them, so keys missing from the file remain in memory.
			this.setProperty();
		}
	}

	public static Configuracoes getInstancia() {
		return instancia;
	}

	public Properties getProperty() {
		// Returns the shared object itself, so callers see later reloads, and any change they make
		// is written out by the next gravaConfiguracao.
		return property;
	}

	private void setProperty() {
		try (FileInputStream fis = new FileInputStream(file)) {
			property.load(fis);
		} catch (FileNotFoundException exception) {
			LOGGER.error("Arquivo não encontrado: [" + exception.getMessage() + "]", exception);
		} catch (IOException ioException) {
			LOGGER.error("Erro de io: [" + ioException.getMessage() + "]", ioException);
		} catch (Exception ex) {
			LOGGER.error("Outro erro: [" + ex.getMessage() + "]", ex);
		}
	}

	/**
	 * Recarrega as propriedades do arquivo, propagando qualquer erro de leitura.
	 */
	public void setPropertyExcecao() throws Exception {
		try (FileInputStream fis = new FileInputStream(file)) {
			property.load(fis);
		}
	}

	static {
		instancia = new Configuracoes();
	}
}
