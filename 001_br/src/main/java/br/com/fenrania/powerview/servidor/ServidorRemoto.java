package br.com.fenrania.powerview.servidor;

import br.com.reconcavo.proxy.consumed.ProxyConsumed;
import br.com.fenrania.powerview.alerta24h.beans.Produto;
import br.com.fenrania.powerview.beans.AceitePoliticaPrivacidadeBean;
import br.com.fenrania.powerview.beans.AceiteTermoUsoBean;
import br.com.fenrania.powerview.beans.CaracteristicasBean;
import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.beans.DadosAcessoBean;
import br.com.fenrania.powerview.beans.Delay;
import br.com.fenrania.powerview.beans.DumpLogBean;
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
import br.com.fenrania.powerview.excecoes.InvalidCommandException;
import br.com.fenrania.powerview.persistencia.Dado;
import br.com.fenrania.powerview.persistencia.DadoTrifasico;
import br.com.fenrania.powerview.persistencia.EmailMensagem;
import br.com.fenrania.powerview.persistencia.Mensagem;
import br.com.fenrania.powerview.persistencia.Tarefa;
import br.com.fenrania.powerview.persistencia.UsuarioMobile;
import br.com.fenrania.powerview.socketservidor.Bmaquina;
import br.com.fenrania.powerview.testeAuton.TesteAutonomia;
import br.com.fenrania.powerview.util.LogShutdownBean;
import br.com.fenrania.powerview.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.io.InputStream;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Observer;
import java.util.Properties;

import org.apache.log4j.Logger;

public final class ServidorRemoto extends UnicastRemoteObject implements
		Servidor, Serializable {
	

	private static final Logger LOGGER = Logger.getLogger(ServidorRemoto.class);
	
	private final static ServidorImpl SERVER = ServidorImpl.getInstancia();
	
	private static final long serialVersionUID = 1L;
	
	private static ServidorRemoto servidorRemoto = null;
	
	private String rmiPorta = null;
	private String rmiNome = null;
	
	private ServidorRemoto() throws Exception {
		super();
		inicia();
	}
	
	private void inicia() throws Exception {
		try {
			
			Properties xConfig = new Properties();
			try (InputStream in = Util.getCaminhoArquivo("rmi.properties")) {
				xConfig.load(in);
			}
			
			rmiNome = xConfig.getProperty("SERVICO_RMI_NOME");
			rmiPorta = Util.getConfigPorta("PORTA_RMI");
			
			Registry registro = LocateRegistry
					.createRegistry(Integer.parseInt(rmiPorta == null ? "1099" : rmiPorta));
			registro.rebind(rmiNome, this);
			
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
	}
	
	public void iniciaThreadServidor() {
		SERVER.iniciaThreadServidor();
	}
	
	public void paraThreadServidor() {
		SERVER.paraThreadServidor();
	}
	
	public synchronized static ServidorRemoto getInstancia() throws Exception {

		if (servidorRemoto == null) {
			servidorRemoto = new ServidorRemoto();
		}
		return servidorRemoto;
	}
	
	public void addObserverServidor(Observer o) throws Exception {
		SERVER.addObserver(o);
	}

	/**
	 * Retorna o teste de autonomia
	 */
	
	public TesteAutonomia getTesteAutonomia() throws Exception {
		return SERVER.getTesteAutonomia();
	}

	public void agendaTarefa(TarefaBean btarefa) throws Exception {
		SERVER.agendaTarefa(btarefa);
	}

	public void executarTarefa(TarefaBean tarefa) throws Exception {
		SERVER.executarTarefa(tarefa);
	}

	public List<TarefaBean> getListaTarefas()  throws Exception {
		return SERVER.getListaTarefas();
	}

	/**
	 * Retorna um bean com os dados do medidor de estado
	 */
	
	public MedidorEstadoBean getMedidoresEstadoBean() throws Exception {
		return SERVER.getMedidoresEstadoBean();
	}

	/**
	 * Retorna um bean com dados de do fabricante do nobreak, modo de
	 * comunicacao, modelo de nobreak...
	 */
	
	public InformacoesBean getInformacoesBean() throws Exception {
		return SERVER.getInformacoesBean();
	}

	/**
	 * Altera uma propriedade do arquivo configuracoes.properties
	 * @param newValue
	 * @param key
	 * @throws Exception
	 */
	
	public void salvarProp(String newValue, String key) throws Exception
	{
		try {
			String caminhoArqconf = System.getProperty("user.dir") + File.separator + Constantes.RESOURCES + File.separator + "configuracoes.properties";

			// Load an input stream
			File file = new File(caminhoArqconf);
			Properties prop = new Properties();
			try (FileInputStream fis = new FileInputStream(file)) {
				prop.load(fis);
			}

			// Store the result
			try (FileOutputStream out = new FileOutputStream(file)) {
				prop.setProperty(key, newValue);
				prop.store(out, null);
			}


		} catch (Exception e) {
			LOGGER.error("Erro ao salvar propriedade!", e);
			throw e;
		}
	}

	/**
	 * Retorna uma mensagem de acordo com o tipo enviado
	 * @param tipo
	 * @return
	 * @throws Exception
	 */
	
	public MensagemBean getMensagemBean(int tipo) throws Exception {
		return SERVER.getMensagemBean(tipo);
	}

	/**
	 * Grava uma mensagem de acordo com o bean mensagem enviado
	 * @param bMensagem
	 * @throws Exception
	 */
	
	public void gravaMensagens(final MensagemBean bMensagem) throws Exception {
		SERVER.gravaMensagens(bMensagem);
	}

	/**
	 * Grava configuracoes vindas do bean configuracoes
	 * @param bean
	 * @throws Exception
	 */
	
	public void gravaConfiguracoes(ConfiguracoesBean bean) throws Exception {
		SERVER.gravaConfiguracoes(bean);
	}

	/**
	 * Metodo para validar uma conexao proxy com login e senha
	 */
	
	public boolean validarProxy(boolean habilitado, boolean autenticado, String proxy, String porta, String login,
			String senha) throws Exception {
		return SERVER.validarProxy(habilitado, autenticado, proxy, porta, login, senha);
	}

	/**
	 * Retorna um BEAN com as caracteristicas do nobreak
	 */
	
	public CaracteristicasBean getCaracteristicasBean() throws Exception {
		return SERVER.getCaracteristicasBean();
	}

	/**
	 * Retorna um BEAN com as configuracoes do PowerView
	 */
	
	public ConfiguracoesBean getConfiguracoesBean() throws Exception {
		return SERVER.getConfiguracoesBean();
	}

	/**
	 * Retorna o estado do nobreak
	 */
	
	public int getEstado() throws Exception {
		return SERVER.getEstado();
	}

	/**
	 * Fecha o servodir
	 */
	
	public void fechaServidor() throws Exception {
		SERVER.fechaServidor();
	}

	/**
	 * Retorna a lista de mensagens do braudcast
	 */
	
	public ArrayList<MensagemBroadcastBean> getListaMensagemBroadcast() throws Exception {
		return SERVER.getListaMensagemBroadcast();
	}

	/**
	 * Retorna texto de uma mensagem vinda do arquivo de configuracao
	 */
	
	public String getTextoMensagem() throws Exception {
		return SERVER.getTextoMensagem();
	}

	/**
	 * Adiciona uma mensagem de broadcast encapsulada em um bean
	 */
	
	public void addMensagemBroadcast(MensagemBroadcastBean mensagem) throws Exception {
		SERVER.addMensagemBroadcast(mensagem);
	}

	/**
	 * Comando para hibernar o sistema operacional
	 */
	
	public void hibernaSO() throws Exception {
		SERVER.hibernaSO();
	}

	/**
	 * Comando para desligar o sistema
	 */
	
	public void desligaSO() throws Exception {
		SERVER.desligaSO();
	}
	
	/**
	 * Comando para desliga o nobreak
	 */
	
	public void desliga() throws Exception {
		SERVER.desliga();
	}
	
	/**
	 * Desligamento forcado nao e permitido por esta interface remota
	 */
	public void desligamentoForcado() throws Exception {
		throw new InvalidCommandException("Acesso não permitido.");
	}
	
	/**
	 * Comando para desligar sistema e nobreak
	 */
	
	public void desligaTudo() throws Exception {
		SERVER.desligaTudo();
	}

	/**
	 * Comando para testar conexao de um cliente com o servidor via RMI
	 */
	
	public void testaConexao() throws Exception {
		SERVER.testaConexao();
	}
	
	/**
	 * Comando para desconectar o cliente
	 */
	
	public void desconecta() throws Exception {
		SERVER.desconecta();
	}
	
	/**
	 * Retorna o tempo restante para o shutdown
	 */
	
	public String getTempoRestanteShutdown() throws Exception {
		return SERVER.getTempoRestanteShutdown();
	}

	/**
	 * Comando para cancelar o teste iniciado
	 */
	
	public void cancelaTeste() throws Exception {
		SERVER.cancelaTeste();
	}

	/**
	 * Comando para iniciar um teste com um tempo X
	 */
	
	public void testa(int tempo) throws Exception {
		SERVER.testa(tempo);
	}
	
	/**
	 * Start para teste da bateria
	 */
	
	public void testaBateria() throws Exception {
		SERVER.testaBateria();
	}

	/**
	 * Start para desligamento progrmado com tempo X
	 */
	
	public void shutdown(int tempo) throws Exception {
		SERVER.shutdown(tempo);
	}
	
	/**
	 * Comando para mudar status do beep
	 */
	
	public void mudaBeep() throws Exception {
		SERVER.mudaBeep();
	}

	/**
	 * Retorna lista de gravações
	 */
	
	public List<Dado> getListaGravacoes() throws Exception {
		return SERVER.getListaGravacoes();
	}
	
	/**
	 * Retorna lista de gravações filtrando por data e hora
	 */
	
	public List<Dado> getListaGravacoes(final String data, final String hora) throws Exception {
		return SERVER.getListaGravacoes(data, hora);
	}
	
	/**
	 * Retorna lista de gravações trifasicas
	 */
	
	public List<DadoTrifasico> getListaGravacoesTrifasico() throws Exception {
		return SERVER.getListaGravacoesTrifasico();
	}
	
	/**
	 * Retorna lista de gravações trifasicas filtrando por data e hora
	 */
	
	public List<DadoTrifasico> getListaGravacoesTrifasico(final String data, final String hora) throws Exception {
		return SERVER.getListaGravacoesTrifasico(data, hora);
	}
	
	/**
	 * Retorna a lista de testes de autonomia
	 */
	
	public List<TesteAutonomiaBean> getListaTestesAutonomia() throws Exception {
		return SERVER.getListaTestesAutonomia();
	}

	/**
	 * Retorna a lista de disparos
	 */
	 
	public List<EventoBean> getListaDisparos() throws Exception {
		return SERVER.getListaDisparos();
	}
	
	/**
	 * Retorna log de desligamento
	 */
	public List<LogShutdownBean> getLogProcesso() throws Exception{
		return SERVER.getLogProcesso();
	}
	
	/**
	 * Remove a tarefa de acordo com um id enviado
	 * @param id
	 * @throws Exception
	 */
	
	public void removeTarefa(final Integer id) throws Exception {
		SERVER.removeTarefa(id);
	}

	/**
	 * Retorna um hashmap das tarefas do processo
	 */
	
	public HashMap<Integer, TarefaBean> getMapTarefas() throws Exception {
		return SERVER.getMapTarefas();

	}

	/**
	 * Retorna uma hashset com os clientes conectados
	 */
	
	public HashSet<Bmaquina> getListaClientes() throws Exception {
		return SERVER.getListaClientes();
	}

	/**
	 * Grava mensagem simples de acordo com tipo enviado
	 */
	
	public void gravaMensagens(final int tipoMensagem, final String mensagem, final String eMail) throws Exception {
		SERVER.gravaMensagens(tipoMensagem, mensagem, eMail);
	}
	
	/**
	 * Altera a porta do http
	 */
	
	public void alterarPortaHTTP(String newPortaHttp) throws Exception {
		SERVER.alterarPortaHTTP(newPortaHttp);
	}

	/**
	 * Retorna a porta HTTP
	 */
	
	public String getPortaHTTP() throws Exception {
		return SERVER.getPortaHTTP();
	}
	
	/**
	 * Altera a porta do HTTPS
	 */
	
	public void alterarPortaHTTPS(String newPortaHttps) throws Exception {
		SERVER.alterarPortaHTTPS(newPortaHttps);
	}

	/**
	 * Retorna a porta do HTTPS
	 */
	
	public String getPortaHTTPS() throws Exception {
		return SERVER.getPortaHTTPS();
	}
	
	/**
	 * Retorna um mapa de mensagens
	 */
	
	public HashMap<Integer, Mensagem> getMensagens() throws Exception {
		return SERVER.getMensagens();
	}

	/**
	 * Remove todos os dados da lista de gravacoes
	 */
	
	public void removerTodosDados() throws Exception {
		SERVER.removerTodosDados();
	}
	
	/**
	 * Remove todos os eventos
	 */
	
	public void removerTodosEventos() throws Exception {
		SERVER.removerTodosEventos();
	}
	
	/**
	 * Remove um dado especifico da lista de gravacoes
	 * @param oDado
	 * @throws Exception
	 */
	
	public void removerUmDado(final Dado oDado) throws Exception {
		SERVER.removerUmDado(oDado);
	}

	
	/**
	 * Remove um dado da lista de gravacoes
	 * @throws Exception
	 */
	
	public void removerUmDado() throws Exception {
		SERVER.removerUmDado();
	}
	
	/**
	 * Retorna estado do alerta
	 */
	
	public boolean getEstadoAlerta() throws Exception {
		return SERVER.getEstadoAlerta();
	}

	/**
	 * Retorna um boolean caso esteja conectado nocliente
	 */
	
	public boolean isConectado() throws Exception {
		return SERVER.isConectado();
	}
	
	/**
	 * Retorna um bean com dados do estado trifasicos
	 */
	
	public MedidorEstadoTrifasicoBean getMedidoresEstadoTrifasicoBean() throws Exception {
		return SERVER.getMedidoresEstadoTrifasicoBean();
	}
	
	/**
	 * Retorna tipo de nobreak
	 */
	
	public Constantes.TipoNobreak getTipoNobreak() throws Exception {
		return SERVER.getTipoNobreak();
	}
	
	/**
	 * Gera dump log, entre dois eventos solicitados
	 */
	
	public void gerarDumpLog(int inicio, int fim) throws Exception {
		SERVER.gerarDumpLog(inicio, fim);
	}
	
	/**
	 * Lista eventos do dump log interno
	 */
	
	public Collection listarDumplog() throws Exception {
		
		Collection l = SERVER.listarDumplog();
		
		// Converte os beans do Alerta24h para o DumpLogBean local
		Collection novaCollection = new ArrayList();
		
		for (Object object : l) {
			
			DumpLogBean b = new DumpLogBean();
			br.com.alerta24h.comunicacao.bean.DumpLogBean bd = (br.com.alerta24h.comunicacao.bean.DumpLogBean) object;
			b.setData(bd.getData());
			b.setDescricao(bd.getDescricao());
			b.setNumeroEvento(bd.getNumeroEvento());
			
			novaCollection.add(b);
		} 
		
		return novaCollection;
	}
	
	/**
	 * Enviar email com dumplog interno
	 */
	
	public boolean enviarDumplog(final String email) throws Exception {
		return SERVER.enviarDumplog(email);
	}
	
	/**
	 * Remove todos os dados trifasicos da lista de gravacoes
	 */
	
	public void removerTodosDadosSomenteTrifasico() throws Exception {
		SERVER.removerTodosDadosSomenteTrifasico();
	}

	/**
	 * Remove um dado trifasico
	 */
	
	public void removerUmDadoTrifasico() throws Exception {
		SERVER.removerUmDadoTrifasico();
	}
	
	/**
	 * Remove um evento da lista de eventos
	 */
	
	public void removerUmEvento() throws Exception {
		SERVER.removerUmEvento();
	}

	//metodos referentes ao alerta24
	/**
	 * Autentica usuario Alerta24h
	 */
	
	public boolean autenticarUsuario(final String usuario, final String senha, boolean tentarReconexao)
			throws Exception {
		return SERVER.autenticarUsuario(usuario, senha, tentarReconexao);
	}

	/**
	 * Retorna uma lista de produtos do alerta24h
	 */
	
	public List<Produto> getListaProdutos()
			throws Exception {
		return SERVER.getListaProdutos();
	}
	
	/**
	 * Desassocia Produto
	 */
	
	public void desassociarProduto() throws Exception {
		SERVER.desassociarProduto();
	}

	/**
	 * Informa o shutdown do alerta24h
	 */
	
	public void informarShutDownAlerta() throws Exception {
		SERVER.informarShutDownAlerta();
	}

	/**
	 * Retorna o codigo do produto no alerta24h
	 */
	
	public Long getCodigoProdutoAssociado() throws Exception {
		return SERVER.getCodigoProdutoAssociado();
	}

	/**
	 * Inicializa comunicacao com o alerta24h
	 */
	
	public boolean inicializarComunicacaoAlerta(Long codigo) throws Exception  {
		return SERVER.inicializarComunicacaoAlerta(codigo);
	}
	
	/**
	 *  Inicializa comunicacao com o alerta24h, indicando se o ambiente deve ser enviado
	 */
	
	public boolean inicializarComunicacaoAlerta(Long codigo, boolean enviarAmbiente) throws Exception {
		return SERVER.inicializarComunicacaoAlerta(codigo, enviarAmbiente);
	}

	/**
	 * Retorna um boolean caso o software esteja associado
	 */
	
	public boolean produtoAssociado() throws Exception {
		return SERVER.produtoAssociado();
	}

	/**
	 * Informa se o usuario do alerta esta autenticado
	 */
	
	public boolean isUsuarioAlertaAutenticado() throws Exception {
		return SERVER.isUsuarioAlertaAutenticado();
	}

	/**
	 * Executa log off no alerta24h
	 */
	
	public void logOffUsuarioAlerta() throws Exception {
		SERVER.logOffUsuarioAlerta();
	}
	
	/**
	 * Retorna ambiente local
	 */
	
	public String getAmbienteLocal() throws Exception {
		return SERVER.getAmbienteLocal();
	}
	
	/**
	 * Retora o produto associado
	 */
	
	public Produto obterProdutoAssociado() throws Exception {
		return SERVER.obterProdutoAssociado();
	}

	//metodo referente ao modo servico
	/**
	 * Retorna um boolean referente ao modo servico
	 */
	
	public boolean modoServico()throws Exception{
		return SERVER.modoServico();
	}
	
	/**
	 * Seta o modo servico
	 */
	
	public void setModoServico(boolean isServico) throws Exception{
		SERVER.setModoServico(isServico);
	}

	/**
	 * Grava usuario Mobile
	 */

	public boolean gravaUsuarioMobile(UsuarioMobile usuMobile) throws Exception {
		return SERVER.gravaUsuarioMobile(usuMobile);
	}

	/**
	 * Retorna uma lista de usuarios Mobile
	 */
	public List<UsuarioMobile> getListaUsuarioMobile() throws Exception {
		return SERVER.getListaUsuarioMobile();
	}

	/**
	 * Retorna um usuario Mobile de acordo com o nome enviado
	 */
	
	public UsuarioMobile getUsuarioMobile(final String nome)
			throws Exception {
		return SERVER.getUsuarioMobile(nome);
	}

	/**
	 * Retorna um usuario Mobile de acordo com o token enviado
	 */
	
	public UsuarioMobile getUsuarioMobileByToken(final String token)
			throws Exception {
		return SERVER.getUsuarioMobileByToken(token);
	}

	/**
	 * Remove um usuario Mobile de acordo com o login enviado
	 */
	
	public void removeUsuarioMobile(final String login)
			throws Exception {
		SERVER.removeUsuarioMobile(login);
	}

	/**
	 * Exibe o qrcod para usuario
	 */

	public String qrcodeUsuarioMobile(UsuarioMobile usuario, String serverPort)
			throws Exception {
		return SERVER.qrcodeUsuarioMobile(usuario, serverPort);
	}

	/**
	 * Metodo para atualizar usuario Mobile
	 */
	
	public boolean atualizaUsuarioMobile(UsuarioMobile usuario)
			throws Exception {
		return SERVER.atualizaUsuarioMobile(usuario);
	}

	/**
	 * atualiza completamente um usuário existente
	 *
	 * @param usuario
	 * @throws Exception
	 */
	
	public boolean atualizaUsuarioMobileCompleto(UsuarioMobile usuario)
			throws Exception {
		return SERVER.atualizaUsuarioMobileCompleto(usuario);
	}

	/**
	 * Deleta o token de usuario Mobile
	 */
	
	public void deleteTokenUsuarioMobile(final String login)
			throws Exception {
		SERVER.deleteTokenUsuarioMobile(login);
	}

	/**
	 * Verifica status de login Mobile de acordo com o bean de usuario
	 * @throws Exception
	 */

	public Constantes.MobileStatus verificaLoginMobile(UsuarioMobile usuarioMobile)
			throws Exception {
		return SERVER.verificaLoginMobile(usuarioMobile);
	}

	/**
	 * Obtem id de deploy
	 */
	
	public String getDeployId() throws Exception {
		return SERVER.getDeployId();
	}
	
	/**
	 * Obtem deploy name
	 */
	
	public String getDeployName() throws Exception {
		return SERVER.getDeployName();
	}
	
	/**
	 * Obtem serial do produto
	 */
	public String getSerial() throws Exception {
		return SERVER.getSerial();
	}

	/**
	 * Efetua conexao com o gateway 
	 */
	@Override
	public void enableGatewayRemoteConection() throws Exception {
		SERVER.enableGatewayRemoteConection();
	}
	
	/**
	 * Verifica status do gateway 
	 */
	@Override
	public ProxyConsumed.GatewayConnectionStatus getRemoteConectionStatus() throws Exception {
		return SERVER.getRemoteConectionStatus();
	}
	
	/**
	 * Desabilita comunicacao com gateway
	 */
	@Override
	public void disableGatewayRemoteConection() throws Exception{
		SERVER.disableGatewayRemoteConection();
	}

	/**
	 * Utilizado para verificar se a comunicacao com o gateway deve ser habilitada
	 * 
	 */
	@Override
	public boolean isEnableGatewayRemoteConection() throws Exception {
		return SERVER.isEnableGatewayRemoteConection();
	}


	/**
	 * Verifica o token registrado no aparelho Mobile
	 */
	
	public String verificaTokenMobile(final String tokenAtual) throws Exception {
		return SERVER.verificaTokenMobile(tokenAtual);
	}
	
	/**
	 * Atualiza SO e codigo do device do usuario
	 */
	
	public void atualizaUsuarioDevice(String login, String soDevice, String codigoDevice) throws Exception{
		SERVER.atualizaUsuarioDevice(login, soDevice, codigoDevice);
	}
	
	
	/**
	 * Verifica a tabela de notificao de bateria baixa
	 */
	
	public boolean verificaTabelaBateriaBaixa()throws Exception{
		return SERVER.verificaTabelaBateriaBaixa();
	}
	
	/**
	 * Insere uma notificacao na lista de notificacoes
	 */
	
	public void inserirListNotificacao(Notificacao bn) throws Exception {
		SERVER.inserirListNotificacao(bn);
	}
	
	/**
	 * Confirma a notificacao para o respectivo codigo do device
	 */
	
	public void confirmarNotificacao(int idNotificacao, String idDevice) throws Exception {
		SERVER.confirmarNotificacao(idNotificacao, idDevice);
	}
	
	/**
	 * Reenvia as notificacoes para o usuario
	 */
	
	public void reenviarNotificacoes(UsuarioMobile usuario) throws Exception {
		SERVER.reenviarNotificacoes(usuario);
	}
	
	/**
	 * Obtem a lista de notificacoes
	 */
	@Override
	public List<Notificacao> getListNotificacao(int qtdMax) throws Exception {
		return SERVER.getListNotificacao(qtdMax);
	}
	
	/**
	 * Retorna uma notificacao encapsulada em um bean
	 */
	
	public NotificacaoUpsOKBean getNotificacaoUpsOk() throws Exception {
		return SERVER.getNotificacaoUpsOk();
	}
	
	/**
	 * Seta uma notificacao dentro de um bean
	 */
	
	public void setNotificacaoUpsOk(NotificacaoUpsOKBean notificaoUps) throws Exception {
		SERVER.setNotificacaoUpsOk(notificaoUps);
	}
	
	/**
	 * Agenda uma tarefa e retorna a tarefa criada
	 */
	
	public Tarefa agendaTarefaComRetorno(TarefaBean btarefa) throws Exception { 
		return SERVER.agendaTarefaComRetorno(btarefa);
	}

	/**
	 * Retorna um usuario mobile a partir de um auth token
	 */

	public UsuarioMobile getUsuarioMobilePorAuthToken(String authToken) throws Exception {
		return SERVER.getUsuarioMobilePorAuthToken(authToken);
	}
	
	/**
	 * Verifica se o Token de Acesso do Aplicativo é Valido
	 * @param usuarioMobile
	 * @return
	 * @throws Exception
	 */
	public Constantes.MobileStatus verificaAuthTokenMobile(UsuarioMobile usuarioMobile) throws Exception{
		return SERVER.verificaAuthTokenMobile(usuarioMobile);
	}
	
	public EmailMensagemBean getEmailMensagemBean() throws Exception {
		return SERVER.getEmailMensagemBean();
	}
	
	public void gravarEmailMensagem(EmailMensagem email) throws Exception {
		SERVER.gravarEmailMensagem(email);
	}
	
	public void deleteEmailMensagem(EmailMensagem email) throws Exception {
		SERVER.deleteEmailMensagem(email);
	}

	@Override
	public Tarefa getTarefa(Integer id) throws Exception {
		return SERVER.getTarefa(id);
	}
	
	public List<DadosAcessoBean> getListaDadosAcesso() throws Exception { 
		return SERVER.getListaDadosAcesso();
	}

	public void gravaDadosAcesso(DadosAcessoBean bean) throws Exception {
		SERVER.gravaDadosAcesso(bean);
	}

	public UsuarioMobile getUsuarioMobilePorRefreshToken(String refreshToken) throws Exception{
		return SERVER.getUsuarioMobilePorRefreshToken(refreshToken);
	}
	
	public AceiteTermoUsoBean getAceiteTermoUsoByVersao(String versao) throws Exception {
		return SERVER.getAceiteTermoUsoByVersao(versao);
	}
	
	public AceitePoliticaPrivacidadeBean getAceitePoliticaPrivacidadeByVersao(String versao) throws Exception {
		return SERVER.getAceitePoliticaPrivacidadeByVersao(versao);
	}

	public Boolean usuarioAceitouTermoUso(String termo) throws Exception {
		return SERVER.usuarioAceitouTermoUso(termo);
	}

	public Boolean usuarioAceitouPoliticaPrivacidade(String termo) throws Exception {
		return SERVER.usuarioAceitouPoliticaPrivacidade(termo);
	}

	public DadosAcessoBean getLastDadosAcessoByFilter(String navegador, String ip) throws Exception{
		return SERVER.getLastDadosAcessoByFilter(navegador, ip);
	}

	public void gravaDadosAcessoTermos(DadosAcessoBean dadosAcessoBean) throws Exception {
		SERVER.gravaDadosAcessoTermos(dadosAcessoBean);
	}

	@Override
	public void gravaAceiteTermoUso(AceiteTermoUsoBean aceiteTermoUso) throws Exception {
		SERVER.gravaAceiteTermoUso(aceiteTermoUso);
		
	}

	@Override
	public void gravaAceitePoliticaPrivacidade(AceitePoliticaPrivacidadeBean aceitePoliticaPrivacidadeBean) throws Exception {
		SERVER.gravaAceitePoliticaPrivacidade(aceitePoliticaPrivacidadeBean);
	}

	@Override
	public Delay getDelay() throws Exception {
		return SERVER.getDelay();
	}

	@Override
	public void atualizaDelay(Delay delay) throws Exception {
		SERVER.atualizaDelay(delay);
	}
}
