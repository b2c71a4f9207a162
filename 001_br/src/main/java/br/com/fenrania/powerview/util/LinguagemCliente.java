/*
 * Works like the server-side holder, but takes the language number from ServidorCliente's
 * configuration. The bundle is loaded once, in the constructor, and can later be replaced through
 * either setProperty overload.
 */
package br.com.fenrania.powerview.util;

import br.com.fenrania.powerview.servidor.ServidorCliente;

import java.util.PropertyResourceBundle;

import org.apache.log4j.Logger;

public final class LinguagemCliente
{
	private static final Logger LOGGER = Logger.getLogger( LinguagemCliente.class );
	private static LinguagemCliente instancia = null;

   private PropertyResourceBundle property = null;
	
	/**
	 * Construtor
	 */
	private LinguagemCliente()
	{
		setProperty();
	}	
	
	/**
	 * Retorna uma instancia desta classe 
	 * @return LinguagemCliente instancia de LinguagemCliente
	 */
	public static synchronized LinguagemCliente getInstancia()
	{
		if ( instancia == null )
		{
			instancia = new LinguagemCliente();
		}
		
		return instancia;
	}
 
   /**
    * Method getProperty.
    * @return PropertyResourceBundle
    */
   public PropertyResourceBundle getProperty()
   {
      return this.property; 
   }

   /**
    * Method setProperty.
    * @param bundle
    */
   public void setProperty( PropertyResourceBundle bundle )
   { 
      this.property = bundle; 
   }
   
   /**
    * Carrega o arquivo de recursos conforme o idioma configurado
    */
   public void setProperty()
   {
	   try 
	   { 
			int idioma = ServidorCliente.getServidor().getConfiguracoesBean().getLingua();
			// The Portuguese bundle is loaded first as the default, so every language number
			// except 2 ends with it, and for 2 it is then replaced. If that second load fails, the
			// Portuguese bundle stays in place; if reading the number fails, property is left
			// untouched.
			this.property = new PropertyResourceBundle(Util.getCaminhoArquivo("ApplicationResources_br.properties")); 
			if(idioma == 2)
			{
				this.property = new PropertyResourceBundle(Util.getCaminhoArquivo("ApplicationResources.properties")); 
			}
	   } 
	   catch(Exception e)
	   {
		   LOGGER.error("Erro: ["+e.getMessage()+"]",e);
	   }
   }
}
