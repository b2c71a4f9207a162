/*
 * Holds state shared by the Alerta 24h configuration actions: a status message, the selected
 * product, and two flags that carregaUsuarioAlertaAndGatewayMobile copies from the server object.
 * Both flags keep their false defaults until that method runs.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.alerta24h.beans.Produto;
import br.com.fenrania.powerview.beans.ConfiguracoesBean;

/**
 * Action que provê a base às classes de configuração de Alerta 24h
 */
abstract class ConfigA24hAction extends BaseAction {
	private static final long serialVersionUID = -3818027523457461091L;
	protected static final String LOGOFF = "logoff";
	protected static final String LISTAR_PRODS ="listarProds";
	protected ConfiguracoesBean bc;
	protected String msg;
	protected Produto produto = null;
	protected boolean enableGatewayMobile = false;
	protected boolean usuarioAlertaAutenticado = false;
	
	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return this.msg;
	}

	public String getAmbienteLocal () {
		try {
			// Turns each semicolon in the server's local environment string into a line break, so
			// "a;b" becomes "a\nb"; any exception, including a null server or string, yields an
			// empty string.
			return this.getServidor().getAmbienteLocal().replaceAll(";", "\n");
		} catch (Exception e) {
			return "";
		}
	}
	
	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produtoAssociado) {
		this.produto = produtoAssociado;
	}
	

	public boolean isEnableGatewayMobile() {
		return enableGatewayMobile;
	}

	public void setEnableGatewayMobile(boolean enableGatewayMobile) {
		this.enableGatewayMobile = enableGatewayMobile;
	}

	public boolean isUsuarioAlertaAutenticado() {
		return usuarioAlertaAutenticado;
	}

	public void setUsuarioAlertaAutenticado(boolean isUsuarioAlertaAutenticado) {
		this.usuarioAlertaAutenticado = isUsuarioAlertaAutenticado;
	}

	/**
	 * Exceptions from the server propagate to the caller; if the second query fails, the first
	 * flag has already been updated.
	 */
	public void carregaUsuarioAlertaAndGatewayMobile () throws Exception {
		usuarioAlertaAutenticado = this.getServidor().isUsuarioAlertaAutenticado();
		enableGatewayMobile = this.getServidor().isEnableGatewayRemoteConection();
	}
}
