package br.com.fenrania.powerview.factory;

import br.com.alerta24h.comunicacao.GerenteComunicacao;
import br.com.fenrania.powerview.common.Constantes.TipoNobreak;

import org.junit.Assert;
import org.junit.Test;

import xml.BuilderComandoSerial;

public class VerificaTipoNobreakTest {

	/**
	 * Uses real communication, so the assertion holds only where detection finds no UPS, for
	 * example when none is connected.
	 */
	@Test
	public void testIdentificarTipo() throws Exception {
		GerenteComunicacao gerenteComunicacao = new GerenteComunicacao();
		BuilderComandoSerial builder = new BuilderComandoSerial(TipoNobreak.NAO_IDENTIFICADO, gerenteComunicacao);
		VerificaTipoNobreak verificador = new VerificaTipoNobreak(gerenteComunicacao, builder);

		TipoNobreak tipo = verificador.identificarTipo();

		Assert.assertEquals(TipoNobreak.NAO_IDENTIFICADO, tipo);
	}

}
