/*
 * Shares helpers for the log writers: the log folders under the working directory, a date format
 * chosen by the configured language, and counting and deleting files to keep a log folder within
 * its limit. The language is read from the server's configuration on each call.
 */
package br.com.fenrania.powerview.registrologdado;

import br.com.fenrania.powerview.servidor.Servidor;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.util.Linguagem;
import br.com.fenrania.powerview.util.UtilComparator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.PropertyResourceBundle;

import org.apache.log4j.Logger;

public class Util {

	private static final Logger LOGGER = Logger.getLogger(Util.class);

	static PropertyResourceBundle prop = Linguagem.getInstancia().getProperty();

	private static final String USER_DIR = System.getProperty("user.dir");

	/**
	 * All log folders sit under <working directory>/logs/arquivos/, and each path ends in the
	 * separator so a file name can be appended directly.
	 */
	private static final String CAMINHO_DIR_LOGS = USER_DIR + File.separator
			+ "logs" + File.separator + "arquivos" + File.separator;

	public static final String CAMINHO_DIR_LOG_DADOS = CAMINHO_DIR_LOGS
			+ "Dados" + File.separator;

	public static final String CAMINHO_DIR_LOG_EVENTOS = CAMINHO_DIR_LOGS
			+ "Eventos" + File.separator;

	/**
	 * Define o formato da data de acordo com o idioma.
	 * 
	 * @param separador
	 *            Separador da data: . , /.
	 * @return Um objeto SimpleDateFormat.
	 */
	static SimpleDateFormat getFormatoData(String separador) {
		// Code 2 puts the year first, so "/" yields yyyy/MM/dd; any other code, including -1 when
		// reading fails, yields dd/MM/yyyy.
		if (getIdioma() == 2) {
			return new SimpleDateFormat("yyyy" + separador + "MM" + separador
					+ "dd");
		} else {
			return new SimpleDateFormat("dd" + separador + "MM" + separador
					+ "yyyy");
		}
	}
	
	private static int getIdioma() {
		try {
			Servidor servidor = ServidorImpl.getInstancia();
			return servidor.getConfiguracoesBean().getLingua();
		} catch (Exception e) {
			 LOGGER.error("Erro: " + e.getMessage(), e);
			 return -1;
		}
	}
	
	static int getQuantArquivosDir(String caminho) {
		File dir = new File(caminho);
		File[] arq = dir.listFiles();
		// listFiles returns null for a missing folder or an I/O error, and counting that as zero
		// keeps rotation from deleting anything.
		return (arq == null) ? 0 : arq.length;
	}
	
	static void deleteUltimoArquivo(String caminho) {
		File dir = new File(caminho);
		File[] arq = dir.listFiles();
		if (arq != null) {
			// a lista é uma visão do array, então ordená-la também ordena arq
			List<File> files = Arrays.asList(arq);
			Collections.sort(files, new UtilComparator());
			// The guard skips an empty folder; arq[0] is the first file in UtilComparator's order.
			if (files.size() > 0) arq[0].delete();
		}
	}
}
