/*
 * Loads a device protocol described in XML, turns its Command elements into ComandoXML objects and
 * uses them to send commands through the shared GerenteComunicacao and decode the replies into
 * beans. The constructor or mudaComandos runs first, since every lookup reads the parsed document
 * held in arquivoXml. A command name is resolved against its key or alias children. Its Request
 * children become parameters for the outgoing bean, and its Response children drive
 * preparaResposta, which slices the reply by fixed widths or by a token separator. The disparo
 * methods build a command, overwrite its four time bytes and recompute its check before sending.
 */
package xml;

import br.com.alerta24h.comunicacao.GerenteComunicacao;
import br.com.alerta24h.comunicacao.Product;
import br.com.alerta24h.comunicacao.bean.Bean;
import br.com.alerta24h.comunicacao.bean.ComandoNobreak;
import br.com.alerta24h.comunicacao.bean.ComandoNobreakSR;
import br.com.alerta24h.comunicacao.bean.DumpLogBean;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Classe responsável pela criação da execução e do tratamento das respostas de um comando serial. Cada
 * objeto desta classe é responsável por um Protocolo, e, consequentemente, dispositivo.
 *
 */
public class BuilderComandoSerial {

    /**
     * Static, so the level set in the constructor applies to every instance; at ERROR the info
     * traces of the raw and cleaned replies are not written.
     */
    private static final Logger LOGGER = Logger.getLogger(BuilderComandoSerial.class);

    /**
     * Parsed protocol for the current tipoDeNobreak; every command lookup reads it, and it is null
     * after a failed parse.
     */
    private Document arquivoXml = null;

    /**
     * Rebuilt from scratch by each getComandos call; no other method reads this field.
     */
    private ArrayList<ComandoXML> comandos = new ArrayList<ComandoXML>();

    private GerenteComunicacao comunicacao = null;

    /**
     * Starts as NAO_IDENTIFICADO and is replaced by mudaComandos; it chooses the Upsilon send path
     * and the whitespace stripping in construirBeanFinal.
     */
    private Constantes.TipoNobreak tipoDeNobreak = Constantes.TipoNobreak.NAO_IDENTIFICADO;

    /**
     * Faz o parse do arquivo XML que contem a descrição do protocolo
     *
     * @param fileName
     *            - Stream do arquivo XML a ser parseado.
     * @return Document - <Code>Document</code> do XML parseado.
     */
    private Document parseFile(InputStream fileName) {

        // Non-validating builder; with both external entity features off, the parser does not
        // fetch external entity content while reading the protocol file.
        SAXBuilder docBuilder = new SAXBuilder(false);
        // Entidades externas não são resolvidas.
        docBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        docBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document doc = null;

        // A structure error returns null at once; a read error is logged and falls through, so doc
        // also stays null and mudaComandos treats both cases the same way.
        try {
            doc = docBuilder.build(fileName);
        } catch (JDOMException e) {
            LOGGER.error("Wrong XML file structure.", e);
            return null;
        } catch (IOException e) {
            LOGGER.error("Could not read source file.", e);
        }

        return doc;
    }

    /**
     * Construtor da classe.
     *
     * @param tipoNoBreak
     * @param gerenteComunicacao
     * @throws Exception
     */
    public BuilderComandoSerial(Constantes.TipoNobreak tipoNoBreak, GerenteComunicacao gerenteComunicacao) throws Exception {

        // Stored for the send methods; mudaComandos itself only reads the XML.
        comunicacao = gerenteComunicacao;
        // Throws if the XML for tipoNoBreak cannot be parsed, so construction fails rather than
        // leaving an instance without a document.
        mudaComandos(tipoNoBreak);
        LOGGER.setLevel(Level.ERROR);
    }

    /**
     * Carrega os comandos caso alterado modelo do nobreak ou para carregar apenas um grupo de comandos sem necessidade de atualizar a instancia toda.
     *
     * @param tipoDeNobreak
     * @throws Exception
     */
    public void mudaComandos(Constantes.TipoNobreak tipoDeNobreak) throws Exception {

        // Remembers the current type so a failed load can fall back to it.
        Constantes.TipoNobreak tanterior = this.tipoDeNobreak;
        this.tipoDeNobreak = tipoDeNobreak;
        // The file name comes from the enum constant, and the stream is handed to parseFile.
        InputStream arquivo = Util.getCaminhoArquivo(tipoDeNobreak.getXMLFileName());

        try {
            arquivoXml = parseFile(arquivo);
        } catch (Exception e) {
            LOGGER.error("Erro ao obter Arquivo xml: [" + arquivo + "]", e);
        }

        // On failure the previous type is loaded again when it differs, restoring both
        // tipoDeNobreak and arquivoXml, and the exception still names the requested file. On the
        // first load from the constructor the previous type is NAO_IDENTIFICADO, so a failure
        // there loads that type's file before throwing.
        if (arquivoXml == null) {
            if (tanterior != tipoDeNobreak) {
                mudaComandos(tanterior);
            }
            throw new Exception("Arquivo XML não encontrado: [" + tipoDeNobreak.getXMLFileName() + "].");
        }
    }

    /**
     * Método usado para buscar o comando pelo alias ou pelo key.
     *
     * @param nome
     *            - Nome do comando
     * @return List<Element> - Comandos possíveis de serem usados no sistema
     * @throws Exception
     *             caso não exista algum comando correspondente.
     */
    private List<Element> getComandoByAlias(String nome) throws Exception {

        // Procura o comando no arquivo xml.
        List<Element> tiposComando = arquivoXml.getRootElement().getChildren("Command");

        // Collects every Command whose key or alias equals nome ignoring case, in document order,
        // so one alias can name several commands that construirBeanFinal runs in turn.
        List<Element> encontrados = new ArrayList<Element>();

        // An empty protocol and an unknown name both throw instead of returning an empty list.
        if (tiposComando == null || tiposComando.size() == 0) {
            throw new Exception("Nenhum comando encontrado no arquivo XML.");
        }

        for (Element tiposComandos : tiposComando) {

            // Every Command needs a key child, and also an alias child whenever its key does not
            // match, or getChild returns null here.
            if (tiposComandos.getChild("key").getValue().equalsIgnoreCase(nome.toUpperCase()) || tiposComandos.getChild("alias").getValue().equalsIgnoreCase(nome.toUpperCase())) {

                encontrados.add(tiposComandos);
            }
        }

        if (encontrados.size() == 0) {
            throw new Exception("Comando não encontrado (" + nome + ")");
        }

        return encontrados;
    }

    /**
     * Método responsável por pesquisar o comando pelo Key.
     *
     * @param nome
     *            - Nome do comando
     * @return Element - Comando possível de ser usado no sistema
     * @throws Exception
     *             caso não exista algum comando correspondente.
     *
     */
    private Element getComandoByKey(String nome) throws Exception {

        // Matches only the key, ignoring case, and returns the first hit; preparaResposta calls it
        // with the key stored in ComandoXML, so the Response it reads belongs to the Command that
        // was sent.
        List<Element> tiposComando = arquivoXml.getRootElement().getChildren("Command");

        if (tiposComando == null || tiposComando.size() == 0) {
            throw new Exception("Nenhum comando encontrado no arquivo XML.");
        }

        for (Element tiposComandos : tiposComando) {
            if (tiposComandos.getChild("key").getValue().equalsIgnoreCase(nome.toUpperCase())) {
                return tiposComandos;
            }
        }

        // Reached only when no key matched.
        throw new Exception("Comando não encontrado (" + nome + ")");
    }

    /**
     * Responsável por gerar objetos com os parâmetros e command de execução do comando.
     *
     * @param nomeComando
     * @return List<ComandoXML>
     * @throws Exception
     *             caso não encontre o comando.
     */
    private List<ComandoXML> createComandos(String nomeComando) throws Exception {

        // One ComandoXML per matching element, in document order.
        List<Element> elementos = getComandoByAlias(nomeComando);
        List<ComandoXML> comandos = new ArrayList<ComandoXML>();

        for (Element elemento : elementos) {
            comandos.add(createComando(elemento));
        }

        return comandos;
    }

    /**
     * For single-command callers: an alias matching two or more Command elements is rejected
     * rather than picking one.
     */
    private ComandoXML createComando(String nomeComando) throws Exception {
        List<Element> elementos = getComandoByAlias(nomeComando);
        if (elementos.size() > 1) {
            throw new Exception("Existe mais de um comando com o apelido: " + nomeComando);
        }
        return createComando(elementos.get(0));
    }

    private ComandoXML createComando(Element elemento) throws Exception {
        List<Element> filhos;
        ParametroComando item;
        ComandoXML comandoXml = new ComandoXML();

        // Each child of products becomes a Product; its id and vendor attributes must be decimal
        // integers, since Integer.parseInt throws on a missing or non-numeric value.
        Collection<Product> products = new ArrayList<Product>();
        Element productsElement = elemento.getChild("products");
        if (productsElement != null) {
            List<Element> filhoProducts = productsElement.getChildren();
            if (filhoProducts != null) {
                for (Element filho : filhoProducts) {
                    Product product = new Product();
                    product.setId(Integer.parseInt(filho.getAttributeValue("id")));
                    product.setVendor(Integer.parseInt(filho.getAttributeValue("vendor")));
                    products.add(product);
                }
            }
        }

        comandoXml.setProducts(products);

        // Request is required; its beanType names the bean class Conversor builds, and searchFor
        // holds the '#'-separated markers used by refinarResposta.
        Element request = elemento.getChild("Request");

        comandoXml.setNomeClasse(request.getAttributeValue("beanType"));
        comandoXml.setRefinaResposta(request.getAttributeValue("searchFor"));
        comandoXml.setNomeComando(elemento.getChild("key").getValue());

        // Response is optional; without it construirBeanFinal sends the command but never parses
        // the reply.
        comandoXml.setTemResposta(elemento.getChild("Response") != null);

        if (comandoXml.TemResposta()) {
            // Boolean.valueOf yields false unless validation is "true" ignoring case, so an absent
            // attribute turns the error-byte check off.
            comandoXml.setRespTemCheck(Boolean.valueOf(elemento.getChild("Response").getAttributeValue("validation")));
            comandoXml.setNomeClasseResposta(elemento.getChild("Response").getAttributeValue("beanType"));
            comandoXml.setDivisorToken(elemento.getChild("Response").getAttributeValue("token"));
        }

        // tipoNoBreak, when present, must be a number; intToTipoNobreak maps it to the enum.
        if (request.getAttributeValue("tipoNoBreak") != null) {
            comandoXml.setTipo(Constantes.TipoNobreak.intToTipoNobreak(Integer.parseInt(request.getAttributeValue("tipoNoBreak"))));
        }

        filhos = request.getChildren();

        // Children are read in document order, which matters because a calc formula is evaluated
        // against only the parameters already added.
        for (Element filho : filhos) {

            item = new ParametroComando();
            item.setNome(filho.getAttributeValue("name"));
            item.setTipo(filho.getAttributeValue("type"));

            // A check parameter, or one without a value, takes its value from calc; with calc also
            // absent the value is left unset. Example: Param1 and Param2 with values followed by
            // Check with a calc gets a result computed while both are in the list; placing Check
            // first would evaluate the formula before they exist.
            if (item.getTipo().equals("check") || filho.getAttributeValue("value") == null) {

                if (filho.getAttributeValue("calc") != null) {

                    String formula = filho.getAttributeValue("calc");
                    item.setFormula(formula);
                    // The formula is kept so the disparo methods can recompute the check after the
                    // time bytes change.
                    item.setValor(br.com.fenrania.powerview.protocolo.Util.calculaFormula(formula, comandoXml.getParametrosComando()));
                }

            } else {
                item.setValor(filho.getAttributeValue("value"));
            }

            comandoXml.addParametro(item);
        }

        return comandoXml;
    }

    /**
     * Cria os objetos de todos os comandos do arquivo XML.
     *
     * @return List<ComandoXML>
     * @throws Exception
     */
    public List<ComandoXML> getComandos() throws Exception {
        // Builds every Command in the file without alias lookup; one malformed entry aborts the
        // whole list with its exception.
        List<Element> tiposComando = arquivoXml.getRootElement().getChildren("Command");
        comandos = new ArrayList<ComandoXML>();
        for (Element element : tiposComando) {
            comandos.add(createComando(element));
        }
        return comandos;
    }

    /**
     * Efetua o correto preenchimento do objeto Parâmetro de Resposta.
     *
     * @param nomeComando
     * @param resposta
     * @return ListaParametros
     * @throws Exception
     */
    private ListaParametros preparaResposta(String nomeComando, String resposta) throws Exception {
        // Position in the reply for fixed-width fields; it advances only for fields that consume
        // characters.
        int indice = 0;
        int posicao;
        ParametroComando item;
        String valor;
        int inicioStr = 0;
        ListaParametros parametros = new ListaParametros();
        Element elemento = getComandoByKey(nomeComando);

        List<Element> filhos = elemento.getChild("Response").getChildren("param");

        // The optional start offset skips a prefix; it is applied only when smaller than the reply
        // length, so an offset at or past the end leaves the reply whole.
        if (elemento.getChild("Response").getAttributeValue("start") != null) {
            inicioStr = Integer.parseInt(elemento.getChild("Response").getAttributeValue("start"));
        }

        if (inicioStr < resposta.length()) {
            resposta = resposta.substring(inicioStr);
            LOGGER.info("RESPOSTA SEM INÍCIO: [" + resposta + "]");
        }

        StringTokenizer itensResposta = null;
        // With a token attribute the reply is split by StringTokenizer, which treats each
        // character of that string as a delimiter; otherwise fields are cut by size.
        if (elemento.getChild("Response").getAttributeValue("token") != null) {
            itensResposta = new StringTokenizer(resposta, elemento.getChild("Response").getAttributeValue("token"));
        }

        for (Element filho : filhos) {

            item = new ParametroComando();
            item.setNome(filho.getAttributeValue("name"));
            item.setTipo(filho.getAttributeValue("type"));

            if (filho.getAttributeValue("ignore") != null) {
                item.setIngore(Boolean.valueOf(filho.getAttributeValue("ignore")));
            }

            // Fixed-width mode: the field takes size characters from indice, or an empty string
            // when the reply is too short. Example: reply "0A1B" with two size-2 fields gives "0A"
            // then "1B", indice moving 0, 2, 4; a third size-2 field would get "".
            if (itensResposta == null) {
                posicao = Integer.parseInt(filho.getAttributeValue("size"));
                valor = indice + posicao > resposta.length() ? "" : resposta.substring(indice, indice + posicao);

                // A refs field copies the value of an earlier field by key and leaves indice
                // unchanged, so it reinterprets characters already consumed.
                if (filho.getAttributeValue("refs") == null) {
                    indice += posicao;
                    item.setValor(valor);

                } else {
                    item.setValor(parametros.getValorByKey(filho.getAttributeValue("refs")));
                }

                // Whitespace is removed before hexToInt, and the integer is stored back as a
                // decimal string.
                if (item.getTipo().equals("hexa") && item.getValor() != null) {
                    item.setValor(String.valueOf(br.com.fenrania.powerview.protocolo.Util.hexToInt(item.getValor().replaceAll("\\s", ""))));
                }

                // Antes do replace existe a necessidade de adicionar o parâmetro para uso da fórmula.
                parametros.add(item);

                // calc replaces the value with a result computed over the fields read so far, this
                // one included, which is why it was added to parametros just above.
                if (filho.getAttributeValue("calc") != null) {
                    item.setFormula(filho.getAttributeValue("calc"));
                    item.setValor(br.com.fenrania.powerview.protocolo.Util.calculaFormula(filho.getAttributeValue("calc"), parametros));
                }

                if (item.getTipo().equals("binary")) {
                    item.setValor(br.com.fenrania.powerview.protocolo.Util.hexToBin(item.getValor()));

                } else if (item.getTipo().equals("hexaString")) {
                    item.setValor(br.com.fenrania.powerview.protocolo.Util.hexToString(item.getValor().replaceAll("\\s", "")));

                } else if (item.getTipo().equals("boolean")) {
                    // boolean keeps one character at the start attribute, default 0; example:
                    // value "0101" with start 2 becomes "0". The value must be at least start + 1
                    // long or substring throws.
                    int inicio = filho.getAttributeValue("start") == null ? 0 : Integer.parseInt(filho.getAttributeValue("start"));
                    item.setValor(item.getValor().substring(inicio, inicio + 1));
                }

            } else {
                // Token mode ignores size, refs, calc and type conversions; a field past the last
                // token gets null because nextToken's exception is caught.
                try {
                    item.setValor(itensResposta.nextToken());

                } catch (Exception e) {
                    item.setValor(null);
                }
            }

            // Fields are appended in the order of the param elements, which is the order Conversor
            // receives them.
            parametros.add(item);
        }

        return parametros;
    }

    /**
     * Obtem a classe bean para o comando de nobreak. Não faz parse do retorno.
     *
     * @param comando
     *            - O nome do comando
     * @return Bean
     * @throws Exception
     */
    public Bean getComandoNoBreak(String comando) throws Exception {
        // Builds the request bean from the command's XML parameters without sending it; the alias
        // must match exactly one Command.
        ComandoXML comandoXml = createComando(comando);
        return Conversor.carregaClasse(comandoXml.getNomeClasse(), comandoXml.getParametrosComando());
    }

    /**
     * Executa o comando no nobreak através da comunicação e depois faz o parse do retorno.
     *
     * @param comando
     * @return Bean
     * @throws Exception
     */
    public Bean construirBeanFinal(String comando) throws Exception {
        // Stays null when no command gets a reply or none has a Response section.
        Bean b = null;
        try {
            List<ComandoXML> comandosXml = createComandos(comando);
            String resposta = "";

            // Commands of the same alias run in order, each sending its own bean and parsing its
            // own reply.
            for (ComandoXML comandoXml : comandosXml) {
                ComandoNobreak noBreak = (ComandoNobreak) Conversor.carregaClasse(comandoXml.getNomeClasse(), comandoXml.getParametrosComando());

                // Upsilon devices go through a separate send method on the communication manager.
                if (tipoDeNobreak.isUpsilon()) {
                    resposta = comunicacao.executaComandoUpsilon(noBreak);

                } else {
                    resposta = comunicacao.executaComando(noBreak);
                }

                // A null or empty reply resets b to null, dropping any bean built by earlier
                // commands of this alias, and the loop goes on.
                if ((resposta) == null || (resposta.equals(""))) {
                    b = null;

                } else {
                    LOGGER.info("RESPOSTA ORIGINAL: [" + resposta + "]");
                    // Cleaning runs before refining, checking and parsing, so start and size
                    // values in the XML count from the cleaned reply.
                    resposta = br.com.fenrania.powerview.protocolo.Util.limpaInicioResposta(resposta);
                    LOGGER.info("RESPOSTA APÓS LIMPEZA: [" + resposta + "]");

                    if (comandoXml.TemResposta()) {
                        // Caso o comando necessite mostrar a resposta a partir de uma parte específica do comando.
                        if (comandoXml.getRefinaResposta() != null && !comandoXml.getRefinaResposta().equals("")) {
                            resposta = comandoXml.refinarResposta(resposta);
                            LOGGER.info("RESPOSTA COM REFINAMENTO DO CMD: [" + resposta + "]");
                        }

                        // Checamos se o valor de retorno está correto.
                        if (comandoXml.respTemCheck()) {
                            try {
                                // An error-byte failure is logged and rethrown, which ends the
                                // loop and reaches the outer catch.
                                br.com.fenrania.powerview.protocolo.Util.checaByteErro(resposta.replaceAll("\\s", ""));
                            } catch (Exception e) {
                                LOGGER.error("Falha ao checar o byte de erro.", e);
                                throw e;
                            }
                        }
                        // Trifasico e Monofasico tem que retirar os espaços caso contrário não irá funcionar corretamente.
                        if (Constantes.TipoNobreak.MONOFASICO.equals(tipoDeNobreak) || Constantes.TipoNobreak.TRIFASICO.equals(tipoDeNobreak)) {
                            // Only these two types lose all whitespace before slicing, so their
                            // size attributes count characters without spaces.
                            resposta = resposta.replaceAll("\\s", "");
                        }

                        ListaParametros l = preparaResposta(comandoXml.getNomeComando(), resposta);
                        // The bean built so far is passed to Conversor together with this
                        // command's fields.
                        b = Conversor.carregaClasse(comandoXml.getNomeClasseResposta(), l, b);
                    }
                }
            }

        } catch (Exception e) {
            // Every failure is logged and rethrown unchanged.
            LOGGER.error("Falha ao carregar o bean do comando: " + comando + "]", e);
            throw e;
        }

        return b;
    }

    /**
     * Executa o disparo Upsilon
     *
     * @param comando
     */
    public void executaDisparoUpsilon(ComandoNobreak comando) {
        // Any Throwable is logged and swallowed, so the caller gets no sign of whether the send
        // happened.
        try {
            comunicacao.executaComandoUpsilon(comando);
        } catch (Throwable e) {
            LOGGER.error("executaDisparoUpsilon() Erro ao executar disparoUpsilon.", e);
        }
    }

    /**
     * Executa o disparo
     *
     * @param comando
     */
    public void executaDisparo(ComandoNobreakSR comando) {
        // Sends through executaComandoUpsilon and, like the overload above, logs and swallows any
        // Throwable.
        try {
            comunicacao.executaComandoUpsilon(comando);
        } catch (Throwable e) {
            LOGGER.error("Falha ao executar disparo.", e);
        }
    }

    /**
     * Executa o disparo nobreak com o tempo N e R.
     *
     * @param comando
     * @param n
     *            tempo N
     * @param r
     *            tempo R
     */
    public void executaDisparo(String comando, int n, int r) throws Exception {
        try {
            ComandoXML comandoXml = createComando(comando);
            ComandoNobreak noBreak = (ComandoNobreak) Conversor.carregaClasse(comandoXml.getNomeClasse(), comandoXml.getParametrosComando());

            // Times change only when n is positive: a negative r sets N alone with R written as
            // zero, and n of zero or less keeps the time bytes from the XML.
            if (n > 0 && r >= 0) {
                noBreak = setTempoDisparo(noBreak, n, r);

            } else if (n > 0 && r < 0) {
                noBreak = setTempoDisparo(noBreak, n);
            }

            // When the command defines Check, Param1 to Param4 are refreshed from the bean and the
            // stored formula rerun, so the check covers the new time bytes; the four Param names
            // must then exist in the XML.
            if (comandoXml.getParametroComando("Check") != null) {
                comandoXml.getParametroComando("Param1").setValor(String.valueOf(noBreak.getParam1()));
                comandoXml.getParametroComando("Param2").setValor(String.valueOf(noBreak.getParam2()));
                comandoXml.getParametroComando("Param3").setValor(String.valueOf(noBreak.getParam3()));
                comandoXml.getParametroComando("Param4").setValor(String.valueOf(noBreak.getParam4()));
                noBreak.setCheck(Integer.parseInt(br.com.fenrania.powerview.protocolo.Util.calculaFormula(comandoXml.getParametroComando("Check").getFormula(), comandoXml.getParametrosComando())));
            }

            comunicacao.executaDisparo(noBreak);

        } catch (Throwable e) {
            // Every Throwable is logged here and not rethrown, so the declared exception never
            // reaches the caller.
            LOGGER.error("executaDisparo() Erro ao executar disparo.", e);
        }
    }

    /**
     * Executa o disparo Upsilon
     *
     * @param comando
     * @throws Exception
     */
    public void executaDisparoUpsilon(ComandoNobreakSR comando) throws Exception {
        // Passes the bean straight to the manager; nothing is built from XML.
        comunicacao.executaDisparoUpsilon(comando);
    }

    /***
     * Executa o disparo Upsilon com o tempo N e R.
     *
     * @param comando
     * @param n
     *            tempo N
     * @param r
     *            tempo R
     * @throws Exception
     */
    public void executaDisparoUpsilon(String comando, int n, int r) throws Exception {
        // Same steps as executaDisparo(String, int, int), but sent with executaDisparoUpsilon, and
        // exceptions are rethrown after logging; Errors are not caught here.
        try {
            ComandoXML c = createComando(comando);
            ComandoNobreak noBreak = (ComandoNobreak) Conversor.carregaClasse(c.getNomeClasse(), c.getParametrosComando());

            if (n > 0 && r >= 0) {
                noBreak = setTempoDisparo(noBreak, n, r);

            } else if (n > 0 && r < 0) {
                noBreak = setTempoDisparo(noBreak, n);
            }

            if (c.getParametroComando("Check") != null) {
                c.getParametroComando("Param1").setValor(String.valueOf(noBreak.getParam1()));
                c.getParametroComando("Param2").setValor(String.valueOf(noBreak.getParam2()));
                c.getParametroComando("Param3").setValor(String.valueOf(noBreak.getParam3()));
                c.getParametroComando("Param4").setValor(String.valueOf(noBreak.getParam4()));
                noBreak.setCheck(Integer.parseInt(br.com.fenrania.powerview.protocolo.Util.calculaFormula(c.getParametroComando("Check").getFormula(), c.getParametrosComando())));
            }

            comunicacao.executaDisparoUpsilon(noBreak);

        } catch (Exception e) {
            LOGGER.error("executaDisparoUpsilon() Erro ao executar disparo.", e);
            throw e;
        }
    }

    /**
     * Seta o tempo a ser disparado na resposta.
     *
     * @param comunicacao
     * @param n
     * @return ComandoNoBreak
     */
    private ComandoNobreak setTempoDisparo(ComandoNobreak comunicacao, int n) {
        // R defaults to zero.
        return setTempoDisparo(comunicacao, n, 0);
    }

    /**
     * Seta o tempo a ser disparado na resposta.
     */
    private ComandoNobreak setTempoDisparo(ComandoNobreak comunicacao, int n, int r) {
        // Each time becomes four hex digits split into a high and a low byte. Example: n = 300 is
        // "012c", giving Param1 0x01 = 1 and Param2 0x2c = 44; r = 0 is "0000", giving two zero
        // bytes.
        String tempoN = getTempoHexa(n);
        String tempoR = getTempoHexa(r);

        String sParam1 = tempoN.substring(0, 2);
        String sParam2 = tempoN.substring(2, 4);

        String sParam3 = tempoR.substring(0, 2);
        String sParam4 = tempoR.substring(2, 4);

        int param1 = br.com.fenrania.powerview.protocolo.Util.hexToInt(sParam1.replaceAll("\\s", ""));
        int param2 = br.com.fenrania.powerview.protocolo.Util.hexToInt(sParam2.replaceAll("\\s", ""));
        int param3 = br.com.fenrania.powerview.protocolo.Util.hexToInt(sParam3.replaceAll("\\s", ""));
        int param4 = br.com.fenrania.powerview.protocolo.Util.hexToInt(sParam4.replaceAll("\\s", ""));

        // The casts keep the low eight bits, so a byte above 127, such as 0xc8 = 200, is stored as
        // -56.
        comunicacao.setParam1((byte) param1);
        comunicacao.setParam2((byte) param2);
        comunicacao.setParam3((byte) param3);
        comunicacao.setParam4((byte) param4);

        return comunicacao;
    }

    /**
     * Left-pads Integer.toHexString output with zeros to four digits; setTempoDisparo expects
     * values from 0 to 65535 so exactly four digits come out.
     */
    private String getTempoHexa(int tempo) {
        String resultTempo = Integer.toHexString(tempo);
        int sTempoLength = resultTempo.length();
        for (int i = 0; i < 4 - sTempoLength; i++) {
            resultTempo = "0" + resultTempo;
        }
        return resultTempo;
    }

    /**
     * Gera o Dumplog
     *
     * @param bean
     * @return DumpLogBean
     * @throws Exception
     */
    public DumpLogBean gerarDumplog(ComandoNobreak bean) throws Exception {
        try {
            // Failures are logged and returned as null rather than thrown.
            return comunicacao.executaComandoDumpLog(bean);
        } catch (Exception erro) {
            LOGGER.error("Erro ao executar comando gerarDumplog.", erro);
            return null;
        }
    }

}
