/*
 * Holds a logged event: a timestamp string, integer description and type codes, and an optional
 * list of e-mail addresses. compareTo orders events newest first by parsing the timestamp, and the
 * day and time getters split it on its space.
 */
package br.com.fenrania.powerview.persistencia;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Evento implements Serializable,Comparable<Object>
{
	private static final long serialVersionUID = 1666587949455896027L;
	private String data = null;
	private int descricao;
	private int tipo; 
	/**
	 * Null until setEmails runs; the getter hands back this same list, so a caller's changes show
	 * up here.
	 */
	private ArrayList <String> emails;
	public Evento()
	{
		
	}
	

	
	public int compareTo(Object o) 
	{
		// kk reads the hour as 1 to 24, and the string must carry seconds to match.
		DateFormat dateFormat = new SimpleDateFormat(
				"dd/MM/yyyy kk:mm:ss"); // Formato da DateTime
		// Ordena do mais recente para o mais antigo
		try
		{
			Date thisDate =     dateFormat.parse( this.getData()  );
			Date otherDate =  dateFormat.parse( ((Evento)o).getData() );
					 
			 // Multiplying by -1 puts the later date first; a ParseException on either side makes
			 // the pair compare equal.
			 return ( thisDate.compareTo( otherDate  )) * -1; 



		}
		catch ( ParseException pe )
		{
			return 0;
		}
	
	
	}

	public String getData()
	{
		return data;
	}
	public String getDataDia()
	{
		return data.split(" ")[0];
	}
	public String getDataHora()
	{  
		return data.split(" ")[1];
	}
	public void setData(String data)
	{
		this.data = data;
	}

	public int getDescricao()
	{
		return descricao;
	}

	public void setDescricao(int descricao)
	{
		this.descricao = descricao;
	}

	public int getTipo()
	{
		return tipo;
	}

	public void setTipo(int tipo)
	{
		this.tipo = tipo;
	}
	
	/**
	 * Leaves emails null.
	 */
	public Evento(String data, int descricao, int tipo) 
	{
		this.data = data;
		this.descricao = descricao;
		this.tipo = tipo;
	}
	public ArrayList<String> getEmails()
	{
		return emails;
	}


	public void setEmails(ArrayList<String> emails)
	{
		this.emails = emails;
	}
	
	
	

}
