/*
 * Drives a single-phase UPS over a `NoBreakLink`: a polling thread reads identification data once,
 * then repeatedly reads raw meters, converts them with `EstadoCalculator`, folds in min/max values
 * and publishes the result to `Medidor` and the server. Repeated read failures end in a
 * disconnect. The remaining methods send device commands: shutdown, shutdown/restore, beep toggle,
 * battery and autonomy tests, and cancellations. For the STRT3000XLI model or on-line types, they
 * shorten the requested durations by 40% before sending. The broadcast thread built in the
 * constructor supplies the state that the converter needs, so meter reads fail without it.
 */
package br.com.fenrania.powerview.nobreak;

import br.com.fenrania.powerview.beans.CaracteristicasBean;
import br.com.fenrania.powerview.beans.InformacoesBean;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.notificacao.MonofasicoBroadcastThread;
import br.com.fenrania.powerview.notificacao.PushThread;
import br.com.fenrania.powerview.notificacao.TimeoutConfig;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.medidor.Medidor;
import br.com.fenrania.powerview.protocolo.ups.estado.EstadoCalculator;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.tray.SmsTrayIcon;
import parametros.NoBreakLink;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class Strt3000XliMonitor extends NoBreakMonitor {

	private static final String MODELO_XLI = "STRT3000XLI";
	private static final Logger logger2 = Logger.getLogger(Strt3000XliMonitor.class);
	/**
	 * Turns each raw meter bean into the published reading, using the identification data and the
	 * broadcast's current state.
	 */
	private final EstadoCalculator parser;

	/**
	 * Passed as the argument for commands that take no values.
	 */
	protected int semValor = -1;

	/**
	 * Setting this class's logger to FATAL suppresses its info and error calls. The broadcast is
	 * built here because `getMedidoresEstado` needs its state on the first pass.
	 */
	public Strt3000XliMonitor(NoBreakLink connection) throws Exception {
		super();
		logger2.setLevel(Level.FATAL);
		this.broadcast = new MonofasicoBroadcastThread(this);
		this.tipo = Constantes.NobreakType.MONOFASICO;
		this.connection = connection;
		this.parser = new EstadoCalculator();
	}

	@Override
	public void startBroadcastThread() {
		if (broadcast == null) {
			broadcast = new MonofasicoBroadcastThread(this);
		}
		new Thread(broadcast).start();
	}

	@Override
	public void run() {
		try {
			Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
			int tentativas = 0;
			// Also stops once the server's shutdown flag reaches 2. Each pass reads identification
			// data if still pending, then the meters, then sleeps one read timeout.
			while (running && ServidorImpl.getInstancia().getShutdouwnAcionado() != 2) {
				try {
					testaChave();

					atualizaMedidores();

					if (!ServidorImpl.getInstancia().modoServico()) {
						SmsTrayIcon.getInstancia().trocaIcone(1);
					}
					tentativas = 0;// deu certo, zera tentativas!

				} catch (Exception e) {
					logger2.error("Erro ao definir medidores! tentativa (erro) = " + tentativas, e);
					tentativas = trataErro2(tentativas, e);
				}
				Thread.sleep(TimeoutConfig.getInstancia().getTimeoutLeituraDados());
			}
		} catch (InterruptedException e) {
			logger2.error("Erro ao interromper thread!", e);
		} catch (Exception e) {
			logger2.error("Erro ao executar metodo run!", e);
		}

	}

	/**
	 * Counts consecutive failures. Attempts at 0 to 4 increment and wait an extra timeout, so a
	 * failing pass sleeps twice. On the sixth failure in a row (counter 5), it disconnects, shows
	 * the error icon, drops the cached reading and restarts the count at 0.
	 */
	private int trataErro2(int tentativas, Exception e) throws Exception {
		if (tentativas > 4) {
			logger2.info("trataErro() => Tentativas acima do esperado, desconectando... " + tentativas);
			ServidorImpl.getInstancia().desconecta();

			if (!ServidorImpl.getInstancia().modoServico()) {
				SmsTrayIcon.getInstancia().trocaIcone(2);
			}

			// With this null, the next `updateMinMax` starts from a blank baseline instead of
			// values from before the disconnect.
			medidoresEstado = null;// limpa dados dos medidores
			tentativas = 0;
		} else {
			logger2.info("trataErro() => Tentativas DENTRO do esperado... " + tentativas);
			tentativas++;
			Thread.sleep(TimeoutConfig.getInstancia().getTimeoutLeituraDados());
		}
		return tentativas;
	}

	private void atualizaMedidores() throws Exception {
		// `getMedidoresEstado` reports every failure as null. It is rethrown here so that the
		// `run` loop counts it as a failed attempt.
		final MedidorEstadoBean medidoresEstadoAtual = getMedidoresEstado();
		if (medidoresEstadoAtual == null) {
			throw new NullPointerException();
		}

		// atualizar min e max
		updateMinMax(medidoresEstadoAtual);

		// Runs after `updateMinMax` and before the field is replaced, so min/max are computed
		// against the previous reading. If this call throws, the previous reading stays cached.
		Medidor.getInstancia().atualiza(medidoresEstadoAtual);

		// se tudo ocorreu ok, atualiza medidores
		medidoresEstado = medidoresEstadoAtual;

		// Reached only when the read, the conversion and the publishing all succeeded.
		ServidorImpl.getInstancia().confirmaConexao();
	}

	/**
	 * Reads identification, then characteristics, with a 300 ms pause after each. If either read
	 * throws, `chave` stays true and the next pass retries both.
	 */
	public void testaChave() throws Exception {
		if (chave) {
			logger2.info("testeChave() => Tenta ler dados do UPS!");
			informacoes = (InformacoesBean) connection.leDados(Constantes.Command.INFORMACOES.getValue());
			Thread.sleep(300);
			caracteristicas = (CaracteristicasBean) connection.leDados(Constantes.Command.CARACTERISTICAS.getValue());
			// coloca thread pra dormir
			Thread.sleep(300);
			chave = false;
		}
	}

	@Override
	public CaracteristicasBean getCaracteristicasBean() {
		return caracteristicas;
	}

	@Override
	public void updateMinMax(MedidorEstadoBean novo) {

		// The previous reading supplies the running extremes; a blank bean stands in when none is
		// cached yet.
		MedidorEstadoBean antigo = getMedidoresEstadoBean();
		if (antigo == null) {
			antigo = new MedidorEstadoBean();
		}

		// The pattern is the same for each quantity: the max comes from `maxValue` of the current
		// and previous max, and the min comes from `minValue`, where a previous min of 0 means
		// none is recorded.
		String tensaoEntradaAtual = novo.getTensaoEntrada();
		novo.setTensaoEntradaMaxima(maxValue(tensaoEntradaAtual, antigo.getTensaoEntradaMaxima()));
		novo.setTensaoEntradaMinima(minValue(tensaoEntradaAtual, antigo.getTensaoEntradaMinima()));

		String potenciaSaidaAtual = novo.getPotenciaSaida();
		novo.setPotenciaSaidaMaxima(maxValue(potenciaSaidaAtual, antigo.getPotenciaSaidaMaxima()));
		novo.setPotenciaSaidaMinima(minValue(potenciaSaidaAtual, antigo.getPotenciaSaidaMinima()));

		String tensaoSaidaAtual = novo.getTensaoSaida();
		novo.setTensaoSaidaMaxima(maxValue(tensaoSaidaAtual, antigo.getTensaoSaidaMaxima()));
		novo.setTensaoSaidaMinima(minValue(tensaoSaidaAtual, antigo.getTensaoSaidaMinima()));

		String tensaoBateriaAtual = novo.getPorcentagemTensaoBateria();
		novo.setPorcentagemTensaoBateriaMaxima(maxValue(tensaoBateriaAtual, antigo.getPorcentagemTensaoBateriaMaxima()));
		novo.setPorcentagemTensaoBateriaMinima(minValue(tensaoBateriaAtual, antigo.getPorcentagemTensaoBateriaMinima()));

		String frequenciaSaidaAtual = novo.getFrequenciaSaida();
		novo.setFrequenciaSaidaMaxima(maxValue(frequenciaSaidaAtual, antigo.getFrequenciaSaidaMaxima()));
		novo.setFrequenciaSaidaMinima(minValue(frequenciaSaidaAtual, antigo.getFrequenciaSaidaMinima()));

		String temperaturaAtual = novo.getTemperatura();
		novo.setTemperaturaMaxima(maxValue(temperaturaAtual, antigo.getTemperaturaMaxima()));
		novo.setTemperaturaMinima(minValue(temperaturaAtual, antigo.getTemperaturaMinima()));
	}

	@Override
	public CaracteristicasBean getCaracteristicasDefault() throws Exception {
		try {
			// Any failure is logged and returns null instead of propagating, despite the `throws`
			// clause; the other default readers behave the same.
			return (CaracteristicasBean) connection.leDadosDefault(Constantes.Command.CARACTERISTICASDEFAULT.getValue());
		} catch (Exception e) {
			logger2.error("Error: [" + e.getMessage() + "]", e);
			return null;
		}
	}

	@Override
	public MedidorEstadoBean getMedidoresDefault() throws Exception {
		try {
			return (MedidorEstadoBean) connection.leDadosDefault(Constantes.Command.MEDIDORESDEFAULT.getValue());
		} catch (Exception e) {
			logger2.error("Error: [" + e.getMessage() + "]", e);
			return null;
		}
	}

	@Override
	public void cancelaShutdownRestore() throws Exception {
		try {
			connection.enviaComando(Constantes.Command.CANCELSHUTDOWNRESTORE.getValue(), semValor, semValor);
		} catch (Exception e) {
			logger2.error("Error: [" + e.getMessage() + "]", e);
		}
	}

	@Override
	public void cancelaTeste() throws Exception {
		try {
			connection.enviaComando(Constantes.Command.CANCELTEST.getValue(), semValor, semValor);
			Thread.sleep(300);
		} catch (Exception e) {
			logger2.error("Erro ao cancelar teste de autonomia!", e);
		}
	}

	@Override
	public InformacoesBean getInformacoesDefault() throws Exception {
		try {
			return (InformacoesBean) connection.leDadosDefault(Constantes.Command.INFORMACOESDEFAULT.getValue());
		} catch (Exception e) {
			logger2.error("Error: [" + e.getMessage() + "]", e);
			return null;
		}
	}

	/**
	 * Reads identification data here as well if the one-time read in `testaChave` has not filled
	 * it.
	 */
	@Override
	public MedidorEstadoBean getMedidoresEstado() throws Exception {
		try {
			if (informacoes == null) {
				informacoes = (InformacoesBean) connection.leDados(Constantes.Command.INFORMACOES.getValue());
				Thread.sleep(300);
			}
			final MedidorEstadoBean medidorBruto = (MedidorEstadoBean) connection.leDados(Constantes.Command.MEDIDORES.getValue());
			// A missing broadcast (after `stopBroadcast`) ends as a caught exception, so this
			// returns null.
			return parser.calcula(medidorBruto, informacoes, getBroadcast().getEstado());
		} catch (Exception e) {
			logger2.error("Error: [" + e.getMessage() + "]", e);
			return null;
		}
	}

	@Override
	public void mudaBeep() throws Exception {
		try {
			connection.enviaComando(Constantes.Command.MUDABEEP.getValue(), semValor, semValor);
			Thread.sleep(300);
		} catch (Exception e) {
			logger2.error("Error: [" + e.getMessage() + "]", e);
		}
	}

	@Override
	public void shutdown(int contador) throws Exception {
		// Unlike the other commands, a failure here propagates to the caller.
		connection.enviaComando(Constantes.Command.SHUTDOWNDSEGUNDOS.getValue(), contador, semValor);
	}

	@Override
	public void shutdownRestore(int tempoShutdown, int tempoRestore) throws Exception {
		try {
			String modelo = "";
			// For the STRT3000XLI model only the shutdown delay is scaled and truncated, for
			// example 100 to 60 or 45 to 27. The restore delay is sent unchanged, and errors are
			// only logged.
			if (informacoes != null) {
				modelo = informacoes.getModelo().toUpperCase();
				if (modelo.contains(MODELO_XLI)) {
					tempoShutdown = (int) (tempoShutdown * 0.6);
				}
			}
			logger2.info("Desliga o No-Break: [" + modelo + "] em: [" + tempoShutdown + "]");
			connection.enviaComando(Constantes.Command.SHUTDOWNRESTORE.getValue(), tempoShutdown, tempoRestore);
		} catch (Exception e) {
			logger2.error("Erro ao executar comando shutdownRestore!", e);
		}
	}

	@Override
	public void testaAutonomia(int tempo) throws Exception {
		try {
			// Throws when no reading is cached yet; like any failure here, that is logged and
			// rethrown. For the two listed types, 30 becomes 18, and 16 is mapped to 10 instead of
			// 9.
			String tipoAtual = medidoresEstado.getTipo();
			if (tipoAtual.equals("<") || tipoAtual.equals("UPS On Line")) {
				if (tempo != 16) {
					tempo = (int) (tempo * 0.6);
				} else {
					tempo = 10;
				}
			}
			connection.enviaComando(Constantes.Command.TESTESEGUNDOS.getValue(), tempo, 0);
			Thread.sleep(300);
			new PushThread(Util.getMensagenListaTiposBr().get(21) + "(" + tempo + " segundos)").start();
			// A sent duration of exactly 10, whether mapped from 16 or passed directly for other
			// types, marks the monitor as testing with event 23. Any other duration marks it
			// finished with event 21.
			if (tempo == 10) {
				ServidorImpl.getInstancia().getNobreak().setTesting(true);
				ServidorImpl.getInstancia().getNobreak().getBroadcast().notificaEvento(23);
			} else {
				ServidorImpl.getInstancia().getNobreak().setFinished(true);
				ServidorImpl.getInstancia().getNobreak().getBroadcast().notificaEvento(21);
			}
		} catch (Exception e) {
			logger2.error("Error: [" + e.getMessage() + "]", e);
			throw e;
		}

	}

	@Override
	public void testaBateria() throws Exception {
		try {
			// The push notification is started before the command is sent, and command failures
			// are only logged.
			new PushThread((String) Util.getMensagenListaTiposBr().get(20)).start();
			connection.enviaComando(Constantes.Command.TESTEBATERIABAIXA.getValue(), semValor, semValor);
			Thread.sleep(300);
		} catch (Exception e) {
			logger2.error("Error: [" + e.getMessage() + "]", e);
		}

	}
}
