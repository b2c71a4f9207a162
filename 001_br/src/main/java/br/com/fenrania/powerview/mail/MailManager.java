/*
 * Sends email in one of two ways, chosen on each call by the SERVER_SMTP setting: through a
 * JavaMail SMTP session, or by starting a VBScript with the message fields as arguments.
 * enviaArqDumpLog builds a message from the persisted SMTP settings and attaches the dump log XML,
 * then hands it to sendEmail. The SMTP path fills the MailFactory HTML template with the title and
 * text. It takes its session settings from getPropertiesMail, which combines the MailServer values
 * with the STARTTLS_ENABLED setting. send does the same dispatch as sendEmail but only logs
 * failures, while sendEmail throws them.
 */
package br.com.fenrania.powerview.mail;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.persistencia.SPersistencia;

import java.io.File;
import java.text.DateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.log4j.Logger;

public class MailManager {
    private static final Logger LOGGER = Logger.getLogger(MailManager.class);
    /**
     * Created eagerly when the class loads; the constructor is package-private, so other classes
     * in this package can still create their own instances.
     */
    private static MailManager instancia = new MailManager();
    private MailServer server = null;
    /**
     * A French-locale short date and time, used to stamp the body text of the dump log message.
     */
    private final DateFormat dformat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.FRENCH);

    public static MailManager getInstancia() {
        return instancia;
    }

    MailManager() {
    }

    /**
     * Returns true when there is no dump file, since nothing needs sending, and true after a send.
     * Returns false when email is disabled in the settings, or when any step throws; the exception
     * is logged first.
     */
    public boolean enviaArqDumpLog(String emailDestino) {
        try {

            String dataEvento = dformat.format(GregorianCalendar.getInstance().getTime());

            ConfiguracoesBean configuracoes = SPersistencia.getInstancia().getConfiguracoesBean();

            String assunto = "Dump de Log";
            String remetente = "alertas@remetente.example";
            String texto = "Arquivo de Dump de Log - " + dataEvento;
            String dest = emailDestino;
            String servidorSmtp = configuracoes.getServidorEmail();
            String usuarioSmtp = configuracoes.getUsuarioSMTP();
            String senhaSmtp = configuracoes.getSenhaSMTP();
            String porta = configuracoes.getPortaSMTP();
            boolean isSsl = configuracoes.isSslHabilitado();

            MailMessage email = new MailMessage();
            email.setSubject(assunto);
            email.setFrom(remetente);
            email.setTitle(assunto);
            email.setText(texto);
            email.setTo(dest);
            
            String diretorio = "."+File.separator+"DumpLogXml";
            String pathArq = diretorio+File.separator+"DumpLogXml.xml";
            File f = new File(pathArq);
            // The path is relative, so it is resolved against the working directory; the method
            // returns before the server object is built.
            if(!f.exists()) {
                return true;
            }
            email.addFile(f);
            server = new MailServer(servidorSmtp, usuarioSmtp, senhaSmtp, porta, true, isSsl);

            // The enabled flag is checked only after the message and server are prepared, so a
            // disabled setting still does that work and then returns false.
            if (configuracoes.isEmailHabilitado()) {
                sendEmail(server, email);
                return true;
            }
            return false;

        } catch (Exception e) {
            LOGGER.error("Erro: [" + e.getMessage() + "]", e);
            return false;
        }

    }

    /**
     * Failures inside either path are logged as warnings and not rethrown, so the caller gets no
     * sign that sending failed.
     */
    public void send(MailServer server, MailMessage email) {
        LOGGER.debug("SERVIDOR: ["+ server.getMailServer() +"] USERNAME: ["+ server.getUsername() +"] DE: ["+ email.getFrom() +"] PARA: ["+ email.getTo() +"] MENSAGEM: ["+ email.getText() +"]");

        // Only the exact text "1" selects SMTP, and any other value selects the script. If the
        // property is missing, equals throws outside the try blocks, so that exception does reach
        // the caller.
        String tipoEnvio = Configuracoes.getInstancia().getProperty().getProperty("SERVER_SMTP");

        if (tipoEnvio.equals("1")) {
            try {
                LOGGER.debug("Enviando Email Via SMTP");
                enviarEmailSmtp(server, email);
            } catch (Exception e) {
                LOGGER.warn("Falha ao enviar o email via SMTP. Falha: ["+e.getMessage()+"]", e);
            }
        } else {
            try {
                LOGGER.debug("Enviando Email Via VBS");
                enviarEmailVbs(server, email);
            } catch (Exception e) {
                LOGGER.warn("Falha ao enviar o email via VBS. Falha: ["+e.getMessage()+"]", e);
            }
        }
    }

    /**
     * Exceptions from either path reach the caller, which is how enviaArqDumpLog ends up returning
     * false.
     */
    public void sendEmail(MailServer server, MailMessage email) throws Exception {
        LOGGER.debug("Entrou metodo sendEmail");
        LOGGER.debug("SERVIDOR: ["+ server.getMailServer() +"] USERNAME: ["+ server.getUsername() +"] DE: ["+ email.getFrom() +"] PARA: ["+ email.getTo() +"] MENSAGEM: ["+ email.getText() +"]");

        String tipoEnvio = Configuracoes.getInstancia().getProperty().getProperty("SERVER_SMTP");

        if (tipoEnvio.equals("1")) {
            enviarEmailSmtp(server, email);
        } else {
            enviarEmailVbs(server, email);
        }

    }

    // Remove aspas para que o valor nao feche o argumento na linha de comando
    private static String semAspas(String valor) {
        return valor == null ? null : valor.replace("\"", "");
    }

    /**
     * Turns null into the text "null", because ProcessBuilder.start rejects a command list that
     * has a null element; this also keeps every positional argument in place.
     */
    private static String vazioSeNulo(String valor) {
        return valor == null ? "null" : valor;
    }

    /**
     * Runs wscript on enviarEmail.vbs from the working directory with eight positional arguments:
     * from, to, subject, text, SMTP host, login, password and port. The process is started but not
     * waited on, so failures inside the script are never seen here.
     */
    private void enviarEmailVbs(MailServer server, MailMessage msg) throws Exception {

        String de = msg.getFrom();
        String para = msg.getTo();
        String assunto = msg.getSubject();
        String servidorSmtp = server.getMailServer();
        String login = server.getUsername();
        String senha = server.getPassword();
        String porta = "25";
        String mensagem = msg.getText();

        String caminho = System.getProperty("user.dir");
        String script = caminho + File.separator + "enviarEmail.vbs";

        // With an empty or null recipient, no process is started and nothing is reported.
        if (para != null && !para.equals("")) {
            new ProcessBuilder("wscript", script,
                    vazioSeNulo(semAspas(de)),
                    vazioSeNulo(semAspas(para)),
                    vazioSeNulo(semAspas(assunto)),
                    vazioSeNulo(semAspas(mensagem)),
                    vazioSeNulo(semAspas(servidorSmtp)),
                    vazioSeNulo(semAspas(login)),
                    vazioSeNulo(semAspas(senha)),
                    String.valueOf(25)).start();
        }

    }

    private void enviarEmailSmtp(MailServer server, MailMessage msg) throws Exception {
        LOGGER.debug("Enviando E-mail. Server: [" + server + "] Msg: "+ msg +"]");
        Properties props = getPropertiesMail(server);

        // The template is read from disk on every send; an IOException propagates to the caller.
        String html = MailFactory.getTemplateMessage("emailTemplate.html");
        // The replacement is quoted, so a "$" or "\" in the title or text is kept as is. Only the
        // first placeholder of each kind is filled.
        String titulo = html.replaceFirst("#TITULO#", Matcher.quoteReplacement(msg.getTitle()));
        // Unescaping after each replacement turns HTML entities into characters, both in the
        // template and in the inserted text; for example "&amp;" becomes "&".
        titulo = StringEscapeUtils.unescapeHtml4(titulo);
        String mensagem = titulo.replaceFirst("#DESCRICAO#", Matcher.quoteReplacement(msg.getText()));
        mensagem = StringEscapeUtils.unescapeHtml4(mensagem);

        // The authenticator supplies the server's credentials to the session, and connect below
        // also passes them explicitly.
        Session mailSession = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(server.getUsername(), server.getPassword());
            }
        });
        mailSession.setDebug(true);

        // The transport protocol comes from the mail.transport.protocol property, which is set to
        // smtp.
        Transport transport = mailSession.getTransport();

        MimeMessage message = new MimeMessage(mailSession);
        message.setSubject(msg.getSubject());

        // The sender address is shown with the display name PowerView.
        message.setFrom(new InternetAddress(msg.getFrom(), "PowerView"));

        message.addRecipient(Message.RecipientType.TO,
                new InternetAddress(msg.getTo()));

        // Only whether the file list is empty matters here. When it is not, the attachment is
        // always DumpLogXml.xml under the working directory, whatever files were added to the
        // message.
        if (msg.getFileList().size() > 0) {
            String pathArq = System.getProperty("user.dir") + File.separator + "DumpLogXml" + File.separator + "DumpLogXml.xml";

            // The mixed root holds the HTML body followed by the attachment part.
            MimeMultipart mpRoot = new MimeMultipart("mixed");
            MimeMultipart mpContent = new MimeMultipart("alternative");

            MimeBodyPart mbp2 = new MimeBodyPart();
            mbp2.setContent(mensagem, "text/html; charset=UTF-8");

            mpContent.addBodyPart(mbp2);

            MimeBodyPart mbp3 = new MimeBodyPart();
            File file = new File(pathArq);
            DataSource fds = new FileDataSource(file);
            mbp3.setDisposition("attachment");
            mbp3.setDataHandler(new DataHandler(fds));
            mbp3.setFileName(file.getName());

            mpRoot.addBodyPart(mbp2);
            mpRoot.addBodyPart(mbp3);

            message.setContent(mpRoot);
        } else {
            message.setContent(mensagem, "text/html; charset=UTF-8");
        }
        
        // The finally block closes the transport even when connect or send throws, and the
        // exception still propagates.
        try {
            transport.connect(server.getMailServer(), server.getUsername(), server.getPassword());
            transport.sendMessage(message, message.getRecipients(Message.RecipientType.TO));
        } finally {
            transport.close();
        }
        
        LOGGER.debug("E-mail Enviado");
    }

    /**
     * Builds the JavaMail session properties; mail.debug together with setDebug(true) above makes
     * the session print its protocol trace.
     */
    private static Properties getPropertiesMail(MailServer server) {
        Properties props = new Properties();
        props.put("mail.transport.protocol", "smtp");

        props.put("mail.smtp.host", server.getMailServer());
        props.put("mail.smtp.auth", true);
        props.put("mail.smtp.user", server.getUsername());
        props.put("mail.debug", "true");


        // The port is set only when it is non-empty; otherwise JavaMail's default SMTP port
        // applies.
        if(server.getPort() != null && !"".equals(server.getPort())) {
            props.setProperty("mail.smtp.port", server.getPort());
            // The socket factory gets the same port, so an SSL connection is opened on the
            // configured port.
            props.put("mail.smtp.socketFactory.port", server.getPort());
        }

        // A 30000 ms (30 second) limit for connecting and for each socket read.
        props.put("mail.smtp.connectiontimeout", 30000);
        props.put("mail.smtp.timeout", 30000);

        String enabled = Configuracoes.getInstancia().getProperty().getProperty("STARTTLS_ENABLED");
        // True only when the setting is "true" in any letter case; a missing setting gives false.
        props.put("mail.smtp.starttls.enable", enabled != null && enabled.equalsIgnoreCase("true"));

        // SSL mode wraps the connection from its first byte; fallback false stops a retry over a
        // plain socket.
        if(server.isSsl()){
            props.setProperty("mail.smtp.ssl.enable", "true");
            props.setProperty("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            props.setProperty("mail.smtp.socketFactory.fallback", "false");
            
        }
        // STARTTLS is required only when it is enabled, so a server without it can still be used.
        props.put("mail.smtp.starttls.required", String.valueOf(enabled != null && enabled.equalsIgnoreCase("true")));
        // Both the SSL and STARTTLS connections are limited to TLSv1.2.
        props.put("mail.smtp.ssl.protocols", "TLSv1.2");

        return props;
    }

}
