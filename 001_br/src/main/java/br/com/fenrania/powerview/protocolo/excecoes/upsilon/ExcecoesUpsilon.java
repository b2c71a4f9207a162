/*
 * Turns a raw battery reading in an on-line UPS state bean into a percentage string, sets the
 * low-battery flag and the type text, then clamps each configured meter against its limits.
 * ajustaValores does the battery work and passes the bean to previnirValoresForaDosLimites, which
 * reaches getters and setters by reflection. The low-battery state is latched in the bateriaBaixa
 * field, so results depend on earlier calls on the same instance.
 */
package br.com.fenrania.powerview.protocolo.excecoes.upsilon;

import br.com.fenrania.powerview.beans.LimitesMedidor;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoUpsilonBean;
import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.common.Constantes;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.Map;

import org.apache.log4j.Logger;

public class ExcecoesUpsilon {
	private final static Logger LOGGER = Logger.getLogger(ExcecoesUpsilon.class);
	private boolean bateriaBaixa = false;
	private final Map<String, LimitesMedidor> limitesMedidores = Util.getLimitesMedidor(Constantes.TipoNobreak.MONOFASICO);
	
	
	public MedidorEstadoBean ajustaValores(MedidorEstadoUpsilonBean bean, MedidorEstadoBean estadoAnterior) throws Exception{

		double voltBat = 0;
		double tensaoMax = 0, tensaoMin = 0, valor = 0;
		if (bean.isStandby()){
			// Standby readings are divided by 6 before the window check. A null or non-numeric
			// reading throws out of the method.
			voltBat = Double.parseDouble(bean.getPorcentagemTensaoBateria())/6;
		} else {
			voltBat = Double.parseDouble(bean.getPorcentagemTensaoBateria());
		}
		
		/*
		 * Modo teste sempre carrega bateria
		 */
		if(bean.isTesteAtivo()) {
			// This is set before the window is chosen, so test mode uses the 1.85 to 2.18 window
			// and the battery-on branch of the low-battery logic below.
			bean.setBateriaLigada(true);
		}
			
		/*
		 * Carrega as tensoes para nobreak da versao upsilon
		 */
		if(bean.isBateriaLigada()){
			tensaoMax = 2.18d;
			tensaoMin = 1.85d;
		}else{
			tensaoMax = 2.27d;
			tensaoMin = 2.08d;
		}
		LOGGER.debug("<><><> VALOR DO VBAT: ["+voltBat+"]");
		LOGGER.debug("<><><> VALOR tensaoMax: ["+tensaoMax+"]");
		LOGGER.debug("<><><> VALOR tensaoMin: ["+tensaoMin+"]");
		/*
		 * Verifica a condição do bat.
		 */
		if(voltBat > tensaoMax){
			valor = 100;
			LOGGER.debug("<><><> VBAT ERA MAIOR QUE: ["+tensaoMax+"] ATRIBUINDO: ["+valor+"]");
		}else if(voltBat < tensaoMin){
			valor = 0;
			LOGGER.debug("<><><> VBAT ERA MENOR QUE: ["+tensaoMin+"] ATRIBUINDO: ["+valor+"]");
		}else{
			// Linear scale within the window: on battery, 2.015 gives (2.015 - 1.85) / 0.33 * 100
			// = 50.
			valor = ((voltBat - tensaoMin)/(tensaoMax-tensaoMin))*100;
			LOGGER.debug("<><><> valor CALCULADO: ["+valor+"]");
		}
		
		
		DecimalFormat df = new DecimalFormat("###.#");
		// The pattern keeps at most one decimal and uses the default locale's separator. In a
		// comma locale 66.666 becomes "66,7" and is rejoined as "66.7". A dot locale gives a
		// single part that already holds the dot.
		String[] partes = df.format(valor).split(",");
		
		String valorFinal = partes[0];
		if(partes.length >= 2) {
			valorFinal+= "." + partes[1];
		}
		
		
		LOGGER.debug("<><><> VALOR valorFinal - SETANDO NO BEAN O VALOR: ["+valorFinal+"]");
		bean.setPorcentagemTensaoBateria(valorFinal);
		if (bean.isBateriaLigada()){
			// The threshold is compared with the percentage. On battery, reaching it sets and
			// latches the flag, which then stays set: with threshold 20, readings 15 then 25
			// report low both times. If the latch is set and the threshold is zero or less, the
			// bean's flag is left as it is.
			if (Util.getTempoBateriaBaixa() > 0 && valor <= Util.getTempoBateriaBaixa()){
				bean.setBateriaBaixa(true);
				bateriaBaixa = true;
			}
			else if(!bateriaBaixa){
				bean.setBateriaBaixa(false);
			}else if (Util.getTempoBateriaBaixa() > 0){
				bean.setBateriaBaixa(true);
			}
		}
		else{
			// Off battery, only a reading above the threshold clears the latch; at or below it,
			// the latched value is reported.
			if (valor > Util.getTempoBateriaBaixa()){
				bean.setBateriaBaixa(false);
				bateriaBaixa = false;
			}
			else if (!bateriaBaixa){
				bean.setBateriaBaixa(false);
			}
			else{
				bean.setBateriaBaixa(true);
			}
		}
		bean.setTipo("UPS On Line");		
		return previnirValoresForaDosLimites(bean, estadoAnterior);
	}
	
	/**
	 * Each meter outside its limits gets the previous state's value, or the limit itself when
	 * there is no previous state: max 140, reading 150 and no previous state give "140.0". Values
	 * in range are left as read. Failures, such as a getter that does not return numeric text, are
	 * logged and the loop goes on.
	 */
	private MedidorEstadoUpsilonBean previnirValoresForaDosLimites(MedidorEstadoUpsilonBean bean,MedidorEstadoBean estadoAnterior){
		//Valida e Ajusta o valor obtido.
		for(String medidor : limitesMedidores.keySet()){
			LimitesMedidor limite = limitesMedidores.get(medidor);
			Method[] metodos = bean.getClass().getMethods();
			String nomeFinalSet = "set" + br.com.fenrania.powerview.util.Util.capitalize(medidor);
			String nomeFinalGet = "get" + br.com.fenrania.powerview.util.Util.capitalize(medidor);
			try{
				Method metodoSet = null, metodoGet = null;
				for(Method m : metodos){
					if(m.getName().equalsIgnoreCase(nomeFinalSet)){
						metodoSet = m;
					}else if(m.getName().equalsIgnoreCase(nomeFinalGet)){
						metodoGet = m;
					}
					
					if(metodoGet != null && metodoSet != null){
						break;
					}
				}
				
				/*
				 * Se encontrou o metodo responsavel, chamar para "ajustar" o valor do medidor.
				 */
				if(metodoSet != null && metodoGet != null){
					String valor = (String)metodoGet.invoke(bean, (Object[])null);
					double vlOrig = Double.valueOf(valor);
					double vlNew = vlOrig;
					if(vlOrig > limite.getMaximo()){
						vlNew = limite.getMaximo();
						LOGGER.debug("["+medidor+"] maior que o permitido: ["+vlOrig+"] > ["+limite.getMaximo()+"].");
					}else if(vlOrig < limite.getMinimo()){
						vlNew = limite.getMinimo();
						LOGGER.debug("["+medidor+"] menor que o permitido: ["+vlOrig+"] < ["+limite.getMinimo()+"].");
					}
					
					if(vlOrig != vlNew){
						String vlAnt = String.valueOf(vlNew);
						if(estadoAnterior != null){
							LOGGER.debug("Estado anterior existe!!! Carregando o valor da medição anterior.");
							vlAnt = (String)metodoGet.invoke(estadoAnterior, (Object[])null);
						}else{
							LOGGER.debug("Estado anterior NULL!!! Carregando o valor do limite.");
						}
						LOGGER.debug("["+medidor+"] atualizado de ["+vlOrig+"] para ["+vlAnt+"].");
						metodoSet.invoke(bean, vlAnt);
					}
				}else{
					LOGGER.debug("Métodos ["+nomeFinalSet+"] ou ["+nomeFinalGet+"] não encontrados no bean ["+bean.getClass().getName()+"].");
				}
			}catch (Exception e) {
				LOGGER.error("Erro ao ajustar medidor: [" + e.getMessage() + "]", e);
			}
		}
		return bean;
	}
}
