package br.com.fenrania.powerview.mobile.remote;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.servidor.NobreakSimulado;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.reconcavo.proxy.consumed.ProxyConsumed.GatewayConnectionStatus;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Assert;
import org.junit.Test;

/** Ligar e desligar o acesso remoto conecta e desconecta o gateway configurado, e o estado acompanha. */
public class GatewayManagerTest {

	@Test
	public void ligaEDesligaAcessoRemoto() throws Exception {
		try (ServerSocket gateway = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// O gateway desta maquina, numa porta livre, antes de o servidor ler GATEWAY_IP/GATEWAY_PORT
			Configuracoes.getInstancia().getProperty().setProperty("GATEWAY_IP", "127.0.0.1");
			Configuracoes.getInstancia().getProperty().setProperty("GATEWAY_PORT", String.valueOf(gateway.getLocalPort()));
			NobreakSimulado.prepara("familia=monofasico\nrede=true\n");
			ServidorImpl servidor = NobreakSimulado.inicia();
			Assert.assertEquals(GatewayConnectionStatus.STOPPED, servidor.getRemoteConectionStatus());

			servidor.enableGatewayRemoteConection();
			gateway.setSoTimeout(5000);
			try (Socket conexao = gateway.accept()) {
				Assert.assertTrue(servidor.isEnableGatewayRemoteConection());
				Assert.assertEquals(GatewayConnectionStatus.STARTED_AND_CONNECTED, servidor.getRemoteConectionStatus());

				servidor.disableGatewayRemoteConection();
				Assert.assertFalse(servidor.isEnableGatewayRemoteConection());
				Assert.assertEquals(GatewayConnectionStatus.STOPPED, servidor.getRemoteConectionStatus());
				// o gateway ve a conexao fechada
				Assert.assertEquals(-1, conexao.getInputStream().read());
			}
		}
	}
}
