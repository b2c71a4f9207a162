/*
 * Builds a `Bean` from a short class name and a list of `ParametroComando` values using
 * reflection. The name is looked up in a fixed table of fully qualified class names, and that
 * class is loaded and instantiated. Each parameter is then applied through the setter whose name
 * matches "set" plus the parameter name, ignoring case. Values arrive as strings and are converted
 * only for `int` and `boolean` setters. A failure on one parameter is logged and skipped, so a
 * partly filled bean can still be returned.
 */
package xml;

import br.com.alerta24h.comunicacao.bean.Bean;
import br.com.fenrania.powerview.baseclass.AbstractListaParametros;
import br.com.fenrania.powerview.baseclass.AbstractParametro;
import br.com.fenrania.powerview.protocolo.Util;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class Conversor {

    /**
     * Receives one error line for each parameter whose conversion or setter call throws.
     */
    private static final Logger lo                 = Logger.getLogger(Conversor.class);
    /**
     * Maps the short names that callers pass to fully qualified class names, filled once by the
     * static block; only names listed here can be loaded.
     */
    private static Map<String, String> CLASSES     = new HashMap<String, String>();
  
    static {
        CLASSES.put("ComandoNobreak", "br.com.alerta24h.comunicacao.bean.ComandoNobreak");
        CLASSES.put("ComandoNobreakSR", "br.com.alerta24h.comunicacao.bean.ComandoNobreakSR");
        CLASSES.put("CaracteristicasBean", "br.com.fenrania.powerview.beans.CaracteristicasBean");
        CLASSES.put("ComunicacaoBean", "br.com.fenrania.powerview.beans.ComunicacaoBean");
        CLASSES.put("ConfiguracoesBean", "br.com.fenrania.powerview.beans.ConfiguracoesBean");
        CLASSES.put("DisparoBean", "br.com.fenrania.powerview.beans.DisparoBean");
        CLASSES.put("DumpLogBean", "br.com.fenrania.powerview.beans.DumpLogBean");
        CLASSES.put("EventoBean", "br.com.fenrania.powerview.beans.EventoBean");
        CLASSES.put("EventoInterfaceBean", "br.com.fenrania.powerview.beans.EventoInterfaceBean");
        CLASSES.put("InformacoesBean", "br.com.fenrania.powerview.beans.InformacoesBean");
        CLASSES.put("InfoUpsilonBean", "br.com.fenrania.powerview.beans.InfoUpsilonBean");
        CLASSES.put("InformacoesVoltronicBean", "br.com.fenrania.powerview.beans.InformacoesVoltronicBean");
        CLASSES.put("MedidoresEstadoQ4Bean", "br.com.fenrania.powerview.beans.MedidoresEstadoQ4Bean");
        CLASSES.put("MedidorEstadoBean", "br.com.fenrania.powerview.beans.MedidorEstadoBean");
        CLASSES.put("MedidorEstadoTrifasicoBean", "br.com.fenrania.powerview.beans.MedidorEstadoTrifasicoBean");
        CLASSES.put("PotenciaBean", "br.com.fenrania.powerview.beans.PotenciaBean");
        CLASSES.put("MensagemBean", "br.com.fenrania.powerview.beans.MensagemBean");
        CLASSES.put("TarefaBean", "br.com.fenrania.powerview.beans.TarefaBean");
        CLASSES.put("TesteAutonomiaBean", "br.com.fenrania.powerview.beans.TesteAutonomiaBean");
        CLASSES.put("UsuarioBean", "br.com.fenrania.powerview.beans.UsuarioBean");
        CLASSES.put("Frame", "br.com.alerta24h.comunicacao.bean.frame");
        CLASSES.put("MedidorEstadoUpsilonBean", "br.com.fenrania.powerview.beans.MedidorEstadoUpsilonBean");
    }
    
    
    /**
     * The list must actually be a `ListaParametros` holding `ParametroComando` elements; otherwise
     * the cast, or the cast inside the loop, throws `ClassCastException`.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static Bean carregaClasse(String nomeClasse, AbstractListaParametros lista) throws Exception {
        Bean bean = null;
        
        // Rejecting unknown names here keeps `Class.forName` from being called with a null class
        // name.
        if(!CLASSES.containsKey(nomeClasse)) 
            throw new Exception("Bean não encontrado! Impossivel carregar a classe.");
        else
            bean = Conversor.carregaClasse(nomeClasse, (ListaParametros) lista);
        return bean;
    }
   

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Bean carregaClasse(String nomeClasse, ListaParametros listaParametros) throws Exception {
        // The mapped class needs a public no-argument constructor and must implement `Bean`, or
        // this line and the next throw to the caller.
        Class classe = Class.forName(CLASSES.get(nomeClasse));
        Bean bean = (Bean) classe.newInstance();
        ParametroComando p;
        
        // Parameters are applied in list order, so when two names resolve to the same setter the
        // later value is the one kept.
        for (AbstractParametro param : listaParametros) {
            
            p = (ParametroComando) param;
            
            if(p.isIngore()) continue;
            
            // `getMethods` returns public methods only, inherited ones included, so a non-public
            // setter is never found.
            Method[] metodos = bean.getClass().getMethods();
            String nomeFinal = "set" + p.getNome();

            try {
                Method metodo = null;
                for (Method m : metodos) {
                    // The match ignores case, so a parameter named "tensao" reaches `setTensao`;
                    // the first match wins, and the order of `getMethods` is unspecified when
                    // setters share a name.
                    if (m.getName().equalsIgnoreCase(nomeFinal)) {
                        metodo = m;
                        break;
                    }
                }
                if (metodo == null) {
                    // A missing setter is only printed to standard output and counts as neither an
                    // error nor a skipped log entry.
                    System.out.println("Conversor.carregaClasse() -> Método " + nomeFinal + " não encontrado no bean " + bean.getClass().getName() + ".");
                } else {                    
                    // Only the first parameter type is checked, and a primitive prints as "int" or
                    // "boolean", so an `Integer` parameter falls to the string branch. For
                    // example, tipo "char" with valor "A" passes 65, and valor "220" passes 220.
                    Type tipo = metodo.getGenericParameterTypes()[0];
                    
                    if (tipo.toString().equals("int")) 
                        metodo.invoke(bean, p.getTipo().equals("char") ? (int) p.getValor().charAt(0) : Integer.parseInt(p.getValor()));
                    else if (tipo.toString().equals("boolean")) 
                        metodo.invoke(bean, Util.stringToBoolean(p.getValor()));
                    else 
                        metodo.invoke(bean, p.getValor());
                }
            } catch (Exception e) {
                // Catches parse failures such as `Integer.parseInt("abc")`, argument mismatches
                // and setter exceptions, then moves on to the next parameter.
                lo.error("Error: [" +e.getMessage()+"]");
            }
        }
        return bean;
    }

    /**
     * Behaves like the private overload, but when `beanCriado` is non-null the values are set on
     * that object and it is returned. The named class is still loaded and instantiated first, so
     * an unknown or non-instantiable class throws even when a bean is supplied.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    static Bean carregaClasse(String nomeClasse, ListaParametros lista, Bean beanCriado) throws Exception {
         if(!CLASSES.containsKey(nomeClasse))
            throw new Exception("Bean não encontrado!");
                
        Class classe = Class.forName(CLASSES.get(nomeClasse));
        Bean bean = (Bean) classe.newInstance(); 
        
        if(beanCriado != null)
            bean = beanCriado;        
        
        for (AbstractParametro param : lista) {
            
            ParametroComando p = (ParametroComando) param;
            
            if(p.isIngore()) continue;
            
            Method[] metodos = bean.getClass().getMethods();
            String nomeFinal = "set" + p.getNome();

            try {
                Method metodo = null;
                for (Method m : metodos) {
                    if (m.getName().equalsIgnoreCase(nomeFinal)) {
                        metodo = m;
                        break;
                    }
                }
                if (metodo == null) {
                    System.out.println("Conversor.carregaClasse() -> Método " + nomeFinal + " não encontrado no bean " + bean.getClass().getName() + ".");
                } else {                    
                    Type tipo = metodo.getGenericParameterTypes()[0];
                    
                    if (tipo.toString().equals("int")) 
                        metodo.invoke(bean, p.getTipo().equals("char") ? (int) p.getValor().charAt(0) : Integer.parseInt(p.getValor()));
                    else if (tipo.toString().equals("boolean")) 
                        metodo.invoke(bean, Util.stringToBoolean(p.getValor()));
                    else 
                        metodo.invoke(bean, p.getValor());
                }
            } catch (Exception e) {
                lo.error("Error: [" +e.getMessage()+"]");
            }
        }
        return bean;
    }
}
