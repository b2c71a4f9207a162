/*
 * Struts interceptor that lets an action run only when the request passes ChecaSenha.validaPadrao
 * or the session's "senhaValidada" value passes ChecaSenha.valida. Otherwise it answers with HTTP
 * 403 and the "falhaLogin" result.
 */
package br.com.fenrania.powerview.iface.interceptor;

import br.com.fenrania.powerview.servidoriface.ChecaSenha;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.StrutsStatics;
import org.restlet.data.Status;

public class LoginInterceptor extends AbstractInterceptor implements StrutsStatics {
	private static final Logger LOGGER = Logger.getLogger(LoginInterceptor.class);
	private static final long serialVersionUID = 3343005758386434282L;

	public static final String USER_HANDLE = "QUADRAN_USER_SESSSION_HANDLE";

	public void init() {
		super.init();
	}

	public void destroy() {
		super.destroy();
	}

	public String intercept(ActionInvocation actionInvocation) throws Exception {
		return invocarAction(actionInvocation);
	}

	/*
	 * Checa senha e invoca a action correspondente
	 */
	private String invocarAction(ActionInvocation actionInvocation) throws Exception {
		try {
			LOGGER.debug("Checagem de senha.");
			// The request-level check is tried first, so the session is read only when it fails.
			if(ChecaSenha.validaPadrao(ServletActionContext.getRequest())){
				return actionInvocation.invoke();		
			}
			
			String senhaValidada =  (String) ActionContext.getContext().getSession().get("senhaValidada");
			
			// A missing session value skips straight to the forbidden response.
			if(senhaValidada != null){
				if(ChecaSenha.valida(senhaValidada)){		
					return actionInvocation.invoke();
				}
			}
			
			ServletActionContext.getResponse().setStatus(Status.CLIENT_ERROR_FORBIDDEN.getCode());
		} catch (Exception e) {
			// Exceptions from the checks and from the invoked action both end here, so a failure
			// inside the action also yields "falhaLogin", without the 403 status being set here.
			LOGGER.error("Erro ao executar checagem de senha", e);
		}
		return "falhaLogin";
	}


}
