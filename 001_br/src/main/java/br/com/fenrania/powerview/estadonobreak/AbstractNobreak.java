package br.com.fenrania.powerview.estadonobreak;

import br.com.fenrania.powerview.beans.CaracteristicasBean;
import br.com.fenrania.powerview.beans.InfoUpsilonBean;
import br.com.fenrania.powerview.beans.InformacoesBean;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoTrifasicoBean;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.configuracoesbroadcast.AbstractBroadcast;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.testeAuton.TesteAutonomia;
import br.com.fenrania.powerview.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

import xml.BuilderComandoSerial;

/**
 * Base for UPS models; runs as a thread whose loop should stop once ativo is false.
 */
public abstract class AbstractNobreak extends Thread {

	private static final Logger LOGGER = Logger.getLogger(AbstractNobreak.class);
	
	protected BuilderComandoSerial builder;

	protected  Constantes.TipoNobreak tipo = Constantes.TipoNobreak.NAO_IDENTIFICADO;
	
	protected MedidorEstadoBean bmedidoresestado = null;
	protected MedidorEstadoTrifasicoBean bmedidoresestadotri = null;
	protected InformacoesBean binformacoes = null;
	protected CaracteristicasBean bcaracteristicas = null;
	/**
	 * Final and null, so getBMd always returns null here.
	 */
	private final InfoUpsilonBean bMd = null;
	
	protected boolean chave = true;
	protected boolean ativo = true;
	
	protected AbstractBroadcast broadcast = null;
	
	protected TesteAutonomia testeAutonomia = null;

	// Esse atributo informa se está em um Teste de 10 segundos.
	private boolean teste10Segundos = false;
	// Esse atributo informa se está em um Teste com tempo definido.
	private boolean testePorTempo = false;
	
	public abstract void shutdown(int tempoShutdown) throws Exception;
	public abstract void shutdownRestore(int tempoShutdown, int tempoRestore) throws Exception;
	public abstract InformacoesBean getInformacoesDefault() throws Exception;
	public abstract MedidorEstadoBean getMedidoresEstado() throws Exception;
	public abstract void testaBateria() throws Exception;
	public abstract void testaBateriaSegundos(int tempo) throws Exception;
	public abstract void mudaBeep() throws Exception; 
	public abstract void cancelaShutdownRestore() throws Exception;
	public abstract void cancelaTeste() throws Exception;
	public abstract MedidorEstadoBean getMedidoresEstadoDefault() throws Exception;
	public abstract CaracteristicasBean getCaracteristicasDefault() throws Exception;
	
	public AbstractNobreak(){
		testeAutonomia = new TesteAutonomia();
	}
	
	/**
	 * Método que obtém os dados lidos no medidores de estado em um bean.
	 * 
	 * @return Bean com os dados lidos no medidores de estado.
	 */
	public MedidorEstadoBean getMedidoresEstadoBean() {
		if (bmedidoresestado != null) {
			// The reading date is refreshed on every call, so the returned bean carries the time
			// of the request.
			bmedidoresestado.setData(Util.getDateOfStringSOSegundos());
		}
		return bmedidoresestado;
	}

	/**
	 * Método que obtém o bean InfoUpsilonBean.
	 * 
	 * @return bean InfoUpsilonBean
	 */
	public InfoUpsilonBean getBMd() {
		return bMd;
	}

	/**
	 * Método que obtém o tipo do nobreak.
	 * 
	 * @return Tipo do nobreak.
	 */
	public  Constantes.TipoNobreak getTipo() {
		return tipo;
	}

	
	/**
	 * Método que define o tipo do nobreak.
	 * 
	 * @param i
	 *            Tipo de nobreak.
	 */
	public void setTipo(Constantes.TipoNobreak i) {
		tipo = i;
	}
	
	/**
	 * Método que obtém a classe que faz o broadcast
	 * 
	 * @return Classe de broadcast instanciada.
	 */
	public AbstractBroadcast getBroadcast() {
		return broadcast;
	}

	/**
	 * Método que obtém os dados lidos no medidores de estado trifasico em um
	 * bean.
	 * 
	 * @return Bean com os dados lidos no medidores de estado.
	 */
	public MedidorEstadoTrifasicoBean getMedidoresEstadoTriBean() {
		if (bmedidoresestadotri != null) {
			return bmedidoresestadotri;
		}
		// A fresh empty bean is returned instead of null, but it is not stored, so each call
		// without data gives a new object.
		return new MedidorEstadoTrifasicoBean();
	}

	/**
	 * Método que obtém os dados informativos do nobreak em um bean.
	 * 
	 * @return Bean com dados informativos do nobreak.
	 */
	public InformacoesBean getInformacoesBean() {
		return binformacoes;
	}

	/**
	 * Método que obtém os dados de caracteristicas do nobreak em um bean.
	 * 
	 * @return Bean com dados de caracteristica do nobreak.
	 */
	public CaracteristicasBean getCaracteristicasBean() {
		return bcaracteristicas;
	}

	/**
	 * Método que atualiza o valor máximo e mínimo do nobreak.
	 * 
	 * @param medidoresbean
	 *            Bean dos medidores de estado.
	 */
	public abstract void atualizaMaximoMinimo(MedidorEstadoBean medidoresbean);

	/**
	 * Método que envia uma mensagem
	 */
	public void enviaMensagem(int tipomsg) {
		try {
			// Throws NullPointerException when broadcast is null; it is caught and logged like any
			// send failure.
			broadcast.enviaMensagem(tipomsg);
		} catch (Exception ex) {
			LOGGER.error("Erro ao enviar mensagem!", ex);
		}
	}

	/**
	 * Método que compara o valor, e retorna o valor máximo.
	 * 
	 * @param max
	 *            Valor máximo atual.
	 * @param atual
	 *            Valor atual que está sendo lido.
	 * @return Valor máximo atualizado como uma string.
	 */
	String comparaValorMaximo(String max, String atual) {
		// If either string fails to parse, both stay at or near 0 and the comparison still runs,
		// e.g. ("abc", "5") yields "5.0".
		double max_dbl = 0, atual_dbl = 0;

		try {
			atual_dbl = Double.valueOf(atual).doubleValue();
			max_dbl = Double.valueOf(max).doubleValue();
		} catch (Exception e) {
			LOGGER.error("Erro ao obter valores em double!", e);
		}
		String resposta = comparaValorMaximo(max_dbl, atual_dbl);
		return resposta;
	}

	private String comparaValorMaximo(double max, double atual) {

		if (max > atual) {
			// Values come back as double text, e.g. "220" becomes "220.0".
			return "" + max;
		} else
			return "" + atual;
	}

	/**
	 * Método que compara o valor, e retorna o valor mínima.
	 * 
	 * @param min
	 *            Valor mínimo atual.
	 * @param atual
	 *            Valor atual que está sendo lido.
	 * @return Valor mínimo atualizado em string.
	 */
	String comparaValorMinimo(String min, String atual) {
		double min_dbl = 0, atual_dbl = 0;

		try {
			atual_dbl = Double.valueOf(atual).doubleValue();
			min_dbl = atual_dbl;
			min_dbl = Double.valueOf(min).doubleValue();
		} catch (Exception e) {
			LOGGER.error("Erro ao obter valores em double!", e);
		}
		return comparaValorMinimo(min_dbl, atual_dbl);
	}

	private String comparaValorMinimo(double min, double atual) {
		// A current reading of 0 is treated as missing and never becomes the minimum, e.g. (180,
		// 0) yields "180.0".
		if (min < atual || atual == 0) {
			return "" + min;
		} else {
			return "" + atual;
		}
	}

	/**
	 * Método que verifica se a Thread está ativa.
	 * 
	 * @return Booleano indicando se está ativo.
	 */
	public boolean isAtivo() {
		return ativo;
	}

	/**
	 * Método que define se a Thread está ativa.
	 * 
	 * @param ativo
	 *            Valor a ser atribuido.
	 */
	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}
	
	/**
	 * Método que notifica o broadcast sobre o shutdown acionado
	 * @throws Exception
	 */
	public void shutdownAcionado() throws Exception{
		if(broadcast != null){
			broadcast.shutdownAcionado();
		}
	}

	/**
	 * Método que pára a thread de broadcast
	 */
	public void pararBroadcast() {
		try {
			if(broadcast != null){
				LOGGER.debug("Parando BroadCast...");
				broadcast.setDone(true);
				// Clearing the reference after setDone means later calls here and in
				// shutdownAcionado skip it; tempoShutdown then returns "00:00:00".
				broadcast = null;
			}
		} catch (Exception e) {
			LOGGER.error("Exceção ao parar a Thread BroadCast!", e);
		}
	}

	/**
	 * Método que interrompe a Thread.
	 */
	public void interrupt() {
		// The active flag and broadcast stop happen before the thread interrupt so the loop sees
		// ativo false when it wakes.
		setAtivo(false);
		pararBroadcast();
		super.interrupt();
	}

	/**
	 * Método que inicia a classe de broadcast
	 */
	public abstract void startBroadcast();

	/**
	 * Método que obtém o tempo restante para efetuar o shutdown agendado.
	 * 
	 * @return String com o tempo no formato [hh:mm:ss].
	 */
	public String tempoShutdown() {
		String tempo = "00:00:00";
		try {
			SimpleDateFormat formato = new SimpleDateFormat("HH:mm:ss");
			// A missing broadcast or timer ends in the NullPointerException branch and the default
			// "00:00:00" is returned.
			tempo = formato.format(broadcast.getCronometro().getTempoRestante());
		} catch(NullPointerException e){
			LOGGER.error("Broadcast ou Cronômetro não carregados!");
		}catch (Exception e) {
			LOGGER.error("Erro ao obter o tempo de shutdown!", e);
		}
		return tempo;
	}
	
	public void testeAutonomiaSetNull(){
		testeAutonomia.setNull();
	}
	
	public void testeAutonomiaSetStatus(int status){
    	testeAutonomia.setStatus(status);
    }
    
    public int testeAutonomiaGetStatus(){
    	return testeAutonomia.getStatus();
    }
    
    public String testeAutonomiaGetTempoString() throws Exception{
    	return testeAutonomia.getTempoString();	
    }
    
    public Date testeAutonomiaGetTempo(){
    	return testeAutonomia.tempoAutonomia();
    }
    
    public void testeAutonomiaSetFim(GregorianCalendar calendar){
    	testeAutonomia.setFim(calendar);
    }
    
    public TesteAutonomia testeAutonomiaGetInstancia(){
    	return testeAutonomia;
    }

	public Calendar testeAutonomiaGetStatusInicio(){
		return testeAutonomia.getInicio();
	}
	
	public void testeAutonomiaSetInicio(GregorianCalendar calendar){
		testeAutonomia.setInicio(calendar);
	}
	
	public boolean testeAutonomiaPreTeste() throws Exception{
		// Reads the meters through the server singleton, not this object's own bean.
		return TesteAutonomia.preTeste(ServidorImpl.getInstancia().getMedidoresEstadoBean());
	}

	public boolean isTeste10Segundos() {
		return teste10Segundos;
	}

	public void setTeste10Segundos(boolean teste10Segundos) {
		this.teste10Segundos = teste10Segundos;
	}
	public boolean isTestePorTempo() {
		return testePorTempo;
	}

	public void setTestePorTempo(boolean testePorTempo) {
		this.testePorTempo = testePorTempo;
	}
    
    
    
}
