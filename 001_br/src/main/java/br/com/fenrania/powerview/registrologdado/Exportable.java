/*
 * Package-private contract for log exporters: build CSV text, write it, and rotate old files.
 */
package br.com.fenrania.powerview.registrologdado;

import java.util.List;

interface Exportable {

	String getStringDados(List log);

	void exportarLogs();

	void rotate();

	void gerarArquivo(String dadosString);

}
