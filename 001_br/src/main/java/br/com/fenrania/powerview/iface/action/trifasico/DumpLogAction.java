/*
 * Screen actions for the dump log. Generating a log or sending it by e-mail each sets a user
 * message and then hands off to listar. listar always reloads the list from the server and
 * paginates it. The message goes through setMensagemErro whether the step succeeded or failed.
 */
package br.com.fenrania.powerview.iface.action.trifasico;

import br.com.fenrania.powerview.beans.DumpLogBean;
import br.com.fenrania.powerview.iface.action.BaseAction;

import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

public class DumpLogAction extends BaseAction {


	private static final Logger LOGGER = Logger.getLogger(DumpLogAction.class);
	private static final long serialVersionUID = 4500355497993916595L;
	private List<DumpLogBean> listaDumplog = null;
	private String emailDestino;
	
	

	public String execute() {
		try{
		  // If generation throws, the error is logged and a failure message is shown. The list is
		  // still reloaded below.
		  getServidor().gerarDumpLog(0, 999);
		  setMensagemErro(getText("dumplog.msgArquivo", new String[] {"DumpLogXml"}));
		}catch (Exception e) {
			LOGGER.error("erro ao gerar Dumplog: [" + e.getMessage() +"]", e);
			setMensagemErro(getText("dumplog.msgErroArquivo"));
		}
		return listar();
	}

	public String listar() {
		LOGGER.debug("Inicie Action listar Dumplog.");

		loadDumLog();
		// Pagination is applied to the newly loaded list, so every call shows data read from the
		// server.
		listaDumplog = getListaPaginada(listaDumplog);

		LOGGER.debug("Vai consultar a lista.");
		return SUCCESS;
	}
	

	/**
	 * The message includes the target address in both cases. If the send throws, the error is only
	 * logged and no message is set.
	 */
	public String enviarPorEmail() {
		try {
		    if (!getServidor().enviarDumplog(emailDestino)) {
		        setMensagemErro(getText("dumplog.msgErroEnvioEmail")+" "+emailDestino);
		    }
		    else {
		        setMensagemErro(getText("dumplog.msgEnvioEmail")+" "+emailDestino);
		    }
		} catch (Exception e) {
			LOGGER.error("erro ao enviar Dumplog por Email: [" + e.getMessage() + "]", e);
		}
		return listar();
	}
	
	public List<DumpLogBean> getListaDumplog() {
		return listaDumplog;
	}
	public void setListaDumplog(List<DumpLogBean> listaDumplog) {
		this.listaDumplog = listaDumplog;
	}



	public String getEmailDestino() {
		return emailDestino;
	}
	public void setEmailDestino(String filtro) {
		this.emailDestino = filtro;
	}
	
	

	/**
	 * A new Vector is created first, so a failed server call leaves an empty list instead of a
	 * null one or stale entries.
	 */
	private void loadDumLog() {
		listaDumplog = new Vector<DumpLogBean>();
		try {
			listaDumplog.addAll(getServidor().listarDumplog());
		} catch (Exception e) {
			LOGGER.error("Erro ao listar dump Log!", e);
		}
	}
	

}
