/*
 * Serializable holder for a broadcast message with a time text and a description, both null until
 * set. ThreadFreqPopUp reads only the description.
 */
package br.com.fenrania.powerview.configuracoesbroadcast;

import java.io.Serializable;

public class MensagemBroadcastBean implements Serializable {

	private static final long serialVersionUID = 4307685163765843912L;

    private String tempo = null;
    private String descricao = null;

    public void setTempo(String tempo) {
        this.tempo = tempo;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getTempo() {
        return tempo;
    }

    public String getDescricao() {
        return descricao;
    }

}
