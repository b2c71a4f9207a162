/*
 * Keeps this PowerView instance in step with a remote alert service reached through AlertaRest.
 * Callers authenticate a user, then associate a product, then call startUp; validarUsuario and
 * validarProduto make the later steps throw when an earlier one is missing. startUp marks the link
 * connected and starts a ThreadKeepAlive. While connected, run wakes every minute to push changed
 * meters, queued events and lost-UPS state, and to apply tasks downloaded from the service. Meter,
 * event and failure state is shared with outside callers through synchronized methods.
 */
package br.com.fenrania.powerview.alerta24h;

import br.com.fenrania.powerview.alerta24h.beans.Medidor;
import br.com.fenrania.powerview.alerta24h.beans.Produto;
import br.com.fenrania.powerview.alerta24h.beans.Software;
import br.com.fenrania.powerview.beans.CaracteristicasBean;
import br.com.fenrania.powerview.beans.InformacoesBean;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoTrifasicoBean;
import br.com.fenrania.powerview.beans.TarefaBean;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.factory.SMSysFactory;
import br.com.fenrania.powerview.persistencia.Evento;
import br.com.fenrania.powerview.servidor.Servidor;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.servidor.ServidorRemoto;
import br.com.fenrania.powerview.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ThreadComunicacao extends Thread {
    private final static org.apache.log4j.Logger LOGGER = org.apache.log4j.Logger.getLogger(ThreadComunicacao.class);

    /**
     * Set true by the constructor and checked once per outer pass of run. setChave(false) ends the
     * thread only after the connected inner loop has exited and the following sleep ends.
     */
    private volatile boolean chave = false;

    private final static Long ID_POWERVIEW = 2L;
    /**
     * Set true only by a successful startUp and false only by shutdown; the inner loop of run
     * keeps sending while it is true.
     */
    private volatile boolean conectado = false;

    private final ComunicacaoAlerta alerta;

    private String tokenUsuario = null;
    private String tokenProduto = null;

    private Long codigoProduto = null;
    private List<Produto> listaProdutos = null;

    private ThreadKeepAlive threadKeepAlive = null;
    private final static int TEMPO_KEEP_ALIVE = 60 * 1000;

    private final static int TEMPO_VERIFICACAO_CONEXAO = 60 * 1000;
    private final static int TEMPO_ATUALIZACAO_ALERTA = 60 * 1000;

    /**
     * Passed to every AlertaUtil.getNewMedidores call. It is emptied after a recovered internet
     * failure and replaced by shutdown.
     */
    private List<Medidor> medidoresEnviados = null;

    private Produto produtoAssociado = null;

    private List<Evento> listaEventos = new ArrayList<Evento>();

    /**
     * Set by any failed send in run; the next checaFalhaInternet call resets it.
     */
    private boolean falhaInternet = false;

    /**
     * Remembered from the nobreak broadcast while ServidorImpl reports estado 1, and reused when
     * the UPS readings drop to zero.
     */
    private boolean ultimoEstadoBateria = false;

    private List<Medidor> novosMedidores;

    /**
     * Rebuilt on each enviaMedidores call with the current time and phase type. run reuses the
     * last one when reporting lost UPS contact.
     */
    private Medidor medidorTipoNobreak;
    
    private MedidorEstadoBean bme;

    /**
     * Throws when no product token is held. Otherwise it returns the cached product or looks it
     * up, which can still give null if the listed products lack codigoProduto.
     */
    public Produto getProdutoAssociado() throws Exception {
	validarProduto();
	LOGGER.debug("EXISTE PRODUTO ASSOCIADO!");
	if (produtoAssociado != null) {
	    LOGGER.debug("O PRODUTO ASSOCIADO JÁ ESTAVA CARREGADO: [" + produtoAssociado + "]");
	    return produtoAssociado;
	} else {
	    LOGGER.debug("VAI PEGAR O PRODUTO ASSOCIADO DA LISTA DO ALERTA.");
	    // nao tem o produto asoociado, tem que pegar.
	    return pegarProdutoAssociado();
	}
    }

    /**
     * With no id match, the previous cached value is returned unchanged.
     */
    private Produto pegarProdutoAssociado() throws Exception {
	List<Produto> prods = listarProdutos();
	for (Produto p : prods) {
	    LOGGER.debug("produto na lista: [" + p.getId() + "]");
	    if (p.getId().equals(codigoProduto)) {
		produtoAssociado = p;
		break;
	    }
	}
	LOGGER.debug("Produto associado: [" + produtoAssociado + "]");
	return produtoAssociado;
    }

    public void desassociarProduto() {
	produtoAssociado = null;
    }

    public String getTokenUsuario() {
	return tokenUsuario;
    }

    public void setTokenUsuario(String tokenUsuario) {
	this.tokenUsuario = tokenUsuario;
    }

    public ThreadComunicacao() {
	alerta = new AlertaRest();
	medidoresEnviados = new ArrayList<Medidor>();
	chave = true;
    }

    /**
     * Collects meters from the information, characteristics and state beans, plus the three-phase
     * bean for TRIFASICO units. It sends them with a type meter only when at least one came back.
     * On any failure, medidoresEnviados is set back to the copy taken at entry and the error is
     * rethrown, so run flags an internet failure.
     */
    private synchronized void enviaMedidores() throws Exception {
	LOGGER.debug("Enviando medidores.");
	List<Medidor> medidorAntigoClonado = AlertaUtil.clonarListaMedidores(medidoresEnviados);
	medidorTipoNobreak = new Medidor();
	try {
	    novosMedidores = new ArrayList<Medidor>();
	    medidorTipoNobreak.setData(AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())));
	    medidorTipoNobreak.setTipo(Medidor.Tipo.TIPO_NOBREAK);
	    InformacoesBean bi = ServidorRemoto.getInstancia().getInformacoesBean();
	    novosMedidores = AlertaUtil.getNewMedidores(medidoresEnviados, bi);
	    CaracteristicasBean bcaracteristicas = ServidorRemoto.getInstancia().getCaracteristicasBean();
	    novosMedidores.addAll(AlertaUtil.getNewMedidores(medidoresEnviados, bcaracteristicas));
	    bme = ServidorRemoto.getInstancia().getMedidoresEstadoBean();
	
	    // For three-phase units the shared state bean takes output frequency, low battery and
	    // bypass from the three-phase bean before being passed to getNewMedidores.
	    if (SMSysFactory.getInstancia().getTipoNobreak() == Constantes.TipoNobreak.TRIFASICO) {
		medidorTipoNobreak.setValor("" + Constantes.TipoNobreak.TRIFASICO.getValue());
		MedidorEstadoTrifasicoBean bmeTri = ServidorRemoto.getInstancia().getMedidoresEstadoTrifasicoBean();
		bme.setFrequenciaSaida(bmeTri.getFrequenciaSaida());
		bme.setFrequenciaSaidaMaxima(bmeTri.getFrequenciaSaidaMaxima());
		bme.setFrequenciaSaidaMinima(bmeTri.getFrequenciaSaidaMinima());
		bme.setBateriaBaixa(bmeTri.isBateriaBaixa());
		bme.setByPass(bmeTri.isBypass());
		novosMedidores.addAll(AlertaUtil.getNewMedidores(medidoresEnviados, bmeTri));
	    } else {
		medidorTipoNobreak.setValor("" + Constantes.TipoNobreak.MONOFASICO.getValue());
	    }
	   
	    novosMedidores.addAll(AlertaUtil.getNewMedidores(medidoresEnviados, bme));
	    LOGGER.debug("Enviando medidores novos para o alerta. Qtd: [" + novosMedidores.size() + "]");
	    // Here the type meter goes out only alongside at least one returned meter.
	    if (novosMedidores.size() > 0) {
		novosMedidores.add(medidorTipoNobreak);
		alerta.enviaDados(tokenUsuario, tokenProduto, novosMedidores);
	    }

	} catch (Exception e) {
	    LOGGER.error("erro ao enviar medidores", e);
	    medidoresEnviados = medidorAntigoClonado;
	    throw e;
	}
    }

    @Override
    public void run() {
	try {
	    LOGGER.debug("STARTOU A THREAD.");
	    while (this.isChave()) {
		LOGGER.debug("Verificando conexao com o alerta.");

		try {
		    // Clears a leftover failure flag without emptying medidoresEnviados.
		    checaFalhaInternet(false);
		} catch (Exception e) {
		    LOGGER.warn("Tentativa de conexão com o Alerta falhou!");
		}

		while (conectado && ServidorImpl.getInstancia().getShutdouwnAcionado() != 2) {
		    LOGGER.debug("conectado com o alerta");

		    Thread.sleep(TEMPO_ATUALIZACAO_ALERTA);

		    try {
			// enviando medidores
			enviaMedidores();

			// confirmando o recebimento dos eventos e envio;
			// durante o envio dos medidores é possivel que tenha
			// ocorrido falha de internet nesse caso ele só vai limpar a
			// lista apos normalização.
			enviarListaEvento();

			bme = ServidorRemoto.getInstancia().getMedidoresEstadoBean();

			// Testando o ultimo estado da bateria caso seja
			// necessario persistir o estado da bateria devido a
			// perda de conexão com a UPS.

			if (ServidorImpl.getInstancia().getEstado() == 1) {
			    ultimoEstadoBateria = ServidorImpl.getInstancia().getNobreak().getBroadcast().getEstadoAtual().isBateriaLigada();
			    LOGGER.debug("ultimoEstadoBateria: [" + ultimoEstadoBateria + "]");
			} 

			
			// All three readings equal to "0" are taken as lost contact with the UPS. The state is
			// then forced to UPS not ok, no test, and the last known battery state before the
			// resulting meters are sent.
			if (bme.getPorcentagemTensaoBateria().equals("0") && bme.getFrequenciaSaida().equals("0") && bme.getTemperatura().equals("0")) {
			    LOGGER.debug("Houve perda de conexão PowerView com UPS.");
			    bme.setUpsOk(false);
			    bme.setTesteAtivo(false);
			    bme.setBateriaLigada(ultimoEstadoBateria);
			    // The type meter built by the last enviaMedidores call is sent together with
			    // the meters changed by this state.
			    novosMedidores = AlertaUtil.getNewMedidores(medidoresEnviados, bme);
			    novosMedidores.add(medidorTipoNobreak);
			    alerta.enviaDados(tokenUsuario, tokenProduto, novosMedidores);
			}
		    
			LOGGER.debug("FALHA INTERNET: [" + falhaInternet + "]");
			// Reached only if every send above succeeded. A failure flagged on an earlier pass
			// clears here, and medidoresEnviados is emptied for the next sends.
			checaFalhaInternet(true);
			LOGGER.debug("Falha Internet: [" + falhaInternet + "]");
		    } catch (Exception e) {
			LOGGER.error("Erro ao enviar informações ao Alerta!");
			falhaInternet = true;
		    }
		    try {
			// Runs even when the sends above failed. It has its own try, so its failure also only
			// sets falhaInternet.
			sincronizaAgenda();
		    } catch (Exception e) {
			LOGGER.error("Erro ao sincronizar agenda com o alerta!");
			falhaInternet = true;
		    }
		}
		Thread.sleep(TEMPO_ATUALIZACAO_ALERTA);
	    }
	} catch (Exception e) {
	    falhaInternet = true;
	    LOGGER.error("Erro na execução do metodo run da threadComunicação!", e);
	}
	LOGGER.debug("Finalizando verificacao da conexao para atualizacao do alerta");
    }

    private synchronized void checaFalhaInternet(boolean limparMedidoresEnviados) throws Exception {
	if (falhaInternet) {
	    falhaInternet = false;
	    if (limparMedidoresEnviados) {
		medidoresEnviados.clear();
	    }
	}
    }

    /**
     * Errors are logged and swallowed, so a failed insert drops the event. An event the service
     * does not know (AlertaEvento) is not queued: it would make every later send of the list fail.
     */
    public synchronized void inserirEvento(int tipo) {
	LOGGER.debug("inserindo Eventos na lista. codigo: [" + tipo + "]");
	try {
	    AlertaUtil.AlertaEvento.getEventoByIdPV(tipo);
	    Evento evento = new Evento();
	    evento.setData(AlertaUtil.formatDataHoraISO(AlertaUtil.parseDataHora(Util.getDateOfStringSOSegundos())));
	    evento.setTipo(tipo);
	    listaEventos.add(evento);

	} catch (Exception e) {
	    LOGGER.error("Erro ao inserir eventos na lista!", e);
	}
    }

    /**
     * Sends only while connected. The list is cleared only after registraEvento returns, so on
     * failure the filtered events stay queued and new inserts are appended to them.
     */
    private synchronized void enviarListaEvento() throws Exception {
	LOGGER.debug("Tentando enviar lista de  evento.");
	try {
	    if (this.isConectado()) {
		listaEventos = filtrarListEvento(listaEventos);
		alerta.registraEvento(tokenUsuario, tokenProduto, listaEventos);
		listaEventos.clear();
	    }
	} catch (Exception e) {
	    LOGGER.error("Erro no envio de eventos e informações ao alerta!", e);
	    throw e;
	}
    }

    /**
     * Pegar as tarefas tanto no alerta quanto no powerview e sincronizar as.
     * 1 - baixar lista de tarefas do alerta
     * 2 - verificar o estado da tarefa (E ou N).
     * 3 - se for E entao remover a respectiva tarefa do powerview.
     * 4 - se for N então deverá agenda-la se necessário ou executa-la se não possuir uma data válida
     * 5 - atualizar a lista de tarefas no alerta.
     */
    private void sincronizaAgenda() throws Exception {
	LOGGER.debug("SINCRONIZANDO AGENDA.");

	List<TarefaBean> listaTarefasAlerta = alerta.baixarTarefas(tokenUsuario, tokenProduto);
	Servidor servidor = ServidorRemoto.getInstancia();

	for (TarefaBean tarefaAlerta : listaTarefasAlerta) {

	    // E is matched ignoring case but N only exactly; tasks in any other situation are left
	    // untouched.
	    if (tarefaAlerta.getSituacao().equalsIgnoreCase("E")) {
		servidor.removeTarefa(tarefaAlerta.getId());
	    } else if (tarefaAlerta.getSituacao().equals("N")) {
		// mudar o estado para salvar.
		tarefaAlerta.setSituacao("S");
		// A task with no date runs at once and a dated one is scheduled; both receive it already
		// marked S.
		if (tarefaAlerta.getData() == null || tarefaAlerta.getData().equals("")) {
		    servidor.executarTarefa(tarefaAlerta);
		} else {
		    servidor.agendaTarefa(tarefaAlerta);
		}
	    }

	}

	// atualizar a lista atual do powerview no alerta
	List<TarefaBean> tarefasPowerView = servidor.getListaTarefas();
	alerta.enviarTarefas(tokenUsuario, tokenProduto, tarefasPowerView);
    }

    public boolean isConectado() {
	return conectado;
    }

    /**
     * A null token from the service gives false. An exception clears the token and propagates.
     */
    public boolean autenticarUsuario(String usuario, String senha, boolean tentarReconexao) throws Exception {
	LOGGER.debug("Autenticando o Usuario: [" + usuario + "]");
	try {
	    tokenUsuario = alerta.autenticarUsuario(usuario, senha, tentarReconexao);
	    LOGGER.debug("Usuario autenticado: [" + (tokenUsuario != null) + "]");

	    if (tokenUsuario != null)
		return true;
	    else
		return false;
	} catch (Exception e) {
	    tokenUsuario = null;
	    throw e;
	}
    }

    public boolean usuarioAutenticado() {
	LOGGER.debug("Usuario autenticado? [" + (tokenUsuario != null) + "]");
	return tokenUsuario != null;
    }

    public void retirarAutenticacaoUsuario() throws Exception {
	if (produtoAssociado() == true) {
	    throw new Exception("Não é possível retirar autenticação do usuário com um produto associado.");
	}
	tokenUsuario = null;
    }

    public boolean produtoAssociado() {
	return tokenProduto != null;
    }

    public Long getCodigoProduto() throws Exception {
	validarProduto();
	return codigoProduto;
    }

    public boolean isChave() {
	return chave;
    }

    public void setChave(boolean chave) {
	this.chave = chave;
    }

    public List<Produto> listarProdutos() throws Exception {
	validarUsuario();

	try {
	    listaProdutos = alerta.listarProdutos(tokenUsuario, ID_POWERVIEW);
	    return listaProdutos;
	} catch (Exception e) {
	    LOGGER.error("Erro ao listar produtos!", e);
	    listaProdutos = null;
	    throw e;
	}
    }

    /**
     * Sends host, type, version and deploy id, plus the environment only when asked, then stores
     * the returned token and the id and caches the product. Any failure, including the product
     * lookup, clears tokenProduto and rethrows.
     */
    public boolean associarProduto(Long idProduto, boolean enviarAmbiente) throws Exception {
	validarUsuario();

	try {
	    LOGGER.debug("Associar produto id: [" + idProduto + "]");
	    Software software = new Software();

	    if (enviarAmbiente == true) {
		software.setAmbiente(AlertaUtil.getSistemaInfo());
	    }

	    software.setHostName(AlertaUtil.getLocalHostIP());
	    software.setTipoSoftware(ID_POWERVIEW);
	    software.setVersao(Constantes.getPVVersao());
	    software.setDeployId(ServidorImpl.getInstancia().getDeployId());

	    tokenProduto = alerta.associarProduto(tokenUsuario, idProduto, software);
	    codigoProduto = idProduto;
	    
	    pegarProdutoAssociado();
	    LOGGER.debug("Produto associado: [" + produtoAssociado + "] Token produto recebido: [" + (tokenProduto != null) + "]");
	    return true;

	} catch (Exception e) {
	    LOGGER.error("Erro ao associar produto ao alerta!", e);
	    tokenProduto = null;
	    throw e;
	}
    }

    /**
     * Replaces any running keep-alive thread with a new one and marks the link connected and
     * failure-free. ThreadKeepAlive also calls this after repeated keep-alive errors.
     */
    public boolean startUp() throws Exception {
	validarProduto();
	try {
	    alerta.startUp(tokenUsuario, tokenProduto);
	    iniciarThreadKeepAlive();
	    conectado = true;
	    falhaInternet = false;
	    return conectado;
	} catch (Exception e) {
	    LOGGER.error("Erro ao enviar startUp ao alerta!", e);
	    throw e;
	}
    }

    public boolean keepAlive() throws Exception {
	try {
	    alerta.keepAlive(tokenUsuario, tokenProduto);
	} catch (Exception e) {
	    LOGGER.error("Erro ao enviar keepAlive ao alerta!", e);
	    throw e;
	}
	return true;
    }

    private void iniciarThreadKeepAlive() {
	pararThreadKeepAlive();
	threadKeepAlive = new ThreadKeepAlive(this, TEMPO_KEEP_ALIVE);
	threadKeepAlive.iniciar();
    }

    private void pararThreadKeepAlive() {
	if (threadKeepAlive != null) {
	    threadKeepAlive.parar();
	}
    }

    /**
     * Returns false instead of throwing on any error, including missing tokens. In every case it
     * then drops the product token and code, resets sent meters, ends the connected loop and stops
     * keep-alive; the user token is kept.
     */
    public boolean shutdown() throws Exception {
	try {
	    validarUsuario();
	    validarProduto();

	    alerta.shutdown(tokenUsuario, tokenProduto);
	    return true;
	} catch (Exception e) {
	    LOGGER.error("Erro ao enviar shutdown ao alerta!", e);
	    return false;
	} finally {
	    synchronized (this) {
		tokenProduto = null;
		codigoProduto = null;
		medidoresEnviados = new ArrayList<Medidor>();
		conectado = false;
	    }
	    pararThreadKeepAlive();
	}
    }

    private void validarUsuario() throws Exception {
	if (usuarioAutenticado() == false)
	    throw new Exception("Usuário não autenticado");
    }

    private void validarProduto() throws Exception {
	if (produtoAssociado() == false)
	    throw new Exception("Produto nao associado");
    }

    /**
     * Collapses AC failure and restore events to their net result: each FALHA_AC counts +1, each
     * AC_RESTAURADO -1, and only the last event of the winning kind is kept. Example: FALHA_AC,
     * AC_RESTAURADO, FALHA_AC nets 1 and keeps the second FALHA_AC, while equal counts keep
     * neither. Other events pass through, and the result is in reverse of Evento's natural order.
     */
    private List<Evento> filtrarListEvento(List<Evento> listEvento) {

	List<Evento> listEventosFiltrados = new ArrayList<Evento>();
	int contConexao = 0;
	Evento evtFalhaAc = null;
	Evento evtAcRestaurado = null;

	for (Evento evento : listEvento) {
	    if (evento.getTipo() == AlertaUtil.AlertaEvento.FALHA_AC.getIdEventoPV()) {
		contConexao++;
		evtFalhaAc = evento;
		continue;
	    }
	    if (evento.getTipo() == AlertaUtil.AlertaEvento.AC_RESTAURADO.getIdEventoPV()) {
		contConexao--;
		evtAcRestaurado = evento;
		continue;
	    }
	    LOGGER.debug("Adiciona evento na lista filtrada: [" + evento.getTipo() + "], [" + evento.getData() + "]");
	    listEventosFiltrados.add(evento);
	}
	if (contConexao < 0) {
	    LOGGER.debug("Adiciona evento na lista filtrada: [" + evtAcRestaurado.getTipo() + "], [" + evtAcRestaurado.getData() + "]");
	    listEventosFiltrados.add(evtAcRestaurado);
	} else if (contConexao > 0) {
	    LOGGER.debug("Adiciona evento na lista filtrada: [" + evtFalhaAc.getTipo() + "], [" + evtFalhaAc.getData() + "]");
	    listEventosFiltrados.add(evtFalhaAc);
	}
	Collections.sort(listEventosFiltrados);
	Collections.reverse(listEventosFiltrados);
	return listEventosFiltrados;
    }

}
