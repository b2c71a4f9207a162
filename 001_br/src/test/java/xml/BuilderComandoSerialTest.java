/*
 * Tests that BuilderComandoSerial builds a bean from a UPS reply: one case uses a mocked
 * GerenteComunicacao that returns a fixed status string, the other a real GerenteComunicacao.
 * Neither test asserts anything; the first prints the bean.
 */
package xml;

import br.com.alerta24h.comunicacao.GerenteComunicacao;
import br.com.alerta24h.comunicacao.bean.ComandoNobreak;
import br.com.fenrania.powerview.beans.MedidorEstadoUpsilonBean;
import br.com.fenrania.powerview.common.Constantes;

import org.easymock.EasyMock;
import org.junit.Test;

public class BuilderComandoSerialTest {
                            
	@Test
	public void testCarregaBean() throws Exception {
                                               
                GerenteComunicacao gerente = EasyMock.createMock(GerenteComunicacao.class);
                ComandoNobreak comando = new ComandoNobreak();
 
		comando.setComando(0x51);
		comando.setParam1(0x31);
		comando.setCheck(0x00);

                // With EasyMock's default matching, the mock answers only a call whose argument
                // equals comando.
                EasyMock.expect(gerente.executaComandoUpsilon(comando)).andReturn("(119.5 113.9 115.3 004 60.0 2.27 25.0 00000001");                
                // Replay ends recording, so it must come before the builder calls the mock.
                EasyMock.replay(gerente);
                BuilderComandoSerial builder = new BuilderComandoSerial(Constantes.TipoNobreak.REGENERADOR, gerente);
                MedidorEstadoUpsilonBean bean = (MedidorEstadoUpsilonBean) builder.construirBeanFinal("MedidoresEstado");
                System.out.println("BEAN: " + bean);
	}

	@Test
	public void testConstruirBeanFinal() {
                try {
                BuilderComandoSerial b = new BuilderComandoSerial(Constantes.TipoNobreak.MONOFASICO, new GerenteComunicacao());
                // Exceptions are printed and not rethrown, so this test passes even when building
                // fails.
                b.construirBeanFinal("Q");} catch (Exception e) {e.printStackTrace();}
	}
}
