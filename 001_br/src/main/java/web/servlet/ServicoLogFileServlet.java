/*
 * Deletes one or all files of the data or event log directory, or downloads one file's text as
 * CSV. The tipoLog parameter picks the directory and the list page to return to, servico chooses
 * between delete and download, and file names the target. Deletion matches a bare file name inside
 * the directory. Download takes a path and reads it only if its canonical form lies under that
 * directory; otherwise the session gets a not-found message and the client is redirected.
 */
package web.servlet;

import br.com.fenrania.powerview.registrologdado.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ServicoLogFileServlet extends HttpServlet{
	
	
	private static final long serialVersionUID = 1069189109089646873L;
	
	private final String caminhoLogEvento = Util.CAMINHO_DIR_LOG_EVENTOS;
	private final String caminhoLogDado = Util.CAMINHO_DIR_LOG_DADOS;
	
	private static final String TIPO_LOG_DADO = "dado";
	
	
	protected void doGet(HttpServletRequest req,HttpServletResponse resp)
					throws ServletException,
					IOException{
		String file = req.getParameter("file");
		String tipoLog = req.getParameter("tipoLog");
		String servico = req.getParameter("servico");
		String urlRedirect = null;
		
		// Any tipoLog other than "dado" is treated as the event log, both for the redirect and for
		// the directory used below.
		if ( tipoLog.equals(TIPO_LOG_DADO)){
			urlRedirect = req.getContextPath()+"/listarArquivosLogDado.do";
		}else{
			urlRedirect = req.getContextPath()+"/listarArquivosLogEvento.do";
		}
		
		if (servico.equals("delete")){
			if ( file.equals("todos") ) {
				this.deleteAllFiles( tipoLog );			
			}
			else{
				this.deleteFile(file, tipoLog);
			}
			resp.sendRedirect(urlRedirect);
		}
		else{
			resp.setContentType("text/csv");
			// Only the part after the last separator becomes the download name, so a path whose
			// last part is a.csv is offered as a.csv.
			int separator = file.lastIndexOf(File.separator);
			String fileName = file.substring(separator+1);
			resp.setHeader("Content-disposition", "attachment;filename=" + fileName);
			PrintWriter pw = resp.getWriter();
			
			String diretorioLog = tipoLog.equals(TIPO_LOG_DADO) ? caminhoLogDado : caminhoLogEvento;
			String conteudo = this.estaNoDiretorio(file, diretorioLog) ? this.getConteudoArquivo(file) : null;
			
			if (conteudo != null){
				pw.write(conteudo);
			}else{
				req.getSession().setAttribute("msg", "Arquivo não encontrado");
				resp.sendRedirect(urlRedirect);
			}

		}

	}
	
	
	/**
	 * Walks up the canonical parents of the file and compares each with the canonical directory,
	 * so links and dot segments are resolved before the check; a path equal to the directory
	 * itself, or any IO error, gives false.
	 */
	private boolean estaNoDiretorio(String caminho, String diretorio){
		try{
			File base = new File(diretorio).getCanonicalFile();
			File arquivo = new File(caminho).getCanonicalFile();
			for (File pai = arquivo.getParentFile(); pai != null; pai = pai.getParentFile()){
				if (pai.equals(base)){
					return true;
				}
			}
			return false;
		}catch (IOException e){
			return false;
		}
	}
	
	private String getConteudoArquivo(String caminho){
		try{
			FileReader reader = new FileReader(caminho);
			BufferedReader buf = new BufferedReader(reader);
			
			String content = "";
			while(buf.ready()){
				content += buf.readLine()+"\r\n";
			}
			reader.close();
			buf.close();
			return content;
		}catch (Exception e){
			return null;
		}
		
	}

	private void deleteFile(String fileName, String tipoLog){
		File dir;
		
		if ( tipoLog.equals( TIPO_LOG_DADO ) ) dir = new File(caminhoLogDado);
		else dir = new File(caminhoLogEvento);

		File[] arq = dir.listFiles();
		
		if (arq != null){
			for( int i = 0 ; i < arq.length ; i++){
				String name = arq[i].getName();
				if (name != null && name.equalsIgnoreCase(fileName)){
					arq[i].delete();
					break;
				}
			}
		}
	}
	
	private void deleteAllFiles(String tipoLog){
		File dir;
		
		if ( tipoLog.equals( TIPO_LOG_DADO ) ) dir = new File(caminhoLogDado);
		else dir = new File(caminhoLogEvento);
		
		File[] arq = dir.listFiles();
		
		if (arq != null){
			for( int i = 0 ; i < arq.length ; i++){
				if ( !arq[i].getName().equalsIgnoreCase("interface.xsl") ){
					arq[i].delete();
				}
			}
		
		}
		
	} 
}
