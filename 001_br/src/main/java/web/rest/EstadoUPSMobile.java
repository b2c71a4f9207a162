/*
 * Pairs a name with a Boolean flag, set through the package-private constructor or the setters;
 * the flag may be null as well as true or false.
 */
package web.rest;

class EstadoUPSMobile{

	private String nome;

	private Boolean valor;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Boolean getValor() {
		return valor;
	}

	public void setValor(Boolean valor) {
		this.valor = valor;
	}

	EstadoUPSMobile(String nome, Boolean valor){
		this.nome = nome;
		this.valor = valor;
	}
}
