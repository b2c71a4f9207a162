/*
 * Carries a list of Notificacao beans as a MobileResponse that JAXB can map to XML and Gson can
 * write as JSON.
 */
package web.rest;

import br.com.fenrania.powerview.beans.Notificacao;

import com.google.gson.Gson;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
class Notificacoes extends MobileResponse
{
	private List<Notificacao> notificacoes;

	public List<Notificacao> getNotificacoes()
	{
		return notificacoes;
	}

	public void setNotificacoes(List<Notificacao> notificacoes)
	{
		this.notificacoes = notificacoes;
	}

	@Override
	public String toJson2()
	{
		// Gson leaves the notificacoes field out of the JSON when the list is null.
		return new Gson().toJson(this);
	}
}
