/*
 * Runs a multi-page Swing wizard. A container window supplies the frame and four navigation
 * buttons, and a list of page panels is stacked inside it with one page visible at a time. iniciar
 * must be called once after construction: it builds the window, sizes and fills every page, shows
 * page 0, sets the button states and wires the listeners. The index of the shown page is the only
 * state. Back and Next move it by one within bounds, Finish asks every page and then the window to
 * finish, and Cancel is handed to the window.
 */
package br.com.fenrania.powerview.swing.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

public class Wizard {

	private WizardConteiner conteiner;
	private List<WizardConteudo> conteudos;
	/**
	 * Position of the visible page in conteudos; voltarEhValido and proximoEhValido keep it
	 * between 0 and size-1.
	 */
	private int indiceAtual;
	
	public Wizard(WizardConteiner conteiner, List<WizardConteudo> conteudos){
		this.conteiner = conteiner;
		this.conteudos = conteudos;
		this.indiceAtual = 0;
	}
	
	public void iniciar(){
		// The window must be built first, because it creates the buttons and panel and computes
		// the button-area height that each page subtracts when it is sized in addConteudos.
		this.conteiner.iniciar();
		this.addConteudos();
		this.mostrarConteudo(indiceAtual);
		this.validarBotoes();
		conteiner.getBtnVoltar().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				voltar();
			}
		});
		conteiner.getBtnProximo().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				/** Verifica se os dados estao preenchidos corretamente **/
				boolean isValidoConteudo = true;
				// For example, on page 2 the sublist holds pages 0, 1 and 2.
				for (WizardConteudo conteudo : conteudos.subList(0, indiceAtual + 1)) {
					// Every page shown so far, up to the current one, must pass validation before
					// moving on; the loop stops at the first page that fails.
					isValidoConteudo = conteudo.isValidoConteudo();
					if(!isValidoConteudo){
						break;
					}
				}
				/** Se os campos forem validos, abre a proxima aba **/
				if(isValidoConteudo){
					irParaProximo();
				}
			}
		});
		conteiner.getBtnFinalizar().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				finalizar();
			}
		});
		conteiner.getBtnCancelar().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelar();
			}
		});
	}
	
	/**
	 * Each page is sized before addComponentes, so components placed from getWidth, like the
	 * title, see the final page width.
	 */
	private void addConteudos(){
		for (WizardConteudo conteudo : conteudos) {
			/** Ao adicionar o conteúdo, o tamanho dele é ajustado para o tamanho do container **/
			conteudo.ajustarTamanhoPeloContainer(conteiner);
			conteudo.addComponentes();
			conteiner.getPanelPai().add(conteudo);
		}
	}
	
	/**
	 * All pages sit at (0,0) in a null-layout panel, so hiding every page before showing one is
	 * what switches pages. An index out of range throws from List.get.
	 */
	private void mostrarConteudo(int indice){
		for (WizardConteudo conteudo : conteudos) {
			conteudo.setVisible(false);
		}
		conteudos.get(indice).setVisible(true);
	}
	
	/**
	 * The buttons are recomputed even when the move is refused.
	 */
	private void voltar(){
		if(this.voltarEhValido()){
			indiceAtual--;
			this.mostrarConteudo(indiceAtual);
		}
		this.validarBotoes();
	}
	
	private void irParaProximo(){
		if(this.proximoEhValido()){
			indiceAtual++;
			this.mostrarConteudo(indiceAtual);
		}
		this.validarBotoes();
	}
	
	private void finalizar(){
		/** Pede para cada conteudo se finalizar **/
		for (WizardConteudo conteudo : conteudos) {
			conteudo.finalizar();
		}
		/** Finaliza o container **/
		conteiner.finalizar();
	}
	
	private void cancelar(){
		conteiner.cancelar();
	}
	
	/**
	 * Starts from a reset state and then enables buttons for the current position. The first-page
	 * test runs first, so a one-page wizard shows Next and never Finish. On the last page Cancel
	 * stays disabled.
	 */
	private void validarBotoes(){
		conteiner.getBtnVoltar().setEnabled(false);
		conteiner.getBtnFinalizar().setVisible(false);
		conteiner.getBtnCancelar().setEnabled(false);
		if(this.ehPrimeiraTela()){
			conteiner.getBtnProximo().setVisible(true);
			conteiner.getBtnCancelar().setEnabled(true);
		}else if(this.ehUltimaTela()){
			conteiner.getBtnVoltar().setEnabled(true);
			conteiner.getBtnProximo().setVisible(false);
			conteiner.getBtnFinalizar().setVisible(true);
			conteiner.getBtnCancelar().setEnabled(false);
		}else{
			conteiner.getBtnVoltar().setEnabled(true);
			conteiner.getBtnProximo().setVisible(true);
			conteiner.getBtnCancelar().setEnabled(true);
		}
	}
	
	private boolean ehPrimeiraTela(){
		return (indiceAtual == 0);
	}
	
	private boolean ehUltimaTela(){
		return (indiceAtual == this.total()-1);
	}
	
	private boolean voltarEhValido(){
		return (indiceAtual >= 1);
	}
	
	private boolean proximoEhValido(){
		return (indiceAtual < this.total()-1);
	}
	
	private int total(){
		return conteudos.size();
	}
}
