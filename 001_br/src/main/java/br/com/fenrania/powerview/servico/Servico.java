/*
 * Start and stop contract: SMSysServico starts it when created and stops it in serviceStop.
 */
package br.com.fenrania.powerview.servico;

public interface Servico {

	void iniciaServico();

	void paraServico();

}
