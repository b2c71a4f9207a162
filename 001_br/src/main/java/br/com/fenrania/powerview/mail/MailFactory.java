/*
 * Loads an HTML template, chosen by file name, from the webserver/webapps/sms/pages folder under
 * the working directory, and returns its whole content as one string.
 */
package br.com.fenrania.powerview.mail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

class MailFactory {
    
    static String getTemplateMessage(String filename) throws IOException{
        String root = System.getProperty("user.dir") + File.separator + "webserver" + File.separator + "webapps" + File.separator + "sms" + File.separator + "pages" + File.separator;
        StringBuffer bf = new StringBuffer();
        BufferedReader in = new BufferedReader( new FileReader(root+filename));
        while (in.ready()) {
            // readLine drops line ends, so the template's lines are joined with no separator
            // between them.
            bf.append(in.readLine());
        }
        in.close();
        return bf.toString();
    }
    
}
