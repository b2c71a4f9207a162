/*
 * Supplies the alert service's addresses, path templates and placeholder markers as enum
 * constants. Each constant's toString first looks for an override in alerta.properties under the
 * constant's name and otherwise returns its built-in default. The properties are loaded once, when
 * the enum class initialises.
 */
package br.com.fenrania.powerview.alerta24h;

import br.com.fenrania.powerview.util.Util;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

public enum PropriedadesAlerta {

	ENDERECO_REST("http://localhost:9080/a24h/api/"),
	ENDERECO_A24H_SSL("www.servico-alertas.example:443"),

	/**
	 * Path templates hold brace markers; URL_BAIXAR_TAREFAS and URL_ENVIAR_TAREFAS have identical
	 * default paths.
	 */
	URL_AUTENTICAR_USUARIO("usuarios/token"), URL_LISTAR_PRODUTOS("usuarios/{USUARIO_TOKEN}/software/{TIPO_SOFTWARE}/produtos"),
	URL_ASSOCIAR_PRODUTO("usuarios/{USUARIO_TOKEN}/produtos/{PROD_ID}/associar"), URL_START_UP(
			"usuarios/{USUARIO_TOKEN}/software/startup/{PRODUTO_TOKEN}"), URL_KEEP_ALIVE(
					"usuarios/{USUARIO_TOKEN}/software/keep-alive/{PRODUTO_TOKEN}"), URL_ENVIAR_DADOS(
							"usuarios/{USUARIO_TOKEN}/produtos/{PRODUTO_TOKEN}/medidores"), URL_REGISTRA_EVENTO(
									"usuarios/{USUARIO_TOKEN}/produtos/{PRODUTO_TOKEN}/eventos"), URL_BAIXAR_TAREFAS(
											"usuarios/{USUARIO_TOKEN}/produtos/{PRODUTO_TOKEN}/tarefas"), URL_ENVIAR_TAREFAS(
													"usuarios/{USUARIO_TOKEN}/produtos/{PRODUTO_TOKEN}/tarefas"), URL_SHUTDOWN(
															"usuarios/{USUARIO_TOKEN}/software/shutdown/{PRODUTO_TOKEN}"), // VARIAVEIS

	/**
	 * These constants hold the same brace markers that appear inside the path templates above.
	 */
	VARIAVEL_USUARIO_TOKEN("{USUARIO_TOKEN}"), VARIAVEL_PRODUTO_ID("{PROD_ID}"), VARIAVEL_PRODUTO_TOKEN(
			"{PRODUTO_TOKEN}"), VARIAVEL_SOFTWARE_ID("{TIPO_SOFTWARE}");

	private static final Logger LOGGER = Logger.getLogger(PropriedadesAlerta.class);

	private String valorDefault = null;

	private static Properties propsConfig = null;

	static {
		try {
			propsConfig = new Properties();
			try (InputStream in = Util.getCaminhoArquivo("alerta.properties")) {
				propsConfig.load(in);
			}
		} catch (Exception e) {
			// With the table set to null, every later lookup throws, and toString then returns the
			// default for every constant.
			propsConfig = null;
			LOGGER.error("Erro ao orquivo de propriedade.", e);
		}

	}

	PropriedadesAlerta(final String _valorDefault) {
		this.valorDefault = _valorDefault;
	}

	/**
	 * Returns the configured value, or the default value when it is not
	 * available.
	 *
	 * @return the configured or default value
	 */
	@Override
	public String toString() {
		try {
			// super.toString() is the constant's name, so the lookup key for URL_KEEP_ALIVE is
			// "URL_KEEP_ALIVE"; a missing key yields null and so the default.
			String valor = getPropertyConfig(super.toString());
			return valor != null ? valor : this.valorDefault;
		} catch (Exception e) {
			return this.valorDefault;
		}
	}

	/**
	 * Gets the property config.
	 *
	 * @return the property config
	 * @throws Exception
	 *             the exception
	 */
	private static String getPropertyConfig(String property) throws Exception {
		return propsConfig.getProperty(property);
	}

}
