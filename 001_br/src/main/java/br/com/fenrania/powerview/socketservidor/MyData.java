/*
 * Calendar with day-first construction, a month counted from one and fixed string formats used by
 * the socket server. getDataCorretente copies the current date and time, to the second, into a new
 * instance. The getters and both toString variants render parts of it. equals_X and equals_Hora
 * compare it with another Calendar by day alone, or by day and hour.
 */
package br.com.fenrania.powerview.socketservidor;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class MyData extends GregorianCalendar{

	private static final long serialVersionUID = -5178587628534522820L;
	
	public MyData (int dia, int mes, int ano, int hora, int min, int seg){

		// GregorianCalendar counts months from 0, so month 3 (March) is stored as 2; the
		// milliseconds field stays zero.
		super(ano, mes - 1, dia, hora, min, seg);
	}
	

	public static MyData getDataCorretente (){

		Calendar dataAtual = GregorianCalendar.getInstance();
		return new MyData(dataAtual.get(Calendar.DAY_OF_MONTH),
                          dataAtual.get(Calendar.MONTH) + 1,
                          dataAtual.get(Calendar.YEAR),
                          dataAtual.get(Calendar.HOUR_OF_DAY),
                          dataAtual.get(Calendar.MINUTE),
                          dataAtual.get(Calendar.SECOND));
	}

    public String getDia (){
		
		// Zero-pads to two digits: day 5 gives "05", day 12 gives "12".
		return (get(Calendar.DAY_OF_MONTH) < 10 ? "0" : "") + get(Calendar.DAY_OF_MONTH);
	}


    public String getMes (){

		return (get(Calendar.MONTH) + 1 < 10 ? "0" : "") + (get(Calendar.MONTH) + 1);
	}


    public String getAno (){
		return "" + get(Calendar.YEAR);
	}

    public String getHoraMinutoSegundo (){
		
		SimpleDateFormat formato =  new SimpleDateFormat("HH:mm:ss");
		formato.setLenient(false);
		
		return formato.format(this.getTime());
	}
    public String getHora (){
		
		// Not zero-padded, unlike the other parts: 9 o'clock gives "9".
		return String.valueOf(get(Calendar.HOUR_OF_DAY));
	}


    public String toString(){
		return (get(Calendar.DAY_OF_MONTH) < 10 ? "0" : "") + get(Calendar.DAY_OF_MONTH)    +
			   "/"  + (get(Calendar.MONTH) + 1 < 10 ? "0" : "") + (get(Calendar.MONTH) + 1)   +
			   "/"  + get(Calendar.YEAR); 
	}
	

    public String toString1(){
		// Same layout as toString with underscores instead of slashes between day, month and year.
		return (get(Calendar.DAY_OF_MONTH) < 10 ? "0" : "") + get(Calendar.DAY_OF_MONTH)    +
			   "_"  + (get(Calendar.MONTH) + 1 < 10 ? "0" : "") + (get(Calendar.MONTH) + 1)   +
			   "_"  + get(Calendar.YEAR); 
	}

	public boolean equals_X(Calendar data){
		
		if ((get(Calendar.DAY_OF_MONTH) == data.get(Calendar.DAY_OF_MONTH)) &&
				(get(Calendar.MONTH) == data.get(Calendar.MONTH))           &&
				(get(Calendar.YEAR) == data.get(Calendar.YEAR)))
			return true;
		
		return false;
		
	}
	
	public boolean equals_Hora(Calendar data){
		
		// Adds the hour to the checks of equals_X; minutes and seconds are ignored.
		if ((get(Calendar.DAY_OF_MONTH) == data.get(Calendar.DAY_OF_MONTH)) &&
				(get(Calendar.MONTH) == data.get(Calendar.MONTH))           &&
				(get(Calendar.YEAR) == data.get(Calendar.YEAR)) &&
				(get(Calendar.HOUR_OF_DAY) == data.get(Calendar.HOUR_OF_DAY)))
			return true;
		
		return false;
		
	}
	
	public static void main(String args[]) throws Exception{
		
	}
	
}
