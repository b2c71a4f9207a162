/*
 * Streams a CSV download of either the recorded data log or the event log, chosen by the service
 * request parameter. doGet, which doPost reuses, stores the server handle in a field, picks a date
 * pattern from the configured language, names the attachment from a localized prefix plus the
 * formatted date, and writes the whole text that getDados or getEventos builds in memory. Both
 * builders quote every value, separate values with semicolons, end rows with CRLF and take their
 * header labels from the resource bundle. Any failure is logged and, if nothing has been sent yet,
 * answered with status 500.
 */
package web.servlet;

import br.com.fenrania.powerview.beans.EventoBean;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.persistencia.Dado;
import br.com.fenrania.powerview.servidor.Servidor;
import br.com.fenrania.powerview.servidor.ServidorCliente;
import br.com.fenrania.powerview.util.LinguagemCliente;
import br.com.fenrania.powerview.util.Util;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.PropertyResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class ExportCsvServlet extends HttpServlet {

	private static final Logger LOGGER = Logger.getLogger(ExportCsvServlet.class);

	private static final long serialVersionUID = 5821982849050405050L;

	private Servidor servidorRemoto;

	/**
	 * Localized labels for file names and column headers, loaded once when the servlet instance is
	 * created.
	 */
	private final PropertyResourceBundle prop = LinguagemCliente.getInstancia().getProperty();


	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException,IOException {
		doGet(req, resp);
	}

	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {

		try {
			// Kept in the field because getDados, getEventos and getIdioma read it, so it must be
			// set before any of them runs.
			servidorRemoto = ServidorCliente.getServidor();

			SimpleDateFormat formatDate = getFormatoData("-");
			
			resp.setContentType("text/csv");
			PrintWriter pw = resp.getWriter();

			// A missing service parameter throws NullPointerException, which is logged and
			// answered with an error status.
			if (req.getParameter("service").equals("dados")) {
				resp.setHeader("Content-disposition", "attachment;filename=" + prop.getString("arquivo.logdados") + formatDate.format(Util.getStringOfDateSO()) + ".csv");
				
				if (servidorRemoto.getTipoNobreak().equals(Constantes.TipoNobreak.TRIFASICO)){
					pw.write(getDados());	
				}else{
					pw.write(getDados());	
				}
			} else {
				resp.setHeader("Content-disposition", "attachment;filename=" + prop.getString("arquivo.logeventos") + formatDate.format(Util.getStringOfDateSO()) + ".csv");
				pw.write(getEventos());
			}
			
			pw.flush();
			
		} catch (Exception ex) {
			LOGGER.error("Erro ao gerar exportação: ["+req.getParameter("service")+"]",ex);
			// Once the response is committed its status can no longer change and sendError would
			// throw, so the check keeps the logged error from being followed by a second failure.
			if (!resp.isCommitted()) {
				resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		}
	}

	private String getDados() {

		StringBuffer strBuf = new StringBuffer();

		try {
			// Header row of eight labels; each data row below must keep the same column order.
			strBuf.append("\""+prop.getString("datalog.datal")+"\";");
			strBuf.append("\""+prop.getString("datalog.hora")+"\";");
			strBuf.append("\""+prop.getString("datalog.tensaoEntrada")+"\";");
			strBuf.append("\""+prop.getString("datalog.tensaoSaida")+"\";");
			strBuf.append("\""+prop.getString("datalog.frequencia")+"\";");
			strBuf.append("\""+prop.getString("datalog.temperatura")+"\";");
			strBuf.append("\""+prop.getString("datalog.potencia")+"\";");
			strBuf.append("\""+prop.getString("datalog.bateria")+"\"\r\n");

			List<Dado> listaDados = servidorRemoto.getListaGravacoes();

			LOGGER.info("Gerando exportação do log de dados: ["+(listaDados == null ? "0" : listaDados.size())+"] registros.");
			
			// A null or empty list yields a file holding only the header row.
			if (listaDados != null && !listaDados.isEmpty()) {
				Dado dado = null;
				Iterator<Dado> it = listaDados.iterator();

				while (it.hasNext()) {
					dado = it.next();

					strBuf.append("\""+ dado.getDataDia()+"\";");
					strBuf.append("\""+ dado.getDataHora()+"\";");
					strBuf.append("\""+ dado.getTensaoEntrada()+"\";");
					strBuf.append("\""+ dado.getTensaoSaida()+"\";");
					strBuf.append("\""+ dado.getFrequenciaSaida()+"\";");
					strBuf.append("\""+ dado.getTemperatura()+"\";");
					strBuf.append("\""+ dado.getPotenciaSaida()+"\";");
					strBuf.append("\""+ dado.getPorcentagemTensaoBateria());
					strBuf.append("\"\r\n");
				}
			}
		} catch (Exception ex) {
			LOGGER.error("Erro ao gerar exportação do log de dados: [" + ex.getMessage()+"]", ex );
			// Rethrown so that doGet's catch reports the failure instead of sending a partial
			// file.
			throw new RuntimeException(ex);
		}
		return strBuf.toString();
	}

	private String getEventos() {

		StringBuffer strBuf = new StringBuffer();

		try {

			strBuf.append("\""+prop.getString("logeventos.datal")+"\";");
			strBuf.append("\""+prop.getString("logeventos.hora")+"\";");
			strBuf.append("\""+prop.getString("logeventos.descricao")+"\"\r\n");

			List<EventoBean> listaDados = servidorRemoto.getListaDisparos();

			LOGGER.info("Gerando exportação do log de eventos: ["+(listaDados == null ? "0" : listaDados.size())+"] registros.");
			
			if (listaDados != null && !listaDados.isEmpty()) {
				EventoBean evento = null;
				Iterator<EventoBean> it = listaDados.iterator();

				while (it.hasNext()) {
					evento = it.next();

					// The event date must hold a space between day and time; without one, index 1
					// throws and the export fails.
					strBuf.append("\""+evento.getData().split(" ")[0]+"\";");
					strBuf.append("\""+evento.getData().split(" ")[1]+"\";");
					strBuf.append("\""+evento.getTextoDescricao()+"\"");
					strBuf.append("\r\n");
				}
			}
		} catch (Exception e) {

			LOGGER.error("Erro ao gerar exportação do log de eventos: [" + e.getMessage()+"]", e );
			throw new RuntimeException(e);
		}
		return strBuf.toString();
	}

	/**
	 * Returns -1 when the configuration cannot be read, which getFormatoData treats like any
	 * language other than 2.
	 */
	private int getIdioma() {
		try {
			return servidorRemoto.getConfiguracoesBean().getLingua();
		} catch (Exception ex) {
			LOGGER.error("Erro ao pegar idioma: [" + ex.getMessage()+"]", ex );
			return -1;
		}
	}

	/**
	 * Language 2 puts the year first, so with separator "-" the pattern is yyyy-MM-dd; every other
	 * value, including -1, gives dd-MM-yyyy.
	 */
	private SimpleDateFormat getFormatoData(String separador) {
		if (getIdioma() == 2)
			return new SimpleDateFormat("yyyy" + separador + "MM"+separador+"dd");
		else
			return new SimpleDateFormat("dd" + separador + "MM"+separador+"yyyy");
	}
}
