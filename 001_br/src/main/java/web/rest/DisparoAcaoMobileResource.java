/*
 * Exposes POST /disparo, which runs a command on the nobreak chosen by the tipoEvento form field,
 * but only when the token header checks out as OK. The response status starts as the token's
 * status. It is replaced for TRIFASICO units, for rejected commands and for test durations that
 * reach the configured shutdown time. Cases 6 to 8 run on their own thread after a short delay, so
 * the reply does not wait for them.
 */
package web.rest;

import br.com.fenrania.powerview.common.Constantes.MobileStatus;
import br.com.fenrania.powerview.common.Constantes.TipoNobreak;
import br.com.fenrania.powerview.disparoeventos.DisparoEventos;
import br.com.fenrania.powerview.excecoes.InvalidCommandException;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.servidor.Servidor;
import br.com.fenrania.powerview.servidor.ServidorCliente;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.apache.log4j.Logger;

@Path("disparo")
public class DisparoAcaoMobileResource{
	
	private static final Logger LOGGER = Logger.getLogger(DisparoAcaoMobileResource.class);

	@POST
	@Produces({ "application/json" })
	@Consumes({ "application/x-www-form-urlencoded" })
	public MobileResponse postDisparo(@FormParam("tipoEvento") int tipoEvento, @FormParam("tempo") int tempo, @HeaderParam("token") String token) {

		MobileResponse response = new MobileResponse();
		
		try {
			
			Servidor servidor = ServidorCliente.getServidor();
			// The response keeps this status when the token is not OK, in which case no command
			// runs, and when tipoEvento matches no case.
			String status = servidor.verificaTokenMobile(token);
			response.setResponseStatus(status);
			
			// When getTipoNobreak is TRIFASICO, the response gets UPS_TRIFASICO whatever the token
			// status, and no command is sent.
			if (!servidor.getTipoNobreak().equals(TipoNobreak.TRIFASICO)) {
				if (status.equalsIgnoreCase(MobileStatus.OK.getStatus())) {	
					switch (tipoEvento) {
						case 1:
							servidor.testa(16);
							break;
						case 2:
							
							if(SPersistencia.getInstancia().getConfiguracoesBean().isShutdownHabilitado()){
								int tempoShutdown = SPersistencia.getInstancia().getConfiguracoesBean().getTempoShutdownFalhaAC();
								// With shutdown enabled, a test whose tempo*60 is at or above the
								// configured shutdown time is refused. For example, tempo 5 gives
								// 300, so a configured 240 yields TEMPO_TESTE_EXCEDIDO and the
								// break skips the test.
								if(tempo*60>= tempoShutdown){
									response.setResponseStatus(MobileStatus.TEMPO_TESTE_EXCEDIDO.getStatus());
									break;
								} 
							}
							
							servidor.testa(tempo*100);
							break;
						case 3:
							servidor.testaBateria();
							break;
						case 4:
							servidor.cancelaTeste();
							break;
						case 5:
							servidor.mudaBeep();
							break;
						case 6:
							// Waits 500 ms before acting. Exceptions on this thread are only
							// logged and cannot change the response.
							Thread t = new Thread() {
								@Override
								public void run() {
									try {
										Thread.sleep(500);
										servidor.desligaSO();
									} catch (Exception e) {
										LOGGER.error("ERRO: [" + e.getMessage() + "]", e);
									}
								}
							};
							t.start();
							break;
						case 7:
							Thread th = new Thread() {
								@Override
								public void run() {
									try {
										Thread.sleep(500);
										servidor.desliga();
									} catch (Exception ex) {
										LOGGER.error("ERRO: [" + ex.getMessage() + "]", ex);
									}
								}
							};
							th.start();
							break;
						case 8:
							Thread tt = new Thread() {
								@Override
								public void run() {
									try {
										Thread.sleep(500);
										shutdownRestore(tempo);
									} catch (Exception e) {
										LOGGER.error("ERRO: [" + e.getMessage() + "]", e);
									}
								}
							};
							tt.start();
							break;
					}
				}
			} else {
				status = MobileStatus.UPS_TRIFASICO.getStatus();
				response.setResponseStatus(status);
			}

		} catch (InvalidCommandException e) {
			LOGGER.warn("Nobreak já está em teste! Status: [" + MobileStatus.COMANDO_INVALIDO.getStatus() + "]");
			response.setResponseStatus(MobileStatus.COMANDO_INVALIDO.getStatus());
		} catch (Exception e) {
			LOGGER.error("ERRO: [" + e.getMessage() + "]", e);
		}
		
		return response;
	}

	private void shutdownRestore(int duracao) throws Exception {
		// The configured shutdown time is read when the delayed thread runs and is passed,
		// together with the requested duration, to DisparoEventos.
		int contador = SPersistencia.getInstancia().getConfiguracoesBean().getTempoShutdownFalhaAC();
		DisparoEventos.getInstancia().shutdownRestore(contador, duracao);

	}

}
