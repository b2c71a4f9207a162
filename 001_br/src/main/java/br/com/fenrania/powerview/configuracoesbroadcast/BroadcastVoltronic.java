package br.com.fenrania.powerview.configuracoesbroadcast;

import br.com.fenrania.powerview.estadonobreak.AbstractNobreak;

/**
 *
 * Classe para tratar as necessidades broadcast para o Voltronic
 *
 */
public class BroadcastVoltronic extends BroadcastSinusTriad {

    /**
     * Inherits the single-phase handling through BroadcastSinusTriad.
     */
    public BroadcastVoltronic(AbstractNobreak nobreak) {
        super(nobreak);
    }

}
