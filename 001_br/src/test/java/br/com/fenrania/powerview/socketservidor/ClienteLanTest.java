package br.com.fenrania.powerview.socketservidor;

import br.com.fenrania.powerview.ClienteSNMPSocket.SMSCliente;
import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.servidor.NobreakSimulado;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.util.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Assert;
import org.junit.Test;

/**
 * O cliente de rede local conecta no servidor socket (porta de configuracoes.properties) e, quando o shutdown
 * comeca, recebe o estado FECHADO e roda o seu comando de desligar: aqui um script em JAVA_SMS que so deixa uma
 * marca.
 */
public class ClienteLanTest {

	@Test
	public void clienteDesligaNoShutdown() throws Exception {
		NobreakSimulado.prepara("familia=monofasico\nrede=true\n");
		ServidorImpl servidor = NobreakSimulado.inicia();
		ConfiguracoesBean configuracoes = servidor.getConfiguracoesBean();
		configuracoes.setShutdownHabilitado(true);
		configuracoes.setTempoShutdownFalhaAC(2);
		servidor.gravaConfiguracoes(configuracoes);
		NobreakSimulado.aguarda(() -> ServidorSocket.getInstancia().isAlive(), 10);

		File pasta = new File("cliente-lan").getAbsoluteFile();
		File marca = new File(pasta, "desligou");
		File desligar = new File(pasta, "shutdown/shutdown.exe");
		desligar.getParentFile().mkdirs();
		marca.delete();
		Files.write(desligar.toPath(), ("#!/bin/sh\ntouch " + marca + "\n").getBytes());
		desligar.setExecutable(true);
		System.setProperty("JAVA_SMS", pasta + File.separator);

		// the same computer connects again; its old connection then drops and must not take the new one with it
		int porta = Integer.parseInt(Util.getConfigPorta("PORTA_SERVIDOR_CLIENT"));
		try (Socket antiga = new Socket("127.0.0.1", porta); Socket nova = new Socket("127.0.0.1", porta)) {
			new BufferedReader(new InputStreamReader(nova.getInputStream())).readLine();
			Thread.sleep(1000);
			antiga.setSoLinger(true, 0);
			antiga.close();
			Thread.sleep(2000);
			Assert.assertEquals(1, ServidorSocket.getInstancia().getLstClientes().size());
		}
		NobreakSimulado.aguarda(() -> ServidorSocket.getInstancia().getLstClientes().isEmpty(), 10);

		SMSCliente.iniciaCliente("127.0.0.1");
		NobreakSimulado.aguarda(() -> !ServidorSocket.getInstancia().getLstClientes().isEmpty(), 10);

		NobreakSimulado.altera("rede", "false");
		NobreakSimulado.aguarda(() -> marca.exists(), 90);
	}
}
