package br.com.fenrania.powerview.excecoes;

/**
 * @name InvalidCommandException.java
 * @description A classe de exceção que indica que um comando é inválido.
 **/
public class InvalidCommandException extends Exception {

    /**
     * Fixed serial version so serialized instances stay compatible while the class shape is
     * unchanged.
     */
    private static final long serialVersionUID = 6410096796569530515L;

    /** Método construtor convencional
     */
    public InvalidCommandException(){
        super();
    }

    /** Método construtor para imprimir a mensagem.
     * 
     * @param message
     *                  É a mensagem personalizada para essa exceção
     */
    public InvalidCommandException(String message){
        // The message is passed unchanged to Exception and returned by getMessage.
        super(message);
    }
}
