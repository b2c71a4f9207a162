/*
 * Exposes web-server settings as enum constants whose values live in webserver.properties under
 * the working directory, each with a built-in default. Nothing is cached: every call goes straight
 * to the file. toString loads the whole file and looks up its key, and setValue loads the file,
 * changes one key and rewrites it.
 */
package br.com.fenrania.powerview.util;

import br.com.fenrania.powerview.common.Constantes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

public enum PropriedadeWebServer {
    HTTPPORT("httpPort", "8080"),
    HTTPSPORT("httpsPort", "443"),
    HOMEDIR("catalinaHome", "./webserver"),
    WEBAPPSDIR("webappsDir", "./webapps"),
    WARNAME("warname", "sms.war"),
    INVOKERPREFIX("invokerPrefix", "/sms"),
    ATUALIZACAO("ATUALIZACAO_AUTOMATICA", "false");

    private static final Logger LOGGER = Logger.getLogger(PropriedadeWebServer.class);

    private String propertyName = null;
    private String valorDefault = null;

    PropriedadeWebServer(String propertyname, String value) {
        this.propertyName = propertyname;
        this.valorDefault = value;
    }

    /**
     * Parses the current string value and gives null for anything non-numeric, so HTTPPORT with no
     * file entry gives 8080 while HOMEDIR gives null.
     */
    public Integer intValue() {
        try {
            return Integer.parseInt(this.toString());
        } catch (Exception ex) {
            return null;
        }
    }

    public void setValue(String value) {
        setPropertyConfig(this.propertyName, value);
    }

    public String getKey() {
        return this.propertyName;
    }

    @Override
    public String toString() {
        // A missing or unreadable file, or a missing key, yields null here, and the default is
        // returned instead.
        String retorno = getPropertyConfig(this.propertyName);
        if (retorno != null) {
            return retorno;
        }
        return this.valorDefault;
    }



    /**
     * Built once when the enum class initialises, from the user.dir in effect at that time.
     */
    private final static String PROPS_FILE = System.getProperty("user.dir")+File.separator+Constantes.RESOURCES+File.separator+"webserver.properties";

    private static void setPropertyConfig(String property, String value) {
        try {
            // The file must already exist. If it cannot be read, the exception is logged and
            // nothing is written, so setValue never creates the file.
            Properties prop = getProperties();
            prop.setProperty(property, value);
            setProperties(prop);
        } catch (Exception ex) {
            LOGGER.error("Erro: [" + ex.getMessage() + "]", ex);
        }
    }

    private static String getPropertyConfig(String property) {
        try {
            return getProperties().getProperty(property);
        } catch (Exception ex) {
            return null;
        }
    }

    private static Properties getProperties() throws Exception {
        Properties propsConfig = new Properties();
        FileInputStream fis = new java.io.FileInputStream(PROPS_FILE);
        try {
            propsConfig.load(fis);
        } finally {
            // The stream is closed whether or not the load succeeds.
            fis.close();
        }
        return propsConfig;
    }

    private static void setProperties(Properties prop) throws Exception {
        FileOutputStream out = new java.io.FileOutputStream(PROPS_FILE);
        try {
            prop.store(out, null);
        } finally {
            out.close();
        }
    }

    /**
     * Prints each constant's name with its string and integer value, for checking the file by
     * hand.
     */
    public static void main(String[] args) {
        System.out.println("PropriedadeWebServer.main() "+System.getProperty("java.home"));
        for (PropriedadeWebServer field : PropriedadeWebServer.class.getEnumConstants()) {
            System.out.println("PropriedadesBD.main() -  "+field.name()+"  = (string) = "+field+"| (int) "+field.intValue()  );
        }
        System.out.println(System.getProperty("catalina.home"));
    }        
  
}
