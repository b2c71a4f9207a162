package br.com.fenrania.powerview.servico;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.common.SistemaNativo;
import br.com.fenrania.powerview.factory.SMSysFactory;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.politicaprivacidade.exec.ExecMsgPoliticaPrivacidade;
import br.com.fenrania.powerview.util.Util;
import br.com.fenrania.powerview.util.log.LogUtils;

import java.io.IOException;

import org.apache.log4j.Logger;

public class SMSysServico {

	private static final Logger LOGGER = Logger.getLogger(SMSysServico.class);
	private Servico servico;
	private static SMSysServico instancia;

	/**
	 * If the factory throws, servico stays null and the next line throws NullPointerException, so
	 * construction fails instead of yielding an instance without a service.
	 */
	private SMSysServico() {

		try {
			servico = SMSysFactory.getInstancia().createServico();
		} catch (Exception ex) {
			LOGGER.error(ex);
		}
		servico.iniciaServico();
	}

	/**
	 * Lazy singleton, synchronized so that concurrent callers share one instance and the service
	 * is started only once.
	 */
	public static synchronized SMSysServico getInstancia() {

		if (instancia == null) {
			instancia = new SMSysServico();
		}
		return instancia;
	}

	/**
	 * Entry point for stopping the service; args is ignored. If no instance exists yet, this first
	 * creates one, which starts the service before stopping it.
	 */
	public static void serviceStop(String args[]) {

		SMSysServico.getInstancia().servico.paraServico();
	}

	public static void main(String[] args) {

		// Verifica se existe alguma opção para debug, e se possui opção para configurar valor do simulador
		Util.checkDebug(args, false, false);

		LOGGER.debug("Inicializando o Powerview: [" + Constantes.getPVVersao() + "]");
		// A missing VERSAO_TERMO_USO counts as 0, which allows the terms prompt below; a
		// non-numeric value throws NumberFormatException and ends startup.
		Integer versao = Integer.parseInt(Configuracoes.getInstancia().getProperty()
				.getProperty("VERSAO_TERMO_USO", "0"));

		// Busca o nobreak
		try {
			// A failure to find the UPS is only logged, so startup continues without it.
			SMSysFactory.getInstancia().createNobreak();
			LOGGER.info("Nobreak [" + SMSysFactory.getInstancia().getTipoNobreak() + "] encontrado");
			// Service mode before the server's first reading, so the polling thread never waits for a tray icon.
			ServidorImpl.getInstancia().setModoServico(true);
		} catch (Exception e) {
			LOGGER.error("Falha na busca do nobreak. Error: [" + e.getMessage() + "]", e);
		}

		// The terms of use and privacy policy prompt runs only outside Windows, only when the
		// configured version is 0 or less, and only when either acceptance has never been
		// recorded.
		if (!SistemaNativo.getInstancia().isWindows()
				&& versao <= 0 && (SPersistencia.getInstancia().getLastAceiteTermoUso() == null
						|| SPersistencia.getInstancia().getLastAceitePoliticaPrivacidade() == null)) {

			try {
				ExecMsgPoliticaPrivacidade.getInstancia().executar();
			} catch (IOException e) {
				LOGGER.error("Erro no termo de uso e política de privacidade.", e);
			}
		}

		// loga informando servidor está iniciando
		LogUtils.infoIgnoringLogOnConsoleMode(LOGGER,
				"\nO SMS Power View está iniciando os serviços. Por favor aguarde.\n");

		LOGGER.debug("Inicializando o servico.");

		// Inicia Servidor
		getInstancia();

		if (!SistemaNativo.getInstancia().isWindows()) {
			LOGGER.debug("Sistema operacional Linux ou Mac");
			// The PID is written only after the service has started, and only on Linux or Mac.
			Util.gravaPid();
		}
	}
}
