/*
 * Contract for tray icons whose image changes with a numeric state.
 */
package br.com.fenrania.powerview.tray;

public interface ITrayIcon {
	
	public void trocaIcone(int IconState);


}
