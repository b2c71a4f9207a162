/*
 * Checks that type detection reports NAO_IDENTIFICADO when no UPS answers, by pointing the
 * ups.simulado system property at a file under target and giving the detector the same
 * communication manager that the serial command builder uses.
 */
package br.com.fenrania.powerview.factory;

import br.com.alerta24h.comunicacao.GerenteComunicacao;
import br.com.fenrania.powerview.common.Constantes.TipoNobreak;

import java.io.File;

import org.junit.Assert;
import org.junit.Test;

import xml.BuilderComandoSerial;

public class VerificaTipoNobreakTest {

	@Test
	public void testIdentificarTipo() throws Exception {
		// Sem nobreak: o nobreak simulado (stubs) le um arquivo que nao existe.
		System.setProperty("ups.simulado", new File("target", "sem-nobreak.properties").getPath());
		GerenteComunicacao gerenteComunicacao = new GerenteComunicacao();
		BuilderComandoSerial builder = new BuilderComandoSerial(TipoNobreak.NAO_IDENTIFICADO, gerenteComunicacao);
		VerificaTipoNobreak verificador = new VerificaTipoNobreak(gerenteComunicacao, builder);

		TipoNobreak tipo = verificador.identificarTipo();
		// Cleared before the assertion, so a failing check does not leave the property set for
		// later tests.
		System.clearProperty("ups.simulado");

		Assert.assertEquals(TipoNobreak.NAO_IDENTIFICADO, tipo);
	}

}
