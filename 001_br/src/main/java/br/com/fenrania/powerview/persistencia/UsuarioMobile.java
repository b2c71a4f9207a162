/*
 * Holds one mobile client's session state: login and password, a permission label, the auth,
 * refresh and QR-code tokens with their creation times, the device type and id, the client IP and
 * login-attempt bookkeeping. The constructor first builds the permissoes map of display labels and
 * then resets the basic fields, one of which is filled from that map. The expiry checks compare a
 * stored generation Date with the system clock against fixed 15-minute windows. Nothing here sets
 * those dates, so a caller must set a token and its date together for a check to treat it as live.
 */
package br.com.fenrania.powerview.persistencia;

import br.com.fenrania.powerview.mobile.PushSender;
import br.com.fenrania.powerview.util.FilterIP;
import br.com.fenrania.powerview.util.Linguagem;

import java.io.Serializable;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class UsuarioMobile implements Serializable {

	private static final long serialVersionUID = 1L;
	public static final String PERMISSAO_BASICA = "basic";
	public static final String PERMISSAO_ADMIN = "admin";
	/**
	 * Both windows are in minutes and are read only by the expiry checks below: this one by
	 * isAuthTokenExpirado and tempoTokenExpirado, the next one by isQrCodeTokenExpirado.
	 */
	private static final int TOKEN_EXPIRATON_MINUTES = 15;
	private static final int QR_CODE_TOKEN_EXPIRATON_MINUTES = 15;

	private String usuario;
	private String senha;
	/**
	 * reiniciarDados fills this with a label value from permissoes, such as "Básico", and not with
	 * a key such as PERMISSAO_BASICA.
	 */
	private String permissao;
	/**
	 * reiniciarDados clears only token; authToken, refreshToken and qrCodeToken keep their values,
	 * and only authToken has its expiry checked.
	 */
	private String token;
	private String authToken;
	private String refreshToken;
	private byte[] saltCode;
	private Date authTokenGenerated;
	private PushSender.PushSenderType soDevice;
	private String idDevice;
	private String ip;
	private LocalDateTime horaPrimeiraTentativa;
	private LocalDateTime horaUltimaTentativa;
	/**
	 * Attempt data is stored but not computed here: only the setters change it, and reiniciarDados
	 * leaves it untouched.
	 */
	private int qtdTentativa;
	private LocalDateTime tokenGenerated;
	private String qrCodeToken;
	private Date qrCodeTokenGenerated;

	/**
	 * Maps the keys PERMISSAO_ADMIN and PERMISSAO_BASICA to display labels. Each popularPermissoes
	 * call builds a new HashMap, and getPermissoes returns the field itself.
	 */
	private Map<String, String> permissoes;

	public UsuarioMobile() {
		// This must run first, because reiniciarDados reads permissoes, which is null until this
		// call.
		popularPermissoes();
		reiniciarDados();
	}

	public void popularPermissoes() {
		Locale locale = Locale.getDefault();
		String permissaoAdmin = "";
		String permissaoBasic = "";
		
		permissoes = new HashMap<String, String>();
		// equals matches only the bare English locale, so a default such as en_US takes the
		// Portuguese labels.
		if (locale.equals(Locale.ENGLISH)) {
			permissaoAdmin = "Administrator";
			permissaoBasic = "Basic";
		} else {
			permissaoAdmin = "Administrador";
			permissaoBasic = "Básico";
		}
		
		// A label from Linguagem overrides the locale choice above; if it fails, the locale-based
		// label is used.
		try {
			permissaoAdmin = (String) Linguagem.getInstancia().getProperty().getString("mobile.perfil.admin");
		} catch (Exception ex) {
			permissaoAdmin = locale.equals(Locale.ENGLISH) ? "Administrator" : "Administrador";
		}		
		permissoes.put(PERMISSAO_ADMIN, permissaoAdmin);		

		try {
			permissaoBasic = (String) Linguagem.getInstancia().getProperty().getString("mobile.perfil.basico");
		} catch (Exception ex) {
			permissaoBasic = locale.equals(Locale.ENGLISH) ? "Basic" : "Básico";
		}		
		permissoes.put(PERMISSAO_BASICA, permissaoBasic);
	}

	/**
	 * Método responsável por reiniciar os dados do objeto
	 */
	public void reiniciarDados() {
		usuario = "";
		senha = "";
		token = "";
		soDevice = null;
		idDevice = "";
		ip = "";
		// permissao gets the basic label, for example "Basic" under bare English when Linguagem
		// fails. Salt, tokens other than token, attempt data and timestamps are not reset.
		permissao = permissoes.get(PERMISSAO_BASICA);
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getPermissao() {
		return permissao;
	}

	public void setPermissao(String permissao) {
		this.permissao = permissao;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAuthToken() {
		return authToken;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public byte[] getSaltCode() {
		return saltCode;
	}

	public void setSaltCode(byte[] saltCode) {
		this.saltCode = saltCode;
	}

	public Date getAuthTokenGenerated() {
		return authTokenGenerated;
	}

	public void setAuthTokenGenerated(Date authTokenGenerated) {
		this.authTokenGenerated = authTokenGenerated;
	}

	/**
	 * Returns the enum's toString and not the text passed to setSoDevice; returns null when no
	 * device type is set.
	 */
	public String getSoDevice() {
		return soDevice == null ? null : soDevice.toString();
	}
	
	public PushSender.PushSenderType getSenderType() {
		return this.soDevice;
	}

	/**
	 * Stores the PushSenderType that getTipoByAttribute finds for the text, and getSenderType
	 * returns that enum directly.
	 */
	public void setSoDevice(String soDevice) {
		this.soDevice = PushSender.PushSenderType.getTipoByAttribute(soDevice);
	}

	public String getIdDevice() {
		return idDevice;
	}

	public void setIdDevice(String idDevice) {
		this.idDevice = idDevice;
	}

	public Map<String, String> getPermissoes() {
		return permissoes;
	}
	
	/**
	 * Builds a new FilterIP on every call and never reads or writes the ip field. The IPv6 variant
	 * below differs only in the flag pair.
	 */
	public List<String> getIpsTipoIpv4(){
		FilterIP fi = new FilterIP();
		return fi.getIPs(true, false);
	}
	
	public List<String> getIpsTipoIpv6(){
		FilterIP fi = new FilterIP();
		return fi.getIPs(false, true);
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public LocalDateTime getHoraPrimeiraTentativa() {
		return horaPrimeiraTentativa;
	}

	public void setHoraPrimeiraTentativa(LocalDateTime horaPrimeiraTentativa) {
		this.horaPrimeiraTentativa = horaPrimeiraTentativa;
	}

	public LocalDateTime getHoraUltimaTentativa() {
		return horaUltimaTentativa;
	}

	public void setHoraUltimaTentativa(LocalDateTime horaUltimaTentativa) {
		this.horaUltimaTentativa = horaUltimaTentativa;
	}

	public int getQtdTentativa() {
		return qtdTentativa;
	}

	public void setQtdTentativa(int qtdTentativa) {
		this.qtdTentativa = qtdTentativa;
	}

	public LocalDateTime getTokenGenerated() {
		return tokenGenerated;
	}

	public void setTokenGenerated(LocalDateTime tokenGenerated) {
		this.tokenGenerated = tokenGenerated;
	}
		
	/**
	 * Returns true when the auth token is blank or has no generation date. Otherwise it returns
	 * true only once now is strictly after generation plus 15 minutes. Example: a token generated
	 * at 10:00 is still valid at 10:15:00 and expired at 10:15:01.
	 */
	public boolean isAuthTokenExpirado() {
		if (StringUtils.isNotBlank(getAuthToken()) && getAuthTokenGenerated() != null) {
			LocalDateTime localDateTimeAuthToken = getAuthTokenGenerated().toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
			return LocalDateTime.now(ZoneId.systemDefault()).isAfter(localDateTimeAuthToken.plusMinutes(TOKEN_EXPIRATON_MINUTES));
		}
		return true;
	}
	
	
	/**
	 * Uses the same 15-minute window as isAuthTokenExpirado, but ignores whether authToken is
	 * blank. It requires authTokenGenerated to be non-null, because getTime is called on it
	 * directly.
	 */
	public boolean tempoTokenExpirado() {
		final long minutosParaExpirar = TOKEN_EXPIRATON_MINUTES;
		LocalDateTime dataToken = Instant.ofEpochMilli(getAuthTokenGenerated().getTime()).atZone(ZoneId.systemDefault()).toLocalDateTime();
		LocalDateTime dataLimite = dataToken.plusMinutes(minutosParaExpirar);
		
		LocalDateTime dataAtual = LocalDateTime.now();
		
		return dataAtual.isAfter(dataLimite);
	}
	
	/**
	 * Mirrors isAuthTokenExpirado for the QR-code token: a blank token or a missing date counts as
	 * expired, and otherwise the token expires after QR_CODE_TOKEN_EXPIRATON_MINUTES.
	 */
	public boolean isQrCodeTokenExpirado() {
		if (StringUtils.isNotBlank(getQrCodeToken()) && getQrCodeTokenGenerated() != null) {
			LocalDateTime localDateTimeQrCodeToken = getQrCodeTokenGenerated()
					.toInstant()
					.atZone(ZoneId.systemDefault())
					.toLocalDateTime();

			return LocalDateTime.now(ZoneId.systemDefault())
					.isAfter(localDateTimeQrCodeToken.plusMinutes(QR_CODE_TOKEN_EXPIRATON_MINUTES));
		}
		return true;
	}

	public String getQrCodeToken() {
		return qrCodeToken;
	}

	public void setQrCodeToken(String qrCodeToken) {
		this.qrCodeToken = qrCodeToken;
	}

	public Date getQrCodeTokenGenerated() {
		return qrCodeTokenGenerated;
	}

	public void setQrCodeTokenGenerated(Date qrCodeTokenGenerated) {
		this.qrCodeTokenGenerated = qrCodeTokenGenerated;
	}
	
}
