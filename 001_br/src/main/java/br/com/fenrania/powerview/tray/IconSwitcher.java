/*
 * Contract for switching an icon to match an integer state.
 */
package br.com.fenrania.powerview.tray;

public interface IconSwitcher
{
	public void trocaIcone(int estado);
}
