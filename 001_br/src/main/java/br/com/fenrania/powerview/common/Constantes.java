/*
 * Holds shared constants: enums that map UPS types to numeric codes and protocol XML files,
 * command aliases, and the status codes sent to mobile clients, plus the software version lookup.
 * getPVVersao reads the VERSION key from a classpath properties file on first use. It keeps the
 * loaded Properties in a static field and prefixes the value with "V". If loading fails, it falls
 * back to a built-in version string.
 */
package br.com.fenrania.powerview.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

public class Constantes {

	private static final Logger LOGGER = Logger.getLogger(Constantes.class);
	/**
	 * Relative path built with the platform separator, so Windows gets backslashes and Linux
	 * forward slashes.
	 */
	public static final String RESOURCES = "application" + File.separator + "src" + File.separator + "main" + File.separator
			+ "resources";
	private static final String pathPropsSistema = "/sistema.properties";

	/**
	 * Each constant pairs a numeric code with its protocol XML resource and an Upsilon flag. Codes
	 * are not in declaration order (MONOFASICO is 2, TRIFASICO is 1), so look constants up by
	 * code, never by ordinal.
	 */
	public static enum TipoNobreak {
		NAO_IDENTIFICADO(0, "protocolos/verificaProtocolo.xml", false),
		MONOFASICO(2, "protocolos/monofasico.xml", false),
		TRIFASICO(1, "protocolos/trifasico.xml", false),
		REGENERADOR(3, "protocolos/upsilon.xml", true),
		VOLTRONIC(5, "protocolos/voltronic.xml", true);

		private final int tipoNobreak;
		private final String xml;
		private final boolean tipoUpsilon;

		TipoNobreak(int tipoNobreak, String xmlFile, boolean isUpsilon) {
			this.tipoNobreak = tipoNobreak;
			xml = xmlFile;
			tipoUpsilon = isUpsilon;
		}

		public int getValue() {
			return tipoNobreak;
		}

		public String getXMLFileName() {
			return xml;
		}

		public boolean isUpsilon() {
			return tipoUpsilon;
		}

		/**
		 * Linear scan over values(). A code with no match, such as 4, gives NAO_IDENTIFICADO
		 * rather than null.
		 */
		public static TipoNobreak intToTipoNobreak(int value) {
			for (TipoNobreak tipo : TipoNobreak.values()) {
				if (tipo.getValue() == value) {
					return tipo;
				}
			}

			return NAO_IDENTIFICADO;
		}
	};

	public static enum AliasComando {
		INFORMACOES("Informacoes"), INFORMACOESDEFAULT("InformacoesDefault"), INFORMACOESMD("ObterMD"), MEDIDORES("MedidoresEstado"), 
		MEDIDORESDEFAULT("MedidoresEstadoDefault"), MEDIDORESTRI("MedidoresEstadoTrifasico"), MEDIDORESQ4("MedidoresEstadoQ4"), 
		CARACTERISTICAS("Caracteristicas"), CARACTERISTICASDEFAULT("CaracteristicasDefault"), MUDABEEP("MudaBeep"), 
		TESTEBATERIABAIXA("TesteBateriaBaixa"), TESTESEGUNDOS("TestePorSegundos"), 
		SHUTDOWNDSEGUNDOS("ShutdownPorSegundos"), SHUTDOWN("Shutdown"), SHUTDOWNRESTORE("ShutdownRestore"), 
		CANCELTEST("CancelarTeste"), CANCELSHUTDOWNRESTORE("CancelarShutdownRestore"), DUMPLOGTRIFASICO("DumpLog"), 
		CONSTRUIRTABELA("ConstruirTabela"), CONSTRUIRTABELAFLAGS("ConstruirTabelaFlags");
		
		private final String comando;
		
		AliasComando(String x) {
			comando = x;
        }
        
        public String getValue() { 
        	return this.comando;
        }
	};

	/**
	 * Filled by getPropertySistema on its first call and reused on later calls.
	 */
	private static Properties propsSistema = null;
	public static final String APPLICATION_NAME = "Powerview";
	public static final String DEPLOY_ID_KEY = "deployid";
	public static final String DEPLOY_NAME_KEY = "deployname";
	private static final String SISTEMA_VERSION_DEFAULT = "4.04.00.03";

	private static enum PropriedadeSistema {
		VERSION
	}

	/**
	 * Example: with VERSION=1.2 in the properties the result is "V1.2". An IOException while
	 * loading yields "V" plus SISTEMA_VERSION_DEFAULT, and the error is logged.
	 */
	public static String getPVVersao() {
		StringBuilder stringRetorno = new StringBuilder(); 
		stringRetorno.append("V");
		try {
			stringRetorno.append(getPropertySistema(PropriedadeSistema.VERSION));
		} catch (IOException ioe) {
			stringRetorno.append(SISTEMA_VERSION_DEFAULT);
			LOGGER.error("Erro ao obter a versão do software!", ioe);
		}
		
		return stringRetorno.toString();
	}

	private static String getPropertySistema(PropriedadeSistema property) throws IOException {
		if (propsSistema == null) {
			propsSistema = loadProperties(pathPropsSistema);
		}

		// The key is the enum constant's name, so the properties file must use the key VERSION.
		return propsSistema.getProperty(property.toString());
	}

	private static Properties loadProperties(String pathProperties) throws IOException {
		LOGGER.info("PATH SISTEMA.PROPERTIES: " + pathProperties);
		Properties properties = new Properties();
		// The leading "/" resolves the path from the classpath root, not from this class's
		// package. Try-with-resources closes the stream.
		try (InputStream stream = Constantes.class.getResourceAsStream(pathProperties)) {
			properties.load(stream);
		}
		return properties;
	}

	public static void main(String[] args) {
		System.out.println("SMS Power View " + MobileStatus.UPS_TRIFASICO.getStatus());
	}

	/**
	 * Codes S001 through S014 returned to mobile clients, one per outcome.
	 */
	public static enum MobileStatus {
		OK("S001"),
		USUARIO_SENHA_INVALIDO("S002"),
		TOKEN_INVALIDO("S003"),
		UPS_TRIFASICO("S004"),
		COMANDO_INVALIDO("S005"),
		TEMPO_TESTE_EXCEDIDO("S006"),
		AUTH_TOKEN_INVALIDO("S007"),
		NUMERO_TENTATIVA_EXCEDIDO("S008"),
		AGUARDAR_DEZ_SEGUNDOS("S009"),
		TOKEN_EXPIRADO("S010"),
		TOKEN_ATUALIZADO("S011"),
		USUARIO_NAO_ENCONTRADO("S012"),
		ERROR("S013"),
		QR_CODE_TOKEN_INVALIDO("S014");
		
		private final String status;

		MobileStatus(String x) {
			this.status = x;
		}

		public String getStatus() {
			return this.status;
		}
	}
}
