/*
 * Shows pop-up messages for event codes while the server is not in service mode. AC failure and
 * low battery each create a ThreadFreqPopUp, kept in a field until the matching recovery event
 * sets its chave to false and drops it. Recovery, shutdown and other codes show a single message
 * through enviaPopUp. Because update is synchronized, the thread fields and the last event code,
 * which enviaPopUp reads, change one event at a time.
 */
package br.com.fenrania.powerview.configuracoesbroadcast.observer;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.configuracoesbroadcast.MensagemBroadcastBean;
import br.com.fenrania.powerview.configuracoesbroadcast.ThreadFreqPopUp;
import br.com.fenrania.powerview.mensagens.Mensagens;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.util.Linguagem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import org.apache.log4j.Logger;

/**
 * Classe que possui a lógica que deve ser executada em cada evento.
 */
public class PopUpObserver implements Observer{
	private static final Logger LOGGER = Logger.getLogger(PopUpObserver.class);
	private ThreadFreqPopUp threadMsgFalhaAc = null;
	private ThreadFreqPopUp threadMsgBatBaixa = null;
	/**
	 * Holds the last event handled; enviaPopUp reads it to decide whether to append the autonomy
	 * time.
	 */
	private int tipo = -1;
	
	@Override
	public synchronized void update(Observable o, Object obj) {
		Integer tipo = (Integer) obj;
		try{
			if(!ServidorImpl.getInstancia().modoServico()){
				trataEvento(tipo);
			}
		}catch(Exception e){
			LOGGER.error("Erro consultando o modo serviço do servidor.", e);
		}
		
	}
	
	private boolean isPopupHabilitado() {
		ConfiguracoesBean configuracoes = SPersistencia.getInstancia().getConfiguracoesBean();
		return configuracoes.isPopUpHabilitado();
	}
	
	private void trataEvento(Integer tipo) {
		int idioma = getIdioma();
		// Each event builds its own message, so a new event's text does not change what running
		// threads repeat.
		MensagemBroadcastBean mensagemBroadcast = new MensagemBroadcastBean();
		mensagemBroadcast.setDescricao(Util.getMensagenListaTipos(idioma).get(tipo));
		this.tipo = tipo;
		try {
			switch(tipo){
				case 1: // Falha AC
					LOGGER.warn("FALHA AC");
					// A repeat of the same event while the existing thread still has chave true
					// keeps that thread, so a second AC failure does not create a second repeater.
					// For example, events 1, 1, 3 give one thread, which is then stopped, followed
					// by one restoration pop-up.
					if(threadMsgFalhaAc == null || threadMsgFalhaAc.isChave() == false){
						threadMsgFalhaAc  = new ThreadFreqPopUp(mensagemBroadcast, tipo);
					}
					break;
				case 2:	// Bateria Baixa
					LOGGER.warn("BATERIA BAIXA");
					if(threadMsgBatBaixa == null || threadMsgBatBaixa.isChave() == false){
						threadMsgBatBaixa = new ThreadFreqPopUp(mensagemBroadcast, tipo);
					}
					break;
				case 3:	// AC Restaurado
					LOGGER.info("AC RESTAURADO");
					if(threadMsgFalhaAc != null){
						threadMsgFalhaAc.setChave(false);
						threadMsgFalhaAc = null;
					}
					enviaPopUp(mensagemBroadcast);
					break;
				case 4: // bateria recuperada
					LOGGER.info("RECUPERAÇÃO BATERIA BAIXA");
					if(threadMsgBatBaixa != null){
						threadMsgBatBaixa.setChave(false);
						threadMsgBatBaixa = null;
					}
					enviaPopUp(mensagemBroadcast);
					break;
				case 5: // shutdown
					LOGGER.info("SHUTDOWN AGENDADO ACIONADO");
					enviaPopUp(mensagemBroadcast);
					break;
				// A battery problem is only logged; no pop-up is shown.
				case 7 :	// bateria problem
					LOGGER.warn("BATERIA COM PROBLEMAS");
					break;
				default:
					LOGGER.info("DEFAULT");
					enviaPopUp(mensagemBroadcast);
			}

		} catch (Exception e) {
			LOGGER.error("Erro ao obter o idioma!", e);
		}
	}
	
	private int getIdioma(){
		try {
			return ServidorImpl.getInstancia().getConfiguracoesBean().getLingua();
		} catch (Exception e) {
			LOGGER.error("Erro ao obter o idioma!", e);
			return 1;
		}
	}
	
	private void enviaPopUp(final MensagemBroadcastBean mensagemBroadcast) {
		try{
			// The pop-up setting is read from the persisted configuration on each call, and
			// service mode is checked here as well as in update.
			if(isPopupHabilitado() && !ServidorImpl.getInstancia().modoServico()){
				SimpleDateFormat df = br.com.fenrania.powerview.util.Util.getDateFormatByLinguaWithSeconds(Linguagem.getLingua());
				String data = df.format(new Date());
				String msg = mensagemBroadcast.getDescricao();
				
				if(tipo == 13){
					msg = msg + ": " + ServidorImpl.getInstancia().getNobreak().testeAutonomiaGetTempoString();
				}
				
				Mensagens.getInstancia().escreveMensagem(data + "   " + msg);
			}
		}catch(java.lang.Error e){
			LOGGER.error("Error ao enviar a mensagem: [" + mensagemBroadcast.getDescricao() + "] Error: [" + e.getMessage() + "]", e);
		}catch(Exception e){
			LOGGER.error("Excecao ao enviar a mensagem: [" + mensagemBroadcast.getDescricao() + "] Error: [" + e.getMessage() + "]", e);
		}
	}
}
