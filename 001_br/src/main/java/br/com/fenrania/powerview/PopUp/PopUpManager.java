/*
 * Shows user messages through a single MessageFrame, created on first use and reused by every
 * later call. getInstance creates the manager on first use. Each show call sets the frame's
 * exit-on-OK flag, hides the frame, retitles it in the configured language, and then setMensagem
 * fills and shows it. Any Error or Exception on that path is logged together with the message text
 * and is not rethrown.
 */
package br.com.fenrania.powerview.popup;

import br.com.fenrania.powerview.beans.Util;

import java.util.List;

import org.apache.log4j.Logger;

public class PopUpManager {
			  private static final Logger LOGGER = Logger.getLogger(PopUpManager.class);
					  private MessageFrame messageFrame = null;
					 
					 private static PopUpManager instance = null;

					  /**
					   * Retorna o gerenciador de apresentacao de mensagem ao usuario, criando-o na primeira chamada.
					   * 
					   */
					 public static PopUpManager getInstance(){
					if(instance==null) {
						instance = new PopUpManager();
					}
					return instance;
					 }
					  
					 private PopUpManager () {
			
					  }

					 public void showMessage(String msg ) {
						   try {
						     if(messageFrame == null) {
						       messageFrame = new MessageFrame();
						     }
						     // Resets the exit flag, so a frame last used by
						     // showMessageWithExitOption with true does not end the application
						     // when OK is pressed on this message.
						     messageFrame.setCloseApplicationOnOkButton(false);
						     // Hides the reused frame first, so setMensagem shows it afresh and
						     // brings it to the front with the new text.
						     messageFrame.fechaJanela();
						     messageFrame.setTitle(getWindowTitle());
						     messageFrame.setMensagem(msg);
						         
						     messageFrame.requestFocusInWindow();
						   }
						   catch (Error err) {
						     LOGGER.error("Error ao Enviar msg: [" + msg + "] Error: [" + err.getMessage() + "]",err);
						   }
						     catch (Exception err) {
						    	 LOGGER.error("Excecao ao Enviar msg: [" + msg + "] Error: [" + err.getMessage() + "]",err);
						   }
						 }
					 
					 public void showMessageWithExitOption(String msg , boolean closeApplicationOnOkButton) {
						   try {
						     if(messageFrame == null) {
						       messageFrame = new MessageFrame(closeApplicationOnOkButton);
						     }
						     // The shared frame takes this message's flag, whoever created it.
						     messageFrame.setCloseApplicationOnOkButton(closeApplicationOnOkButton);
						     messageFrame.fechaJanela();
						     messageFrame.setTitle(getWindowTitle());
						     messageFrame.setMensagem(msg);
						         
						     messageFrame.requestFocusInWindow();
						   }
						   catch (Error err) {
						     LOGGER.error("Error ao Enviar msg: [" + msg + "] Error: [" + err.getMessage() + "]",err);
						   }
						     catch (Exception err) {
						    	 LOGGER.error("Excecao ao Enviar msg: [" + msg + "] Error: [" + err.getMessage() + "]",err);
						   }
						 }
					

					  
					  
					  
					  /**
					   * O nome que sera dado a janela.
					   */
					  private String getWindowTitle() {
					    List listaMensagens;
					    int iIdioma = 0;

					    try {
					      // Reloads the properties on every call, so a language change takes
					      // effect on the next message.
					      br.com.fenrania.powerview.PopUp.Configuracoes2.getInstancia().reloadProperties();
					      iIdioma =  Integer.parseInt(br.com.fenrania.powerview.PopUp.Configuracoes2.getInstancia().getProperties().getProperty("LINGUA"));
					    }
					    catch (Exception e) {
					      // A missing or non-numeric LINGUA value falls back to language 1.
					      iIdioma = 1;
					      LOGGER.error("Erro ao obter o idioma!", e);
					    }

					    listaMensagens = Util.getMensagenListaTipos(iIdioma);

					    // The title is the entry at index 18 of the message list for the chosen
					    // language.
					    String msg = (String) listaMensagens.get(18);

					    return msg;
					  }

					}
