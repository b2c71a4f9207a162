/*
 * Describes a task kind by an int id and a description. It also carries the table that converts
 * task-kind numbers between the Pv side and the alerta side. Each MapeamentoTipoTarefaPvALerta
 * constant pairs a display name with a Pv id and an alerta id. The two static lookups scan that
 * table in one direction or the other and throw when nothing matches. Pv ids in use are 1, 2, 3, 5
 * and 6, and alerta ids are 1 to 5, each used once.
 */
package br.com.fenrania.powerview.alerta24h.beans;

/**
 * Classe TipoTarefa usada nas trocas de mensagem com a agente alerta24h.
 */
public class TipoTarefa {

    /**
     * Primitive int, so a TipoTarefa built without an id reports 0, which matches no constant in
     * either lookup.
     */
    private int id;
    private String descricao;

    /*
    * Esse enum apenas existe para converter os números do TipoTarefa do Power View para os números que a agente alerta24h entende.
    */

    public enum MapeamentoTipoTarefaPvALerta {

        //nome, id no Power View, id no alerta24h
        DESLIGAR_LIGAR_NOBREAK("Desligar PC + Reiniciar Nobreak",6,1),
        DESLIGAR_SO_NOBREAK("Desligar PC + Nobreak",5,2),
        SELFTEST_BATERIA_BAIXA("Testar ate bateria baixa",3,3),
        SELFTEST_10_SEGUNDOS("Testar por 10 segundos",1,4),
        SELFTEST("Testar por ",2,5);

        String nomeTipoTarefa;
        int idTipoTarefaPv;
        int idTipoTarefaAlerta;

        private MapeamentoTipoTarefaPvALerta(String nomeTipoTarefa, int idTipoTarefaPv, int idTipoTarefaAlerta){
            this.nomeTipoTarefa = nomeTipoTarefa;
            this.idTipoTarefaPv = idTipoTarefaPv;
            this.idTipoTarefaAlerta = idTipoTarefaAlerta;
        }

        /**
         * Returns the display name, so SELFTEST prints as its name text including the trailing
         * space.
         */
        @Override
        public String toString(){ return this.nomeTipoTarefa; }

        public int getIdTipoTarefaPV(){ return this.idTipoTarefaPv; }

        public int getIdTipoTarefaAlerta(){ return this.idTipoTarefaAlerta; }

        /**
         * Returns the constant whose Pv id equals idPv; for example, 6 gives
         * DESLIGAR_LIGAR_NOBREAK, whose alerta id is 1. 0, 4 and anything above 6 throw, since no
         * constant carries them.
         */
        public static MapeamentoTipoTarefaPvALerta getTipoTarefaByIdPV(int idPv) throws Exception{
            MapeamentoTipoTarefaPvALerta[] tipos = MapeamentoTipoTarefaPvALerta.values();

            for(MapeamentoTipoTarefaPvALerta ttPv: tipos){
                if(ttPv.getIdTipoTarefaPV() == idPv){
                    return ttPv;
                }
            }
            throw new Exception("Tipo de tarefa não mapeado para o alerta (" + idPv + ")");
        }

        /**
         * Reverse of getTipoTarefaByIdPV: for example, 5 gives SELFTEST, whose Pv id is 2.
         * Anything outside 1 to 5 throws.
         */
        public static MapeamentoTipoTarefaPvALerta getTipoTarefaByIdAlerta(int idAlerta) throws Exception{
            MapeamentoTipoTarefaPvALerta[] tipos = MapeamentoTipoTarefaPvALerta.values();

            for(MapeamentoTipoTarefaPvALerta ttAlt: tipos){
                if(ttAlt.getIdTipoTarefaAlerta() == idAlerta){
                    return ttAlt;
                }
            }
            throw new Exception("Tipo de tarefa não mapeado para o Power View (" + idAlerta + ")");
        }

    }

    public TipoTarefa() {}

    public TipoTarefa(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Sets only the id and leaves descricao null; the String constructor does the reverse, leaving
     * id at 0.
     */
    public TipoTarefa(int idTipo) {
        this.id = idTipo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
