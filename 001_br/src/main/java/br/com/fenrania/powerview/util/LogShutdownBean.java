/*
 * A serializable holder for three strings, set and read through plain accessors; the setters store
 * each value as given, without checks, so null or empty strings are kept.
 */
package br.com.fenrania.powerview.util;

import java.io.Serializable;

public class LogShutdownBean implements Serializable {

  /**
   * Fixed so that serialized instances remain readable after recompiling, as long as the fields
   * stay compatible.
   */
  private static final long serialVersionUID = -7394077118201353543L;

  private String data;

  private String hora;

  private String nomeArquivo;

  public void setData(String data) {
    this.data = data;
  }

  public void setHora(String hora) {
    this.hora = hora;
  }

  public void setNomeArquivo(String nomeArquivo) {
    this.nomeArquivo = nomeArquivo;
  }

  public String getData() {
    return data;
  }

  public String getHora() {
    return hora;
  }

  public String getNomeArquivo() {
    return nomeArquivo;
  }

}
