/*
 * Configures and tests HTTP proxy settings. validarProxy writes the JVM-wide http.proxy* system
 * properties, which reach every connection in the process that honours them. The testarConexao
 * overloads instead build a Commons HttpClient with an explicit proxy and send one GET to the REST
 * address from PropriedadesAlerta. A failure comes back as an HttpException with a message key in
 * its reason. The client, the method and the credentials are static fields that each test call
 * replaces.
 */
package br.com.fenrania.powerview.util;

import br.com.fenrania.powerview.alerta24h.PropriedadesAlerta;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.log4j.Logger;

public class ProxyValidator {
    
    private static final Logger LOGGER = Logger.getLogger( ProxyValidator.class ); 
    private static HostConfiguration config;
    private static Credentials credenciais;
    private static AuthScope authScope;
    private static GetMethod get;
    private static HttpClient clientHTTP;
    
    private void desconfiguraProxy(){
        // Disabling sets these properties to empty strings rather than removing them.
        System.setProperty("http.proxyHost", "");
        System.setProperty("http.proxyPort", "");
        System.setProperty("http.proxyUser", "");
        System.setProperty("http.proxyPassword", "");
    }
    private void configureProxy(String proxy, String porta){
        System.setProperty("http.proxyHost", proxy);
        System.setProperty("http.proxyPort", porta);
    }
    private void configureProxyAutenticado(String login, String senha){
        System.setProperty("http.proxyUser", login);
        System.setProperty("http.proxyPassword", senha);
    }
    
    /**
     * Returns true in every branch. A null proxy, port, login or password in a branch that sets it
     * makes System.setProperty throw NullPointerException. When autenticado is false, the user and
     * password properties keep any earlier values.
     */
    public boolean validarProxy(boolean habilitado, boolean autenticado, String proxy, String porta, String login, String senha) throws Exception{
        boolean retorno = false;
        
        if(habilitado){
            configureProxy(proxy, porta);
            if(autenticado){
                configureProxyAutenticado(login, senha);
                retorno = true;
            }else{
                retorno = true;
            }
        }else{
            desconfiguraProxy();
            retorno = true;
        }
        return retorno;
    }
    
    private static String preparaEnderecoDeTeste(String endereco){
        // String.replace removes every "api/", so "x/api/y" becomes "x/y", and the test hits the
        // address without that segment.
        endereco = endereco.replace("api/", "");
        return endereco;
    }
    private static void inicializaComponentesHTTP(String proxy, String porta) throws NumberFormatException{
        
        config = new HostConfiguration();  
        // A non-numeric porta throws NumberFormatException here, before get is replaced, so the
        // caller's finally releases whatever method an earlier call left in get.
        config.setProxy(proxy, Integer.parseInt(porta));
        String endereco = PropriedadesAlerta.ENDERECO_REST.toString();
        endereco = preparaEnderecoDeTeste(endereco);
        get = new GetMethod(endereco);
        clientHTTP = new HttpClient();
    }
    
    public static void testarConexao(String proxy, String porta) throws Exception{
        
        try{
        
            inicializaComponentesHTTP(proxy, porta);

            // Any HTTP status returns normally; only exceptions from connecting or executing reach
            // the catch.
            clientHTTP.executeMethod(config, get);

            System.out.println("Status do teste de conexão via proxy: "+get.getStatusCode());
        
        } catch (Exception ex) {
            LOGGER.error("Erro na validação do proxy autenticado.", ex);
            // Every failure, including a bad port number, becomes this HttpException carrying the
            // original stack trace, so callers can show the reason key.
            HttpException exp = new HttpException("Endereço ou porta do servidor invalidos ou servidor proxy indisponível.");
            exp.setReason("alerta.telaConfiguracaoes.erro.proxy");
            exp.setStackTrace(ex.getStackTrace());
            throw exp;
        } finally {
            if (get != null) {
                get.releaseConnection();
            }
        }
    }
    
    public static void testarConexao(String proxy, String porta, String login, String senha) throws HttpException{
        
        try{
                      
            inicializaComponentesHTTP(proxy, porta);
            
            credenciais = new UsernamePasswordCredentials(login, senha);
            // The credentials are scoped to the proxy's host and port, so they are offered only to
            // that proxy.
            authScope = new AuthScope(proxy, Integer.parseInt(porta));

            clientHTTP.getState().setProxyCredentials(authScope, credenciais);

            clientHTTP.executeMethod(config, get);

            System.out.println("Status do teste de conexão via proxy autenticado: "+get.getStatusCode());
        
        } catch (Exception ex) {
            LOGGER.error("Erro na validação do proxy autenticado.", ex);
            HttpException exp = new HttpException("Endereço ou porta do servidor invalidos ou usuário ou senha incorretos ou servidor proxy indisponível.");
            exp.setReason("alerta.telaConfiguracaoes.erro.proxy.autenticado");
            exp.setStackTrace(ex.getStackTrace());
            throw exp;
        } finally {
            if (get != null) {
                get.releaseConnection();
            }
        }
    }
    
    public static void main(String[] args) {
        try {
            testarConexao("203.0.113.10", "80");
        } catch (Exception ex) {
            LOGGER.error("Erro: [" + ex.getMessage() + "]", ex);
        }
    }
}
