package br.com.alerta24h.comunicacao;

/**
 * Stand-in for the USB adapter chip identification of the UPS communication library (simulated UPS, see GerenteComunicacao).
 */
public enum Chipset {
	INVALIDO, SMS, DAKER, VOLTRONIC
}
