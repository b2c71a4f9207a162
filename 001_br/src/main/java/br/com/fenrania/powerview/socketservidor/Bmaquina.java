/*
 * Describes one client machine connected to the socket server: its IP address, host name and an
 * active or deactivated state. Identity rests on the IP alone, so equals, hashCode and toString
 * all use numeroIp, and hash-based sets or maps keep at most one entry per address. ServidorSocket
 * builds these records as connections arrive and hands out copies of them to the console.
 */
package br.com.fenrania.powerview.socketservidor;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class Bmaquina implements Serializable{
	
	private static final Logger LOGGER = Logger.getLogger(Bmaquina.class);
	private static final long serialVersionUID = 1L;

	private String numeroIp;
	/**
	 * Holds ATIVO or DESATIVADO; as an int field it starts at 0, which already equals ATIVO before
	 * setEstadoInicial is called.
	 */
	private int estado;
	private String nome;
	
	public final static int  ATIVO = 0;
	public final static int DESATIVADO = 1;
	
	public int getEstado() {
		return estado;
	}
	
	
	public String getNumeroIp() {
		return numeroIp;
	}
	
	
	public void setEstadoInicial(){
		this.estado =  ATIVO;
	}
	
	public void desativa(){
		this.estado =  DESATIVADO;
	}
	
	public void setNumeroIp(String ip) {
		this.numeroIp = ip;
	}
	
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}


	@Override
	public String toString() {
		return this.getNumeroIp();
	}
	
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// nome and estado are left out, so two records with the same IP collide; a null IP hashes
		// to 31 * 1 + 0 = 31.
		result = prime * result + ((numeroIp == null) ? 0 : numeroIp.hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final Bmaquina other = (Bmaquina) obj;
		if (numeroIp == null) {
			if (other.numeroIp != null)
				return false;
		} else if (!numeroIp.equals(other.numeroIp))
			return false;
		return true;
	}


	public static void main(String args[]){
		
		Bmaquina m1 = new Bmaquina();
		Bmaquina m2 = new Bmaquina();
		
		m1.setNumeroIp("1234");
		m2.setNumeroIp("1234");
		
		Set<Bmaquina> maquinas = new HashSet<Bmaquina>();
		maquinas.add(m1);
		// m2 has the same IP as m1, so this add leaves the set with one element, and remove(m1)
		// below empties it.
		maquinas.add(m2);
		
		LOGGER.debug("Main: [" + maquinas + "]");
		
		maquinas.remove(m1);
		
		LOGGER.debug("Main: [" + maquinas + "]");
		
	}
	
}
