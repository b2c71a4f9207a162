package br.com.fenrania.powerview.iface.action;

/**
 * Action responsavel pela atualizacao do iframe de internal da tela principal.
 * 
 */
public class AtualizaIframeBlockAction extends TelaBlockAction {

  private static final long serialVersionUID = 659211837431472413L;

  /**
   * Only delegates to TelaBlockAction, so the iframe is refreshed the same way the block screen
   * is.
   */
  @Override
  public String execute() {
    return super.execute();
  }
}
