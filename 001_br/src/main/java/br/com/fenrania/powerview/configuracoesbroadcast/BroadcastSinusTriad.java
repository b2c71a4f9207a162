/*
 * Reuses the single-phase broadcast handling unchanged, and the constructor only forwards the UPS
 * to BroadcastMonofasico.
 */
package br.com.fenrania.powerview.configuracoesbroadcast;

import br.com.fenrania.powerview.estadonobreak.AbstractNobreak;

public class BroadcastSinusTriad extends BroadcastMonofasico {
    
    public BroadcastSinusTriad(AbstractNobreak nobreak){
        super(nobreak);
    }

}
