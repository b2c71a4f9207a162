/*
 * Tracks paging state and turns the 1-based current page into a zero-based start offset; every
 * setter replaces zero or negative input with its default.
 */
package Auxiliar;

public class ControleBean {

	private int qtdPaginas = 1;
	private int tamPagina = 10;
	private int paginaAtual = 1;
	
	
	public int getPaginaAtual() {
		return paginaAtual;
	}

	public void setPaginaAtual(int pag) {
		if(pag <= 0)
			pag = 1;
		this.paginaAtual = pag;
	}

	public int getTamPagina() {
		return tamPagina;
	}

	public void setTamPagina(int tam) {
		if(tam <= 0)
			tam = 10;
		this.tamPagina = tam;
	}

	public int getOffset(){
		// For example, page 3 with a page size of 10 gives (3-1)*10 = 20.
		int posInicial = (paginaAtual-1)* tamPagina;
		return posInicial;
	}

	public int getQtdPaginas() {
		return qtdPaginas;
	}

	public void setQtdPaginas(int qtdPaginas) {
		if(qtdPaginas <= 0)
			qtdPaginas = 1;
		this.qtdPaginas = qtdPaginas;
	}
}
