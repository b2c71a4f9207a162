/*
 * Tracks one notification for one device: its two ids, an attempt count that starts at 1, and a
 * confirmed flag. incrementarTentativas raises the count and naoAlcancouQtdTentativas reports
 * whether it is still below five.
 */
package br.com.fenrania.powerview.beans;

import java.io.Serializable;

/**
 * Classe com as respectivas caracteristicas de Notificação de um Device
 * 
 *
 */
public class NotificacaoDevice implements Serializable{

	private static final long serialVersionUID = -538422826657412029L;
	
	private int idNotificacao;
	
	private String idDevice;
	
	private int qtdTentativas = 1;
	
	private boolean confirmada = false;
	
	public NotificacaoDevice(){
		
	}
	
	public NotificacaoDevice(int idNotificacao, String idDevice) {
		this();
		
		this.idNotificacao = idNotificacao;
		this.idDevice = idDevice;
	}

	public int getIdNotificacao() {
		return idNotificacao;
	}

	public String getIdDevice() {
		return idDevice;
	}
	
	/**
	 * Counting from the initial 1, it returns true for counts 1 to 4; after four calls to
	 * incrementarTentativas the count is 5 and it returns false.
	 */
	public boolean naoAlcancouQtdTentativas() {
		if(this.qtdTentativas < 5)
			return true;
		return false;
	}
	
	public void incrementarTentativas() {
		this.qtdTentativas += 1;
	}
	
	public boolean isConfirmada(){
		return confirmada;
	}
	
	public void confirmar(){
		this.confirmada = true;
	}

}
