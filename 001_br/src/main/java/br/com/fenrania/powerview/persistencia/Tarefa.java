/*
 * Represents a scheduled task with a date string, start value, frequency, event type, duration, id
 * and a scheduled flag. Unlike the event and reading records, compareTo sorts ascending, oldest
 * date first, by converting both dates through getDataDate. getDataDate parses with a French SHORT
 * date and time format, logging failures and returning null.
 */
package br.com.fenrania.powerview.persistencia;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
* Esta classe encapsula uma tarefa agendada
*
*/

public class Tarefa implements Serializable, Comparable <Object>
{
	private static final Logger LOGGER = Logger.getLogger( Tarefa.class );
	
	private static final long serialVersionUID = 1L;
	// dados da tarefa agendada
	private String data = null;
	private int tipoEvento;
	private int dataInicial;
	private int frequencia;
	private String duracao = null;
	private int id;
	private boolean programada = false;
	
	public int getDataInicial( )
	{
		return dataInicial;
	}
	public void setDataInicial( int dataInicial )
	{
		this.dataInicial = dataInicial;
	}
	
	public int compareTo( Object o ) 
	{
		// Both tasks need a date that getDataDate can parse, since a null Date on this side cannot
		// be compared.
		return ( this.getDataDate() ).compareTo( ((Tarefa)o).getDataDate() );
	}
	public String getDuracao()
	{
		return duracao;
	}
	public void setDuracao(String duracao)
	{
		this.duracao = duracao;
	}
	public int getFrequencia()
	{
		return frequencia;
	}
	public void setFrequencia(int frequencia)
	{
		this.frequencia = frequencia;
	}
	public int getId()
	{
		return id;
	}
	public void setId(int id)
	{
		this.id = id;
	}
	public boolean isProgramada()
	{
		return programada;
	}
	public void setProgramada(boolean programada)
	{
		this.programada = programada;
	}
	public int getTipoEvento()
	{
		return tipoEvento;
	}
	public void setTipoEvento(int tipoEvento)
	{
		this.tipoEvento = tipoEvento;
	}
	public String getData()
	{
		return data;
	}
	public Date getDataDate()
	{
		// French SHORT date plus SHORT time is day first with hours and minutes, e.g. "10/05/2003
		// 23:00"; seconds are not part of the pattern.
		DateFormat dformat = DateFormat.getDateTimeInstance( DateFormat.SHORT,DateFormat.SHORT, Locale.FRENCH );
		Date dataTarefa = null;
		try
		{
			dataTarefa = dformat.parse( data );
		}
		catch ( ParseException e )
		{
			// The error is logged and swallowed, so callers receive null rather than an exception.
			LOGGER.error( "Erro ao obter data!", e );
		}
		return dataTarefa;
	}
	public void setData(String data)
	{
		this.data = data;
	}
	/**
	 * Package-private, so only classes in this package can build a task with all fields at once.
	 */
	Tarefa(String data, int frequencia,int tipoEvento, String duracao, int id, boolean programada, int dataInicial)
	{
		this.data = data;
		this.dataInicial = dataInicial;
		this.frequencia = frequencia;
		this.tipoEvento = tipoEvento;
		this.duracao = duracao;
		this.id = id;
		this.programada = programada;
	}
	
	/**
	 * Método toString sobrescrito
	 */
	public String toString()
	{
		// Fields are joined with no separator, e.g. "10/05/2003 23:00", 0, 1, 1, "d", 2, false
		// give "10/05/2003 23:00011d2false".
		return data + dataInicial+frequencia+tipoEvento+duracao+id+programada;
	}
}
