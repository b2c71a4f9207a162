package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.registrologdado.Util;

/**
 * Responsável por obter a lista de arquivos de um histórico de eventos ou dados
 */
public class GetListaHistoricoAction extends ArquivoAction {

	/**
	 * Versão do serializable utilizada
	 */
	private static final long serialVersionUID = -6805703567592809143L;

	// Carrega a lista de arquivos de dados ou de eventos conforme o tipo de log
	@Override
	public String execute() {
		// Any value other than "dado" (any case), null included, loads the event logs.
		if ("dado".equalsIgnoreCase(tipoLog)) {
			carregaListaArquivos(Util.CAMINHO_DIR_LOG_DADOS);
		} else {
			carregaListaArquivos(Util.CAMINHO_DIR_LOG_EVENTOS);
		}

		return SUCCESS;
	}
}
