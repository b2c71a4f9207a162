/*
 * Accepts client connections on a configured port and keeps, keyed by client IP, one
 * ServidorThread per connection plus a Bmaquina record for it. Each new connection replaces any
 * earlier one from the same IP and starts with the server's current open or closed state. When a
 * nobreak is present it also gets a message for the last broadcast state in the configured
 * language. mudaEstado and mensagem fan out to every registered ServidorThread. The single
 * instance comes from getInstancia and runs as its own thread.
 */
package br.com.fenrania.powerview.socketservidor;

import br.com.fenrania.powerview.factory.SMSysFactory;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.util.Util;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class ServidorSocket extends Thread {

	private static final Logger LOGGER = Logger.getLogger(ServidorSocket.class);

	/**
	 * Both maps use the IP string as key, so at most one client record and one connection thread
	 * exist per address.
	 */
	private final Map<String, Bmaquina> lstClientes = new ConcurrentHashMap<String, Bmaquina>();
	private final Map<String, ServidorThread> listaSocket = new ConcurrentHashMap<String, ServidorThread>();
	/**
	 * Passed to each new ServidorThread; once mudaEstado sets FECHADO, later connections start
	 * closed too.
	 */
	private int estado = ServidorThread.ABERTO;

    /**
     * @return
     */
    public static ServidorSocket getInstancia() {

		// Lazy creation: the first call builds the instance, and later calls return the same one.
		if (servidorSocket == null)
			servidorSocket = new ServidorSocket();

		return servidorSocket;
	}

    @Override
	public void run() {

		ServerSocket serverSocket = null;
		
		try {

			Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

			// A port value that is not a number throws here, which goes to the catch and ends with
			// the exit below.
			int porta = Integer.valueOf(Util.getConfigPorta("PORTA_SERVIDOR_CLIENT"));

			serverSocket = new ServerSocket(porta);

			while (true) {
				Socket socket = serverSocket.accept();

				// Reads on this socket give up after 20 seconds without data.
				socket.setSoTimeout(20000);

				String ip = socket.getInetAddress().getHostAddress();

				String nome = socket.getInetAddress().getHostName();

				// verifica se existe e remove
				remove(ip);

                String msg = null;
                // Sem nobreak neste processo (ConsoleServidor sozinho) nao ha estado atual a mandar.
                if (SMSysFactory.getInstancia().getGeneratedNobreak() != null) {
                    Integer estadoAtual = ServidorImpl.getInstancia().getNobreak().getBroadcast().getUltimoEstado();
                    LOGGER.debug("ESTADO ATUAL:" + estadoAtual);

                    // Pega o idioma configurado.
                    int idioma = getIdioma();

                    //Pega a mensagem do estado atual no idioma requerido.
                    msg = (String) br.com.fenrania.powerview.beans.Util.getMensagenListaTipos(idioma).get(estadoAtual);
                    LOGGER.debug("msg ESTADO ATUAL:" + msg);
                }

                ServidorThread st = new ServidorThread(socket, estado, msg);
				// Registered before start, so a later remove(ip) can find and stop this thread.
				listaSocket.put(ip, st);

				st.start();

				// adiciona na lista de ip's.
				adicionaIP(ip, nome);

				// Waits one second after each accepted connection before accepting the next.
				Thread.sleep(1000);
			}

		} catch (Exception ex) {
			LOGGER.error(ex.getMessage(), ex);
		} finally {
			if (serverSocket != null) {
				try {
					serverSocket.close();
				} catch (Exception e) {
					LOGGER.error("Erro: [" + e.getMessage() + "]", e);
				}
			}
		}
        // Reached only after the accept loop fails, and terminates the whole JVM with status -1.
        System.exit(-1);
	}

    /**
     * @param hostAddress
     */
    public void remove(String hostAddress) {
		ServidorThread thread = listaSocket.get((String) hostAddress);
		if (thread != null) {
			// Stops the old thread's loop and removes both entries; an IP with no registered
			// thread is left as it is, including any record in lstClientes.
			thread.setDone(true);
			listaSocket.remove((String) hostAddress);
			lstClientes.remove((String) hostAddress);
		}
	}

    /**
     * @param ip
     * @param nome
     */
    public void adicionaIP(String ip, String nome) {
		Bmaquina bmaquina = new Bmaquina();
		bmaquina.setNumeroIp(ip);
		bmaquina.setEstadoInicial();
		bmaquina.setNome(nome);
		lstClientes.put(ip, bmaquina);
	}

    public void mudaEstado() {

		Iterator<ServidorThread> iterator = getListaSocket().iterator();

		ServidorThread serverThreads;
		while (iterator.hasNext()) {
			serverThreads = iterator.next();
			serverThreads.mudaEstado();
			System.out.println(serverThreads.getEstado());
		}
		// Affects connections accepted afterwards; those already registered were switched in the
		// loop above.
		estado = ServidorThread.FECHADO;
	}

    /**
     * @param mensagem
     */
    public void mensagem(String mensagem) {

		Iterator<ServidorThread> iterator = getListaSocket().iterator();

		ServidorThread serverThreads;
		while (iterator.hasNext()) {
			serverThreads = iterator.next();
			serverThreads.mensagem(mensagem);

		}
	}

    /**
     * @return
     */
    public HashSet<Bmaquina> getLstClientes() {
		// Returns a copy, so callers can iterate while connections come and go; Bmaquina equality
		// by IP keeps one entry per address.
		HashSet<Bmaquina> clientes = new HashSet<Bmaquina>();
		clientes.addAll(lstClientes.values());
		return clientes;

	}

    /**
     * @return
     */
    public Collection<ServidorThread> getListaSocket() {
		// Live view of the map; iteration tolerates concurrent additions or removals by other
		// threads.
		return (Collection<ServidorThread>) listaSocket.values();
	}

    /**
     * @return
     */
    private int getIdioma(){

        try {

            return ServidorImpl.getInstancia().getConfiguracoesBean().getLingua();

        } catch (Exception e) {

            LOGGER.error("Erro ao obter o idioma!",e);
        }
        //Idioma padrão em caso de erro.
        return 1;
    }

    private static ServidorSocket servidorSocket = null;

    /**
     * @param args
     */
    public static void main(String args[]) {

		try {
			ServidorSocket.getInstancia().start();

		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}

	}

}
