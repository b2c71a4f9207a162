/*
 * Post-processes UPS status readings before they are used. ajustaValores rescales the battery
 * percentage for versions without "SE", derives the low-battery flag, clamps each limited reading
 * and turns the type symbol into a description. ajustaValoresTrifasico is the three-phase
 * counterpart: it flips vbpAnormal for "SE" versions and sets the single-phase bean's upsOk flag
 * from the failure flags. Clamping works by reflection over limit maps loaded once per instance,
 * one for monophase and one for three-phase models.
 */
package br.com.fenrania.powerview.protocolo.excecoes.tradicional;

import br.com.fenrania.powerview.beans.InformacoesBean;
import br.com.fenrania.powerview.beans.LimitesMedidor;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoTrifasicoBean;
import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.factory.SMSysFactory;

import java.lang.reflect.Method;
import java.util.Map;

import org.apache.log4j.Logger;

public class ExcecoesTradicional {
	private static final Logger LOGGER = Logger.getLogger(ExcecoesTradicional.class);
	/**
	 * Fixed at false; only isBateriaBaixa reads it.
	 */
	private final boolean bateria_baixa = false;
	/**
	 * Keys are bean property names; during clamping each one is matched by reflection to a getter
	 * and a setter.
	 */
	private final Map<String, LimitesMedidor> limitesMedidores = Util.getLimitesMedidor(Constantes.TipoNobreak.MONOFASICO);
	private final Map<String, LimitesMedidor> limitesMedidoresTri = Util.getLimitesMedidor(Constantes.TipoNobreak.TRIFASICO);
	
	
	public MedidorEstadoBean ajustaValores(MedidorEstadoBean bean, InformacoesBean beanInfor, MedidorEstadoBean estadoAnterior) {
		if (beanInfor != null && beanInfor.getVersao() != null && !beanInfor.getVersao().contains("SE")) {
			// For a known version lacking "SE", the raw value is in tenths, so "955" becomes
			// "95.5". A null version skips this step.
			bean.setPorcentagemTensaoBateria(String.valueOf(Double.valueOf(bean.getPorcentagemTensaoBateria()) / 10.0));
		}
		
		double valor = Double.valueOf(bean.getPorcentagemTensaoBateria());
		
		// An active test counts as running on battery, so it can also raise the low-battery flag.
		if (bean.isTesteAtivo()) {
			bean.setBateriaLigada(true);
		}
		
		// Low battery is set only while on battery, with a positive threshold and a value at or
		// below it. For example, threshold 20 and value 15 give true. Off battery, both branches
		// below clear the flag.
		if (bean.isBateriaLigada()) {
			if (Util.getTempoBateriaBaixa().intValue() > 0 
					&& valor <= Util.getTempoBateriaBaixa().intValue()) {
				bean.setBateriaBaixa(true);
			} else {
				bean.setBateriaBaixa(false);
			}
		} else if (valor > Util.getTempoBateriaBaixa().intValue()) {
			bean.setBateriaBaixa(false);
		} else {
			bean.setBateriaBaixa(false);
		}
		
		bean = previnirValoresForaDosLimites(bean, estadoAnterior);
		
		// Codes other than the three symbols are left as they are.
		if (bean.getTipo().equals("=")) {
			bean.setTipo("UPS Line Interative");
		} else if (bean.getTipo().equals(">")) {
			bean.setTipo("On Line Interative");
		} else if(bean.getTipo().equals("<")){
			bean.setTipo("UPS On Line");
		}
		
		return bean;
	}
	
	public MedidorEstadoTrifasicoBean ajustaValoresTrifasico(MedidorEstadoTrifasicoBean bean, InformacoesBean infoTrifasico, 
			 MedidorEstadoBean medidor, MedidorEstadoTrifasicoBean estadoAnterior) {
		
		// Without a generated nobreak the flag adjustments are skipped, but the clamping at the
		// end still runs.
		if (SMSysFactory.getInstancia().getGeneratedNobreak() != null) {
			if (infoTrifasico != null && infoTrifasico.getVersao() != null && infoTrifasico.getVersao().contains("SE")) {
				// For "SE" versions the reported abnormal flag is inverted.
				bean.setVbpAnormal(!bean.isVbpAnormal());
			}
			verificaFlagsFalha(bean, medidor);
		}
		return previnirValoresForaDosLimites(bean, estadoAnterior);
	}
	
	// Valores fora dos limites sao trocados pelo valor do estado anterior (ou pelo limite, se nao houver)
	private MedidorEstadoBean previnirValoresForaDosLimites(MedidorEstadoBean bean, MedidorEstadoBean estadoAnterior) {		
		// Each limit key is matched case-insensitively to set and get methods; keys with either
		// method missing are skipped.
		for (String medidor : limitesMedidores.keySet()) {
			LimitesMedidor limite = limitesMedidores.get(medidor);				
			Method metodoSet;
			
			Method[] metodos = bean.getClass().getMethods();
			
			String nomeFinalSet = "set" + br.com.fenrania.powerview.util.Util.capitalize(medidor) ;
			String nomeFinalGet = "get" + br.com.fenrania.powerview.util.Util.capitalize(medidor);
						
			try {
				
				Method metodoGet;
				
				metodoGet = metodoSet = null;
				
				for (Method m : metodos) {
					if (m.getName().equalsIgnoreCase(nomeFinalSet)) {
						metodoSet = m;
					} else if (m.getName().equalsIgnoreCase(nomeFinalGet)) {
						metodoGet = m;
					}
					
					if (metodoGet != null && metodoSet != null) {
						break;
					}
				}
				
				if (metodoSet != null && metodoGet != null) {
					// Getter values are numeric strings. A null or non-numeric value throws, and
					// the catch below logs it and moves on to the next key.
					String valor = (String) metodoGet.invoke(bean, (Object[]) null);
					double vlNew = 0;
					double vlOrig;
					vlOrig = vlNew = Double.valueOf(valor);
					
					if (vlOrig > limite.getMaximo()) {
						vlNew = limite.getMaximo();
					} else if (vlOrig < limite.getMinimo()) {
						vlNew = limite.getMinimo();
					}
					
					// Example with maximum 250: the reading "260" is replaced by the previous
					// state's value, say "220", or by "250.0" when there is no previous state. The
					// previous value is used as is, without checking it against the limits.
					if (vlOrig != vlNew) {
						String vlAnt = String.valueOf(vlNew);
						if (estadoAnterior != null) {
							vlAnt = (String) metodoGet.invoke(estadoAnterior, (Object[]) null);
						}
						// The setter is invoked with a String, so it must take one parameter of
						// that type, or the catch logs the failure.
						metodoSet.invoke(bean, vlAnt);
					}
				}
			} catch (Exception e) {
				LOGGER.error("Erro ao ajustar medidor: [" + e.getMessage() + "]", e); 
			}
		}
		return bean;
		
	}
	
	
	
	/**
	 * Applies the same clamping as the monophase overload, driven by the three-phase limit map and
	 * bean.
	 */
	private MedidorEstadoTrifasicoBean previnirValoresForaDosLimites(MedidorEstadoTrifasicoBean bean, MedidorEstadoTrifasicoBean estadoAnterior) {
		for (String medidor : limitesMedidoresTri.keySet()) {
			LimitesMedidor limite = limitesMedidoresTri.get(medidor);				
			Method metodoSet;
			
			Method[] metodos = bean.getClass().getMethods();
			
			String nomeFinalSet = "set" + br.com.fenrania.powerview.util.Util.capitalize(medidor) ;
			String nomeFinalGet = "get" + br.com.fenrania.powerview.util.Util.capitalize(medidor);
						
			try {
				
				Method metodoGet;
				
				metodoGet = metodoSet = null;
				
				for (Method m : metodos) {
					if (m.getName().equalsIgnoreCase(nomeFinalSet)) {
						metodoSet = m;
					} else if (m.getName().equalsIgnoreCase(nomeFinalGet)) {
						metodoGet = m;
					}
					
					if (metodoGet != null && metodoSet != null) {
						break;
					}
				}
				
				if (metodoSet != null && metodoGet != null) {
					// As in the monophase version, a failure on one key is logged and the loop
					// continues with the remaining keys.
					String valor = (String) metodoGet.invoke(bean, (Object[]) null);
					double vlNew = 0;
					double vlOrig;
					vlOrig = vlNew = Double.valueOf(valor);
					
					if (vlOrig > limite.getMaximo()) {
						vlNew = limite.getMaximo();
					} else if (vlOrig < limite.getMinimo()) {
						vlNew = limite.getMinimo();
					}
					
					if (vlOrig != vlNew) {
						String vlAnt = String.valueOf(vlNew);
						if (estadoAnterior != null) {
							vlAnt = (String) metodoGet.invoke(estadoAnterior, (Object[]) null);
						}
						metodoSet.invoke(bean, vlAnt);
					}
				}
			} catch (Exception e) {
				LOGGER.error("Erro ao ajustar medidor: [" + e.getMessage() + "]", e); 
			}
		}
		return bean;
		
	}

	/**
	 * Writes upsOk on the single-phase bean, not on m. It is true only when none of the five
	 * failure flags of the three-phase bean is set, and false otherwise.
	 */
	private void verificaFlagsFalha(MedidorEstadoTrifasicoBean m, MedidorEstadoBean bean) {
		if (!m.isFalhaRecarregador() && 
				!m.isFaseInvertida() && 
				!m.isFalhaInversor() &&
				!m.isDefeitoFontePrincipal() &&
				!m.isVoutAnormal()) {
			if (!bean.isUpsOk())
				bean.setUpsOk(true);
		} else {
			bean.setUpsOk(false);
		}
	}

	
	
	/**
	 * Returns the fixed field, so the result is false for every instance.
	 */
	public boolean isBateriaBaixa() {
		return bateria_baixa;
	}
}
