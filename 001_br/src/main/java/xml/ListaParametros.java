package xml;

import br.com.fenrania.powerview.baseclass.AbstractListaParametros;
import br.com.fenrania.powerview.baseclass.AbstractParametro;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>Lista de parametros.</b>
 */
public class ListaParametros extends AbstractListaParametros {

    private static final long serialVersionUID = 3439767992393553906L;

    public ListaParametros() {
        super();
    }
    
    /**
     * <p>
     * Retorna o ParametroComando que possui o nome passado como parametro ou null se
     * nao encontrar.
     * </p>
     *
     * @param nomeParametro nome parametro
     * @return parametro referente ao parametro
     */
    public ParametroComando getParametroByKey(String nomeParametro){
        // Returns the first parameter whose name equals nomeParametro exactly, case-sensitive. A
        // null element name throws NullPointerException.
        for (AbstractParametro param : this) {
            if(param.getNome().equals(nomeParametro)){
                return (ParametroComando) param;
            }
        }
        return null;
    }
    
    /**
     * <p>
     * Retorna o valor do ParametroComando que possui o nome passado como parametro ou null se
     * nao encontrar.
     * </p>
     *
     * @param nomeParametro nome parametro
     * @return valor do paramatro
     */
    public String getValorByKey(String nomeParametro){
        // Returns null both when the name is absent and when the parameter's value is null.
        for (AbstractParametro param : this) {
            if(param.getNome().equals(nomeParametro))
                return ((ParametroComando) param).getValor();
        }
        return null;
    }
    
    @Override   
    public boolean add(AbstractParametro p) {
        //Caso exista um parametro igual,
        //ele sera substituido na mesma posicao.
        if (this.contains(p)) {
            int ind = this.indexOf(p);
            this.remove(p);
            super.add(ind, p);
        } else {
            super.add(p);
        }
        return true;
    }
    
    /**
     * <p>
     * Retorna todos os valores do ParametroComando como uma lista de String.
     * </p>
     *
     * @return lista de valores
     */
    public List<String> values() {
        List<String> retorno = new ArrayList<String>();
        for (AbstractParametro param : this) {            
            // The list has one entry per parameter, in list order, and may contain nulls.
            retorno.add(((ParametroComando) param).getValor());           
        }
        return retorno;
    }
    
    /**
     * <p>
     * Cria um novo ParametroComando com base nos parametros informados e o adiciona
     * atraves do metodo add.
     * </p>
     */
    
    public void put(String nome, String array, String tipo) {
        // The second argument becomes the value, not the type. The parameter goes through add, so
        // a parameter equal to an existing one replaces it in place.
        ParametroComando p = new ParametroComando();
        p.setNome(nome);
        p.setTipo(tipo);
        p.setValor(array);
        this.add(p);
    }
    
    /**
     * <p>
     * Retorna se existe o ParametroComando com o nome informado e valor nao nulo.
     * </p>
     *
     * @param key nome do parametro
     * @return true se existir
     */
    public boolean containsKey(String key) {
        // Returns false for a parameter that exists but holds a null value.
        return getValorByKey(key) != null;
    }
    
    /**
     * <p>
     * Retorna todos os nomes dos ParametroComando como uma lista de String.
     * </p>
     *
     * @return chaves dos parametros
     */
    public List<String> keySet() {
        List<String> retorno = new ArrayList<String>();
        for (AbstractParametro param : this) {            
            retorno.add(param.getNome());           
        }
        return retorno;
    }
    
    /**
     * <p>
     * Adiciona o parametro passado como argumento.
     * </p>
     *
     * @param p parametro
     */
    public void put(ParametroComando p) {
        this.add(p);
    }
    
    
    @Override
    public String toString(){
        String parametros = "[ListaParametros] ";
        for (AbstractParametro param : this) {
            parametros += "\n\t" + param.toString();
        }
        return parametros;
    }    
}
