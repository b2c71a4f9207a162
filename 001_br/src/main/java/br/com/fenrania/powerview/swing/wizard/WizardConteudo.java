/*
 * Abstract base for one wizard page: a null-layout panel that subclasses fill in addComponentes,
 * check in isValidoConteudo and close in finalizar. The wizard sizes each page against the
 * container before calling addComponentes, so addComponenteTitulo, which uses getWidth, gets the
 * container width.
 */
package br.com.fenrania.powerview.swing.wizard;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public abstract class WizardConteudo extends JPanel {
	private static final long serialVersionUID = 1L;

	private String titulo;
	
	public WizardConteudo(String titulo) {
		this.titulo = titulo;
		setLayout(null);
	}
	
	public abstract boolean isValidoConteudo();
	
	public abstract void addComponentes();
	
	public void ajustarTamanhoPeloContainer(WizardConteiner conteiner){
		this.ajustarTamanhoPeloContainer(conteiner, 0, conteiner.getAlturaPainelBotoes());
	}
	
	/**
	 * The page takes the container's outer size minus the two differences. The one-argument form
	 * subtracts only the button area, so a 600x400 frame gives a 600x326 page, placed at the
	 * panel's top-left. The println calls write diagnostics to standard output.
	 */
	public void ajustarTamanhoPeloContainer(WizardConteiner container, int diferencaLargura, int diferencaAltura){
		System.out.println("container.getHeight():"+container.getHeight());
		System.out.println("diferencaAltura:"+diferencaAltura);
		int largura = container.getWidth() - diferencaLargura;
		int altura = container.getHeight() - diferencaAltura;
		System.out.println("altura:"+altura);
		this.setSize(largura,altura);
		this.setBounds(0,0,largura,altura);
	}
	
	/**
	 * Places the title label at (20,10), 30 pixels high, and a full-width separator 10 pixels
	 * below it at y = 10 + 30 + 10 = 50.
	 */
	public void addComponenteTitulo(){
		int x = 20;
		int y = 10;
		JLabel labelTitulo = new JLabel();
		labelTitulo.setFont(new Font("Verdana", Font.BOLD, 14));
		labelTitulo.setText(titulo);
		labelTitulo.setBounds(x,y, this.getWidth(),30);
		add(labelTitulo);
		
		JSeparator separator = new JSeparator();
		separator.setBounds(0, y+labelTitulo.getBounds().height+10, this.getWidth(), 2);
		add(separator);
	}
	
	public abstract void finalizar();
}
