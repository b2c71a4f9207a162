/*
 * Exports stored measurements to semicolon-separated CSV files once their count reaches the
 * configured log size, then clears the stored records. exportarLogs picks the single- or
 * three-phase list and builds the text, with a header row of labels from the property bundle. It
 * then calls gravarArquivo, which first runs rotate to cap the number of files in the data log
 * directory and then writes a file named by the current time. The server is fetched lazily through
 * getServidor.
 */
package br.com.fenrania.powerview.registrologdado;

import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.persistencia.Dado;
import br.com.fenrania.powerview.persistencia.DadoTrifasico;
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

class GravaArquivoLogDados implements Exportable {
	private final static Logger LOGGER = Logger.getLogger(GravaArquivoLogDados.class);
	private Servidor servidor;
	private Util util;
	/**
	 * Property bundle supplying the header labels, taken from Util when the object is built.
	 */
	private final PropertyResourceBundle prop;

	/**
	 * Construtor da Classe - seta o arquivo de propriedades
	 */
	GravaArquivoLogDados() {
		prop = util.prop;
	}

	/**
	 * Método que exporta os logs
	 */
	public void exportarLogs() {
		String dadosString = null;
		List<Dado> allDados;
		List<DadoTrifasico> allDadosTri;
		try {
			// getQuantLog is unboxed here; a null setting throws and is logged by the catch below.
			int quantLogs = getServidor().getConfiguracoesBean().getQuantLog();
			LOGGER.debug("Exportando arquivo de log com [" + quantLogs + "] registros.");
			Constantes.TipoNobreak tipoNobreak = getServidor().getTipoNobreak();
			// Because the comparison starts from the constant, a null type falls to the
			// single-phase branch.
			if (Constantes.TipoNobreak.TRIFASICO.equals(tipoNobreak)) {
				allDadosTri = getServidor().getListaGravacoesTrifasico();
				// Exports only when the limit is positive and reached; after writing, all records
				// are removed, unless the write failed.
				if ((quantLogs > 0) && (allDadosTri.size() >= quantLogs)) {
					dadosString = getStringDadosTrifasico(allDadosTri);
					gravarArquivo(dadosString);
					getServidor().removerTodosDados();
				}
			} else {
				allDados = getServidor().getListaGravacoes();
				if ((quantLogs > 0) && (allDados.size() >= quantLogs)) {
					dadosString = getStringDados(allDados);
					gravarArquivo(dadosString);
					getServidor().removerTodosDados();
				}
			}
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Método que gera o arquivo
	 * 
	 * @param dadosString
	 */
	public void gerarArquivo(String dadosString) {
		// Public entry that logs a write failure instead of throwing it.
		try {
			gravarArquivo(dadosString);
		} catch (IOException e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
	}

	private void gravarArquivo(String dadosString) throws IOException {
		// Verifica a quantidade de arquivos no diretório para controlar o
		// processo de rotate
		rotate();
		// Names resolve only to the second, so a second write in the same second reuses the name
		// and FileWriter truncates that file.
		SimpleDateFormat horaFormat = new SimpleDateFormat("dd-MM-yy_HHmmss");
		String numArquivo = horaFormat.format(new java.util.Date());
		String caminho = Util.CAMINHO_DIR_LOG_DADOS + numArquivo + ".csv";
		FileWriter writer = new FileWriter(caminho);
		// Autoflush makes println pass the text on before writer.close(). println also appends the
		// platform line separator after the body, which already ends in \r\n.
		PrintWriter saida = new PrintWriter(writer, true);
		saida.println(dadosString);
		writer.close();
		saida.close();
		LOGGER.debug("Nome do arquivo de log gerado: [" + numArquivo + ".csv]");
	}

	/**
	 * Método que retorna a String que vai ser inserida no corpo do arquivo
	 * gerado
	 * 
	 * @param log
	 * @return retorno
	 */
	public String getStringDados(List log) {
		// Builds a header row of eight labels, then one row per record in the same column order,
		// each ending in \r\n; an empty list yields only the header. Records are cast to Dado. Any
		// exception stops the rows there, because the finally block returns the text built so far.
		StringBuffer texto = new StringBuffer();
		texto.append(prop.getString("datalog.datal") + ";");
		texto.append(prop.getString("datalog.hora") + ";");
		texto.append(prop.getString("datalog.tensaoEntrada") + ";");
		texto.append(prop.getString("datalog.tensaoSaida") + ";");
		texto.append(prop.getString("datalog.frequencia") + ";");
		texto.append(prop.getString("datalog.temperatura") + ";");
		texto.append(prop.getString("datalog.potencia") + ";");
		texto.append(prop.getString("datalog.bateria") + "\r\n");
		try {
			if (!log.isEmpty()) {
				Iterator<Dado> it = log.iterator();
				while (it.hasNext()) {
					Dado dado = it.next();

					texto.append(dado.getDataDia() + ";");
					texto.append(dado.getDataHora() + ";");
					texto.append(dado.getTensaoEntrada() + ";");
					texto.append(dado.getTensaoSaida() + ";");
					texto.append(dado.getFrequenciaSaida() + ";");
					texto.append(dado.getTemperatura() + ";");
					texto.append(dado.getPotenciaSaida() + ";");
					texto.append(dado.getPorcentagemTensaoBateria());
					texto.append("\r\n");
				}
			}
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		} finally {
			return texto.toString();
		}
	}

	/**
	 * Three-phase variant with nineteen columns: date and time; R, S and T input, bypass and
	 * output voltages; three frequencies; R, S and T output power; battery; and temperature. As in
	 * the single-phase version, the finally block keeps the partial text if an error occurs.
	 */
	private String getStringDadosTrifasico(List log) {
		StringBuffer texto = new StringBuffer();
		texto.append(prop.getString("datalog.datal") + ";");
		texto.append(prop.getString("datalog.hora") + ";");
		texto.append(prop.getString("datalog.tensaoEntradaR") + ";");
		texto.append(prop.getString("datalog.tensaoEntradaS") + ";");
		texto.append(prop.getString("datalog.tensaoEntradaT") + ";");
		texto.append(prop.getString("datalog.tensaoBypassR") + ";");
		texto.append(prop.getString("datalog.tensaoBypassS") + ";");
		texto.append(prop.getString("datalog.tensaoBypassT") + ";");
		texto.append(prop.getString("datalog.tensaoSaidaR") + ";");
		texto.append(prop.getString("datalog.tensaoSaidaS") + ";");
		texto.append(prop.getString("datalog.tensaoSaidaT") + ";");
		texto.append(prop.getString("datalog.frequenciaEntrada") + ";");
		texto.append(prop.getString("datalog.frequenciaBypass") + ";");
		texto.append(prop.getString("datalog.frequenciaSaida") + ";");
		texto.append(prop.getString("datalog.potenciaSaidaR") + ";");
		texto.append(prop.getString("datalog.potenciaSaidaS") + ";");
		texto.append(prop.getString("datalog.potenciaSaidaT") + ";");
		texto.append(prop.getString("datalog.tensaoBateria") + ";");
		texto.append(prop.getString("datalog.temperatura") + "\r\n");
		try {
			if (!log.isEmpty()) {
				Iterator<DadoTrifasico> it = log.iterator();
				while (it.hasNext()) {
					DadoTrifasico dado = it.next();
					texto.append(dado.getDataDia() + ";");
					texto.append(dado.getDataHora() + ";");
					texto.append(dado.getTensaoEntradaR() + ";");
					texto.append(dado.getTensaoEntradaS() + ";");
					texto.append(dado.getTensaoEntradaT() + ";");
					texto.append(dado.getTensaoBypassR() + ";");
					texto.append(dado.getTensaoBypassS() + ";");
					texto.append(dado.getTensaoBypassT() + ";");
					texto.append(dado.getTensaoSaidaR() + ";");
					texto.append(dado.getTensaoSaidaS() + ";");
					texto.append(dado.getTensaoSaidaT() + ";");
					texto.append(dado.getFrequenciaEntrada() + ";");
					texto.append(dado.getFrequenciaBypass() + ";");
					texto.append(dado.getFrequenciaSaida() + ";");
					texto.append(dado.getPotenciaSaidaR() + ";");
					texto.append(dado.getPotenciaSaidaS() + ";");
					texto.append(dado.getPotenciaSaidaT() + ";");
					texto.append(dado.getPorcentagemTensaoBateria() + ";");
					texto.append(dado.getTemperatura() + ";");
					texto.append("\r\n");
				}
			}
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		} finally {
			return texto.toString();
		}
	}

	/**
	 * Metodo que controla a quantidade maxima de arquivo a ser contida no local
	 * fisco.
	 */
	public void rotate() {
		try {
			int quantArquivosLogsDados = Util.getQuantArquivosDir(Util.CAMINHO_DIR_LOG_DADOS);
			if (quantArquivosLogsDados >= getServidor().getConfiguracoesBean().getQuantArquivos()) {
				Util.deleteUltimoArquivo(Util.CAMINHO_DIR_LOG_DADOS);
			}
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}

	}

	/**
	 * 
	 * @return servidor
	 */
	private synchronized Servidor getServidor() {
		// Synchronized so that concurrent first calls assign the singleton only once.
		if (servidor == null) {
			servidor = ServidorImpl.getInstancia();
		}
		return servidor;
	}

}
