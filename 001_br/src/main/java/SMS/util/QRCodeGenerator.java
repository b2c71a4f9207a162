/*
 * Builds one QR code PNG per local IPv4 address and port, for the mobile app to read.
 * generateQRCode first empties the qrmobile image folder under the working directory and resets
 * the static counters and name map. It then asks FilterIP for addresses and calls getBeanRede
 * twice per address, once for the HTTP port and once for the HTTPS port. Each bean carries the IP,
 * the port, a network label and the file name of its image. generateQRCodeImage is separate: it
 * encodes arbitrary text into a Base64 PNG held in the qrcode field.
 */
package SMS.util;

import br.com.fenrania.powerview.beans.RedePowerViewBean;
import br.com.fenrania.powerview.util.FilterIP;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

/**
 * Classe para gerar  os caminhos e informacoes para gerar o QRCODE do aplicativo mobile
 */
public class QRCodeGenerator implements Serializable{

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(QRCodeGenerator.class);
	
	/**
	 * These are the next numeric suffixes for eth and wlan interfaces; they are shared by all
	 * callers and reset on each generateQRCode call.
	 */
	private static int qtdEth = 0;
	private static int qtdWifi = 0;
	/**
	 * Caches the label per interface name, so both ports of one interface get the same label.
	 */
	private static final Map<String, String> tiposRede = new HashMap<>();
	
	private String qrcode;
	
	/**
	 * Gera QRCODE
	 * 
	 * @param portaHttp
	 * @param portaHttps
	 * @throws Exception
	 */
	public static List<RedePowerViewBean> generateQRCode(String portaHttp, String portaHttps) throws Exception{

		String pathCert = System.getProperty("user.dir") + File.separator + "webserver" + File.separator + 
				"webapps" + File.separator + "sms" + File.separator + "imagens" + File.separator + "qrmobile";

		// mkdirs runs first because cleanDirectory fails on a missing directory; the cleanup
		// removes the previous PNGs.
		new File(pathCert).mkdirs();
		FileUtils.cleanDirectory(new File(pathCert));
		qtdEth = 0;
		qtdWifi = 0;
		tiposRede.clear();

		List<RedePowerViewBean> listPaths = new ArrayList<>();
		// Enderecos IPv4 das interfaces desta maquina (o nome da maquina pode resolver so para o loopback)
		for (String ip : new FilterIP().getIPs(true, false)) {
			InetAddress allMyIp = InetAddress.getByName(ip);

			RedePowerViewBean rede = getBeanRede(allMyIp, pathCert, portaHttp);
			if (rede != null) {
				listPaths.add(rede);
			}

			RedePowerViewBean redeSsl = getBeanRede(allMyIp, pathCert, portaHttps);
			if (redeSsl != null) {
				listPaths.add(redeSsl);
			}
		}
		
		return listPaths;
	}


	private static RedePowerViewBean getBeanRede(InetAddress allMyIp, String pathCert, String porta) throws Exception {

		// The interface that owns this address supplies the name used for the network label.
		NetworkInterface intf = NetworkInterface.getByInetAddress(allMyIp);
		String ip = allMyIp.getHostAddress().replace("/", "");
		
		RedePowerViewBean redePv = new RedePowerViewBean();
		redePv.setIp(ip);
		redePv.setPorta(porta);
		redePv.setTipoRede(validarTipoRede(intf.getName()));
		redePv.setNomeArquivoQR(ip + "-" + porta + ".png");

		BitMatrix m = new QRCodeWriter().encode("{'endereco': '" + ip + "', 'porta': '" + porta + "'}", BarcodeFormat.QR_CODE, 200, 200);
		MatrixToImageWriter.writeToPath(m, "png", new File(pathCert, redePv.getNomeArquivoQR()).toPath());

		return redePv;
	}


	/**
	 * Define o tipo de rede pelo nome da interface
	 * 
	 * @param name
	 * @return
	 */
	private static String validarTipoRede(String name) {

		// On a repeat name the cached label is returned and no counter moves.
		String nome = tiposRede.get(name);
		if (nome != null) {
			return nome;
		}
		nome = "";
		// Example: eth0 gives Ethernet00, then eth1 gives Ethernet01, and wlan0 gives Wifi00. Any
		// other name gets an empty label and leaves both counters unchanged.
		if (name.startsWith("eth")) {
			nome = "Ethernet0" + qtdEth;
			qtdEth++;
		} else if(name.startsWith("wlan")) {
			nome = "Wifi0" + qtdWifi;
			qtdWifi++;
		}
		tiposRede.put(name, nome);

		return nome;
	}
	
	
	/**
	 * On an encoding or write error the message is only logged, and qrcode keeps its previous
	 * value.
	 */
	public void generateQRCodeImage(String text, int width, int height) {
		try {
			LOGGER.info("INFO para QRCODE: [" + text + "]");
			QRCodeWriter qrCodeWriter = new QRCodeWriter();
			BitMatrix m = qrCodeWriter.encode(text, BarcodeFormat.QR_CODE, width, height);
			
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			ImageIO.write(MatrixToImageWriter.toBufferedImage(m), "png", output);
			
			setQrcode(Base64.getEncoder().encodeToString(output.toByteArray()));
		} catch (WriterException ex) {
			LOGGER.error("Error: [" + ex.getMessage() + "]");
		} catch (IOException e) {
			LOGGER.error("Error: [" + e.getMessage() + "]");
		}
	}
	

	public String getQrcode() {
		return qrcode;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}
	
}
