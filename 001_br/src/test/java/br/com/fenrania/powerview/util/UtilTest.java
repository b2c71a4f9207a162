/*
 * JUnit tests that print the system date string returned by Util and try to open a local page in
 * the desktop browser; neither asserts anything, so each passes unless an unchecked exception
 * escapes.
 */
package br.com.fenrania.powerview.util;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.junit.Test;

public class UtilTest {

	/**
	 * Teste auxiliar apenas. Verificar se
	 * estao sendo gravadas as horas corretas
	 * na automacao......
	 */
	@Test
	public void getDateOfStringSOSegundos() {
		String dataSO = Util.getDateOfStringSOSegundos();
		System.out.println("UtilTest.getDateOfStringSOSegundos() DATA DO S.O: "+dataSO);
	}
	
	@Test
	public void testOpenBrowser() {
		try {
			Desktop d = java.awt.Desktop.getDesktop();
			// Browsing is attempted even when this prints false.
			System.out.println("SUPPORTED ? "+d.isSupported(Desktop.Action.BROWSE));
			d.browse(new URI("http://localhost:8080/sms"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		
	}
	

}
