/*
 * Defines the methods a client can call on the server over Java RMI; ServidorCliente looks up a
 * bound object and casts it to this type. Since the interface extends Remote, each method must
 * declare RemoteException or a supertype, and every one here declares Exception, so callers must
 * catch or pass on any checked failure, remote or local. Arguments and results that are not remote
 * objects travel by serialization, so each bean, list and map crosses the link as a copy.
 */
package br.com.fenrania.powerview.servidor;

import br.com.reconcavo.proxy.consumed.ProxyConsumed;
import br.com.fenrania.powerview.alerta24h.beans.Produto;
import br.com.fenrania.powerview.beans.AceitePoliticaPrivacidadeBean;
import br.com.fenrania.powerview.beans.AceiteTermoUsoBean;
import br.com.fenrania.powerview.beans.CaracteristicasBean;
import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.beans.DadosAcessoBean;
import br.com.fenrania.powerview.beans.Delay;
import br.com.fenrania.powerview.beans.EmailMensagemBean;
import br.com.fenrania.powerview.beans.EventoBean;
import br.com.fenrania.powerview.beans.InformacoesBean;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoTrifasicoBean;
import br.com.fenrania.powerview.beans.MensagemBean;
import br.com.fenrania.powerview.beans.Notificacao;
import br.com.fenrania.powerview.beans.NotificacaoUpsOKBean;
import br.com.fenrania.powerview.beans.TarefaBean;
import br.com.fenrania.powerview.beans.TesteAutonomiaBean;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.configuracoesbroadcast.MensagemBroadcastBean;
import br.com.fenrania.powerview.persistencia.Dado;
import br.com.fenrania.powerview.persistencia.DadoTrifasico;
import br.com.fenrania.powerview.persistencia.EmailMensagem;
import br.com.fenrania.powerview.persistencia.Mensagem;
import br.com.fenrania.powerview.persistencia.Tarefa;
import br.com.fenrania.powerview.persistencia.UsuarioMobile;
import br.com.fenrania.powerview.socketservidor.Bmaquina;
import br.com.fenrania.powerview.testeAuton.TesteAutonomia;
import br.com.fenrania.powerview.util.LogShutdownBean;

import java.rmi.Remote;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Interface methods are implicitly public and abstract, so the declarations written with those
 * modifiers and those without, such as the dated getListaGravacoes overloads, mean the same.
 */
public interface Servidor extends Remote {

	/**
	 * Interface fields are implicitly static and final; as int compile-time constants, their
	 * values 1 and 2 are copied into the classes that read them, so changing one needs those
	 * classes rebuilt.
	 */
	public static final int	CONECTADO				= 1;
	public static final int	NAO_CONECTADO			= 2;

	public abstract TesteAutonomia getTesteAutonomia() throws Exception;

	public abstract void agendaTarefa(TarefaBean tarefa) throws Exception;

	public void executarTarefa(TarefaBean tarefa) throws Exception;

	public void removeTarefa(Integer codigo) throws Exception;

	public abstract List<LogShutdownBean> getLogProcesso() throws Exception;

	public abstract List<TarefaBean> getListaTarefas() throws Exception;

	public abstract List<UsuarioMobile> getListaUsuarioMobile() throws Exception;

	/**
	 * Mobile users can be fetched by login, by auth token, by token and by refresh token, all as
	 * plain String keys; the signatures do not say what comes back when nothing matches.
	 */
	public abstract UsuarioMobile getUsuarioMobile(String login) throws Exception;

	public abstract UsuarioMobile getUsuarioMobilePorAuthToken(String string) throws Exception;

	public UsuarioMobile getUsuarioMobileByToken(String token) throws Exception;

	public abstract void removeUsuarioMobile(String login) throws Exception;

	/**
	 * Statuses come back as Constantes.MobileStatus values, which must be serializable to cross
	 * the RMI boundary.
	 */
	public abstract Constantes.MobileStatus verificaLoginMobile(UsuarioMobile userMobile) throws Exception;

	public abstract Constantes.MobileStatus verificaAuthTokenMobile(UsuarioMobile userMobile) throws Exception;

	public abstract String getDeployId() throws Exception;

	public abstract String getDeployName() throws Exception;

	public abstract String getSerial() throws Exception;

	public abstract void enableGatewayRemoteConection() throws Exception;

	public abstract void disableGatewayRemoteConection() throws Exception;

	public abstract boolean isEnableGatewayRemoteConection() throws Exception;

	/**
	 * The status type comes from the ProxyConsumed class of another package and must also be
	 * serializable for RMI.
	 */
	public abstract ProxyConsumed.GatewayConnectionStatus getRemoteConectionStatus() throws Exception;

	public abstract String verificaTokenMobile(String token) throws Exception;

	/**
	 * These report their outcome as a boolean, unlike writes such as gravaDadosAcesso, which
	 * return void and can only signal failure by throwing.
	 */
	public abstract boolean atualizaUsuarioMobile(UsuarioMobile userMobile) throws Exception;

	public abstract boolean atualizaUsuarioMobileCompleto(UsuarioMobile userMobile) throws Exception;

	public void deleteTokenUsuarioMobile(String token) throws Exception;

	public void atualizaUsuarioDevice(String uuid, String login, String tokenMobile) throws Exception;

	public abstract String qrcodeUsuarioMobile(UsuarioMobile userMobile, String conteudoQrcode) throws Exception;

	public abstract NotificacaoUpsOKBean getNotificacaoUpsOk() throws Exception;

	public abstract void setNotificacaoUpsOk(NotificacaoUpsOKBean notificacaoUpsOk) throws Exception;

	/**
	 * The map arrives as a serialized copy, so a client that edits it changes only its own copy,
	 * not the server's.
	 */
	public abstract HashMap<Integer, TarefaBean> getMapTarefas() throws Exception;

	public abstract void salvarProp(String conteudoQrCode, String ipHost) throws Exception;

	public abstract boolean verificaTabelaBateriaBaixa() throws Exception;

	public abstract void inserirListNotificacao(Notificacao notificacao) throws Exception;

	public abstract void confirmarNotificacao(int codigo, String loginUsuarioMobile) throws Exception;

	public void reenviarNotificacoes(UsuarioMobile usuario) throws Exception;

	public abstract List<Notificacao> getListNotificacao(int dias) throws Exception;

	public abstract List<Dado> getListaGravacoes() throws Exception;

	/**
	 * The range is passed as two Strings, so its date format is set by the implementation; the
	 * no-argument overload above takes no range.
	 */
	List<Dado> getListaGravacoes(String dataInicial, String dataFinal) throws Exception;

	public abstract List<DadoTrifasico> getListaGravacoesTrifasico() throws Exception;

	/**
	 * Same split as for Dado records: a no-argument form and a String date range form.
	 */
	List<DadoTrifasico> getListaGravacoesTrifasico(String dataInicial, String dataFinal) throws Exception;

	public abstract List<TesteAutonomiaBean> getListaTestesAutonomia() throws Exception;

	public abstract List<EventoBean> getListaDisparos() throws Exception;

	public abstract ConfiguracoesBean getConfiguracoesBean() throws Exception;

	public abstract MedidorEstadoBean getMedidoresEstadoBean() throws Exception;

	public abstract InformacoesBean getInformacoesBean() throws Exception;

	public abstract CaracteristicasBean getCaracteristicasBean() throws Exception;

	/**
	 * Returns a plain int state; the interface fixes no link between it and CONECTADO or
	 * NAO_CONECTADO.
	 */
	public abstract int getEstado() throws Exception;

	public abstract void fechaServidor() throws Exception;

	public abstract ArrayList<MensagemBroadcastBean> getListaMensagemBroadcast() throws Exception;

	public abstract MensagemBean getMensagemBean(int codigo) throws Exception;

	/**
	 * Declared as the concrete HashMap rather than Map, so implementations must return exactly
	 * that class or a subclass.
	 */
	public abstract HashMap<Integer, Mensagem> getMensagens() throws Exception;

	public abstract void gravaMensagens(MensagemBean mensagem) throws Exception;

	/**
	 * Overload of the bean form that takes the code, title and text as separate values.
	 */
	public abstract void gravaMensagens(int codigo, String titulo, String texto) throws Exception;

	public abstract String getTextoMensagem() throws Exception;

	public abstract void addMensagemBroadcast(MensagemBroadcastBean mensagemBroadcastBean) throws Exception;

	public abstract void hibernaSO() throws Exception;

	public abstract void desligaSO() throws Exception;

	public abstract void desliga() throws Exception;

	public abstract void desligamentoForcado() throws Exception;

	public abstract void desligaTudo() throws Exception;

	public abstract void testaConexao() throws Exception;

	public abstract void desconecta() throws Exception;

	public abstract void cancelaTeste() throws Exception;

	public abstract void testa(int dias) throws Exception;

	public abstract void testaBateria() throws Exception;

	public abstract void shutdown(int minutos) throws Exception;

	public abstract void mudaBeep() throws Exception;

	public abstract String getTempoRestanteShutdown() throws Exception;

	public abstract void gravaConfiguracoes(ConfiguracoesBean configuracoes) throws Exception;

	/**
	 * Port and the other settings arrive as Strings, so any numeric parse or range check of porta
	 * falls to the implementation; the same holds for alterarPortaHTTP and alterarPortaHTTPS.
	 */
	public abstract boolean validarProxy(boolean usarProxy, boolean usuarioProxy, String server, String porta,
			String usuario, String senha) throws Exception;

	public abstract void alterarPortaHTTP(String string) throws Exception;

	public abstract String getPortaHTTP() throws Exception;

	public abstract void alterarPortaHTTPS(String string) throws Exception;

	public abstract String getPortaHTTPS() throws Exception;

	public abstract boolean gravaUsuarioMobile(UsuarioMobile usuarioMobile) throws Exception;

	/**
	 * Set membership depends on Bmaquina's equals and hashCode, which also apply after the set is
	 * rebuilt on the client by deserialization.
	 */
	public abstract HashSet<Bmaquina> getListaClientes() throws Exception;

	public abstract void removerTodosDados() throws Exception;

	public abstract void removerTodosEventos() throws Exception;

	public abstract void removerUmDado() throws Exception;

	/**
	 * Overloads removerUmDado: this form takes a specific Dado, while the one above takes no
	 * argument.
	 */
	public abstract void removerUmDado(Dado dado) throws Exception;

	public abstract void removerUmDadoTrifasico() throws Exception;

	public abstract boolean getEstadoAlerta() throws Exception;

	public abstract boolean isConectado() throws Exception;

	public abstract Constantes.TipoNobreak getTipoNobreak() throws Exception;

	public abstract boolean modoServico() throws Exception;

	public abstract void setModoServico(boolean tipo) throws Exception;

	public abstract MedidorEstadoTrifasicoBean getMedidoresEstadoTrifasicoBean() throws Exception;

	public abstract void gerarDumpLog(int qtdLinhas, int nivelLog) throws Exception;

	/**
	 * Raw Collection return: callers get no element type and must cast each element themselves.
	 */
	public abstract Collection listarDumplog() throws Exception;

	public abstract boolean enviarDumplog(String caminhoRemoto) throws Exception;

	public abstract void removerTodosDadosSomenteTrifasico() throws Exception;

	public abstract void removerUmEvento() throws Exception;

	public abstract boolean autenticarUsuario(String login, String senha, boolean forcarLogin) throws Exception;

	public abstract List<Produto> getListaProdutos() throws Exception;

	public abstract void desassociarProduto() throws Exception;

	public abstract boolean produtoAssociado() throws Exception;

	public abstract Long getCodigoProdutoAssociado() throws Exception;

	public abstract Produto obterProdutoAssociado() throws Exception;

	public abstract boolean inicializarComunicacaoAlerta(Long codigoProduto) throws Exception;

	/**
	 * The one-argument overload above lacks only the boolean flag.
	 */
	public abstract boolean inicializarComunicacaoAlerta(Long codigoProduto, boolean obterStatusUpsRealTime)
			throws Exception;

	public abstract boolean isUsuarioAlertaAutenticado() throws Exception;

	public abstract void logOffUsuarioAlerta() throws Exception;

	public abstract String getAmbienteLocal() throws Exception;

	public abstract void informarShutDownAlerta() throws Exception;

	/**
	 * Takes the same TarefaBean as agendaTarefa but returns a Tarefa, for callers that need a
	 * result back.
	 */
	public abstract Tarefa agendaTarefaComRetorno(TarefaBean tarefaBean) throws Exception;

	public abstract EmailMensagemBean getEmailMensagemBean() throws Exception;

	public abstract void gravarEmailMensagem(EmailMensagem emailMensagemBean) throws Exception;

	public abstract void deleteEmailMensagem(EmailMensagem emailMensagemBean) throws Exception;

	public Tarefa getTarefa(Integer codigoTarefa) throws Exception;

	public List<DadosAcessoBean> getListaDadosAcesso() throws Exception;

	public void gravaDadosAcesso(DadosAcessoBean dadosAcessoBean) throws Exception;

	public UsuarioMobile getUsuarioMobilePorRefreshToken(String refreshToken) throws Exception;

	/**
	 * Both lookups take the version as a String rather than a number.
	 */
	public abstract AceiteTermoUsoBean getAceiteTermoUsoByVersao(String versao) throws Exception;

	public abstract AceitePoliticaPrivacidadeBean getAceitePoliticaPrivacidadeByVersao(String versao)
			throws Exception;

	/**
	 * The boxed Boolean admits null besides true and false; unboxing a null result into a boolean
	 * throws NullPointerException.
	 */
	public abstract Boolean usuarioAceitouTermoUso(String login) throws Exception;

	public abstract Boolean usuarioAceitouPoliticaPrivacidade(String login) throws Exception;

	public abstract DadosAcessoBean getLastDadosAcessoByFilter(String filtro, String login) throws Exception;

	public abstract void gravaDadosAcessoTermos(DadosAcessoBean dadosAcessoBean) throws Exception;

	public abstract void gravaAceiteTermoUso(AceiteTermoUsoBean aceiteTermoUsoBean) throws Exception;

	public abstract void gravaAceitePoliticaPrivacidade(AceitePoliticaPrivacidadeBean aceitePoliticaPrivacidadeBean)
			throws Exception;

	/**
	 * getDelay and atualizaDelay exchange a Delay by value, so changing a fetched Delay has no
	 * effect on the server by itself.
	 */
	public abstract Delay getDelay() throws Exception;

	public abstract void atualizaDelay(Delay delay) throws Exception;

}
