/*
 * Answers UDP discovery queries. A loop blocks on the given socket and reuses one packet buffer
 * for every datagram. When a datagram's text contains "_powerview-remote._tcp.local.", the sender
 * gets a reply with one line per usable local address, giving the host name, the address and the
 * HTTPS service port. The caller supplies the socket and the packet, and they are used from the
 * listening thread. stop closes the socket from another thread, which ends the loop. main binds
 * port 10250 and runs the listener on a single-thread executor.
 */
package br.com.fenrania.powerview.autoconf;

import br.com.fenrania.powerview.util.PropriedadeWebServer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;

public class AutoConfListener implements Runnable {

    private static final Logger LOGGER = Logger.getLogger( AutoConfListener.class );

    private final DatagramSocket server;
    private final DatagramPacket message;
    private final String portaServico;

    public AutoConfListener ( DatagramSocket server, DatagramPacket message ) {
        this.server = server;
        this.message = message;
        // The port is read once here, so every reply carries the value the property held when the
        // listener was built.
        this.portaServico = PropriedadeWebServer.HTTPSPORT.toString();
    }

    @Override
    public void run () {
        startListening();
    }

    public void stop () {
        // Closing the socket makes a receive blocked in startListening throw SocketException,
        // which is caught there and ends the listening thread.
        server.close();
    }

    @Override
    public String toString () {
        // Each address line already ends in CRLF, so the text mixes "\n" and "\r\n". If the
        // address lookup fails, the error is logged and only the port header is returned.
        String to = "Porta do AutoConf: " + server.getLocalPort() + "\nEndereços:";
        try {
            List< String > enderecos = prepareMessage();
            for ( String addr : enderecos ) {
                to += "\n+ " + addr;
            }
        } catch ( UnknownHostException ex ) {
            LOGGER.error( ex );
        } catch ( SocketException ex ) {
            LOGGER.error( ex );
        }
        return to;
    }

    private void startListening () {
        try {
            // The loop has no exit condition of its own and ends only when receive or send throws,
            // so a reply that fails to send also stops the listener.
            while ( true ) {
                server.receive( message );
                threatMessage();
            }
        } catch ( SocketException ex ) {
            LOGGER.error( "SocketException: [" + ex.getMessage() + "]" );
        } catch ( IOException ioException ) {
            LOGGER.error( "ioException: [" + ioException.getMessage() + "]", ioException );
        }
    }

    private void threatMessage () throws IOException {
        // Decodes only the getLength() bytes of the current datagram, ignoring data left over from
        // an earlier datagram.
        String messageReceived = new String( message.getData(), message.getOffset(), message.getLength() ).trim();
        // This is a substring test, so the service name may appear anywhere in the trimmed text;
        // any other datagram gets no reply.
        if ( messageReceived.contains( "_powerview-remote._tcp.local." ) ) {
            InetAddress address = message.getAddress();
            int port = message.getPort();
            List< String > messages = prepareMessage();
            StringBuilder builderMessage = new StringBuilder();
            for ( String sendMessage : messages ) {
                builderMessage.append( sendMessage );
            }
            // The text is encoded with the platform default charset. All lines are joined into one
            // datagram, so two addresses give two CRLF-terminated lines in a single reply.
            byte[] byteSendMessage = builderMessage.toString().getBytes();
            DatagramPacket answerPacket = new DatagramPacket( byteSendMessage, byteSendMessage.length, address, port );
            server.send( answerPacket );
        }
    }

    private List< String > prepareMessage () throws UnknownHostException, SocketException {

        List< String > respostas = new ArrayList<>();
        String hostName = Inet4Address.getLocalHost().getHostName();

        // When the host name comes back empty, the local address text is used in its place.
        if ( hostName.isEmpty() ) {
            hostName = String.valueOf( Inet4Address.getLocalHost().getHostAddress() );
        }

        Enumeration< NetworkInterface > nis = NetworkInterface.getNetworkInterfaces();

        for ( NetworkInterface n : Collections.list( nis ) ) {
            // Loopback and down interfaces are skipped. Inside each remaining interface,
            // link-local and loopback addresses are skipped too, so both IPv4 and global IPv6
            // addresses produce lines.
            if ( n.isLoopback() || !n.isUp() ) {
                continue;
            }
            Enumeration< InetAddress > ias = n.getInetAddresses();
            if ( ias.hasMoreElements() ) {
                for ( InetAddress inetAddress : Collections.list( ias ) ) {
                    if ( inetAddress.isLinkLocalAddress() || inetAddress.isLoopbackAddress() ) {
                        continue;
                    }
                    String resposta = hostName + "\t" + inetAddress.getHostAddress() + "\t" + portaServico + "\r\n";
                    respostas.add( resposta );
                }
            }

        }

        return respostas;

    }

    public static void main ( String[] args ) {

        int portaAutoConf = 10250;
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket( portaAutoConf );
        } catch ( SocketException ex ) {
            LOGGER.fatal( ex );
            // The process ends if the port cannot be bound, so socket is non-null below.
            System.exit( 1 );
        }
        // Datagrams longer than 1024 bytes are cut to the buffer size before the name test.
        DatagramPacket packet = new DatagramPacket( new byte[ 1024 ], 1024 );
        AutoConfListener autoConfListener = new AutoConfListener( socket, packet );
        ExecutorService threadExecutor = Executors.newSingleThreadExecutor();
        // The executor's worker thread is not a daemon, so the process keeps running after main
        // returns; nothing here shuts the executor down.
        threadExecutor.execute( autoConfListener );

    }

}
