/*
 * Asks on the console for acceptance of the privacy terms and loops until the answer is S or Y.
 * Acceptance calls MsgPoliticaPrivacidadeServico.politicaPrivacidade(FALSE) and stores
 * VERSAO_TERMO_USO as "1". N ends the process with status 1, and any other reply shows the prompt
 * again. The instance is created lazily on the first getInstancia call and reused after that.
 */
package br.com.fenrania.powerview.politicaprivacidade.exec;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.politicaprivacidade.servico.MsgPoliticaPrivacidadeServico;
import br.com.fenrania.powerview.util.Linguagem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ExecMsgPoliticaPrivacidade {

	private static ExecMsgPoliticaPrivacidade instancia;
	public static final String S = "S";
	public static final String N = "N";
	public static final String Y = "Y";

	public static ExecMsgPoliticaPrivacidade getInstancia() {
		if (instancia == null) {
			instancia = new ExecMsgPoliticaPrivacidade();
		}
		return instancia;
	}

	public void executar() throws IOException {
		// Loads the language bundle before the loop, since every prompt text below comes from
		// getProperty.
		Linguagem.getInstancia().setProperty();
		BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
		String aceite = null;
		do {
			String texto = (String) Linguagem.getInstancia().getProperty().getObject("exec.mensagem.politica");
			String condicoes = (String) Linguagem.getInstancia().getProperty()
					.getObject("popup.opcao.concordo.termos.politica.privacidade") + " "
					+ (String) Linguagem.getInstancia().getProperty().getObject("exec.opcao.e.sou.maior.de.18.anos");
			String concordo = (String) Linguagem.getInstancia().getProperty().getObject("exec.opcao.concordo");
			System.out.print("\n" + texto);
			System.out.print(condicoes);
			System.out.print(concordo);
			// readLine returns null at end of input; with no answer available the process ends
			// as it does for N.
			aceite = reader.readLine();
			if (aceite == null) {
				System.exit(1);
			}
			// The comparison ignores case, so "s" and "y" also accept. An empty line or any other
			// text falls through both branches, and the loop prompts again.
			if (aceite.equalsIgnoreCase(S) || aceite.equalsIgnoreCase(Y)) {
				MsgPoliticaPrivacidadeServico.getInstancia().politicaPrivacidade(Boolean.FALSE);
				Configuracoes.getInstancia().gravaConfiguracao("VERSAO_TERMO_USO", "1");
			} else if (aceite.equalsIgnoreCase(N)) {
				System.exit(1);
			}
		} while (!aceite.equalsIgnoreCase(S) && !aceite.equalsIgnoreCase(Y));
	}
}
