package br.com.fenrania.powerview.cripto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

import org.apache.log4j.Logger;

/**
 * Gerador de chaves RSA com Criptografia e Decriptografia.
 */
public class RsaCryptograph {

    private static final Logger LOGGER = Logger.getLogger(RsaCryptograph.class);

    /**
     * String to hold name of the encryption algorithm.
     */
    public static final String ALGORITHM = "RSA";

    /**
     * Cipher transformation: RSA with OAEP padding (SHA-256).
     */
    public static final String TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";

    /**
     * Private Key Path
     */
    public static final String PRIVATE_KEY_PATH = "C:/keys/private.key";

    /**
     * Public Key Path
     */
    public static final String PUBLIC_KEY_PATH = "C:/keys/public.key";

    /**
     * Writes both keys as serialized Java objects, so they are read back with ObjectInputStream.
     * Any failure is only logged, and one of the files may already have been written.
     */
    public static void generateKeyPairFiles() {
        try {
            final KeyPairGenerator keyGen = KeyPairGenerator.getInstance(RsaCryptograph.ALGORITHM);
            // 2048-bit key: with OAEP SHA-256 padding, at most 190 bytes of plain text can be
            // encrypted per call.
            keyGen.initialize(2048);
            final KeyPair key = keyGen.generateKeyPair();

            final File privateKeyFile = new File(PRIVATE_KEY_PATH);

            final File publicKeyFile = new File(PUBLIC_KEY_PATH);

            // Create files to store public and private key
            if (privateKeyFile.getParentFile() != null) {
                privateKeyFile.getParentFile().mkdirs();
            }
            // createNewFile() does nothing if the file exists, and the stream below overwrites it
            // anyway.
            privateKeyFile.createNewFile();

            if (publicKeyFile.getParentFile() != null) {
                publicKeyFile.getParentFile().mkdirs();
            }
            publicKeyFile.createNewFile();

            // Saving the Public key in a file
            final ObjectOutputStream publicKeyOS = new ObjectOutputStream(new FileOutputStream(publicKeyFile));
            publicKeyOS.writeObject(key.getPublic());
            publicKeyOS.close();

            // Saving the Private key in a file
            final ObjectOutputStream privateKeyOS = new ObjectOutputStream(new FileOutputStream(privateKeyFile));
            privateKeyOS.writeObject(key.getPrivate());
            privateKeyOS.close();
        } catch (final Exception e) {
            LOGGER.error("Erro: [" + e.getMessage() + "]", e);
        }
    }

    /**
     * True only when both files exist. Their contents are not checked.
     */
    public static boolean keyFilesExist() {
        final File privateKeyFile = new File(PRIVATE_KEY_PATH);

        final File publicKeyFile = new File(PUBLIC_KEY_PATH);

        if (privateKeyFile.exists() && publicKeyFile.exists()) {
            return true;
        }

        return false;
    }

    /**
     * Encrypt the plain text using RSA Encryption.
     * 
     * @param plainText
     *            String original text
     * @param publicKey
     *            PublicKey public key
     * @return byte[] encrypted text
     */
    public static byte[] encrypt(final String plainText, final PublicKey publicKey) {
        byte[] encrypted = null;
        try {
            // Get an instance of the RSA Cipher.Initialize the cipher with the
            // key and set the cipher mode to Encrypt mode.
            final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            // Now encrypt the plain text using the cipher.
            encrypted = cipher.doFinal(plainText.getBytes());

        } catch (final Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        // Null when encryption fails; callers must check for it.
        return encrypted;
    }

    /**
     * Decrypt the encrypted text using RSA Decryption.
     * 
     * @param encrypted
     *            byte[] encrypted text
     * @param privateKey
     *            PrivateKey private key
     * @return String decrypted text
     */
    public static String decrypt(final byte[] encrypted, final PrivateKey privateKey) {
        byte[] plainText = null;
        try {
            // Get an instance of the RSA Cipher.Intialize the cipher with the
            // key and set the cipher mode to Decrypt mode.
            final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);

            // Now decrypt the plain text using the cipher.
            plainText = cipher.doFinal(encrypted);

        } catch (final Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        // Null when decryption fails; callers must check for it.
        return plainText == null ? null : new String(plainText);
    }
    
    /**
     * Method to test the RSA Encryption (Encryption and Decryption).
     * 
     * @param args
     *            String[]
     */
    public static void main(final String[] args) {

        ObjectInputStream inputStream = null;

        try {

            // Keys are generated only on the first run; later runs reuse the files on disk.
            if (!keyFilesExist()) {
                generateKeyPairFiles();
            }

            // Encrypt the string using the public key
            final String message = "Exemplo de mensagem";

            inputStream = new ObjectInputStream(new FileInputStream(PUBLIC_KEY_PATH));
            final PublicKey publicKey = (PublicKey) inputStream.readObject();

            final byte[] cipherText = encrypt(message, publicKey);
            inputStream.close();

            inputStream = new ObjectInputStream(new FileInputStream(PRIVATE_KEY_PATH));
            final PrivateKey privateKey = (PrivateKey) inputStream.readObject();

            final String plainText = decrypt(cipherText, privateKey);

            LOGGER.debug("Mensagem Original: " + message);
            // Logs the array reference, not its bytes.
            LOGGER.debug("Mensagem Criptografada: " + cipherText.toString());
            LOGGER.debug("Mensagem Decriptografada: " + plainText);

        } catch (final Exception e) {
            LOGGER.error(e.getMessage(), e);
        } finally {
            try {
                // Throws NullPointerException, swallowed here, if opening a stream failed before
                // inputStream was assigned.
                inputStream.close();
            } catch (final Exception e2) {
            }
        }
    }
}
