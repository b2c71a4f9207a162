/*
 * Checks passwords against the one held in the ConfiguracoesBean of the remote Servidor returned
 * by ServidorCliente.getServidor(). validaPadrao tests whether the stored password matches
 * senhaDefault and, on a match, flags the HTTP session with the attribute senhaValidada; valida
 * compares a password supplied by the caller with the stored one and reports the result without
 * touching any session.
 */
package br.com.fenrania.powerview.servidoriface;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.servidor.Servidor;
import br.com.fenrania.powerview.servidor.ServidorCliente;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class ChecaSenha {

	private static final Logger LOGGER = Logger.getLogger(ChecaSenha.class);

	/**
	 * Starting value of senha in validaPadrao and the value the stored password is compared
	 * against, ignoring letter case.
	 */
	private static String senhaDefault =  "";
	
	/**
	 * @param request
	 * @return
	 * @throws Exception
	 */
	public static boolean validaPadrao(HttpServletRequest request) throws Exception{
		Servidor servidorRemoto = ServidorCliente.getServidor();
		
		boolean valid = false;
		
		HttpSession session = request.getSession();
		
		ConfiguracoesBean bc = servidorRemoto.getConfiguracoesBean();
		
		// If reading the stored password throws, validation fails and the session is not
		// marked as validated.
		String senha = senhaDefault;
		
		try {
			senha = bc.getSenha();
		} catch (Exception e) {
			LOGGER.error("Erro ao recuperar senha da persistência: ["+ e.getMessage() + "]", e);
			return false;
		}
		
		if (senha.equalsIgnoreCase(senhaDefault)) {
			valid = true;
			// The flag is set only on a match; a password that does not match leaves any attribute
			// already in the session as it was.
			session.setAttribute("senhaValidada", "");
		}
		
		return valid;
		
	}
	

	
	/**
	 * @param senhaValidada
	 * @return
	 */
	public static boolean valida(String senhaValidada){
		
		try {
			Servidor servidorRemoto = ServidorCliente.getServidor();
			ConfiguracoesBean bc = servidorRemoto.getConfiguracoesBean();
			
			// Exact, case-sensitive comparison, unlike validaPadrao; a null argument throws here
			// and ends in the catch below, so the method returns false.
			return senhaValidada.equals(bc.getSenha());
		} catch (Exception e) {
			LOGGER.error("Erro ao compara a senha da persistência com a informada: ["+ e.getMessage() + "]", e);
		}
		
		return false;
	}
	

	
}
