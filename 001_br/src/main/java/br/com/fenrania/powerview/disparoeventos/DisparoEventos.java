package br.com.fenrania.powerview.disparoeventos;

import br.com.fenrania.powerview.PopUp.TelaMsgBateriaDescarregada;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.configuracoesbroadcast.Cronometro;
import br.com.fenrania.powerview.estadonobreak.AbstractNobreak;
import br.com.fenrania.powerview.excecoes.InvalidCommandException;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.util.Util;

import bsh.ParseException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

public class DisparoEventos {

	private static final Logger LOGGER = Logger.getLogger(DisparoEventos.class);
	
	/**
	 * Objeto usado para agendar o shutdown. Variável criada com o objetivo de
	 * cancelar o shutdown agendado.
	 */
	private Cronometro cronometroShutdown = null;
	
	/**
	 * Instância da classe ServidorImpl.
	 */
	private ServidorImpl servidor = null;
	
	/**
	 * Instância de DisparoEventos (padrão de projetos Singleton)
	 */
	private static DisparoEventos disparoEventos = null;

	/**
	 * Método que obtém a instancia da DisparoEventos.
	 * 
	 * @return disparoEventos. Instância de DisparoEventos.
	 */
	public static DisparoEventos getInstancia() {
		// Lazy creation without synchronization; two threads calling at once could each build an
		// instance.
		if (disparoEventos == null) {
			disparoEventos = new DisparoEventos();
		}
		return disparoEventos;
	}

	/**
	 * Construtor da classe DisparoEventos.
	 */
	private DisparoEventos() {
		// The server singleton is captured once; later calls use this reference.
		servidor = ServidorImpl.getInstancia();
	}

	
	/**
	 * Método que testa a bateria (até ela descarregar por completo).
	 * 
	 * @throws Exception
	 *             Exceção caso nobreak já esteja em teste
	 */
	public void testaBateria() throws Exception {
		MedidorEstadoBean b = servidor.getMedidoresEstadoBean();
		AbstractNobreak nb = servidor.getNobreak();
		
		LOGGER.debug("isBateriaLigada ? ["+b.isBateriaLigada()+"], isTesteAtivo ? [" + b.isTesteAtivo()+ "]");
		LOGGER.debug("testeAutonomia == TESTANDO ? [" + (nb.testeAutonomiaGetStatus() == 1) +"]");

		// Status 1 in the autonomy test means a test is already running; either that or the bean
		// flag rejects the request.
		if (b.isTesteAtivo() || nb.testeAutonomiaGetStatus() == 1)
		{
			LOGGER.warn("Disparando evento de teste não executado. Subindo exceção!!!");
			throw new InvalidCommandException("disparos.msgErroTeste");
		}
		
		// com a bateria ligada nenhum teste é disparado
		if (b.isBateriaLigada()) {
			return;
		}
		
		// The pre-test checks the current meter readings; if it fails, the discharged-battery
		// screen is shown instead of testing.
		if(nb.testeAutonomiaPreTeste()){
			LOGGER.debug("Disparando teste de bateria.");
			nb.testaBateria();
			GregorianCalendar calendar = new GregorianCalendar();
			
			// The start time is taken from the system date only after the device accepted the test
			// command, and status 1 is set after it.
			calendar.setTime(Util.getStringOfDateSO());
			nb.testeAutonomiaSetInicio(calendar);
			nb.testeAutonomiaSetStatus(1);
			ServidorImpl.getInstancia().getNobreak().getBroadcast().notificaEvento(8);
		}else{
			try {
				// The message window is skipped in service mode.
				if(!servidor.modoServico()){
					new TelaMsgBateriaDescarregada();
				}
			} catch (Exception e) {
				LOGGER.error("Excecao ao exibir msg de TelaMsgBateriaDescarregada!", e);
			}catch(Error e){
				LOGGER.error("Erro ao exibir msg de TelaMsgBateriaDescarregada", e);
			}
		}
	}

	/**
	 * Método que testa a bateria por determinado tempo em segundos.
	 * 
	 * @param tempo
	 *            Tempo em segundos que o nobreak vai ficar em modo não interrompível.
	 * @throws Exception
	 */
	public void testa(int tempo) throws Exception {
		MedidorEstadoBean b = servidor.getMedidoresEstadoBean();
		AbstractNobreak nb = servidor.getNobreak();

		LOGGER.debug("isBateriaLigada ? ["+b.isBateriaLigada()+"], isTesteAtivo ? [" + b.isTesteAtivo()+ "]");
		LOGGER.debug("testeAutonomia == TESTANDO ? [" + (nb.testeAutonomiaGetStatus() == 1) +"]");

		if (b.isTesteAtivo() || nb.testeAutonomiaGetStatus() == 1)
		{
			LOGGER.warn("Disparando evento de teste não executado. Subindo exceção!!!");
			throw new InvalidCommandException("disparos.msgErroTeste");
		}
		// The start time is recorded only after the checks, so a rejected call keeps the running
		// test's start.
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(Util.getStringOfDateSO());
		nb.testeAutonomiaSetInicio(calendar);
		// With the battery on, nothing is sent and no exception is raised.
		if (!b.isBateriaLigada()) {
			LOGGER.debug("Disparando evento de teste de bateria por [" + tempo + "] segundos.");
			nb.testaBateriaSegundos(tempo);
		}
	}

	/***
	 * Método que muda o estado do beep da bateria
	 * 
	 * @throws Exception + Exception caso haja erro na execução
	 */
	public void mudaBeep() throws Exception {
		servidor.getNobreak().mudaBeep();
	}

	/**
	 * Método que agenda o shutdown
	 * 
	 * @param tempo
	 *            Tempo em segundos para agendar o shutdown.
	 */
	public void shutdown(int tempo) throws Exception {
		LOGGER.debug("Disparando evento agendado de shutdown do nobreak em: [" + tempo + "]seg.");
		Cronometro cronometro = new Cronometro(tempo);
		cronometro.start();
		// A previously stored timer is switched off, so only the new one fires.
		if (cronometroShutdown != null) {
			cronometroShutdown.setChave(false);
			cronometroShutdown.interrupt();
		}
		setCronometroShutdown(cronometro);
	}

	/**
	 * Método que agenda o shutdown e o restore.
	 * 
	 * @param tempoDesligar
	 *            Tempo em segundos a ser agendado o shutdown.
	 * @param tempoLigar
	 *            Tempo em segundos a ser agendado o restore.
	 */
	public void shutdownRestore(int tempoDesligar, int tempoLigar) throws Exception {
		LOGGER.debug("Disparando evento agendado de shutdown/restore do nobreak.");
		
		// A pending shutdown timer is switched off and interrupted before a new one is started, so
		// only one timer runs.
		if(cronometroShutdown != null){
			cronometroShutdown.setChave(false);
			try{
				cronometroShutdown.interrupt();
			}catch(Exception e){
				LOGGER.error("Erro: [" +e.getMessage() +"]", e);
			}
		}
		
		try {
			cronometroShutdown = new Cronometro(tempoDesligar);
			cronometroShutdown.start();
			// Message type 5 is sent to the broadcast before the server is told to power off.
			servidor.getNobreak().enviaMensagem(5);
			servidor.desliga(tempoLigar);
			
			LOGGER.debug("Executando desligar e ligar nobreak");
		} catch (Exception ex) {
			LOGGER.error("Erro ao desligar e ligar nobreak: [" + ex.getMessage() + "]", ex);
			// On failure the just-started timer is stopped and the caller is told; the reference is
			// cleared only if interrupting it throws.
			if(cronometroShutdown != null){
				cronometroShutdown.setChave(false);
				try{
					cronometroShutdown.interrupt();
				}catch(Exception e){
					cronometroShutdown = null;
				}
			}
			throw ex;
		}
	}

	/**
	 * Método que cancela o agendamento de um shutdown/restore.
	 */
	public void cancelaShutdownRestore() throws Exception {
		// Shutdown state 2 cannot be cancelled; the device is not contacted.
		if(servidor.getShutdouwnAcionado() == 2){
			throw new Exception("Shutdown não pode ser cancelado");
		}
		LOGGER.debug("Disparando evento agendado de cancelamento de shutdown/restore do nobreak.");
		servidor.getNobreak().cancelaShutdownRestore();
	}

	/**
	 * Método que cancela o teste de autonomia
	 */	
	public void cancelaTeste() throws Exception{
		LOGGER.debug("Disparando evento de cancelamento de teste do nobreak.");
		// Status 2 and cleared test data are set before the device command, so local state is
		// reset even if cancelaTeste throws.
		servidor.getNobreak().testeAutonomiaSetStatus(2);
		servidor.getNobreak().testeAutonomiaSetNull();
		servidor.getNobreak().cancelaTeste();
	}
	
	/**
	 * Método que define o cronometro de shutdown.
	 * 
	 * @param cronometroShutdown
	 *            Cronômetro de shutdown a ser atribuído.
	 */
	public void setCronometroShutdown(Cronometro cronometroShutdown) {
		this.cronometroShutdown = cronometroShutdown;
	}

	/**
	 * Método que obtém o cronometro de shutdown.
	 * 
	 * @return Cronômetro de shutdown instanciado.
	 */
	public Cronometro getCronometroShutdown() {
		return cronometroShutdown;
	}

	/**
	 * Método principal, usado para efetuar testes.
	 * 
	 * @param args
	 */
	public static void main(String[] args) throws ParseException {
		// Definição do formato da data
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		try {
			Date date1 = sdf.parse("06/09/2003 08:42");
			Date date2 = sdf.parse("06/09/2003 09:00");
			// 08:42 to 09:00 gives 1080000 ms, 1080 s, 18 min, 0 h and 0 days with integer
			// division.
			long differenceMilliSeconds = date2.getTime() - date1.getTime();
			LOGGER.debug("diferenca em milisegundos: " + differenceMilliSeconds);
			LOGGER.debug("diferenca em segundos: " + differenceMilliSeconds / 1000);
			LOGGER.debug("diferenca em minutos: " + differenceMilliSeconds / 1000 / 60);
			LOGGER.debug("diferenca em horas: " + differenceMilliSeconds / 1000 / 60 / 60);
			LOGGER.debug("diferenca em dias: " + differenceMilliSeconds / 1000 / 60 / 60 / 24);
		} catch (java.text.ParseException e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
	}
}
