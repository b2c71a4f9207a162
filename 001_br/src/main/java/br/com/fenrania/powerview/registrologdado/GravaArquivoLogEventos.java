package br.com.fenrania.powerview.registrologdado;

import br.com.fenrania.powerview.beans.EventoBean;
import br.com.fenrania.powerview.servidor.Servidor;
import br.com.fenrania.powerview.servidor.ServidorImpl;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.PropertyResourceBundle;

import org.apache.log4j.Logger;

/**
 * Classe que registra todos os eventos lidos no nobreak em um arquivo em
 * formato CSV.
 */
class GravaArquivoLogEventos implements Exportable {
	/**
	 * Shared by every instance; only errors and debug messages about exporting go through it.
	 */
	private static final Logger LOGGER = Logger
			.getLogger(GravaArquivoLogEventos.class);

	private Servidor servidor;
	
	private Util util;
	
	private final PropertyResourceBundle prop;

	GravaArquivoLogEventos() {
		// Labels come from the language bundle loaded once in Util, so the CSV headers follow the
		// language in use when Util was first used.
		prop = Util.prop;
	}

	/**
	 * Metodo que gera uma string, como atributos separados por ponto e virgula,
	 * para ser fixado em um arquivo.
	 * 
	 * @return String separada por ponto e virgula e quebra de linha para cada
	 *         registro.
	 */
	public String getStringDados(List log) {
		// The header row is always written, so an empty list still gives a one-line CSV.
		StringBuffer strBuf = new StringBuffer();
		strBuf.append(prop.getString("logeventos.datal") + ";");
		strBuf.append(prop.getString("logeventos.hora") + ";");
		strBuf.append(prop.getString("logeventos.descricao") + "\r\n");
		try {
			if (!log.isEmpty()) {
				EventoBean evento;
				for (Iterator<EventoBean> it = log.iterator(); it.hasNext();) {
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
					evento = it.next();
					// getFormatoData is static, so this call resolves through the class and does
					// not read the util field.
					strBuf.append(util.getFormatoData("/").format(sdf.parse(evento.getData()))
							+ ";");
					// The time is the second space-separated token of getData(); a value without a
					// space throws here and ends the loop.
					strBuf.append(evento.getData().split(" ")[1] + ";");
					strBuf.append(evento.getTextoDescricao() + ";");
					strBuf.append("\r\n");
				}
			}
		} catch (Exception e) {
			// A failure on one event stops the loop and is passed on, so no partial string is
			// returned.
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
			throw new IllegalStateException(e);
		}
		return strBuf.toString();
	}

	/**
	 * Exporta todos os eventos em um arquivo em formato (.CSV).
	 */
	@SuppressWarnings("unchecked")
	public void exportarLogs() {
		try {
			// The limit is read again on every call, so a changed setting applies to the next
			// export.
			int quantLogs = getServidor().getConfiguracoesBean().getQuantLog();
			LOGGER.debug("Exportando arquivo de log com [" + quantLogs
					+ "] registros.");
			List<EventoBean> allEventos = getServidor().getListaDisparos();
			// Nothing is written until at least quantLogs events exist; zero or a negative limit
			// turns exporting off.
			if (quantLogs > 0
					&& allEventos.size() >= quantLogs) {
				String eventosString = getStringDados(allEventos);
				this.gerarArquivo(eventosString);
				// Events are cleared only after the file step returns.
				getServidor().removerTodosEventos();
			}
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Metodo que verifica o numero de arquivos de eventos de registro de uma quatidade
	 * limite. Caso seja atingida a quantidade limite, o primeiro arquivo da lista
	 * ordenada é deletado, antes de se gravar um novo arquivo.
	 */
	public void rotate() {
		try {
			int quantArquivosLogsEventos = util.getQuantArquivosDir(Util.CAMINHO_DIR_LOG_EVENTOS);
			// With a limit of N and N files present, one is deleted before the new file is
			// written, so the folder holds at most N files.
			if (quantArquivosLogsEventos >= getServidor()
					.getConfiguracoesBean().getQuantArquivos()
					.intValue()) {
				util.deleteUltimoArquivo(Util.CAMINHO_DIR_LOG_EVENTOS);
			}
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Metodo que registra em um arquivo no formato (.CSV) todos os eventos,
	 * atribuindo a data ao nome do arquivo no formato: "<b>dd-MM-yy_HHmmss</b>"
	 * 
	 * @param dadosString
	 *            String com todos os dados dos eventos.
	 */
	public void gerarArquivo(String dadosString) {
		PrintWriter saida = null;
		try {
			// Rotation happens before the write, so the new file is never the one removed.
			this.rotate();
			// The name has a resolution of one second; two exports within the same second write to
			// the same file.
			SimpleDateFormat horaFormat = new SimpleDateFormat(
					"dd-MM-yy_HHmmss");
			String numArquivo = horaFormat.format(new java.util.Date());
			String caminho = Util.CAMINHO_DIR_LOG_EVENTOS + numArquivo + ".csv";
			FileWriter writer = new FileWriter(caminho);
			saida = new PrintWriter(writer, true);
			saida.println(dadosString);
			if (saida.checkError()) {
				throw new IOException("Erro ao gravar arquivo: [" + caminho + "]");
			}

			LOGGER.debug("Nome do arquivo de log gerado: [" + numArquivo
					+ ".csv]");
		} catch (IOException e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
			throw new IllegalStateException(e);
		} finally {
			if (saida != null) {
				try {
					saida.close();
				} catch (Exception e) {
					LOGGER.error("Erro: [" + e.getMessage() + "]", e);
				}
			}
		}
	}

	/**
	 * Retorna o servidor.
	 */
	private synchronized Servidor getServidor() {
		// Resolved lazily and synchronized so concurrent callers share one instance.
		if (servidor == null)
			servidor = ServidorImpl.getInstancia();
		return servidor;
	}
}
