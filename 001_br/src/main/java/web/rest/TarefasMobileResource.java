package web.rest;

import br.com.fenrania.powerview.beans.TarefaBean;
import br.com.fenrania.powerview.common.Constantes.MobileStatus;
import br.com.fenrania.powerview.common.Constantes.TipoNobreak;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.persistencia.Tarefa;
import br.com.fenrania.powerview.servidor.ServidorCliente;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.log4j.Logger;

/**
 * Classe para disponibilizar tarefas via REST
 *
 */
@Path("tarefas")
public class TarefasMobileResource {

	private static final Logger LOGGER = Logger.getLogger(TarefasMobileResource.class);

	
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public UPSTarefasMobile getTarefas() {

		UPSTarefasMobile tarefasObj = new UPSTarefasMobile();

		try {
			tarefasObj.setTarefas(ServidorCliente.getServidor().getListaTarefas());
		} catch (Exception e) {
			LOGGER.error("ERRO: [" + e.getMessage()+"]", e );			
		}
		return tarefasObj;
	}
	
	
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	public MobileObjectResponse postTarefa(	@FormParam("data") String data,
												@FormParam("frequencia") int frequencia,
												@FormParam("tipoEvento") int tipoEvento,
												@FormParam("duracao") String duracao, 
												@HeaderParam("token") String token) throws IOException{
		// An id of 0 makes cadastrarTarefa create a new task instead of editing one.
		return cadastrarTarefa(data, frequencia, tipoEvento, duracao, token, 0); 
	}
	
	
	
	@PUT
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	public MobileObjectResponse putTarefa(	@FormParam("id") Integer id,
												@FormParam("data") String data,
												@FormParam("frequencia") int frequencia,
												@FormParam("tipoEvento") int tipoEvento,
												@FormParam("duracao") String duracao, 
												@HeaderParam("token") String token) throws IOException{

		// A null id cannot be unboxed to the int parameter, so it is answered as an invalid command.
		if (id == null){
			MobileObjectResponse oResponse = new MobileObjectResponse();
			oResponse.setResponseStatus(MobileStatus.COMANDO_INVALIDO.getStatus());
			return oResponse;
		}
		return cadastrarTarefa(data, frequencia, tipoEvento, duracao, token, id); 
	}
	

	@DELETE
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	public MobileResponse deleteTarefa(	@FormParam("id") Integer id,
												@HeaderParam("token") String token) throws IOException{
		return removerTarefa(id, token); 
	}


	/**
	 * Função para remover a tarefa solicitada
	 * Para tal é necessário o token do usuário (válido e autorizado) e id da tarefa no banco de dados.
	 * @param id Id do tarefa, salvo no banco de dados
	 * 			
	 * @param token Token válido
	 * @return Resposta do servidor
	 * @throws IOException
	 * 
	 */
	private MobileResponse removerTarefa(Integer id,String token) throws IOException {
		 MobileResponse response = new MobileResponse();

		// Starts as TOKEN_INVALIDO so that a failed token check still leaves a non-null status and
		// skips removal.
		String status = MobileStatus.TOKEN_INVALIDO.getStatus();
		
		try {
			status = ServidorCliente.getServidor().verificaTokenMobile(token);
		} catch (Exception e1) {
			LOGGER.error("verificaTokenMobile: [" + status+"]");
		}
		
		response.setResponseStatus(status);

		// The task is removed only when the token check returns the OK status, compared ignoring
		// case.
		if (status.equalsIgnoreCase(MobileStatus.OK.getStatus())) {
			try {
				ServidorCliente.getServidor().removeTarefa(id);
			} catch (Exception e) {
				LOGGER.error("Erro: [" + e.getMessage()+"]", e );
				response.setResponseStatus(MobileStatus.COMANDO_INVALIDO.getStatus());			
			}


		}
		return response;
	}
	
	
	
	/**
	 * Função principal para efetuar o cadastro ou edição de uma tarefa 
	 * @param data Data  da tarefa
	 * @param frequencia Tipo de frequência 
	 * @param tipoEvento tipo de evento da tarefa
	 * @param duracao Tempo de duração da tarefa
	 * @param token Token de segurança
	 * @param id Id da tarefa (editar ou cadastrar)
	 * @return Resposta do servidor
	 * @throws IOException 
	 */
	private MobileObjectResponse cadastrarTarefa(String data, int frequencia, int tipoEvento, String duracao, String token, int id) 
																								throws IOException {
		MobileObjectResponse oResponse = new MobileObjectResponse();
		try {
			// The token is checked before the UPS type, so a token failure escapes to the outer
			// catch and returns COMANDO_INVALIDO.
			String status = ServidorCliente.getServidor().verificaTokenMobile(token);
			
			// Tasks are never created or edited on a TRIFASICO UPS; that case answers
			// UPS_TRIFASICO without reading the token status.
			if ( !ServidorCliente.getServidor().getTipoNobreak().equals(TipoNobreak.TRIFASICO) ){
				oResponse.setResponseStatus(status);
				if (status.equalsIgnoreCase(MobileStatus.OK.getStatus()))  {
					
					try {
						
						boolean podeCadastrar = true;
						// For tipoEvento 2 the duration is in minutes and the shutdown time in
						// seconds: duracao "5" gives 300, rejected when tempoShutdownFalhaAC is
						// 300 or less.
						if (tipoEvento == 2){ //teste de falha
							
							int tempoShutdown = SPersistencia.getInstancia().getConfiguracoesBean().getTempoShutdownFalhaAC();
							
							// A null or empty duracao throws NumberFormatException here, before
							// the default below applies, and ends as COMANDO_INVALIDO.
							if ( ( Integer.parseInt(duracao) * 60) >= tempoShutdown ){
								oResponse.setResponseStatus(MobileStatus.TEMPO_TESTE_EXCEDIDO.getStatus());
								podeCadastrar = false;
							}
						}
						
						// Empty or null durations are stored as "0" for every other event type.
						if (duracao == null || duracao.equals("")){
							duracao = "0";
						}
						
						if (podeCadastrar){
							TarefaBean btarefa = new TarefaBean();
							btarefa.setProgramada(true);
							btarefa.setData(data);
							btarefa.setFrequencia(frequencia);
							btarefa.setTipoEvento(tipoEvento);
							btarefa.setDuracao(duracao);
							// An edit is a removal followed by a new schedule, so the edited task
							// gets a new id, returned in objetoId.
							if (id > 0){
								
								// If the removal fails the catch below answers COMANDO_INVALIDO and
								// no new task is scheduled.
								ServidorCliente.getServidor().removeTarefa(id);
								
								Tarefa editada = ServidorCliente.getServidor().agendaTarefaComRetorno(btarefa);
								ObjectMapper mapper = new ObjectMapper();
								
								oResponse.setObjetoResponse(mapper.writeValueAsString(editada));
								oResponse.setObjetoId(editada.getId());
								
							}else{
								ServidorCliente.getServidor().agendaTarefa(btarefa);
							}
						}
						
					} catch (Exception e) {
						oResponse.setResponseStatus(MobileStatus.COMANDO_INVALIDO.getStatus());
						LOGGER.error(" Erro ao salvar Agendamento: [" + e.getMessage()+"]", e );			
					}
				}
			}else{
				status = MobileStatus.UPS_TRIFASICO.getStatus();
				oResponse.setResponseStatus(status);
			}
		
		} catch (Exception e) {
			// This catch answers COMANDO_INVALIDO.
			oResponse.setResponseStatus(MobileStatus.COMANDO_INVALIDO.getStatus());
			LOGGER.error("Erro: "+e.getMessage()+"]", e );
		}
		return oResponse;
	}
}
