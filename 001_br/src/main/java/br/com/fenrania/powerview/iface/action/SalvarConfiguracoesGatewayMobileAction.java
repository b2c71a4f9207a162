/*
 * Switches the server's mobile-gateway remote connection on or off, and stores the device serial.
 * salvarEnableGatewayMobile turns the enableGatewayMobile flag into an Action and then calls the
 * matching server operation. When enabling, it reads the connection status to pick a success or a
 * failure message. salvarSerial and getHasSerial each reload the stored configuration into the
 * inherited configuracoes field, so they replace whatever the form submitted.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.reconcavo.proxy.consumed.ProxyConsumed;

import org.apache.log4j.Logger;

public class SalvarConfiguracoesGatewayMobileAction extends BaseAction
{

    private static final Logger LOGGER = Logger.getLogger( SalvarConfiguracoesGatewayMobileAction.class );
    private static final long serialVersionUID = 3467230795786266339L;

    /**
     * False by default, so a request that never sets it leads to DISABLE.
     */
    private boolean enableGatewayMobile = false;
    private String qrcodeIp = "";
    private String hostIps = "";

    public SalvarConfiguracoesGatewayMobileAction()
    {
        super();
    }

    /**
     * NONE is chosen only when reading the flag throws. It matches no switch case, so nothing is
     * changed and the result is "success" with no message.
     */
    private enum Action
    {
        ENABLE,
        DISABLE,
        NONE;
    }

    public String salvarEnableGatewayMobile()
    {
        SalvarConfiguracoesGatewayMobileAction.Action action;
        try
        {
            // Any exception while reading the flag selects NONE instead of leaving action
            // unassigned.
            if( this.isEnableGatewayMobile() )
            {
                action = SalvarConfiguracoesGatewayMobileAction.Action.ENABLE;
            }
            else
            {
                action = SalvarConfiguracoesGatewayMobileAction.Action.DISABLE;
            }
        }
        catch( final Exception e )
        {
            action = SalvarConfiguracoesGatewayMobileAction.Action.NONE;
        }

        try
        {
            switch( action )
            {
                case ENABLE:
                    this.getServidor().enableGatewayRemoteConection();
                    // The status is read right after enabling. Only STARTED_AND_CONNECTED counts
                    // as success; every other status sets the failure-to-connect message.
                    ProxyConsumed.GatewayConnectionStatus connectionResult = this.getServidor().getRemoteConectionStatus();

                    LOGGER.info( "Resultado da inicialização: [" + connectionResult.name() + "]" );

                    switch( connectionResult )
                    {
                        case STARTED_AND_CONNECTED:
                            final String text
                                    = super.getText( "configuracoes.gatewaymobile.successToEnable" );

                            LOGGER.info( text );
                            this.setMensagemSucesso( text );
                            break;
                        // This path still returns "success", so the page must check the error
                        // message to see that the connection failed.
                        default:
                            final String text2
                                    = super.getText( "configuracoes.gatewaymobile.failureToConnect" );

                            LOGGER.warn( text2 );
                            this.setMensagemErro( text2 );
                    }
                    break;
                case DISABLE:
                    this.getServidor().disableGatewayRemoteConection();
                    final String text
                            = super.getText( "configuracoes.gatewaymobile.successToDisable" );

                    LOGGER.info( text );
                    this.setMensagemSucesso( text );
                    break;
            }

            return "success";
        }
        catch( Exception e )
        {
            LOGGER.error( "Error: [" + e.getMessage() + "]", e );

            // The action that was attempted picks the failure key. NONE sets no message but still
            // returns "error".
            switch( action )
            {
                case ENABLE:
                    this.setMensagemErro( super.getText( "configuracoes.gatewaymobile.failureToEnable" ) );
                    break;
                case DISABLE:
                    this.setMensagemErro( super.getText( "configuracoes.gatewaymobile.failureToDisable" ) );
                    break;
            }

            return "error";
        }
    }

    public String salvarSerial()
    {
        // The submitted serial is read before configuracoes is replaced by the stored bean;
        // otherwise it would be lost.
        String serial = this.configuracoes.getSerial();
        try
        {
            this.configuracoes = this.getServidor().getConfiguracoesBean();

            this.configuracoes.setSerial( serial );
            this.getServidor().gravaConfiguracoes( this.configuracoes );
            // The stored bean, now holding the new serial, is written back, so its other settings
            // are kept.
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
     * Reloads the stored configuration on every call and overwrites configuracoes. If loading
     * fails, it only logs the error and checks the bean it already held. Only a serial of exactly
     * 12 characters counts, so an 11-character serial returns false.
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

    public boolean isEnableGatewayMobile()
    {
        return enableGatewayMobile;
    }

    public void setEnableGatewayMobile( boolean enableGatewayMobile )
    {
        this.enableGatewayMobile = enableGatewayMobile;
    }

    public String getQrcodeIp()
    {
        return qrcodeIp;
    }

    public void setQrcodeIp( String qrcodeIp )
    {
        this.qrcodeIp = qrcodeIp;
    }

    public String getHostIps()
    {
        return hostIps;
    }

    public void setHostIps( String hostIps )
    {
        this.hostIps = hostIps;
    }
}
