/*
 * Exposes GET /aceite/documentos, which records acceptance of a terms-of-use version and a
 * privacy-policy version through the SPersistencia singleton. Each record is stamped with the
 * current time in milliseconds.
 */
package web.rest;

import br.com.fenrania.powerview.beans.AceitePoliticaPrivacidadeBean;
import br.com.fenrania.powerview.beans.AceiteTermoUsoBean;
import br.com.fenrania.powerview.persistencia.SPersistencia;

import java.util.Date;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.apache.log4j.Logger;

@Path("/aceite")
public class AceiteDocumentosResource {

	private static final Logger LOGGER = Logger.getLogger(AceiteDocumentosResource.class);

	@GET
	@Path("/documentos")
	@Produces("application/json")
	public MobileResponse aceiteDocumentos(@QueryParam("versaoTermo") String versaoTermo, @QueryParam("versaoPolitica") String versaoPolitica) {

		MobileResponse response = new MobileResponse();

		try {
			
			AceiteTermoUsoBean aceiteTermo = new AceiteTermoUsoBean();
			aceiteTermo.setVersaoTermo(versaoTermo);
			// The two beans read the clock separately, so their timestamps can differ by a few
			// milliseconds. Query parameters that are absent are passed on as null.
			aceiteTermo.setTimestamp((new Date()).getTime());
			
			AceitePoliticaPrivacidadeBean aceitePolitica = new AceitePoliticaPrivacidadeBean();
			aceitePolitica.setVersaoPoliticaPrivacidade(versaoPolitica);
			aceitePolitica.setTimestamp((new Date()).getTime());
			
			SPersistencia p = SPersistencia.getInstancia();
			p.gravaAceiteTermoUso(aceiteTermo);
			p.gravaAceitePoliticaPrivacidade(aceitePolitica);
			
			StringBuilder res = new StringBuilder();
			res.append("{\n");
			res.append("'responseStatus':'200'\n");
			res.append("}");

			// Reached only after both records are stored. On any exception the error is logged,
			// and the response goes back with no status set by this method.
			response.setResponseStatus("200");

		} catch (Exception e) {
			LOGGER.error("Falha: [" + e.getMessage() + "]", e);
		}

		return response;
	}

}
