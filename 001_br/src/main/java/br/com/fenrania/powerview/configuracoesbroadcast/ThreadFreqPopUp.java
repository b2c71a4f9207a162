/*
 * Repeats a broadcast pop-up while it runs. The constructor starts the thread, and run checks
 * about once a second whether pop-ups are enabled and whether the configured interval has passed
 * since the last send. enviaPopUp sends the description to the socket server and, unless the
 * server is in service mode, appends it with the OS date to the user message log. It then records
 * the send time. The first enabled pass sends at once, and setChave(false) ends the loop.
 */
package br.com.fenrania.powerview.configuracoesbroadcast;

import br.com.fenrania.powerview.mensagens.Mensagens;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.socketservidor.ServidorSocket;
import br.com.fenrania.powerview.util.Util;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class ThreadFreqPopUp extends Thread implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(ThreadFreqPopUp.class);

	private static final long serialVersionUID = -2954079959241140915L;
	private volatile boolean chave = true;
	private Date horarioUltimaMsg = null;
	private int tempo = 0;
	private int tipoMsg = 0;
	private MensagemBroadcastBean mensagemBroadcast = null;
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yy HH:mm:ss");

	/**
	 * The fields are assigned before start(), so run sees them. The thread is already running when
	 * the constructor returns.
	 */
	public ThreadFreqPopUp(MensagemBroadcastBean msgBroadcast, int tipoMsg) throws Exception {
		this.mensagemBroadcast = msgBroadcast;
		this.tipoMsg = tipoMsg;
		start();
	}

	private void enviaPopUp() {
		LOGGER.debug("Envio mensagem para o ServidorSocket...");
		ServidorSocket.getInstancia().mensagem(mensagemBroadcast.getDescricao());
		
		// Add na tabela de mensagens do usuário. 
		String data;
		// The format is static and shared by every instance, and SimpleDateFormat is not
		// thread-safe, so all uses lock it.
		synchronized (DATE_FORMAT) {
			data = DATE_FORMAT.format(Util.getStringOfDateSO());
		}
		try {
		    if(!ServidorImpl.getInstancia().modoServico()){
		        Mensagens.getInstancia().escreveMensagem(data + "   " + mensagemBroadcast.getDescricao());
		    }
		} 
		catch(Error e){
		    LOGGER.error("Error ao Enviar msg: [" + mensagemBroadcast.getDescricao() + "]", e);
		}
		catch (Exception e) {
		    LOGGER.error("Excecao ao Enviar msg: [" + mensagemBroadcast.getDescricao() + "]", e);
		}
		
		// A failed log write is caught above, so the interval still restarts. If the socket call
		// at the top throws, this line is skipped, and the next pass retries.
		horarioUltimaMsg = new Date();
	}

	@Override
	public void run() { 
	    LOGGER.debug("Iniciando a thread: [" + tipoMsg + "]");
	    int dif = 0;
		while (this.chave) {
			try {
			    
				if (SPersistencia.getInstancia().getConfiguracoesBean().isPopUpHabilitado()) {
				    Date ef = new Date();
					// Reread on each pass, so a config change applies without restarting the
					// thread.
					tempo = SPersistencia.getInstancia().getConfiguracoesBean().getTempoFrequenciaPopup();
					LOGGER.debug("Intervalo de tempo para envio de mensagem: [" + tempo + "]");
					if (horarioUltimaMsg != null) {
					    synchronized (DATE_FORMAT) {
					        LOGGER.debug("Ultima mensagem e data atual: [" + DATE_FORMAT.format(horarioUltimaMsg) + "] - [" + DATE_FORMAT.format(ef) + "]");
					    }
						// Whole seconds since the last send: 65,400 ms gives 65. With tempo 60, a
						// gap of 59.9 s gives 59 and no send. A value of 0 sends on every pass.
						dif = (int) (ef.getTime() - horarioUltimaMsg.getTime()) / 1000;
						LOGGER.debug("Diferenca do envio da ultima mensagem: [" +  dif +  "]");
						if (dif >= tempo) {
							enviaPopUp();
						}
					} else { // Dispara a primeira mensagem
					    LOGGER.debug("Envio da primeira mensagem.");
						enviaPopUp();
					}
				}

				sleep(1000);

			} catch (Exception ex) {
				LOGGER.error("Erro na execução do método run!", ex);
			}
		}
	}

	public boolean isChave() {
		return chave;
	}

	public void setChave(boolean chave) {
		this.chave = chave;
	}
}
