package br.com.fenrania.powerview.registrologdado;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoTrifasicoBean;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.estadonobreak.AbstractNobreak;
import br.com.fenrania.powerview.estadonobreak.NobreakTrifasico;
import br.com.fenrania.powerview.factory.SMSysFactory;
import br.com.fenrania.powerview.persistencia.Dado;
import br.com.fenrania.powerview.persistencia.DadoTrifasico;
import br.com.fenrania.powerview.persistencia.SPersistencia;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Classe que registra periodicamente os dados na persistência.
 */
public class RegistroLogDado extends Thread {
	private AbstractNobreak nobreak = null;
	/**
	 * Checked once per cycle, so clearing it takes effect only after the current sleep ends.
	 */
	private volatile boolean rodando = true;
	/**
	 * Frequência padrão de gravação dos dados, em segundos.
	 */
	private final int FREQUENCIA_GRAVACAO = 20;

	private static final Logger LOGGER = Logger
			.getLogger(RegistroLogDado.class);

	/**
	 * Objeto MedidorEstadoTrifasicoBean.
	 */
	private MedidorEstadoTrifasicoBean medidoresEstadoTrifasico = null;
	
	/**
	 * Controle de registro de log de dados.
	 */
	private final ControleLog controleLog = new ControleLog();

	/**
	 * Construtor do objeto RegistroLogDado.
	 * 
	 * @param newNobreak
	 *            Objeto Nobreak.
	 */
	public RegistroLogDado(AbstractNobreak newNobreak) throws Exception {
		nobreak = newNobreak;
		// The three-phase holder is created only for TRIFASICO units; other types leave it null.
		if (SMSysFactory.getInstancia().getTipoNobreak() == Constantes.TipoNobreak.TRIFASICO) {
			medidoresEstadoTrifasico = new MedidorEstadoTrifasicoBean();
		}
	}

	/**
	 * Método principal que é responsavel por gravar na persistência os dados
	 * do nobreak no intervalo de tempo definido pela frequencia de gravação.
	 */

	public void run() {
		try {
			// Persistence runs at lowest priority so it yields to the threads that read the UPS.
			Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

			while (rodando) {
				// Settings are read again every cycle, so changes to the interval or to enabling
				// take effect without a restart.
				ConfiguracoesBean bc = SPersistencia.getInstancia()
						.getConfiguracoesBean();
				// The default of 20 seconds is kept when reading the settings fails.
				int frequenciaGravacao = FREQUENCIA_GRAVACAO;
				boolean isGravacaoHabilitada = true;

				try {
					frequenciaGravacao = bc.getTempoGravaDado();
					isGravacaoHabilitada = bc.isGravaDadosUpsHabilitado();
				} catch (Exception ex) {
					LOGGER.error("Erro: [" + ex.getMessage() + "]", ex);
				}

				LOGGER.debug("Intervalo de gravação (segundos): "
						+ frequenciaGravacao);

				// When recording is disabled the loop still sleeps and re-reads the settings, so
				// recording can resume later.
				if (isGravacaoHabilitada) {
					try {

						MedidorEstadoBean bme = null;
						try {
							bme = this.getMedidorEstadoBean();
						} catch (Exception ex) {
							LOGGER.error("Erro: [" + ex.getMessage() + "]", ex);
						}
						
						MedidorEstadoTrifasicoBean bmeTrifasico = null;
						if (SMSysFactory.getInstancia().getTipoNobreak() == Constantes.TipoNobreak.TRIFASICO) {
							try {
								bmeTrifasico = this
										.getMedidorEstadoTrifasicoBean();
							} catch (Exception e) {
								LOGGER.error("Erro: [" + e.getMessage() + "]", e);
							}
							// In three-phase mode the write depends only on the three-phase bean;
							// bme may be null here.
							if (bmeTrifasico != null) {
								SPersistencia.getInstancia().gravaDado(bme,
										bmeTrifasico);
							}
						} else if (bme != null) {
							SPersistencia.getInstancia().gravaDado(bme);
						}

						// Runs after every enabled cycle, whether or not anything was written.
						controleLog.update();
					} catch (Exception ex) {
						LOGGER.error("Erro dado", ex);
					}
				}
				// An interval of 0 makes the loop spin with no pause; a negative value throws and
				// ends the thread through the outer catch.
				Thread.sleep(1000 * frequenciaGravacao);
			}
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Retorna os medidores de estado obtidos pelo nobreak.
	 * 
	 * @return Objeto MedidorEstadoBean.
	 */
	private synchronized MedidorEstadoBean getMedidorEstadoBean() {
		// Synchronized on this object, so it is serialized with the three-phase getter.
		return nobreak.getMedidoresEstadoBean();

	}

	private synchronized MedidorEstadoTrifasicoBean getMedidorEstadoTrifasicoBean()
			throws Exception {
		// NobreakTrifasico exposes its own bean; other models fall back to the generic getter.
		if (nobreak instanceof NobreakTrifasico) {
			return ((NobreakTrifasico) nobreak).getMedidorEstadoTrifasico();
		}
		return nobreak.getMedidoresEstadoTriBean();
	}

	/**
	 * @return Retorna a lista de Dados ordenadas.
	 */
	public List<Dado> getDados() {
		// On failure callers get an empty list, never null.
		List<Dado> temp = new ArrayList<Dado>();
		try {
			temp = SPersistencia.getInstancia().getListaDadosOrdenados();
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
		return temp;
	}

	public List<DadoTrifasico> getDadosTrifasico() {
		List<DadoTrifasico> temp = new ArrayList<DadoTrifasico>();
		try {
			temp = SPersistencia.getInstancia()
					.getListaDadosOrdenadosTrifasico();
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
		return temp;
	}

	/**
	 * Método que verifica se a Thread está rodando.
	 * 
	 * @return true se a Thread está rodando.
	 */
	public boolean isRodando() {
		return rodando;
	}

	/**
	 * Seta o estado da Thread.
	 * 
	 * @param rodando
	 *            Se falso, a Thread encerra o laço de gravação.
	 */
	public void setRodando(boolean rodando) {
		this.rodando = rodando;
	}
}
