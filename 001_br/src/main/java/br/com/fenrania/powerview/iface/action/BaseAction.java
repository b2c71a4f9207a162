/*
 * Gives the Struts actions of the web interface a shared base: it caches one Servidor per action
 * instance and loads meter readings, configuration, connection status and terms-of-use state into
 * fields that pages read through getters. Loader methods such as carregaConfiguracoes,
 * carregaMedidorEstado or carregaMedidorTrifasico must run before the matching getters return
 * data, and most of them log failures instead of throwing. verificaStatusTermoUso fetches the
 * latest document versions over HTTP and checks them against stored acceptances. gravarDadosAcesso
 * records one access per browser and IP per day, and getListaPaginada cuts lists into pages using
 * the ControleBean.
 */
package br.com.fenrania.powerview.iface.action;

import Auxiliar.ControleBean;

import SMS.util.QRCodeGenerator;

import br.com.reconcavo.proxy.consumed.ProxyConsumed;
import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.beans.AceitePoliticaPrivacidadeBean;
import br.com.fenrania.powerview.beans.AceiteTermoUsoBean;
import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.beans.DadosAcessoBean;
import br.com.fenrania.powerview.beans.InformacoesBean;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoTrifasicoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoUpsilonBean;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.servidor.Servidor;
import br.com.fenrania.powerview.servidor.ServidorCliente;
import br.com.fenrania.powerview.util.Util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.dispatcher.HttpParameters;

public abstract class BaseAction extends ActionSupport{
	private final static Logger LOGGER = Logger.getLogger(BaseAction.class);
	
	private static final long serialVersionUID = 5387459265147981677L;
	
	protected static final String DOWNLOAD = "download";
	
	/*__________________  Atributos  	 __________________*/
	protected int linguagemUi;
	
	private String mensagemErro;
	private String mensagemSucesso;
	
	private InformacoesBean informacoes;
	private MedidorEstadoBean medidoresEstado;
	protected ConfiguracoesBean configuracoes;
	private String estadoConexao;
	private MedidorEstadoTrifasicoBean medidoresEstadoTrifasico;
	
	private Servidor servidorRemoto;
	private Boolean produtoAssociado;
	private Boolean gatewayMobileConnected; 

	private Boolean usuarioAceitouVersoesTermosUso;
	private String ultimaVersaoTermosUsoAlerta;
	
	private Boolean usuarioAceitouVersoesPoliticasPrivacidade;
	private String ultimaVersaoPoliticasPrivacidadeAlerta;

	private String qrCodeLinkTermosPoliticasAlerta;
	
	/** Utilizado para definir o controle da paginação da tela  */
	private ControleBean controleBean;
		
	/**
	 * Responsável por recuperar os atributos da sessão.
	 * @return
	 */
	public Map getSession() {
        return ActionContext.getContext().getSession();
    }
	
	/**
	 * Responsavel por recuperar os parâmetros recebidos.
	 * @return
	 */
	public HttpParameters getRequest() {
		return ActionContext.getContext().getParameters();
	}
	
	/**
	 * Recupera HttpServletRequest
	 * @return
	 */
	public HttpServletRequest getHttpRequest() {
		return ServletActionContext.getRequest();
	}
	
	/**
	 * Recupera HttpServletResponse
	 * @return
	 */
	public HttpServletResponse getHttpResponse() {
		return ServletActionContext.getResponse();
	}
	
	/** Informações do Gateway */
	public void setInformacoes(InformacoesBean informacoes) {
		this.informacoes = informacoes;
	}

	public InformacoesBean getInformacoes() {
		return informacoes;
	}

	/** Configurações */
	public ConfiguracoesBean getConfiguracoes() {
		return this.configuracoes;
	}

	public void setConfiguracoes(ConfiguracoesBean configuracoes) {
		this.configuracoes = configuracoes;
	}

	/** Estado de tensão, corrente e bateria */
	public void setMedidoresEstado(MedidorEstadoBean medidoresEstado) {
		this.medidoresEstado = medidoresEstado;
	}
	
	public MedidorEstadoBean getMedidoresEstado() {
		return medidoresEstado;
	}

	/**
	 * Returns null when the nobreak type is not Upsilon, and also when the loaded meter bean
	 * cannot be cast to MedidorEstadoUpsilonBean.
	 */
	public MedidorEstadoUpsilonBean getMedidoresEstadoUpsilon() {
		MedidorEstadoUpsilonBean medidorEstadoUpsilonBean = null;
		if (getTipoNobreak().isUpsilon()) {
			try {
				// The cast in this log line also acts as the type check: a null field or another
				// bean class throws here, the catch swallows it, and the method returns null.
				LOGGER.info("MedidorEstadoUpsilonBean standBy: [" + 
						((MedidorEstadoUpsilonBean)this.medidoresEstado).isStandby() + "]");
				medidorEstadoUpsilonBean = (MedidorEstadoUpsilonBean) this.medidoresEstado;
			} catch (Exception e) {
				// medidor não é do tipo Upsilon: retorna null
			}
		}
		return medidorEstadoUpsilonBean;
	}
	
	/** Estado da conexão */
	public void setEstadoConexao(String estadoConexao) {
		this.estadoConexao = estadoConexao;
	}
	
	public String getEstadoConexao() {
		return estadoConexao;
	}
	
	/** Estado de tensão, corrente e bateria Trifasicos */
	public void setMedidoresEstadoTrifasico(MedidorEstadoTrifasicoBean medidoresEstadoTrifasico) {
		this.medidoresEstadoTrifasico = medidoresEstadoTrifasico;
	}
	
	public MedidorEstadoTrifasicoBean getMedidoresEstadoTrifasico() {
		return medidoresEstadoTrifasico;
	}
	
	/**
	 * Fetched lazily and cached in the field, so every loader in one action instance shares the
	 * same server object; if ServidorCliente.getServidor throws, nothing is cached and the next
	 * call tries again.
	 */
	protected Servidor getServidor() throws Exception {
		if (this.servidorRemoto == null) {
			this.servidorRemoto = ServidorCliente.getServidor();
		}
		return this.servidorRemoto;
	}

	public void setProdutoAssociado(Boolean produtoAssociado) {
		this.produtoAssociado = produtoAssociado;
	}

	public Boolean getProdutoAssociado() {
		return produtoAssociado;
	}

	public void setGatewayMobileConnected(Boolean gatewayMobileConnected) {
		this.gatewayMobileConnected = gatewayMobileConnected;
	}

	public Boolean getGatewayMobileConnected() {
		return gatewayMobileConnected;
	}
	
	/**
	 * Falls back to an empty bean when the server returns null, so callers can read the field
	 * without a null check.
	 */
	protected void carregaMedidorEstado() throws Exception {
		this.medidoresEstado = getServidor().getMedidoresEstadoBean();
		if (this.medidoresEstado == null) {
			this.medidoresEstado = new MedidorEstadoBean();
		}
	}
	
	protected void carregaConfiguracoes() throws Exception {
		this.configuracoes = getServidor().getConfiguracoesBean();
		if (this.configuracoes == null) {
			this.configuracoes = new ConfiguracoesBean(); 
		}
	}
	
	/**
	 * Each value is loaded in its own try block, so a failure in one still lets the other two
	 * load; a field whose load fails keeps its previous value.
	 */
	void carregaEstadoConexao() {
		try {
			this.estadoConexao = String.valueOf(getServidor().getEstado());
		} catch (Exception e) {
			LOGGER.error("Erro ao carregar estado da conexão: [" + e.getMessage() + "]");
		}
		try {
			this.produtoAssociado = getServidor().produtoAssociado();
		} catch (Exception e) {
			LOGGER.error("Erro ao carregar produto associado (A24h): [" + e.getMessage() + "]");
		}
		try {
			// Pega o estado do gateway mobile.
			ProxyConsumed.GatewayConnectionStatus conectionStatus = getServidor().getRemoteConectionStatus();
			// Only STARTED_AND_CONNECTED counts as connected; any other status, including null,
			// sets false.
			this.gatewayMobileConnected = ProxyConsumed.GatewayConnectionStatus.STARTED_AND_CONNECTED.equals(conectionStatus);
		} catch (Exception e) {
			LOGGER.error("Erro ao carregar servidor Mobile: [" + e.getMessage() + "]");
		}
	}
	
	/**
	 * Sets the two acceptance flags and the two latest-version alert fields. Any exception, for
	 * example the URL being unreachable or the JSON missing a key, is logged and leaves whatever
	 * flags were not yet set unchanged, which may be null.
	 */
	public void verificaStatusTermoUso() {
		try {
			JsonElement root = getLastVersionOfDocuments();
			String ultimaVersaoTermo = getVersaoTermoUso(root);
			String ultimaVersaoPolitica = getVersaoPoliticaPrivacidade(root);
			
			setUltimaVersaoTermosUsoAlerta(ultimaVersaoTermo);
			setUltimaVersaoPoliticasPrivacidadeAlerta(ultimaVersaoPolitica);

			AceiteTermoUsoBean ultimoAceiteTermo = getServidor().getAceiteTermoUsoByVersao(ultimaVersaoTermo); 
			AceitePoliticaPrivacidadeBean ultimoAceitePolitica = getServidor().getAceitePoliticaPrivacidadeByVersao(ultimaVersaoPolitica); 

			// Throws NumberFormatException if the property is missing or not numeric; the outer
			// catch handles it.
			int acesso = Integer.parseInt(Configuracoes.getInstancia().getProperty().getProperty("QUANTIDADE_ACESSO"));
			
			// When the counter equals 2 and neither current version has a stored acceptance, both
			// acceptances are written with the current timestamp and both flags become true, so no
			// alert is shown.
			if ((acesso == 2) && (ultimoAceiteTermo == null) && (ultimoAceitePolitica == null)) {
				AceiteTermoUsoBean aceiteTermo = new AceiteTermoUsoBean();
				aceiteTermo.setVersaoTermo(ultimaVersaoTermo);
				aceiteTermo.setTimestamp(new Date().getTime());

				AceitePoliticaPrivacidadeBean aceitePolitica = new AceitePoliticaPrivacidadeBean();
				aceitePolitica.setVersaoPoliticaPrivacidade(ultimaVersaoPolitica);
				aceitePolitica.setTimestamp(new Date().getTime());

				getServidor().gravaAceiteTermoUso(aceiteTermo);
				getServidor().gravaAceitePoliticaPrivacidade(aceitePolitica);

				setUsuarioAceitouVersoesTermosUso(true);
				setUsuarioAceitouVersoesPoliticasPrivacidade(true);
			} else {
				// With no stored record the flag is false right away; otherwise the server decides
				// for that version.
				if(ultimoAceiteTermo == null) {
					setUsuarioAceitouVersoesTermosUso(false);
				}else {					
					setUsuarioAceitouVersoesTermosUso(getServidor().usuarioAceitouTermoUso(ultimaVersaoTermo));
				}
				
				if(ultimoAceitePolitica == null) {
					setUsuarioAceitouVersoesPoliticasPrivacidade(false);
				}else {
					setUsuarioAceitouVersoesPoliticasPrivacidade(getServidor().usuarioAceitouPoliticaPrivacidade(ultimaVersaoPolitica));
				}
			}
		} catch (Exception e) {
			LOGGER.error("verificaStatusTermoUso: [" + e.getMessage() + "]", e);
		}
	}
	
	/**
	 * Writes at most one access record per browser and IP per calendar day, comparing the last
	 * stored record with today in the JVM's default time zone.
	 */
	public void gravarDadosAcesso() throws Exception {
		HttpServletRequest request = ServletActionContext.getRequest();
		String ip = Util.getIpByRemoteAddress(request.getRemoteAddr());
		String navegador = Util.getBrowserByUserAgent(request.getHeader("user-agent"));
		
		DadosAcessoBean dadosAcesso = getServidor().getLastDadosAcessoByFilter(navegador, ip);
		Date hoje = new Date();
		
		// Example: last access on day 5 of month 3 and today is day 5 of month 4, so the months
		// differ and a new record is written; a record from earlier the same day writes nothing.
		if( (dadosAcesso == null) || 
			( (dadosAcesso != null) && 
			  ( (dadosAcesso.getDataAcesso().getDate() != hoje.getDate()) || (dadosAcesso.getDataAcesso().getMonth() != hoje.getMonth()) || (dadosAcesso.getDataAcesso().getYear() != hoje.getYear()) ) )  ) {

			DadosAcessoBean bean = new DadosAcessoBean();
			bean.setNavegador(navegador);
			bean.setIp(ip);
			bean.setDataAcesso(new Date());
			
			getServidor().gravaDadosAcessoTermos(bean);
		}
	}
	
	// gera o QR-CODE para o link de termos e politicas.
	public void carregarQrCodeLinkTermosPoliticas() {
		try {
			String linkTermosPoliticas = Configuracoes.getInstancia().getProperty().getProperty("LINK_TERMOS_POLITICAS");
			
			QRCodeGenerator generator = new QRCodeGenerator();
			// Builds a 200 by 200 image for the configured link; the generator's getQrcode string
			// is then stored for the page. On failure the field keeps its old value.
			generator.generateQRCodeImage(linkTermosPoliticas,200,200);

			String qrCode = generator.getQrcode();
			setQrCodeLinkTermosPoliticasAlerta(qrCode);
		} catch (Exception e) {
			LOGGER.error("carregarQrCodeLinkTermosPoliticas: [" + e.getMessage() + "]", e);
		}
	}
	
	// captura a ultima versão dos termos e politicas em JSON a partir da URL configurada.
	private JsonElement getLastVersionOfDocuments() throws MalformedURLException, IOException {
		// The JSON read from this URL must have the shape
		// {"termo":{"versao":...},"politica":{"versao":...}}, which the two parsers below require.
		String uri = Configuracoes.getInstancia().getProperty().getProperty("URL_ULTIMA_VERSAO_TERMOS_POLITICAS");

		URLConnection request = new URL(uri).openConnection();
		try {
			request.connect();
			// The whole body is parsed before returning, so the reader can be closed by
			// try-with-resources and the connection dropped in finally.
			try (InputStreamReader inputStreamReader = new InputStreamReader((InputStream) request.getContent())) {
				JsonElement root = JsonParser.parseReader(inputStreamReader);
				
				return root;
			}
		} finally {
			// Only HTTP connections are disconnected; other URLConnection types are left open.
			if (request instanceof HttpURLConnection) {
				((HttpURLConnection) request).disconnect();
			}
		}
	}
	
	// le a versão dos termos no JSON
	private String getVersaoTermoUso(JsonElement root) {
		// Throws NullPointerException if "termo" or "versao" is absent; the caller's catch handles
		// it.
		JsonObject  termo = root.getAsJsonObject().get("termo").getAsJsonObject();
		String versao = termo.get("versao").getAsString();

		return versao;
	}

	// le a versão das politicas no JSON
	private String getVersaoPoliticaPrivacidade(JsonElement root) {
		JsonObject politica = root.getAsJsonObject().get("politica").getAsJsonObject();
		String versao = politica.get("versao").getAsString();
		return versao;
	}
	
	protected void carregaMedidorTrifasico() {
		// Cleared first so a value from an earlier call does not survive a failed load.
		setMedidoresEstadoTrifasico(null);
		try {
			setMedidoresEstadoTrifasico(getServidor().getMedidoresEstadoTrifasicoBean());
		} catch (Exception e) {
			LOGGER.error("Erro ao carregar bean MedidorEstadoTrifasico! Error: [" + e.getMessage() + "]");
			setMedidoresEstadoTrifasico(new MedidorEstadoTrifasicoBean());
		}
		// After this check the getter never returns null; a server error or a null result both
		// leave an empty bean.
		if (getMedidoresEstadoTrifasico() == null) {
			setMedidoresEstadoTrifasico(new MedidorEstadoTrifasicoBean());
		}
	}
	
	public Constantes.TipoNobreak getTipoNobreak() {
		try {
			return getServidor().getTipoNobreak();
		} catch (Exception e) {
			LOGGER.error("Erro ao carregar o tipo do Nobreak! Error: [" + e.getMessage() + "]");
			// Callers such as getMedidoresEstadoUpsilon get this fallback instead of an exception
			// when the server cannot be reached.
			return Constantes.TipoNobreak.NAO_IDENTIFICADO;
		}
	}

	public ControleBean getControleBean() {
		return controleBean;
	}

	public void setControleBean(ControleBean controleBean) {
		this.controleBean = controleBean;
	}
	
	public int getAnoCopyRight() {
	  return Calendar.getInstance().get(Calendar.YEAR);
	}
	
	/**
	 * Returns the slice for the current page and updates the ControleBean's page count, creating a
	 * default ControleBean when none was bound. A null list is returned as null, and the page
	 * count is left unset.
	 */
	protected List getListaPaginada(List listaCompleta) {

		if(getControleBean() == null) {
			LOGGER.debug("Não achou a paginação!!!");
			setControleBean(new ControleBean());
		} else {
			LOGGER.debug("Pediu a página: [" + getControleBean().getPaginaAtual() + "]");
		}
		
		LOGGER.debug("listaCompleta é NULL ? " + (listaCompleta == null));
		
		int qtdPaginas = 1;
		
		// Considerar Página 1 caso não exista listagem completa
		if(listaCompleta != null) {
			// Ceiling division: 23 items with page size 10 give 2 pages, plus 1 for the remainder
			// of 3, so 3 pages.
			qtdPaginas = (listaCompleta.size() / getControleBean().getTamPagina());
			if ((listaCompleta.size() % getControleBean().getTamPagina()) > 0) {
				qtdPaginas ++;
			}
			
			// Setar a quantidade de páginas no bean de controle
			getControleBean().setQtdPaginas(qtdPaginas);
			// A requested page beyond the last is clamped: asking for page 5 of 3 serves page 3.
			if (getControleBean().getPaginaAtual() > qtdPaginas) {
				getControleBean().setPaginaAtual(qtdPaginas);
				LOGGER.debug("Alterou para a página: [" + getControleBean().getPaginaAtual() + "]");
			}
			
			int fromIndex = getControleBean().getOffset();
			// toIndex is the end of the current page, capped at the list size: page 3 of size 10
			// gives 30, cut to 23.
			int toIndex = getControleBean().getPaginaAtual() * getControleBean().getTamPagina();
			
			// Slicing a copy makes the returned view independent of the caller's list.
			List listaPaginada = new ArrayList(listaCompleta);
			
			return listaPaginada.subList(fromIndex, 
					toIndex > listaPaginada.size() ? listaPaginada.size() : toIndex);
		}
		
		return listaCompleta;
	}
	
	public int getLinguagemUi() {
		return linguagemUi;
	}

	public void setLinguagemUi(int linguagemUi) {
		this.linguagemUi = linguagemUi;
	}

	public String getMensagemErro() {
		return mensagemErro;
	}

	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;
	}

	public String getMensagemSucesso() {
		return mensagemSucesso;
	}

	public void setMensagemSucesso(String mensagemSucesso) {
		this.mensagemSucesso = mensagemSucesso;
	}
	
	/**
	 * Null or empty input is returned unchanged. Decoded bytes become a String using the platform
	 * default charset, and malformed Base64 throws IllegalArgumentException.
	 */
	protected String decodeBase64(String encodedField) {
		if(encodedField != null && !encodedField.isEmpty()) {			
	        byte[] decodedBytes = Base64.getDecoder().decode(encodedField);
	        return new String(decodedBytes);
		}
		return encodedField;
	}

	public String getUltimaVersaoTermosUsoAlerta() {
		return ultimaVersaoTermosUsoAlerta;
	}

	public void setUltimaVersaoTermosUsoAlerta(String ultimaVersaoTermosUsoAlerta) {
		this.ultimaVersaoTermosUsoAlerta = ultimaVersaoTermosUsoAlerta;
	}

	public String getUltimaVersaoPoliticasPrivacidadeAlerta() {
		return ultimaVersaoPoliticasPrivacidadeAlerta;
	}

	public void setUltimaVersaoPoliticasPrivacidadeAlerta(String ultimaVersaoPoliticasPrivacidadeAlerta) {
		this.ultimaVersaoPoliticasPrivacidadeAlerta = ultimaVersaoPoliticasPrivacidadeAlerta;
	}

	public String getQrCodeLinkTermosPoliticasAlerta() {
		return qrCodeLinkTermosPoliticasAlerta;
	}

	public String getSmsEmail() {
		return "suportetecnico@fornecedor.example";
	}
	
	public String getPvVersao() {
		return Constantes.getPVVersao();
	}
	
	public void setQrCodeLinkTermosPoliticasAlerta(String qrCodeLinkTermosPoliticasAlerta) {
		this.qrCodeLinkTermosPoliticasAlerta = qrCodeLinkTermosPoliticasAlerta;
	}

	public Boolean getUsuarioAceitouVersoesTermosUso() {
		return usuarioAceitouVersoesTermosUso;
	}

	public void setUsuarioAceitouVersoesTermosUso(Boolean usuarioAceitouVersoesTermosUso) {
		this.usuarioAceitouVersoesTermosUso = usuarioAceitouVersoesTermosUso;
	}

	public Boolean getUsuarioAceitouVersoesPoliticasPrivacidade() {
		return usuarioAceitouVersoesPoliticasPrivacidade;
	}

	public void setUsuarioAceitouVersoesPoliticasPrivacidade(Boolean usuarioAceitouVersoesPoliticasPrivacidade) {
		this.usuarioAceitouVersoesPoliticasPrivacidade = usuarioAceitouVersoesPoliticasPrivacidade;
	}
}
