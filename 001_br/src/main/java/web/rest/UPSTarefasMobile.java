/*
 * Carries a list of TarefaBean objects as a MobileResponse that JAXB can map to XML and Gson can
 * write as JSON.
 */
package web.rest;

import br.com.fenrania.powerview.beans.TarefaBean;

import com.google.gson.Gson;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
class UPSTarefasMobile extends MobileResponse
{
	private List<TarefaBean> tarefas;

	public List<TarefaBean> getTarefas()
	{
		return tarefas;
	}

	public void setTarefas(List<TarefaBean> tarefas)
	{
		this.tarefas = tarefas;
	}

	@Override
	public String toJson2()
	{
		// Gson works by reflection, so fields inherited from MobileResponse are written too.
		return new Gson().toJson(this);
	}
}
