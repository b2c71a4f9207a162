package br.com.fenrania.powerview.testeAuton;

import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.util.Util;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class TesteAutonomia implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Constantes para diferenciar se o teste de autonomia ja foi realizado
	 */
	public static final int TESTANDO = 1;
	public static final int PARADO = 0;
	public static final int ATUALIZANDO = 2;
	
	private int status;
	
	private GregorianCalendar inicio;
	private GregorianCalendar fim;
	
	public TesteAutonomia(){
		
	}
	/**
	 * obtem o status do teste
	 * @return TESTANDO, PARADO ou ATUALIZANDO
	 */
	public int getStatus(){
		return status;
	}
	/**
	 * Para atualizar o estado do teste 
	 * @param status atualiza teste de acordo com os possiveis estados.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public GregorianCalendar getFim() {
		return fim;
	}
	public void setFim(GregorianCalendar fim) {
		this.fim = fim;
	}
	public GregorianCalendar getInicio() {
		return inicio;
	}
	public void setInicio(GregorianCalendar inicio) {
		this.inicio = inicio;
	}
	/**
	 * Define a duração do teste de Autonomia
	 * @return Um Date, sendo usado para obter o tempo de teste de Autonomia.
	 * 
	 */
	public Date tempoAutonomia(){
		/*Obtem o tempo atual*/
		Date dataAtual = Util.getStringOfDateSO();
		// The base is today at midnight, so adding the elapsed seconds gives a time of day equal
		// to the duration. Formatted as HH:mm:ss, it wraps after 24 hours.
		Date tempo = new Date(dataAtual.getYear(),dataAtual.getMonth(),dataAtual.getDate());

		/*Duração em segundos*/
		long seg;

		// With no end set, the test is still running and is measured up to now. A null start
		// throws here, which getTempoString turns into zeros.
		if(fim != null){
			/* esta no fim */
			seg = (fim.getTimeInMillis() - inicio.getTimeInMillis())/1000;
		}else{
			/* Ainda não pro fim */
			seg = (dataAtual.getTime() - inicio.getTimeInMillis())/1000;
		}

		// setSeconds accepts values above 59 and rolls them into minutes and hours, e.g. 3725
		// gives 01:02:05.
		tempo.setSeconds((int)seg);

		return tempo;
	}
	/**
	 * Define o tempo de execução do teste
	 * @return uma String com o tempo do teste de autonomia no formato HH:mm:ss.
	 * @throws Exception
	 */
	public String getTempoString() throws Exception{
		String tempo = "";

		try{
			// Any failure, including a test that has not started, yields "00:00:00" rather than an
			// error.
			SimpleDateFormat formato = new SimpleDateFormat("HH:mm:ss");
			tempo = formato.format(this.tempoAutonomia());    
		} catch(Exception e){
			/* se a bateria ainda n fez o teste */
			tempo = "00:00:00";
		}	        

		return tempo;
	}
	/**
	 * Limpa o inicio e o fim do teste.
	 */
	public void setNull(){
		inicio = null;
		fim = null;

	}
	/**
	 * Verificando se o teste de autonomia pode ser realizado;
	 * @param bme: Medidor de estado da bateria;
	 * @return um boolean se o testes pode ser realizado;	
	 * @throws Exception 
	 */
	public static boolean preTeste(MedidorEstadoBean bme) throws Exception{

		/* Porcentagem da tensão de bateria */
		Integer tensao = Double.valueOf(bme.getPorcentagemTensaoBateria()).intValue();

		// The test is allowed only at 100% or more of battery voltage and when the low-battery
		// flag is off.
		if(tensao >= 100){
			if(!bme.isBateriaBaixa()){
				return true;
			}

		}

		return false;
	}


}
