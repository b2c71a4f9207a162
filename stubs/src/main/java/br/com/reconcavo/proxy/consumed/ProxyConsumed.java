// Stand-in for the remote-access gateway client (br.com.reconcavo.proxy.consumed.ProxyConsumed).
// iniciar opens a TCP connection to the gateway address it is given and reports the outcome; the
// status turns back to STOPPED when parar closes the connection or the gateway closes it. Nothing is
// relayed over the connection: the gateway protocol is not part of this stand-in.
package br.com.reconcavo.proxy.consumed;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ProxyConsumed {

	public enum GatewayConnectionStatus {
		STOPPED, STARTED_AND_CONNECTED
	}

	private static final Logger LOGGER = Logger.getLogger(ProxyConsumed.class.getName());
	private static final int TEMPO_CONEXAO_MS = 5000;
	private static final ProxyConsumed INSTANCIA = new ProxyConsumed();

	private Socket socket;

	public static ProxyConsumed getInstance() {
		return INSTANCIA;
	}

	/** Blocks until the connection to gatewayIp:gatewayPort is made or has failed. */
	public synchronized void iniciar(String gatewayIp, int gatewayPort, String uuid, int keepAliveMs, String localIp, Integer localPort) {
		parar();
		if (gatewayIp == null || gatewayIp.trim().isEmpty()) {
			LOGGER.warning("Endereço do gateway não configurado");
			return;
		}
		Socket novo = new Socket();
		try {
			novo.setKeepAlive(true);
			novo.connect(new InetSocketAddress(gatewayIp.trim(), gatewayPort), TEMPO_CONEXAO_MS);
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Falha ao conectar ao gateway " + gatewayIp + ":" + gatewayPort, e);
			fechar(novo);
			return;
		}
		socket = novo;
		Thread leitor = new Thread(() -> aguardarFim(novo), "gateway-" + uuid);
		leitor.setDaemon(true);
		leitor.start();
	}

	/** Reads until the gateway closes the connection or it fails, then marks the client stopped. */
	private void aguardarFim(Socket conexao) {
		try (InputStream entrada = conexao.getInputStream()) {
			byte[] buffer = new byte[1024];
			while (entrada.read(buffer) >= 0) {
				// nothing is relayed
			}
		} catch (IOException e) {
			LOGGER.log(Level.FINE, "Conexão com o gateway encerrada", e);
		}
		synchronized (this) {
			if (socket == conexao)
				parar();
		}
	}

	public synchronized void parar() {
		if (socket != null)
			fechar(socket);
		socket = null;
	}

	private static void fechar(Socket conexao) {
		try {
			conexao.close();
		} catch (IOException e) {
			LOGGER.log(Level.FINE, "Falha ao fechar a conexão", e);
		}
	}

	public synchronized GatewayConnectionStatus getStatus() {
		return socket == null ? GatewayConnectionStatus.STOPPED : GatewayConnectionStatus.STARTED_AND_CONNECTED;
	}
}
