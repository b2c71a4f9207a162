/*
 * Mutable holder for one task exchanged with the alerta24h agent. It carries an id, frequency,
 * duration, data, situation, a scheduled flag and a TipoTarefa for the task kind, all filled
 * through setters and rendered by toString.
 */
package br.com.fenrania.powerview.alerta24h.beans;

/**
 * Classe usada nas trocas de mensagem com o a agente alerta24h.
 */
public class Tarefa {

    private Long id;
    private Integer frequencia;
    private String duracao;
    private String data;
    /**
     * Primitive, so a new Tarefa reports false until setProgramada is called; every other field
     * starts null.
     */
    private boolean programada;
    private String situacao;

    /**
     * Holds the task kind as a TipoTarefa; its numeric id is stored as given and not converted by
     * this class.
     */
    private TipoTarefa tipo;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public Integer getFrequencia() {
        return frequencia;
    }

    public void setFrequencia(Integer frequencia) {
        this.frequencia = frequencia;
    }

    public String getDuracao() {
        return duracao;
    }

    public void setDuracao(String duracao) {
        this.duracao = duracao;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isProgramada() {
        return programada;
    }

    public void setProgramada(boolean programada) {
        this.programada = programada;
    }

    public String getSituacao() {
        return situacao;
    }

    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }

    public TipoTarefa getTipo() {
        return tipo;
    }

    public void setTipo(TipoTarefa tipo) {
        this.tipo = tipo;
    }

    @Override
    public String toString() {
        // tipo may never have been set, so it is dereferenced only when present.
        String resultado = "[TarefaA24h] id: " + id + ", frequencia: " + frequencia + ", duracao: " +
                duracao + ", data: " + data + ", programada: " + programada + ", situacao: " +
                situacao + ", TipoTarefa: " + (tipo == null ? "null" : tipo.getId() + ", " + tipo.getDescricao());
        return resultado;
    }
}
