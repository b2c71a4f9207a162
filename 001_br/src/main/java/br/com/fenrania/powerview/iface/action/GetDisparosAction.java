package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.LabelValue;
import br.com.fenrania.powerview.beans.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Fills the label/value lists of trigger types for battery, UPS and mute in the current language.
 */
public class GetDisparosAction extends BaseAction {

	/**
	 * Variável que guarda a instância do Logger referente a esta classe. Cada
	 * Classe tem uma constante dessa que muda apenas o nome da classe dentro do
	 * construtor e é usada pra fazer o LOG da classe através do Apache Log4j
	 */
	private static final Logger LOGGER = Logger.getLogger(GetDisparosAction.class);

	/** Para serialização */
	private static final long serialVersionUID = -6285562542071886845L;

	// Indica se deve exibir ou não a mensagem.
	private Boolean msgFalhaAC;
	// Indica se deve exibir ou não a mensagem
	private Boolean msgErro;

	List<LabelValue> disparosBateria;

	List<LabelValue> disparosUps;

	List<LabelValue> disparosMute;

	/**
	 * Carrega as listas de tipos de disparo de bateria, de UPS e de mute.
	 * 
	 * @return SUCCESS
	 */
	@Override
	public String execute() {
		// Null flags become false so the page always gets a value.
		if (msgFalhaAC == null) {
			setMsgFalhaAC(false);
		}
		if (msgErro == null) {
			setMsgErro(false);
		}
		try {
			// carrega medidores
			carregaMedidorEstado();
			// carrega as configurações
			super.carregaConfiguracoes();

			disparosBateria = new ArrayList<>();
			HashMap<Integer, String> listaItens = Util.getListaDisparosBateriaTipos(getConfiguracoes().getLingua());
			// Each map entry becomes a label with its integer key as a string value; the order
			// follows the map returned by Util.
			for (final Map.Entry<Integer, String> entry : listaItens.entrySet()) {
				disparosBateria.add(new LabelValue(entry.getValue(), String.valueOf(entry.getKey())));
			}

			disparosUps = new ArrayList<>();
			listaItens = Util.getListaDisparosUpsTipos(getConfiguracoes().getLingua());
			for (final Map.Entry<Integer, String> entry : listaItens.entrySet()) {
				disparosUps.add(new LabelValue(entry.getValue(), String.valueOf(entry.getKey())));
			}

			disparosMute = new ArrayList<>();
			listaItens = Util.getListaDisparosMuteTipos(getConfiguracoes().getLingua());
			for (final Map.Entry<Integer, String> entry : listaItens.entrySet()) {
				disparosMute.add(new LabelValue(entry.getValue(), String.valueOf(entry.getKey())));
			}

			LOGGER.debug("GetDisparosAction.execute(): Size da lista de disparos: [" + disparosBateria.size() + "]");
		} catch (final Exception e) {
			// On any error the lists may be null or only partly filled, but SUCCESS is still
			// returned.
			LOGGER.error("ERRO: [" + e.getMessage() + "]", e);
		}

		return SUCCESS;
	}

	public Boolean getMsgFalhaAC() {
		return msgFalhaAC;
	}

	public void setMsgFalhaAC(final Boolean msgFalhaAC) {
		this.msgFalhaAC = msgFalhaAC;
	}

	public Boolean getMsgErro() {
		return msgErro;
	}

	public void setMsgErro(final Boolean msgErro) {
		this.msgErro = msgErro;
	}

	public List<LabelValue> getDisparosBateria() {
		return disparosBateria;
	}

	public void setDisparosBateria(final List<LabelValue> disparosBateria) {
		this.disparosBateria = disparosBateria;
	}

	public List<LabelValue> getDisparosUps() {
		return disparosUps;
	}

	public void setDisparosUps(final List<LabelValue> disparosUps) {
		this.disparosUps = disparosUps;
	}

	public List<LabelValue> getDisparosMute() {
		return disparosMute;
	}

	public void setDisparosMute(final List<LabelValue> disparosMute) {
		this.disparosMute = disparosMute;
	}

	/**
	 * Retorna o valor do tipo disparo igual a 2 (teste por tempo).
	 */
	public String getTipoTestePorTempo() {
		// Trigger type value compared against the dropdown values on the page.
		return String.valueOf(2);
	}

	/**
	 * Retorna o valor do tipo disparo igual a 8 (desligar ou ligar o nobreak).
	 */
	public String getTipoDesligarLigarNobreak() {
		return String.valueOf(8);
	}

}
