/*
 * Turns the raw string readings of a state bean into display-ready gauge beans. An object built
 * with a state bean acts as a factory: each gerar method casts that bean to the single-phase or
 * three-phase state type and picks one reading with its minimum and maximum. It hands them to
 * gerarMedidorBean, which parses them to floats and fills a fresh MedidorBean with the Tipo, the
 * unit name and abbreviation from TipoMedidorBean, and the caller's ordem. The produced beans sort
 * by ordem through compareTo, so callers choose display order by the number they pass.
 */
package br.com.fenrania.powerview.beans;

import br.com.alerta24h.comunicacao.bean.Bean;
import br.com.fenrania.powerview.alerta24h.beans.Medidor.Tipo;
import br.com.fenrania.powerview.util.TipoMedidorBean;

import org.apache.log4j.Logger;

public class MedidorBean extends Medidor implements Comparable<MedidorBean> {

	private static final Logger LOGGER = Logger
			.getLogger(MedidorBean.class);

	/**
	 * Range limits for the reading; gerarMedidorBean fills them from the state bean's minimum and
	 * maximum strings, or 0 when those fail to parse.
	 */
	private float maximo;
	private float minimo;
	private String medida;
	private String abreviatura;
	/**
	 * Display position used by compareTo; set from the argument each gerar method receives.
	 */
	private int ordem;
	/**
	 * Source of readings for the gerar methods; null when the no-argument constructor is used, as
	 * for every bean that gerarMedidorBean returns.
	 */
	private Bean medidorEstadoBean;

	public MedidorBean() {
		super();
	}

	/**
	 * The bean must be a MedidorEstadoBean for the single-phase gerar methods and a
	 * MedidorEstadoTrifasicoBean for the R/S/T, input frequency, bypass frequency and battery current ones;
	 * otherwise the cast throws ClassCastException. With the no-argument constructor every gerar
	 * method throws NullPointerException.
	 */
	public MedidorBean(Bean bean) {
		super();
		medidorEstadoBean = bean;
	}

	/**
	 * Truncates toward zero rather than rounding: a reading of 219.9 gives 219, and -0.5 gives 0.
	 */
	public int getValorInt() {
		return (int) super.getValor();
	}

	/**
	 * @return the maximo
	 */
	public float getMaximo() {
		return maximo;
	}

	/**
	 * Same truncation as getValorInt, e.g. 250.8 gives 250.
	 */
	public int getMaximoInt() {
		return (int) maximo;
	}

	/**
	 * @param maximo
	 *            the maximo to set
	 */
	public void setMaximo(float maximo) {
		this.maximo = maximo;
	}

	/**
	 * @return the minimo
	 */
	public float getMinimo() {
		return minimo;
	}

	public int getMinimoInt() {
		return (int) minimo;
	}

	/**
	 * @param minimo
	 *            the minimo to set
	 */
	public void setMinimo(float minimo) {
		this.minimo = minimo;
	}

	/**
	 * @return the medida
	 */
	public String getMedida() {
		return medida;
	}

	/**
	 * @param medida
	 *            the medida to set
	 */
	public void setMedida(String medida) {
		this.medida = medida;
	}

	/**
	 * @param abreviatura
	 *            the abreviatura to set
	 */
	public void setAbreviatura(String abreviatura) {
		this.abreviatura = abreviatura;
	}

	/**
	 * @return the abreviatura
	 */
	public String getAbreviatura() {
		return abreviatura;
	}

	public void setOrdem(int ordem) {
		this.ordem = ordem;
	}

	public int getOrdem() {
		return ordem;
	}
	
	/**
	 * Each single-phase method follows this shape: cast the state bean, pass value, minimum and
	 * maximum in that order, then the unit entry and Tipo for that reading.
	 */
	public MedidorBean gerarMedidorTensaoEntrada(int ordem) {
		MedidorEstadoBean meb = (MedidorEstadoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getTensaoEntrada(), meb.getTensaoEntradaMinima(), meb.getTensaoEntradaMaxima(),
				TipoMedidorBean.TENSAO_ENTRADA_MONO, Tipo.TENSAO_ENTRADA, ordem);
	}

	public MedidorBean gerarMedidorPotenciaSaida(int ordem) {
		MedidorEstadoBean meb = (MedidorEstadoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getPotenciaSaida(), meb.getPotenciaSaidaMinima(),
				meb.getPotenciaSaidaMaxima(), TipoMedidorBean.POTENCIA_SAIDA_MONO, Tipo.POTENCIA_SAIDA, ordem);
	}

	public MedidorBean gerarMedidorPorcentagemTensaoBateria(int ordem) {
		MedidorEstadoBean meb = (MedidorEstadoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getPorcentagemTensaoBateria(), meb.getPorcentagemTensaoBateriaMinima(),
				meb.getPorcentagemTensaoBateriaMaxima(), TipoMedidorBean.CARGA_BATERIA_MONO, Tipo.PORCENTAGEM_TENSAO_BATERIA, ordem);
	}

	public MedidorBean gerarMedidorTensaoSaida(int ordem) {
		MedidorEstadoBean meb = (MedidorEstadoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getTensaoSaida(), meb.getTensaoSaidaMinima(),
				meb.getTensaoSaidaMaxima(), TipoMedidorBean.TENSAO_SAIDA_MONO, Tipo.TENSAO_SAIDA, ordem);
	}

	public MedidorBean gerarMedidorFrequenciaSaida(int ordem) {
		MedidorEstadoBean meb = (MedidorEstadoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getFrequenciaSaida(), meb.getFrequenciaSaidaMinima(),
				meb.getFrequenciaSaidaMaxima(), TipoMedidorBean.FREQUENCIA_SAIDA_MONO, Tipo.FREQUENCIA_SAIDA, ordem);
	}

	public MedidorBean gerarMedidorTemperatura(int ordem) {
		MedidorEstadoBean meb = (MedidorEstadoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getTemperatura(), meb.getTemperaturaMinima(), meb.getTemperaturaMaxima(),
				TipoMedidorBean.TEMPERATURA_MONO, Tipo.TEMPERATURA, ordem);
	}

	public MedidorBean gerarMedidorCorrenteBateria(int ordem) {
		MedidorEstadoTrifasicoBean meb = (MedidorEstadoTrifasicoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getCorrenteBateria(), meb.getCorrenteBateriaMinima(), meb.getCorrenteBateriaMaxima(),
				TipoMedidorBean.CORRENTE_BATERIA_MONO, Tipo.CORRENTE_BATERIA, ordem);
	}
	
	/**
	 * The three input phases share Tipo.TENSAO_ENTRADA; only the TipoMedidorBean entry (R, S or T)
	 * and ordem tell the resulting beans apart.
	 */
	public MedidorBean gerarMedidorTensaoEntradaR(int ordem) {
		MedidorEstadoTrifasicoBean meb = (MedidorEstadoTrifasicoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getTensaoEntradaR(), meb.getTensaoEntradaMinimaR(), meb.getTensaoEntradaMaximaR(),
				TipoMedidorBean.TENSAO_ENTRADA_R, Tipo.TENSAO_ENTRADA, ordem);
	}

	public MedidorBean gerarMedidorTensaoEntradaS(int ordem) {
		MedidorEstadoTrifasicoBean meb = (MedidorEstadoTrifasicoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getTensaoEntradaS(), meb.getTensaoEntradaMinimaS(), meb.getTensaoEntradaMaximaS(),
				TipoMedidorBean.TENSAO_ENTRADA_S, Tipo.TENSAO_ENTRADA, ordem);
	}

	public MedidorBean gerarMedidorTensaoEntradaT(int ordem) {
		MedidorEstadoTrifasicoBean meb = (MedidorEstadoTrifasicoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getTensaoEntradaT(), meb.getTensaoEntradaMinimaT(), meb.getTensaoEntradaMaximaT(),
				TipoMedidorBean.TENSAO_ENTRADA_T, Tipo.TENSAO_ENTRADA, ordem);
	}

	/**
	 * Bypass phases share Tipo.BYPASS and are again told apart only by the TipoMedidorBean entry.
	 */
	public MedidorBean gerarMedidorTensaoBypassR(int ordem) {
		MedidorEstadoTrifasicoBean meb = (MedidorEstadoTrifasicoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getTensaoBypassR(), meb.getTensaoBypassMinimaR(), meb.getTensaoBypassMaximaR(),
				TipoMedidorBean.TENSAO_BYPASS_R, Tipo.BYPASS, ordem);
	}

	public MedidorBean gerarMedidorTensaoBypassS(int ordem) {
		MedidorEstadoTrifasicoBean meb = (MedidorEstadoTrifasicoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getTensaoBypassS(), meb.getTensaoBypassMinimaS(), meb.getTensaoBypassMaximaS(),
				TipoMedidorBean.TENSAO_BYPASS_S, Tipo.BYPASS, ordem);
	}

	public MedidorBean gerarMedidorTensaoBypassT(int ordem) {
		MedidorEstadoTrifasicoBean meb = (MedidorEstadoTrifasicoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getTensaoBypassT(), meb.getTensaoBypassMinimaT(), meb.getTensaoBypassMaximaT(),
				TipoMedidorBean.TENSAO_BYPASS_T, Tipo.BYPASS, ordem);
	}

	/**
	 * Output voltage phases share Tipo.TENSAO_SAIDA, the same Tipo as the single-phase
	 * gerarMedidorTensaoSaida, so Tipo alone does not say whether a bean is single- or
	 * three-phase.
	 */
	public MedidorBean gerarMedidorTensaoSaidaR(int ordem) {
		MedidorEstadoTrifasicoBean meb = (MedidorEstadoTrifasicoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getTensaoSaidaR(), meb.getTensaoSaidaMinimaR(), meb.getTensaoSaidaMaximaR(),
				TipoMedidorBean.TENSAO_SAIDA_R, Tipo.TENSAO_SAIDA, ordem);
	}

	public MedidorBean gerarMedidorTensaoSaidaS(int ordem) {
		MedidorEstadoTrifasicoBean meb = (MedidorEstadoTrifasicoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getTensaoSaidaS(), meb.getTensaoSaidaMinimaS(), meb.getTensaoSaidaMaximaS(),
				TipoMedidorBean.TENSAO_SAIDA_S, Tipo.TENSAO_SAIDA, ordem);
	}

	public MedidorBean gerarMedidorTensaoSaidaT(int ordem) {
		MedidorEstadoTrifasicoBean meb = (MedidorEstadoTrifasicoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getTensaoSaidaT(), meb.getTensaoSaidaMinimaT(), meb.getTensaoSaidaMaximaT(),
				TipoMedidorBean.TENSAO_SAIDA_T, Tipo.TENSAO_SAIDA, ordem);
	}

	/**
	 * Output power phases all carry Tipo.POTENCIA_SAIDA, matching gerarMedidorPotenciaSaida.
	 */
	public MedidorBean gerarMedidorPotenciaSaidaR(int ordem) {
		MedidorEstadoTrifasicoBean meb = (MedidorEstadoTrifasicoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getPotenciaSaidaR(), meb.getPotenciaSaidaMinimaR(),
				meb.getPotenciaSaidaMaximaR(), TipoMedidorBean.POTENCIA_SAIDA_R, Tipo.POTENCIA_SAIDA, ordem);
	}

	public MedidorBean gerarMedidorPotenciaSaidaS(int ordem) {
		MedidorEstadoTrifasicoBean meb = (MedidorEstadoTrifasicoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getPotenciaSaidaS(), meb.getPotenciaSaidaMinimaS(),
				meb.getPotenciaSaidaMaximaS(), TipoMedidorBean.POTENCIA_SAIDA_S, Tipo.POTENCIA_SAIDA, ordem);
	}

	public MedidorBean gerarMedidorPotenciaSaidaT(int ordem) {
		MedidorEstadoTrifasicoBean meb = (MedidorEstadoTrifasicoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getPotenciaSaidaT(), meb.getPotenciaSaidaMinimaT(),
				meb.getPotenciaSaidaMaximaT(), TipoMedidorBean.POTENCIA_SAIDA_T, Tipo.POTENCIA_SAIDA, ordem);
	}

	/**
	 * Input and bypass frequency have a single reading each, read from the three-phase bean with
	 * the _MONO unit entries.
	 */
	public MedidorBean gerarMedidorFrequenciaEntrada(int ordem) {
		MedidorEstadoTrifasicoBean meb = (MedidorEstadoTrifasicoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getFrequenciaEntrada(), meb.getFrequenciaEntradaMinima(),
				meb.getFrequenciaEntradaMaxima(), TipoMedidorBean.FREQUENCIA_ENTRADA_MONO, Tipo.FREQUENCIA_ENTRADA, ordem);
	}

	public MedidorBean gerarMedidorFrequenciaBypass(int ordem) {
		MedidorEstadoTrifasicoBean meb = (MedidorEstadoTrifasicoBean) medidorEstadoBean;
		return gerarMedidorBean(meb.getFrequenciaBypass(), meb.getFrequenciaBypassMinima(),
				meb.getFrequenciaBypassMaxima(), TipoMedidorBean.FREQUENCIA_BYPASS_MONO, Tipo.FREQUENCIA_BYPASS, ordem);
	}

	/**
	 * The parameter order is value, minimum, maximum, which every gerar method follows; swapping
	 * the last two arguments would invert the range.
	 */
	private MedidorBean gerarMedidorBean(String input, String inputMin, String inputMax,
			TipoMedidorBean tipoBean, Tipo tipo, int ordem) {
		// Zero is the fallback for any field that fails to parse, since each parse below is caught
		// on its own.
		float valor = 0f;
		float valorMax = 0f;
		float valorMin = 0f;

		// The new bean has no state bean of its own, so it only carries values and cannot produce
		// further gauges.
		MedidorBean bean = new MedidorBean();

		// Catches every Exception, so a null string (NullPointerException) or non-numeric text
		// (NumberFormatException) is logged and the field stays 0; e.g. input "220.5", inputMin
		// "abc", inputMax "250" gives valor 220.5, minimo 0, maximo 250.
		try {
			valor = Float.valueOf(input);
		} catch (Exception ex) {
			LOGGER.error("Erro: [" + ex.getMessage() + "]", ex);
		}
		try {
			valorMax = Float.valueOf(inputMax);
		} catch (Exception ex) {
			LOGGER.error("Erro: [" + ex.getMessage() + "]", ex);
		}
		try {
			valorMin = Float.valueOf(inputMin);
		} catch (Exception ex) {
			LOGGER.error("Erro: [" + ex.getMessage() + "]", ex);
		}

		// setTipo and setValor are inherited from Medidor; the float overload of setValor is
		// chosen here, so no second parse happens.
		bean.setTipo(tipo);
		bean.setValor(valor);
		bean.setMaximo(valorMax);
		bean.setMinimo(valorMin);
		// Medida and abreviatura come from the TipoMedidorBean entry, not from the state bean, so
		// the unit shown depends only on which gerar method was called.
		bean.setMedida(tipoBean.getMedida());
		bean.setAbreviatura(tipoBean.getAbreviatura());
		bean.setOrdem(ordem);

		return bean;
	}

	@Override
	public String toString() {
		String str = null;
		// Prefixes the parent Medidor text, which already holds tipo, valor and data.
		str = "[MedidorBean: " + super.toString() + ", máximo: " + maximo
				+ ", minimo: " + minimo + ", medida: " + medida
				+ ", abreviatura: " + abreviatura + ", ordem: " + ordem + "]";
		return str;
	}

	@Override
	public int compareTo(MedidorBean o) {
		// Orders ascending by ordem: ordem 2 against 5 gives -1, and equal ordem gives 0.
		if (o != null) {
			if (ordem < o.getOrdem()) {
				return -1;
			} else if(ordem > o.getOrdem()) {
				return 1;
			} else {
				return 0;
			}
		} else {
			// Returns -1, so this bean ranks before a null argument.
			return -1;
		}
	}

}
