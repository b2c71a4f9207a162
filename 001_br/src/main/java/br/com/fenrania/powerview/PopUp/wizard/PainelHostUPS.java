/*
 * Builds the wizard step that collects a system/UPS name and a 12-digit serial, then stores both
 * through SPersistencia. addComponentes fills the name from the configuration's deploy name, or
 * from the host name passed through TratamentoCampos when that is empty, and fills the serial from
 * the stored configuration. isValidoConteudo rejects a blank name or a serial that is not exactly
 * 12 digits. finalizar saves the serial into the configuration bean and writes the name as the
 * deploy name. Both fields are created in addComponentes, which must run before the other two
 * methods.
 */
package br.com.fenrania.powerview.PopUp.wizard;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.common.SistemaNativo;
import br.com.fenrania.powerview.mensagens.Mensagens;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.swing.wizard.WizardConteudo;
import br.com.fenrania.powerview.util.Linguagem;
import br.com.fenrania.powerview.util.TratamentoCampos;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.text.MaskFormatter;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class PainelHostUPS extends WizardConteudo  {
	
	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = Logger.getLogger(PainelHostUPS.class);
	private JLabel label;
	private JFormattedTextField textField;
	/**
	 * Computed once, when the panel is constructed, from the persisted host name; it is used only
	 * as the fallback when no deploy name is set.
	 */
	private final String nome = TratamentoCampos.tratarNomeUPS(SPersistencia.getInstancia().getHostName(), true);
	private javax.swing.JLabel jlSerial;
    private javax.swing.JFormattedTextField jtxSerial;

	
	public PainelHostUPS() {
		super(((String) Linguagem.getInstancia().getProperty().getObject("popup.ups.titulo")));
	}

	@Override
	public void addComponentes() {
		addComponenteTitulo();
		ConfiguracoesBean config = SPersistencia.getInstancia().getConfiguracoesBean();
		LOGGER.info(config); 
		
		label = new JLabel();
		label.setText((String)Linguagem.getInstancia().getProperty().getObject("popup.ups.name"));
		label.setBounds(20, 60, 100, 30);
		add(label);
		
		try {
			// The mask accepts any character in each of its 12 positions, and setInvalidCharacters
			// then rejects a typed space.
			MaskFormatter mascara = new MaskFormatter(getMask());
			mascara.setInvalidCharacters(" ");
			textField = new JFormattedTextField(mascara);
			// PERSIST keeps whatever text is in the field when focus leaves, even text that does
			// not match the mask, instead of reverting it.
			textField.setFocusLostBehavior(JFormattedTextField.PERSIST);
			
			// These bounds hold on any other system; Linux widens the field to 200, and Mac moves
			// it right to x = 135.
			textField.setBounds(105, 60, 100, 30); 
			
			if (SistemaNativo.getInstancia().isLinux()) {
				textField.setBounds(105, 60, 200, 30); 
			} else if(SistemaNativo.getInstancia().isMac()) {
				textField.setBounds(135, 60, 110, 23); 
			}
			// An empty deploy name selects the host-name fallback; a non-empty one is shown as
			// saved.
			if(config.getDeployName().isEmpty()){
				textField.setText(nome);
			}else{
				textField.setText(config.getDeployName());
			}		
			
			LOGGER.debug("Hostname: ["+textField.getText()+"]");
			add(textField);
        } catch (ParseException e) {}
		
		JLabel labelNota = new JLabel();
		labelNota.setText((String)Linguagem.getInstancia().getProperty().getObject("popup.ups.obs"));
		// The width follows the panel's width at the moment addComponentes runs.
		labelNota.setBounds(20, 100, getWidth (), 30);
		
		if(SistemaNativo.getInstancia().isLinux()){
			labelNota.setBounds(20, 110, 520, 50);
		}else if(SistemaNativo.getInstancia().isMac()){
			labelNota.setBounds(20, 90, getWidth () - 40, 60);
		}
		
		add(labelNota);
		
		
        jlSerial = new javax.swing.JLabel();
        jlSerial.setText("Nobreak Serial:");
        add(jlSerial);
        jlSerial.setBounds(25, 180, 100, 23);
 
        try {
            // Each '#' position accepts only a digit, so the field holds at most 12 digits.
            final MaskFormatter serialMask = new MaskFormatter(getNumericMask());
            // Unfilled digit positions show spaces, so the text always has 12 characters; the
            // check below requires 12 digits.
            serialMask.setPlaceholderCharacter(' ');
 
            jtxSerial = new javax.swing.JFormattedTextField(serialMask);
            jtxSerial.setText(config.getSerial());
            // On each press the text is read with all spaces removed, before the pause, and is
            // written back later with the caret at its end. The placeholder spaces therefore do
            // not sit ahead of the caret.
            jtxSerial.addMouseListener(new java.awt.event.MouseAdapter() {
                @Override
                public void mousePressed(java.awt.event.MouseEvent e) {
                    final String value = jtxSerial.getText();
                    final String cleanValue = value.replaceAll(" ", "");
                    // Aguarda 100ms antes de remover os espaços do campo
                    try { Thread.sleep(100); } catch (final InterruptedException ex) {}
 
                    // invokeLater queues the rewrite behind the press event that is being handled
                    // now.
                    javax.swing.SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            jtxSerial.setText(cleanValue);
                            jtxSerial.setCaretPosition(cleanValue.length());
                        }
                    });
                }
            });
            add(jtxSerial);
            
            if (SistemaNativo.getInstancia().isLinux()) {
            	jtxSerial.setBounds(125, 180, 82, 23);
            }else if (SistemaNativo.getInstancia().isMac()) {
            	jtxSerial.setBounds(135, 180, 110, 23);
            }else{
                jtxSerial.setBounds(105, 180, 82, 23);
            }
        } catch (final java.text.ParseException e) {
            LOGGER.error(e);
        }
        
        
	}
	
	@Override
	public void finalizar() {
		
		
        ConfiguracoesBean configuracoes = SPersistencia.getInstancia().getConfiguracoesBean();
        // The field text is saved exactly as shown; this method does not check it again.
        configuracoes.setSerial(jtxSerial.getText());
        SPersistencia.getInstancia().gravaConfiguracao(configuracoes);
		
		// The name is written through a separate call, after the configuration bean has been
		// saved.
		SPersistencia.getInstancia().atualizarDeployName(textField.getText());
	}

	private String getMask() {
		// Gives twelve '*' characters, one mask position each.
		return StringUtils.repeat('*', 12);
	}

	@Override
	public boolean isValidoConteudo() {
		
		String name = textField.getText();
		
		// A name made only of spaces counts as blank; the field is cleared and the message is
		// shown through Mensagens.
		if(name == null || (name != null && name.trim().equals(""))){
			Mensagens.getInstancia().escreveMensagem("Informe o nome do sistema/UPS.");
			textField.setText(null);
			return false;
		}
		
        // For example, eight digits followed by four placeholder spaces fail the pattern, while
        // "123456789012" passes.
        String serial = jtxSerial.getText();
        
        // The mask pads unfilled positions with spaces, so only 12 digits pass.
        if(serial == null || (serial != null && serial.trim().equals("") 
                || (serial != null && !serial.matches("[0-9]{12}") ))) {
        	Mensagens.getInstancia().escreveMensagem("Nº de Série deve conter 12 números!");
            return false;
        }
        
		return true;
	}
	
    private String getNumericMask() {
        // Gives twelve '#' characters, which MaskFormatter treats as 12 digit positions.
        return StringUtils.repeat('#', 12);
    }
}
