/*
 * Interactive console front end for the socket server: building it starts the ServidorSocket
 * singleton's accept thread, and its own run loop reads menu options typed at the console. Option
 * 1 logs every connected client IP, option 2 moves every open connection and all later ones to the
 * closed state, and option 3 queues the current time to every connected client.
 */
package br.com.fenrania.powerview.socketservidor;

import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.dos.Console;

import java.util.Iterator;

import org.apache.log4j.Logger;

public class ConsoleServidor extends Thread{

    private static final Logger LOGGER = Logger.getLogger(ConsoleServidor.class);

    MyData data;
    String hora;

    public ConsoleServidor() {
        ServidorSocket.getInstancia().start();
    }

    @Override
    public void run() {

        try {

            // Any other input is ignored; an exception from reading or from the server ends the
            // loop for good, and the one-second sleep spaces out the prompts.
            while (true) {

                String opcao = Console.readLine("Entre com a opcao desejada:");
                if ("1".equals(opcao)) {
                    //Imprime a listagem de IP's
                    Iterator iterator = ServidorSocket.getInstancia().getLstClientes().iterator();
                    while (iterator.hasNext()) {
                        Bmaquina bmaquina = (Bmaquina)iterator.next();
                        LOGGER.debug("Ip: [" + bmaquina.getNumeroIp() + "]");
                    }

                } else if ("2".equals(opcao)) {
                    ServidorSocket.getInstancia().mudaEstado();
                } else if ("3".equals(opcao)) {
                    //Envia a hora atual a todos os clientes
                    data = MyData.getDataCorretente();
                    hora = data.getHoraMinutoSegundo();
                    // At 14:05:09 this queues the line "TM14:05:09" on each registered client
                    // thread.
                    ServidorSocket.getInstancia().mensagem("TM" + hora);
                }

                sleep(1000);

            }

        } catch (Exception exception) {
            LOGGER.error("Error: [" + exception.getMessage() + "]", exception);
        }
    }

    /**
     * @param argv
     */
    public static void main(String argv[]) {
        LOGGER.debug("INICIO: [" + Constantes.getPVVersao() + "]");
        ConsoleServidor consoleServidor = new ConsoleServidor();
        consoleServidor.start();
    }
}
