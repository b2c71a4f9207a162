/*
 * Holds one snapshot of a three-phase power unit's readings and status flags, and renders that
 * snapshot as a multi-line text report. Numeric readings are voltages, powers, frequencies and
 * battery current, each with a present, maximum and minimum value, and per phase R, S and T where
 * applicable; they are kept as strings that start at "0". Status conditions are primitive booleans
 * that start false. Callers fill the fields through the setters in any order, and nothing here
 * parses, checks or relates values to each other. toString reads every field back through its
 * getter and joins them into labelled lines.
 */
package br.com.fenrania.powerview.beans;

import br.com.alerta24h.comunicacao.bean.Bean;

/**
 * Adds only state, accessors and a text dump to Bean. There is no constructor, so a fresh instance
 * reports "0" for every reading and false for every flag until a setter is called.
 */
public class MedidorEstadoTrifasicoBean extends Bean{

	/**
	 * Input voltages per phase R, S and T, followed by their maxima and minima. The groups are
	 * independent strings and no code keeps minimum ≤ present ≤ maximum. A caller may store "220"
	 * as the R minimum and "210" as the R present value, and both are reported exactly as given.
	 */
	private String tensaoEntradaR = "0";
    private String tensaoEntradaS = "0";
    private String tensaoEntradaT = "0";
    private String tensaoEntradaMaximaR = "0";
    private String tensaoEntradaMaximaS = "0";
    private String tensaoEntradaMaximaT = "0";
    private String tensaoEntradaMinimaR = "0";
    private String tensaoEntradaMinimaS = "0";
    private String tensaoEntradaMinimaT = "0";
    private String tensaoSaidaR = "0";
    private String tensaoSaidaS = "0";
    private String tensaoSaidaT = "0";
    private String tensaoSaidaMaximaR = "0";
    private String tensaoSaidaMaximaS = "0";
    private String tensaoSaidaMaximaT = "0";
    private String tensaoSaidaMinimaR = "0";
    private String tensaoSaidaMinimaS = "0";
    private String tensaoSaidaMinimaT = "0";

    /**
     * Output power per phase with maxima and minima. It uses the same present, maximum and minimum
     * layout as the voltage fields, so this quantity also spans nine strings.
     */
    private String potenciaSaidaR = "0";
    private String potenciaSaidaS = "0";
    private String potenciaSaidaT = "0";
    private String potenciaSaidaMaximaR = "0";
    private String potenciaSaidaMaximaS = "0";
    private String potenciaSaidaMaximaT = "0";
    private String potenciaSaidaMinimaR = "0";
    private String potenciaSaidaMinimaS = "0";
    private String potenciaSaidaMinimaT = "0";


    /**
     * Bypass voltage per phase with its extremes. toString prints these nine values right after
     * the output powers.
     */
    private String tensaoBypassR = "0";
    private String tensaoBypassS = "0";
    private String tensaoBypassT = "0";
    private String tensaoBypassMaximaR = "0";
    private String tensaoBypassMaximaS = "0";
    private String tensaoBypassMaximaT = "0";
    private String tensaoBypassMinimaR = "0";
    private String tensaoBypassMinimaS = "0";
    private String tensaoBypassMinimaT = "0";


    /**
     * Input, bypass and output frequencies are single values rather than per phase, so each one
     * has just a present, maximum and minimum string.
     */
    private String frequenciaEntrada = "0";
    private String frequenciaEntradaMaxima = "0";
    private String frequenciaEntradaMinima = "0";

    private String frequenciaBypass = "0";
    private String frequenciaBypassMaxima = "0";
    private String frequenciaBypassMinima = "0";

    private String frequenciaSaida = "0";
    private String frequenciaSaidaMaxima = "0";
    private String frequenciaSaidaMinima = "0";

    
    /**
     * Battery current and its extremes. toString prints the present value twice: once in its
     * opening line and again in the battery block near the end.
     */
    private String correnteBateria = "0";
    private String correnteBateriaMaxima = "0";
    private String correnteBateriaMinima = "0";

    

    /**
     * Alarm, state and wiring flags. Being primitive booleans, they cannot be null and default to
     * false, so an instance that was never filled reports no condition at all.
     */
    private boolean falhaRecarregador;
    private boolean faseInvertida;
    private boolean bateriaBaixaCritica;
    private boolean sobreCarga;
    private boolean sobreTemperatura;
    private boolean falhaInversor;
    private boolean faltaRede;
    private boolean defeitoFontePrincipal;
    private boolean vinAnormal;
    private boolean vbpAnormal;
    private boolean voutAnormal;
    private boolean freqBpAnormal;
    private boolean bypass;
    private boolean emergenciaAcionada;
    private boolean bateriaBaixa;
    private boolean chaveBypassManual;
    /**
     * Wiring flags such as single-phase output and delta input or output are stored like the alarm
     * flags. Nothing in the class treats them differently or checks them against the per-phase
     * readings.
     */
    private boolean saidaMonofasica;
    private boolean chestInversor;
    private boolean entradaTriangulo;
    private boolean saidaTriangulo;
    /**
     * Printed last in the full flag list, and not repeated in the closing summary of toString.
     */
    private boolean logEventos;

	/**
	 * Boolean accessors use the is prefix and string accessors use get, following the JavaBeans
	 * naming pattern. Property-based introspection therefore sees each field as a read-write
	 * property under its field name.
	 */
	public boolean isBateriaBaixa() {
		return bateriaBaixa;
	}

	public void setBateriaBaixa(boolean bateriaBaixa) {
		this.bateriaBaixa = bateriaBaixa;
	}

	public boolean isBateriaBaixaCritica() {
		return bateriaBaixaCritica;
	}

	public void setBateriaBaixaCritica(boolean bateriaBaixaCritica) {
		this.bateriaBaixaCritica = bateriaBaixaCritica;
	}

	public boolean isBypass() {
		return bypass;
	}

	public void setBypass(boolean bypass) {
		this.bypass = bypass;
	}

	public boolean isChaveBypassManual() {
		return chaveBypassManual;
	}

	public void setChaveBypassManual(boolean chaveBypassManual) {
		this.chaveBypassManual = chaveBypassManual;
	}

	public boolean isChestInversor() {
		return chestInversor;
	}

	public void setChestInversor(boolean chestInversor) {
		this.chestInversor = chestInversor;
	}

	/**
	 * Returns the stored reference unchanged. String is immutable, so a caller cannot alter the
	 * bean's state through the returned value.
	 */
	public String getCorrenteBateria() {
		return correnteBateria;
	}

	/**
	 * Setters store the argument without trimming, parsing or a null check. If null is stored,
	 * toString prints the word null on that line, because Java string concatenation turns a null
	 * reference into "null".
	 */
	public void setCorrenteBateria(String correnteBateria) {
		this.correnteBateria = correnteBateria;
	}

	public String getCorrenteBateriaMaxima() {
		return correnteBateriaMaxima;
	}

	public void setCorrenteBateriaMaxima(String correnteBateriaMaxima) {
		this.correnteBateriaMaxima = correnteBateriaMaxima;
	}

	public String getCorrenteBateriaMinima() {
		return correnteBateriaMinima;
	}

	public void setCorrenteBateriaMinima(String correnteBateriaMinima) {
		this.correnteBateriaMinima = correnteBateriaMinima;
	}

	public boolean isDefeitoFontePrincipal() {
		return defeitoFontePrincipal;
	}

	public void setDefeitoFontePrincipal(boolean defeitoFontePrincipal) {
		this.defeitoFontePrincipal = defeitoFontePrincipal;
	}

	public boolean isEmergenciaAcionada() {
		return emergenciaAcionada;
	}

	public void setEmergenciaAcionada(boolean emergenciaAcionada) {
		this.emergenciaAcionada = emergenciaAcionada;
	}

	public boolean isEntradaTriangulo() {
		return entradaTriangulo;
	}

	public void setEntradaTriangulo(boolean entradaTriangulo) {
		this.entradaTriangulo = entradaTriangulo;
	}

	public boolean isFalhaInversor() {
		return falhaInversor;
	}

	public void setFalhaInversor(boolean falhaInversor) {
		this.falhaInversor = falhaInversor;
	}

	public boolean isFalhaRecarregador() {
		return falhaRecarregador;
	}

	public void setFalhaRecarregador(boolean falhaRecarregador) {
		this.falhaRecarregador = falhaRecarregador;
	}

	/**
	 * The only flag that toString also prints in negated form. Changing what true means here
	 * therefore changes two report lines: "FalhaRede" and "Esta em rede eletrica".
	 */
	public boolean isFaltaRede() {
		return faltaRede;
	}

	public void setFaltaRede(boolean faltaRede) {
		this.faltaRede = faltaRede;
	}

	public boolean isFaseInvertida() {
		return faseInvertida;
	}

	public void setFaseInvertida(boolean faseInvertida) {
		this.faseInvertida = faseInvertida;
	}

	public boolean isFreqBpAnormal() {
		return freqBpAnormal;
	}

	public void setFreqBpAnormal(boolean freqBpAnormal) {
		this.freqBpAnormal = freqBpAnormal;
	}

	/**
	 * Read by toString in the second frequency block, between the input and output frequencies.
	 */
	public String getFrequenciaBypass() {
		return frequenciaBypass;
	}

	public void setFrequenciaBypass(String frequenciaBypass) {
		this.frequenciaBypass = frequenciaBypass;
	}

	public String getFrequenciaBypassMaxima() {
		return frequenciaBypassMaxima;
	}

	public void setFrequenciaBypassMaxima(String frequenciaBypassMaxima) {
		this.frequenciaBypassMaxima = frequenciaBypassMaxima;
	}

	public String getFrequenciaBypassMinima() {
		return frequenciaBypassMinima;
	}

	public void setFrequenciaBypassMinima(String frequenciaBypassMinima) {
		this.frequenciaBypassMinima = frequenciaBypassMinima;
	}

	public String getFrequenciaEntrada() {
		return frequenciaEntrada;
	}

	public void setFrequenciaEntrada(String frequenciaEntrada) {
		this.frequenciaEntrada = frequenciaEntrada;
	}

	public String getFrequenciaEntradaMaxima() {
		return frequenciaEntradaMaxima;
	}

	public void setFrequenciaEntradaMaxima(String frequenciaEntradaMaxima) {
		this.frequenciaEntradaMaxima = frequenciaEntradaMaxima;
	}

	public String getFrequenciaEntradaMinima() {
		return frequenciaEntradaMinima;
	}

	public void setFrequenciaEntradaMinima(String frequenciaEntradaMinima) {
		this.frequenciaEntradaMinima = frequenciaEntradaMinima;
	}

	public String getFrequenciaSaida() {
		return frequenciaSaida;
	}

	public void setFrequenciaSaida(String frequenciaSaida) {
		this.frequenciaSaida = frequenciaSaida;
	}

	public String getFrequenciaSaidaMaxima() {
		return frequenciaSaidaMaxima;
	}

	public void setFrequenciaSaidaMaxima(String frequenciaSaidaMaxima) {
		this.frequenciaSaidaMaxima = frequenciaSaidaMaxima;
	}

	public String getFrequenciaSaidaMinima() {
		return frequenciaSaidaMinima;
	}

	public void setFrequenciaSaidaMinima(String frequenciaSaidaMinima) {
		this.frequenciaSaidaMinima = frequenciaSaidaMinima;
	}

	public boolean isLogEventos() {
		return logEventos;
	}

	public void setLogEventos(boolean logEventos) {
		this.logEventos = logEventos;
	}

	/**
	 * The power accessors appear in maximum, minimum, then present order, which is not the order
	 * of the report. Only the sequence of append calls in toString decides what the report shows
	 * and where.
	 */
	public String getPotenciaSaidaMaximaR() {
		return potenciaSaidaMaximaR;
	}

	public void setPotenciaSaidaMaximaR(String potenciaSaidaMaximaR) {
		this.potenciaSaidaMaximaR = potenciaSaidaMaximaR;
	}

	public String getPotenciaSaidaMaximaS() {
		return potenciaSaidaMaximaS;
	}

	public void setPotenciaSaidaMaximaS(String potenciaSaidaMaximaS) {
		this.potenciaSaidaMaximaS = potenciaSaidaMaximaS;
	}

	public String getPotenciaSaidaMaximaT() {
		return potenciaSaidaMaximaT;
	}

	public void setPotenciaSaidaMaximaT(String potenciaSaidaMaximaT) {
		this.potenciaSaidaMaximaT = potenciaSaidaMaximaT;
	}

	public String getPotenciaSaidaMinimaR() {
		return potenciaSaidaMinimaR;
	}

	public void setPotenciaSaidaMinimaR(String potenciaSaidaMinimaR) {
		this.potenciaSaidaMinimaR = potenciaSaidaMinimaR;
	}

	public String getPotenciaSaidaMinimaS() {
		return potenciaSaidaMinimaS;
	}

	public void setPotenciaSaidaMinimaS(String potenciaSaidaMinimaS) {
		this.potenciaSaidaMinimaS = potenciaSaidaMinimaS;
	}

	public String getPotenciaSaidaMinimaT() {
		return potenciaSaidaMinimaT;
	}

	public void setPotenciaSaidaMinimaT(String potenciaSaidaMinimaT) {
		this.potenciaSaidaMinimaT = potenciaSaidaMinimaT;
	}

	public String getPotenciaSaidaR() {
		return potenciaSaidaR;
	}

	public void setPotenciaSaidaR(String potenciaSaidaR) {
		this.potenciaSaidaR = potenciaSaidaR;
	}

	public String getPotenciaSaidaS() {
		return potenciaSaidaS;
	}

	public void setPotenciaSaidaS(String potenciaSaidaS) {
		this.potenciaSaidaS = potenciaSaidaS;
	}

	public String getPotenciaSaidaT() {
		return potenciaSaidaT;
	}

	public void setPotenciaSaidaT(String potenciaSaidaT) {
		this.potenciaSaidaT = potenciaSaidaT;
	}

	public boolean isSaidaMonofasica() {
		return saidaMonofasica;
	}

	public void setSaidaMonofasica(boolean saidaMonofasica) {
		this.saidaMonofasica = saidaMonofasica;
	}

	public boolean isSaidaTriangulo() {
		return saidaTriangulo;
	}

	public void setSaidaTriangulo(boolean saidaTriangulo) {
		this.saidaTriangulo = saidaTriangulo;
	}

	public boolean isSobreCarga() {
		return sobreCarga;
	}

	public void setSobreCarga(boolean sobreCarga) {
		this.sobreCarga = sobreCarga;
	}

	public boolean isSobreTemperatura() {
		return sobreTemperatura;
	}

	public void setSobreTemperatura(boolean sobreTemperatura) {
		this.sobreTemperatura = sobreTemperatura;
	}

	/**
	 * Bypass voltage accessors. Their position in the class has no effect on behaviour, because
	 * callers and toString reach them by name.
	 */
	public String getTensaoBypassR() {
		return tensaoBypassR;
	}

	public void setTensaoBypassR(String tensaoBypassR) {
		this.tensaoBypassR = tensaoBypassR;
	}

	public String getTensaoBypassS() {
		return tensaoBypassS;
	}

	public void setTensaoBypassS(String tensaoBypassS) {
		this.tensaoBypassS = tensaoBypassS;
	}

	public String getTensaoBypassT() {
		return tensaoBypassT;
	}

	public String getTensaoBypassMaximaR() {
		return tensaoBypassMaximaR;
	}

	public void setTensaoBypassMaximaR(String tensaoBypassMaximaR) {
		this.tensaoBypassMaximaR = tensaoBypassMaximaR;
	}

	public String getTensaoBypassMaximaS() {
		return tensaoBypassMaximaS;
	}

	public void setTensaoBypassMaximaS(String tensaoBypassMaximaS) {
		this.tensaoBypassMaximaS = tensaoBypassMaximaS;
	}

	public String getTensaoBypassMaximaT() {
		return tensaoBypassMaximaT;
	}

	public void setTensaoBypassMaximaT(String tensaoBypassMaximaT) {
		this.tensaoBypassMaximaT = tensaoBypassMaximaT;
	}

	public String getTensaoBypassMinimaR() {
		return tensaoBypassMinimaR;
	}

	public void setTensaoBypassMinimaR(String tensaoBypassMinimaR) {
		this.tensaoBypassMinimaR = tensaoBypassMinimaR;
	}

	public String getTensaoBypassMinimaS() {
		return tensaoBypassMinimaS;
	}

	public void setTensaoBypassMinimaS(String tensaoBypassMinimaS) {
		this.tensaoBypassMinimaS = tensaoBypassMinimaS;
	}

	public String getTensaoBypassMinimaT() {
		return tensaoBypassMinimaT;
	}

	public void setTensaoBypassMinimaT(String tensaoBypassMinimaT) {
		this.tensaoBypassMinimaT = tensaoBypassMinimaT;
	}

	/**
	 * The T-phase bypass setter sits apart from its getter. Moving it would change nothing, since
	 * Java method order carries no meaning.
	 */
	public void setTensaoBypassT(String tensaoBypassT) {
		this.tensaoBypassT = tensaoBypassT;
	}

	public String getTensaoEntradaMaximaR() {
		return tensaoEntradaMaximaR;
	}

	public void setTensaoEntradaMaximaR(String tensaoEntradaMaximaR) {
		this.tensaoEntradaMaximaR = tensaoEntradaMaximaR;
	}

	public String getTensaoEntradaMaximaS() {
		return tensaoEntradaMaximaS;
	}

	public void setTensaoEntradaMaximaS(String tensaoEntradaMaximaS) {
		this.tensaoEntradaMaximaS = tensaoEntradaMaximaS;
	}

	public String getTensaoEntradaMaximaT() {
		return tensaoEntradaMaximaT;
	}

	public void setTensaoEntradaMaximaT(String tensaoEntradaMaximaT) {
		this.tensaoEntradaMaximaT = tensaoEntradaMaximaT;
	}

	public String getTensaoEntradaMinimaR() {
		return tensaoEntradaMinimaR;
	}

	public void setTensaoEntradaMinimaR(String tensaoEntradaMinimaR) {
		this.tensaoEntradaMinimaR = tensaoEntradaMinimaR;
	}

	public String getTensaoEntradaMinimaS() {
		return tensaoEntradaMinimaS;
	}

	public void setTensaoEntradaMinimaS(String tensaoEntradaMinimaS) {
		this.tensaoEntradaMinimaS = tensaoEntradaMinimaS;
	}

	public String getTensaoEntradaMinimaT() {
		return tensaoEntradaMinimaT;
	}

	public void setTensaoEntradaMinimaT(String tensaoEntradaMinimaT) {
		this.tensaoEntradaMinimaT = tensaoEntradaMinimaT;
	}

	public String getTensaoEntradaR() {
		return tensaoEntradaR;
	}

	public void setTensaoEntradaR(String tensaoEntradaR) {
		this.tensaoEntradaR = tensaoEntradaR;
	}

	public String getTensaoEntradaS() {
		return tensaoEntradaS;
	}

	public void setTensaoEntradaS(String tensaoEntradaS) {
		this.tensaoEntradaS = tensaoEntradaS;
	}

	public String getTensaoEntradaT() {
		return tensaoEntradaT;
	}

	public void setTensaoEntradaT(String tensaoEntradaT) {
		this.tensaoEntradaT = tensaoEntradaT;
	}

	public String getTensaoSaidaMaximaR() {
		return tensaoSaidaMaximaR;
	}

	public void setTensaoSaidaMaximaR(String tensaoSaidaMaximaR) {
		this.tensaoSaidaMaximaR = tensaoSaidaMaximaR;
	}

	public String getTensaoSaidaMaximaS() {
		return tensaoSaidaMaximaS;
	}

	public void setTensaoSaidaMaximaS(String tensaoSaidaMaximaS) {
		this.tensaoSaidaMaximaS = tensaoSaidaMaximaS;
	}

	public String getTensaoSaidaMaximaT() {
		return tensaoSaidaMaximaT;
	}

	public void setTensaoSaidaMaximaT(String tensaoSaidaMaximaT) {
		this.tensaoSaidaMaximaT = tensaoSaidaMaximaT;
	}

	public String getTensaoSaidaMinimaR() {
		return tensaoSaidaMinimaR;
	}

	public void setTensaoSaidaMinimaR(String tensaoSaidaMinimaR) {
		this.tensaoSaidaMinimaR = tensaoSaidaMinimaR;
	}

	public String getTensaoSaidaMinimaS() {
		return tensaoSaidaMinimaS;
	}

	public void setTensaoSaidaMinimaS(String tensaoSaidaMinimaS) {
		this.tensaoSaidaMinimaS = tensaoSaidaMinimaS;
	}

	public String getTensaoSaidaMinimaT() {
		return tensaoSaidaMinimaT;
	}

	public void setTensaoSaidaMinimaT(String tensaoSaidaMinimaT) {
		this.tensaoSaidaMinimaT = tensaoSaidaMinimaT;
	}

	public String getTensaoSaidaR() {
		return tensaoSaidaR;
	}

	public void setTensaoSaidaR(String tensaoSaidaR) {
		this.tensaoSaidaR = tensaoSaidaR;
	}

	public String getTensaoSaidaS() {
		return tensaoSaidaS;
	}

	public void setTensaoSaidaS(String tensaoSaidaS) {
		this.tensaoSaidaS = tensaoSaidaS;
	}

	public String getTensaoSaidaT() {
		return tensaoSaidaT;
	}

	public void setTensaoSaidaT(String tensaoSaidaT) {
		this.tensaoSaidaT = tensaoSaidaT;
	}

	/**
	 * Abnormal-condition flags for the three voltage sources. Each is printed once in the full
	 * list, and the one at 634 appears again in the closing summary.
	 */
	public boolean isVbpAnormal() {
		return vbpAnormal;
	}

	public void setVbpAnormal(boolean vbpAnormal) {
		this.vbpAnormal = vbpAnormal;
	}

	public boolean isVinAnormal() {
		return vinAnormal;
	}

	public void setVinAnormal(boolean vinAnormal) {
		this.vinAnormal = vinAnormal;
	}

	public boolean isVoutAnormal() {
		return voutAnormal;
	}

	public void setVoutAnormal(boolean voutAnormal) {
		this.voutAnormal = voutAnormal;
	}
	
	/**
	 * Builds the report by appending one "label:  value" line per reading, each ending in "\n".
	 * The result therefore always ends with a newline and has the same number of lines whatever
	 * the values are. For a default instance, the input block begins with "Tensao de Entrada R:
	 * 0".
	 */
	@Override
	public String toString(){
		
		// A single local buffer collects every line, so the report is assembled in one pass and
		// turned into a String once at the end.
		StringBuffer texto = new StringBuffer();
		// The opening line shows the battery current value, the same one printed again under
		// "Corrente Bateria" further down. Both lines always agree because they read the same
		// field.
		texto.append("Tensao da Bateria %:  "+getCorrenteBateria()+"\n");
		texto.append("Tensao de Entrada R:  "+getTensaoEntradaR()+"\n");
		texto.append("Tensao de Entrada S:  "+getTensaoEntradaS()+"\n");
		texto.append("Tensao de Entrada T:  "+getTensaoEntradaT()+"\n");
		texto.append("Tensao de Entrada Maxima  R:  "+getTensaoEntradaMaximaR()+"\n");
		texto.append("Tensao de Entrada Maxima  S:  "+getTensaoEntradaMaximaS()+"\n");
		texto.append("Tensao de Entrada Maxima  T:  "+getTensaoEntradaMaximaT()+"\n");
		texto.append("Tensao de Entrada Minima  R:  "+getTensaoEntradaMinimaR()+"\n");
		texto.append("Tensao de Entrada Minima  S:  "+getTensaoEntradaMinimaS()+"\n");
		texto.append("Tensao de Entrada Minima  T:  "+getTensaoEntradaMinimaT()+"\n");
		
		// Output voltages follow the same nine-line order as the input block: present R, S, T,
		// then maxima, then minima.
		texto.append("Tensao de Saida   R:  "+getTensaoSaidaR()+"\n");
		texto.append("Tensao de Saida   S:  "+getTensaoSaidaS()+"\n");
		texto.append("Tensao de Saida   T:  "+getTensaoSaidaT()+"\n");
		texto.append("Tensao de Saida Maxima  R:  "+getTensaoSaidaMaximaR()+"\n");
		texto.append("Tensao de Saida Maxima  S:  "+getTensaoSaidaMaximaS()+"\n");
		texto.append("Tensao de Saida Maxima  T:  "+getTensaoSaidaMaximaT()+"\n");
		texto.append("Tensao de Saida Minima  R:  "+getTensaoSaidaMinimaR()+"\n");
		texto.append("Tensao de Saida Minima  S:  "+getTensaoSaidaMinimaS()+"\n");
		texto.append("Tensao de Saida Minima  T:  "+getTensaoSaidaMinimaT()+"\n");
		
		// Output power block, in present, maximum, minimum order regardless of the order of the
		// accessors in the class.
		texto.append("Potencia de Saida R:  "+getPotenciaSaidaR()+"\n");
		texto.append("Potencia de Saida S:  "+getPotenciaSaidaS()+"\n");
		texto.append("Potencia de Saida T:  "+getPotenciaSaidaT()+"\n");
		texto.append("Potencia de Saida Maxima  R:  "+getPotenciaSaidaMaximaR()+"\n");
		texto.append("Potencia de Saida Maxima  S:  "+getPotenciaSaidaMaximaS()+"\n");
		texto.append("Potencia de Saida Maxima  T:  "+getPotenciaSaidaMaximaT()+"\n");
		texto.append("Potencia de Saida Minima  R:  "+getPotenciaSaidaMinimaR()+"\n");
		texto.append("Potencia de Saida Minima  S:  "+getPotenciaSaidaMinimaS()+"\n");
		texto.append("Potencia de Saida Minima  T:  "+getPotenciaSaidaMinimaT()+"\n");
		
		// Bypass voltage block, laid out like the input and output voltage blocks.
		texto.append("Tensao Bypass R:  "+getTensaoBypassR()+"\n");
		texto.append("Tensao Bypass S:  "+getTensaoBypassS()+"\n");
		texto.append("Tensao Bypass T:  "+getTensaoBypassT()+"\n");
		texto.append("Tensao Bypass Maxima R:  "+getTensaoBypassMaximaR()+"\n");
		texto.append("Tensao Bypass Maxima S:  "+getTensaoBypassMaximaS()+"\n");
		texto.append("Tensao Bypass Maxima T:  "+getTensaoBypassMaximaT()+"\n");
		texto.append("Tensao Bypass Minima R:  "+getTensaoBypassMinimaR()+"\n");
		texto.append("Tensao Bypass Minima S:  "+getTensaoBypassMinimaS()+"\n");
		texto.append("Tensao Bypass Minima T:  "+getTensaoBypassMinimaT()+"\n");
		
		// Three frequency blocks of three lines each, in order: input, bypass, output.
		texto.append("Frequencia Entrada:  "+getFrequenciaEntrada()+"\n");
		texto.append("Frequencia Entrada Maxima:  "+getFrequenciaEntradaMaxima()+"\n");
		texto.append("Frequencia Entrada Minima:  "+getFrequenciaEntradaMinima()+"\n");
		
		texto.append("Frequencia Bypass:  "+getFrequenciaBypass()+"\n");
		texto.append("Frequencia Bypass Maxima:  "+getFrequenciaBypassMaxima()+"\n");
		texto.append("Frequencia Bypass Minima:  "+getFrequenciaBypassMinima()+"\n");
		
		texto.append("Frequencia Saida:  "+getFrequenciaSaida()+"\n");
		texto.append("Frequencia Saida Maxima:  "+getFrequenciaSaidaMaxima()+"\n");
		texto.append("Frequencia Saida Minima:  "+getFrequenciaSaidaMinima()+"\n");
		
		// Battery current block. Its first line repeats the value shown at the top of the report.
		texto.append("Corrente Bateria:  "+getCorrenteBateria()+"\n");
		texto.append("Corrente Bateria Maxima:  "+getCorrenteBateriaMaxima()+"\n");
		texto.append("Corrente Bateria Minima:  "+getCorrenteBateriaMinima()+"\n");
		
		
		
		// Each flag is printed once, in the order of this list, using Java's boolean-to-string
		// conversion. A set overload flag reads "Sobrecarga:  true", and an unset one reads
		// "false".
		texto.append("Falha Recarregador:  "+isFalhaRecarregador()+"\n");
		texto.append("Fase Inveretida:  "+isFaseInvertida()+"\n");
		texto.append("bateria Baixa Crítica:  "+isBateriaBaixaCritica()+"\n");
		texto.append("Sobrecarga:  "+isSobreCarga()+"\n");
		texto.append("Sobretemperatura:  "+isSobreTemperatura()+"\n");
		texto.append("Falha Inversor:  "+isFalhaInversor()+"\n");
		texto.append("FalhaRede:  "+isFaltaRede()+"\n");
		texto.append("DefeitoFontePrincipal:  "+isDefeitoFontePrincipal()+"\n");
		texto.append("VinAnormal:  "+isVinAnormal()+"\n");
		texto.append("VbpAnormal:  "+isVbpAnormal()+"\n");
		texto.append("VoutAnormal:  "+isVoutAnormal()+"\n");
		texto.append("FreqBpAnormal:  "+isFreqBpAnormal()+"\n");
		texto.append("Bypass:  "+isBypass()+"\n");
		texto.append("EmergenciaAcionada:  "+isEmergenciaAcionada()+"\n");
		texto.append("BateriaBaixa:  "+isBateriaBaixa()+"\n");
		texto.append("ChaveBypassManual:  "+isChaveBypassManual()+"\n");
		texto.append("SaidaMonofasica:  "+isSaidaMonofasica()+"\n");
		texto.append("ChestInversor:  "+isChestInversor()+"\n");
		texto.append("EntradaTriangulo:  "+isEntradaTriangulo()+"\n");
		texto.append("SaidaTriangulo:  "+isSaidaTriangulo()+"\n");
		texto.append("LogEventos:  "+isLogEventos()+"\n");
		
		// The closing summary restates five flags that were already printed and adds one derived
		// line: the negation of faltaRede. With faltaRede at its default of false, this line
		// prints "Esta em rede eletrica:  true".
		texto.append("Esta em rede eletrica:  "+(!isFaltaRede())+"\n");
		texto.append("Falha Recarregador:  "+isFalhaRecarregador()+"\n");
		texto.append("Fases Invertidas:  "+isFaseInvertida()+"\n");
		texto.append("Falha no Inversor:  "+isFalhaInversor()+"\n");
		texto.append("Defeito Fonte Principal:  "+isDefeitoFontePrincipal()+"\n");
		texto.append("Vout Anormal:  "+isVoutAnormal()+"\n");
		// Returns the assembled text. The buffer is local, so each call builds a fresh report from
		// the current field values and keeps nothing between calls.
		return texto.toString();
	}
}
