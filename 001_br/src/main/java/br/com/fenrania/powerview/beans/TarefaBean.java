package br.com.fenrania.powerview.beans;

import br.com.alerta24h.comunicacao.bean.Bean;
import br.com.fenrania.powerview.util.Linguagem;
import br.com.fenrania.powerview.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 *
 * Classe que ira representar o Bean de tarefa
 *
 */
public class TarefaBean extends Bean implements Comparable<TarefaBean> {

	private static final Logger LOGGER = Logger.getLogger(TarefaBean.class);
	private static final long serialVersionUID = 1L;

	private String data = null;
	private int frequencia;
	private int tipoEvento;
	private String duracao = null;
	private int id;
	private boolean programada = false;

	private String textoTipoEvento = null;
	private String textoFrequenciaEvento = null;
	private String situacao = null;

	public TarefaBean() {

	}

	@Override
	public int compareTo(TarefaBean o) {

		int res = 0;

		try {

			// A new formatter is created on each call because SimpleDateFormat holds parse state
			// and is not thread-safe.
			SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			Date thisdata = parseData(fmt, this.getData());
			Date data = parseData(fmt, o.getData());

			// ordena do mais velho para o mais novo; datas invalidas ficam no fim.
			if (thisdata == null || data == null) {
				res = (thisdata == null ? 1 : 0) - (data == null ? 1 : 0);
			} else if (thisdata.after(data)) {
				res = 1;
			} else if (thisdata.before(data)) {
				res = -1;
			}

		} catch (Exception e) {
			LOGGER.error("Erro ao comparar objetos!", e);
		}

		return res;
	}

	private static Date parseData(SimpleDateFormat fmt, String texto) {
		if (texto == null) {
			return null;
		}
		try {
			return fmt.parse(texto);
		} catch (ParseException e) {
			LOGGER.error("Erro ao comparar objetos!", e);
			return null;
		}
	}

	/**
	 * @param frequencia
	 *            the frequencia to set
	 */
	public void setFrequencia(int frequencia) {
		this.frequencia = frequencia;
	}

	/**
	 * @return the frequencia
	 */
	public int getFrequencia() {
		return frequencia;
	}

	/**
	 * @param tipoEvento
	 *            the tipoEvento to set
	 */
	public void setTipoEvento(int tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

	/**
	 * @return the tipoEvento
	 */
	public int getTipoEvento() {
		return tipoEvento;
	}

	/**
	 * @param duracao
	 *            the duracao to set
	 */
	public void setDuracao(String duracao) {
		this.duracao = duracao;
	}

	/**
	 * @return the duracao
	 */
	public String getDuracao() {
		return duracao;
	}

	/**
	 * @param programada
	 *            the programada to set
	 */
	public void setProgramada(boolean programada) {
		this.programada = programada;
	}

	/**
	 * @return the programada
	 */
	public boolean isProgramada() {
		return programada;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the programada
	 */
	public boolean getProgramada() {
		return programada;
	}

	/**
	 * @return the data
	 */
	public String getData() {
		return data;
	}

	/**
	 * @return the date part of data
	 */
	public String getTxData() {
		// Returns the text before the first space, for example "05/03/2024" from "05/03/2024
		// 14:30". A data without a space is returned whole.
		if(data == null || data.isEmpty()){
			return "";
		}
		return data.split(" ")[0];
	}

	public String getDataLocale() {
		if(data == null || data.isEmpty()){
			return "";
		}
		
		SimpleDateFormat dfBR = Util.getDateFormatBR();
		SimpleDateFormat df = Util.getDateFormatByLingua(Linguagem.getLingua());
		
		try {
			Date parse = dfBR.parse(data);
			// Reformats to the current language and keeps what comes before the first space. This
			// assumes that the localized pattern puts the date first.
			return df.format(parse).split(" ", 2)[0];
		} catch (ParseException e) {
			LOGGER.error("Erro: ["+e.getMessage()+"]", e);
		}
		
		return "";
	}
	
	public String getHoraLocale() {
		
		if(data == null || data.isEmpty()){
			return "";
		}
		
		SimpleDateFormat dfBR = Util.getDateFormatBR();
		SimpleDateFormat df = Util.getDateFormatByLingua(Linguagem.getLingua());
		
		try {
			Date parse = dfBR.parse(data);
			// Takes what comes after the first space. If the localized format has no space, this
			// index throws instead of returning "".
			return df.format(parse).split(" ", 2)[1];
		} catch (ParseException e) {
			LOGGER.error("Erro: ["+e.getMessage()+"]", e);
		}
		
		return "";
	}
	
	public String getHora() {
		if(data == null || data.isEmpty()){
			return "";
		}
		// Needs a space in data. A date-only value throws ArrayIndexOutOfBoundsException.
		return data.split(" ")[1];
	}
	
	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(String data) {
		this.data = data;
	}

	public TarefaBean(String data, int frequencia, int tipoEvento,
			String duracao) {
		this.data = data;
		this.frequencia = frequencia;
		this.tipoEvento = tipoEvento;
		this.duracao = duracao;
		// The id is taken from the identity hash, so two tasks with equal fields still get
		// different ids, and the ids are not stable from one run to the next.
		this.id = this.hashCode();
		this.programada = false;
	}

	/**
	 * @return the textoTipoEvento
	 */
	public String getTextoTipoEvento() {
		return textoTipoEvento;
	}

	/**
	 * @param textoTipoEvento
	 *            the textoTipoEvento to set
	 */
	public void setTextoTipoEvento(String textoTipoEvento) {
		this.textoTipoEvento = textoTipoEvento;
	}

	/**
	 * @return the textoFrequenciaEvento
	 */
	public String getTextoFrequenciaEvento() {
		return textoFrequenciaEvento;
	}

	/**
	 * @param textoFrequenciaEvento
	 *            the textoFrequenciaEvento to set
	 */
	public void setTextoFrequenciaEvento(String textoFrequenciaEvento) {
		this.textoFrequenciaEvento = textoFrequenciaEvento;
	}

	/**
	 * @return the situacao
	 */
	public String getSituacao() {
		return situacao;
	}

	/**
	 * @param situacao
	 *            the situacao to set
	 */
	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}

	@Override
	public String toString() {

		String infoGerais = "ID: " + this.id + ", PROGRAMADA: "
				+ this.programada + ", SITUACAO: " + this.situacao
				+ ", DURACAO: " + this.duracao;

		return infoGerais;

	}
}
