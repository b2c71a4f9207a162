/*
 * Holds a list of EmailMensagem records and hands out new ids above the largest id in that list.
 * The scan for the highest id runs once, on the first nextID call, and later calls just count up
 * from the cached lastId.
 */
package br.com.fenrania.powerview.beans;

import br.com.fenrania.powerview.persistencia.EmailMensagem;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class EmailMensagemBean implements Serializable {

	private static final long serialVersionUID = -3700385966003358694L;
	private List< EmailMensagem > listaEmailMensagem;
	private Long lastId = null;

	public List< EmailMensagem > getListaEmailMensagem() {
		return listaEmailMensagem;
	}

	public void setListaEmailMensagem( List< EmailMensagem > listaEmailMensagem ) {
		this.listaEmailMensagem = listaEmailMensagem;
	}

	/**
	 * Precondition: the list must be set before the first call. Ids 3, 7 and 5 make the first call
	 * return 8 and the next return 9, and an empty list starts at 1. Records added after the first
	 * scan are not rechecked; setting lastId back to null forces a new scan.
	 */
	public synchronized long nextID () {
		if ( getLastId() == null ) {
			setLastId( 0L );
			for ( EmailMensagem emailMensagem : listaEmailMensagem ) {
				if ( getLastId() < emailMensagem.getId() ) {
					setLastId( emailMensagem.getId() );
				}
			}
		}

		setLastId( ( getLastId() + 1L ) );

		return getLastId();
	}

	public Long getLastId() {
		return lastId;
	}

	public void setLastId( Long lastId ) {
		this.lastId = lastId;
	}

	/**
	 * Throws if the list was never set.
	 */
	@Override
	public String toString(){
		return "EmailMensagemBean [listaEmailMensagem=" + Arrays.toString( listaEmailMensagem.toArray() ) + ", lastId=" + lastId + "]";
	}

}
