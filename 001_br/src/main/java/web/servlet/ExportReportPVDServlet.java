/*
 * Sends a plain-text report as a download named relatorio_ plus the current date. doGet, which
 * doPost reuses, builds the whole report through the beans Util helper before touching the
 * response, then sets the content type, attachment header and body. The date pattern comes from
 * the configured language, as in the CSV export. Failures are only logged, so the client receives
 * whatever status and content were already produced.
 */
package web.servlet;

import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.servidor.Servidor;
import br.com.fenrania.powerview.servidor.ServidorCliente;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class ExportReportPVDServlet extends HttpServlet {

	private static final Logger LOGGER = Logger.getLogger(ExportReportPVDServlet.class);

	private static final long serialVersionUID = 5821982849050405050L;

	private Servidor servidorRemoto;


	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException,IOException {
		doGet(req, resp);
	}

	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {

		try {
			// Kept in the field because getIdioma reads it when the file name is formatted.
			servidorRemoto = ServidorCliente.getServidor();

			// Built first, so an exception here leaves the response untouched.
			String conteudoArquivo =  Util.gerarDadosRelatorioSimplificado();

			SimpleDateFormat formatDate = getFormatoData("-");
			
			resp.setContentType("text/txt");
			PrintWriter pw = resp.getWriter();

			resp.setHeader("Content-disposition", "attachment;filename=" +"relatorio_" +  formatDate.format(br.com.fenrania.powerview.util.Util.getStringOfDateSO()) + ".txt");

			pw.write(conteudoArquivo);
			pw.flush();
			
		} catch (Exception ex) {
			LOGGER.error("Erro ao gerar exportação: ["+req.getParameter("service")+"]",ex);
		}
	}

	

	private int getIdioma() {
		try {
			return servidorRemoto.getConfiguracoesBean().getLingua();
		} catch (Exception ex) {
			LOGGER.error("Erro ao pegar idioma: [" + ex.getMessage()+"]", ex );
			return -1;
		}
	}

	private SimpleDateFormat getFormatoData(String separador) {
		if (getIdioma() == 2)
			return new SimpleDateFormat("yyyy" + separador + "MM"+separador+"dd");
		else
			return new SimpleDateFormat("dd" + separador + "MM"+separador+"yyyy");
	}
}
