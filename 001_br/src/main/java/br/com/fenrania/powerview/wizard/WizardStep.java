/*
 * Base panel for one wizard page, laid out with absolute coordinates. Subclasses add their
 * controls, check their input and react to Finish. The step is sized from the frame, and a bold
 * title with a separator can be placed at its top.
 */
package br.com.fenrania.powerview.wizard;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public abstract class WizardStep extends JPanel
{
	private static final long serialVersionUID = 1L;

	private String titulo;

	public WizardStep(String titulo)
	{
		this.titulo = titulo;
		
		this.setLayout(null);
	}
	
	public void ajustarTamanhoPeloContainer(WizardFrame container)
	{
		// Keeps the full width but subtracts the frame's button-row height. Example: a 400 px
		// frame gives a 326 px step.
		this.ajustarTamanhoPeloContainer(container, 0, container.getAlturaPainelBotoes());
	}
	
	public void ajustarTamanhoPeloContainer(WizardFrame container, int diferencaLargura, int diferencaAltura)
	{
		System.out.println("container.getHeight():"+container.getHeight());
		System.out.println("diferencaAltura:"+diferencaAltura);
		int largura = container.getWidth()-diferencaLargura;
		int altura = container.getHeight()-diferencaAltura;
		
		System.out.println("altura:"+altura);
		
		this.setSize(largura, altura);
		this.setBounds(0, 0, largura, altura);
	}
	
	/**
	 * Reads this panel's width, so it must be called after the step has been sized, as
	 * montarPassos does before addComponentes.
	 */
	public void addComponenteTitulo()
	{
		int top = 10;
		int left = 20;
		
		JLabel lblTitulo = new JLabel();
		lblTitulo.setFont(new Font("Verdana", Font.BOLD, 14));
		
		lblTitulo.setText(titulo);
		
		lblTitulo.setBounds(left, top, this.getWidth(), 30);
		this.add(lblTitulo);
		
		JSeparator separator = new JSeparator();
		// The separator sits at 10 + 30 + 10 = 50 px, just below the 30 px title label.
		separator.setBounds(0, top + lblTitulo.getBounds().height+10, this.getWidth(), 2);
		this.add(separator);
	}
	
	public abstract void addComponentes();

	public abstract void finalizar();
	
	public abstract boolean isValidoConteudo();
}
