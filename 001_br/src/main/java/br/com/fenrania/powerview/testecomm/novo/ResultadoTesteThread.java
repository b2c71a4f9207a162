/*
 * Runs, on its own thread, the steps that turn a test into a visible result: it fills the result
 * data, builds the result window's components, hides the test screen and shows the result window.
 * Any exception is logged.
 */
package br.com.fenrania.powerview.testecomm.novo;

import org.apache.log4j.Logger;

public class ResultadoTesteThread extends Thread {

    private final static Logger LOGGER = Logger.getLogger(ResultadoTesteThread.class);
    private final ResultadoTeste resultado;
    private final TelaTeste tela;

    public ResultadoTesteThread(ResultadoTeste aResultado, TelaTeste aTela) {
        this.resultado = aResultado;
        this.tela = aTela;
    }

    @Override
    public void run() {
        // If either setup step throws, the test screen stays visible and the result window never
        // appears.
        try {
            // coloca atributos na tabela
            resultado.montaVetorResultadoTeste();
            resultado.initComponents();

            // Fecha tela de teste
            tela.setVisible(false);

            // Exibe resultado teste
            resultado.setVisible(true);
        } catch (Exception ex) {
            LOGGER.error("Erro: [" + ex.getMessage() + "]", ex);
        }
    }
}
