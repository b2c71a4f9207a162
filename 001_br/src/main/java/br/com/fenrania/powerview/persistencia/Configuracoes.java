/*
 * Holds the application's settings as one serializable object, covering server ports and address,
 * e-mail and SMTP login, shutdown and popup timings, web service account and state, proxy,
 * log-file limits and UPS polling values. Apart from toString and the list guard in setQrcodeIps,
 * every method reads or writes one field without checks, so values are kept exactly as callers
 * pass them. String fields with an initializer start as empty strings, the other reference fields
 * start as null, and primitives start as zero or false.
 */
package br.com.fenrania.powerview.persistencia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class Configuracoes implements Serializable
{
	/**
	 * Kept fixed so that Java serialization accepts a stream written by this class even when its
	 * fields differ. Fields missing from the stream come back as null, 0 or false, because field
	 * initializers such as the empty strings below do not run on deserialization. Stored data is
	 * matched by field name, so renaming a field loses its stored value.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * These empty-string initializers make a newly constructed object return "" rather than null
	 * from the matching getters; a deserialized object holds whatever the stream carried.
	 */
	private String portaTomcat = "";	
	private String portaTomcatHttps = "";
	/**
	 * Every boolean flag here starts false on a new object.
	 */
	private boolean gravaDadosUpsHabilitado;
	private boolean popUpHabilitado;
	private boolean emailHabilitado;
	private boolean sslHabilitado;
	private boolean pagerHabilitado;
	private String ipServidor = "";
	private String deployName = "";
	private String serial = "";
	private String servidorEmail = "";
	private String remetenteEmail = "";
	private String usuarioSmtp = "";
	private String senhaSmtp = "";
	private String portaSmtp = "";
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
	/**
	 * dataConexaoWs and codigoProdutoWs stay null until set, so callers of their getters must
	 * allow for null.
	 */
	private Date dataConexaoWs = null;
	private int tempoEnvioWs;
	private boolean ativoWs = false;
	private boolean usuarioWsAutenticado = false;
	private boolean enviarAmbienteWs = false;
	private Long codigoProdutoWs = null;
	private String script = "";
	/**
	 * qrcodeIp has no initializer, and qrcodeIps becomes non-null only once setQrcodeIps runs, so
	 * getQrcodeIps returns null on a new object.
	 */
	private String qrcodeIp;
	private ArrayList<String> qrcodeIps;
	
	/**
	 * All proxy settings start unset: the four strings are null and both flags are false until
	 * their setters are called.
	 */
	private String ipProxy;
	private String portaProxy;
	private String userProxy;
	private String passProxy;
	private boolean habilitadoProxy; 
	private boolean autenticadoProxy;
	
	private boolean gravarArquivoHabilitado;
	
	private int quantLog;
	
	private Integer quantArquivos;
	
	/**
	 * A boxed Integer that getTempoBateriaBaixa returns as is, so a null here reaches callers
	 * unchanged.
	 */
	private Integer tempoBateriaBaixa;
	
	private int tempoConsultaNobreak;
	private int tipoNobreak;
	private int timeLerDadosNobreak;
	private int quantidadeAcesso;
	private int versaoTermoUso;
	private boolean atualizacaoAutomatica;


	public boolean isPopUpHabilitado()
	{
		return popUpHabilitado;
	}

	public boolean isEmailHabilitado()
	{
		return emailHabilitado;
	}

	public boolean isPagerHabilitado()
	{
		return pagerHabilitado;
	}

	public boolean isSslHabilitado() {
		return sslHabilitado;
	}

	public void setSslHabilitado(boolean sslHabilitado) {
		this.sslHabilitado = sslHabilitado;
	}
	
	public boolean isGravaDadosUpsHabilitado()
	{
		return gravaDadosUpsHabilitado;
	}

	public String getIpProxy() {
		return ipProxy;
	}

	public void setIpProxy(String ipProxy) {
		this.ipProxy = ipProxy;
	}

	public String getPortaProxy() {
		return portaProxy;
	}

	public void setPortaProxy(String portaProxy) {
		this.portaProxy = portaProxy;
	}

	public String getUserProxy() {
		return userProxy;
	}

	public void setUserProxy(String userProxy) {
		this.userProxy = userProxy;
	}

	public String getPassProxy() {
		return passProxy;
	}

	public void setPassProxy(String passProxy) {
		this.passProxy = passProxy;
	}
	
	public boolean isHabilitadoProxy() {
		return habilitadoProxy;
	}

	public void setHabilitadoProxy(boolean habilitadoProxy) {
		this.habilitadoProxy = habilitadoProxy;
	}

	public boolean isAutenticadoProxy() {
		return autenticadoProxy;
	}

	public void setAutenticadoProxy(boolean autenticadoProxy) {
		this.autenticadoProxy = autenticadoProxy;
	}

	public void setGravaDadosUpsHabilitado(boolean gravaDadosUpsHabilitado)
	{
		this.gravaDadosUpsHabilitado = gravaDadosUpsHabilitado;
	}

	public void setPopUpHabilitado(boolean popUpHabilitado)
	{
		this.popUpHabilitado = popUpHabilitado;
	}

	public void setEmailHabilitado(boolean emailHabilitado)
	{
		this.emailHabilitado = emailHabilitado;
	}

	public void setPagerHabilitado(boolean pagerHabilitado)
	{
		this.pagerHabilitado = pagerHabilitado;
	}

	public int getLingua()
	{
		return lingua;
	}

	public int getTempoGravaDado()
	{
		return tempoGravaDado;
	}

	public String getIpServidor()
	{
		return ipServidor;
	}

	public void setDeployName(String newDeployName)
	{
		deployName = newDeployName;
	}

	public String getDeployName()
	{
		return deployName;
	}

	public void setServidorEmail(String newServidorEmail)
	{
		servidorEmail = newServidorEmail;
	}

	public String getServidorEmail()
	{
		return servidorEmail;
	}

	public void setLingua(int newLingua)
	{
		lingua = newLingua;
	}

	public void setTempoGravaDado(int newTempoGravaDado)
	{
		tempoGravaDado = newTempoGravaDado;
	}

	public void setIpServidor(String newIpServidor)
	{
		ipServidor = newIpServidor;
	}

	/**
	 * The setter and getter spell the suffix AC while the field uses Ac, so bean-style tools see
	 * the property tempoShutdownFalhaAC, while serialization uses the field name.
	 */
	public void setTempoShutdownFalhaAC(int newShutdownFalhaAc)
	{
		tempoShutdownFalhaAc = newShutdownFalhaAc;
	}

	public boolean isShutdownBateriaBaixaHabilitado() {
		return shutdownBateriaBaixaHabilitado;
	}

	public void setShutdownBateriaBaixaHabilitado(
			boolean shutdownBateriaBaixaHabilitado) {
		this.shutdownBateriaBaixaHabilitado = shutdownBateriaBaixaHabilitado;
	}

	public void setTempoShutdownBateriaBaixa(int newShutdownBateriaBaixa)
	{
		tempoShutdownBateriaBaixa = newShutdownBateriaBaixa;
	}

	public void setTempoSequenciaShutdown(int newSequenciaShutdown)
	{
		tempoSequenciaShutdown = newSequenciaShutdown;
	}

	public void setTempoFrequenciaPopup(int newFrequenciaPopup)
	{
		tempoFrequenciaPopup = newFrequenciaPopup;
	}

	public int getTempoShutdownFalhaAC()
	{
		return tempoShutdownFalhaAc;
	}

	public int getTempoShutdownBateriaBaixa()
	{
		return tempoShutdownBateriaBaixa;
	}

	public int getTempoSequenciaShutdown()
	{
		return tempoSequenciaShutdown;
	}

	public int getTempoFrequenciaPopup()
	{
		return tempoFrequenciaPopup;
	}

	public void setSistemaOperacional(int sistemaOperacional)
	{
		this.sistemaOperacional = sistemaOperacional;
	}

	public int getSistemaOperacional()
	{
		return sistemaOperacional;
	}

	public void setSenha(String newSenha)
	{
		senha = newSenha;
	}

	public String getSenha()
	{
		return senha;
	}

	public boolean isShutdownHabilitado()
	{
		return shutdownHabilitado;
	}

	public void setShutdownHabilitado(boolean shutdownHabilitado)
	{
		this.shutdownHabilitado = shutdownHabilitado;
	}

	public boolean isShutdownHabilitadoUps()
	{
		return shutdownHabilitadoUps;
	}

	public void setShutdownHabilitadoUps(boolean shutdownHabilitadoUps)
	{
		this.shutdownHabilitadoUps = shutdownHabilitadoUps;
	}

	public void setRemetenteEmail(String remetenteEmail)
	{
		this.remetenteEmail = remetenteEmail;
	}

	public String getRemetenteEmail()
	{
		return remetenteEmail;
	}

	public void setPortaTomcat(String portaTomcat)
	{
		this.portaTomcat = portaTomcat;
	}

	public String getPortaTomcat()
	{
		return portaTomcat;
	}

	public void setPortaTomcatHttps(String portaTomcatHttps)
	{
		this.portaTomcatHttps = portaTomcatHttps;
	}

	public String getPortaTomcatHttps()
	{
		return portaTomcatHttps;
	}

	/**
	 * The accessors in this block end in WS while their fields end in Ws; renaming a field to
	 * match would change its serialized name and lose stored values.
	 */
	public String getSenhaWS() {
		return senhaWs;
	}

	public int getTempoEnvioWS() {
		return tempoEnvioWs;
	}

	public void setTempoEnvioWS(int tempoEnvioWS) {
		this.tempoEnvioWs = tempoEnvioWS;
	}

	public String getUsuarioWS() {
		return usuarioWs;
	}

	public void setUsuarioWS(String usuarioWS) {
		this.usuarioWs = usuarioWS;
	}

	public boolean isAtivoWS() {
		return ativoWs;
	}

	public void setAtivoWS(boolean ativoWS) {
		this.ativoWs = ativoWS;
	}

	public void setSenhaWS(String senhaWS) {
		this.senhaWs = senhaWS;
	}

	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}
	
	public String getQrcodeIp() {
		return qrcodeIp;
	}

	public void setQrcodeIp(String qrcodeIp) {
		this.qrcodeIp = qrcodeIp;
	}

	/**
	 * Returns the stored list object itself, so changes made through it alter this configuration.
	 */
	public ArrayList<String> getQrcodeIps() {
		return qrcodeIps;
	}

	/**
	 * Keeps a non-empty list by reference, so later changes by the caller show up here; null or an
	 * empty list is replaced with a new empty ArrayList. Example: after setQrcodeIps(null),
	 * getQrcodeIps().isEmpty() is true, while passing a list of two addresses stores that same
	 * list.
	 */
	public void setQrcodeIps(ArrayList<String> ips) {
		if (ips != null && !ips.isEmpty()) {
			this.qrcodeIps = ips;
		} else {
			this.qrcodeIps = new ArrayList<>();
		}
	}

	/**
	 * SMTP accessors use the SMTP spelling over fields named with Smtp; as with the WS group, the
	 * field names are what serialization stores.
	 */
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

	public boolean isGravarArquivoHabilitado() {
		return gravarArquivoHabilitado;
	}

	public void setGravarArquivoHabilitado(boolean gravarArquivoHabilitado) {
		this.gravarArquivoHabilitado = gravarArquivoHabilitado;
	}

	public int getQuantLog() {
		return quantLog;
	}

	public void setQuantLog(int quantLog) {
		this.quantLog = quantLog;
	}

	/**
	 * Unboxes quantArquivos into an int, which throws NullPointerException while the field is
	 * null, as it is on a new object; setQuantArquivos must have stored a non-null value first.
	 */
	public int getQuantArquivos() {
		return quantArquivos;
	}

	public void setQuantArquivos(Integer quantArquivos) {
		this.quantArquivos = quantArquivos;
	}

	public Integer getTempoBateriaBaixa() {
		return tempoBateriaBaixa;
	}

	public void setTempoBateriaBaixa(Integer tempoBateriaBaixa) {
		this.tempoBateriaBaixa = tempoBateriaBaixa;
	}
	
	public void setUsuarioWSAutenticado(boolean usuarioAutenticadoWS){
		this.usuarioWsAutenticado = usuarioAutenticadoWS;
	}

	public boolean isUsuarioWSAutenticado(){
		return this.usuarioWsAutenticado;
	}
	
	public void setEnviarAmbienteWS(boolean enviarAmbienteWS){
		this.enviarAmbienteWs = enviarAmbienteWS;
	}

	public boolean isEnviarAmbienteWS(){
		return this.enviarAmbienteWs;
	}
	
	public void setCodigoProdutoWS(Long codigoProdutoWS){
		this.codigoProdutoWs = codigoProdutoWS;
	}

	public Long getCodigoProdutoWS(){
		return this.codigoProdutoWs;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public Date getDataConexaoWs() {
		return dataConexaoWs;
	}

	public void setDataConexaoWs(Date dataConexaoWS) {
		this.dataConexaoWs = dataConexaoWS;
	}

	/**
	 * Builds one multi-line text of most fields in declaration order, starting with a line break
	 * and breaking the line every few entries. Null fields print as "null" through string
	 * concatenation. portaTomcatHttps, dataConexaoWs and every field from tempoConsultaNobreak
	 * onward do not appear.
	 */
	@Override
	public String toString() {
		return "\nConfiguracoes [portaTomcat=" + portaTomcat
				+ ", gravaDadosUpsHabilitado=" + gravaDadosUpsHabilitado
				+ ", popUpHabilitado=" + popUpHabilitado
				+ ", emailHabilitado=" + emailHabilitado + ", sslHabilitado=" + sslHabilitado
				+ ", pagerHabilitado=" + pagerHabilitado + ", ipServidor=" + ipServidor
				+ ", \ndeployName=" + deployName + ", serial=" + serial + ", servidorEmail=" + servidorEmail
				+ ", remetenteEmail=" + remetenteEmail + ", usuarioSmtp=" + usuarioSmtp
				+ ", senhaSmtp=" + senhaSmtp
				+ ", \nportaSmtp=" + portaSmtp + ", lingua=" + lingua + ", tempoGravaDado=" + tempoGravaDado
				+ ", sistemaOperacional=" + sistemaOperacional
				+ ", senha=" + senha + ", shutdownHabilitado=" + shutdownHabilitado
				+ ", shutdownHabilitadoUps=" + shutdownHabilitadoUps + ", tempoShutdownFalhaAc="
				+ tempoShutdownFalhaAc + ", shutdownBateriaBaixaHabilitado=" + shutdownBateriaBaixaHabilitado
				+ ", \ntempoShutdownBateriaBaixa=" + tempoShutdownBateriaBaixa + ", tempoSequenciaShutdown="
				+ tempoSequenciaShutdown + ", tempoFrequenciaPopup=" + tempoFrequenciaPopup + ", usuarioWs="
				+ usuarioWs + ", senhaWs=" + senhaWs + ", tempoEnvioWs=" + tempoEnvioWs + ", ativoWs="
				+ ativoWs + ", \nusuarioWsAutenticado=" + usuarioWsAutenticado + ", enviarAmbienteWs="
				+ enviarAmbienteWs + ", codigoProdutoWs=" + codigoProdutoWs + ", script=" + script
				+ ", qrcodeIp=" + qrcodeIp + ", \nqrcodeIps=" + qrcodeIps + ", ipProxy=" + ipProxy
				+ ", portaProxy=" + portaProxy + ", userProxy=" + userProxy + ", passProxy=" + passProxy
				+ ", habilitadoProxy=" + habilitadoProxy + ", autenticadoProxy=" + autenticadoProxy
				+ ", gravarArquivoHabilitado=" + gravarArquivoHabilitado + ", \nquantLog=" + quantLog
				+ ", quantArquivos=" + quantArquivos + ", tempoBateriaBaixa=" + tempoBateriaBaixa + "]";
	}

	/**
	 * The UPS polling, access count, terms version and auto-update values from here on are stored
	 * as given, without range checks, and toString leaves them out.
	 */
	public int getTempoConsultaNobreak() {
		return tempoConsultaNobreak;
	}

	public void setTempoConsultaNobreak(int tempoConsultaNobreak) {
		this.tempoConsultaNobreak = tempoConsultaNobreak;
	}

	public int getTipoNobreak() {
		return tipoNobreak;
	}

	public void setTipoNobreak(int tipoNobreak) {
		this.tipoNobreak = tipoNobreak;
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

	/**
	 * Holds 0 on a new object and after reading a stream that lacks this field.
	 */
	public int getVersaoTermoUso() {
		return versaoTermoUso;
	}

	public void setVersaoTermoUso(int versaoTermoUso) {
		this.versaoTermoUso = versaoTermoUso;
	}

	public boolean isAtualizacaoAutomatica() {
		return atualizacaoAutomatica;
	}

	public void setAtualizacaoAutomatica(boolean atualizacaoAutomatica) {
		this.atualizacaoAutomatica = atualizacaoAutomatica;
	}
}
