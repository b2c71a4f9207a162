/*
 * verificaCertificado loads the keystore file or starts an empty one and runs one TLS handshake
 * through a Confianca. Confianca records the chain that both checks reject. On that rejection it
 * stores the leaf certificate, saves the file and rebuilds the context before making it the JVM
 * default. Both public methods are synchronized on the class, so their file reads and writes never
 * interleave.
 */
package br.com.fenrania.powerview.util;

import br.com.fenrania.powerview.alerta24h.AlertaConnectException;
import br.com.fenrania.powerview.persistencia.Configuracoes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.log4j.Logger;

/**
 * Verifica o certificado de um servidor SSL. Se a cadeia nao for confiavel, o certificado do servidor
 * e gravado no repositorio "jssecacerts" da pasta de trabalho, e o contexto SSL padrao passa a
 * confiar nos certificados do Java e nos desse repositorio. Na partida do programa, carregaRepositorio
 * faz o contexto SSL padrao confiar de novo nos certificados ja gravados.
 */
public final class InstallCert {

	private static final Logger LOGGER = Logger.getLogger(InstallCert.class);
	/**
	 * The same password both loads and stores the file, so a file written by verificaCertificado
	 * can be read by either method.
	 */
	private static final char[] SENHA = "changeit".toCharArray();
	/**
	 * Milliseconds, used for the TCP connect and as the read timeout during the handshake.
	 */
	private static final int TIMEOUT = 10000;

	private InstallCert() {
	}

	public static synchronized void verificaCertificado(Configuracoes cfg, String host, int port) throws AlertaConnectException {
		File arquivo = new File(System.getProperty("user.dir"), "jssecacerts");
		try {
			KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
			if (arquivo.exists()) {
				try (InputStream in = new FileInputStream(arquivo)) {
					ks.load(in, SENHA);
				}
			} else {
				// With no file yet, this creates an empty keystore, which makes Confianca skip the
				// local check.
				ks.load(null, null);
			}
			Confianca confianca = new Confianca(ks);
			SSLContext contexto = SSLContext.getInstance("TLS");
			contexto.init(null, new TrustManager[] { confianca }, null);
			try (SSLSocket socket = abreSocket(contexto, cfg, host, port)) {
				socket.startHandshake();
				LOGGER.debug("Certificado de [" + host + ":" + port + "] confiavel");
			} catch (SSLException e) {
				// A null chain means the failure did not come from the trust check, so nothing is
				// stored and the error is wrapped below.
				if (confianca.cadeiaRecusada == null) {
					throw e;
				}
				// Only the server's own certificate (index 0) is added, with the host name as
				// alias, replacing any earlier entry for that host.
				ks.setCertificateEntry(host, confianca.cadeiaRecusada[0]);
				try (OutputStream out = new FileOutputStream(arquivo)) {
					ks.store(out, SENHA);
				}
				LOGGER.info("Certificado de [" + host + "] gravado em [" + arquivo + "]: " + confianca.cadeiaRecusada[0].getSubjectX500Principal());
				// A fresh Confianca is needed, because the one above built its local check before
				// this entry existed.
				contexto = SSLContext.getInstance("TLS");
				contexto.init(null, new TrustManager[] { new Confianca(ks) }, null);
			}
			// Reached after a trusted handshake or after storing the certificate. From here on,
			// default SSL connections in this JVM use this context.
			SSLContext.setDefault(contexto);
		} catch (Exception e) {
			LOGGER.error("Erro ao verificar o certificado de [" + host + ":" + port + "]: [" + e.getMessage() + "]", e);
			AlertaConnectException ex = new AlertaConnectException(e.getMessage());
			ex.initCause(e);
			throw ex;
		}
	}

	public static synchronized void carregaRepositorio() {
		File arquivo = new File(System.getProperty("user.dir"), "jssecacerts");
		if (!arquivo.exists()) {
			return;
		}
		try (InputStream in = new FileInputStream(arquivo)) {
			KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
			ks.load(in, SENHA);
			SSLContext contexto = SSLContext.getInstance("TLS");
			contexto.init(null, new TrustManager[] { new Confianca(ks) }, null);
			SSLContext.setDefault(contexto);
		} catch (Exception e) {
			LOGGER.error("Erro ao carregar o repositorio [" + arquivo + "]: [" + e.getMessage() + "]", e);
		}
	}

	private static SSLSocket abreSocket(SSLContext contexto, Configuracoes cfg, String host, int port) throws Exception {
		Socket base = (cfg != null && cfg.isHabilitadoProxy())
				? new Socket(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(cfg.getIpProxy(), Integer.parseInt(cfg.getPortaProxy()))))
				: new Socket();
		base.connect(new InetSocketAddress(host, port), TIMEOUT);
		base.setSoTimeout(TIMEOUT);
		// autoClose true makes closing the SSL socket also close the underlying, possibly proxied,
		// socket.
		return (SSLSocket) contexto.getSocketFactory().createSocket(base, host, port, true);
	}

	/**
	 * Confia nos certificados do Java e nos do repositorio local; guarda a cadeia que nenhum dos dois aceita.
	 */
	private static class Confianca implements X509TrustManager {

		private final X509TrustManager padrao;
		private final X509TrustManager local;
		private X509Certificate[] cadeiaRecusada;

		Confianca(KeyStore ks) throws Exception {
			padrao = trustManager(null);
			// An empty keystore gives no local check. Passing null to trustManager selects the
			// JVM's default trust store.
			local = ks.size() > 0 ? trustManager(ks) : null;
		}

		private static X509TrustManager trustManager(KeyStore ks) throws Exception {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(ks);
			return (X509TrustManager) tmf.getTrustManagers()[0];
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			padrao.checkClientTrusted(chain, authType);
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			try {
				padrao.checkServerTrusted(chain, authType);
			} catch (CertificateException e) {
				try {
					if (local == null) {
						throw e;
					}
					local.checkServerTrusted(chain, authType);
				} catch (CertificateException e2) {
					// Recorded only when the default and the local check both reject. The
					// handshake sees the default check's exception.
					cadeiaRecusada = chain;
					throw e;
				}
			}
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return padrao.getAcceptedIssuers();
		}
	}
}
