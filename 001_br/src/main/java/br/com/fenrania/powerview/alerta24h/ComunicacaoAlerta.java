/*
 * Contract for talking to the alert service: authenticate a user, list and associate products,
 * signal start-up, keep-alive and shutdown, send events, meter readings and tasks, and download
 * tasks, with every method declared to throw Exception.
 */
package br.com.fenrania.powerview.alerta24h;

import br.com.fenrania.powerview.alerta24h.beans.Medidor;
import br.com.fenrania.powerview.alerta24h.beans.Produto;
import br.com.fenrania.powerview.alerta24h.beans.Software;
import br.com.fenrania.powerview.beans.TarefaBean;
import br.com.fenrania.powerview.persistencia.Evento;

import java.util.List;

interface ComunicacaoAlerta {

	public String autenticarUsuario(String login, String senha, boolean autenticarProxy)
			throws Exception;

	public List<Produto> listarProdutos(String login, Long idOrganizacao) throws Exception;

	public boolean startUp(String login, String produto) throws Exception;

	public String associarProduto(String login, Long idOrganizacao, Software software) throws Exception;

	public boolean keepAlive(String login, String produto) throws Exception;

	public boolean shutdown(String login, String produto) throws Exception;

	/**
	 * Events and tasks use the PV-side Evento and TarefaBean types; AlertaUtil holds the matching
	 * converters to the service's XML and ids.
	 */
	public boolean registraEvento(String login, String produto, List<Evento> listaEventos)
			throws Exception;

	public boolean enviaDados(String login, String produto, List<Medidor> listaMedidores)
			throws Exception;

	public boolean enviarTarefas(String login, String produto, List<TarefaBean> tarefas)
			throws Exception;

	public List<TarefaBean> baixarTarefas(String login, String produto) throws Exception;

}
