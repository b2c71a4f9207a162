/*
 * Holds the shared state and helpers for a thread that monitors one UPS: the cached readings,
 * identification and characteristics beans, the broadcast thread, and the `Autonomia` tracker
 * created in the constructor. Subclasses implement the device commands and the polling loop. They
 * fill the protected fields from the connection and read the `running` and `chave` flags.
 * `interrupt` and `stopBroadcast` tear down the broadcast, and the `Autonomia` methods delegate
 * straight to that object. `maxValue` and `minValue` turn string readings into the running
 * extremes that subclasses store on each new reading.
 */
package br.com.fenrania.powerview.nobreak;

import br.com.fenrania.powerview.beans.CaracteristicasBean;
import br.com.fenrania.powerview.beans.InfoUpsilonBean;
import br.com.fenrania.powerview.beans.InformacoesBean;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoTrifasicoBean;
import br.com.fenrania.powerview.autonomia.Autonomia;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.notificacao.BroadcastThread;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.util.Util;
import parametros.NoBreakLink;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

public abstract class NoBreakMonitor extends Thread {

	private static final Logger logger = Logger.getLogger(NoBreakMonitor.class);

	protected NoBreakLink connection;

	protected Constantes.NobreakType tipo = Constantes.NobreakType.NAO_IDENTIFICADO;
	protected MedidorEstadoBean medidoresEstado = null;
	protected MedidorEstadoTrifasicoBean medidoresTrifasico = null;
	protected InformacoesBean informacoes = null;
	protected CaracteristicasBean caracteristicas = null;
	private final InfoUpsilonBean infoUpsilon = null;
	/**
	 * Starts true so that a subclass reads identification data on its first pass and then clears
	 * it.
	 */
	protected boolean chave = true;

	/**
	 * Polled by the subclass loop; clearing it lets the loop end after its current sleep.
	 */
	protected boolean running = true;
	protected BroadcastThread broadcast = null;
	protected Autonomia autonomia = null;
	private boolean testing = false;
	private boolean finished = false;

	public abstract void updateMinMax(MedidorEstadoBean mEstado);

	public abstract void shutdown(int contador) throws Exception;

	public abstract void shutdownRestore(int shutdown, int restore) throws Exception;

	public abstract InformacoesBean getInformacoesDefault() throws Exception;

	public abstract MedidorEstadoBean getMedidoresEstado() throws Exception;

	public abstract void testaBateria() throws Exception;

	public abstract void testaAutonomia(int tempo) throws Exception;

	public abstract void mudaBeep() throws Exception;

	public abstract void cancelaShutdownRestore() throws Exception;

	public abstract void cancelaTeste() throws Exception;

	public abstract MedidorEstadoBean getMedidoresDefault() throws Exception;

	public abstract CaracteristicasBean getCaracteristicasDefault() throws Exception;

	public NoBreakMonitor() {
		super();
		autonomia = new Autonomia();
	}

	/**
	 * Stamps the current time on the cached reading at every call, so the date shows when it was
	 * fetched, not when it was measured; it is null until a first successful read.
	 */
	public MedidorEstadoBean getMedidoresEstadoBean() {
		if (this.medidoresEstado != null) {
			this.medidoresEstado.setData(Util.getDateOfStringSOSegundos());
		}
		return medidoresEstado;
	}

	public InfoUpsilonBean getInfoUpsilon() {
		return infoUpsilon;
	}

	public Constantes.NobreakType getTipo() {
		return tipo;
	}

	public void setTipo(Constantes.NobreakType tipoNoBreak) {
		this.tipo = tipoNoBreak;
	}

	public BroadcastThread getBroadcast() {
		return broadcast;
	}

	/**
	 * Never returns null: without a three-phase reading, callers get a fresh empty bean.
	 */
	public MedidorEstadoTrifasicoBean getMedidoresTrifasico() {
		if (medidoresTrifasico != null) {
			return medidoresTrifasico;
		} else {
			return new MedidorEstadoTrifasicoBean();
		}
	}

	public InformacoesBean getInformacoesBean() {
		return informacoes;
	}

	public CaracteristicasBean getCaracteristicasBean() {
		return caracteristicas;
	}

	/**
	 * Failures are only logged; after `stopBroadcast` sets the field to null, the resulting
	 * `NullPointerException` is logged too.
	 */
	public void sendMessage(int mensagem) {
		try {
			broadcast.enviaMensagem(mensagem);
		} catch (Exception e) {
			logger.error("Erro ao enviar mensagem!", e);
		}
	}

	/**
	 * If either string fails to parse, that value and any not yet parsed stay 0, so
	 * `maxValue("220.5", "0")` and `maxValue("220.5", "x")` both give "220.5".
	 */
	String maxValue(String a, String b) {
		double num1 = 0, num2 = 0;
		try {
			num1 = Double.valueOf(a).doubleValue();
			num2 = Double.valueOf(b).doubleValue();
		} catch (Exception e) {
			logger.error("Erro ao obter valores em double!", e);
		}

		return maxOf(num1, num2);
	}

	private String maxOf(double a, double b) {
		if (a > b) {
			return "" + a;
		} else {
			return "" + b;
		}
	}

	/**
	 * For example, `minValue("212", "0")` gives "212.0" because there is no minimum yet, and
	 * `minValue("215", "212.0")` keeps "212.0". A real reading of 0 becomes "0.0" and is then
	 * replaced by the next reading.
	 */
	String minValue(String a, String b) {
		double num1 = 0, num2 = 0;
		try {
			num1 = Double.valueOf(a).doubleValue();
			num2 = Double.valueOf(b).doubleValue();
		} catch (Exception e) {
			logger.error("Erro ao obter valores em double!", e);
		}
		return minOf(num1, num2);
	}

	// zero no valor anterior significa que ainda nao ha minimo registrado
	private String minOf(double a, double b) {
		if (a < b || b == 0) {
			return "" + a;
		}
		return "" + b;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	/**
	 * Does nothing when the broadcast was never built or was dropped by `stopBroadcast`.
	 */
	public void startBroadcast() throws Exception {
		if (broadcast != null) {
			this.broadcast.inicia();
		}
	}

	/**
	 * Drops the reference after flagging the thread as stopped, which makes a subclass's
	 * `startBroadcastThread` build a new one.
	 */
	public void stopBroadcast() {
		try {
			if (broadcast != null) {
				logger.debug("Parando BroadCast...");
				this.broadcast.setParado(true);
				broadcast = null;
			}
		} catch (Exception e) {
			logger.error("Exceção ao parar a Thread BroadCast!", e);
		}
	}

	public abstract void startBroadcastThread();

	@Override
	public void interrupt() {
		setRunning(false);
		stopBroadcast();
		super.interrupt();
	}

	/**
	 * Falls back to "00:00:00" when the broadcast or its stopwatch is missing or formatting fails.
	 */
	public String getTempoShutdown() {

		String tempoShutdown = "00:00:00";
		try {
			tempoShutdown = new SimpleDateFormat("HH:mm:ss").format(broadcast.getCronometro().getTempoRestante());
		} catch (NullPointerException e) {
			logger.error("Broadcast ou Cronômetro não carregados!");
		} catch (Exception e) {
			logger.error("Erro ao obter o tempo de shutdown!", e);
		}
		return tempoShutdown;
	}

	public void resetAutonomia() {
		autonomia.setNull();
	}

	public void setAutonomiaStatus(int i) {
		autonomia.setStatus(i);
	}

	public int getAutonomiaStatus() {
		return autonomia.getStatus();
	}

	public String getTempoAutonomiaString() throws Exception {
		return autonomia.getTempoString();
	}

	public Date getTempoAutonomia() {
		return autonomia.tempoAutonomia();
	}

	public void setAutonomiaFim(GregorianCalendar calendar) {
		autonomia.setFim(calendar);
	}

	public Autonomia getAutonomia() {
		return autonomia;
	}

	public Calendar getAutonomiaInicio() {
		return autonomia.getInicio();
	}

	public void setAutonomiaInicio(GregorianCalendar calendar) {
		autonomia.setInicio(calendar);
	}

	/**
	 * Checks the reading held by the server singleton, not this monitor's field directly.
	 */
	public boolean podeTestar() throws Exception {
		return Autonomia.preTeste(ServidorImpl.getInstancia().getMedidoresEstadoBean());
	}

	/**
	 * `testing` and `finished` are set by the subclass's autonomy test, depending on the duration
	 * it sends.
	 */
	public boolean isTesting() {
		return testing;
	}

	public void setTesting(boolean testing) {
		this.testing = testing;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}
}
