/*
 * Saves the e-mail (SMTP) settings that are submitted in the inherited configuracoes bean. execute
 * logs the submitted values with the password masked. When both e-mail and SSL are enabled, it
 * checks the mail server's certificate through InstallCert before saving. salvarConfiguracao then
 * copies the submitted fields onto the bean the server has stored and writes it back. Failures are
 * reported through erro and never through a different result.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.alerta24h.AlertaConnectException;
import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.util.InstallCert;

import org.apache.commons.httpclient.HttpException;
import org.apache.log4j.Logger;

public class SalvarConfiguracoesBroadcastAction extends BaseAction
{
    private static final Logger LOGGER = Logger.getLogger( SalvarConfiguracoesBroadcastAction.class );
    private static final long serialVersionUID = -5194930200822180369L;
    /**
     * Error text for the view: empty after a clean run, or the localized HttpException reason, or
     * the raw exception message.
     */
    private String erro;
    private String msg;

    public SalvarConfiguracoesBroadcastAction()
    {
        super();
    }

    @Override
    public String execute()
    {
        // Cleared first so that an empty string means this call had no failure.
        this.erro = "";

        try
        {
            LOGGER.debug( "isEmailHabilitado: [" + configuracoes.isEmailHabilitado() + "]" );
            LOGGER.debug( "isSSLHabilitado: [" + configuracoes.isSslHabilitado() + "]" );
            LOGGER.debug( "getRemetenteEmail: [" + configuracoes.getRemetenteEmail() + "]" );
            LOGGER.debug( "getServidorEmail: [" + configuracoes.getServidorEmail() + "]" );
            LOGGER.debug( "getPortaSMTP: [" + configuracoes.getPortaSMTP() + "]" );
            LOGGER.debug( "getUsuarioSMTP: [" + configuracoes.getUsuarioSMTP() + "]" );
            // The password is shown only as "****" when present, and as null otherwise, so it
            // never reaches the log.
            LOGGER.debug( "getSenhaSMTP: [" + ( configuracoes.getSenhaSMTP() != null ? "****" : null ) + "]" );

            // The certificate check runs only when both flags are on. A non-numeric port makes
            // Integer.valueOf throw NumberFormatException. That error is caught with connection
            // errors and only logged, so saving still goes ahead.
            if(configuracoes.isEmailHabilitado() && configuracoes.isSslHabilitado())
            {
                try
                {
                    InstallCert.verificaCertificado( SPersistencia.getInstancia().getConfiguracoes(),
                                                     configuracoes.getServidorEmail(),
                                            Integer.valueOf( configuracoes.getPortaSMTP() ) );
                }
                catch( NumberFormatException | AlertaConnectException ex )
                {
                    LOGGER.error( "Erro na verificação do certificado do servidor de e-mail", ex );
                }
            }

            // The stored bean is the target, so every field that salvarConfiguracao does not set
            // keeps its stored value.
            ConfiguracoesBean config = this.getServidor().getConfiguracoesBean();
            this.salvarConfiguracao( config );
            this.setMsg( super.getText( "alerta.telaConfiguracaoes.salvar" ) );

            // The form bean is replaced by the saved one, so the page shows what was persisted.
            this.setConfiguracoes( config );
        }
        catch( HttpException e )
        {
            // The exception's reason is used as a message key, not as display text.
            this.setErro( super.getText( e.getReason() ) );
            LOGGER.error( e.getMessage(), e  );
        }
        catch( final Exception e )
        {
            LOGGER.error( e.getMessage(), e );
            this.erro = e.getMessage();
        }

        // Always "success"; the page tells success from failure by msg and erro.
        return "success";
    }

    /**
     * Copies seven fields from the submitted bean onto config, then persists it. The SMTP password
     * arrives Base64-encoded and is decoded before storage. Any exception goes up to execute.
     */
    public void salvarConfiguracao( ConfiguracoesBean config ) throws Exception
    {
        config.setEmailHabilitado( this.configuracoes.isEmailHabilitado() );
        config.setRemetenteEmail( this.configuracoes.getRemetenteEmail() );
        config.setServidorEmail( this.configuracoes.getServidorEmail() );
        config.setPortaSMTP( this.configuracoes.getPortaSMTP() );
        config.setUsuarioSMTP( this.configuracoes.getUsuarioSMTP() );
        config.setSenhaSMTP( super.decodeBase64( this.configuracoes.getSenhaSMTP() ) );
        config.setSslHabilitado( this.configuracoes.isSslHabilitado() );

        this.getServidor().gravaConfiguracoes( config );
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
}
