package br.com.fenrania.powerview.alerta24h;

import br.com.fenrania.powerview.alerta24h.beans.Produto;
import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.servidor.ServidorRemoto;

import java.util.List;

import org.apache.log4j.Logger;

public class GerenteAlerta {
	private static final Logger LOGGER = Logger.getLogger(GerenteAlerta.class);
	private final ThreadComunicacao thrComunicacao;
	private static GerenteAlerta instancia = null;

	/**
	 * Gets a single instance of GerenteAlerta.
	 * 
	 * @return single instance of GerenteAlerta
	 */
	public static synchronized GerenteAlerta getInstancia() {
		// The constructor can block indefinitely in the reconnect loop. Because this method is
		// synchronized, other threads wait here for the whole time.
		if (instancia == null) {
			instancia = new GerenteAlerta();
		}
		return instancia;
	}

	/**
	 * Instantiates a new gerente alerta.
	 */
	private GerenteAlerta() {
		thrComunicacao = new ThreadComunicacao();
		// The communication thread starts before authentication, so thrComunicacao is running even
		// if the reconnect below fails or never finishes.
		thrComunicacao.start();
		// De um tempo cada tentativa de reconexão automática.
		try {
			// Reconnection runs only when the saved configuration records a previous successful
			// login. Any failure is logged and swallowed, so the singleton is still built and
			// returned.
			if (obterFlagUsuarioAutenticado()) {
				// Tenta autenticar criando loop infinito até autenticar
				while (!autenticarUsuario(obterUsuarioWs(), obterSenhaWs(), true)) {
					Thread.sleep(30000);
				}

				// Inicializa a comunicação com o alerta.
				if (obterFlagAlertaAtivo()) {
					inicializarComunicacaoAlerta(obterCodigoProduto(), obterFlagEnviarAmbienteAlerta());
				}
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao reconectar automaticamente com o alerta.", e);
		}
	}

	/**
	 * Checks if is conectado.
	 * 
	 * @return true, if is conectado
	 */
	public boolean isConectado() {
		return thrComunicacao.isConectado();
	}

	/**
	 * Start.
	 */
	public void start() {
		// The chave flag guards against starting the thread twice. start() on a Thread that has
		// already been started throws IllegalThreadStateException.
		if (!thrComunicacao.isChave()) {
			thrComunicacao.setChave(true);
			thrComunicacao.start();
		}
	}

	/**
	 * Envia informacoes.
	 *
	 * @param tipo
	 *            the tipo
	 */
	public void enviaInformacoes(Integer tipo) {
		thrComunicacao.inserirEvento(tipo);
	}

	/**
	 * Gets the lista produtos.
	 *
	 * @return the lista produtos
	 * @throws Exception
	 *             the exception
	 */
	public List<Produto> getListaProdutos() throws Exception {
		return thrComunicacao.listarProdutos();
	}

	/**
	 * Autenticar usuario.
	 *
	 * @param usuario
	 *            the usuario
	 * @param senha
	 *            the senha
	 * @param tentarReconexao
	 *            the tentar reconexao
	 * @return true, if successful
	 * @throws Exception
	 *             the exception
	 */
	public boolean autenticarUsuario(String usuario, String senha, boolean tentarReconexao) throws Exception {
		boolean usuarioAutenticado = false;
		try {
			usuarioAutenticado = thrComunicacao.autenticarUsuario(usuario, senha, tentarReconexao);
			return usuarioAutenticado;
		} catch (Exception ex) {
			LOGGER.error("Erro ao autenticar usuário no alerta.", ex);
			throw ex;
		} finally {
			// The saved authenticated flag always mirrors the outcome. It is false when the remote
			// call throws, so the next startup does not try to reconnect.
			alterarFlagUsuarioAutenticado(usuarioAutenticado);
		}

	}

	/**
	 * Retirar autenticacao usuario.
	 * 
	 * @throws Exception
	 */
	public void retirarAutenticacaoUsuario() throws Exception {
		try {
			if (produtoAssociado()) {
				desassociarProduto();
			}
		} catch (Exception ex) {
			LOGGER.error("Erro ao desassociar produto.", ex);
			// If disassociation fails, the method returns early. The finally block still runs, so
			// the session is dropped and the flag is cleared either way.
			return;
		} finally {
			try {
				thrComunicacao.retirarAutenticacaoUsuario();
			} catch (Exception ex) {
				LOGGER.error("Erro ao retirar autenticação do usuário.", ex);
			}
			// Always persists false, even when the remote logout call failed.
			alterarFlagUsuarioAutenticado(false);
		}

	}

	/**
	 * Usuario autenticado.
	 *
	 * @return true, if successful
	 */
	public boolean usuarioAutenticado() {
		return thrComunicacao.usuarioAutenticado();
	}

	/**
	 * Produto associado.
	 *
	 * @return true, if successful
	 * @throws Exception
	 *             the exception
	 */
	public boolean produtoAssociado() throws Exception {
		return thrComunicacao.produtoAssociado();
	}

	/**
	 * Gets the codigo produto associado.
	 *
	 * @return the codigo produto associado
	 * @throws Exception
	 */
	public Long getCodigoProdutoAssociado() throws Exception {
		return thrComunicacao.getCodigoProduto();
	}

	/**
	 * Desassociar produto.
	 */
	public void desassociarProduto() {
		try {
			if (thrComunicacao.produtoAssociado()) {
				thrComunicacao.desassociarProduto();
			}
			// Shutdown is sent only if a product is still associated at that moment, which is
			// normally false after the disassociation just above.
			informarShutDownAlerta();
		} catch (Exception ex) {
			LOGGER.error("Erro ao desassociar produto com o alerta", ex);
		} finally {
			try {
				// The persisted active flag is cleared even when disassociation or shutdown
				// failed, so the alert is not resumed on the next startup.
				alterarFlagAlertaAtivo(false);
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
		}

	}

	/**
	 * Associar produto e inicializar comunicação com o alerta.
	 *
	 * @param codigoProduto
	 *            the codigo produto
	 * @return true, if successful
	 * @throws Exception
	 *             the exception
	 */
	public boolean inicializarComunicacaoAlerta(Long codigoProduto) throws Exception {
		return inicializarComunicacaoAlerta(codigoProduto, false);
	}

	public boolean inicializarComunicacaoAlerta(Long codigoProduto, boolean enviarAmbiente) throws Exception {
		LOGGER.info("Iniciar comunicação com o alerta.");
		boolean alertaAtivo = false;
		try {
			// The order matters: association must precede startUp. The product code is persisted
			// only after both succeed, so a failed attempt never overwrites the saved code.
			thrComunicacao.associarProduto(codigoProduto, enviarAmbiente);
			thrComunicacao.startUp();

			alterarCodigoProduto(codigoProduto, enviarAmbiente);
			alertaAtivo = true;
			return alertaAtivo;
		} catch (Exception ex) {
			// On any failure the thread is shut down and the exception is rethrown. The finally
			// block then persists the active flag as false.
			thrComunicacao.shutdown();
			LOGGER.error("Erro ao iniciar comunicação com o alerta.", ex);
			throw ex;
		} finally {
			alterarFlagAlertaAtivo(alertaAtivo);
		}
	}

	/**
	 * Alterar flag de controle de alerta ativo
	 * 
	 * @param valor
	 * @throws Exception
	 */
	private void alterarFlagAlertaAtivo(boolean valor) throws Exception {
		// This is a read-modify-write of the shared configuration bean with no locking here.
		// Concurrent flag updates may overwrite each other.
		ConfiguracoesBean bc = ServidorRemoto.getInstancia().getConfiguracoesBean();
		bc.setAtivoWS(valor);
		ServidorRemoto.getInstancia().gravaConfiguracoes(bc);

	}

	/**
	 * Alterar flag de controle de autenticação do usuário no alerta
	 * 
	 * @param valor
	 * @throws Exception
	 */
	private void alterarFlagUsuarioAutenticado(boolean valor) throws Exception {
		ConfiguracoesBean bc = ServidorRemoto.getInstancia().getConfiguracoesBean();
		bc.setUsuarioWSAutenticado(valor);
		ServidorRemoto.getInstancia().gravaConfiguracoes(bc);
	}

	/**
	 * Save codigo produto.
	 * 
	 * @param codigoProduto
	 * @throws Exception
	 */
	private void alterarCodigoProduto(Long codigoProduto, boolean enviarAmbiente) throws Exception {
		ConfiguracoesBean bc = ServidorRemoto.getInstancia().getConfiguracoesBean();
		bc.setCodigoProdutoWS(codigoProduto);
		bc.setEnviarAmbienteWS(enviarAmbiente);
		ServidorRemoto.getInstancia().gravaConfiguracoes(bc);
	}

	/**
	 * Obter o flag armazenado no arquivo de configuração para usuário
	 * autenticado
	 * 
	 * @return
	 */
	private boolean obterFlagUsuarioAutenticado() throws Exception {
		ConfiguracoesBean bc = ServidorRemoto.getInstancia().getConfiguracoesBean();
		return bc.isUsuarioWSAutenticado();
	}

	/**
	 * Obter o código do produto armazenado no arquivo de configuração.
	 * 
	 * @return
	 */
	private Long obterCodigoProduto() throws Exception {
		ConfiguracoesBean bc = ServidorRemoto.getInstancia().getConfiguracoesBean();
		return bc.getCodigoProdutoWS();
	}

	/**
	 * Obter o flag armazenado no arquivo de configuração para enviar informação
	 * ambiente do serviço de alerta
	 * 
	 * @return
	 * @throws Exception
	 */
	private boolean obterFlagEnviarAmbienteAlerta() throws Exception {
		ConfiguracoesBean bc = ServidorRemoto.getInstancia().getConfiguracoesBean();
		return bc.isEnviarAmbienteWS();
	}

	/**
	 * Obter nome de usuário do alerta para autenticar
	 * 
	 * @return
	 * @throws Exception
	 */
	private String obterUsuarioWs() throws Exception {
		ConfiguracoesBean bc = ServidorRemoto.getInstancia().getConfiguracoesBean();
		return bc.getUsuarioWS();
	}

	/**
	 * Obter senha do usuário do Alerta
	 * 
	 * @return
	 * @throws Exception
	 */
	private String obterSenhaWs() throws Exception {
		ConfiguracoesBean bc = ServidorRemoto.getInstancia().getConfiguracoesBean();
		return bc.getSenhaWS();
	}

	/**
	 * Obter flag para informar se usuario deseja manter alerta ativo.
	 * 
	 * @return
	 * @throws Exception
	 */
	private boolean obterFlagAlertaAtivo() throws Exception {
		ConfiguracoesBean bc = ServidorRemoto.getInstancia().getConfiguracoesBean();
		return bc.isAtivoWS();
	}

	public String getAmbienteLocal() {
		return AlertaUtil.getSistemaInfo();
	}

	public Produto obterProdutoAssociado() throws Exception {
		return thrComunicacao.getProdutoAssociado();
	}

	public void informarShutDownAlerta() throws Exception {
		if (produtoAssociado()) {
			thrComunicacao.shutdown();
		}
	}
}
