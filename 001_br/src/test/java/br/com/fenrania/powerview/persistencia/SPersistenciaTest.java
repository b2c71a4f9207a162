package br.com.fenrania.powerview.persistencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.fenrania.powerview.beans.EventoBean;
import br.com.fenrania.powerview.util.PropriedadeWebServer;

import com.db4o.ObjectContainer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SPersistencia keeps its database under user.dir (banco/banco_de_dados.yap), so the test points
 * user.dir at a temporary folder and restarts the store in between: close the open database and drop
 * the singleton, as a new process would find them.
 */
public class SPersistenciaTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	@Test
	public void eventoGravadoVoltaAposNovaAberturaDoBanco() throws Exception {
		String userDir = System.getProperty("user.dir");
		// Loaded first, so its settings path stays on the real working folder for later tests.
		PropriedadeWebServer.HTTPPORT.getKey();
		reiniciar();
		System.setProperty("user.dir", pasta.getRoot().getPath());
		try {
			EventoBean evento = new EventoBean();
			evento.setData("17/12/2024 10:30:00");
			evento.setDescricao(2);
			evento.setTipo(EventoBean.EVENTO_EMAIL);
			SPersistencia.getInstancia().gravaEvento(evento);

			reiniciar();
			List<?> eventos = SPersistencia.getInstancia().getListaEventos();

			assertEquals(1, eventos.size());
			Evento lido = (Evento) eventos.get(0);
			assertEquals("17/12/2024 10:30:00", lido.getData());
			assertEquals(2, lido.getDescricao());
			assertEquals(EventoBean.EVENTO_EMAIL, lido.getTipo());
			assertTrue(new File(pasta.getRoot(), "banco/banco_de_dados.yap").isFile());
		} finally {
			reiniciar();
			System.setProperty("user.dir", userDir);
		}
	}

	private static void reiniciar() throws Exception {
		if (!SPersistencia.hasInstancia())
			return;
		Field banco = SPersistencia.class.getDeclaredField("banco");
		banco.setAccessible(true);
		((ObjectContainer) banco.get(SPersistencia.getInstancia())).close();
		Field instancia = SPersistencia.class.getDeclaredField("instancia");
		instancia.setAccessible(true);
		instancia.set(null, null);
	}
}
