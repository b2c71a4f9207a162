/*
 * Struts interceptor that, before each action runs, sets the request locale from the configured
 * language code and writes a fixed group of string values into the session. An exception escaping
 * the action is logged and turned into the "error" result.
 */
package br.com.fenrania.powerview.iface.interceptor;

import Auxiliar.Lingua;

import br.com.fenrania.powerview.servidor.ServidorCliente;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

import org.apache.log4j.Logger;

public class LocaleInterceptor extends AbstractInterceptor {

	private static final Logger LOGGER = Logger.getLogger(LocaleInterceptor.class);
	private static final long serialVersionUID = -4635073568419065517L;
	
	@Override
	public String intercept(ActionInvocation invocation) throws Exception {
		// Both setup steps run before invoke, so the action and its rendered views already see the
		// locale and the session values.
		ajustaLocale();
		setSessionAttributes();
		try{
			return invocation.invoke();
		}catch(Exception e){
			LOGGER.error("Erro ao executar action no LOCALE! Error: ["+e.getMessage()+"]");
		}
		return "error";
	}
	
	protected void ajustaLocale(){
		// Falls back to code 1 when the server or its configuration cannot be read, so a locale is
		// still always set.
		int linguaValue = 1;
		try{
			linguaValue = ServidorCliente.getServidor().getConfiguracoesBean().getLingua();
		}catch(Exception e){
			LOGGER.error("Erro ao configurar LOCALE! Error: ["+e.getMessage()+"]");
		}
		ActionContext context = ActionContext.getContext();
		context.setLocale(Lingua.getLocal(linguaValue));
		context.getSession().put("LINGUA_JS", Lingua.getLocalJS(linguaValue));
		// Stored under the session key that the Struts i18n interceptor reads for the locale.
		context.getSession().put("WW_TRANS_I18N_LOCALE", Lingua.getLocal(linguaValue));
	}
	
	protected void setSessionAttributes(){
		ActionContext context = ActionContext.getContext();
		// Values are stored as strings and rewritten on every request.
		context.getSession().put("DISPARO_TESTE_POR_TEMPO", String.valueOf(2));
		context.getSession().put("DISPARO_DESLIGAR_LIGAR_UPS", String.valueOf(8));
		context.getSession().put("TAREFA_TESTE_POR_TEMPO", String.valueOf(2));
		context.getSession().put("TAREFA_DESLIGAR_LIGAR_UPS", String.valueOf(6));
		context.getSession().put("TAREFA_UMA_VEZ", String.valueOf(1));
		context.getSession().put("TEMPO_BATERIA_BAIXA", String.valueOf(33));
	}

}
