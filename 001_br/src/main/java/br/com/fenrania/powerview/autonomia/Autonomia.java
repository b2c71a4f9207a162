/*
 * Tracks one autonomy run as a start and an optional end calendar, and turns the time between them
 * into an "HH:mm:ss" string. tempoAutonomia measures the run and getTempoString formats it. The
 * static preTeste checks a meter state before a run may start.
 */
package br.com.fenrania.powerview.autonomia;

import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.util.Util;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class Autonomia implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Holds one of PARADO, TESTANDO or ATUALIZANDO, though setStatus accepts any int.
   */
  private int status;
  public static final int TESTANDO = 1;
  public static final int PARADO = 0;
  public static final int ATUALIZANDO = 2;
  private GregorianCalendar inicio;
  private GregorianCalendar fim;

  public int getStatus()
  {
	  return status;
  }
  
  public void setStatus(int status)
  {
	  this.status = status;
  }
  
  public GregorianCalendar getFim()
  {
    return this.fim;
  }

  public void setFim(GregorianCalendar fim)
  {
    this.fim = fim;
  }

  public GregorianCalendar getInicio()
  {
    return this.inicio;
  }

  public void setInicio(GregorianCalendar inicio)
  {
    this.inicio = inicio;
  }

  /**
   * Adds the elapsed seconds to a midnight Date, so they roll over into clock fields. Example:
   * inicio 10:00:00 and fim 11:30:15 give 5415 s, which becomes 01:30:15. Runs of a day or more
   * wrap, because only the time of day is printed.
   */
  public Date tempoAutonomia()
  {
    Date stringOfDateSO = Util.getStringOfDateSO();

    Date dataAux = new Date(stringOfDateSO.getYear(), stringOfDateSO.getMonth(), stringOfDateSO.getDate());
    long segundos = 0L;
    if (this.fim != null) {
      segundos = (this.fim.getTimeInMillis() - this.inicio.getTimeInMillis()) / 1000L;
    }
    else
    {
      // While fim is unset, the Date from Util.getStringOfDateSO() stands in as the end instant.
      segundos = (stringOfDateSO.getTime() - this.inicio.getTimeInMillis()) / 1000L;
    }
    dataAux.setSeconds((int)segundos);

    return dataAux;
  }

  public String getTempoString() throws Exception
  {
    String stAutonomia = "";
    try
    {
      stAutonomia = new SimpleDateFormat("HH:mm:ss").format(tempoAutonomia());
    } catch (Exception e) {
      stAutonomia = "00:00:00";
    }
    return stAutonomia;
  }
  public void setNull() {
    this.inicio = null;
    this.fim = null;
  }
  public static boolean preTeste(MedidorEstadoBean medidoresEstado) throws Exception {
    boolean ret = false;
    // Truncates the percentage before comparing, so 99.9 becomes 99 and fails the check.
    int porcentagemTensao = Integer.valueOf(Double.valueOf(medidoresEstado.getPorcentagemTensaoBateria()).intValue()).intValue();
    if ((porcentagemTensao >= 100) && (!medidoresEstado.isBateriaBaixa())) {
      ret = true;
    }
    return ret;
  }
}
