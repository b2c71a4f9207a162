/*
 * Normalizes a state bean from a UPS that reports battery percentage directly. The percentage and
 * temperature are rounded to one decimal with a dot separator. The low-battery flag is set with a
 * latch kept in the bateriaBaixa field across calls. A two-character type code becomes display
 * text, and out-of-range meters are clamped by reflection.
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

public class ExcecoesVoltronic {
	private final static Logger LOGGER = Logger.getLogger(ExcecoesVoltronic.class);
	private boolean bateriaBaixa = false;
	private final Map<String, LimitesMedidor> limitesMedidores = Util.getLimitesMedidor(Constantes.TipoNobreak.MONOFASICO);
	
	
	public MedidorEstadoBean ajustaValores(MedidorEstadoUpsilonBean bean, MedidorEstadoBean estadoAnterior) throws Exception{
		
		// The value is parsed before rounding, so the low-battery checks below compare the
		// unrounded value. Null or non-numeric text throws out of the method.
		double valor = Double.parseDouble(bean.getPorcentagemTensaoBateria());
		double valorTemperatura = Double.parseDouble(bean.getTemperatura());
		
		DecimalFormat df = new DecimalFormat("###.#");
		
		String[] partes = df.format(valor).split(",");
		
		
		DecimalFormat dft = new DecimalFormat("##.#");
		
		// In a comma locale, 35.26 formats as "35,3" and is stored as "35.3".
		bean.setTemperatura(dft.format(valorTemperatura).replace(',', '.'));
		
		String valorFinal = partes[0];
		if(partes.length >= 2) {
			valorFinal+= "." + partes[1];
		}
		
		
		bean.setPorcentagemTensaoBateria(valorFinal);
		
		/*
		 * Modo teste sempre carrega bateria
		 */
		if(bean.isTesteAtivo()) {
			bean.setBateriaLigada(true);
		}
		
		// On battery, reaching the threshold sets the flag and holds it. Only an off-battery
		// reading above the threshold clears it.
		if (bean.isBateriaLigada()){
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
		// Codes other than "01", "00" and "10" are left as received; a null type throws out of the
		// method.
		if(bean.getTipo().equals("01")) {
			bean.setTipo("UPS Line Interative");
		}else if(bean.getTipo().equals("00")) {
			bean.setTipo("On Line Interative");
		}else if(bean.getTipo().equals("10")) {
			bean.setTipo("UPS On Line");
		}
		
		return previnirValoresForaDosLimites(bean, estadoAnterior);
	}
	
	/**
	 * Replaces any meter outside its limits with the previous state's value, or with the limit
	 * when there is no previous state. Failures are logged per meter and the loop continues, with
	 * no debug trace of the changes.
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
					}else if(vlOrig < limite.getMinimo()){
						vlNew = limite.getMinimo();
					}
					
					if(vlOrig != vlNew){
						String vlAnt = String.valueOf(vlNew);
						if(estadoAnterior != null){
							vlAnt = (String)metodoGet.invoke(estadoAnterior, (Object[])null);
						}
						metodoSet.invoke(bean, vlAnt);
					}
				}
			}catch (Exception e) {
				LOGGER.error("Erro ao ajustar medidor: [" + e.getMessage() + "]", e);
			}
		}
		return bean;
	}
}
