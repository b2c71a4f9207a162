/*
 * Holds one reading from a nobreak. The reading has a Tipo constant that says which measure or
 * status flag it is, plus valor and data carried as plain text. The nested Tipo enum gives every
 * measure a numeric id and a camelCase attribute name. Tipo's toString writes that name, and
 * getTipoByAttribute turns an incoming name back into its constant, so the same name works in both
 * directions. Instances are plain mutable holders, and clone produces a separate holder with the
 * same three references.
 */
package br.com.fenrania.powerview.alerta24h.beans;

/**
 * Classe usada nas trocas de mensagem com a agente alerta24h.
 */
public class Medidor implements Cloneable{

    /**
     * Which measure this reading is. The no-arg constructor leaves it null until setTipo is
     * called.
     */
    private Tipo tipo;
    /**
     * Value and data are kept as text exactly as exchanged, with no parsing or validation here.
     */
    private String valor;
    private String data;

    /**
     * Enum com todos os medidores de um Nobreak.
     */
    public static enum Tipo {

        //NUMERICOS
        TENSAO_ENTRADA(1L,"tensaoEntrada"),
        TENSAO_ENTRADA_MAXIMA(2L,"tensaoEntradaMaxima"),
        TENSAO_ENTRADA_MINIMA(3L, "tensaoEntradaMinima"),
        TENSAO_SAIDA(4L, "tensaoSaida"),
        TENSAO_SAIDA_MAXIMA(5L, "tensaoSaidaMaxima"),
        TENSAO_SAIDA_MINIMA(6L, "tensaoSaidaMinima"),
        POTENCIA_SAIDA(7L, "potenciaSaida"),
        POTENCIA_SAIDA_MAXIMA(8L, "potenciaSaidaMaxima"),
        POTENCIA_SAIDA_MINIMA(9L, "potenciaSaidaMinima"),
        FREQUENCIA_SAIDA(10L, "frequenciaSaida"),
        FREQUENCIA_SAIDA_MAXIMA(11L, "frequenciaSaidaMaxima"),
        FREQUENCIA_SAIDA_MINIMA(12L, "frequenciaSaidaMinima"),
        PORCENTAGEM_TENSAO_BATERIA(13L, "porcentagemTensaoBateria"),
        PORCENTAGEM_TENSAO_BATERIA_MAXIMA(14L,"porcentagemTensaoBateriaMaxima"),
        PORCENTAGEM_TENSAO_BATERIA_MINIMA(15L,"porcentagemTensaoBateriaMinima"),
        TEMPERATURA(16L, "temperatura"),
        TEMPERATURA_MAXIMA(17L, "temperaturaMaxima"),
        TEMPERATURA_MINIMA(18L, "temperaturaMinima"),
        ULTIMA_TENSAO(19L, "ultimaTensao"),

        //BOOLEANOS
        BEEP_LIGADO(20L, "beepLigado"),
        SHUTDOWN_ATIVO(21L, "shutdownAtivo"),
        TESTE_ATIVO(22L, "testeAtivo"),
        UPS_OK(23L, "upsOk"),
        BOOST(24L, "boost"),
        BYPASS(25L, "byPass"),
        BATERIA_BAIXA(26L, "bateriaBaixa"),
        BATERIA_LIGADA(27L, "bateriaLigada"),

        TENSAO_ENTRADA_R(28L,"tensaoEntradaR"),
        TENSAO_ENTRADA_S(29L,"tensaoEntradaS"),
        TENSAO_ENTRADA_T(30L,"tensaoEntradaT"),

        TENSAO_ENTRADA_MAXIMA_R(31L,"tensaoEntradaMaximaR"),
        TENSAO_ENTRADA_MAXIMA_S(32L, "tensaoEntradaMaximaS"),
        TENSAO_ENTRADA_MAXIMA_T(33L, "tensaoEntradaMaximaT"),

        TENSAO_ENTRADA_MINIMA_R(34L, "tensaoEntradaMinimaR"),
        TENSAO_ENTRADA_MINIMA_S(35L, "tensaoEntradaMinimaS"),
        TENSAO_ENTRADA_MINIMA_T(36L, "tensaoEntradaMinimaT"),

        TENSAO_SAIDA_R(37L, "tensaoSaidaR"),
        TENSAO_SAIDA_S(38L, "tensaoSaidaS"),
        TENSAO_SAIDA_T(39L, "tensaoSaidaT"),

        TENSAO_SAIDA_MAXIMA_R(40L, "tensaoSaidaMaximaR"),
        TENSAO_SAIDA_MAXIMA_S(41L, "tensaoSaidaMaximaS"),
        TENSAO_SAIDA_MAXIMA_T(42L, "tensaoSaidaMaximaT"),

        TENSAO_SAIDA_MINIMA_R(43L,"tensaoSaidaMinimaR"),
        TENSAO_SAIDA_MINIMA_S(44L, "tensaoSaidaMinimaS"),
        TENSAO_SAIDA_MINIMA_T(45L, "tensaoSaidaMinimaT"),

        POTENCIA_SAIDA_R(46L, "potenciaSaidaR"),
        POTENCIA_SAIDA_S(47L, "potenciaSaidaS"),
        POTENCIA_SAIDA_T(48L, "potenciaSaidaT"),

        POTENCIA_SAIDA_MAXIMA_R(49L, "potenciaSaidaMaximaR"),
        POTENCIA_SAIDA_MAXIMA_S(50L, "potenciaSaidaMaximaS"),
        POTENCIA_SAIDA_MAXIMA_T(51L,"potenciaSaidaMaximaT"),

        POTENCIA_SAIDA_MINIMA_R(52L, "potenciaSaidaMinimaR"),
        POTENCIA_SAIDA_MINIMA_S(53L, "potenciaSaidaMinimaS"),
        POTENCIA_SAIDA_MINIMA_T(54L, "potenciaSaidaMinimaT"),

        TENSAO_BYPASS_R(55L, "tensaoBypassR"),
        TENSAO_BYPASS_S(56L, "tensaoBypassS"),
        TENSAO_BYPASS_T(57L, "tensaoBypassT"),

        TENSAO_BYPASS_MAXIMA_R(58L, "tensaoBypassMaximaR"),
        TENSAO_BYPASS_MAXIMA_S(59L, "tensaoBypassMaximaS"),
        TENSAO_BYPASS_MAXIMA_T(60L, "tensaoBypassMaximaT"),

        TENSAO_BYPASS_MINIMA_R(61L, "tensaoBypassMinimaR"),
        TENSAO_BYPASS_MINIMA_S(62L, "tensaoBypassMinimaS"),
        TENSAO_BYPASS_MINIMA_T(63L, "tensaoBypassMinimaT"),

        FREQUENCIA_ENTRADA(64L, "frequenciaEntrada"),
        FREQUENCIA_ENTRADA_MAXIMA(65L, "frequenciaEntradaMaxima"),
        FREQUENCIA_ENTRADA_MINIMA(66L, "frequenciaEntradaMinima"),

        /**
         * The lowercase l suffix is the same long literal as 67L, so the id is unaffected.
         */
        FREQUENCIA_BYPASS(67l,"frequenciaBypass"),
        FREQUENCIA_BYPASS_MAXIMA(68L, "frequenciaBypassMaxima"),
        FREQUENCIA_BYPASS_MINIMA(69L, "frequenciaBypassMinima"),

        CORRENTE_BATERIA(70L, "correnteBateria"),
        CORRENTE_BATERIA_MAXIMA(71L, "correnteBateriaMaxima"),
        CORRENTE_BATERIA_MINIMA(72L, "correnteBateriaMinima"),

        FALHA_RECARREGADOR(73L, "falhaRecarregador"),
        FASE_INVERTIDA(74L, "faseInvertida"),
        BATERIA_BAIXA_CRITICA(75L, "bateriaBaixaCritica"),
        SOBRECARGA(76L, "sobreCarga"),
        SOBRETEMPERATURA(77L, "sobreTemperatura"),
        FALHA_INVERSOR(78L, "falhaInversor"),
        FALTA_REDE(79L, "faltaRede"),
        DEFEITO_FONTE_PRINCIPAL(80L, "defeitoFontePrincipal"),
        VIN_ANORMAL(81L, "vinAnormal"),
        VBP_ANORMAL(82L, "vbpAnormal"),
        VOUT_ANORMAL(83L, "voutAnormal"),
        FREQ_BP_ANORMAL(84L, "freqBpAnormal"),
        EMERGENCIA_ACIONADA(85L, "emergenciaAcionada"),
        CHAVE_BYPASS_MANUAL(86L, "chaveBypassManual"),
        SAIDA_MONOFASICA(87L, "saidaMonofasica"),
        CHEST_INVERSOR(88L, "chestInversor"),
        ENTRADA_TRIANGULO(89L, "entradaTriangulo"),
        SAIDA_TRIANGULO(90L, "saidaTriangulo"),
        LOG_EVENTOS(91L, "logEventos"),
        TIPO_NOBREAK(92L, "tipoNobreak");

        /**
         * id is a boxed Long exposed through getValue, and atributo is the text name exposed
         * through toString.
         */
        private Long id;
        private String atributo;

        private Tipo(Long idNumerico, String atributo) {
            this.id = idNumerico;
            this.atributo = atributo;
        }

        public Long getValue(){
            return this.id;
        }

        /**
         * Overrides Enum.toString, so printing or concatenating a Tipo gives the attribute; for
         * example, BYPASS prints as "byPass". name() and valueOf still use the constant name, so
         * attribute text must be parsed with getTipoByAttribute.
         */
        public String toString(){
            return this.atributo;
        }

        /**
         * Scans values() linearly and compares each attribute with equals, so matching is exact
         * and case-sensitive: "byPass" yields BYPASS, while "bypass" or "BYPASS" throws. A null
         * argument matches nothing, because equals(null) is false, and it throws with "null" in
         * the message.
         */
        public static Tipo getTipoByAttribute(String atributo) throws Exception {
            Tipo[] tipos = Tipo.values();
            Tipo tipoRetorno = null;

            for (Tipo t : tipos) {
                if (t.toString().equals(atributo)) {
                    tipoRetorno = t;
                    break;
                }
            }

            // Still null only when the loop found no constant. The checked generic Exception
            // forces callers to handle an unknown attribute.
            if (tipoRetorno == null) {
                throw new Exception("Tipo nao encontrado: " + atributo);
            }
            return tipoRetorno;
        }
    }

    /**
     * Leaves all three fields null; clone relies on this and fills them through the setters.
     */
    public Medidor() {
    }

    public Medidor(Tipo tipo, String valor, String data) {
        this.tipo = tipo;
        this.valor = valor;
        this.data = data;
    }

    public Tipo getTipo() {
        return tipo;
    }

    public void setTipo(Tipo tipo) {
        this.tipo = tipo;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Expects tipo and data to be set: a null in either raises NullPointerException, while a
        // null valor prints as "null". For BYPASS the text starts "[Medidor] tipo: 25", then a tab
        // and "byPass".
        String m = "[Medidor] tipo: " + tipo.getValue() + "\t" + tipo.toString() + ", valor: " + valor + ", data: " + data.toString();
        return m;
    }

    @Override
    public Medidor clone() throws CloneNotSupportedException {
        Medidor m = new Medidor();
        m.setData(this.data);
        m.setTipo(this.tipo);
        m.setValor(this.valor);
        return m;
    }
}
