/*
 * Base for a polling thread that compares consecutive UPS readings and reacts to transitions: AC
 * failure, AC restored, low battery recovered, autonomy test ended and output power crossing 90.
 * run calls the subclass's verificaStatus in a loop until done is set, sleeping between passes for
 * an interval read from ThreadTime. Each detected event goes through notificaEvento, which stores
 * the code, queues a broadcast message, persists an event record and then notifies the observers
 * registered in the constructor. Subclasses supply the readings and the actions for AC failure,
 * shutdown start and autonomy testing.
 */
package br.com.fenrania.powerview.configuracoesbroadcast;

import br.com.fenrania.powerview.beans.EventoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoTrifasicoBean;
import br.com.fenrania.powerview.beans.TesteAutonomiaBean;
import br.com.fenrania.powerview.configuracoesbroadcast.observer.ClientObserver;
import br.com.fenrania.powerview.configuracoesbroadcast.observer.MailObserver;
import br.com.fenrania.powerview.configuracoesbroadcast.observer.PopUpObserver;
import br.com.fenrania.powerview.configuracoesbroadcast.observer.WSObserver;
import br.com.fenrania.powerview.disparoeventos.DisparoEventos;
import br.com.fenrania.powerview.estadonobreak.AbstractNobreak;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.registrologdado.ControleLog;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.socketservidor.MyData;
import br.com.fenrania.powerview.socketservidor.ServidorSocket;
import br.com.fenrania.powerview.util.Util;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Observable;

import org.apache.log4j.Logger;

public abstract class AbstractBroadcast extends Observable implements Runnable {

	private static final Logger LOGGER = Logger.getLogger(AbstractBroadcast.class);
	protected AbstractNobreak nobreak = null;
	/**
	 * Previous and current readings. The detection methods compare the two and dereference both
	 * without null checks.
	 */
	protected MedidorEstadoBean estadoAnterior = null;
	protected MedidorEstadoBean estadoAtual = null;
	protected MedidorEstadoTrifasicoBean estadoTriAnterior = null;
	protected boolean isShutdownAtivado = false;
	protected DateFormat dformat = null;
	protected Cronometro cronometro = null;
	/**
	 * Volatile so that a setDone call from another thread is seen by the loop in run.
	 */
	protected volatile boolean done = false;
	protected int tempoFalhaAC;
	protected int testeAutonomiaNaMedicaoAtual;
	protected int testeAutonomiaNaMedicaoAnterior;
	private final MailObserver mailObserver = new MailObserver();
	protected int ultimoEstado;

	/**
	 * The mail observer is kept in a field so that shutdownAcionado can wait for its queue to
	 * empty.
	 */
	public AbstractBroadcast(AbstractNobreak nobreak) {
		this.nobreak = nobreak;
		addObserver(new ClientObserver());
		addObserver(this.mailObserver);
		addObserver(new WSObserver());
		addObserver(new PopUpObserver());
	}

	public MedidorEstadoBean getEstadoAtual() {
		return this.estadoAtual;
	}

	public MedidorEstadoBean getEstadoAnterior() {
		return this.estadoAnterior;
	}

	public MedidorEstadoTrifasicoBean getEstadoTriAnterior() {
		return this.estadoTriAnterior;
	}

	public void notificaEvento(int tipo) throws Exception {
		this.ultimoEstado = tipo;
		enviaMensagem(tipo);
		addEvento(tipo);
		// setChanged must come before notifyObservers, or Observable skips the notification. The
		// event code reaches observers boxed as an Integer.
		setChanged();
		notifyObservers(tipo);
	}

	public void detectaErroTesteAutonomia() throws Exception {
		// If the load is no longer on battery while the nobreak reports test status 1, the
		// autonomy test has ended.
		if (!this.estadoAtual.isBateriaLigada()) {
			if (this.nobreak.testeAutonomiaGetStatus() == 1) { // teste ativo
				fimTesteAutonomia();
			}
		}
	}

	@Override
	public void run() {
		Thread.currentThread().setPriority(1);
		while (!this.done) {
			try {
				// Exceptions are logged and the loop continues. The sleep in finally runs on every
				// pass, including failed ones.
				verificaStatus();
			} catch (Exception ex) {
				LOGGER.error("Erro ao verificar status!", ex);
			} finally {
				try {
					int tempo = ThreadTime.getInstancia().getThreadBroadcast();
					Thread.sleep(tempo);
				} catch (Exception ex) {
					LOGGER.error("Erro ao tentar sleep!", ex);
				}
			}
		}
	}

	/**
	 * Saves the code as a type 2 event stamped with the current time, then updates the log
	 * control.
	 */
	public void addEvento(int tipo) throws Exception {

		ControleLog controleLog = new ControleLog();
		EventoBean be = new EventoBean();
		be.setData(Util.getDateOfStringSOSegundos());
		be.setDescricao(tipo);
		be.setTipo(2);
		SPersistencia.getInstancia().gravaEvento(be);
		controleLog.update();

	}

	public void verificaFalhaAc() throws Exception {
		// Requires battery operation in two consecutive readings, no test active by either the
		// nobreak status or the current flag, and no shutdown already under way.
		if (this.estadoAtual.isBateriaLigada() && this.estadoAnterior.isBateriaLigada()) { // falha_ac
			if (this.nobreak.testeAutonomiaGetStatus() != 1 && !this.estadoAtual.isTesteAtivo()) { // nao testando
				if (!this.isShutdownAtivado) {
					falhaAcDetectado(this.cronometro);
				}
			}
		}
	}

	protected abstract void falhaAcDetectado(Cronometro cro) throws Exception;

	public abstract void verificaStatus() throws Exception;

	protected void verificaFalhaUps() throws Exception {
		if (Util.verificaFlagsFalhaUpsOK(this.estadoAtual)) {
			notificaEvento(7);
		}
	}

	public void shutdownAcionado() throws Exception {
		this.notificaEvento(5); // 05 = mensagem shutdown
		// a instrucao abaixo, impede que fechemos a conexao com o nobreak
		// antes de enviar o broadcast com a msg de shutdown, usado aqui
		// para permitir o processamento das mensagens pendentes ate que todas
		// sejam enviadas
		while (this.mailObserver.hasMailToSend())
			Thread.sleep(1000);
	}

	public Cronometro getCronometro() {
		return this.cronometro;
	}

	public boolean isDone() {
		return this.done;
	}

	public void enviaMensagem(int tipo) {

		MensagemBroadcastBean mensagemBroadcast = new MensagemBroadcastBean();
		int idioma = 0;
		try {
			// Language code comes from the server configuration. On any failure it falls back to 1
			// and the message is still sent.
			idioma = ServidorImpl.getInstancia().getConfiguracoesBean().getLingua();
		} catch (Exception e) {
			idioma = 1;
			LOGGER.error("Erro ao obter o idioma!", e);
		}
		mensagemBroadcast.setDescricao(br.com.fenrania.powerview.beans.Util.getMensagenListaTipos(idioma).get(tipo));
		mensagemBroadcast.setTempo(MyData.getDataCorretente().getHoraMinutoSegundo());
		// A failure to queue is logged, not thrown, so notificaEvento still persists the event and
		// notifies observers.
		try {
			ServidorImpl.getInstancia().addMensagemBroadcast(mensagemBroadcast);
		} catch (Exception e) {
			LOGGER.error("Erro ao adicionar msg de broadcast na lista!", e);
		}
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public void addTeste(Date duracao, String descricao, TesteAutonomiaBean.TipoTeste tipoTeste) throws Exception {
		TesteAutonomiaBean be = new TesteAutonomiaBean();
		br.com.fenrania.powerview.beans.Util.setEmTeste(true);
		be.setData(Util.getStringOfDateSO());
		be.setDescricao(descricao);
		be.setDuracao(duracao);
		be.setTipoTeste(tipoTeste);
		SPersistencia.getInstancia().gravaTesteAutonomia(be);
	}

	// Auxiliares
	protected boolean tempoFalhaACCurto() {
		if (this.cronometro == null) {
			return false;
		}

		// The remaining time is read as a time of day in the default time zone and converted to
		// seconds.
		Date tempoRestante = this.cronometro.getTempoRestante();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(tempoRestante);
		int cHora = calendar.get(Calendar.HOUR_OF_DAY);
		int cMinuto = calendar.get(Calendar.MINUTE);
		int cSegundo = calendar.get(Calendar.SECOND);

		// Example: getSegundo 600 and remaining 00:07:00 give 600 - 420 = 180 seconds, which is 3
		// minutes, so the result is true.
		int tempo = this.cronometro.getSegundo() - (cHora * 3600 + cMinuto * 60 + cSegundo);
		tempo /= 60;

		return tempo < 5; // minutos
	}

	protected void fimTesteAutonomia() throws Exception {
		// A fresh Cronometro replaces any running one, and status 2 marks the test as finished
		// before its record is saved.
		this.cronometro = new Cronometro();

		this.nobreak.testeAutonomiaSetStatus(2);
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(Util.getStringOfDateSO());
		this.nobreak.testeAutonomiaSetFim(calendar);

		// grava tabela testeautonomia
		String msgAutonomia = Util.pegaMensagem(13);
		// grava uma msg com o tempo ate o nobreak desligar
		addTeste(this.nobreak.testeAutonomiaGetTempo(), msgAutonomia, TesteAutonomiaBean.TipoTeste.TESTE_AUTONOMIA);

		msgAutonomia += ": " + this.nobreak.testeAutonomiaGetTempoString();
		// The push text comes from the Portuguese message list whatever language is configured.
		new Push(br.com.fenrania.powerview.beans.Util.getMensagenListaTiposBr().get(13) + ": " + this.nobreak.testeAutonomiaGetTempoString()).start();

		// notifica o fim do teste
		this.notificaEvento(13);
		// The in-test flag is cleared, the scheduled test cancelled and the nobreak's test data
		// discarded only after observers have been notified.
		br.com.fenrania.powerview.beans.Util.setEmTeste(false);
		DisparoEventos.getInstancia().cancelaTeste();
		this.nobreak.testeAutonomiaSetNull();
	}

	protected void interromperTeste() throws Exception {
		// Records event 24 but neither notifies observers nor queues a broadcast message.
		ServidorImpl.getInstancia().getNobreak().cancelaTeste();
		this.addEvento(24);// 24 = Teste Interrompido
		br.com.fenrania.powerview.beans.Util.setEmTeste(false);
	}

	protected void acionaSuhtdown() throws Exception {
		// servidor tcp/ip
		ServidorSocket.getInstancia().mudaEstado();
		ServidorImpl.getInstancia().setShutdouwnAcionado();
		ServidorImpl.getInstancia().getNobreak().shutdownAcionado();
		// detecta shutdown
		ServidorImpl.getInstancia().getNobreak().pararBroadcast();
		Pausa pausa = new Pausa();
		pausa.setTempo(8000);
		pausa.start();
		// desliga todos os esse é o processo que realmente aciona o desligamento
		// dos pcs
		ServidorImpl.getInstancia().desligamentoForcado();// acionar
	}

	protected void verificaRedeBateriaBaixa() throws Exception {
		// Acts only on the transition from low battery back to normal.
		if (!this.estadoAtual.isBateriaBaixa()) {
			if (this.estadoAnterior.isBateriaBaixa()) {
				int tempoRestanteAuto = 0;
				// The seconds counted by the old Cronometro are kept before it is stopped and
				// replaced.
				if (this.cronometro != null) {
					tempoRestanteAuto = this.cronometro.getSegundo();
					this.cronometro.setChave(false);
				}
				int contador = SPersistencia.getInstancia().getConfiguracoesBean().getTempoShutdownBateriaBaixa();
				this.cronometro = new Cronometro();
				this.isShutdownAtivado = false;
				this.notificaEvento(4);// 04 = bateria baixa restaurada

				if (this.estadoAtual.isBateriaLigada() && this.estadoAnterior.isBateriaLigada()) {
					if (this.nobreak.testeAutonomiaGetStatus() != 1) {// nao
																		// testando
						this.tempoFalhaAC *= 60;
						this.tempoFalhaAC -= (contador - tempoRestanteAuto);
						if (this.tempoFalhaAC < 0)
							this.tempoFalhaAC = 60;
						executaFalhaAC(this.tempoFalhaAC);
					}
				}
			}
		}
	}

	protected abstract void executaFalhaAC(int tempoFalha) throws Exception;

	protected void detectaAcRestaurado() throws Exception {

		// Shutdown state 2 stops the restore handling with an exception, which run logs.
		if (ServidorImpl.getInstancia().getShutdouwnAcionado() == 2) {
			throw new Exception("NÃO FOI POSSÍVEL RESTAURAR AC: SHUTDOWN ATIVO");
		}

		// Fires on the transition from battery to AC. Readings taken while the previous state was
		// in test are skipped, because the flags change during tests as well.
		if (!this.estadoAtual.isBateriaLigada()) { // ruptura do ac
			if (this.estadoAnterior.isBateriaLigada()) { // detectando a
															// ruptura
				if (!this.estadoAnterior.isTesteAtivo()) { // no teste as
															// flags mudam
															// assim mesmo
					boolean exibirMensagemACRestaurado = testaAutonomia();

					DisparoEventos.getInstancia().cancelaShutdownRestore();

					// interrompe o desligamento
					// caso o mesmo tenha iniciado
					iniciaDesligamento();

					// push avisando que o servidor foi normalizado
					this.notificaEvento(3);// 3 = ac restaurado

					if (exibirMensagemACRestaurado) {
						HashMap<Integer, String> mensagenListaTiposBr;
						mensagenListaTiposBr = br.com.fenrania.powerview.beans.Util.getMensagenListaTiposBr();
						new Push(mensagenListaTiposBr.get(3)).start();
					}
				}
			}
		}
	}

	protected abstract boolean testaAutonomia() throws Exception;

	protected abstract void iniciaDesligamento() throws Exception;

	protected void detectaPotenciaElevada() throws Exception {
		// Float.valueOf throws NumberFormatException on a non-numeric reading, which ends the
		// check.
		float potenciaAnterior = Float.valueOf(this.estadoAnterior.getPotenciaSaida().trim());
		float potenciaAtual = Float.valueOf(this.estadoAtual.getPotenciaSaida().trim());
		// Only the crossing above 90 pushes message 16, so a reading that stays high does not
		// repeat it.
		if (potenciaAtual > 90 && potenciaAnterior <= 90) {
			HashMap<Integer, String> mensagenListaTiposBr = br.com.fenrania.powerview.beans.Util.getMensagenListaTiposBr();
			new Push(mensagenListaTiposBr.get(16)).start();
		}
	}

	protected void detectaPotenciaRestaurada() throws Exception {

		float potenciaAnterior = Float.valueOf(this.estadoAnterior.getPotenciaSaida().trim());
		float potenciaAtual = Float.valueOf(this.estadoAtual.getPotenciaSaida().trim());
		// Mirror of detectaPotenciaElevada: pushes message 17 once, when power falls back to 90 or
		// below.
		if (potenciaAtual <= 90 && potenciaAnterior > 90) {
			HashMap<Integer, String> mensagenListaTiposBr = br.com.fenrania.powerview.beans.Util.getMensagenListaTiposBr();
			new Push(mensagenListaTiposBr.get(17)).start();
		}
	}

	public int getUltimoEstado() {
		return this.ultimoEstado;
	}
}
