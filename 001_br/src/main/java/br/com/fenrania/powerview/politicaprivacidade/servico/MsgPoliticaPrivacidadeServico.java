/*
 * Records the user's acceptance of the terms of use and the privacy policy, stamping each
 * acceptance with the current time. politicaPrivacidade either fetches the latest version numbers
 * as JSON from a configured URL, or falls back to default versions from Configuracoes. It falls
 * back when told not to fetch or when the fetch fails with an IOException. It then builds one
 * acceptance bean per document and hands both to SPersistencia. A single instance is shared
 * through getInstancia.
 */
package br.com.fenrania.powerview.politicaprivacidade.servico;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.beans.AceitePoliticaPrivacidadeBean;
import br.com.fenrania.powerview.beans.AceiteTermoUsoBean;
import br.com.fenrania.powerview.persistencia.SPersistencia;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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

public class MsgPoliticaPrivacidadeServico {
	private static final Logger LOGGER = Logger.getLogger(MsgPoliticaPrivacidadeServico.class);
	private static MsgPoliticaPrivacidadeServico instancia;
	
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static MsgPoliticaPrivacidadeServico getInstancia() {
		if (instancia == null) {
			instancia = new MsgPoliticaPrivacidadeServico();
		}
		return instancia;
	}

	/**
	 * A null argument fails on unboxing before any fetch is tried. JSON that lacks the expected
	 * keys raises a runtime exception that neither catch handles, so nothing is recorded in that
	 * case.
	 */
	public void politicaPrivacidade(Boolean buscarNovaVersao) {
		JsonElement root = null;
		String ultimaVersaoTermo = null;
		String ultimaVersaoPolitica = null;
		try {
			// Sem busca remota, usa as versoes padrao da configuracao
			if(!buscarNovaVersao) {
				// Throwing here reuses the UnknownHostException branch, so the defaults are loaded
				// without logging an error.
				throw new UnknownHostException();	
			}	
			root = getLastVersionOfDocuments();
			ultimaVersaoTermo = getVersaoTermoUso(root);
			ultimaVersaoPolitica = getVersaoPoliticaPrivacidade(root);
		} catch (UnknownHostException e) {
			ultimaVersaoTermo = Configuracoes.getInstancia().getProperty().getProperty("VERSAO_DEFAULT_TERMO_DE_USO");
			ultimaVersaoPolitica = Configuracoes.getInstancia().getProperty()
					.getProperty("VERSAO_DEFAULT_POLITICA_DE_PRIVACIDADE");
		} catch(IOException e) {
			// Other I/O failures are logged first and then fall back to the same default versions.
			LOGGER.error("verificaVersaoTermoUso: [" + e.getMessage() + "]", e);
			ultimaVersaoTermo = Configuracoes.getInstancia().getProperty().getProperty("VERSAO_DEFAULT_TERMO_DE_USO");
			ultimaVersaoPolitica = Configuracoes.getInstancia().getProperty()
					.getProperty("VERSAO_DEFAULT_POLITICA_DE_PRIVACIDADE");
		}
		
		AceiteTermoUsoBean aceiteTermo = new AceiteTermoUsoBean();
		aceiteTermo.setVersaoTermo(ultimaVersaoTermo);
		// Each bean takes its own Date reading, so the two timestamps can differ slightly.
		aceiteTermo.setTimestamp(new Date().getTime());
		AceitePoliticaPrivacidadeBean aceitePolitica = new AceitePoliticaPrivacidadeBean();
		aceitePolitica.setVersaoPoliticaPrivacidade(ultimaVersaoPolitica);
		aceitePolitica.setTimestamp(new Date().getTime());
		
		SPersistencia p = SPersistencia.getInstancia();
		p.gravaAceiteTermoUso(aceiteTermo);
		p.gravaAceitePoliticaPrivacidade(aceitePolitica);
	}

	/**
	 * Reads the URL from the URL_ULTIMA_VERSAO_TERMOS_POLITICAS property and parses the whole
	 * response body as one JSON tree. The reader is closed by try-with-resources once parsing
	 * ends. An unreachable host surfaces as UnknownHostException, which sends the caller to its
	 * defaults branch.
	 */
	private JsonElement getLastVersionOfDocuments() throws MalformedURLException, IOException {
		String uri = Configuracoes.getInstancia().getProperty().getProperty("URL_ULTIMA_VERSAO_TERMOS_POLITICAS");
		URLConnection request = new URL(uri).openConnection();
		request.connect();
		try (InputStreamReader inputStreamReader = new InputStreamReader((InputStream) request.getContent())) {
			JsonElement root = JsonParser.parseReader(inputStreamReader);
			return root;
		}
	}
	/**
	 * Expects a root shaped like {"termo": {"versao": ...}, "politica": {"versao": ...}} and
	 * returns the terms version as text.
	 */
	private String getVersaoTermoUso(JsonElement root) {
		JsonObject termo = root.getAsJsonObject().get("termo").getAsJsonObject();
		String versao = termo.get("versao").getAsString();
		return versao;
	}
	/**
	 * Reads the version from the "politica" object of the same tree used for the terms version.
	 */
	private String getVersaoPoliticaPrivacidade(JsonElement root) {
		JsonObject politica = root.getAsJsonObject().get("politica").getAsJsonObject();
		String versao = politica.get("versao").getAsString();
		return versao;
	}

}
