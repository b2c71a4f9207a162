package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.servidoriface.ChecaSenha;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;
import org.restlet.data.Status;

/**
 * Responsavel por verificar se a senha inserida pelo usuario esta correta.
 * 
 */
public class ChecaSenhaAction extends BaseAction {
	private final static Logger LOGGER = Logger.getLogger(ChecaSenhaAction.class);

	private static final long serialVersionUID = 7993882136781324634L;
	
	public ChecaSenhaAction() {
		super();
	}
	
	/**
	 * Executa a ação para realizar a validação da senha de acesso informada pelo usuário a aplicação.
	 * Caso a senha inserida pelo usuario esteja incorreta o usuario continua na tela de login/senha.
	 * Caso a senha inserida esteja correta o usuario conseguira acessar as outras telas da aplicação.
	 */
	@Override
	public String execute() {
		// The validated flag is cleared first, so any path that does not set it again ends with
		// the session not validated.
		HttpSession session = getHttpRequest().getSession();
		session.removeAttribute("senhaValidada");
		
		try {
			// A passing default-password check returns SUCCESS at once without touching the
			// session flag; an error in it falls through to the stored-password check.
			if (ChecaSenha.validaPadrao(this.getHttpRequest())) {
				return SUCCESS;
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao checar a senha padrão.", e);
		}

		boolean valid = false;
		String senhaRequest = null;
		String senha = null;
		try {
			senha = getServidor().getConfiguracoesBean().getSenha();
			// The submitted password arrives Base64 encoded in the settings bean filled from the
			// request.
			senhaRequest = this.decodeBase64(this.configuracoes.getSenha());
			LOGGER.debug("Senha Cadastrada igual à Informada? [" + (senha != null && senha.equals(senhaRequest)) + "]");
			if ((senha != null) && (senha.equals(senhaRequest))) {
				session.setAttribute("senhaValidada", senhaRequest);
				valid = true;
			} else {
				session.removeAttribute("senhaValidada");
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao checar a senha infrmada.", e);
		}
		if (!valid) {
			// With no password submitted the login page is shown without an error message.
			if(senhaRequest != null) {
				setMensagemErro(getText("erro.login"));				
			}
			return "falhaLogin";
		}
		
		return SUCCESS;
	}
	
	/**
	 * Answers 403 and sends the user back to the login result.
	 */
	public String login() {
		ServletActionContext.getResponse().setStatus(Status.CLIENT_ERROR_FORBIDDEN.getCode());
		return "falhaLogin";
	}
}
