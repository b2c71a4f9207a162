/*
 * Holds one event with its date kept as text, an integer description code, a type and a
 * description text, and sorts events by that date. getDataLocale re-reads the stored text with the
 * Brazilian format from Util and rewrites it in the format of the current Linguagem. compareTo
 * parses the same text with a French short date-time format, so the stored string must be readable
 * by both formats.
 */
package br.com.fenrania.powerview.beans;

import br.com.alerta24h.comunicacao.bean.Bean;
import br.com.fenrania.powerview.util.Linguagem;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.log4j.Logger;

public class EventoBean extends Bean implements Comparable<Object>{
    private static final Logger LOGGER = Logger.getLogger(EventoBean.class);

    private static final long serialVersionUID = 1L;
    
    public static final int EVENTO_DISPARO = 1;
    public static final int EVENTO_EMAIL = 2;
        
    private String data = null;
    private int descricao;
    private int tipo;
    private String textoDescricao = null;
            
    public String getData() {
        return data;
    }
    
    public String getDataLocale(){
    	SimpleDateFormat dfBR = br.com.fenrania.powerview.util.Util.getDateFormatBR();
    	SimpleDateFormat df = br.com.fenrania.powerview.util.Util.getDateFormatByLingua(Linguagem.getLingua());
    	try {
			// If the text does not match the Brazilian pattern, parse throws, the error is logged
			// and the method returns an empty string instead of the raw value.
			Date parse = dfBR.parse(data);
			return df.format(parse);
		} catch (ParseException e) {
			LOGGER.error("Exception: [" + e.getMessage() + "]", e);
		}
    	return "";
    }

    public void setData(String data) {
        this.data = data;
    }
    
    public int getDescricao() {
        return descricao;
    }

    public void setDescricao(int descricao) {
        this.descricao = descricao;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

	public String getTextoDescricao() {
		return textoDescricao;
	}

	public void setTextoDescricao(String textoDescricao) {
		this.textoDescricao = textoDescricao;
	}

	// Ordem decrescente de data: eventos mais recentes primeiro
	@Override
	public int compareTo(Object o) {
		DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.FRENCH);
		try{
			// Any argument that is not an EventoBean fails the cast with ClassCastException rather
			// than being caught.
			return (dateFormat.parse(getData())).compareTo(dateFormat.parse(((EventoBean) o).getData())) * -1;
		}catch(ParseException pe){
			LOGGER.error("Erro ao comparar objetos!", pe);
	        // An unparseable date on either side makes the two events compare as equal, so they
	        // keep their relative order in a stable sort.
	        return 0;
		}
	}

}
