/*
 * Runs one thread per client socket, sending queued text lines one at a time and waiting for a
 * reply line after each, with a ten-second pause between exchanges. Callers queue lines through
 * adicionaMensagem, and the constructor queues the first one. When the socket is found closed or
 * the peer's stream ends, the host address is removed from the instance returned by
 * ServidorSocket.getInstancia() and the loop stops. Any error also removes the address. All
 * streams are shut in the finally block.
 */
package br.com.fenrania.powerview.socketservidor;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ClienteSocketHandler extends Thread {

	private final static Logger LOGGER = Logger.getLogger(ClienteSocketHandler.class);

	/**
	 * Ends the run loop once true. The loop sets it itself on close or end of stream.
	 */
	boolean encerrado = false;
	int contadorX = 0;
	int contadorY = 0;

	public static final int ESTADO_ATIVO = 0;
	public static final int ESTADO_DESATIVADO = 1;

	/**
	 * Holds ESTADO_ATIVO or ESTADO_DESATIVADO. run does not read it.
	 */
	private int estado;

	private Socket socket;

	private int valorExtra = 0;

	private final List<String> mensagens = new ArrayList<String>();

	public boolean isEncerrado() {
		return encerrado;
	}

	public void setEncerrado(boolean encerrado) {
		this.encerrado = encerrado;
	}

	public void adicionaMensagem(String string) {
		mensagens.add(string);
	}

	/**
	 * Takes the oldest queued line by removing index 0. With an empty queue it returns a single
	 * space, so every cycle still sends a line.
	 */
	private String proximaMensagem() {
		String s = " ";
		if (mensagens != null && mensagens.size() > 0) {
			s = mensagens.remove(0);
		}
		return s;
	}

	public void desativa() {
		this.estado = ESTADO_DESATIVADO;
	}

	/**
	 * A null msg is queued as is, and PrintWriter.println then sends the text "null".
	 */
	public ClienteSocketHandler(Socket s, int estado, String msg) {
		super();
		this.socket = s;
		this.estado = estado;
		adicionaMensagem(msg);
	}

	@Override
	public String toString() {
		return socket.getInetAddress().getHostAddress();
	}

	public Socket getSocket() {
		return socket;
	}

	public void setSocket(Socket socket) {
		this.socket = socket;
	}

	@Override
	public void run() {

		BufferedReader in = null;
		PrintWriter out = null;
		// Captured before the loop so removal uses the same key throughout.
		String numeroIpSocket = socket.getInetAddress().getHostAddress();
		try {
			this.setPriority(Thread.MIN_PRIORITY);
			in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			out = new PrintWriter(socket.getOutputStream(), true);

			// Envia uma mensagem e aguarda o eco até a conexão ser encerrada
			while (!encerrado) {
				if (!socket.isClosed()) {
					enviaEco(out, in, true);
				} else {
					ServidorSocket.getInstancia().remove(numeroIpSocket);
					this.setEncerrado(true);
				}
			}
		} catch (Throwable t) {
			LOGGER.error(t.getMessage(), t);
			ServidorSocket.getInstancia().remove(numeroIpSocket);
		} finally {
			fecharRecursos(socket, in, out);
		}
	}

	/**
	 * Each step has its own try, so a failure such as shutdownInput on an already closed socket
	 * still lets the later closes run.
	 */
	private void fecharRecursos(Socket s, BufferedReader in, PrintWriter pw) {

		try {
			if (s != null) {
				s.shutdownInput();
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		try {
			if (s != null) {
				s.shutdownOutput();
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		try {
			if (s != null) {
				s.close();
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		try {
			if (in != null) {
				in.close();
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		try {
			if (pw != null) {
				pw.flush();
				pw.close();
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * Each call sends one line and blocks until a reply line arrives. Three queued messages
	 * therefore take at least three round trips plus 30 seconds.
	 */
	private void enviaEco(PrintWriter pw, BufferedReader in, boolean enviaMensagem) throws InterruptedException, IOException {

		String resultado = proximaMensagem();
		
		pw.println(resultado);
		pw.flush();

		try {
			// The reply content is discarded; only its arrival matters, and null at end of stream
			// ends the connection.
			if (in.readLine() == null) {
				ServidorSocket.getInstancia().remove(socket.getInetAddress().getHostAddress());
				this.setEncerrado(true);
				return;
			}
		} catch (EOFException eofe) {
			// Only EOFException is swallowed here, and the loop carries on. Other IOExceptions
			// reach run's catch, which removes the client.
			LOGGER.error("Erro na leitura do eco [" + eofe.getMessage() + "]", eofe);
		}

		Thread.sleep(10 * 1000);
	}

	public void processaLeitor(BufferedReader in2) {

	}

	public int getEstado() {
		return estado;
	}

	public void setEstado(int estado) {
		this.estado = estado;
	}

	public int getValorExtra() {
		return valorExtra;
	}

	public void setValorExtra(int valorExtra) {
		this.valorExtra = valorExtra;
	}
}
