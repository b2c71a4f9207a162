/*
 * Lists the measurements that can be shown. Each one ties three meter type ids from Medidor.Tipo
 * (the value, its maximum and its minimum) to a description, a unit and a group abbreviation.
 * Single-phase measurements have an empty abbreviation, while the per-phase R, S and T
 * measurements of one quantity share an abbreviation, so getMedidoresByGrupo can pick a whole
 * group by it. The ids are read from Medidor.Tipo when the enum class initialises.
 */
package br.com.fenrania.powerview.util;

import br.com.fenrania.powerview.alerta24h.beans.Medidor;

import java.util.ArrayList;
import java.util.List;

public enum TipoMedidorBean {

    /**
     * The unit here is "%", as for output power, while voltages use VAC and frequencies Hz.
     */
    CARGA_BATERIA_MONO(Medidor.Tipo.PORCENTAGEM_TENSAO_BATERIA.getValue(),
            Medidor.Tipo.PORCENTAGEM_TENSAO_BATERIA_MAXIMA.getValue(),
            Medidor.Tipo.PORCENTAGEM_TENSAO_BATERIA_MINIMA.getValue(), "Carga da Bateria", "%", ""),
    CORRENTE_BATERIA_MONO(Medidor.Tipo.CORRENTE_BATERIA.getValue(), Medidor.Tipo.CORRENTE_BATERIA_MAXIMA.getValue(),
            Medidor.Tipo.CORRENTE_BATERIA_MINIMA.getValue(), "Corrente da Bateria", "A", ""),
    TEMPERATURA_MONO(Medidor.Tipo.TEMPERATURA.getValue(), Medidor.Tipo.TEMPERATURA_MAXIMA.getValue(),
            Medidor.Tipo.TEMPERATURA_MINIMA.getValue(), "Temperatura", "ºC", ""),
    TENSAO_ENTRADA_MONO(Medidor.Tipo.TENSAO_ENTRADA.getValue(), Medidor.Tipo.TENSAO_ENTRADA_MAXIMA.getValue(),
            Medidor.Tipo.TENSAO_ENTRADA_MINIMA.getValue(), "Tensão de entrada", "VAC", ""),
    POTENCIA_SAIDA_MONO(Medidor.Tipo.POTENCIA_SAIDA.getValue(), Medidor.Tipo.POTENCIA_SAIDA_MAXIMA.getValue(),
            Medidor.Tipo.POTENCIA_SAIDA_MINIMA.getValue(), "Potencia de saída", "%", ""),
    TENSAO_SAIDA_MONO(Medidor.Tipo.TENSAO_SAIDA.getValue(), Medidor.Tipo.TENSAO_SAIDA_MAXIMA.getValue(),
            Medidor.Tipo.TENSAO_SAIDA_MINIMA.getValue(), "Tensão de saída", "VAC", ""),
    /**
     * Descriptions are not unique: bypass and output frequency both show "Frequência", so use the
     * constant or its ids to tell them apart.
     */
    FREQUENCIA_BYPASS_MONO(Medidor.Tipo.FREQUENCIA_BYPASS.getValue(), Medidor.Tipo.FREQUENCIA_BYPASS_MAXIMA.getValue(),
            Medidor.Tipo.FREQUENCIA_BYPASS_MINIMA.getValue(), "Frequência", "Hz", ""),
    FREQUENCIA_SAIDA_MONO(Medidor.Tipo.FREQUENCIA_SAIDA.getValue(), Medidor.Tipo.FREQUENCIA_SAIDA_MAXIMA.getValue(),
            Medidor.Tipo.FREQUENCIA_SAIDA_MINIMA.getValue(), "Frequência", "Hz", ""),
    /**
     * This is the last single-phase constant. The nine constants from CARGA_BATERIA_MONO down to
     * here all have an empty abbreviation and together form the group returned for "".
     */
    FREQUENCIA_ENTRADA_MONO(Medidor.Tipo.FREQUENCIA_ENTRADA.getValue(),
            Medidor.Tipo.FREQUENCIA_ENTRADA_MAXIMA.getValue(), Medidor.Tipo.FREQUENCIA_ENTRADA_MINIMA.getValue(),
            "Freq de entrada", "Hz", ""),
    //testar Tensao de entrada
    TENSAO_ENTRADA_R(Medidor.Tipo.TENSAO_ENTRADA_R.getValue(), Medidor.Tipo.TENSAO_ENTRADA_MAXIMA_R.getValue(),
            Medidor.Tipo.TENSAO_ENTRADA_MINIMA_R.getValue(), "Tensão de entrada", "VAC", "Te"),
    /**
     * R, S and T of one quantity share description, unit and abbreviation and differ only in their
     * ids, so a group lists the three phases in declaration order.
     */
    TENSAO_ENTRADA_S(Medidor.Tipo.TENSAO_ENTRADA_S.getValue(), Medidor.Tipo.TENSAO_ENTRADA_MAXIMA_S.getValue(),
            Medidor.Tipo.TENSAO_ENTRADA_MINIMA_S.getValue(), "Tensão de entrada", "VAC", "Te"),
    TENSAO_ENTRADA_T(Medidor.Tipo.TENSAO_ENTRADA_T.getValue(), Medidor.Tipo.TENSAO_ENTRADA_MAXIMA_T.getValue(),
            Medidor.Tipo.TENSAO_ENTRADA_MINIMA_T.getValue(), "Tensão de entrada", "VAC", "Te"),
    //testar tensão de bypass
    TENSAO_BYPASS_R(Medidor.Tipo.TENSAO_BYPASS_R.getValue(), Medidor.Tipo.TENSAO_BYPASS_MAXIMA_R.getValue(),
            Medidor.Tipo.TENSAO_BYPASS_MINIMA_R.getValue(), "Tensão de bypass", "VAC", "Tb"),
    TENSAO_BYPASS_S(Medidor.Tipo.TENSAO_BYPASS_S.getValue(), Medidor.Tipo.TENSAO_BYPASS_MAXIMA_S.getValue(),
            Medidor.Tipo.TENSAO_BYPASS_MINIMA_S.getValue(), "Tensão de bypass", "VAC", "Tb"),
    TENSAO_BYPASS_T(Medidor.Tipo.TENSAO_BYPASS_T.getValue(), Medidor.Tipo.TENSAO_BYPASS_MAXIMA_T.getValue(),
            Medidor.Tipo.TENSAO_BYPASS_MINIMA_T.getValue(), "Tensão de bypass", "VAC", "Tb"),
    //testar tensão de saida
    TENSAO_SAIDA_R(Medidor.Tipo.TENSAO_SAIDA_R.getValue(), Medidor.Tipo.TENSAO_SAIDA_MAXIMA_R.getValue(),
            Medidor.Tipo.TENSAO_SAIDA_MINIMA_R.getValue(), "Tensão de saída", "VAC", "Ts"),
    TENSAO_SAIDA_S(Medidor.Tipo.TENSAO_SAIDA_S.getValue(), Medidor.Tipo.TENSAO_SAIDA_MAXIMA_S.getValue(),
            Medidor.Tipo.TENSAO_SAIDA_MINIMA_S.getValue(), "Tensão de saída", "VAC", "Ts"),
    TENSAO_SAIDA_T(Medidor.Tipo.TENSAO_SAIDA_T.getValue(), Medidor.Tipo.TENSAO_SAIDA_MAXIMA_T.getValue(),
            Medidor.Tipo.TENSAO_SAIDA_MINIMA_T.getValue(), "Tensão de saída", "VAC", "Ts"),
    //testar potencia de saida
    POTENCIA_SAIDA_R(Medidor.Tipo.POTENCIA_SAIDA_R.getValue(), Medidor.Tipo.POTENCIA_SAIDA_MAXIMA_R.getValue(),
            Medidor.Tipo.POTENCIA_SAIDA_MINIMA_R.getValue(), "Potência de saída", "%", "Ps"),
    POTENCIA_SAIDA_S(Medidor.Tipo.POTENCIA_SAIDA_S.getValue(), Medidor.Tipo.POTENCIA_SAIDA_MAXIMA_S.getValue(),
            Medidor.Tipo.POTENCIA_SAIDA_MINIMA_S.getValue(), "Potência de saída", "%", "Ps"),
    POTENCIA_SAIDA_T(Medidor.Tipo.POTENCIA_SAIDA_T.getValue(), Medidor.Tipo.POTENCIA_SAIDA_MAXIMA_T.getValue(),
            Medidor.Tipo.POTENCIA_SAIDA_MINIMA_T.getValue(), "Potência de saída", "%", "Ps");

    /**
     * id, idMax and idMin hold the value, maximum and minimum meter type ids from Medidor.Tipo.
     */
    private long id;
    private long idMax;
    private long idMin;
    private String descricao;
    private String medida;
    private String abreviatura;

    /**
     * Arguments come in the order value id, maximum id, minimum id, description, unit,
     * abbreviation. Swapping the two limit ids in a constant would swap what getIdMax and getIdMin
     * report.
     */
    TipoMedidorBean(long idMedidor, long idMedidorMax, long idMedidorMin, String descricao, String medida,
            String abrev) {
        this.setId(idMedidor);
        this.setIdMax(idMedidorMax);
        this.setIdMin(idMedidorMin);
        this.setDescricao(descricao);
        this.setMedida(medida);
        this.setAbreviatura(abrev);
    }

    /**
     * Setters change the constant itself, which exists once per JVM, so a change is seen by every
     * user of that constant for the rest of the run.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setIdMax(long idMax) {
        this.idMax = idMax;
    }

    public long getIdMax() {
        return idMax;
    }

    public void setIdMin(long idMin) {
        this.idMin = idMin;
    }

    public long getIdMin() {
        return idMin;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setMedida(String medida) {
        this.medida = medida;
    }

    public String getMedida() {
        return medida;
    }

    /**
     * The abbreviation must stay non-null, since getMedidoresByGrupo calls equalsIgnoreCase on it
     * for every constant.
     */
    public void setAbreviatura(String abreviatura) {
        this.abreviatura = abreviatura;
    }

    public String getAbreviatura() {
        return abreviatura;
    }

    /**
     * Matches abbreviations ignoring case and keeps declaration order. "ps" returns
     * POTENCIA_SAIDA_R, S and T, and "" returns the nine single-phase constants. A null or unknown
     * group returns an empty list, never null.
     */
    public static List<TipoMedidorBean> getMedidoresByGrupo(String grupo) {
        List<TipoMedidorBean> tipos = new ArrayList<TipoMedidorBean>();
        for (TipoMedidorBean tipo : values()) {
            if (tipo.getAbreviatura().equalsIgnoreCase(grupo)) {
                tipos.add(tipo);
            }
        }
        return tipos;
    }

}
