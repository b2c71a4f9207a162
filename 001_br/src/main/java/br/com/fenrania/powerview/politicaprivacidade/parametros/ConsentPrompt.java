package br.com.fenrania.powerview.politicaprivacidade.parametros;

import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.util.Linguagem;
import br.com.fenrania.powerview.politicaprivacidade.aceite.TermsVersionChecker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Ao executar via linha de comando, em servidores ou outras situações onde não é possível exibir uma interface gráfica,
 * esta classe imprime no console a mensagem mostrada no popUp e aguarda a resposta sobre o aceite dos termos
 */
public class ConsentPrompt {

    /**
     * Lazily created without synchronization, so concurrent first calls could each build an
     * instance; the class holds no state, so this only matters if state is added.
     */
    private static ConsentPrompt instance;
    public static final String OPTION_SIM = "S";
    public static final String OPTION_NAO = "N";
    public static final String OPTION_YES = "Y";

    public static ConsentPrompt getInstance(){
        if(instance == null)
            instance = new ConsentPrompt();
        return instance;
    }

    /**
     * Exibe a mensagem com os termos, obrigando usuário a concordar para prosseguir ou sair do sistema.
     * @throws IOException
     */
    public void askConsent() throws IOException {
        // Loads the language bundle before the loop; every getProperty lookup below depends on it.
        Linguagem.getInstancia().setProperty();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(System.in));
        String resposta = null;

        do {
            String mensagem = (String) Linguagem.getInstancia().getProperty().getObject("exec.mensagem.politica");
            String maiorIdade = (String) Linguagem.getInstancia().getProperty().getObject("popup.opcao.concordo.termos.politica.privacidade")+" "+ (String) Linguagem.getInstancia().getProperty().getObject("exec.opcao.e.sou.maior.de.18.anos");
            String concordo = (String) Linguagem.getInstancia().getProperty().getObject("exec.opcao.concordo");

            System.out.print("\n"+mensagem);
            System.out.print(maiorIdade);
            System.out.print(concordo);

            // readLine returns null at end of input, which is treated as a refusal.
            resposta = bufferedReader.readLine();
            if (resposta == null) resposta = OPTION_NAO;

            // "S" and "Y" are both accepted regardless of case. Passing FALSE makes saveAcceptance
            // skip the remote lookup and store the configured default versions.
            if(resposta.equalsIgnoreCase(OPTION_SIM) || resposta.equalsIgnoreCase(OPTION_YES)) {
                TermsVersionChecker.getInstance().saveAcceptance(Boolean.FALSE);
                ConfiguracoesBean configuracoesBean = SPersistencia.getInstancia().getConfiguracoesBean();
                // Marks the terms-of-use version as accepted with the fixed value 1 and persists
                // it.
                configuracoesBean.setVersaoTermoUso(1);
                SPersistencia.getInstancia().gravaConfiguracao(configuracoesBean);

            }else if (resposta.equalsIgnoreCase((OPTION_NAO))) System.exit(1);
        }while(!resposta.equalsIgnoreCase(OPTION_SIM) && !resposta.equalsIgnoreCase(OPTION_YES));
    }
}
