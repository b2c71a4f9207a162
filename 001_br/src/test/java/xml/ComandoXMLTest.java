/*
 * JUnit test that configures a ComandoXML with a refinement setting, refines a fixed hex response,
 * passes the result to Util.checaByteErro, then refines again and prints it; only a thrown
 * exception fails the test.
 */
package xml;

import br.com.fenrania.powerview.protocolo.Util;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ComandoXMLTest {

    @Before
    public void setUp() throws Exception {
    }

    @After
    public void tearDown() throws Exception {
    }

    @Test
    public void testRefinarResposta() {

        ComandoXML c = new ComandoXML();
        String resposta = "c03a7550562046494c54524f2020312e30ec0d";
        c.setRefinaResposta("3A#3a#3F#3f");
        try {
            String respostaRefinada = "";
            // The first refinement result goes only to the check; the printed value comes from a
            // second call.
            Util.checaByteErro(c.refinarResposta(resposta));
            respostaRefinada = c.refinarResposta(resposta);
            System.out.println("RESPOSTA REFINADA: " + respostaRefinada);

        } catch (Exception e) {
            e.printStackTrace();
            // No assertion checks the refined text, so any exception from refining or checking is
            // the only failure condition.
            Assert.fail();
        }
    }

}
