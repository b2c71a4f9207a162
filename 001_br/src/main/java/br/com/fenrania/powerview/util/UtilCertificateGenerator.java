/*
 * Creates a self-signed RSA certificate and stores it, with its private key, in a JKS keystore
 * file. generateCertificate makes the key pair and passes it to generateCertificateOriginal, which
 * registers the Bouncy Castle provider and signs the certificate with it. The result then goes to
 * saveCertificate, which writes the keystore under the given alias and password, and the
 * certificate is returned to the caller.
 */
package br.com.fenrania.powerview.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.x509.X509V3CertificateGenerator;

public class UtilCertificateGenerator {
	
	
	private static X509Certificate generateCertificateOriginal(final String dn, final KeyPair pair, final int days, final String algorithm)
			throws CertificateEncodingException, InvalidKeyException, IllegalStateException, NoSuchProviderException, NoSuchAlgorithmException, SignatureException {

		// This must run before generate below, which asks for the provider by the name "BC".
		// Security.addProvider returns -1 and changes nothing when a provider of that name is
		// already installed, so calling it for every certificate does no harm.
		addBouncyCastleAsSecurityProvider();

		final PrivateKey privKey = pair.getPrivate();

		final X509V3CertificateGenerator certGen = new X509V3CertificateGenerator();

		final Date from = new Date(System.currentTimeMillis() - 1 * 24 * 60 * 60 * 1000);
		// The 1L makes this product a long, because int arithmetic would overflow: 365 days is
		// 31,536,000,000 ms. The start date one line above uses int arithmetic safely, since one
		// day is 86,400,000 ms.
		final Date to = new Date(System.currentTimeMillis() + 1L * days * 24 * 60 * 60 * 1000);

		final X500Principal dnName = new X500Principal(dn);
		// Holds 64 random bits, so the serial is always between 0 and 2^64 - 1 and is never
		// negative.
		final BigInteger sn = new BigInteger(64, new SecureRandom());

		certGen.setNotBefore(from);
		certGen.setNotAfter(to);
		certGen.setSerialNumber(sn);
		certGen.setSubjectDN(dnName);
		certGen.setIssuerDN(dnName); // use the same
		certGen.setPublicKey(pair.getPublic());
		certGen.setSignatureAlgorithm(algorithm);
		// The extension is marked critical and limits the certificate to time stamping for any
		// verifier that processes it.
		certGen.addExtension(X509Extensions.ExtendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping));

		final X509Certificate cert = certGen.generate(privKey, "BC");
		return cert;
	}

	private static void addBouncyCastleAsSecurityProvider() {
		Provider bouncyCastleProvider = new BouncyCastleProvider();
		Security.addProvider(bouncyCastleProvider);
	
	}
	
	public static Certificate generateCertificate(int days, String filename, String alias, String password) throws NoSuchAlgorithmException, InvalidKeyException, IllegalStateException, NoSuchProviderException, SignatureException, KeyStoreException, CertificateException, FileNotFoundException, IOException {
		// There is no initialize call, so the key size is the provider's default for RSA.
		KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
		KeyPair keyPair = keyPairGenerator.generateKeyPair();
		// Every certificate gets this fixed subject and, being self-signed, the same issuer.
		String distinguishedName = "CN=www.certhost.example, L=Brazil, C=BR"; 
		X509Certificate certificate = generateCertificateOriginal(distinguishedName, keyPair, days, "SHA256withRSA"); 
		saveCertificate(certificate, keyPair.getPrivate(), filename, alias, password);
		return certificate;
		
	}
	
	
	
	private static void saveToFile(Certificate certificate, String filename) throws CertificateException {
		File file = new File(filename);
	    try {
	        byte[] buf = certificate.getEncoded();
	        FileOutputStream os = new FileOutputStream(file);
	        os.write(buf);
	        os.close();
	        Writer wr = new OutputStreamWriter(os, Charset.forName("UTF-8"));
	        wr.write(new String( Base64.getEncoder().encodeToString(buf)));
	        wr.flush();
	    } catch (Exception e) {
	    } 
	}
	
	private static void saveCertificate(X509Certificate cert, PrivateKey key, String filename, String alias, String password) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, FileNotFoundException, IOException {
		// load(null, null) creates an empty in-memory store, which setKeyEntry needs. The chain
		// holds only the self-signed certificate, and one password protects both the key entry and
		// the file. An existing file at filename is overwritten.
		KeyStore keyStore = KeyStore.getInstance("JKS");
	    keyStore.load(null, null);
	    keyStore.setKeyEntry(alias, key, password.toCharArray(), new Certificate[]{cert});
	    File file = new File(filename);
	    try (FileOutputStream fos = new FileOutputStream(file)) {
	        keyStore.store(fos, password.toCharArray());
	    }
	}
	

}
