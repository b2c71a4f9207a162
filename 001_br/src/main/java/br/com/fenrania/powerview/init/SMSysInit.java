/*
 * Boots and tears down the application's local services: a subclass supplies the web container
 * through the two abstract hooks, and this class adds the single-instance and write-permission
 * checks, the remote server and a UDP auto-configuration listener. Startup runs the web container
 * first, then iniciaServidor, which sets system properties, reloads stored certificates and
 * creates the publisher before obtaining the ServidorRemoto singleton. The publisher state
 * (listener, its executor, the address list and the polling thread) is shared by
 * createServicePublisher, destroyServicePublisher and the polling thread. The polling thread
 * restarts the whole publisher when a new network address appears.
 */
package br.com.fenrania.powerview.init;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.autoconf.AutoConfListener;
import br.com.fenrania.powerview.medidor.Medidor;
import br.com.fenrania.powerview.servidor.ServidorRemoto;
import br.com.fenrania.powerview.tray.PainelSplash;
import br.com.fenrania.powerview.util.InstallCert;
import br.com.fenrania.powerview.util.TravaSW;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Observer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public abstract class SMSysInit {
	
	private static final Logger LOGGER = Logger.getLogger(SMSysInit.class);
	
	/**
	 * Tipo de serviço remoto do PowerView.
	 */
	public static final String REMOTE_TYPE = "_powerview-remote._tcp.local.";
	
	/**
	 * Loop condition of the polling thread; createServicePublisher sets it and
	 * destroyServicePublisher clears it.
	 */
	private boolean flgChkNetwork;
	/**
	 * Non-loopback, non-link-local host addresses found by the latest hasNetworkChanges scan.
	 */
	private List<String> ifaces;
	private ThreadCheckNetworkChanges checkNetworkChanges;
	private ServidorRemoto servidorremoto;
	private ExecutorService threadExecutor;
	private AutoConfListener autoConfListener;
	
	/**
	 * Método responsável por iniciar o webcontainer.
	 * @throws Exception
	 */
	abstract protected void iniciaWebcontainer() throws Exception;
	
	/**
	 * Método responsável por parar o webcontainer.
	 * @throws Exception
	 */
	abstract protected void stopWebcontainer() throws Exception;

	/**
	 * Método responsável pela inicialização do servidor remoto.
	 * @throws Exception
	 */
	private void iniciaServidor() throws Exception {
		Medidor.getInstancia().zera();
		
		String userHome = System.getProperty("user.dir");
		String policy = "file:///" + userHome + "/" + "java.policy";
		LOGGER.debug("Policy: [" + policy +"]");
		System.setProperty("java.security.policy", policy);
		
		System.setProperty("java.rmi.server.hostname","127.0.0.1");
		
		// Os certificados aceitos e gravados (InstallCert) voltam a ser confiaveis no envio de e-mail
		InstallCert.carregaRepositorio();
		
		createServicePublisher();
	
		servidorremoto = ServidorRemoto.getInstancia();
	}
	
	public ServidorRemoto getServidorremoto() {
		return servidorremoto;
	}
	
	/**
	 * Responsável por verificar se o aplicativo já está em execução.
	 */
	public void verificaApp(){
		TravaSW trava = new TravaSW("SMSPowerView");
		
		// When another instance holds the lock, the splash is moved back, the user is told, and
		// the process exits with status 1.
		if(trava.isAppActive()){
			LOGGER.debug("isAppActive: [true]");
			PainelSplash.getInstance().toBack();
			// Modal, so the message is seen before the exit below.
			JOptionPane.showMessageDialog(null, "O SMS Power View já está em execução!");
			System.exit(1);
		}
	}
	
	/**
	 * Responsável por verificar se o diretório do usuário possui permissão de escrita.
	 */
	public void verificaPermissaoEscrita(){
		
		// user.dir is the working directory, so starting from a read-only folder ends the process
		// with status 1.
		File file = new File(System.getProperty("user.dir"));
		if(!file.canWrite()){
			LOGGER.debug("verificaPermissaoEscrita: [false]");
			PainelSplash.getInstance().toBack();
			JOptionPane.showMessageDialog(null, "<html>O SMS Power View precisa estar instalado em um diretório<br>que possua permissão de escrita!</html>");
			System.exit(1);
		}
	}
	
	/**
	 * Responsável por iniciar todos os serviços.
	 */
	public void iniciaServicosSMSys(Observer o) {
		LOGGER.debug("Iniciando serviços...");
		
		try {
			PainelSplash.getInstance().setMensagem(
					"Iniciando Servidor WEB  ...");
			iniciaWebcontainer();
			PainelSplash.getInstance().setMensagem(
					"Iniciando Serviços...");
			
			// Reached only if the web container started; any exception here is just logged. The
			// observer is added before the server thread starts.
			iniciaServidor();
			getServidorremoto().addObserverServidor(o);
			getServidorremoto().iniciaThreadServidor();
			
			LOGGER.debug("Serviços Iniciados!");
		} catch (Exception e) {
			LOGGER.error("Erro ao iniciar serviços.", e);
		}
	}
	
	
	public void iniciaServicosSMSys() {
		
		try {
			TravaSW trava = new TravaSW("SMSPowerView");
			// Service-mode entry point with no observer and no splash messages; it exits with
			// status 1 when isAppActive(false) reports another instance.
			if(trava.isAppActive(false)){
				LOGGER.debug("Rodando como serviço... Não manda PopUps");
				System.exit(1);
			}
			iniciaWebcontainer();
			iniciaServidor();
			getServidorremoto().iniciaThreadServidor();
		} catch ( Exception e ) {
			LOGGER.error("Erro ao iniciar serviços.", e);
		}
	}
	
	/**
	 * Responsável por finalizar todos os serviços.
	 */
	public void stopServicosSMSys(){
		
		// Each stop step has its own catch, so a failure in one does not skip the ones after it.
		try {
			stopWebcontainer();
		} catch (Exception e) {
			LOGGER.error("Erro ao parar container web", e);
		}
	
		LOGGER.debug("Manda comando para parar a thread do servidor.");
		try {
			getServidorremoto().paraThreadServidor();
		} catch (Exception e) {
			LOGGER.error("Erro ao parar Thread do ServidorRemoto.",
					e);
		}

		try {
			destroyServicePublisher();
		} catch (Exception e) {
			LOGGER.error("Erro ao parar o serviço de Publicação (DDNS).",e);
		}
	}
	
	
	private void createServicePublisher() {
		try {
			flgChkNetwork = true;
			ifaces = new ArrayList<String>();
			// Fills the freshly emptied ifaces as the baseline for later scans; the result is
			// ignored here.
			hasNetworkChanges();
			// Default port, kept when PORTA_AUTO_CONF is missing (parseInt(null)) or not a number
			// ("abc"); both throw NumberFormatException, which is caught.
			int portaAutoConf = 10250;
			
			try {
				portaAutoConf = Integer.parseInt(Configuracoes.getInstancia().getProperty().getProperty("PORTA_AUTO_CONF"));
			} catch (Exception e) {
				LOGGER.error("Erro ao tentar obter Qtd acessos!", e);
			}
			// If the port cannot be bound, an IOException skips the listener and the polling
			// thread, and the error is only logged.
			final DatagramSocket socket = new DatagramSocket(portaAutoConf);
			final DatagramPacket packet = new DatagramPacket(new byte[1024],1024);
			autoConfListener = new AutoConfListener(socket, packet);
			
			// The listener runs on its own single-thread executor; destroyServicePublisher stops
			// the listener before shutting the executor down.
			threadExecutor = Executors.newSingleThreadExecutor();
	        threadExecutor.execute(autoConfListener);
	        
	        LOGGER.info("Registrado!!! ["+autoConfListener+"]");
						
			checkNetworkChanges = this.new ThreadCheckNetworkChanges();
			checkNetworkChanges.start();
		} catch ( IOException e ) {
			LOGGER.error("Erro ao criar serviço de Publicação (DDNS).", e);
		} 
	}
	
	/**
	 * Called from the polling thread: it rebinds the UDP listener and starts a replacement polling
	 * thread.
	 */
	private void restartServicePublisher() {
		destroyServicePublisher();
		createServicePublisher();
	}
	
	private void destroyServicePublisher() {
		try {
			flgChkNetwork = false;
			
			if(autoConfListener != null) {
				LOGGER.info("Fechando AutoConfListener...");
				autoConfListener.stop();
				threadExecutor.shutdown();
			}
			
			checkNetworkChanges.interrupt();
			checkNetworkChanges = null;
		} catch ( Exception e ) {
			LOGGER.error("Erro ao criar serviço de Publicação (DDNS).", e);
		} 
	}
	
	private boolean hasNetworkChanges() {
		boolean hasChanges = false;
		List<String> newIfaces = new ArrayList<String>();
		Enumeration<NetworkInterface> nets = null;
		try {
			nets = NetworkInterface.getNetworkInterfaces();
		} catch ( SocketException e ) {
			e.printStackTrace();
		}
		if ( nets == null ) {
			return false;
		}
		for ( NetworkInterface netint : Collections.list(nets) ) {
			try {
				if ( !netint.isLoopback() && netint.isUp()) {
					Enumeration<InetAddress> inetAddresses = netint.getInetAddresses();
					if ( inetAddresses.hasMoreElements() ) {
						for ( InetAddress inetAddress : Collections.list(inetAddresses) ) {
							if ( !inetAddress.isLinkLocalAddress() && !inetAddress.isLoopbackAddress() ) {
								if ( ! ifaces.contains(inetAddress.getHostAddress() ) ) {
									hasChanges = true;
								}
								newIfaces.add(inetAddress.getHostAddress() );
							}
						}
					}
				}
			} catch ( SocketException e ) {
				LOGGER.error("Erro ao checar status da interface de rede.", e);
				// An interface whose state cannot be read is skipped; addresses from the others
				// still count.
				continue;
			}
		}
		ifaces.clear();
		ifaces.addAll(newIfaces);
		return hasChanges;
	}
	
	private class ThreadCheckNetworkChanges extends Thread {
		@Override
		public void run() {
			// Polls once a minute while the flag is set. After a restart a new thread has taken
			// over, so this one returns instead of looping.
			while ( flgChkNetwork ) {
				if ( hasNetworkChanges() ) {
					restartServicePublisher();
					return;
				}
				try {
					// An interrupt from destroyServicePublisher cuts the sleep short; the cleared
					// flag then ends the loop.
					Thread.sleep(60000);
				} catch ( InterruptedException e ) {
					e.printStackTrace();
				}
			}
		}
	}
}
