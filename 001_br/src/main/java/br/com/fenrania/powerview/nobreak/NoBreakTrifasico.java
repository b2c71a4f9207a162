/*
 * Polls a three-phase UPS in a loop: it reads device information once, then on each cycle reads
 * state and three-phase measurements, combines them with pulse state from the polling loop through
 * EstadoCalculator, updates running min/max values, and publishes the result to the Medidor
 * singleton. dumpLog shares two volatile flags with run() so that polling pauses while event-log
 * records are fetched one by one and written to XML. The remaining methods forward commands or
 * default-object requests to the link, and most of them log failures instead of propagating them.
 */
package br.com.fenrania.powerview.nobreak;

import br.com.alerta24h.comunicacao.bean.ComandoNobreak;
import br.com.alerta24h.comunicacao.bean.DumpLogBean;
import br.com.fenrania.powerview.beans.CaracteristicasBean;
import br.com.fenrania.powerview.beans.InformacoesBean;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoTrifasicoBean;
import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.notificacao.PollingLoop;
import br.com.fenrania.powerview.notificacao.PushThread;
import br.com.fenrania.powerview.notificacao.TimeoutConfig;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.medidor.Medidor;
import br.com.fenrania.powerview.persistencia.Xml;
import br.com.fenrania.powerview.protocolo.medicao.calculo.EstadoCalculator;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import parametros.NoBreakLink;

import java.util.Vector;

import org.apache.log4j.Logger;

public class NoBreakTrifasico  extends NoBreakMonitor{

	private static final Logger LOG = Logger.getLogger(NoBreakTrifasico.class);

	/**
	 * Set by dumpLog so that run() skips device reads; it is volatile because it is written on the
	 * caller's thread and read on the polling thread.
	 */
	private volatile boolean dumpLogAtivo;
	/**
	 * False while a polling cycle is in progress and true between cycles; dumpLog spins on it
	 * before it talks to the device.
	 */
	private volatile boolean cicloFinalizado;
	private final EstadoCalculator estadoCalculator;

	public NoBreakTrifasico(NoBreakLink noBreakLink) throws Exception {
		super();
		dumpLogAtivo = false;
		cicloFinalizado = false;
		// The constructor always creates the loop, so the null check in startBroadcastThread only
		// matters if broadcast is later cleared.
		broadcast = new PollingLoop(this);
		tipo = Constantes.NobreakType.TRIFASICO;
		connection = noBreakLink;
		estadoCalculator = new EstadoCalculator();
	}

	@Override
	public void startBroadcastThread(){
		if(broadcast == null){
			broadcast = new PollingLoop(this);
		}
		// Each call starts a new thread over the same PollingLoop instance.
		new Thread(broadcast).start();
	}

	@Override
	public void run() {

		try {
			// Priority 1 is Thread.MIN_PRIORITY, which favours other threads over polling.
			Thread.currentThread().setPriority(1);

			// Counts consecutive failed cycles; it is reset to 0 after every cycle that throws
			// nothing, including cycles skipped during a dump.
			int nerros = 0;
			do	{

				// These conditions are checked only at the top of a cycle, so a stop request takes
				// effect after at most one sleep and one cycle.
				if(!running  || ServidorImpl.getInstancia().getShutdouwnAcionado() == 2){
					return;
				}
				try {
					try {
						// This is cleared before the dump flag is checked and before any reads
						// begin, so dumpLog waits until this whole cycle has finished.
						cicloFinalizado = false;
						// While a dump is active, the cycle reads nothing but still resets nerros,
						// marks itself finished and sleeps.
						if(!dumpLogAtivo)
						{

							// Obtem configuração do medidor a primeira vez
							if (chave) {
								// chave is cleared only after both reads succeed, so a failure
								// here retries both reads on the next cycle.
								informacoes = (InformacoesBean) this.connection.lerDados(Constantes.Command.INFORMACOES.getValue());
								caracteristicas = (CaracteristicasBean) this.connection.lerDados(Constantes.Command.CARACTERISTICAS.getValue());
								chave = false;
							}
							
							// Obtem as informações
							MedidorEstadoBean medidor = getMedidoresEstado();

							// Obtem brodcast
							MedidorEstadoTrifasicoBean medidorBroadcast = (MedidorEstadoTrifasicoBean) connection
							.lerDados(Constantes.Command.MEDIDORESTRI.getValue());

							// Obtem estado do Fim do pulso
							MedidorEstadoTrifasicoBean pulsoFimTrifasico = broadcast.getPulsoFimTrifasico();

							//Pegando o calculo estado respectivo aos dados medidos
							MedidorEstadoTrifasicoBean medidoresTrifasico = estadoCalculator.calculaTrifasico(medidorBroadcast, informacoes, medidor, pulsoFimTrifasico);

							// getMedidoresEstado returns null on failure, so
							// medidor.getTemperatura() in updateMinMax then throws, and the catch
							// below counts the cycle as an error. Both min/max updates compare
							// against the previously stored beans, so they run before this cycle's
							// beans are stored below.
							updateMinMax(medidor);
							updateMinMaxTrifasico(medidoresTrifasico);
							
							Medidor.getInstancia().atualiza(medidoresTrifasico, medidor);

							//Setando o valor nas propriedades dos medidores
							medidoresTrifasico.setBypass(medidor.isByPass());
							this.medidor = medidor;
							this.medidoresTrifasico = medidoresTrifasico;

							// The connection is confirmed only after a full cycle of reads and
							// updates completes without an exception.
							ServidorImpl.getInstancia().confirmaConexao();
						}

						nerros = 0;
					}catch (Exception ex) {
						LOG.error((new StringBuilder()).append("Erro lendo os medidores Estado: [").append(ex).append("]").toString());
						// With nerros starting at 0, failures one to five raise it to 5, and the
						// sixth consecutive failure disconnects. nerros is not reset there, so
						// each further failure disconnects again until a cycle succeeds.
						if (nerros >= 5) {
							LOG.error("Erro: [" + ex.getMessage() + "]", ex);
							ServidorImpl.getInstancia().desconecta();
						} else {
							nerros++;
						}
					}

				} finally {

					// Runs on success, on error and on skipped cycles alike, so a waiting dumpLog
					// is released after any cycle.
					cicloFinalizado = true;

				}
				// The sleep sits outside the inner try, so an InterruptedException reaches the
				// outer catch and ends polling for good.
				Thread.sleep(TimeoutConfig.getInstancia().getTimeoutLeituraDados());
			}
			while (true);

		} catch (Exception ex) {
			// Reaching this catch means the loop has exited and this monitor no longer polls.
			NoBreakTrifasico.LOG.error((new StringBuilder()).append("Falha: [").append(ex.getMessage()).append("]").toString(), ex);
		}

	}

	@Override
	public void updateMinMax(MedidorEstadoBean medidor) {

		// On the first cycle there is no previous bean, so the comparisons run against an empty
		// bean rather than null.
		MedidorEstadoBean beforeMedidorEstado = this.getMedidoresEstadoBean();
		if(beforeMedidorEstado == null) {
			beforeMedidorEstado = new MedidorEstadoBean();
		}

		// The new extremes are written into the new bean, which becomes the previous bean for the
		// next cycle's comparison.
		String tmpNew = medidor.getTemperatura();
		medidor.setTemperaturaMaxima(maxValue(tmpNew, beforeMedidorEstado.getTemperaturaMaxima()));
		medidor.setTemperaturaMinima(minValue(tmpNew, beforeMedidorEstado.getTemperaturaMinima()));

		tmpNew = medidor.getPorcentagemTensaoBateria();
		medidor.setPorcentagemTensaoBateriaMaxima(maxValue(tmpNew, beforeMedidorEstado.getPorcentagemTensaoBateriaMaxima()));
		medidor.setPorcentagemTensaoBateriaMinima(minValue(tmpNew, beforeMedidorEstado.getPorcentagemTensaoBateriaMinima()));
	}

	/**
	 * Applies the same new-versus-previous max/min step to battery current, the three frequencies,
	 * and per-phase (R, S, T) output power, bypass voltage, input voltage and output voltage. An
	 * exception is logged, and any fields after the failing one keep whatever the calculator set.
	 */
	private void updateMinMaxTrifasico(MedidorEstadoTrifasicoBean medidoresTrifasicoNew) {
		try {
			// MIN MAX
			MedidorEstadoTrifasicoBean medidoresTrifasicoOld = this.getMedidoresTrifasico();
			if(medidoresTrifasicoOld == null){
				medidoresTrifasicoOld=  new MedidorEstadoTrifasicoBean();
			}

			String strNew = medidoresTrifasicoNew.getCorrenteBateria();
			String strOld = medidoresTrifasicoOld.getCorrenteBateriaMaxima();
			medidoresTrifasicoNew.setCorrenteBateriaMaxima(maxValue(strNew, strOld));
			strOld = medidoresTrifasicoOld.getCorrenteBateriaMinima();
			medidoresTrifasicoNew.setCorrenteBateriaMinima(minValue(strNew, strOld));

			strNew = medidoresTrifasicoNew.getFrequenciaBypass();
			strOld = medidoresTrifasicoOld.getFrequenciaBypassMaxima();
			medidoresTrifasicoNew.setFrequenciaBypassMaxima(maxValue(strNew, strOld));
			strOld = medidoresTrifasicoOld.getFrequenciaBypassMinima();
			medidoresTrifasicoNew.setFrequenciaBypassMinima(minValue(strNew, strOld));

			strNew = medidoresTrifasicoNew.getFrequenciaEntrada();
			strOld = medidoresTrifasicoOld.getFrequenciaEntradaMaxima();
			medidoresTrifasicoNew.setFrequenciaEntradaMaxima(maxValue(strNew, strOld));
			strOld = medidoresTrifasicoOld.getFrequenciaEntradaMinima();
			medidoresTrifasicoNew.setFrequenciaEntradaMinima(minValue(strNew, strOld));

			strNew = medidoresTrifasicoNew.getFrequenciaSaida();
			strOld = medidoresTrifasicoOld.getFrequenciaSaidaMaxima();
			medidoresTrifasicoNew.setFrequenciaSaidaMaxima(maxValue(strNew, strOld));
			strOld = medidoresTrifasicoOld.getFrequenciaSaidaMinima();
			medidoresTrifasicoNew.setFrequenciaSaidaMinima(minValue(strNew, strOld));

			// Phase R power and its old extremes are kept in their own locals and are used again
			// at the end of the method.
			String potenciaSaidaR = medidoresTrifasicoNew.getPotenciaSaidaR();
			String oldMaximaR = medidoresTrifasicoOld.getPotenciaSaidaMaximaR();
			String oldMinimaR = medidoresTrifasicoOld.getPotenciaSaidaMinimaR();
			medidoresTrifasicoNew.setPotenciaSaidaMaximaR(maxValue(potenciaSaidaR, oldMaximaR));
			medidoresTrifasicoNew.setPotenciaSaidaMinimaR(minValue(potenciaSaidaR, oldMinimaR));

			strNew = medidoresTrifasicoNew.getPotenciaSaidaS();
			strOld = medidoresTrifasicoOld.getPotenciaSaidaMaximaS();
			medidoresTrifasicoNew.setPotenciaSaidaMaximaS(maxValue(strNew, strOld));
			strOld = medidoresTrifasicoOld.getPotenciaSaidaMinimaS();
			medidoresTrifasicoNew.setPotenciaSaidaMinimaS(minValue(strNew, strOld));
			strNew = medidoresTrifasicoNew.getPotenciaSaidaT();
			strOld = medidoresTrifasicoOld.getPotenciaSaidaMaximaT();
			medidoresTrifasicoNew.setPotenciaSaidaMaximaT(maxValue(strNew, strOld));
			strOld = medidoresTrifasicoOld.getPotenciaSaidaMinimaT();
			medidoresTrifasicoNew.setPotenciaSaidaMinimaT(minValue(strNew, strOld));
			strNew = medidoresTrifasicoNew.getTensaoBypassT();
			strOld = medidoresTrifasicoOld.getTensaoBypassMaximaT();
			medidoresTrifasicoNew.setTensaoBypassMaximaT(maxValue(strNew, strOld));
			strOld = medidoresTrifasicoOld.getTensaoBypassMinimaT();
			medidoresTrifasicoNew.setTensaoBypassMinimaT(minValue(strNew, strOld));
			strNew = medidoresTrifasicoNew.getTensaoBypassR();
			strOld = medidoresTrifasicoOld.getTensaoBypassMaximaR();
			medidoresTrifasicoNew.setTensaoBypassMaximaR(maxValue(strNew, strOld));
			strOld = medidoresTrifasicoOld.getTensaoBypassMinimaR();
			medidoresTrifasicoNew.setTensaoBypassMinimaR(minValue(strNew, strOld));
			strNew = medidoresTrifasicoNew.getTensaoBypassS();
			strOld = medidoresTrifasicoOld.getTensaoBypassMaximaS();
			medidoresTrifasicoNew.setTensaoBypassMaximaS(maxValue(strNew, strOld));
			strOld = medidoresTrifasicoOld.getTensaoBypassMinimaS();
			medidoresTrifasicoNew.setTensaoBypassMinimaS(minValue(strNew, strOld));
			strNew = medidoresTrifasicoNew.getTensaoEntradaR();
			strOld = medidoresTrifasicoOld.getTensaoEntradaMaximaR();
			medidoresTrifasicoNew.setTensaoEntradaMaximaR(maxValue(strNew, strOld));
			strOld = medidoresTrifasicoOld.getTensaoEntradaMinimaR();
			medidoresTrifasicoNew.setTensaoEntradaMinimaR(minValue(strNew, strOld));
			strNew = medidoresTrifasicoNew.getTensaoEntradaS();
			strOld = medidoresTrifasicoOld.getTensaoEntradaMaximaS();
			medidoresTrifasicoNew.setTensaoEntradaMaximaS(maxValue(strNew, strOld));
			strOld = medidoresTrifasicoOld.getTensaoEntradaMinimaS();
			medidoresTrifasicoNew.setTensaoEntradaMinimaS(minValue(strNew, strOld));
			strNew = medidoresTrifasicoNew.getTensaoEntradaT();
			strOld = medidoresTrifasicoOld.getTensaoEntradaMaximaT();
			medidoresTrifasicoNew.setTensaoEntradaMaximaT(maxValue(strNew, strOld));
			strOld = medidoresTrifasicoOld.getTensaoEntradaMinimaT();
			medidoresTrifasicoNew.setTensaoEntradaMinimaT(minValue(strNew, strOld));
			strNew = medidoresTrifasicoNew.getTensaoSaidaR();
			strOld = medidoresTrifasicoOld.getTensaoSaidaMaximaR();
			medidoresTrifasicoNew.setTensaoSaidaMaximaR(maxValue(strNew, strOld));
			strOld = medidoresTrifasicoOld.getTensaoSaidaMinimaR();
			medidoresTrifasicoNew.setTensaoSaidaMinimaR(minValue(strNew, strOld));
			strNew = medidoresTrifasicoNew.getTensaoSaidaS();
			strOld = medidoresTrifasicoOld.getTensaoSaidaMaximaS();
			medidoresTrifasicoNew.setTensaoSaidaMaximaS(maxValue(strNew, strOld));
			strOld = medidoresTrifasicoOld.getTensaoSaidaMinimaS();
			medidoresTrifasicoNew.setTensaoSaidaMinimaS(minValue(strNew, strOld));
			strNew = medidoresTrifasicoNew.getTensaoSaidaT();
			strOld = medidoresTrifasicoOld.getTensaoSaidaMaximaT();
			medidoresTrifasicoNew.setTensaoSaidaMaximaT(maxValue(strNew, strOld));
			strOld = medidoresTrifasicoOld.getTensaoSaidaMinimaT();
			medidoresTrifasicoNew.setTensaoSaidaMinimaT(minValue(strNew, strOld));

			medidoresTrifasicoNew.setPotenciaSaidaMaximaR(maxValue(potenciaSaidaR, oldMaximaR));
			medidoresTrifasicoNew.setPotenciaSaidaMinimaR(minValue(potenciaSaidaR, oldMinimaR));


		} catch (Exception e) {
			LOG.error((new StringBuilder()).append("Falha: [").append(e.getMessage()).append("]").toString(), e);
		}

	}

	/**
	 * The flag is raised before waiting. A cycle that starts afterwards clears cicloFinalizado,
	 * sees the flag and skips its reads, so the wait ends within one cycle.
	 */
	public void dumpLog(int numeroEventoInicio, int numeroEventoFim) {
		try {

			dumpLogAtivo = true;

			// Aguarda o fim do ciclo de leitura em andamento
			while(!cicloFinalizado){
				Thread.sleep(1000);
			}
			try {
				ComandoNobreak cmd = null;

				int eventoLig = 0;
				int eventoAtual = 0;
				DumpLogBean dl = null;
				DumpLogBean dlaux = null;

				Vector<DumpLogBean> vxml = new Vector<DumpLogBean>();

				// Both bounds are inclusive, and the range may end early at the end of the
				// device's list.
				for(int xmlposition = numeroEventoInicio; xmlposition <= numeroEventoFim; xmlposition++){
					eventoLig = 0;
					eventoAtual = 0;

					// Each event number is split into a high part (eventoLig) and a low part
					// (eventoAtual) in base 256. For example, 256 gives (1, 0), 200 gives (0,
					// 200), and 700 gives 700 / 256 = 2 and 700 - 512 = 188.
					if(xmlposition == 256){
						eventoLig = 1;
						eventoAtual = 0;
					}else if(xmlposition <= 255) {
						eventoLig = 0;
						eventoAtual = xmlposition;
					} else {
						eventoLig = (int) (xmlposition / 256);
						eventoAtual = xmlposition - (eventoLig * 256);
					}

					// A new command object is taken from the link for each event, and both
					// parameters are set on it before the read.
					cmd = (ComandoNobreak) connection
					.obterObjeto(Constantes.Command.DUMPLOGTRIFASICO.getValue());

					cmd.setParam1(eventoLig);
					cmd.setParam2(eventoAtual);

					try {

						dlaux = connection.lerDumpLog(cmd);

						// Collection stops on a null record, on a record whose number equals the
						// last one kept (the device repeating itself), or on an exception. Records
						// gathered up to that point are still written below.
						if (dlaux != null) {
							if (dl == null
									|| !dlaux.getNumeroEvento().equals(
											dl.getNumeroEvento())) {
								dl = dlaux;

								vxml.add(dl);

							} else {
								LOG.debug("FIM DA LISTA!");
								break;
							}
						} else {
							break;
						}

					} catch (Exception e) {
						LOG.error("Erro ao gerar dumplog!", e);
						break;
					}

				}

				// Writes to the current working directory under the name DumpLogXml, even when no
				// records were collected.
				Xml.gravaDados(".", vxml,"DumpLogXml");
			} catch (Exception e) {
				LOG.error((new StringBuilder()).append("Erro: [").append(
						e.getMessage()).append("]").toString(), e);
			} finally {
				// Clearing the flag in finally lets polling resume even when the XML write fails.
				dumpLogAtivo = false;
			}
		} catch (Exception e) {
			LOG.error((new StringBuilder()).append("Falha: [").append(
					e.getMessage()).append("]").toString(), e);
		}
	}

	/**
	 * Returns the bean stored by the last completed cycle without reading the device.
	 */
	public MedidorEstadoTrifasicoBean getMedidoresTrifasicoAtual() throws Exception {
		return medidoresTrifasico;
	}

	@Override
	public CaracteristicasBean getCaracteristicasDefault() throws Exception {
		// This getter, and the other default getters below, log a failure and return null rather
		// than throwing.
		try {
			return (CaracteristicasBean) connection.obterObjeto(Constantes.Command.CARACTERISTICASDEFAULT.getValue());
		} catch (Exception e) {
			LOG.error("Falha: [" + e.getMessage() + "]", e);
		}
		return null;
	}

	@Override
	public MedidorEstadoBean getMedidoresDefault() throws Exception {
		try {
			return (MedidorEstadoBean) connection.obterObjeto(Constantes.Command.MEDIDORESDEFAULT.getValue());
		} catch (Exception e) {
			LOG.error("Falha: [" + e.getMessage() + "]", e);
		}
		return null;
	}

	@Override
	public void cancelaShutdownRestore() throws Exception {
		try {
			// Passes -1 for both parameters, as every command here that takes no arguments does.
			connection.enviarComando(Constantes.Command.CANCELSHUTDOWNRESTORE.getValue(), -1, -1);
		} catch (Exception e) {
			LOG.error("Falha: [" + e.getMessage() + "]", e);
		}
	}

	@Override
	public void cancelaTeste() throws Exception {
		try {
			connection.enviarComando(Constantes.Command.CANCELTEST.getValue(), -1, -1);
		} catch (Exception e) {
			LOG.error("Falha: [" + e.getMessage() + "]", e);
		}
	}

	@Override
	public InformacoesBean getInformacoesDefault() throws Exception {
		try {
			return (InformacoesBean) connection.obterObjeto(Constantes.Command.INFORMACOESDEFAULT.getValue());
		} catch (Exception e) {
			LOG.error("Falha: [" + e.getMessage() + "]", e);
		}
		return null;
	}

	@Override
	public MedidorEstadoBean getMedidoresEstado() throws Exception {
		try {
			// Loads device information on demand if run() has not yet loaded it, because the state
			// calculation needs it.
			if(informacoes == null)
			{
				informacoes = (InformacoesBean) this.connection.lerDados(Constantes.Command.INFORMACOES.getValue());
			}
			
			// Obtem o medidor Estado
			MedidorEstadoBean medidorEstado = (MedidorEstadoBean) connection.lerDados(Constantes.Command.MEDIDORES.getValue());

			// Passa por parametro o medidor Estado para calculo final
			return estadoCalculator.calculaEstado(medidorEstado, informacoes, broadcast.getEstadoPulso());
			
		} catch (Exception e) {
			LOG.error("Falha: [" + e.getMessage() + "]", e);
		}
		return null;
	}

	@Override
	public void mudaBeep() throws Exception {
		try {
			connection.enviarComando(Constantes.Command.MUDABEEP.getValue(), -1, -1);
		} catch (Exception e) {
			LOG.error("Falha: [" + e.getMessage() + "]", e);
		}
	}

	@Override
	public void shutdown(int segundos) throws Exception {
		LOG.debug("Executando comando shutdown com tempo: [" + segundos + "]");
		// Unlike the sibling commands, shutdown does not catch exceptions, so link failures reach
		// the caller.
		connection.enviarComando(Constantes.Command.SHUTDOWNDSEGUNDOS.getValue(), segundos, -1);
	}

	@Override
	public void shutdownRestore(int segundos, int minutos) throws Exception {
		try {
			// The seconds and minutes are passed as the command's first and second parameters.
			connection.enviarComando(Constantes.Command.SHUTDOWNRESTORE.getValue(), segundos, minutos);
		} catch (Exception e) {
			LOG.error("Falha: [" + e.getMessage() + "]", e);
		}
	}

	@Override
	public void testaAutonomia(int segundos) throws Exception {
		try {
			// The push message is looked up by key 21 and has the seconds appended. It is started
			// before the command is sent, so it goes out even if the command then fails.
			new PushThread((String)Util.getMensagenListaTiposBr().get(Integer.valueOf(21)) +"(" + segundos + " segundos)").start();
			connection.enviarComando(Constantes.Command.TESTESEGUNDOS.getValue(), segundos, -1);
		} catch (Exception e) {
			LOG.error("Falha: [" + e.getMessage() + "]", e);
		}
	}

	@Override
	public void testaBateria() throws Exception {
		try {
			// Uses message key 20 and is sent before the low-battery test command, regardless of
			// that command's outcome.
			new PushThread((String)Util.getMensagenListaTiposBr().get(Integer.valueOf(20))).start();
			connection.enviarComando(Constantes.Command.TESTEBATERIABAIXA.getValue(), -1, -1);
		} catch (Exception e) {
			LOG.error("Falha: [" + e.getMessage() + "]", e);
		}
	}

}
