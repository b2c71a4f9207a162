/*
 * Holds one reading as text: input and output voltage, output power and frequency, battery
 * percentage and temperature, each with a maximum and a minimum, plus eight status flags and a
 * timestamp string. The day and time getters split that timestamp on its space, while the US
 * variants parse it with the pattern dd/MM/yyyy HH:mm:ss and reformat it. compareTo parses the
 * same timestamp with a French locale format and negates the result, so sorting a list of readings
 * puts the newest first. The class is Serializable with a fixed serialVersionUID, so changing
 * fields changes the stored form.
 */
package br.com.fenrania.powerview.persistencia;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Registro de medições e estados, ordenável por data (mais recente primeiro).
 * 
 * 
 */
public class Dado implements Serializable, Comparable<Object>
{
	/**
	 * Fixed version for Java serialization; changing the fields without changing it can make older
	 * serialized records fail to read or read wrongly.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Timestamp text; the date getters and compareTo all expect the day first and a single space
	 * between date and time, e.g. "25/12/2010 14:30:05".
	 */
	private String data = null;

	/**
	 * Measurements are kept as strings, not numbers, so each value is returned exactly as set and
	 * stays null until its setter runs.
	 */
	private String tensaoEntrada = null;

	private String tensaoEntradaMaxima = null;

	private String tensaoEntradaMinima = null;

	private String tensaoSaida = null;

	private String tensaoSaidaMaxima = null;

	private String tensaoSaidaMinima = null;

	private String potenciaSaida = null;

	private String frequenciaSaida = null;

	private String frequenciaSaidaMaxima = null;

	private String frequenciaSaidaMinima = null;

	private String potenciaSaidaMaxima = null;

	private String potenciaSaidaMinima = null;

	private String tipo = null;

	private String porcentagemTensaoBateria = null;

	private String porcentagemTensaoBateriaMaxima = null;

	private String porcentagemTensaoBateriaMinima = null;

	private String temperatura = null;

	private String temperaturaMaxima = null;

	private String temperaturaMinima = null;

	private String ultimaTensao = null;

	/**
	 * Status flags default to false until their setters run; unlike the measurement strings they
	 * are never null.
	 */
	private boolean beepLigado, shutdownAtivo, testeAtivo, upsOk, boost,
			byPass, bateriaBaixa, bateriaLigada;

	public boolean isBateriaBaixa()
	{
		return bateriaBaixa;
	}

	public void setBateriaBaixa(boolean bateriaBaixa)
	{
		this.bateriaBaixa = bateriaBaixa;
	}

	public boolean isBateriaLigada()
	{
		return bateriaLigada;
	}

	public void setBateriaLigada(boolean bateriaLigada)
	{
		this.bateriaLigada = bateriaLigada;
	}

	public boolean isBeepLigado()
	{
		return beepLigado;
	}

	public void setBeepLigado(boolean beepLigado)
	{
		this.beepLigado = beepLigado;
	}

	public boolean isBoost()
	{
		return boost;
	}

	public void setBoost(boolean boost)
	{
		this.boost = boost;
	}

	public boolean isByPass()
	{
		return byPass;
	}

	public void setByPass(boolean byPass)
	{
		this.byPass = byPass;
	}

	public String getData()
	{
		return data;
	}

	public String getDataDia()
	{
		// Returns the text before the first space, e.g. "25/12/2010" from "25/12/2010 14:30:05"; a
		// null data throws NullPointerException.
		return data.split(" ")[0];
	}

	public String getDataDiaUS()
	{
		SimpleDateFormat formato = null;
		// Parses the stored timestamp day first, then reformats the same instant month first, e.g.
		// "25/12/2010 14:30:05" becomes "12/25/2010".
		formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		try
		{
			Date data = formato.parse(this.data);
			formato = new SimpleDateFormat("MM/dd/yyyy");
			return formato.format(data);
		}
		catch (ParseException e)
		{
			// Text that does not match the pattern yields this fixed message instead of an
			// exception, so callers get a string either way.
			return "formato inválido";
		}
	}

	public String getDataHora()
	{
		// Returns the second space-separated piece; data without a space throws
		// ArrayIndexOutOfBoundsException.
		return data.split(" ")[1];
	}

	public String getDataHoraUS()
	{
		SimpleDateFormat formato = null;
		formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		try
		{
			Date data = formato.parse(this.data);
			// Twelve-hour clock with an AM/PM marker from the default locale, e.g. 14:30:05
			// becomes "02:30:05 PM".
			formato = new SimpleDateFormat("hh:mm:ss aa");
			return formato.format(data);
		}
		catch (ParseException e)
		{
			return "formato inválido";
		}
	}

	public void setData(String data)
	{
		this.data = data;
	}

	public String getFrequenciaSaida()
	{
		return frequenciaSaida;
	}

	public void setFrequenciaSaida(String frequenciaSaida)
	{
		this.frequenciaSaida = frequenciaSaida;
	}

	public String getFrequenciaSaidaMaxima()
	{
		return frequenciaSaidaMaxima;
	}

	public void setFrequenciaSaidaMaxima(String frequenciaSaidaMaxima)
	{
		this.frequenciaSaidaMaxima = frequenciaSaidaMaxima;
	}

	public String getFrequenciaSaidaMinima()
	{
		return frequenciaSaidaMinima;
	}

	public void setFrequenciaSaidaMinima(String frequenciaSaidaMinima)
	{
		this.frequenciaSaidaMinima = frequenciaSaidaMinima;
	}

	public String getPorcentagemTensaoBateria()
	{
		return porcentagemTensaoBateria;
	}

	public void setPorcentagemTensaoBateria(String porcentagemTensaoBateria)
	{
		this.porcentagemTensaoBateria = porcentagemTensaoBateria;
	}

	public String getPorcentagemTensaoBateriaMaxima()
	{
		return porcentagemTensaoBateriaMaxima;
	}

	public void setPorcentagemTensaoBateriaMaxima(
			String porcentagemTensaoBateriaMaxima)
	{
		this.porcentagemTensaoBateriaMaxima = porcentagemTensaoBateriaMaxima;
	}

	public String getPorcentagemTensaoBateriaMinima()
	{
		return porcentagemTensaoBateriaMinima;
	}

	public void setPorcentagemTensaoBateriaMinima(
			String porcentagemTensaoBateriaMinima)
	{
		this.porcentagemTensaoBateriaMinima = porcentagemTensaoBateriaMinima;
	}

	public String getPotenciaSaida()
	{
		return potenciaSaida;
	}

	public void setPotenciaSaida(String potenciaSaida)
	{
		this.potenciaSaida = potenciaSaida;
	}

	public String getPotenciaSaidaMaxima()
	{
		return potenciaSaidaMaxima;
	}

	public void setPotenciaSaidaMaxima(String potenciaSaidaMaxima)
	{
		this.potenciaSaidaMaxima = potenciaSaidaMaxima;
	}

	public String getPotenciaSaidaMinima()
	{
		return potenciaSaidaMinima;
	}

	public void setPotenciaSaidaMinima(String potenciaSaidaMinima)
	{
		this.potenciaSaidaMinima = potenciaSaidaMinima;
	}

	public boolean isShutdownAtivo()
	{
		return shutdownAtivo;
	}

	public void setShutdownAtivo(boolean shutdownAtivo)
	{
		this.shutdownAtivo = shutdownAtivo;
	}

	public String getTemperatura()
	{
		return temperatura;
	}

	public void setTemperatura(String temperatura)
	{
		this.temperatura = temperatura;
	}

	public String getTemperaturaMaxima()
	{
		return temperaturaMaxima;
	}

	public void setTemperaturaMaxima(String temperaturaMaxima)
	{
		this.temperaturaMaxima = temperaturaMaxima;
	}

	public String getTemperaturaMinima()
	{
		return temperaturaMinima;
	}

	public void setTemperaturaMinima(String temperaturaMinima)
	{
		this.temperaturaMinima = temperaturaMinima;
	}

	public String getTensaoEntrada()
	{
		return tensaoEntrada;
	}

	public void setTensaoEntrada(String tensaoEntrada)
	{
		this.tensaoEntrada = tensaoEntrada;
	}

	public String getTensaoEntradaMaxima()
	{
		return tensaoEntradaMaxima;
	}

	public void setTensaoEntradaMaxima(String tensaoEntradaMaxima)
	{
		this.tensaoEntradaMaxima = tensaoEntradaMaxima;
	}

	public String getTensaoEntradaMinima()
	{
		return tensaoEntradaMinima;
	}

	public void setTensaoEntradaMinima(String tensaoEntradaMinima)
	{
		this.tensaoEntradaMinima = tensaoEntradaMinima;
	}

	public String getTensaoSaida()
	{
		return tensaoSaida;
	}

	public void setTensaoSaida(String tensaoSaida)
	{
		this.tensaoSaida = tensaoSaida;
	}

	public String getTensaoSaidaMaxima()
	{
		return tensaoSaidaMaxima;
	}

	public void setTensaoSaidaMaxima(String tensaoSaidaMaxima)
	{
		this.tensaoSaidaMaxima = tensaoSaidaMaxima;
	}

	public String getTensaoSaidaMinima()
	{
		return tensaoSaidaMinima;
	}

	public void setTensaoSaidaMinima(String tensaoSaidaMinima)
	{
		this.tensaoSaidaMinima = tensaoSaidaMinima;
	}

	public boolean isTesteAtivo()
	{
		return testeAtivo;
	}

	public void setTesteAtivo(boolean testeAtivo)
	{
		this.testeAtivo = testeAtivo;
	}

	public String getTipo()
	{
		return tipo;
	}

	public void setTipo(String tipo)
	{
		this.tipo = tipo;
	}

	public String getUltimaTensao()
	{
		return ultimaTensao;
	}

	public void setUltimaTensao(String ultimaTensao)
	{
		this.ultimaTensao = ultimaTensao;
	}

	public boolean isUpsOk()
	{
		return upsOk;
	}

	public void setUpsOk(boolean upsOk)
	{
		this.upsOk = upsOk;
	}

	/**
	 * arg0 must be a Dado, otherwise the cast throws ClassCastException.
	 */
	public int compareTo(Object arg0)
	{
		// French SHORT date with MEDIUM time reads day first, like "25/12/10 14:30:05", so
		// the seconds take part in the ordering.
		DateFormat dateFormat = DateFormat.getDateTimeInstance(
				DateFormat.SHORT, // estilo da data
				DateFormat.MEDIUM, // estilo da hora
				Locale.FRENCH // localidade
		);
		try
		{
			// Negating Date.compareTo reverses chronological order: with this reading on 25/12 and
			// the other on 24/12 the inner result is 1, returned as -1, so this reading sorts
			// first.
			return dateFormat.parse(this.getData()).compareTo(
					dateFormat.parse(((Dado) arg0).getData()))
					* -1;
		}
		catch (ParseException pe)
		{
			// If either timestamp fails to parse the two readings compare as equal, and a stable
			// sort leaves them in their input order.
			return 0;
		}
	}
}
