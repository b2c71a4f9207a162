/*
 * Holds a string value, an optional formula and an ignore flag, on top of the name and type
 * inherited from `AbstractParametro`. `Conversor` skips parameters whose flag is set and passes
 * `valor` to the matching setter.
 */
package xml;

import br.com.fenrania.powerview.baseclass.AbstractParametro;

public class ParametroComando extends AbstractParametro {
    
    /**
     * For an `int` setter this value must parse as an integer, or, when tipo is "char", must have
     * at least one character.
     */
    private String valor;
    private String  formula;
    /**
     * When true, `Conversor` skips this parameter without looking for a setter.
     */
    private boolean ingore;
    
    /**
     * @return the value
     */
    public String getValor() {
        return valor;
    }
    
    /**
     * @param valor the value to set
     */
    public void setValor(String valor) {
        this.valor = valor;
    }
    
    /**
     * @return boolean ingore
     */
    public boolean isIngore() {
        return ingore;
    }

    /**
     * @param ingore the ingore to set
     */
    public void setIngore(boolean ingore) {
        this.ingore = ingore;
    }
    
    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getFormula() {
        return formula;
    }
    
    @Override
    public String toString() {
        // Includes the inherited `nome` and `tipo` fields.
        return  "[ParametroComando] nome: " + this.nome + 
                ", valor: " + this.valor + 
                ", tipo: " + this.tipo + 
                ", ignore: " + this.ingore +
                ", formula: " +this.formula;
    }
}
