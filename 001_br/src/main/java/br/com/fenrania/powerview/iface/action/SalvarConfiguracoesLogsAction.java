/*
 * Validates and saves the data-logging settings. execute loads the stored configuration and checks
 * the submitted values. When UPS data recording is on, the log count and the recording interval
 * must be positive. When file recording is on, the file count must be positive. A failed check
 * sets an error message and returns before anything is written. Otherwise five fields are copied,
 * a null file count is stored as 0, and the bean is persisted. The result is "success" in every
 * case.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;

import org.apache.commons.httpclient.HttpException;
import org.apache.log4j.Logger;

public class SalvarConfiguracoesLogsAction extends BaseAction
{

    private static final Logger LOGGER = Logger.getLogger( SalvarConfiguracoesLogsAction.class );
    private static final long serialVersionUID = -4450564270757837069L;

    public SalvarConfiguracoesLogsAction()
    {
        super();
    }

    @Override
    public String execute()
    {
        try
        {
            ConfiguracoesBean configs = this.getServidor().getConfiguracoesBean();

            // These limits apply only while recording is enabled, so disabled settings with zero
            // values still save.
            if( this.configuracoes.isGravaDadosUpsHabilitado() )
            {
                if( this.configuracoes.getQuantLog() <= 0 )
                {
                    super.setMensagemErro( super.getText(
                                           "alerta.telaConfiguracaoes.erro.tamanhoMinimoQtdLog" ) );

                    return "success";
                }

                if( this.configuracoes.getTempoGravaDado() <= 0 )
                {
                    super.setMensagemErro( super.getText(
                                                 "alerta.telaConfiguracaoes.erro.tamanhoMinimoGravaDado" ) );

                    return "success";
                }
            }

            // A null file count while file recording is enabled throws during unboxing. That error
            // ends in the generic catch below.
            if( this.configuracoes.isGravarArquivoHabilitado()
                    && this.configuracoes.getQuantArquivos() <= 0 )
            {

                super.setMensagemErro( super.getText( "alerta.telaConfiguracaoes.erro.rotacionarLog" ) );
                return "success";
            }

            configs.setGravaDadosUpsHabilitado( this.configuracoes.isGravaDadosUpsHabilitado() );
            configs.setQuantLog( this.configuracoes.getQuantLog() );
            configs.setTempoGravaDado( this.configuracoes.getTempoGravaDado() );
            configs.setGravarArquivoHabilitado( this.configuracoes.isGravarArquivoHabilitado() );

            // A null file count is stored as 0.
            if( this.configuracoes.getQuantArquivos() != null )
            {
                configs.setQuantArquivos( this.configuracoes.getQuantArquivos() );
            }
            else
            {
                configs.setQuantArquivos( 0 );
            }
            LOGGER.debug( "Salvando configuracoes!" );
            this.getServidor().gravaConfiguracoes( configs );
            this.setConfiguracoes( configs );
            super.setMensagemSucesso( super.getText( "alerta.telaConfiguracaoes.salvar" ) );
        }
        catch( HttpException e )
        {
            // The HttpException reason is treated as a message key.
            this.setMensagemErro( super.getText( e.getReason() ) );
            LOGGER.error( e.getMessage(), e  );
        }
        catch( final Exception e )
        {
            LOGGER.error( e.getMessage(), e );
            this.setMensagemErro( e.getMessage() );
        }

        return "success";
    }
}
