/*
 * Sends a push notification by POSTing the given Content, serialized whole as JSON, to an endpoint
 * read from the configuration that defaults to the FCM send URL. It returns true once a reply body
 * has been read and false on any exception.
 */
package br.com.fenrania.powerview.mobile;

import br.com.fenrania.powerview.PopUp.Configuracoes;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Logger;

public class PushSenderAndroid implements PushSender {

	private static final Logger LOG = Logger.getLogger(PushSenderAndroid.class);

	@Override
	public boolean push(Content message, String data){
		
		try {
			URL url = new URL(Configuracoes.getInstancia().getProperty().getProperty("URL_PUSH_ANDROID", "https://fcm.googleapis.com/fcm/send"));
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("Authorization", "key=YOUR_FCM_SERVER_KEY");
			// setDoOutput must come before getOutputStream, which otherwise refuses to write a
			// request body.
			conn.setDoOutput(true);
			OutputStream dos = conn.getOutputStream();
			ObjectMapper mapper = new ObjectMapper();
			// The whole Content is written as the JSON body, so "registration_ids" and "data"
			// are taken from its getters.
			mapper.writeValue(dos, message);
			dos.flush();
			dos.close();
			
			// getResponseCode sends the request and waits for the status. An error status makes
			// getInputStream below throw IOException, and the method then returns false.
			int responseCode = conn.getResponseCode();
			LOG.debug("ResponseCode: ["+responseCode+"]");
			
			BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String inputLine;
			StringBuffer response = new StringBuffer();

			LOG.debug("Response: ["+response+"]");

			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
			in.close();
			LOG.debug(response.toString());
			// Success is reported once the body has been read; its contents are only logged, never
			// checked.
			return true;
		} catch (MalformedURLException e) {
			LOG.error("MalformedURLException: ["+e.getMessage()+"]", e);
		} catch (IOException e) {
			LOG.error("IOException: ["+e.getMessage()+"]", e);
		} catch (Exception e) {
			LOG.error("Exception: ["+e.getMessage()+"]", e);
		}
		return false;

	}

	@Override
	public PushSenderType getType() {
		return PushSenderType.ANDROID;
	}

}
