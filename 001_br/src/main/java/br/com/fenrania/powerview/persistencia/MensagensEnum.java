/*
 * Pairs each message with an integer code and a dotted key string, and getByConstante turns a
 * stored code back into its constant. Both values can be changed at run time through setters, and
 * since enum constants are single shared instances, any change is seen by every caller.
 */
package br.com.fenrania.powerview.persistencia;

import java.util.stream.Stream;

public enum MensagensEnum {
	MENSAGEM_MODO_REDE(0, "configuracoes.email.msg.modoRede"),
	MENSAGEM_FALHA_AC(1, "configuracoes.email.msg.falhaAC"),
	MENSAGEM_BATERIA_BAIXA(2, "configuracoes.email.msg.bateriaBaixa"),
	MENSAGEM_AC_RESTAURADO(3, "configuracoes.email.msg.acRestaurado"),
	MENSAGEM_RECUPERACAO_BATERIA_BAIXA(4, "configuracoes.email.msg.recBateria"),
	MENSAGEM_SHUTDOWN_AGENDADO_ACIONADO(5, "configuracoes.email.msg.shutdownAcionado"),
	/**
	 * Codes skip 6, so getByConstante(6) returns null.
	 */
	MENSAGEM_BATERIA_RUIM(7, "configuracoes.email.msg.bateriaRuim"),
	MENSAGEM_TESTE_AUTONOMIA_AGENDADO_ACIONADO(8, "configuracoes.email.msg.testeAutonomiaIniciado"),
	MENSAGEM_TESTE_AUTONOMIA_AGENDADO_NAO_ACIONADO(9, "configuracoes.email.msg.testeAutonomiaNaoIniciado"),
	MENSAGEM_BATERIA_MUITO_RUIM(10, "configuracoes.email.msg.bateriaMuitoRuim"),
	MENSAGEM_FALHA_BATERIA(11, "configuracoes.email.msg.falhaBateria"),
	MENSAGEM_BATERIA_BAIXA_FREQUENTE(12, "configuracoes.email.msg.bateriaBaixaFrequente"),
	MENSAGEM_FIM_TESTE_AUTONOMIA(13, "configuracoes.email.msg.fimTesteAutonomia"),
	MENSAGEM_TESTE_ACIONADO(14, "configuracoes.email.msg.testeAcionado"),
	MENSAGEM_BATERIA_BAIXA_RUIM(15, "configuracoes.email.msg.bateriaBaixaRuim"),
	MENSAGEM_POTENCIA_ELEVADA(16, "configuracoes.email.msg.potenciaElevada"),
	MENSAGEM_POTENCIA_RESTAURADA(17, "configuracoes.email.msg.potenciaRestaurada"),
	MENSAGEM_TITULO(18, "configuracoes.email.msg.titulo"),
	NOBREAK_EM_TESTE(19, "configuracoes.email.msg.emTeste"),
	NOBREAK_EM_TESTE_AUTONOMIA(20, "configuracoes.email.msg.emTesteAutonomia"),
	NOBREAK_EM_TESTE_SEGUNDOS(21, "configuracoes.email.msg.emTesteSegundos"),
	MENSAGEM_TESTE_FINALIZADO(22, "configuracoes.email.msg.testeFinalizado"),
	NOBREAK_EM_TESTE_10_SEGUNDOS(23, "configuracoes.email.msg.teste10Segundos");

	/**
	 * Not final: setConstante replaces it, which changes which constant getByConstante finds.
	 */
	private int constante;

	private String label;

	MensagensEnum(int constante, String label) {
		this.constante = constante;
		this.label = label;
	}

	public int getConstante() {
		return this.constante;
	}

	/**
	 * Changes this value for the whole program; if it duplicates another constant's code, lookup
	 * returns whichever was declared first.
	 */
	public void setConstante(int constante) {
		this.constante = constante;
	}

	public String getLabel() {
		return this.label;
	}

	/**
	 * Replaces the key on the shared constant for every later getLabel caller.
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Scans values() in declaration order and returns the first constant whose code matches, or
	 * null when none does, so callers must check for null.
	 */
	public static MensagensEnum getByConstante(int tipo) {
		return Stream.of(MensagensEnum.values()).filter(enun -> enun.constante == tipo).findFirst().orElse(null);
	}
}
