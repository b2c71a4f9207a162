/*
 * Exposes POST /notificacoes/confirmar, which marks each notification id in a comma-separated form
 * field as confirmed. The confirmations are for the device of the user found by the token header,
 * and the token's status is reported afterwards.
 */
package web.rest;

import br.com.fenrania.powerview.persistencia.UsuarioMobile;
import br.com.fenrania.powerview.servidor.Servidor;
import br.com.fenrania.powerview.servidor.ServidorCliente;

import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.apache.log4j.Logger;

@Path("/notificacoes")
public class ConfirmarNotificacaoResource {

	private static final Logger LOGGER = Logger.getLogger(ConfirmarNotificacaoResource.class);

	@POST
	@Path("/confirmar")
	@Produces({ "application/json" })
	public MobileResponse confirmarNotificacoes(@FormParam("ids") String ids, @HeaderParam("token") String token) {

		MobileResponse response = new MobileResponse();

		try {

			// "3,,5" yields "3", "", "5", and the empty entry is skipped below. A null ids throws,
			// is caught, and leaves the status unset.
			String[] idsList = ids.split(",");

			Servidor servidor = ServidorCliente.getServidor();

			UsuarioMobile usuario = servidor.getUsuarioMobileByToken(token);

			for (int i = 0; i < idsList.length; i++) {
				if (!(idsList[i].equals(""))) {
					// A non-numeric entry throws NumberFormatException. That stops the loop after
					// the earlier ids are already confirmed and before any status is set.
					servidor.confirmarNotificacao(Integer.parseInt(idsList[i]), usuario.getIdDevice());
				}
			}

			// The token's status is only read here, after the confirmations have been attempted.
			String status = servidor.verificaTokenMobile(token);
			response.setResponseStatus(status);
			
		} catch(Exception ex){
			LOGGER.error("Falha: [" + ex.getMessage() + "]", ex);
		}

		return response;
	}

}
