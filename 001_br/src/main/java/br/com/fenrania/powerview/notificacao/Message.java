package br.com.fenrania.powerview.notificacao;

import java.io.Serializable;

/**
 * Serializable carrier for a notification's description text and a time string; both start null.
 */
public class Message implements Serializable
{
    private static final long serialVersionUID = 4307685163765843912L;

    private String            tempo            = null;
    private String            descricao        = null;

    /**
     * @param tempo
     *            the tempo to set
     */
    public void setTempo(String tempo)
    {
        this.tempo = tempo;
    }

    /**
     * @param descricao
     *            the descricao to set
     */
    public void setDescricao(String descricao)
    {
        this.descricao = descricao;
    }

    /**
     * @return the tempo
     */
    public String getTempo()
    {
        return tempo;
    }

    /**
     * @return the descricao
     */
    public String getDescricao()
    {
        return descricao;
    }
}
