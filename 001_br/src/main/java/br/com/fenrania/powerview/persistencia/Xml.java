/*
 * Saves and loads collections as XML through java.beans XMLEncoder and XMLDecoder. gravaDados and
 * the two-argument recuperaDados share the layout path/nome/nome.xml: the write creates the
 * folder, and the read returns an empty Vector when the folder or file is absent. The one-argument
 * recuperaDados instead reads a HashMap from a fixed spot at the filesystem root.
 */
package br.com.fenrania.powerview.persistencia;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Classe que cria um XML para GRAVAR e RECUPERAR dados
 * 
 */
public class Xml {

	private static final Logger LOGGER = Logger.getLogger(Xml.class);

	private static final String BARRA = File.separator;
	
	public static void gravaDados(String path, Vector lista, String nome)
			throws Exception {
		String diretorio = path + BARRA + nome;
		File dir = new File(diretorio);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Example: path "data" and nome "clientes" give data/clientes/clientes.xml on Unix.
		FileOutputStream out = new FileOutputStream(new File(diretorio + BARRA
				+ nome + ".xml"));
		XMLEncoder xEnc = new XMLEncoder(out);
		xEnc.writeObject(lista);
		xEnc.flush();
		// Closing the encoder also closes the FileOutputStream it wraps.
		xEnc.close();
	}

	public static HashMap recuperaDados(String nome) throws Exception {
		HashMap lista = new HashMap();
		// No path argument is used: nome "cfg" gives /.cfg.xml on Unix. When no such file exists,
		// an empty HashMap is returned.
		File arq = new File(File.separator + "." + nome + ".xml");
		if (arq.isFile()) {
			FileInputStream in = new FileInputStream(arq);
			XMLDecoder xDec = new XMLDecoder(in);
			try {
				lista = (HashMap) xDec.readObject();
			} finally {
				xDec.close();
			}
		}
		return lista;
	}

	public static Vector recuperaDados(String path, String nome)
			throws Exception {
		String diretorio = path + BARRA + nome;
		LOGGER.debug("Diretorio: [" + diretorio + "]");
		Vector lista = new Vector();
		File dir = new File(diretorio);
		if (dir.exists()) {
			String cam = diretorio + BARRA + nome + ".xml";
			LOGGER.debug("Cam: [" + cam + "]");
			File arq = new File(cam);
			if (arq.isFile()) {
				FileInputStream in = new FileInputStream(arq);
				XMLDecoder xDec = new XMLDecoder(in);
				try {
					lista = (Vector) xDec.readObject();
				} finally {
					xDec.close();
				}
			}
		}
		return lista;
	}

}
