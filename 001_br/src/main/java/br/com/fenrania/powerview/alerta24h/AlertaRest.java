/*
 * Acts as the client for the Alerta24h REST service over Apache Commons HttpClient 3. It
 * authenticates a user, lists and associates products, announces start-up, keep-alive and
 * shutdown, sends meter readings and events, and downloads and uploads tasks. The constructor
 * reads the base address and builds the proxy host configuration once. Every public call then
 * builds a fresh HttpClient, applies proxy credentials (plus a one-time certificate step for an
 * https address), fills a URL template and executes the request through the shared host
 * configuration. Success is judged per endpoint by specific status codes; other codes go to
 * AlertaUtil.manageStatusCode, and unreachable hosts or networks become AlertaConnectException
 * with a localized message.
 */
package br.com.fenrania.powerview.alerta24h;

import br.com.fenrania.powerview.alerta24h.beans.CustomRepresentation;
import br.com.fenrania.powerview.alerta24h.beans.Medidor;
import br.com.fenrania.powerview.alerta24h.beans.Produto;
import br.com.fenrania.powerview.alerta24h.beans.Software;
import br.com.fenrania.powerview.alerta24h.beans.Tarefa;
import br.com.fenrania.powerview.beans.TarefaBean;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.persistencia.Configuracoes;
import br.com.fenrania.powerview.persistencia.Evento;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.util.InstallCert;
import br.com.fenrania.powerview.util.Linguagem;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Optional;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.SimpleHttpConnectionManager;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.auth.AuthenticationException;
import org.apache.commons.httpclient.methods.DeleteMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.InputStreamRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.log4j.Logger;
import org.restlet.data.CharacterSet;
import org.restlet.data.Language;
import org.restlet.data.MediaType;
import org.restlet.representation.Representation;
import org.restlet.representation.StringRepresentation;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class AlertaRest implements ComunicacaoAlerta {

    /**
     * Prefix tested against the configured base address to decide whether the certificate step in
     * setAutenticacaoProxy runs; a plain http address skips that step entirely.
     */
    private static final String HTTPS = "https";
    private static final Logger LOGGER = Logger.getLogger(AlertaRest.class);
    /**
     * Set only after InstallCert.verificaCertificado returns normally, so on success the check
     * runs once per instance, and if it threw it is attempted again on the next request.
     */
    private boolean certificadoVerificado = false;
    /**
     * Base address read once in the constructor and prefixed to every filled URL template; a later
     * change to the property is only seen by a new instance.
     */
    final private String enderecoRest;
    /**
     * Holds the proxy host and port when a proxy is enabled and is passed to every executeMethod
     * call, so all requests of this instance are routed the same way.
     */
    private HostConfiguration config;
    /**
     * Stays null unless the proxy is both enabled and authenticated; setAutenticacaoProxy uses
     * that null to decide whether to register credentials on the client.
     */
    private Credentials credenciais;
    private AuthScope authScope;
    /**
     * Replaced at the start of every public request method; setAutenticacaoProxy writes into this
     * client's state, so the assignment must happen before it is called.
     */
    private HttpClient clientHttp;

    /**
     * Proxy settings are captured only here, so changes saved in Configuracoes afterwards do not
     * reach an instance that already exists.
     */
    public AlertaRest() {
        enderecoRest = PropriedadesAlerta.ENDERECO_REST.toString();
        getConfiguracaoHost();
    }

    /**
     * An enabled proxy sets host and port, and credentials with their scope are built only when
     * the proxy also requires authentication; for example a port setting of "3128" becomes the int
     * 3128 for both the proxy and the AuthScope. Integer.parseInt throws NumberFormatException for
     * a non-numeric port, and that exception escapes the constructor.
     */
    private void getConfiguracaoHost() {
        Configuracoes configs = SPersistencia.getInstancia().getConfiguracoes();
        config = new HostConfiguration();
        if (configs.isHabilitadoProxy()) {
            config.setProxy(configs.getIpProxy(), Integer.parseInt(configs.getPortaProxy()));
            if (configs.isAutenticadoProxy()) {
                credenciais = new UsernamePasswordCredentials(configs.getUserProxy(), configs.getPassProxy());
                authScope = new AuthScope(configs.getIpProxy(), Integer.parseInt(configs.getPortaProxy()));
            }
        }
    }

    /**
     * Must run after clientHttp is assigned. Every caller invokes it outside its try block, so an
     * exception from here, including one from the certificate step, bypasses the caller's logging
     * and finally block and propagates unchanged.
     */
    private void setAutenticacaoProxy() throws AlertaConnectException, Exception {
        // The environment variable wins; the system property is consulted only when the variable
        // is absent, and the result is null if neither is set.
        String HOSTNAME_ALERTA24H = (String) Optional.ofNullable(System.getenv("HOSTNAME_ALERTA24H")).orElse(System.getProperty("HOSTNAME_ALERTA24H"));
        if (credenciais != null) {
            clientHttp.getState().setProxyCredentials(authScope, credenciais);
        }

        // Procedimento necessário para efetuar com sucesso a conexão HTTPS com o servidor.
        if (!certificadoVerificado) {
            // Somente faz a chamada de verificarCertificao se a configuração do endereço do Web Service
            // for com HTTPS. Também somente faz o passo de insatalar o certificado se o mesmo já não foi.
            if (enderecoRest.startsWith(HTTPS)) {
                // Port 443 is fixed here, whatever port enderecoRest itself may name.
                InstallCert.verificaCertificado(SPersistencia.getInstancia().getConfiguracoes(), HOSTNAME_ALERTA24H, 443);
                certificadoVerificado = true;
            }
        }
    }

    /**
     * Posts the login representation and returns the text of the first token element in the XML
     * reply, or null when there is none. With tentarReconexao true, unknown host, proxy
     * authentication and socket failures return null; with it false they become
     * AlertaConnectException or the rethrown AuthenticationException.
     */
    @Override
    public String autenticarUsuario(String login, String senha, boolean tentarReconexao) throws Exception {
        String tokenUsuario = null;
        PostMethod post = null;
        clientHttp = criarClienteHttp();
        setAutenticacaoProxy();
        Representation userRepresentation = null;
        try {
            String url = enderecoRest + PropriedadesAlerta.URL_AUTENTICAR_USUARIO.toString();
            post = new PostMethod(url);
            userRepresentation = AlertaUtil.getUsuarioRepresentation(login, senha);
            // The request body streams directly from the representation, which is finalized in the
            // finally block only after the request has completed.
            RequestEntity data = new InputStreamRequestEntity(userRepresentation.getStream());
            post.setRequestEntity(data);
            clientHttp.executeMethod(config, post);

            // 200 and 204 share the parsing branch; any other status goes to manageStatusCode and
            // the token stays null unless that call throws.
            switch (post.getStatusCode()) {
                case HttpStatus.SC_OK:
                case HttpStatus.SC_NO_CONTENT:
                    String response = post.getResponseBodyAsString();
                    Document doc = AlertaUtil.stringToDom(response);
                    NodeList tokenList = doc.getElementsByTagName("token");
                    if (tokenList.getLength() > 0) {
                        // Only the first token element is read; if the reply carries two, the
                        // second is ignored.
                        tokenUsuario = tokenList.item(0).getTextContent();
                    }
                    break;
                default:
                    AlertaUtil.manageStatusCode(post);
                    break;
            }
        } catch (UnknownHostException uhe) {
            LOGGER.error("Erro: [" + uhe.getMessage() + "] Não foi possível encontrar o endereço. Verifique as configurações de rede");
            // abort drops the in-flight request before the finally block releases its connection.
            post.abort();
            if (tentarReconexao) {
                return tokenUsuario;
            } else {
                throw new AlertaConnectException(Linguagem.getInstancia().getProperty().getString("alerta.telaConfiguracaoes.falhaConexao"));
            }
        } catch (AuthenticationException e) {
            LOGGER.error("AuthenticationException: Erro de proxy.");
            post.abort();
            if (tentarReconexao) {
                return tokenUsuario;
            } else {
                throw e;
            }
        } catch (HttpException httpE) {
            LOGGER.error("HttpException: Provavel violação do protocolo HTTP");
            post.abort();
            return tokenUsuario;
        } catch (SocketException se) {
            LOGGER.error("Rede não Encontrada", se);
            post.abort();
            if (tentarReconexao) {
                return tokenUsuario;
            } else {
                throw new AlertaConnectException(Linguagem.getInstancia().getProperty().getString("alerta.telaConfiguracaoes.falhaConexaoRede"));
            }
        } catch (Exception e) {
            LOGGER.error("Erro ao autenticar usuario!", e);
            throw e;
        } finally {
            AlertaUtil.finalizarRepresentacao(userRepresentation);
            if (post != null) {
                post.releaseConnection();
            }
        }
        return tokenUsuario;
    }

    /**
     * Fetches the products for a software type and unmarshals the XML reply into a Produto list
     * through CustomRepresentation. Returns null when a non-success status is handled without an
     * exception, or on an HTTP protocol error.
     */
    @Override
    public List<Produto> listarProdutos(String tokenUsuario, Long tipoSoftware) throws Exception {
        List<Produto> produtos = null;
        GetMethod get = null;
        clientHttp = criarClienteHttp();
        setAutenticacaoProxy();
        Representation response = null;
        CustomRepresentation<List<Produto>> produtosRepresentation = null;
        try {
            String urlListarProdutos = PropriedadesAlerta.URL_LISTAR_PRODUTOS.toString();
            // String.replace substitutes every occurrence of the placeholder and throws
            // NullPointerException for a null token, which then passes through the generic catch.
            // The id is turned into text by concatenation, so 7 becomes "7" and a null Long
            // becomes "null".
            urlListarProdutos = urlListarProdutos.replace(PropriedadesAlerta.VARIAVEL_USUARIO_TOKEN.toString(), tokenUsuario);
            urlListarProdutos = urlListarProdutos.replace(PropriedadesAlerta.VARIAVEL_SOFTWARE_ID.toString(), "" + tipoSoftware);

            String url = enderecoRest + urlListarProdutos;
            get = new GetMethod(url);
            clientHttp.executeMethod(config, get);

            if (get.getStatusCode() == HttpStatus.SC_OK
                    || get.getStatusCode() == HttpStatus.SC_NO_CONTENT) {

                // The body text is rewrapped as an XML representation so CustomRepresentation can
                // read it back as objects.
                response = transformaResponseEmXml(get.getResponseBodyAsString());
                produtosRepresentation = new CustomRepresentation<>(response);
                produtos = (List<Produto>) produtosRepresentation.getObject();
            } else {
                AlertaUtil.manageStatusCode(get);
            }
        } catch (UnknownHostException uhe) {
            LOGGER.error("Erro: [" + uhe.getMessage() + "] Não foi possível encontrar o endereço. Verifique as configurações de rede");
            get.abort();
            throw new AlertaConnectException(Linguagem.getInstancia().getProperty().getString("alerta.telaConfiguracaoes.falhaConexao"));
        } catch (HttpException httpE) {
            LOGGER.error("HttpException: Provavel violação do protocolo HTTP");
            get.abort();
            return produtos;
        } catch (SocketException se) {
            LOGGER.error("Rede não Encontrada", se);
            get.abort();
            throw new AlertaConnectException(Linguagem.getInstancia().getProperty().getString("alerta.telaConfiguracaoes.falhaConexaoRede"));
        } catch (Exception e) {
            LOGGER.error("Erro ao listar produtos!", e);
            throw e;
        } finally {
            // Both the wrapped response and the unmarshalling representation are finalized, even
            // when parsing failed.
            AlertaUtil.finalizarRepresentacao(response);
            AlertaUtil.finalizarRepresentacao(produtosRepresentation);
            if (get != null) {
                get.releaseConnection();
            }
        }
        return produtos;
    }

    /**
     * Labels the body text as XML in UTF-8 with the default language; the text itself is neither
     * changed nor validated here.
     */
    private StringRepresentation transformaResponseEmXml(String textoResponse) throws IOException {
        return new StringRepresentation(textoResponse, MediaType.APPLICATION_ALL_XML, Language.DEFAULT, CharacterSet.UTF_8);
    }

    /**
     * Posts the Software description to the chosen product and returns the product token from the
     * Software object in the reply. Reassigning the software parameter does not change the
     * reference held by the caller. Returns null on a non-success status handled without an
     * exception, or on a protocol error.
     */
    @Override
    public String associarProduto(String tokenUsuario, Long produtoId, Software software) throws Exception {
        String tokenProduto = null;
        PostMethod post = null;
        clientHttp = criarClienteHttp();
        setAutenticacaoProxy();
        CustomRepresentation<Software> swRepresentation = null;
        Representation response = null;
        try {
            String urlAssociarProduto = PropriedadesAlerta.URL_ASSOCIAR_PRODUTO.toString();
            urlAssociarProduto = urlAssociarProduto.replace(PropriedadesAlerta.VARIAVEL_USUARIO_TOKEN.toString(), tokenUsuario);
            // Same concatenation as the software id elsewhere: a produtoId of 42 is placed in the
            // URL as "42".
            urlAssociarProduto = urlAssociarProduto.replace(PropriedadesAlerta.VARIAVEL_PRODUTO_ID.toString(), "" + produtoId);
            String url = enderecoRest + urlAssociarProduto;

            swRepresentation = new CustomRepresentation<>(software);
            post = new PostMethod(url);
            RequestEntity data = new InputStreamRequestEntity(swRepresentation.getStream());
            post.setRequestEntity(data);

            clientHttp.executeMethod(config, post);
            if (post.getStatusCode() == HttpStatus.SC_OK
                    || post.getStatusCode() == HttpStatus.SC_NO_CONTENT) {
                response = transformaResponseEmXml(post.getResponseBodyAsString());
                // The cast expects the reply to hold a single Software; any other content raises
                // ClassCastException, which the generic catch logs and rethrows.
                software = (Software) new CustomRepresentation(response).getObject();
                tokenProduto = software.getTokenProduto();
            } else {
                AlertaUtil.manageStatusCode(post);
            }
        } catch (UnknownHostException uhe) {
            LOGGER.error("Erro: [" + uhe.getMessage() + "] Não foi possível encontrar o endereço. Verifique as configurações de rede");
            post.abort();
            throw new AlertaConnectException(Linguagem.getInstancia().getProperty().getString("alerta.telaConfiguracaoes.falhaConexao"));
        } catch (HttpException httpE) {
            LOGGER.error("HttpException: Provavel violação do protocolo HTTP", httpE);
            post.abort();
            return tokenProduto;
        } catch (SocketException se) {
            LOGGER.error("Rede Não Encontrada", se);
            post.abort();
            throw new AlertaConnectException(Linguagem.getInstancia().getProperty().getString("alerta.telaConfiguracaoes.falhaConexaoRede"));
        } catch (Exception e) {
            LOGGER.error("Erro ao associar produto!", e);
            throw e;
        } finally {
            AlertaUtil.finalizarRepresentacao(swRepresentation);
            if (post != null) {
                post.releaseConnection();
            }
            AlertaUtil.finalizarRepresentacao(response);
        }
        return tokenProduto;
    }

    /**
     * Announces start-up with an empty POST body and returns true only for 200 or 204. A protocol
     * error is logged and falls through to return false, because this catch has no return of its
     * own.
     */
    @Override
    public boolean startUp(String tokenUsuario, String tokenProduto) throws Exception {
        boolean startUp = false;
        PostMethod post = null;
        clientHttp = criarClienteHttp();
        setAutenticacaoProxy();
        try {
            String urlStartUp = PropriedadesAlerta.URL_START_UP.toString();
            urlStartUp = urlStartUp.replace(PropriedadesAlerta.VARIAVEL_USUARIO_TOKEN.toString(), tokenUsuario);
            urlStartUp = urlStartUp.replace(PropriedadesAlerta.VARIAVEL_PRODUTO_TOKEN.toString(), tokenProduto);
            String url = enderecoRest + urlStartUp;

            post = new PostMethod(url);
            // An empty string entity still attaches a request entity, so the POST carries an
            // explicit zero-length body rather than none.
            RequestEntity dados = new StringRequestEntity("");
            post.setRequestEntity(dados);
            clientHttp.executeMethod(config, post);

            if (post.getStatusCode() == HttpStatus.SC_OK
                    || post.getStatusCode() == HttpStatus.SC_NO_CONTENT) {
                startUp = true;
            } else {
                AlertaUtil.manageStatusCode(post);
            }
        } catch (UnknownHostException uhe) {
            LOGGER.error("Erro: [" + uhe.getMessage() + "] Não foi possível encontrar o endereço. Verifique as configurações de rede");
            post.abort();
            throw new AlertaConnectException(Linguagem.getInstancia().getProperty().getString("alerta.telaConfiguracaoes.falhaConexao"));
        } catch (HttpException httpE) {
            LOGGER.error("HttpException: Provavel violação do protocolo HTTP", httpE);
            post.abort();
        } catch (SocketException se) {
            LOGGER.error("Erro - Rede não Encontrada", se);
            post.abort();
            throw new AlertaConnectException(Linguagem.getInstancia().getProperty().getString("alerta.telaConfiguracaoes.falhaConexaoRede"));
        } catch (Exception e) {
            LOGGER.error("Erro ao executar startUp!", e);
            throw e;
        } finally {
            if (post != null) {
                post.releaseConnection();
            }
        }
        return startUp;
    }

    /**
     * Same flow as startUp but sent as PUT; true only for 200 or 204, and a protocol error yields
     * false.
     */
    @Override
    public boolean keepAlive(String tokenUsuario, String tokenProduto) throws Exception {
        boolean keepAlive = false;
        PutMethod put = null;
        clientHttp = criarClienteHttp();
        setAutenticacaoProxy();
        try {
            String urlKeepAlive = PropriedadesAlerta.URL_KEEP_ALIVE.toString();
            urlKeepAlive = urlKeepAlive.replace(PropriedadesAlerta.VARIAVEL_USUARIO_TOKEN.toString(), tokenUsuario);
            urlKeepAlive = urlKeepAlive.replace(PropriedadesAlerta.VARIAVEL_PRODUTO_TOKEN.toString(), tokenProduto);
            String url = enderecoRest + urlKeepAlive;

            put = new PutMethod(url);
            RequestEntity dados = new StringRequestEntity("");
            put.setRequestEntity(dados);
            clientHttp.executeMethod(config, put);
            if (put.getStatusCode() == HttpStatus.SC_OK
                    || put.getStatusCode() == HttpStatus.SC_NO_CONTENT) {
                keepAlive = true;
            } else {
                AlertaUtil.manageStatusCode(put);
            }
        } catch (UnknownHostException uhe) {
            LOGGER.error("Erro: [" + uhe.getMessage() + "] Não foi possível encontrar o endereço. Verifique as configurações de rede");
            throw new AlertaConnectException(Linguagem.getInstancia().getProperty().getString("alerta.telaConfiguracaoes.falhaConexao"));
        } catch (HttpException httpE) {
            LOGGER.error("Provavel violação do protocolo HTTP", httpE);
        } catch (SocketException se) {
            LOGGER.error("Erro - Rede não Encontrada", se);
            throw new AlertaConnectException(Linguagem.getInstancia().getProperty().getString("alerta.telaConfiguracaoes.falhaConexaoRede"));
        } catch (Exception e) {
            LOGGER.error("Erro ao executar rotina de keepAlive.", e);
            throw e;
        } finally {
            if (put != null) {
                put.releaseConnection();
            }
        }
        return keepAlive;
    }

    /**
     * Posts the meter list and counts 202 or 204 as success, unlike the other POST calls here; a
     * 200 reply therefore goes to manageStatusCode.
     */
    @Override
    public boolean enviaDados(String tokenUsuario, String tokenProduto, List<Medidor> medidores) throws Exception {
        PostMethod post = null;
        clientHttp = criarClienteHttp();
        setAutenticacaoProxy();
        Representation medidorRepresentation = null;
        boolean dadosEnviados = false;
        try {
            String urlEnviarDados = PropriedadesAlerta.URL_ENVIAR_DADOS.toString();
            urlEnviarDados = urlEnviarDados.replace(PropriedadesAlerta.VARIAVEL_USUARIO_TOKEN.toString(), tokenUsuario);
            urlEnviarDados = urlEnviarDados.replace(PropriedadesAlerta.VARIAVEL_PRODUTO_TOKEN.toString(), tokenProduto);
            String url = enderecoRest + urlEnviarDados;
            post = new PostMethod(url);

            // The list is serialized by AlertaUtil before the request entity is built, and that
            // representation is finalized in the finally block.
            medidorRepresentation = AlertaUtil.getMedidoresRepresentation(medidores);
            RequestEntity dados = new InputStreamRequestEntity(medidorRepresentation.getStream());
            post.setRequestEntity(dados);
            clientHttp.executeMethod(config, post);
            if (post.getStatusCode() == HttpStatus.SC_ACCEPTED
                    || post.getStatusCode() == HttpStatus.SC_NO_CONTENT) {
                dadosEnviados = true;
            } else {
                AlertaUtil.manageStatusCode(post);
            }
        } catch (UnknownHostException uhe) {
            LOGGER.error("Erro: [" + uhe.getMessage() + "] Não foi possível encontrar o endereço. Verifique as configurações de rede");
            post.abort();
            throw new AlertaConnectException(Linguagem.getInstancia().getProperty().getString("alerta.telaConfiguracaoes.falhaConexao"));
        } catch (HttpException httpE) {
            LOGGER.error("Provavel violação do protocolo HTTP", httpE);
            post.abort();
            return dadosEnviados;
        } catch (SocketException se) {
            LOGGER.error("Erro - Rede Não Encontrada", se);
            post.abort();
            throw new AlertaConnectException(Linguagem.getInstancia().getProperty().getString("alerta.telaConfiguracaoes.falhaConexaoRede"));
        } catch (Exception e) {
            LOGGER.error("Erro na execução do enviaDados.", e);
            throw e;
        } finally {
            AlertaUtil.finalizarRepresentacao(medidorRepresentation);
            if (post != null) {
                post.releaseConnection();
            }
        }
        return dadosEnviados;
    }

    /**
     * Sends events with PUT and accepts 201 or 204; any other status, including 200, is passed to
     * manageStatusCode.
     */
    @Override
    public boolean registraEvento(String tokenUsuario, String tokenProduto, List<Evento> listEventos) throws Exception {
        PutMethod put = null;
        clientHttp = criarClienteHttp();
        setAutenticacaoProxy();
        Representation eventoRepresentation = null;
        boolean eventoRegistrado = false;
        try {
            String urlRegistraEvento = PropriedadesAlerta.URL_REGISTRA_EVENTO.toString();
            urlRegistraEvento = urlRegistraEvento.replace(PropriedadesAlerta.VARIAVEL_USUARIO_TOKEN.toString(), tokenUsuario);
            urlRegistraEvento = urlRegistraEvento.replace(PropriedadesAlerta.VARIAVEL_PRODUTO_TOKEN.toString(), tokenProduto);
            String url = enderecoRest + urlRegistraEvento;

            put = new PutMethod(url);
            eventoRepresentation = AlertaUtil.getEventoRepresentation(listEventos);
            RequestEntity dados = new InputStreamRequestEntity(eventoRepresentation.getStream());
            put.setRequestEntity(dados);
            clientHttp.executeMethod(config, put);
            if (put.getStatusCode() == HttpStatus.SC_CREATED
                    || put.getStatusCode() == HttpStatus.SC_NO_CONTENT) {
                eventoRegistrado = true;
            } else {
                AlertaUtil.manageStatusCode(put);
            }
        } catch (UnknownHostException uhe) {
            LOGGER.error("Erro: [" + uhe.getMessage() + "] Não foi possível encontrar o endereço. Verifique as configurações de rede");
            put.abort();
            throw new AlertaConnectException(Linguagem.getInstancia().getProperty().getString("alerta.telaConfiguracaoes.falhaConexao"));
        } catch (HttpException httpE) {
            LOGGER.error("Provavel violação do protocolo HTTP", httpE);
            put.abort();
            return eventoRegistrado;
        } catch (SocketException se) {
            LOGGER.error("Erro - Rede Não Encontrada", se);
            put.abort();
            throw new AlertaConnectException(Linguagem.getInstancia().getProperty().getString("alerta.telaConfiguracaoes.falhaConexaoRede"));
        } catch (Exception e) {
            LOGGER.error("Erro  ao executar registraEvento", e);
            throw e;
        } finally {
            AlertaUtil.finalizarRepresentacao(eventoRepresentation);
            if (put != null) {
                put.releaseConnection();
            }
        }
        return eventoRegistrado;
    }

    /**
     * Downloads tasks and converts the parsed Tarefa list into TarefaBean objects through
     * AlertaUtil.tarefasToBeansTarefa. Only 200 counts as success, so a 204 reply goes to
     * manageStatusCode and, if that call does not throw, null is returned rather than an empty
     * list.
     */
    @Override
    public List<TarefaBean> baixarTarefas(String tokenUsuario, String tokenProduto) throws Exception {
        List<TarefaBean> tarefas = null;
        GetMethod get = null;
        clientHttp = criarClienteHttp();
        setAutenticacaoProxy();
        Representation response = null;
        CustomRepresentation<List<Tarefa>> tarefasRepresentation = null;
        try {
            String urlBaixarTarefas = PropriedadesAlerta.URL_BAIXAR_TAREFAS.toString();
            urlBaixarTarefas = urlBaixarTarefas.replace(PropriedadesAlerta.VARIAVEL_USUARIO_TOKEN.toString(), tokenUsuario);
            urlBaixarTarefas = urlBaixarTarefas.replace(PropriedadesAlerta.VARIAVEL_PRODUTO_TOKEN.toString(), tokenProduto);
            String url = enderecoRest + urlBaixarTarefas;

            get = new GetMethod(url);
            clientHttp.executeMethod(config, get);
            if (get.getStatusCode() == HttpStatus.SC_OK) {
                String strResponse = get.getResponseBodyAsString();
                response = transformaResponseEmXml(strResponse);
                tarefasRepresentation = new CustomRepresentation<>(response);
                // The unchecked cast relies on the reply unmarshalling to a list of Tarefa; other
                // content fails at the cast or in the conversion and reaches the generic catch.
                tarefas = AlertaUtil.tarefasToBeansTarefa((List<Tarefa>) tarefasRepresentation.getObject());
            } else {
                AlertaUtil.manageStatusCode(get);
            }
        } catch (UnknownHostException uhe) {
            LOGGER.error("Erro: [" + uhe.getMessage()+ "] Não foi possível encontrar o endereço. Verifique as configurações de rede");
            get.abort();
            throw new AlertaConnectException(Linguagem.getInstancia().getProperty().getString("alerta.telaConfiguracaoes.falhaConexao"));
        } catch (HttpException httpE) {
            LOGGER.error("Provavel violação do protocolo HTTP", httpE);
            get.abort();
            return tarefas;
        } catch (SocketException se) {
            LOGGER.error("Erro - Rede Não Encontrada", se);
            get.abort();
            throw new AlertaConnectException(Linguagem.getInstancia().getProperty().getString("alerta.telaConfiguracaoes.falhaConexaoRede"));
        } catch (Exception e) {
            LOGGER.error("Erro ao executar baixarTarefas", e);
            throw e;
        } finally {
            AlertaUtil.finalizarRepresentacao(response);
            AlertaUtil.finalizarRepresentacao(tarefasRepresentation);
            if (get != null) {
                get.releaseConnection();
            }
        }
        return tarefas;
    }

    /**
     * Converts the beans to Tarefa objects, posts them as XML, and treats only 201 as success.
     */
    @Override
    public boolean enviarTarefas(String tokenUsuario, String tokenProduto, List<TarefaBean> beansTarefa) throws Exception {
        PostMethod post = null;
        clientHttp = criarClienteHttp();
        setAutenticacaoProxy();
        CustomRepresentation<List<Tarefa>> tarefasRepresentation = null;
        boolean tarefasEnviadas = false;
        try {
            String urlEnviarTarefas = PropriedadesAlerta.URL_ENVIAR_TAREFAS.toString();
            urlEnviarTarefas = urlEnviarTarefas.replace(PropriedadesAlerta.VARIAVEL_USUARIO_TOKEN.toString(), tokenUsuario);
            urlEnviarTarefas = urlEnviarTarefas.replace(PropriedadesAlerta.VARIAVEL_PRODUTO_TOKEN.toString(), tokenProduto);
            String url = enderecoRest + urlEnviarTarefas;

            post = new PostMethod(url);
            tarefasRepresentation = new CustomRepresentation<>(AlertaUtil.beansTarefaToTarefas(beansTarefa));
            RequestEntity dados = new InputStreamRequestEntity(tarefasRepresentation.getStream());
            post.setRequestEntity(dados);
            clientHttp.executeMethod(config, post);

            // 200 or 204 are not accepted here and are passed to manageStatusCode like any other
            // unexpected status.
            if (post.getStatusCode() == HttpStatus.SC_CREATED) {
                tarefasEnviadas = true;
            } else {
                AlertaUtil.manageStatusCode(post);
            }
        } catch (UnknownHostException uhe) {
            LOGGER.error("Erro: [" + uhe.getMessage() + "] Não foi possível encontrar o endereço. Verifique as configurações de rede");
            post.abort();
            throw new AlertaConnectException(Linguagem.getInstancia().getProperty().getString("alerta.telaConfiguracaoes.falhaConexao"));
        } catch (HttpException httpE) {
            LOGGER.error("Provavel violação do protocolo HTTP.", httpE);
            post.abort();
            return tarefasEnviadas;
        } catch (SocketException se) {
            LOGGER.error("Erro - Rede Não Encontrada.", se);
            post.abort();
            throw new AlertaConnectException(Linguagem.getInstancia().getProperty().getString("alerta.telaConfiguracaoes.falhaConexaoRede"));
        } catch (Exception e) {
            LOGGER.error("Erro ao executar enviarTarefas.", e);
            throw e;
        } finally {
            AlertaUtil.finalizarRepresentacao(tarefasRepresentation);
            if (post != null) {
                post.releaseConnection();
            }
        }
        return tarefasEnviadas;
    }

    /**
     * Deletes the product session on the server; only 200 counts as success, and a protocol error
     * is logged and yields false.
     */
    @Override
    public boolean shutdown(String tokenUsuario, String tokenProdutoSoftware) throws Exception {
        clientHttp = criarClienteHttp();
        setAutenticacaoProxy();

        boolean shutdown = false;
        DeleteMethod delete = null;

        try {
            String urlShutdown = PropriedadesAlerta.URL_SHUTDOWN.toString();
            urlShutdown = urlShutdown.replace(PropriedadesAlerta.VARIAVEL_USUARIO_TOKEN.toString(), tokenUsuario);
            urlShutdown = urlShutdown.replace(PropriedadesAlerta.VARIAVEL_PRODUTO_TOKEN.toString(), tokenProdutoSoftware);
            String url = enderecoRest + urlShutdown;

            delete = new DeleteMethod(url);
            clientHttp.executeMethod(config, delete);

            if (delete.getStatusCode() == HttpStatus.SC_OK) {
                shutdown = true;
            } else {
                AlertaUtil.manageStatusCode(delete);
            }
        } catch (UnknownHostException uhe) {
            LOGGER.error("Erro: [" + uhe.getMessage() + "] Não foi possível encontrar o endereço. Verifique as configurações de rede");
            throw new AlertaConnectException(Linguagem.getInstancia().getProperty().getString("alerta.telaConfiguracaoes.falhaConexao"));
        } catch (HttpException httpE) {
            LOGGER.error("Provavel violação do protocolo HTTP", httpE);
        } catch (SocketException se) {
            LOGGER.error("Erro - Rede Não Encontrada", se);
            throw new AlertaConnectException(Linguagem.getInstancia().getProperty().getString("alerta.telaConfiguracaoes.falhaConexaoRede"));
        } catch (Exception e) {
            LOGGER.error("Erro ao executar shutdown rest.",e);
            throw e;
        } finally {
            if (delete != null) {
                delete.releaseConnection();
            }
        }
        return shutdown;
    }

    /**
     * Builds a new client for each request; the true argument makes the connection manager close
     * its connection after each use, so nothing stays open between calls. Every client gets UTF-8
     * as content charset, the no-retry handler below and a User-Agent made of "SMS PowerView "
     * followed by the version from Constantes.
     */
    private HttpClient criarClienteHttp() {
        HttpClient cliente = new HttpClient(new SimpleHttpConnectionManager(true));
        cliente.getParams().setParameter(HttpMethodParams.HTTP_CONTENT_CHARSET, "UTF-8");
        cliente.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, retryHandler);
        cliente.getParams().setParameter(HttpMethodParams.USER_AGENT, "SMS PowerView " + Constantes.getPVVersao());
        return cliente;
    }
    /**
     * Always answers false, so HttpClient never re-sends a failed request by itself and the first
     * IOException from executeMethod reaches the caller's catch blocks. As an instance field
     * initializer it is set before the constructor body runs, so it is never null when read.
     */
    private final HttpMethodRetryHandler retryHandler = new HttpMethodRetryHandler() {
        @Override
        public boolean retryMethod(final HttpMethod method, final IOException e, int executionCount) {
            return false;
        }
    };

}
