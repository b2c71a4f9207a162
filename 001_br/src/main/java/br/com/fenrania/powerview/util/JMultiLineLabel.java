package br.com.fenrania.powerview.util;

import javax.swing.JLabel;

/**
 * Rotulo de varias linhas: o texto quebra na largura do componente, justificado ou a esquerda.
 */
public class JMultiLineLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	private String texto;
	private boolean justified;

	public JMultiLineLabel() {
		setVerticalAlignment(TOP);
	}

	@Override
	public void setText(String text) {
		texto = text;
		atualiza();
	}

	public void setJustified(boolean justified) {
		this.justified = justified;
		atualiza();
	}

	private void atualiza() {
		String t = texto == null ? "" : texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
		super.setText("<html><div style='text-align:" + (justified ? "justify" : "left") + "'>" + t + "</div></html>");
	}
}
