/*
 * Drives update4j updating and launching for one Configuration. checkUpdate has the configuration
 * write pending files into business-update.zip in the working directory, with this object
 * receiving the callbacks, and reports whether that file exists. update installs the same archive,
 * so it depends on checkUpdate having set zip. autorizaUpdate asks the user, installs or not, then
 * calls launch, which extracts the resource folders, stores both arguments in the injectable
 * fields and starts the configuration. The static pair encrypts and decrypts Base64 text with one
 * shared key and IV.
 */
package soldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;
import org.update4j.Archive;
import org.update4j.Configuration;
import org.update4j.FileMetadata;
import org.update4j.UpdateContext;
import org.update4j.UpdateOptions;
import org.update4j.inject.InjectSource;
import org.update4j.inject.Injectable;
import org.update4j.service.UpdateHandler;

import swing.TelaMsgAtualizacao;

public class BootstrapUpdateHandler implements UpdateHandler, Injectable {

    private static final Logger LOGGER = Logger.getLogger(BootstrapUpdateHandler.class);

    /**
     * Shared by both cipher methods so their outputs round-trip; the key's byte length must be a
     * valid AES key size.
     */
    private static final String TOMATO = "AES_KEY_16_BYTES";
    private static final byte[] IV = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * Offered for injection when configuration.launch(this) runs, so both must be assigned before
     * that call.
     */
    @InjectSource
    private String mainType;
    @InjectSource
    private String debugArg;

    private Configuration configuration;
    private Path zip = null;

    public BootstrapUpdateHandler(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * Leaves configuration null, so checkUpdate and launch cannot run on an instance made this
     * way.
     */
    public BootstrapUpdateHandler() {
        System.out.println("Running in dev environment mode");
    }

    public void update() {
        // Deploy zip
        try {
            // Install atualização
            Archive.read(zip).install();
        } catch (IOException e) {
            LOGGER.error("Erro ao instalar atualização:" + e.getMessage());
        }
    }

    public boolean checkUpdate() {
        zip = Paths.get("business-update.zip");
        // The archive option gathers downloaded files into zip instead of installing them; the
        // file's presence is what the return value treats as an available update.
        configuration.update(UpdateOptions.archive(zip).updateHandler(this));
        return Files.exists(zip);
    }

    public void autorizaUpdate(final String mt, final String da) {
        final TelaMsgAtualizacao formUpdate = new TelaMsgAtualizacao();

        formUpdate.getBotaoConfirmar().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                formUpdate.setVisivel(false);

                // Installing and launching run on a new thread, not on the Swing event thread
                // delivering this click. Closing the window without Confirmar runs neither.
                new Thread(new Runnable() {
                    public void run() {
                        if (formUpdate.getRadioButSim().isSelected()) {
                            update();
                        }

                        launch(mt, da);
                    }
                }).start();
            }
        });

        formUpdate.iniciar();
    }

    public void launch(String mt, String da) {
        Util.extrairDiretoriosJAR();
        // Set before configuration.launch so the injected values are the current ones.
        mainType = mt;
        debugArg = da;
        configuration.launch(this);
    }

    @Override
    public void updateDownloadFileProgress(FileMetadata file, float frac) {
    }

    @Override
    public void failed(Throwable t) {
        // Exceptions are logged as an aborted update; other Throwables log their class name, e.g.
        // "Failed: OutOfMemoryError: ...".
        if (t instanceof Exception)
            LOGGER.error("Update aborted: " + t.getMessage());
        else
            LOGGER.error("Failed: " + t.getClass().getSimpleName() + ": " + t.getMessage());
    }

    @Override
    public void succeeded() {
        LOGGER.info("Download complete");
    }

    @Override
    public void init(UpdateContext context) throws Throwable {
        LOGGER.info("Initializing...");
        UpdateHandler.super.init(context);
    }

    /**
     * Base64-decodes chave and decrypts it with AES/CBC; text that isn't valid Base64 throws
     * IllegalArgumentException, and a wrong key or corrupted input usually ends in
     * BadPaddingException. The result uses the platform default charset.
     */
    public static String simpleAESdecrypt(String chave)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        IvParameterSpec ivspec = new IvParameterSpec(IV);
        SecretKeySpec secretKey = new SecretKeySpec(TOMATO.getBytes(), "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivspec);
        return new String(cipher.doFinal(Base64.getDecoder().decode(chave)));
    }

    /**
     * Inverse of simpleAESdecrypt: encrypts the UTF-8 bytes of chave and returns them
     * Base64-encoded, the form main expects for REPO_PUBLIC.
     */
    public static String simpleAESEncrypt(String chave)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {

        IvParameterSpec ivspec = new IvParameterSpec(IV);
        SecretKeySpec secretKey = new SecretKeySpec(TOMATO.getBytes(), "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivspec);

        return Base64.getEncoder().encodeToString(cipher.doFinal(chave.getBytes("UTF-8")));
    }
}
