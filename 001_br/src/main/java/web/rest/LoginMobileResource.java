/*
 * Handles mobile login over REST: password login, single-use auth-token login, refresh-token
 * rotation and logout by token. Each endpoint fetches the server from ServidorCliente into the
 * servidor field, and the private helpers then use that field, so an endpoint must set it before
 * calling processLogin or the attempt helpers. processLogin puts a lockout in front of the
 * credential check. The lockout counts failed attempts on the stored UsuarioMobile, with limits
 * read from configuration on every call. Exceptions are caught and logged, and the response keeps
 * whatever status was set before the failure.
 */
package web.rest;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.persistencia.UsuarioMobile;
import br.com.fenrania.powerview.servidor.Servidor;
import br.com.fenrania.powerview.servidor.ServidorCliente;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.log4j.Logger;

@Path("login")
public class LoginMobileResource {

	private static final Logger LOGGER = Logger.getLogger(LoginMobileResource.class);
	/**
	 * Set at the start of each endpoint and read by processLogin, verificaStatus and the attempt
	 * helpers.
	 */
	private Servidor servidor;

	@POST
	@Path("atualiza")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	public LoginMobileResponse postAtualizaToken(@FormParam("refreshToken") String refreshToken) {
		LoginMobileResponse response = new LoginMobileResponse();
		try {
			servidor = ServidorCliente.getServidor();
			UsuarioMobile usuarioMob = servidor.getUsuarioMobilePorRefreshToken(refreshToken);
			if (usuarioMob != null) {
				String newRefreshToken = Util.generateToken();
				String newToken = Util.generateToken();
				usuarioMob.setRefreshToken(newRefreshToken);
				usuarioMob.setToken(newToken);
				usuarioMob.setTokenGenerated(LocalDateTime.now());
				// Persists before the response is filled, so if saving throws, no new token is
				// returned.
				servidor.atualizaUsuarioMobileCompleto(usuarioMob);

				response.setResponseStatus(Constantes.MobileStatus.OK.getStatus());
				response.setToken(newToken);
				response.setRefreshToken(newRefreshToken);
			} else {
				response.setResponseStatus(Constantes.MobileStatus.USUARIO_NAO_ENCONTRADO.getStatus());
			}
		} catch (Exception e) {
			response.setResponseStatus(Constantes.MobileStatus.ERROR.getStatus());
			LOGGER.error("Falha: [" + e.getMessage() + "]", e);
		}
		return response;
	}

	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	public LoginMobileResponse postLogin(@FormParam("username") String username, @FormParam("password") String password, @FormParam("iddevice") String iddevice, @FormParam("sodevice") String sodevice) {
		LoginMobileResponse response = new LoginMobileResponse();
		try {
			servidor = ServidorCliente.getServidor();
			UsuarioMobile usuarioMob = servidor.getUsuarioMobile(username);
			if (usuarioMob == null) {
				response.setResponseStatus(Constantes.MobileStatus.USUARIO_SENHA_INVALIDO.getStatus());
			}
			// Holds the submitted password for verificaLoginMobile and copies the tokens,
			// permission and attempt counters from the stored record. The stored password is
			// passed to processLogin separately so that it, not the typed one, is written back on
			// save.
			UsuarioMobile usuario = new UsuarioMobile();
			usuario.setUsuario(username);
			usuario.setSenha(password);
			usuario.setToken(usuarioMob.getToken());
			usuario.setTokenGenerated(usuarioMob != null ? usuarioMob.getTokenGenerated() : null);
			usuario.setRefreshToken(usuarioMob.getRefreshToken());
			usuario.setIdDevice(iddevice);
			usuario.setSoDevice(sodevice);
			usuario.setPermissao(usuarioMob != null ? usuarioMob.getPermissao() : null);
			usuario.setQtdTentativa(usuarioMob != null ? usuarioMob.getQtdTentativa(): 0);
			usuario.setHoraPrimeiraTentativa(usuarioMob != null ? usuarioMob.getHoraPrimeiraTentativa() : null);
			usuario.setHoraUltimaTentativa(usuarioMob != null ? usuarioMob.getHoraUltimaTentativa() : null);
			response = processLogin(usuario,usuarioMob != null ? usuarioMob.getSenha(): null);
		} catch (Exception e) {
			LOGGER.error("Falha: [" + e.getMessage() + "]", e);
		}
		return response;
	}

	@POST
	@Path("qrcode")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	public LoginMobileResponse qrLogin(@FormParam("authToken") String authToken, @FormParam("iddevice") String iddevice, @FormParam("sodevice") String sodevice) {
		LoginMobileResponse response = new LoginMobileResponse();
		try {
			servidor = ServidorCliente.getServidor();
			UsuarioMobile usuario = servidor.getUsuarioMobilePorAuthToken(authToken);
			if (usuario != null && !usuario.isAuthTokenExpirado()) {
				String token = Util.generateToken();
				String refreshToken = Util.generateToken();
				usuario.setToken(token);
				usuario.setTokenGenerated(LocalDateTime.now());
				usuario.setRefreshToken(refreshToken);
				usuario.setIdDevice(iddevice);
				usuario.setSoDevice(sodevice);
				response = processLogin(usuario, usuario.getSenha());
				// The auth token is cleared after processLogin whatever its result, so the same
				// token cannot log in twice. The record is then saved.
				usuario.setAuthToken(null);
				usuario.setAuthTokenGenerated(null);
				servidor.gravaUsuarioMobile(usuario);
			} else {
				response.setResponseStatus(Constantes.MobileStatus.AUTH_TOKEN_INVALIDO.getStatus());
			}
		} catch (Exception e) {
			LOGGER.error("Falha: [" + e.getMessage() + "]", e);
		}
		return response;
	}

	/**
	 * Example with QUANTIDADE_TENTATIVA_LOGIN 3 and TIME_SEGUNDOS_TENTATIVA_LOGIN 10: a user at 3
	 * attempts whose last attempt was 4 s ago gets AGUARDAR_DEZ_SEGUNDOS. If the last attempt was
	 * 15 s ago, the counter is reset and the checked status is used. The parseInt calls sit
	 * outside the try, so a missing or non-numeric property throws to the caller.
	 */
	private LoginMobileResponse processLogin(UsuarioMobile usuario, String senhaAtual) {
		Constantes.MobileStatus status = null;
        LoginMobileResponse response = new LoginMobileResponse();
		int qtdTentativaLogin =Integer.parseInt(Configuracoes.getInstancia().getProperty().getProperty("QUANTIDADE_TENTATIVA_LOGIN"));
		int esperaLogin =Integer.parseInt(Configuracoes.getInstancia().getProperty().getProperty("TIME_SEGUNDOS_TENTATIVA_LOGIN"));
		try {
			LOGGER.debug("LoginMobileResource. user: [" + usuario.getUsuario() + "] device: [" + usuario.getIdDevice() + "] SO: [" + usuario.getSoDevice() + "]");
			// The credential check runs first and is made even when the lockout result then
			// replaces it.
			status = servidor.verificaLoginMobile(usuario);
			LOGGER.debug("Mobile: [" + status + "]");
            // The lockout applies only when the count equals the limit exactly. An elapsed time
            // exactly equal to esperaLogin matches neither branch and falls to the plain check.
            if (usuario.getHoraPrimeiraTentativa() != null && usuario.getQtdTentativa() == qtdTentativaLogin &&
                    ChronoUnit.SECONDS.between(usuario.getHoraUltimaTentativa(), LocalDateTime.now()) < esperaLogin){
                status = Constantes.MobileStatus.AGUARDAR_DEZ_SEGUNDOS;
            }else if (usuario.getHoraPrimeiraTentativa() != null && usuario.getQtdTentativa() == qtdTentativaLogin &&
                    ChronoUnit.SECONDS.between(usuario.getHoraUltimaTentativa(), LocalDateTime.now()) > esperaLogin){
                // Resets the counters to zero and saves them, so a failure here starts a new
                // window at one attempt.
                atualizarQtdTentativa(usuario,senhaAtual);
                status = verificaStatus(usuario, senhaAtual, response, status);
            } else{
                status = verificaStatus(usuario, senhaAtual, response, status);
            }
			response.setResponseStatus(status.getStatus());
		} catch (Exception e) {
			LOGGER.error("Falha: [" + e.getMessage() + "]", e);
		}
		return response;
	}

	/**
	 * On OK, issues new tokens, clears the counters and fills the response with deploy data,
	 * profile and tokens. On USUARIO_SENHA_INVALIDO, records the failure and may escalate it to
	 * NUMERO_TENTATIVA_EXCEDIDO. Any other status passes through unchanged.
	 */
	private Constantes.MobileStatus verificaStatus(UsuarioMobile usuario, String senhaAtual, LoginMobileResponse response, Constantes.MobileStatus status) throws Exception {
		if (Constantes.MobileStatus.OK.equals(status)) {
			usuario.setToken(Util.generateToken());
			usuario.setRefreshToken(Util.generateToken());
			usuario.setTokenGenerated(LocalDateTime.now());
			atualizarQtdTentativa(usuario,senhaAtual);
			response.setDeployId(servidor.getDeployId());
			response.setDeployName(servidor.getDeployName());
			response.setSerie(servidor.getSerial());
			response.setPerfil(changePermissionResponse(usuario));
			response.setUsuario(usuario.getUsuario());
			response.setToken(usuario.getToken());
			response.setRefreshToken(usuario.getRefreshToken());
		} else if (Constantes.MobileStatus.USUARIO_SENHA_INVALIDO.equals(status)) {
			adicionarTentativaLogin(usuario,senhaAtual);
			status= verificaTentativaLogin(usuario);

		}
		return status;
	}

	/**
	 * Clears the attempt window and saves the whole record. Setting senha to senhaAtual first
	 * replaces the password that postLogin put on the object for checking.
	 */
	private void atualizarQtdTentativa(UsuarioMobile usuario, String senhaAtual) throws Exception {
		usuario.setHoraPrimeiraTentativa(null);
		usuario.setHoraUltimaTentativa(null);
		usuario.setQtdTentativa(0);
		usuario.setSenha(senhaAtual);
		servidor.atualizaUsuarioMobileCompleto(usuario);
	}

	@DELETE
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	public MobileResponse deleteLogin(@HeaderParam("username") String username, @HeaderParam("token") String token) throws IOException {
		MobileResponse response = new MobileResponse();
		try {
			servidor = ServidorCliente.getServidor();
			String status = servidor.verificaTokenMobile(token);
			if (Constantes.MobileStatus.OK.getStatus().equals(status)) {
				UsuarioMobile usuarioMob = servidor.getUsuarioMobile(username);
				if (usuarioMob != null && token.equals(usuarioMob.getToken())) {
					servidor.deleteTokenUsuarioMobile(username);
					status = servidor.verificaTokenMobile(token);
				} else {
					status = Constantes.MobileStatus.USUARIO_NAO_ENCONTRADO.getStatus();
				}
			}
			response.setResponseStatus(status);
		} catch (Exception e) {
			LOGGER.error("Falha: [" + e.getMessage() + "]", e);
		}

		return response;
	}

	/**
	 * Only the exact string admin maps to Administrador; null or any other value gives Básico.
	 */
	private String changePermissionResponse(UsuarioMobile usuario) {
		if (usuario == null || usuario.getPermissao() == null) {
			return "Básico";
		}
		if (usuario.getPermissao().equals("admin")) {
			return "Administrador";
		}
		return "Básico";
	}

	/**
	 * Example with limit 3 and TIME_MINUTOS_TENTATIVA_LOGIN 5: a third failure 2 minutes after the
	 * first gives NUMERO_TENTATIVA_EXCEDIDO. The same failure at 6 minutes stays
	 * USUARIO_SENHA_INVALIDO.
	 */
	private Constantes.MobileStatus verificaTentativaLogin(UsuarioMobile usuario) {
		int margemTempo = Integer.parseInt(Configuracoes.getInstancia().getProperty().getProperty("TIME_MINUTOS_TENTATIVA_LOGIN"));
		int qtdTentativaLogin = Integer.parseInt(Configuracoes.getInstancia().getProperty().getProperty("QUANTIDADE_TENTATIVA_LOGIN"));
		try {
			if (usuario.getHoraPrimeiraTentativa() != null && usuario.getQtdTentativa() == qtdTentativaLogin &&
					ChronoUnit.MINUTES.between(usuario.getHoraPrimeiraTentativa(), LocalDateTime.now()) < margemTempo){
				return Constantes.MobileStatus.NUMERO_TENTATIVA_EXCEDIDO;
			}
		}catch (Exception e){
			LOGGER.error(e);
		}
		return Constantes.MobileStatus.USUARIO_SENHA_INVALIDO;
	}

	/**
	 * The first-attempt time is set only when none is recorded, while the last-attempt time and
	 * the count advance on every call. Save errors are logged and not thrown, so the caller still
	 * returns a status.
	 */
	private void adicionarTentativaLogin(UsuarioMobile usuario,String senhaAtual) {
		try {
			if (usuario != null) {
				if (usuario.getHoraPrimeiraTentativa() == null) {
					usuario.setHoraPrimeiraTentativa(LocalDateTime.now());
				}
				usuario.setHoraUltimaTentativa(LocalDateTime.now());
				usuario.setQtdTentativa(usuario.getQtdTentativa() + 1);
				usuario.setSenha(senhaAtual);
				servidor.atualizaUsuarioMobileCompleto(usuario);
			}
		} catch (Exception e) {
			LOGGER.error("Error: [" + e.getMessage() + "]");
		}
	}
}
