/*
 * Returns the latest notifications to a mobile client once its token is verified. The token status
 * is set on the response, and the list is added only when that status equals OK.
 */
package web.rest;

import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.servidor.Servidor;
import br.com.fenrania.powerview.servidor.ServidorCliente;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.apache.log4j.Logger;

@Path("beannotificacao")
public class NotificacaoPushResource {

	private static final Logger LOGGER = Logger.getLogger(NotificacaoPushResource.class);
	private Servidor servidor;

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public Notificacoes getBeanNotificacao(@HeaderParam("token") String token, @QueryParam("qtd") int qtd) {
		Notificacoes n = new Notificacoes();
		try {
			servidor = ServidorCliente.getServidor();
			String status = servidor.verificaTokenMobile(token);
			n.setResponseStatus(status);
			if (Constantes.MobileStatus.OK.getStatus().equals(status)) {
				n.setNotificacoes(servidor.getListNotificacao(qtd));
			} else {
				LOGGER.warn("status diferente de OK!!!");
			}
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
		return n;
	}

}
