/*
 * Supplies the web-container hooks as a lazily created singleton built on Tomcat's Embedded API.
 * startWebcontainer assembles the engine, a localhost host, a root context and an invoker context
 * that share one document base, plus an HTTP connector, and starts the server last.
 * stopWebcontainer hands shutdown to a separate thread that expires sessions, stops the connector,
 * then stops the embedded server.
 */
package br.com.fenrania.powerview.init;

import br.com.fenrania.powerview.util.PropriedadeWebServer;
import br.com.fenrania.powerview.util.Util;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.Engine;
import org.apache.catalina.Host;
import org.apache.catalina.Session;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.realm.MemoryRealm;
import org.apache.catalina.session.StandardManager;
import org.apache.catalina.startup.Embedded;
import org.apache.log4j.Logger;

public final class SMSysInitWebserver extends SMSysInit{
		
	private static final Logger LOGGER = Logger.getLogger(ShutdownHook.class);
	/**
	 * getInstancia is synchronized, so concurrent first calls still share one instance.
	 */
	private static SMSysInitWebserver instancia;
	
	private Engine engine;
	private Embedded embbed;
	private Host host;
	private Context contexto;
	private Connector tomcat;
	protected String userHome = System.getProperty("user.dir");
		
	
	private SMSysInitWebserver(){
	}
	
	public static synchronized SMSysInitWebserver getInstancia(){
		if(instancia == null){
			instancia = new SMSysInitWebserver();
		}
		return instancia;
	}
	
	@Override
	protected void iniciaWebcontainer() throws Exception {
		startWebcontainer();
	}
	
	@Override
	protected void stopWebcontainer() throws Exception {
		// Shutdown runs on its own thread, so this returns before the container has stopped, and
		// the caller never sees shutdown errors because they are only logged.
		ShutdownHook shutdownHook = this.new ShutdownHook();
		shutdownHook.start();
	}
	
	class ShutdownHook extends Thread {
		public void run() {
			
			try {
				// contexto holds the last context created in startWebcontainer, the invoker one,
				// so only its sessions are expired here. Sessions, connector and server are
				// stopped in that order, each in its own catch.
				StandardManager manager = (StandardManager)contexto.getManager();
				if(manager != null){
					LOGGER.info("Carregou o manager do contexto!!!");
					Session[] sessoes = manager.findSessions();
					LOGGER.info("Sessões a serem finalizadas: ["+sessoes.length+"]");
					for( Session session: sessoes){
						LOGGER.info("Expirando sessão ["+session.getId()+"]");
						session.expire();
					}
				}
			} catch (Exception e) {
				LOGGER.error("Error na finalização das sessões: ["
						+ e.getMessage() + "]");
			}
			try { tomcat.stop();
				LOGGER.info("Tomcat Container stopped!!!");
			} catch (Exception e) {
				LOGGER.error("Error on stopping Tomcat Container: ["
						+ e.getMessage() + "]");
			}
			try {embbed.stop();
				LOGGER.info("Embedded server stopped!!!");
			} catch (Exception e) {
				LOGGER.error("Error on stopping Embedded server: ["
						+ e.getMessage() + "]");
			}
		}
	}
	
	public void startWebcontainer() throws Exception {
		String userDir = System.getProperty("user.dir");
		String catalinaHome = userDir+File.separator+
				Util.convertCharacterByVariable(PropriedadeWebServer.HOMEDIR.toString()
				, File.separator, "/", "\\");
		String appBase = Util.convertCharacterByVariable(PropriedadeWebServer.WEBAPPSDIR.toString()
				, File.separator, "/", "\\");
		String contextName = PropriedadeWebServer.WARNAME.toString();
		String invokerPrefix = PropriedadeWebServer.INVOKERPREFIX.toString();
		
		embbed = new Embedded();
		embbed.setCatalinaHome(catalinaHome);
		
		MemoryRealm memRealm = new MemoryRealm();
		embbed.setRealm(memRealm);

		// Deployment engine
		engine = embbed.createEngine();

		// [localhost] deployment host
		engine.setDefaultHost("localhost");
		host = embbed.createHost("localhost", appBase);
		engine.addChild(host);
		host.setDeployOnStartup(true);

		// root context under the [localhost] host
		this.contexto = embbed.createContext("",contextName );
		this.contexto.setPrivileged(true);
		StandardManager manager = (StandardManager)contexto.getManager();
		if (manager == null) {
			manager = new StandardManager();
		}
		// An empty pathname turns off Tomcat's saving of sessions across restarts; a new manager
		// is made when the context has none.
		manager.setPathname("");
		this.contexto.setManager(manager);
		host.addChild(contexto);

		// invoker context under the [localhost] host
		this.contexto = embbed.createContext(invokerPrefix, contextName );
		this.contexto.setPrivileged(true);
		host.addChild(contexto);
		
		// Install the assembled engine
		embbed.addEngine(engine);
		engine.setService(embbed);
		engine.setName("Catalina");

		
		// Assemble and install a default HTTP connector
		String address = null;
		// A null address puts no specific address on the connector, which then listens on the
		// configured HTTP port.
		tomcat = embbed.createConnector(address, PropriedadeWebServer.HTTPPORT
				.intValue(), false);
		embbed.addConnector(tomcat);

		
		// Lets start it
		embbed.start();
	}
	
}
