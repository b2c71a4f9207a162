/*
 * Drives a WizardFrame through an ordered list of WizardStep panels with one shared index. iniciar
 * builds the frame first, then sizes and adds every step, shows step 0 and wires the four buttons.
 * From then on, Back and Next move the index by one, and atualizarBotoes sets the buttons for the
 * current position. Finish calls finalizar on each step and then closes the frame.
 */
package br.com.fenrania.powerview.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

public class WizardNavigator
{
	private WizardFrame frame;
	private List<WizardStep> steps;
	private int index;
	
	public WizardNavigator(WizardFrame frame, List<WizardStep> steps)
	{
		this.frame = frame;
		this.steps = steps;
		index = 0;
	}
	
	public void iniciar()
	{
		// The frame must already exist and have its size, because montarPassos reads both its
		// dimensions and its panel.
		frame.iniciar();
		montarPassos();
		mostrarPasso(index);
		atualizarBotoes();
		
		frame.getBtnVoltar().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				voltar();
			}
		});
		frame.getBtnProximo().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Avanca somente se todos os passos tiverem conteudo valido
				boolean avancar = true;
				for(WizardStep step : steps)
				{
					// Every step is checked, not just the visible one, so an invalid later step
					// also blocks moving forward from an earlier one.
					avancar = step.isValidoConteudo();
					if(!avancar)
					{
						break;
					}
				}
				if(avancar)
				{
					avancar();
				}
			}
		});
		frame.getBtnFinalizar().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				finalizar();
			}
		});
		frame.getBtnCancelar().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				cancelar();
			}
		});
	}
	
	private void montarPassos()
	{
		for(WizardStep step : steps)
		{
			step.ajustarTamanhoPeloContainer(frame);
			step.addComponentes();
			
			frame.getPanelPai().add(step);
		}
	}
	
	/**
	 * Requires passo to be a valid index, so an empty step list fails here on the first call.
	 */
	private void mostrarPasso(int passo)
	{
		for(WizardStep step : steps)
		{
			step.setVisible(false);
		}
		
		steps.get(passo).setVisible(true);
	}
	
	private void voltar()
	{
		if(podeVoltar())
		{
			index--;
			mostrarPasso(index);
		}
		atualizarBotoes();
	}
	
	private void avancar()
	{
		// The bounds check keeps the index within 0..size-1 even if a click arrives at either end.
		if(podeAvancar())
		{
			index++;
			mostrarPasso(index);
		}
		atualizarBotoes();
	}
	
	private void finalizar()
	{
		for(WizardStep step : steps)
		{
			step.finalizar();
		}
		frame.finalizar();
	}
	
	private void cancelar()
	{
		frame.cancelar();
	}
	
	/**
	 * Resets everything, then enables by position. The first step hides Back, the last step swaps
	 * Next for Finish and disables Cancel, and steps in between allow Back, Next and Cancel.
	 */
	private void atualizarBotoes()
	{
		frame.getBtnVoltar().setEnabled(false);
		frame.getBtnFinalizar().setVisible(false);
		frame.getBtnCancelar().setEnabled(false);
		if(isPrimeiroPasso())
		{
			frame.getBtnProximo().setVisible(true);
			
			frame.getBtnCancelar().setEnabled(true);
		}
		else if(isUltimoPasso())
		{
			frame.getBtnVoltar().setEnabled(true);
			
			frame.getBtnProximo().setVisible(false);
			frame.getBtnFinalizar().setVisible(true);
			
			frame.getBtnCancelar().setEnabled(false);
		}
		else
		{
			frame.getBtnVoltar().setEnabled(true);
			
			frame.getBtnProximo().setVisible(true);
			
			frame.getBtnCancelar().setEnabled(true);
		}
	}
	
	private boolean isPrimeiroPasso()
	{
		return index == 0;
	}
	
	private boolean isUltimoPasso()
	{
		return index == totalPassos()-1;
	}
	
	private boolean podeVoltar()
	{
		return index>=1;
	}
	
	private boolean podeAvancar()
	{
		return index < totalPassos()-1;
	}
	
	private int totalPassos()
	{
		return steps.size();
	}
}
