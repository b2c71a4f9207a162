/*
 * Sends Content objects as Apple push notifications. The constructor builds the APNs service once,
 * choosing its destination from configuration. push turns the content map into an APNs payload and
 * sends it to every registration id. The data argument is not read. If building the service fails,
 * the error is logged and service stays null; each later push then fails inside its try block and
 * returns false.
 */
package br.com.fenrania.powerview.mobile;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.util.Util;

import com.notnoop.apns.APNS;
import com.notnoop.apns.ApnsService;
import com.notnoop.apns.PayloadBuilder;

import java.util.Map;

import org.apache.log4j.Logger;

public class PushSenderiOS implements PushSender {

	private static final Logger LOGGER = Logger.getLogger(PushSenderiOS.class);

	private ApnsService service;

	public PushSenderiOS() {
		String sandbox = null;
		String gateway = null;
		try {
			sandbox = Configuracoes.getInstancia().getProperty().getProperty("SANDBOX_PUSH");
			gateway = Configuracoes.getInstancia().getProperty().getProperty("GATEWAY_PUSH_IOS");
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
		try {
			// GATEWAY_PUSH_IOS (host:porta) troca o servidor APNs da Apple por outro, como um desta maquina
			// Only the exact value "0" selects the sandbox; a missing setting or any other value
			// uses production.
			if (gateway != null) {
				// The gateway value is split on ':'. For example, "host:2195" gives host "host"
				// and port 2195. A value without a port throws, and service stays null.
				service = APNS.newService().withCert(Util.getCaminhoArquivo("CertificadoPV.p12"), "<certificate-password>").withGatewayDestination(gateway.split(":")[0], Integer.parseInt(gateway.split(":")[1])).build();
			} else if (sandbox != null && sandbox.equals("0")) {
				service = APNS.newService().withCert(Util.getCaminhoArquivo("CertificadoPV.p12"), "<certificate-password>").withSandboxDestination().build();
			} else {
				service = APNS.newService().withCert(Util.getCaminhoArquivo("CertificadoPV.p12"), "<certificate-password>").withProductionDestination().build();
			}
		} catch (Exception e) {
			LOGGER.error("Construtor PushSenderiOS ERRO! Error: [" + e.getMessage() + "]");
		}
	}

	@Override
	public boolean push(Content content, String data) {
		try {
			LOGGER.debug("Inicio");
			Map<String, String> mapData = content.getData();
			// The alert body is the combined "message - datetime" text. For example, with deploy
			// name "Plant A" it becomes "Plant A: Queda - 10:00".
			String mensagem = mapData.get(Content.DATA_KEY.MSG.getKey());
			if (mapData.containsKey(Content.DATA_KEY.DEPLOY_NAME.getKey())) {
				String deployName = mapData.get(Content.DATA_KEY.DEPLOY_NAME.getKey());
				if (deployName != null) {
					mensagem = deployName + ": " + mensagem;
				}
			}

			LOGGER.debug("mensagem: [" + content + "]");

			PayloadBuilder builder = APNS.newPayload().badge(0).sound("default").alertBody(mensagem);

			// Every stored key except TITLE is copied as a custom field, so the title is never
			// sent.
			for (Content.DATA_KEY key : Content.DATA_KEY.values()) {
				if (!Content.DATA_KEY.TITLE.equals(key) && mapData.containsKey(key.getKey())) {
					String value = mapData.get(key.getKey());
					builder.customField(key.getKey(), value);
				}
			}

			String payload = builder.build();
			payload = habilitarAlteracaoNotificacao(payload);

			service.push(content.getRegistration_ids(), payload);
			LOGGER.debug("enviado!!!");

			return true;
		} catch (Exception e) {
			LOGGER.error("PushSenderiOS.push() Erro: [" + e.getMessage() + "]", e);
			return false;
		}
	}

	private String habilitarAlteracaoNotificacao(String payload) {
		// This works only if the payload JSON contains exactly "aps":{ with no spaces; otherwise
		// the payload is sent unchanged. On a match, "aps":{"badge":0,... becomes
		// "aps":{"mutable-content": 1,"badge":0,...
		return payload.replace("\"aps\":{", "\"aps\":{\"mutable-content\": 1,");
	}

	@Override
	public PushSenderType getType() {
		return PushSenderType.IOS;
	}

}
