/*
 * Holds a device's model and version as received; getModelo passes the stored model through the
 * protocol Util.hexToString on every read, while the version is returned unchanged and toString
 * shows both.
 */
package br.com.fenrania.powerview.beans;

import br.com.alerta24h.comunicacao.bean.Bean;

public class InformacoesBean extends Bean
{
    private String modelo = null;
    private String versao = null;
    
    public void setModelo(String modelo)
    {
        this.modelo = modelo;
    }
    
    public String getModelo()
    {
        return br.com.fenrania.powerview.protocolo.Util.hexToString(modelo);
    }
    
    public void setVersao(String versao)
    {
        this.versao = versao;
    }
    
    public String getVersao()
    {
        return versao;
    }
    
    @Override
    public String toString()
    {
        return "modelo: [" + getModelo() + "] versao: [" + getVersao() + "]";
    }
}
