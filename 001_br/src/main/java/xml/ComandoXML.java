/*
 * Holds one protocol command as built from the XML: the request parameters that feed the outgoing
 * bean and its calc formulas, the response parameters, the products it applies to, and the
 * settings telling the caller how to treat the reply. BuilderComandoSerial fills it setter by
 * setter, then reads it to build, send and decode the command; refinarResposta is its only logic
 * beyond storage.
 */
package xml;

import br.com.alerta24h.comunicacao.Product;
import br.com.fenrania.powerview.baseclass.AbstractParametro;
import br.com.fenrania.powerview.common.Constantes;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Contém todos os elementos provenientes do XML associados a um comando específico do protocolo.
 *
 */
public class ComandoXML {

    /**
     * Final and returned as is by getParametrosComando, so formulas and callers read and change
     * this same list.
     */
    private final ListaParametros parametros = new ListaParametros();

    /**
     * Replaceable through setResposta(ListaParametros), unlike the request list.
     */
    private ListaParametros itensResposta = new ListaParametros();

    private final Collection<Product> products = new ArrayList<Product>();

    /**
     * True only when the XML command has a Response element.
     */
    private boolean temResposta = false;

    /**
     * Set from the validation attribute; it turns on the error-byte check of the reply.
     */
    private boolean respTemCheck = false;

    private String divisorToken;

    private String resposta;

    /**
     * searchFor markers separated by '#'.
     */
    private String refinaResposta;

    private String nomeClasse;

    private String nomeClasseResposta;

    private Constantes.TipoNobreak tipo;

    private String nomeComando;

    public void addParametro(ParametroComando p) {

        parametros.put(p);
    }

    public void retiraParametroComando(String nome) {

        // Looks the parameter up by name and removes that entry.
        parametros.remove(parametros.getParametroByKey(nome));
    }

    public ParametroComando getParametroComando(String nome) {

        return parametros.getParametroByKey(nome);
    }

    public ListaParametros getParametrosComando() {
        return parametros;
    }

    /**
     * Of the two setResposta overloads, this one swaps the whole response list and the String one
     * stores the raw reply.
     */
    public void setResposta(ListaParametros l) {
        itensResposta = l;
    }

    public void addResposta(ParametroComando p) {

        itensResposta.put(p);
    }

    public ParametroComando getParametRoresposta(String nome) {

        return itensResposta.getParametroByKey(nome);
    }

    public ListaParametros getParametrosResposta() {
        return itensResposta;
    }

    public void setResposta(String resposta) {
        this.resposta = resposta;
    }

    public String getResposta() {
        return resposta;
    }

    public void setNomeComando(String nomeComando) {
        this.nomeComando = nomeComando;
    }

    public String getNomeComando() {
        return nomeComando;
    }

    /**
     * Copies the elements into the internal collection, so later changes to the argument are not
     * seen; null leaves it empty.
     */
    public void setProducts(Collection<Product> products) {
        this.products.clear();
        if (products != null) {
            this.products.addAll(products);
        }
    }

    /**
     * Returns the internal collection itself.
     */
    public Collection<Product> getProducts() {
        return products;
    }

    public void setNomeClasse(String nomeClasse) {
        this.nomeClasse = nomeClasse;
    }

    public String getNomeClasse() {
        return nomeClasse;
    }

    public void setRefinaResposta(String refinaResposta) {
        this.refinaResposta = refinaResposta;
    }

    public String getRefinaResposta() {
        return refinaResposta;
    }

    public void setTipo(Constantes.TipoNobreak tipo) {
        this.tipo = tipo;
    }

    public Constantes.TipoNobreak getTipo() {
        return tipo;
    }

    public void setTemResposta(boolean temResposta) {
        this.temResposta = temResposta;
    }

    public boolean TemResposta() {
        return temResposta;
    }

    /**
     * Metodo para refinar a resposta e iniciar em uma parte especifica do comando que temos. Utilzamos para isto o searchFor do xml.
     *
     * @param resp
     * @return String
     */
    public String refinarResposta(String resp) {

        // Cuts the reply at the marker found furthest along: each '#'-separated marker is searched
        // and the greatest index wins. Absent markers give -1 and lose to the starting 0, so if
        // none is found the whole reply is returned. Example: markers "A#B" on "xxAyyB" give 2 and
        // 5, returning "B".
        String valores[] = refinaResposta.split("#");

        int menorIndice = 0;
        for (String value : valores) {
            int indexOf = resp.indexOf(value);
            menorIndice = Math.max(menorIndice, indexOf);
        }
        return resp.substring(menorIndice);
    }

    public void setRespTemCheck(boolean respTemCheck) {
        this.respTemCheck = respTemCheck;
    }

    public boolean respTemCheck() {
        return respTemCheck;
    }

    public void setNomeClasseResposta(String nomeClasseResposta) {
        this.nomeClasseResposta = nomeClasseResposta;
    }

    public String getNomeClasseResposta() {
        return nomeClasseResposta;
    }

    public void setDivisorToken(String divisorToken) {
        this.divisorToken = divisorToken;
    }

    public String getDivisorToken() {
        return divisorToken;
    }

    /**
     * Mostra o toString deste obejto e de todos os parâmetros e items de resposta.
     */
    @Override
    public String toString() {
        String myself = new StringBuilder().append("\n[ComandoXML]").append("\tnomeComando = ").append(nomeComando).append("\n\tnomeClasse = ").append(nomeClasse).append("\n\tnomeClasseResposta = ").append(nomeClasseResposta)
                .append("\n\tTipoNobreak = ").append(tipo).append("\n\tresposta = ").append(resposta).append("\n\trefinaResposta = ").append(refinaResposta).append("\n\tdivisorToken = ").append(divisorToken)
                .append("\n\trespTemCheck = ").append(respTemCheck).append("\n\ttemResposta = ").append(temResposta).append("\n\tParametrosComando:").toString();
        // Appends each request parameter and then each response item on its own indented line.
        for (AbstractParametro p : parametros) {
            myself += new StringBuilder().append("\n\t\t").append(p).toString();
        }

        myself += "\n\titensResposta:";
        for (AbstractParametro p : itensResposta) {
            myself += new StringBuilder().append("\n\t\t").append(p).toString();
        }

        return myself;
    }
}
