/*
 * Holds one eagerly created wizard for a first-access flow that shows the UPS name/serial step and
 * then the scheduling step, in a window sized for the current system. getInstancia returns the
 * shared instance, and iniciar starts its wizard.
 */
package br.com.fenrania.powerview.PopUp.wizard;

import br.com.fenrania.powerview.common.SistemaNativo;
import br.com.fenrania.powerview.swing.wizard.Wizard;
import br.com.fenrania.powerview.swing.wizard.WizardConteiner;
import br.com.fenrania.powerview.swing.wizard.WizardConteudo;
import br.com.fenrania.powerview.util.Linguagem;

import java.util.Arrays;

public class WizardPrimeiroAcesso {
	
	private Wizard wizard;
	private final static WizardPrimeiroAcesso instancia = new WizardPrimeiroAcesso();
	
	
	
	public WizardPrimeiroAcesso() {
		
		// The window is 510 by 370 by default; Linux and Mac both widen it to 550 to fit the wider
		// bounds their panels use.
		int largura = 510;
		int altura = 370;
		
		if(SistemaNativo.getInstancia().isLinux()){
			largura = 550;
		}else if(SistemaNativo.getInstancia().isMac()){
			largura = 550;
		}
		
		// The list order sets the step order: PainelHostUPS comes first, then PainelAgenda.
		wizard = new Wizard(new WizardConteiner((String) Linguagem.getInstancia().getProperty().getObject("popup.wizard.titulo"),largura, altura), 
				Arrays.asList(new WizardConteudo[] { 
						new PainelHostUPS(), 
						new PainelAgenda() }));
	}
	
	
	public void iniciar(){
		wizard.iniciar();
	}
	
	public static WizardPrimeiroAcesso getInstancia(){
		return instancia;
	}

}
