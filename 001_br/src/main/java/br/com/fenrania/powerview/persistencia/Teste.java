/*
 * Builds sample beans and default records for trying out the persistence layer: a configuration, a
 * meter state, a task, device characteristics and a set of empty messages. Most helpers only fill
 * a fresh bean with fixed values and return it; setMensagemDefault instead writes through the
 * SPersistencia singleton, so it changes stored data. lerTeclado reads one line of console input.
 */
package br.com.fenrania.powerview.persistencia;

import br.com.fenrania.powerview.beans.CaracteristicasBean;
import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MensagemBean;
import br.com.fenrania.powerview.beans.TarefaBean;
import br.com.fenrania.powerview.util.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Teste
{
	/**
	 * Retorna a String digitada na tela
	 * @return String
	 */
	public static String lerTeclado()
	{
		// A new reader wraps System.in on each call; readLine returns null at end of input.
		BufferedReader reader = new BufferedReader(new InputStreamReader(System.in)); 
        try
		{
            return reader.readLine();
		}
		catch ( IOException e1 )
		{
			// An IOException is turned into the text "FIM", so callers see a string instead of an
			// exception.
			return "FIM";
		}
        
	}
	
	/**
	 * Método para testar
	 *
	 */
	public static ConfiguracoesBean getConfiguracaoDefault()
	{
		// Enables e-mail, pager, pop-up and data recording, points the server at the local address
		// with port 8080, and sets every timing value to 60 except the pop-up interval of 30.
		ConfiguracoesBean bc = new ConfiguracoesBean();
		
		bc.setEmailHabilitado( true );
		bc.setGravaDadosUpsHabilitado( true );
		bc.setIpServidor( "127.0.0.1" );
		bc.setLingua( 1 );
		bc.setPagerHabilitado( true );
		bc.setPopUpHabilitado( true );
		bc.setPortaTomcat( "8080" );
		bc.setRemetenteEmail( "remetente@empresa.example" ); 
		bc.setSenha( "SENHA_PLACEHOLDER" );
		bc.setServidorEmail( "smtp.empresa.example" );
		bc.setSistemaOperacional( 1 );
		bc.setTempoFrequenciaPopup( 30 );
		bc.setTempoGravaDado( 60 );
		bc.setTempoSequenciaShutdown( 60 );
		bc.setTempoShutdownBateriaBaixa( 60 );
		bc.setTempoShutdownFalhaAC( 60 );
		
		
		return bc;	
	}
	
	/**
	 * Método para testar
	 *
	 */
	
	
	public static MedidorEstadoBean getMedidoresEstado()
	{   
		// Every flag is set to true and each measurement gets a value with its maximum and
		// minimum; the date comes from Util at call time, so it varies between calls.
		MedidorEstadoBean bme = new MedidorEstadoBean();
		
		bme.setBateriaBaixa( true );
		bme.setBateriaLigada( true );
		bme.setBeepLigado( true );
		bme.setBoost( true );
		bme.setByPass( true );
		bme.setData( Util.getDateOfStringSOSegundos() );
		bme.setFrequenciaSaida( "30" );
		bme.setFrequenciaSaidaMaxima( "100" );
		bme.setFrequenciaSaidaMinima( "0" );
		bme.setPorcentagemTensaoBateria( "29" );
		bme.setPorcentagemTensaoBateriaMaxima( "100" );
		bme.setPorcentagemTensaoBateriaMinima( "0" );
		bme.setPotenciaSaida( "50" );
		bme.setPotenciaSaidaMaxima( "99" );
		bme.setPotenciaSaidaMinima( "1" );
		bme.setShutdownAtivo( true );
		bme.setTemperatura( "80" );
		bme.setTemperaturaMaxima( "100" );
		bme.setTemperaturaMinima( "30" );
		bme.setTensaoEntrada( "22" );
		bme.setTensaoEntradaMaxima( "44" );
		bme.setTensaoEntradaMinima( "11" );
		bme.setTensaoSaida( "55" );
		bme.setTensaoSaidaMaxima( "55" );
		bme.setTensaoSaidaMinima( "55" );
		bme.setTesteAtivo( true );
		bme.setTipo( "UM" );
		bme.setUltimaTensao( "10" );
		bme.setUpsOk( true );
		
		return bme;
	}
	
	/**
	 * Método para testar
	 *
	 */
	public static TarefaBean getBeanTarefa(String min)
	{ 
		// Parses a fixed day-first date through the French SHORT format and reformats it as
		// dd/MM/yyyy HH:mm, giving "10/05/2003 23:00".
		DateFormat df = DateFormat.getDateTimeInstance( DateFormat.SHORT,DateFormat.SHORT, Locale.FRENCH );
		Date d = null;
		try
		{
			d = df.parse( "10/05/2003 23:00" );
		}
		catch ( ParseException e )
		{
			e.printStackTrace();
		}
		SimpleDateFormat dformat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		TarefaBean bTarefa = new TarefaBean(dformat.format( d ) ,1,1,"duracao");
		return bTarefa;
	}
	
	public static CaracteristicasBean getCaracteristicasDefault()
	{
		// Each value is a text pair joined by a hyphen, stored as given.
		CaracteristicasBean bc = new CaracteristicasBean();
		bc.setFaixaCorrente( "10-10" );
		bc.setFaixaTensao( "20-20" );
		bc.setFrequencia( "15-15" );
		bc.setTensaoBateria( "10-30" );
		
		return bc;
	}

	public static void setMensagemDefault()
	{
		
			// Stores six message records with empty description and recipient, one for each type 1
			// to 5 and 7; each call to gravaMensagens gets a new bean, so no stored record shares
			// an object with the next.
			MensagemBean bm = new MensagemBean();
			bm.setDescricao( "" );
			bm.setEmailDestinatario( "" );
			
			bm.setTipo( 1 );
			SPersistencia.getInstancia().gravaMensagens(bm );
			
			 bm = new MensagemBean();
			bm.setDescricao( "" );
			bm.setEmailDestinatario( "" );
			bm.setTipo( 2 );
			SPersistencia.getInstancia().gravaMensagens(bm );
			
		 bm = new MensagemBean();
		bm.setDescricao( "" );
		bm.setEmailDestinatario( "" );
		bm.setTipo( 3);
		SPersistencia.getInstancia().gravaMensagens(bm );
		
		 bm = new MensagemBean();
		bm.setDescricao( "" );
		bm.setEmailDestinatario( "" );
		bm.setTipo( 4 );
		SPersistencia.getInstancia().gravaMensagens(bm );
		
		 bm = new MensagemBean();
		bm.setDescricao( "" );
		bm.setEmailDestinatario( "" );
		bm.setTipo( 5 );
		SPersistencia.getInstancia().gravaMensagens(bm );
		
		 bm = new MensagemBean();
		bm.setDescricao( "" );
		bm.setEmailDestinatario( "" );
		bm.setTipo( 7 );
		SPersistencia.getInstancia().gravaMensagens(bm );
		
		
	}
}
