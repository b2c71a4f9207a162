/*
 * Validates and saves the general settings: serial, server IP, password, language, deploy name,
 * HTTP/HTTPS ports, the nobreak query interval and a script path. execute loads the stored bean
 * and remembers the old language, password, ports and interval. It then copies the submitted
 * values onto the bean and checks them. Any failed check throws an Exception whose message ends up
 * in erro, so the port changes and gravaConfiguracoes are never reached. After a save, the
 * remembered values decide the follow-up: the interval is also written to Configuracoes, the
 * language is reloaded, a restart notice is shown, or the result is "mudou_senha". salvarSerial
 * and getHasSerial are the same as in the gateway action.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.util.Linguagem;
import br.com.fenrania.powerview.util.PropriedadeWebServer;
import br.com.fenrania.powerview.util.TratamentoCampos;

import java.io.File;
import java.util.Arrays;

import org.apache.commons.httpclient.HttpException;
import org.apache.log4j.Logger;

public class SalvarConfiguracoesGeralAction extends BaseAction
{
    private static final Logger LOGGER = Logger.getLogger( SalvarConfiguracoesGeralAction.class );
    private static final long serialVersionUID = -2999439815496576842L;
    private String erro;
    private String msg;
    /**
     * Set only together with the "mudou_senha" result, to warn that the password changed.
     */
    private String msgAlert;
    /**
     * The three flags are set during execute by comparing new values with the stored ones. Each
     * drives a follow-up step after the save.
     */
    private boolean mudouLingua = false;
    private boolean mudouSenha = false;
    private boolean mudouTempoConsultaNobreak = false;

    public SalvarConfiguracoesGeralAction()
    {
        super();
    }

    @Override
    public String execute()
    {
        // Both start empty; the final success-message check depends on that.
        this.msg = "";
        this.erro = "";

        try
        {
            String serial = this.configuracoes.getSerial();
            ConfiguracoesBean configs = this.getServidor().getConfiguracoesBean();

            LOGGER.debug( "Script salvo no banco: [" + configs.getScript() + "]" );

            // The old values are captured before configs is changed, so the comparisons after the
            // save can spot changes.
            int linguaInicial = configs.getLingua();

            String senhaInicial = configs.getSenha();
            String portaHttpInicial = configs.getPortaTomcat();
            String portaHttpsInicial = configs.getPortaTomcatHttps();
            configs.setSerial( serial );
            configs.setIpServidor( this.configuracoes.getIpServidor() );
            // The password arrives Base64-encoded and is stored decoded.
            configs.setSenha( this.decodeBase64( this.configuracoes.getSenha() ) );
            configs.setLingua( this.configuracoes.getLingua() );
            // The deploy name goes through TratamentoCampos.tratarNomeUPS. The result is rejected
            // further down if it is null or blank.
            configs.setDeployName( TratamentoCampos.tratarNomeUPS( this.configuracoes.getDeployName() ) );

            // A missing port is filled with the PropriedadeWebServer default before validation, so
            // validation never sees null.
            if( this.configuracoes.getPortaTomcat() == null )
            {
                this.configuracoes.setPortaTomcat( PropriedadeWebServer.HTTPPORT.toString() );
            }

            this.validarPortaHttp( this.configuracoes.getPortaTomcat() );

            configs.setPortaTomcat( this.configuracoes.getPortaTomcat() );

            if( this.configuracoes.getPortaTomcatHttps() == null )
            {
                this.configuracoes.setPortaTomcatHttps( PropriedadeWebServer.HTTPSPORT.toString() );
            }

            this.validarPortaHttps( this.configuracoes.getPortaTomcatHttps() );

            configs.setPortaTomcatHttps( this.configuracoes.getPortaTomcatHttps() );
            // Runs after both ports passed their own checks, so only the equal-port case is left
            // to catch.
            this.validarPortas( this.configuracoes.getPortaTomcat(), this.configuracoes.getPortaTomcatHttps() );

            int tempoConsultaNobreakInicial = configs.getTempoConsultaNobreak();

            // Zero or a negative value falls back to 3000. For example, a submitted 0 with 3000
            // stored leaves mudouTempoConsultaNobreak false.
            if( this.configuracoes.getTempoConsultaNobreak() <= 0 )
            {
                configs.setTempoConsultaNobreak( 3000 );
            }
            else
            {
                configs.setTempoConsultaNobreak( this.configuracoes.getTempoConsultaNobreak() );
            }

            if( tempoConsultaNobreakInicial != configs.getTempoConsultaNobreak() )
            {
                this.mudouTempoConsultaNobreak = true;
            }

            // A null script is stored as "". An empty string is accepted as is. Any other path
            // must exist as a file or directory, otherwise the save stops.
            if( this.configuracoes.getScript() != null )
            {
                File arq = new File( this.configuracoes.getScript() );
                if( !arq.exists() && !this.configuracoes.getScript().equals( "" ) )
                {
                    throw new Exception( super.getText( "alerta.telaConfiguracaoes.erro.script" ) );
                }

                configs.setScript( this.configuracoes.getScript() );
            }
            else
            {
                configs.setScript( "" );
            }

            // A deploy name that is null or blank after processing stops the save.
            if( configs.getDeployName() == null
                || (configs.getDeployName() != null && configs.getDeployName().trim().isEmpty()) )
            {

                throw new Exception( super.getText( "alerta.telaConfiguracaoes.erro.deployName" ) );
            }

            // A password of 1 to 7 characters after trimming is rejected; the value 8 is passed
            // into the message. A blank password passes, so "abc" fails and "" does not.
            if( configs.getSenha() != null
                    && ( configs.getSenha().trim().length() > 0 && configs.getSenha().trim().length() < 8 ) )
            {
                throw new Exception( super.getText( "alerta.telaConfiguracaoes.minSenha",  Arrays.asList("8") ) );
            }

            // Only a non-blank password that differs from the stored one counts as a change.
            if( configs.getSenha() != null
                    && ( configs.getSenha().trim().length() > 0 && !senhaInicial.equals( configs.getSenha() ) ) )
            {
                this.mudouSenha = true;
            }
            // The serial is required: null or blank stops the save.
            if( configs.getSerial() == null || ( configs.getSerial() != null && configs.getSerial().trim().isEmpty() ) )
            {
                throw new Exception( super.getText( "alerta.telaConfiguracaoes.erro.serial" ) );
            }

            // The ports are applied to the server only after every validation above passed.
            this.getServidor().alterarPortaHTTP( this.configuracoes.getPortaTomcat() );
            this.getServidor().alterarPortaHTTPS( this.configuracoes.getPortaTomcatHttps() );

            // Persisted only after the ports have been applied to the server.
            this.getServidor().gravaConfiguracoes( configs );

            this.setConfiguracoes( configs );

            // The interval is also written to the Configuracoes store under
            // TIME_LER_DADOS_NOBREAK, and only when it changed.
            if( this.mudouTempoConsultaNobreak )
            {
                Configuracoes.getInstancia()
                        .gravaConfiguracao( "TIME_LER_DADOS_NOBREAK",
                                            String.valueOf( configs.getTempoConsultaNobreak() ) );
            }

            // Linguagem is refreshed only when the language number differs from the stored one.
            if( linguaInicial != configs.getLingua() )
            {
                this.mudouLingua = true;
                Linguagem.getInstancia().setProperty();
            }

            // A changed HTTP port, HTTPS port or interval sets the restart notice. Because msg is
            // then non-empty, the generic success text at the end is not used.
            if( !portaHttpInicial.equals( configs.getPortaTomcat() )
                    || !portaHttpsInicial.equals( configs.getPortaTomcatHttps() )
                    || mudouTempoConsultaNobreak )
            {
                this.msg = super.getText( "alerta.telaConfiguracaoes.salvarReiniciar" );
            }

            // Returns before the final check, so on this path msg may stay empty while msgAlert
            // carries the warning.
            if( this.mudouSenha )
            {
                this.msgAlert = super.getText( "alerta.telaConfiguracaoes.senhaMudou" );
                return "mudou_senha";
            }

        }
        catch( HttpException e )
        {
            // The HttpException reason is used as a message key and shown through mensagemErro.
            // The method returns at once, skipping the final success check.
            this.setMensagemErro( super.getText( e.getReason() ) );
            LOGGER.error( e.getMessage(), e  );
            return "success";
        }
        catch( final Exception e )
        {
            LOGGER.error( e.getMessage(), e );
            // Falls back to toString when the message is null, so erro is never empty after a
            // failure.
            this.erro = e.getMessage() != null ? e.getMessage() : e.toString();
        }

        // The generic success text is used only when there was no error and no restart notice.
        if( this.erro == null || (this.erro.trim().isEmpty() && this.msg.trim().isEmpty()) )
        {
            this.msg = super.getText( "alerta.telaConfiguracaoes.atualizacao.sucesso" );
        }

        return "success";
    }

    /**
     * Checks the HTTP port held in configuracoes. A blank or non-digit value gets the format
     * message. Digits too large for an int make Integer.valueOf throw, which gives the same
     * message. Anything outside 1 to 65535 gets the range message. For example, "0" fails the
     * range check and "8080" passes.
     */
    private void validarPortaHttp( String porta ) throws Exception
    {
        if( this.configuracoes.getPortaTomcat() != null &&
            ( this.configuracoes.getPortaTomcat().trim().equals( "" )  ||
              !this.configuracoes.getPortaTomcat().trim().matches( "[0-9]+" ) ) )
        {
            throw new Exception( super.getText( "alerta.telaConfiguracaoes.erro.porta.http" ) );
        }

        int port;
        try
        {
            port = Integer.valueOf( this.configuracoes.getPortaTomcat() );
        }
        catch( Exception e )
        {
            throw new Exception( super.getText( "alerta.telaConfiguracaoes.erro.porta.http" ) );
        }

        if( port < 1 || port > 65535 )
        {
            throw new Exception( super.getText( "alerta.telaConfiguracaoes.erro.porta.http.range" ) );
        }
    }

    /**
     * The same checks as validarPortaHttp, applied to the HTTPS port in configuracoes, with the
     * HTTPS message keys.
     */
    private void validarPortaHttps( String porta ) throws Exception
    {
        if( this.configuracoes.getPortaTomcatHttps() != null &&
            ( this.configuracoes.getPortaTomcatHttps().trim().equals( "" ) ||
              !this.configuracoes.getPortaTomcatHttps().trim().matches( "[0-9]+" ) ) )
        {
            throw new Exception( super.getText( "alerta.telaConfiguracaoes.erro.porta.https" ) );
        }

        int port;
        try
        {
            port = Integer.valueOf( this.configuracoes.getPortaTomcatHttps() );
        }
        catch( Exception e )
        {
            throw new Exception( super.getText( "alerta.telaConfiguracaoes.erro.porta.https" ) );
        }

        if( port < 1 || port > 65535 )
        {
            throw new Exception( super.getText( "alerta.telaConfiguracaoes.erro.porta.https.range" ) );
        }
    }

    /**
     * Rejects identical port strings, such as "8443" for both. A null on either side skips the
     * check.
     */
    private void validarPortas( String portaHttp, String portaHttps ) throws Exception
    {
        if( portaHttp != null && portaHttps != null && portaHttp.equals( portaHttps ) )
        {
            throw new Exception( super.getText( "alerta.telaConfiguracaoes.erro.portas.iguais" ) );
        }
    }

    /**
     * Reads the submitted serial before loading the stored bean. It then stores that bean with
     * only the serial replaced.
     */
    public String salvarSerial()
    {
        String serial = this.configuracoes.getSerial();
        try
        {
            this.configuracoes = this.getServidor().getConfiguracoesBean();

            this.configuracoes.setSerial( serial );
            this.getServidor().gravaConfiguracoes( this.configuracoes );
            this.setMensagemSucesso( super
                            .getText( "configuracoes.gatewaymobile.successSerial" ) );
        }
        catch( Exception e )
        {
            this.setMensagemErro( super
                    .getText( "configuracoes.gatewaymobile.failSaveSerial" ) );
            return "error";
        }

        return "success";
    }

    /**
     * Reloads the stored bean on each call; a load failure is only logged. It returns true only
     * for a serial of exactly 12 characters.
     */
    public boolean getHasSerial() {
        try {
            this.configuracoes = this.getServidor().getConfiguracoesBean();
        } catch( Exception e ) {
            LOGGER.error("Error: [" + e.getMessage() + "]", e);
        }

        boolean hasSerial = false;

        if( this.configuracoes.getSerial() != null && this.configuracoes.getSerial().length() == 12 ) {
            hasSerial = true;
        }

        return hasSerial;
    }

    public String getErro()
    {
        return erro;
    }

    public void setErro( String erro )
    {
        this.erro = erro;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setMsg( String msg )
    {
        this.msg = msg;
    }

    public boolean isMudouLingua()
    {
        return mudouLingua;
    }

    /**
     * Returns the same flag as isMudouLingua.
     */
    public boolean getMudouLingua()
    {
        return mudouLingua;
    }

    public void setMudouLingua( boolean mudouLingua )
    {
        this.mudouLingua = mudouLingua;
    }

    public String getMsgAlert()
    {
        return msgAlert;
    }

    public void setMsgAlert( String msgAlert )
    {
        this.msgAlert = msgAlert;
    }
}
