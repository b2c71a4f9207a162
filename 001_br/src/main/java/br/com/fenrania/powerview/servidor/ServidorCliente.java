/*
 * Hands out one cached RMI stub of Servidor, looked up on first demand when the configured server
 * type is the RMI one.
 */
package br.com.fenrania.powerview.servidor;

import br.com.fenrania.powerview.util.Util;

import java.io.InputStream;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Resposável por fornecer uma instância do servidor via rmi
 * 
 */
public class ServidorCliente {

	private static final Logger	LOGGER			= Logger.getLogger(ServidorCliente.class);
	private static final String	TIPO_SERVIDOR_RMI	= "servidorRmi";
	private static Servidor servidor = null;

	/**
	 * mantém instância de um objeto 
	 */
	public static synchronized Servidor getServidor() throws Exception {
		// A null result from a failed or skipped lookup is not kept, so later calls try again; a
		// stub once found is reused.
		if(servidor == null){
			servidor = getServerByRmi();
		}
		
		return servidor;

	}

	
	
	private static Servidor getServerByRmi() throws Exception {	
			Servidor sr = null;
			try {
			String tipoServidor  = Util.getTipoServidor();
			if(tipoServidor.equals(TIPO_SERVIDOR_RMI)){
				Properties xConfig = new Properties();
				try (InputStream in = Util.getCaminhoArquivo("rmi.properties")) {
					xConfig.load(in);
				}
				String rmiIp = xConfig.getProperty("SERVIDOR_RMI_IP"); 
				String rmiNome = xConfig.getProperty("SERVICO_RMI_NOME"); 
				String rmiPorta = Util.getConfigPorta("PORTA_RMI"); 
				
					Registry registro;
					registro = LocateRegistry.getRegistry(rmiIp, Integer.parseInt(rmiPorta));
					sr = (Servidor) registro.lookup(rmiNome);
				}
			} catch (Exception e) {
				LOGGER.error("Erro: [" + e.getMessage() + "]", e);
			}

			return sr;
	}
}
