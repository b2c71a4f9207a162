/*
 * Bean carrying one configuration: ports, feature flags, mail, SMTP, web-service, proxy, shutdown
 * and timing values, with plain accessors for each. String fields start empty, primitive fields
 * start at zero or false, and the Integer, Long, Date and list fields start null. setProperties is
 * the only method with logic: it copies the shutdown and timing values from another instance,
 * scaling and clamping them as it goes. setQrcodeIps normalises an empty or null list.
 */
package br.com.fenrania.powerview.beans;

import br.com.alerta24h.comunicacao.bean.Bean;

import java.util.ArrayList;
import java.util.Date;

public class ConfiguracoesBean extends Bean {

	private static final long serialVersionUID = 1L;
	private String portaTomcat    = "";
	private String portaTomcatHttps = "";	
	private boolean gravaDadosUpsHabilitado;
	private boolean popUpHabilitado;
	private boolean emailHabilitado;
	private boolean sslHabilitado;
	private boolean pagerHabilitado;
	private String ipServidor      = "";
	private String deployName     = "";
	private String serial         = "";
	private String servidorEmail  = "";
	private String remetenteEmail = "";
	
	private String usuarioSmtp    = "";
	private String senhaSmtp      = "";
	private String portaSmtp      = "";
	
	private String destinatarioEmail = "";
	private int lingua;
	private int tempoGravaDado;
	private int sistemaOperacional;
	private String senha = "";
	private boolean shutdownHabilitado;
	private boolean shutdownHabilitadoUps;
	private int tempoShutdownFalhaAc;
	private boolean shutdownBateriaBaixaHabilitado;
	private int tempoShutdownBateriaBaixa;
	private int tempoSequenciaShutdown;
	private int tempoFrequenciaPopup;
	private String usuarioWs = "";
	private String senhaWs = "";
	private Date dataConexaoWs = null;
	private boolean usuarioWsAutenticado = false;
	private boolean enviarAmbienteWs = false;
	private Long codigoProdutoWs = null;
	private int tempoEnvioWs;
	private boolean ativoWs = false;
	private String script = "";
	/**
	 * The single address and the list are independent fields. qrcodeIps stays null until
	 * setQrcodeIps is called.
	 */
	private String qrcodeIp;
	private ArrayList<String> qrcodeIps;
	private String ipProxy = "";
	private String portaProxy = "";
	private String userProxy = "";
	private String passProxy = "";
	private boolean habilitadoProxy;
	private boolean autenticadoProxy;
	/**
	 * These Integer fields can be null, unlike the int timing fields below, which default to 0.
	 */
	private Integer quantLog;
	private boolean gravarArquivoHabilitado;
	private Integer quantArquivos;
	private Integer tempoBateriaBaixa;
	private int tempoConsultaNobreak;
	private int timeLerDadosNobreak;
	private int quantidadeAcesso;
	private int versaoTermoUso;
	
	/**
	 * Sets all six proxy fields in one call, so a caller can switch the proxy on and give its
	 * address and credentials together.
	 */
	public void setProxy( String ipProxy, String portaProxy, String userProxy, String passProxy, boolean habilitadoProxy, boolean autenticadoProxy ){
    	this.ipProxy = ipProxy;
    	this.portaProxy = portaProxy;
    	this.userProxy = userProxy;
    	this.passProxy = passProxy;
    	this.habilitadoProxy = habilitadoProxy;
    	this.autenticadoProxy = autenticadoProxy;
	}

	/**
	 * Precondition: configuracoes must be non-null. Only the shutdown flags, the shutdown times,
	 * tempoBateriaBaixa and tempoConsultaNobreak are copied; every other field of this bean is
	 * left as it was. When a shutdown flag is false, its time field here keeps its previous value
	 * and is not reset.
	 */
	public void setProperties( ConfiguracoesBean configuracoes, int fator ) {
		setShutdownHabilitado( configuracoes.isShutdownHabilitado() );

		if ( isShutdownHabilitado() ) {
			// The source value is multiplied by 60, e.g. 5 becomes 300.
			setTempoShutdownFalhaAC( configuracoes.getTempoShutdownFalhaAC() * 60 );
		}

		setShutdownHabilitadoUps( configuracoes.isShutdownHabilitadoUps() );

		if ( isShutdownHabilitadoUps() ) {

			// The test is on the source value. Anything below 1 is stored as 1 without being
			// scaled, while larger values are multiplied by fator, e.g. 3 with fator 60 gives 180.
			if ( configuracoes.getTempoSequenciaShutdown() < 1 ) {
				setTempoSequenciaShutdown( 1 );
			} else {
				setTempoSequenciaShutdown( configuracoes.getTempoSequenciaShutdown() * fator );
			}
		}

		setShutdownBateriaBaixaHabilitado( configuracoes.isShutdownBateriaBaixaHabilitado() );

		if ( isShutdownBateriaBaixaHabilitado() ) {
			// Scaled by 60 like the AC time, e.g. 2 becomes 120.
			setTempoShutdownBateriaBaixa( configuracoes.getTempoShutdownBateriaBaixa() * 60 );
		}
		
		// Null or anything outside 0..33 falls back to 33: 40 gives 33, -1 gives 33, and 20 stays
		// 20.
		if( configuracoes.tempoBateriaBaixa == null || configuracoes.tempoBateriaBaixa < 0 || configuracoes.tempoBateriaBaixa > 33 ){
			this.setTempoBateriaBaixa( 33 );
		}else{
			this.setTempoBateriaBaixa( configuracoes.tempoBateriaBaixa );
		}
		
		// Passes the clamped value just stored on this bean.
		Util.setTempoBateriaBaixa( this.tempoBateriaBaixa );
		
		// Out of the 0..33 range the fallback is 3, not 33: 50 gives 3, while 0 stays 0.
		if( configuracoes.tempoConsultaNobreak < 0 || configuracoes.tempoConsultaNobreak > 33 ){
			this.setTempoConsultaNobreak( 3 );
		}else{
			this.setTempoConsultaNobreak( configuracoes.tempoConsultaNobreak );
		}
		
	}

	public boolean isSslHabilitado() {
		return sslHabilitado;
	}

	public void setSslHabilitado( boolean sslHabilitado ) {
		this.sslHabilitado = sslHabilitado;
	}

	public boolean isPopUpHabilitado() {
		return popUpHabilitado;
	}

	public boolean isEmailHabilitado() {
		return emailHabilitado;
	}

	public boolean isPagerHabilitado() {
		return pagerHabilitado;
	}

	public boolean isGravaDadosUpsHabilitado() {
		return gravaDadosUpsHabilitado;
	}

	public String getIpProxy() {
    	return ipProxy;
    }

	public void setIpProxy( String ipProxy ) {
    	this.ipProxy = ipProxy;
    }

	public String getPortaProxy() {
    	return portaProxy;
    }

	public void setPortaProxy( String portaProxy ) {
    	this.portaProxy = portaProxy;
    }

	public String getUserProxy() {
    	return userProxy;
    }

	public void setUserProxy( String userProxy ) {
    	this.userProxy = userProxy;
    }

	public String getPassProxy() {
    	return passProxy;
    }

	public void setPassProxy( String passProxy ) {
    	this.passProxy = passProxy;
    }

	public boolean isHabilitadoProxy() {
    	return habilitadoProxy;
    }

	public void setHabilitadoProxy( boolean habilitadoProxy ) {
    	this.habilitadoProxy = habilitadoProxy;
    }

	public boolean isAutenticadoProxy() {
    	return autenticadoProxy;
    }

	public void setAutenticadoProxy( boolean autenticadoProxy ) {
    	this.autenticadoProxy = autenticadoProxy;
    }

	public void setGravaDadosUpsHabilitado( boolean gravaDadosUpsHabilitado ) {
		this.gravaDadosUpsHabilitado = gravaDadosUpsHabilitado;
	}
	

	public void setPopUpHabilitado( boolean popUpHabilitado ) {
		this.popUpHabilitado = popUpHabilitado;
	}

	public void setEmailHabilitado( boolean emailHabilitado ) {
		this.emailHabilitado = emailHabilitado;
	}

	public void setPagerHabilitado( boolean pagerHabilitado ) {
		this.pagerHabilitado = pagerHabilitado;
	}

	public int getLingua() {
		return lingua;
	}

	public int getTempoGravaDado() {
		return tempoGravaDado;
	}

	public String getIpServidor() {
		return ipServidor;
	}

	public void setDeployName( String newDeployName ) {
		deployName = newDeployName;
	}

	public String getDeployName() {
		return deployName;
	}
	
	public String getSerial() {
		return serial;
	}

	public void setSerial( String serial ) {
		this.serial = serial;
	}

	public void setServidorEmail( String newServidorEmail ) {
		servidorEmail = newServidorEmail;
	}

	public String getServidorEmail() {
		return servidorEmail;
	}

	public void setLingua( int newLingua ) {
		lingua = newLingua;
	}

	public void setTempoGravaDado( int newTempoGravaDado ) {
		tempoGravaDado = newTempoGravaDado;
	}

	public void setIpServidor( String newIpServidor ) {
		ipServidor = newIpServidor;
	}

	public void setTempoShutdownFalhaAC( int newShutdownFalhaAc ) {
		tempoShutdownFalhaAc = newShutdownFalhaAc;
	}

	public boolean isShutdownBateriaBaixaHabilitado() {
		return shutdownBateriaBaixaHabilitado;
	}

	public void setShutdownBateriaBaixaHabilitado( boolean shutdownBateriaBaixaHabilitado ) {
		this.shutdownBateriaBaixaHabilitado = shutdownBateriaBaixaHabilitado;
	}

	public void setTempoShutdownBateriaBaixa( int newShutdownBateriaBaixa ) {
		tempoShutdownBateriaBaixa = newShutdownBateriaBaixa;
	}

	public void setTempoSequenciaShutdown( int newSequenciaShutdown ) {
		tempoSequenciaShutdown = newSequenciaShutdown;
	}

	public void setTempoFrequenciaPopup( int newFrequenciaPopup ) {
		tempoFrequenciaPopup = newFrequenciaPopup;
	}

	public int getTempoShutdownFalhaAC() {
		return tempoShutdownFalhaAc;
	}

	public int getTempoShutdownBateriaBaixa() {
		return tempoShutdownBateriaBaixa;
	}

	public int getTempoSequenciaShutdown() {
		return tempoSequenciaShutdown;
	}

	public int getTempoFrequenciaPopup() {
		return tempoFrequenciaPopup;
	}

	public void setSistemaOperacional( int sistemaOperacional ) {
		this.sistemaOperacional = sistemaOperacional;
	}

	public int getSistemaOperacional() {
		return sistemaOperacional;
	}

	public void setSenha( String newSenha ) {
		this.senha = newSenha;
	}

	public String getSenha() {
		return senha;
	}

	public boolean isShutdownHabilitado() {
		return shutdownHabilitado;
	}

	public void setShutdownHabilitado( boolean shutdownHabilitado ) {
		this.shutdownHabilitado = shutdownHabilitado;
	}

	public boolean isShutdownHabilitadoUps() {
		return shutdownHabilitadoUps;
	}

	/**
	 * Writes shutdownHabilitadoUps, even though the parameter is named after the other flag.
	 */
	public void setShutdownHabilitadoUps( boolean shutdownHabilitado ) {
		this.shutdownHabilitadoUps = shutdownHabilitado;
	}

	public void setRemetenteEmail( String remetenteEmail ) {
		this.remetenteEmail = remetenteEmail;
	}

	public String getRemetenteEmail() {
		return remetenteEmail;
	}

	public void setPortaTomcat( String portaTomcat ) {
		this.portaTomcat = portaTomcat;
	}

	public String getPortaTomcat() {
		return portaTomcat;
	}
	
	/**
	 * Lists the fields across several lines. dataConexaoWs, timeLerDadosNobreak, quantidadeAcesso
	 * and versaoTermoUso are left out, and null fields print as "null".
	 */
	@Override
	public String toString() {
		return "\nConfiguracoesBean [portaTomcat="
				+ portaTomcat
				+ ", portaTomcatHttps="
				+ portaTomcatHttps
				+ ", gravaDadosUpsHabilitado="
				+ gravaDadosUpsHabilitado
				+ ", popUpHabilitado="
				+ popUpHabilitado
				+ ", emailHabilitado="
				+ emailHabilitado
				+ ", sslHabilitado="
				+ sslHabilitado
				+ ", pagerHabilitado="
				+ pagerHabilitado
				+ ", ipServidor="
				+ ipServidor
				+ ", \ndeployName="
				+ deployName
				+ ", serial="
				+ serial
				+ ", servidorEmail="
				+ servidorEmail
				+ ", remetenteEmail="
				+ remetenteEmail
				+ ", usuarioSmtp="
				+ usuarioSmtp
				+ ", senhaSmtp="
				+ senhaSmtp
				+ ", \nportaSmtp="
				+ portaSmtp
				+ ", destinatarioEmail="
				+ destinatarioEmail
				+ ", lingua="
				+ lingua
				+ ", tempoGravaDado="
				+ tempoGravaDado
				+ ", sistemaOperacional="
				+ sistemaOperacional
				+ ", senha="
				+ senha
				+ ", shutdownHabilitado="
				+ shutdownHabilitado
				+ ", shutdownHabilitadoUps="
				+ shutdownHabilitadoUps
				+ ", tempoShutdownFalhaAc="
				+ tempoShutdownFalhaAc
				+ ", \nshutdownBateriaBaixaHabilitado="
				+ shutdownBateriaBaixaHabilitado
				+ ", tempoShutdownBateriaBaixa="
				+ tempoShutdownBateriaBaixa
				+ ", tempoSequenciaShutdown="
				+ tempoSequenciaShutdown
				+ ", \ntempoFrequenciaPopup="
				+ tempoFrequenciaPopup
				+ ", usuarioWs="
				+ usuarioWs
				+ ", senhaWs="
				+ senhaWs
				+ ", usuarioWsAutenticado="
				+ usuarioWsAutenticado
				+ ", enviarAmbienteWs="
				+ enviarAmbienteWs
				+ ", \ncodigoProdutoWs="
				+ codigoProdutoWs
				+ ", tempoEnvioWs="
				+ tempoEnvioWs
				+ ", ativoWs="
				+ ativoWs
				+ ", script="
				+ script
				+ ", qrcodeIp="
				+ qrcodeIp
				+ ", qrcodeIps="
				+ qrcodeIps
				+ ", ipProxy="
				+ ipProxy
				+ ", \nportaProxy="
				+ portaProxy
				+ ", userProxy="
				+ userProxy
				+ ", passProxy="
				+ passProxy
				+ ", habilitadoProxy="
				+ habilitadoProxy
				+ ", autenticadoProxy="
				+ autenticadoProxy
				+ ", quantLog="
				+ quantLog
				+ ", gravarArquivoHabilitado="
				+ gravarArquivoHabilitado
				+ ", quantArquivos="
				+ quantArquivos
				+ ", \ntempoBateriaBaixa="
				+ tempoBateriaBaixa
				+ ", tempoConsultaNobreak="
				+ tempoConsultaNobreak + "]";
	}

	/**
	 * The web-service accessors use a "WS" suffix while the fields use "Ws".
	 */
	public boolean isAtivoWS() {
		return ativoWs;
	}

	public void setAtivoWS( boolean ativoWS ) {
		this.ativoWs = ativoWS;
	}

	public String getSenhaWS() {
		return senhaWs;
	}

	public void setSenhaWS( String senhaWS ) {
		this.senhaWs = senhaWS;
	}

	public int getTempoEnvioWS() {
		return tempoEnvioWs;
	}

	public void setTempoEnvioWS( int tempoEnvioWS ) {
		this.tempoEnvioWs = tempoEnvioWS;
	}

	public String getUsuarioWS() {
		return usuarioWs;
	}

	public void setUsuarioWS( String usuarioWS ) {
		this.usuarioWs = usuarioWS;
	}

	public String getScript() {
		return script;
	}

	public void setScript( String script ) {
		this.script = script;
	}

	public String getQrcodeIp() {
		return qrcodeIp;
	}

	public void setQrcodeIp( String qrcodeIp ) {
		this.qrcodeIp = qrcodeIp;
	}

	public ArrayList< String > getQrcodeIps() {
		return qrcodeIps;
	}

	/**
	 * A null or empty argument is replaced by a new empty list, so after any call the field is
	 * non-null. A non-empty list is kept by reference, so later changes the caller makes to it
	 * show here.
	 */
	public void setQrcodeIps( ArrayList< String > qrcodeIps ) {
		if( qrcodeIps != null && ! qrcodeIps.isEmpty() ){
			this.qrcodeIps = qrcodeIps;
		}else{
			this.qrcodeIps = new ArrayList<String>();
		}
	}
	
	public String getSenhaSMTP() {
		return senhaSmtp;
	}
	
	public void setSenhaSMTP(String senhaSMTP) {
		this.senhaSmtp = senhaSMTP;
	}
	
	public String getPortaSMTP() {
		return portaSmtp;
	}
	
	public void setPortaSMTP(String portaSMTP) {
		this.portaSmtp = portaSMTP;
	}

	public String getUsuarioSMTP() {
		return usuarioSmtp;
	}

	public void setUsuarioSMTP(String usuarioSMTP) {
		this.usuarioSmtp = usuarioSMTP;
	}

	public Integer getQuantLog() {
		return quantLog;
	}

	public void setQuantLog(Integer quantLog) {
		this.quantLog = quantLog;
	}

	public boolean isGravarArquivoHabilitado() {
		return gravarArquivoHabilitado;
	}

	public void setGravarArquivoHabilitado(boolean gravarArquivoHabilitado) {
		this.gravarArquivoHabilitado = gravarArquivoHabilitado;
	}

	public Integer getQuantArquivos() {
		return quantArquivos;
	}

	public void setQuantArquivos(Integer quantArquivos) {
		this.quantArquivos = quantArquivos;
	}

	/**
	 * Returns null until set directly or through setProperties, which stores a value in 0..33.
	 */
	public Integer getTempoBateriaBaixa() {
		return tempoBateriaBaixa;
	}

	public void setTempoBateriaBaixa(Integer tempoBateriaBaixa) {
		this.tempoBateriaBaixa = tempoBateriaBaixa;
	}

	public int getTempoConsultaNobreak() {
		return tempoConsultaNobreak;
	}

	public void setTempoConsultaNobreak(int tempoConsultaNobreak) {
		this.tempoConsultaNobreak = tempoConsultaNobreak;
	}

	public int getTimeLerDadosNobreak() {
		return timeLerDadosNobreak;
	}

	public void setTimeLerDadosNobreak(int timeLerDadosNobreak) {
		this.timeLerDadosNobreak = timeLerDadosNobreak;
	}

	public int getQuantidadeAcesso() {
		return quantidadeAcesso;
	}

	public void setQuantidadeAcesso(int quantidadeAcesso) {
		this.quantidadeAcesso = quantidadeAcesso;
	}

	public int getVersaoTermoUso() {
		return versaoTermoUso;
	}

	public void setVersaoTermoUso(int versaoTermoUso) {
		this.versaoTermoUso = versaoTermoUso;
	}
	
	public void setUsuarioWSAutenticado( boolean usuarioWsAutenticado ) {
		this.usuarioWsAutenticado = usuarioWsAutenticado;
	}
	
	public boolean isUsuarioWSAutenticado() {
		return usuarioWsAutenticado;
	}
	
	public void setCodigoProdutoWS( Long codigoProdutoWS ) {
		this.codigoProdutoWs = codigoProdutoWS;
	}
	
	public Long getCodigoProdutoWS() {
		return codigoProdutoWs;
	}
	
	public void setEnviarAmbienteWS( boolean enviarAmbienteWS ) {
		this.enviarAmbienteWs = enviarAmbienteWS;
	}
	
	public boolean isEnviarAmbienteWS() {
		return enviarAmbienteWs;
	}

	public String getDestinatarioEmail() {
		return destinatarioEmail;
	}

	public void setDestinatarioEmail( String destinatarioEmail ) {
		this.destinatarioEmail = destinatarioEmail;
	}

	public String getPortaTomcatHttps() {
		return portaTomcatHttps;
	}

	public void setPortaTomcatHttps( String portaTomcatHttps ) {
		this.portaTomcatHttps = portaTomcatHttps;
	}
	
	/**
	 * Null until set.
	 */
	public Date getDataConexaoWs() {
		return dataConexaoWs;
	}

	public void setDataConexaoWs( Date dataConexaoWs ) {
		this.dataConexaoWs = dataConexaoWs;
	}
}
