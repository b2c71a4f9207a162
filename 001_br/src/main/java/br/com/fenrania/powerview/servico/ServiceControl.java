/*
 * Two-call service lifecycle; the implementations shown need initialize before start.
 */
package br.com.fenrania.powerview.servico;

public interface ServiceControl {

	void initialize();

	void start();
}
