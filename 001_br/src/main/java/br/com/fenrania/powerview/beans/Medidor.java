/*
 * Package-private base for gauge beans holding a Tipo, a float reading and a timestamp, each
 * settable from several input forms that are converted on write.
 */
package br.com.fenrania.powerview.beans;

import java.util.Calendar;
import java.util.Date;

class Medidor extends ObjectId {

	private br.com.fenrania.powerview.alerta24h.beans.Medidor.Tipo tipo;
	private float valor;
	private Date data;

	public br.com.fenrania.powerview.alerta24h.beans.Medidor.Tipo getTipo() {
		return tipo;
	}

	public void setTipo(br.com.fenrania.powerview.alerta24h.beans.Medidor.Tipo tipo) {
		this.tipo = tipo;
	}

	public float getValor() {
		return valor;
	}

	public void setValor(String valor) {
		// Float.valueOf throws NumberFormatException for text that is not a number, leaving the
		// previous value in place.
		this.valor = Float.valueOf(valor);
	}
	
	public void setValor(float valor) {
		this.valor = valor;
	}

	public Date getData() {
		return data;
	}

	public void setData(String data) {
		// Uses the deprecated Date(String) parser, which throws IllegalArgumentException for text
		// it cannot read.
		this.data = new Date(data);
	}

	public void setData(Date data) {
		this.data = data;
	}

	public void setData(Calendar data) {
		this.data = data.getTime();
	}

	@Override
	public String toString() {
		String str = null;
		str = "[Medidor: " + super.toString() + ", tipo: "
				+ (tipo == null ? "null" : tipo.getValue() + "\t" + tipo.toString())
				+ "\nvalor: " + valor + "\n data: "
				+ (data == null ? "null" : data.toString()) + "]";
		return str;
	}

}
