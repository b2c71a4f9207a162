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

/**
 * Handles one client: every 10 seconds sends one queued message, or a single space when none, then
 * waits for the echo.
 */
public class ServidorThread extends Thread {

	private static final Logger LOGGER = Logger.getLogger(ServidorThread.class);



	/**
	 * Set by other threads, for example when the same client connects again.
	 */
	volatile boolean done = false;
	int tolerance = 0;
	int tolerancia = 0;

	public final static int ABERTO = 0;
	public final static int FECHADO = 1;

	private int estado;

	private Socket socket;

	private int contador = 0;

	/**
	 * Plain ArrayList filled by other threads and drained here; access is synchronized on this thread.
	 */
	private final List<String> mensagens = new ArrayList<String>();

	public boolean isDone() {
		return done;
	}

	/**
	 * @param done
	 */
	public void setDone(boolean done) {
		this.done = done;
	}

	public synchronized void mensagem(String mensagem) {
		mensagens.add(mensagem);

	}

	private synchronized String getMensagem() {
		// A space acts as a keep-alive when nothing is queued; once the shutdown started the state
		// (FECHADO, "1") goes instead, which tells the LAN client to shut its computer down.
		String mensagem = estado == FECHADO ? String.valueOf(FECHADO) : " ";

		if (mensagens != null && mensagens.size() > 0) {
			mensagem = mensagens.remove(0);
		}

		return mensagem;
	}

	public void mudaEstado() {

		estado = FECHADO;

	}

    /**
     * @param socket
     * @param estado
     * @param msgEstadoAtual
     */
    public ServidorThread(Socket socket, int estado, String msgEstadoAtual) {
		this.socket = socket;
		this.estado = estado;

		if (msgEstadoAtual != null)
			this.mensagem(msgEstadoAtual);
	}

    @Override
	public String toString() {
		return socket.getInetAddress().getHostAddress();
	}

    public Socket getSocket() {
		return socket;
	}

	/**
	 * @param socket
	 */
	public void setSocket(Socket socket) {
		this.socket = socket;
	}

    @Override
    public void run() {

		BufferedReader in = null;
		PrintWriter out = null;

		String ip = socket.getInetAddress().getHostAddress();

		try {

			boolean primeiroAcesso = true;

			setPriority(Thread.MIN_PRIORITY);

			in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			out = new PrintWriter(socket.getOutputStream(), true);

			// Each pass sends one line, reads one echo and sleeps 10 seconds, so stopping can take
			// that long.
			for (; !done;) {

				if (!socket.isClosed()) {
					tratarComunicacao(out, in, primeiroAcesso);
				} else {

					// Remove da lista de sockets Habilitados.
					ServidorSocket.getInstancia().remove(ip);
					setDone(true);

				}
			}

		} catch (Throwable ex) {

			// Timeouts and closed connections end up here and remove this IP from the server
			// lists, unless a newer connection of the same IP has already replaced this one.
			LOGGER.error(ex.getMessage(), ex);

			if (!done) {
				ServidorSocket.getInstancia().remove(ip);
			}

		} finally {

			finalizarSocket(socket, in, out);

		}
	}

    /**
     * @param socket
     * @param in
     * @param out
     */
    private void finalizarSocket(Socket socket, BufferedReader in, PrintWriter out) {

		// Each step is in its own try so that one failure still lets the rest run.
		try {
			if (socket != null) {
				socket.shutdownInput();
			}
		} catch (Exception ex) {
			LOGGER.error(ex.getMessage(), ex);
		}

		try {
			if (socket != null) {
				socket.shutdownOutput();
			}
		} catch (Exception ex) {
			LOGGER.error(ex.getMessage(), ex);
		}

		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Exception ex) {
			LOGGER.error(ex.getMessage(), ex);
		}

		try {
			if (in != null) {
				in.close();
			}
		} catch (Exception ex) {
			LOGGER.error(ex.getMessage(), ex);
		}

		try {
			if (out != null) {
				out.flush();
				out.close();
			}
		} catch (Exception ex) {
			LOGGER.error(ex.getMessage(), ex);
		}
	}

    /**
     * @param out
     * @param in
     * @param primeiroAcesso
     * @throws InterruptedException
     * @throws IOException
     */
    private void tratarComunicacao(PrintWriter out, BufferedReader in, boolean primeiroAcesso) throws InterruptedException, IOException {

        String mensagem = getMensagem();

        out.println(mensagem);
        out.flush();

        try {

            // Aguarda o eco do cliente.
            if (in.readLine() == null) {
                socket.close();
                return;
            }

        } catch (EOFException eof) {

            LOGGER.error("Erro na leitura do eco [" + eof.getMessage() + "]", eof);
        }

        Thread.sleep(10000);

    }

    public int getEstado() {
		return estado;
	}

	/**
	 * @param estado
	 */
	public void setEstado(int estado) {
		this.estado = estado;
	}

	public int getContador() {
		return contador;
	}

	/**
	 * @param contador
	 */
	public void setContador(int contador) {
		this.contador = contador;
	}

	public void setBufferedReader(BufferedReader bufferedReader2) {

	}

}
