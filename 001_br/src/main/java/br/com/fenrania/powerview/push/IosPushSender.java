/*
 * Sends push notifications through an APNs service that the constructor builds once from the
 * CertificadoPV.p12 certificate. Each send turns a PushMessage's data map into an APNs payload,
 * marks it mutable-content and pushes it to all of the message's registration ids.
 */
package br.com.fenrania.powerview.push;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.push.PushMessage.MessageKey;
import br.com.fenrania.powerview.util.Util;

import com.notnoop.apns.APNS;
import com.notnoop.apns.ApnsService;
import com.notnoop.apns.PayloadBuilder;

import java.util.Map;

import org.apache.log4j.Logger;

public class IosPushSender implements PushSender {

	private static final Logger LOG = Logger.getLogger(IosPushSender.class);

	/**
	 * Stays null if building fails in the constructor; send then fails on the null reference,
	 * catches the exception and returns false.
	 */
	private ApnsService service;

	public IosPushSender() {
		   String sandbox = null;
		   try{
			   sandbox = Configuracoes.getInstancia().getProperty().getProperty("SANDBOX_PUSH");
		   }catch(Exception e) {
			   LOG.error("Erro: ["+e.getMessage()+"]", e);
		   }
	       try{
		        // Only the value "0" selects the sandbox destination; any other value, a missing
		        // property or a failed read selects production.
		        if(sandbox != null && sandbox.equals("0"))
		        	service = APNS.newService().withCert(Util.getCaminhoArquivo("CertificadoPV.p12"), "YOUR_CERT_PASSWORD").withSandboxDestination().build();
		        else
		        	service = APNS.newService().withCert(Util.getCaminhoArquivo("CertificadoPV.p12"), "YOUR_CERT_PASSWORD").withProductionDestination().build();
	   }catch(Exception e){
		   LOG.error("Construtor PushSenderiOS ERRO! Error: ["+e.getMessage()+"]");
	   }
	}

	@Override
	public boolean send(PushMessage message, String tokenConf) {
		try {
			LOG.debug("Inicio");
			Map<String, String> data = message.getData();
			String msg = data.get(MessageKey.MSG.getKey());
			if(data.containsKey(MessageKey.DEPLOY_NAME.getKey())){
				String deployname = data.get(MessageKey.DEPLOY_NAME.getKey());
				// The key can be present with a null value, so this check keeps "null: " out of
				// the alert. For example, deploy name "Sede" and message "Falha" give the alert
				// "Sede: Falha".
				if(deployname != null){
					msg = deployname + ": " + msg; 
				}
			}
			LOG.debug("mensagem: ["+message+"]");
			PayloadBuilder payload = APNS.newPayload().badge(0).sound("default").alertBody(msg);
	
			// Every present key except the title becomes a custom field, so "message" travels with
			// its original text, without the deploy-name prefix.
			for(MessageKey atributo : MessageKey.values()){
				if(!MessageKey.TITLE.equals(atributo)){
					if(data.containsKey(atributo.getKey())){
						String valor = data.get(atributo.getKey());
						payload.customField(atributo.getKey(), valor);
					}
				}
			}

			String payloadString = payload.build();
			payloadString = addMutableContent(payloadString);
			service.push(message.getRegistration_ids(), payloadString);
			
			LOG.debug("enviado!!!");
			
			return true;

		} catch (Exception e) {
			LOG.debug("PushSenderiOS.push() Erro: ["+e.getMessage()+"]", e);
		}

		return false;

	}
	
	/**
	 * Works by plain text replacement, so it depends on the builder writing "aps":{ with no
	 * whitespace. For example, {"aps":{"alert":"x"}} becomes {"aps":{"mutable-content":
	 * 1,"alert":"x"}}, and a payload without that text is returned unchanged.
	 */
	private String addMutableContent(String payloadString) {
		String token = "\"aps\":{";
		String addToken = "\"aps\":{\"mutable-content\": 1,";
		return payloadString.replace(token, addToken);
	}

	@Override
	public PushPlatform getPlatform() {
		return PushPlatform.IOS;
	}

}
