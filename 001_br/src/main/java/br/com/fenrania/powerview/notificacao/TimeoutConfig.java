/*
 * A lazily created singleton holding connection, response, polling and data-read timing values.
 * Three of them keep their field defaults until a setter changes them. timeoutLeituraDados is
 * loaded from the persisted configuration once, when the instance is built.
 */
package br.com.fenrania.powerview.notificacao;

import br.com.fenrania.powerview.persistencia.SPersistencia;

import org.apache.log4j.Logger;

public class TimeoutConfig
{
    private final static Logger LOGGER                 = Logger.getLogger(TimeoutConfig.class);

    private static TimeoutConfig instancia               = null;

    private int                 timeoutConexao           = 3000;
    private int                 timeoutResposta          = 4000;
    private int                 intervaloPolling         = 1000;
    private int                 timeoutLeituraDados      = 3000;

    /**
     * If reading the configuration fails, the error is logged and timeoutLeituraDados keeps its
     * default of 3000.
     */
    private TimeoutConfig() throws Exception
    {
        try
        {
            timeoutLeituraDados = SPersistencia.getInstancia().getConfiguracoesBean()
                    .getTimeLerDadosNobreak();
            LOGGER.debug("TIME_LER_DADOS_NOBREAK: [" + timeoutLeituraDados + "]");
        }
        catch (Exception e)
        {
            LOGGER.error("Erro ao obter configurações! [" + timeoutLeituraDados + "]", e);
        }
    }

    /**
     * The instance is built on the first call only, so later changes to the persisted setting are
     * not re-read; use setTimeoutLeituraDados instead.
     */
    public static TimeoutConfig getInstancia() throws Exception
    {
        if (instancia == null)
        {
            instancia = new TimeoutConfig();
        }
        return instancia;
    }

    public  void setTimeoutConexao(int timeoutConexao)
    {
        this.timeoutConexao = timeoutConexao;
    }

    public  void setTimeoutResposta(int timeoutResposta)
    {
        this.timeoutResposta = timeoutResposta;
    }

    public  void setIntervaloPolling(int intervaloPolling)
    {
        this.intervaloPolling = intervaloPolling;
    }

    public  void setTimeoutLeituraDados(int timeoutLeituraDados)
    {
        this.timeoutLeituraDados = timeoutLeituraDados;
    }

    public int getTimeoutConexao()
    {
        return timeoutConexao;
    }

    public int getTimeoutResposta()
    {
        return timeoutResposta;
    }

    public int getIntervaloPolling()
    {
        return intervaloPolling;
    }

    public int getTimeoutLeituraDados()
    {
        return timeoutLeituraDados;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text.
     */
    public int parseInteiro(String valor)
    {
        return Integer.parseInt(valor);
    }
}
