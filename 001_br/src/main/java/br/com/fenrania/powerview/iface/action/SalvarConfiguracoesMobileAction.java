/*
 * Manages mobile user accounts: listing, creating, editing, removing them and creating a QR code
 * for a user. The constructor loads the configuration and locks the feature when no serial is
 * stored. All action methods work on the one usuarioMobile object. After a change, each of them
 * except qrcode reloads listUsuariosMobile from the server. Usernames may contain only letters,
 * digits, dots, hyphens and underscores.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.persistencia.UsuarioMobile;
import br.com.fenrania.powerview.util.PropriedadeWebServer;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class SalvarConfiguracoesMobileAction extends BaseAction
{

    private static final Logger LOGGER = Logger.getLogger( SalvarConfiguracoesMobileAction.class );
    private static final long serialVersionUID = 1L;
    /**
     * Final, so each action method reads the same user object. After successful saves,
     * reiniciarDados clears it.
     */
    private final UsuarioMobile usuarioMobile;
    private List<UsuarioMobile> listUsuariosMobile;
    private boolean locked;
    private String qrcodeUsuarioUPSFacil;

    public String getQrcodeUsuarioUPSFacil()
    {
        return qrcodeUsuarioUPSFacil;
    }

    public void setQrcodeUsuarioUPSFacil( String qrcode )
    {
        this.qrcodeUsuarioUPSFacil = qrcode;
    }

    public SalvarConfiguracoesMobileAction()
    {
        super();
        // A failed load is only logged. locked then stays at its default, false.
        try
        {
            this.carregaConfiguracoes();
            // Locked when the serial is null or empty; a serial of only whitespace counts as
            // present.
            if( this.getConfiguracoes().getSerial() == null || this.getConfiguracoes().getSerial().isEmpty() )
            {
                this.setLocked( true );
            }
            else
            {
                this.setLocked( false );
            }
        }
        catch( final Exception e )
        {
            LOGGER.error( "Erro ao carregar configurações: [" + e.getMessage() + "]", e );
        }

        this.usuarioMobile = new UsuarioMobile();
    }

    /**
     * Removes the user by username, then reloads the list so the page shows the change.
     */
    public String remover() throws Exception
    {
        this.getServidor().removeUsuarioMobile( this.usuarioMobile.getUsuario() );
        this.setListUsuariosMobile( this.getServidor().getListaUsuarioMobile() );
        return "success";
    }

    public String qrcode() throws Exception
    {
        // The submitted user data (including its IP) is saved first; salvarIp swallows errors, so
        // QR creation goes ahead. The user is then read back from the server by name.
        this.salvarIp();

        final String qrCode = this.getServidor().qrcodeUsuarioMobile(
                this.getServidor().getUsuarioMobile( this.usuarioMobile.getUsuario() ),
                PropriedadeWebServer.HTTPSPORT.toString() );

        this.setQrcodeUsuarioUPSFacil( qrCode );
        
        // The code is stored both as a property and as the request attribute
        // "QrcodeUsuarioUPSFacil".
        super.getHttpRequest().setAttribute( "QrcodeUsuarioUPSFacil", this.getQrcodeUsuarioUPSFacil() );
        
        this.setListUsuariosMobile( this.getServidor().getListaUsuarioMobile() );

        // Returns "input", unlike the other actions, which return "success".
        return "input";
    }

    public String editar() throws Exception
    {
        try
        {
            // The password arrives Base64-encoded and is decoded before the username check.
            this.usuarioMobile.setSenha( this.decodeBase64( this.usuarioMobile.getSenha() ) );

            // The whole username must match. For example, "user_1.a-b" passes, while "user 1"
            // fails on the space.
            if( !Pattern.matches( "[0-9a-zA-Z\\.\\-\\_]+", this.usuarioMobile.getUsuario() ) )
            {
                this.setMensagemErro( super.getText( "usuario.login.invalido" ) );
            }
            else
            {
                final boolean isSalvo
                        = this.getServidor().atualizaUsuarioMobile( this.usuarioMobile );

                // A false update result sets no message.
                if( isSalvo )
                {
                    this.setMensagemSucesso( super.getText( "usuario.salvo" ) );
                }
            }

            this.setListUsuariosMobile( this.getServidor().getListaUsuarioMobile() );
            // The user object is cleared after the list reload even when the username was
            // rejected.
            this.usuarioMobile.reiniciarDados();
        }
        catch( final Exception e )
        {
            LOGGER.error( "Erro ao salvar usuario: [" + e.getMessage() + "]", e );
            this.setMensagemErro( super.getText( "configuracoes.mobile.erro" ) );
        }
        return "success";
    }

    public String form() throws Exception
    {
        this.setListUsuariosMobile( this.getServidor().getListaUsuarioMobile() );
        return "success";
    }

    /**
     * Unlike editar, rejected input is kept in usuarioMobile, because reiniciarDados runs only
     * after a successful save.
     */
    public String salvar() throws Exception
    {
        this.usuarioMobile.setSenha( this.decodeBase64( this.usuarioMobile.getSenha() ) );
        if( !Pattern.matches( "[0-9a-zA-Z\\.\\-\\_]+", this.usuarioMobile.getUsuario() ) )
        {
            this.setMensagemErro( super.getText( "usuario.login.invalido" ) );
        }
        else if( this.getServidor().gravaUsuarioMobile( this.usuarioMobile ) )
        {
            this.setMensagemSucesso( super.getText( "usuario.salvo" ) );
            this.usuarioMobile.reiniciarDados();
        }
        else
        {
            // A false result from gravaUsuarioMobile is reported as an already-registered user.
            this.setMensagemErro( super.getText( "usuario.ja.cadastrado" ) );
        }
        this.setListUsuariosMobile( this.getServidor().getListaUsuarioMobile() );
        return "success";
    }

    /**
     * Update errors are only logged, so callers such as qrcode carry on.
     */
    public void salvarIp() throws Exception
    {
        try
        {
            this.getServidor().atualizaUsuarioMobile( this.usuarioMobile );
        }
        catch( final Exception e )
        {
            LOGGER.error( "Erro ao salvar Ip do usuario: [" + e.getMessage() + "]", e );
        }
    }

    public UsuarioMobile getUsuarioMobile()
    {
        return this.usuarioMobile;
    }

    public List<UsuarioMobile> getListUsuariosMobile() throws Exception
    {
        return this.listUsuariosMobile;
    }

    public void setListUsuariosMobile( List<UsuarioMobile> listUsuariosMobile )
    {
        this.listUsuariosMobile = listUsuariosMobile;
    }

    public boolean isLocked()
    {
        return locked;
    }

    public void setLocked( boolean locked )
    {
        this.locked = locked;
    }
}
