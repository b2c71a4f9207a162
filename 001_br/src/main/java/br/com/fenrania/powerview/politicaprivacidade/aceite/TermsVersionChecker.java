/*
 * Records the user's acceptance of the terms of use and the privacy policy, giving each a document
 * version and a current timestamp, and passes both records to the persistence singleton. The
 * version strings come from a JSON document fetched from a configured URL, or from configured
 * default properties when the fetch is skipped or fails with an I/O error. Both extractions read
 * the same parsed JSON, so one fetch serves both documents.
 */
package br.com.fenrania.powerview.politicaprivacidade.aceite;

import br.com.fenrania.powerview.PopUp.Configuracoes2;
import br.com.fenrania.powerview.beans.AceitePoliticaPrivacidadeBean;
import br.com.fenrania.powerview.beans.AceiteTermoUsoBean;
import br.com.fenrania.powerview.persistencia.SPersistencia;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Date;

import org.apache.log4j.Logger;

public class TermsVersionChecker {
	
	private static final Logger LOGGER = Logger.getLogger(TermsVersionChecker.class);
	private static TermsVersionChecker instance;
	
	/**
	 * Creates the single instance on the first call and returns that same object on later calls.
	 */
	public static TermsVersionChecker getInstance() {
		if(instance == null) {
			instance = new TermsVersionChecker();
		}
		
		return instance;
	}

	/**
	 * Records acceptance of both documents with the current timestamp. With false, versions come
	 * from configuration; with true, they are fetched remotely, falling back to configuration on
	 * I/O failure.
	 */
	public void saveAcceptance(Boolean aceito) {
		String versaoTermo = null;
		String versaoPolitica = null;
		try{
			// Throwing UnknownHostException here sends the false case into the catch that loads
			// the configured defaults, so no network request is made.
			if(!aceito) { 
				// Sem consulta remota: cai nas versões padrão da configuração
				throw new UnknownHostException();
			}
			
			JsonElement result = getLastVersionOfDocuments();
			versaoTermo = getVersaoTermoUso(result);
			versaoPolitica = getVersaoPoliticaPrivacidade(result);
			
		}catch (UnknownHostException e){ 
			versaoTermo = Configuracoes2.getInstancia().getProperties().getProperty("VERSAO_DEFAULT_TERMO_DE_USO");
			versaoPolitica = Configuracoes2.getInstancia().getProperties().getProperty("VERSAO_DEFAULT_POLITICA_DE_PRIVACIDADE");
		} catch (IOException e) {
            // On other I/O failures both versions fall back to the configured defaults.
            LOGGER.error("verificaVersaoTermoUso: [" + e.getMessage() + "]", e);
			// These are the same default keys as the UnknownHostException branch, so both failure
			// paths store identical versions.
			versaoTermo = Configuracoes2.getInstancia().getProperties().getProperty("VERSAO_DEFAULT_TERMO_DE_USO");
			versaoPolitica = Configuracoes2.getInstancia().getProperties().getProperty("VERSAO_DEFAULT_POLITICA_DE_PRIVACIDADE");
        }
		
		AceiteTermoUsoBean atub = new AceiteTermoUsoBean();
		atub.setVersaoTermo(versaoTermo);
		atub.setTimestamp(new Date().getTime());
		
		AceitePoliticaPrivacidadeBean apbean = new AceitePoliticaPrivacidadeBean();
		apbean.setVersaoPoliticaPrivacidade(versaoPolitica);
		// Each bean takes its own Date reading, so the two timestamps may differ slightly.
		apbean.setTimestamp(new Date().getTime());
		
		SPersistencia sp  = SPersistencia.getInstancia();
		
		// The terms-of-use record is written before the privacy-policy record.
		sp.gravaAceiteTermoUso(atub);
		sp.gravaAceitePoliticaPrivacidade(apbean);
	}

	private JsonElement getLastVersionOfDocuments() throws MalformedURLException, IOException {
		URLConnection urlCon = null;
		
		String urldocs = Configuracoes2.getInstancia().getProperties().getProperty("URL_ULTIMA_VERSAO_TERMOS_POLITICAS");
		
		urlCon = new URL(urldocs).openConnection();
		urlCon.connect();
			
		// The connection content is cast to InputStream, and closing the reader also closes that
		// stream.
		try (InputStreamReader reader = new InputStreamReader((InputStream) urlCon.getContent())) {
			JsonElement result = JsonParser.parseReader(reader);
			return result;
		}
	}

	private String getVersaoTermoUso(JsonElement result) {
		// Expects JSON such as {"termo":{"versao":"2"},"politica":{"versao":"3"}}, which yields
		// "2" here and "3" for the policy.
		return result.getAsJsonObject().get("termo").getAsJsonObject().get("versao").getAsString();
	}
	
	private String getVersaoPoliticaPrivacidade(JsonElement result) {
		return result.getAsJsonObject().get("politica").getAsJsonObject().get("versao").getAsString();
	}
}
