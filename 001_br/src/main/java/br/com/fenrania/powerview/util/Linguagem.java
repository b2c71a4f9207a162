/*
 * Lazily builds one shared holder for the server-side message bundle, chosen by the language
 * number read from the ServidorImpl configuration. The first getInstancia call constructs it and
 * loads the bundle, so that configuration must already be reachable by then. getLingua keeps its
 * own static cache of the same number, which setLingua can overwrite without reloading the bundle.
 */
package br.com.fenrania.powerview.util;

import br.com.fenrania.powerview.servidor.ServidorImpl;

import java.util.PropertyResourceBundle;

import org.apache.log4j.Logger;

public final class Linguagem
{
	private static final Logger LOGGER = Logger.getLogger( Linguagem.class );
	private static Linguagem instancia = null;

   private PropertyResourceBundle property = null;
   /**
    * -1 means the number has not been read yet; getLingua fills it in on its first successful
    * read.
    */
   private static int lingua = -1;
	
	/**
	 * Construtor
	 */
	private Linguagem()
	{
		setProperty();
	}	
	
   /**
    * Retorna uma instancia desta classe 
    * @return Linguagem instancia de Linguagem
    */
   public static synchronized Linguagem getInstancia()
   {
	  if ( instancia == null )
	  {
	     instancia = new Linguagem();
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
	   // A failure while reading the configuration or the file is logged and leaves property
	   // unchanged.
	   try 
	   { 
			int idioma = ServidorImpl.getInstancia().getConfiguracoesBean().getLingua();
			// Only 1 and 2 load a bundle; any other number leaves property as it was, which is
			// null right after construction.
			if(idioma == 1)
			{
				this.property = new PropertyResourceBundle(Util.getCaminhoArquivo("ApplicationResources_br.properties")); 
			}
			else
			if(idioma == 2)
			{
				this.property = new PropertyResourceBundle(Util.getCaminhoArquivo("ApplicationResources.properties")); 
			}
	   } 
	   catch(Exception e){ LOGGER.error("Error: ["+e.getMessage()+"]",e); }
   }

   public static int getLingua() 
   {
	   if(lingua == -1)
	   {
		   try 
		   {
			   lingua = ServidorImpl.getInstancia().getConfiguracoesBean().getLingua();
		   } catch (Exception e) 
		   {
			   LOGGER.warn("Warning: ["+e.getMessage()+"]",e);
			   // Falls back to 1 without storing it, so lingua stays -1 and the next call reads
			   // the configuration again.
			   return 1;
		   }
	   }
      return lingua; 
   }
   public static void setLingua(int lingua)
   { 
      Linguagem.lingua = lingua; 
   }
}
