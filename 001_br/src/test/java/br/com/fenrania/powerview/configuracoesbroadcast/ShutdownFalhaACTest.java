package br.com.fenrania.powerview.configuracoesbroadcast;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.servidor.NobreakSimulado;
import br.com.fenrania.powerview.servidor.ServidorImpl;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;
import org.junit.Test;

/**
 * Falha de rede que dura o tempo configurado: o script do usuario roda e depois o comando de desligar do sistema
 * (o substituto de src/test/bin, que so registra a chamada em SHUTDOWN_LOG).
 */
public class ShutdownFalhaACTest {

	@Test
	public void rodaScriptEDesliga() throws Exception {
		NobreakSimulado.prepara("familia=monofasico\nrede=true\n");
		File marca = new File("script-rodou").getAbsoluteFile();
		marca.delete();
		File script = new File("script-usuario.sh").getAbsoluteFile();
		Files.write(script.toPath(), ("#!/bin/sh\ntouch " + marca + "\n").getBytes());
		script.setExecutable(true);
		File desligar = new File(System.getenv("SHUTDOWN_LOG"));
		desligar.delete();

		ServidorImpl servidor = NobreakSimulado.inicia();
		ConfiguracoesBean configuracoes = servidor.getConfiguracoesBean();
		configuracoes.setShutdownHabilitado(true);
		configuracoes.setTempoShutdownFalhaAC(2);
		configuracoes.setScript(script.getPath());
		servidor.gravaConfiguracoes(configuracoes);

		NobreakSimulado.altera("rede", "false");
		NobreakSimulado.aguarda(() -> marca.exists() && desligar.exists(), 30);
		Assert.assertTrue(FileUtils.readFileToString(desligar, "UTF-8").contains("shutdown -h now"));
	}
}
