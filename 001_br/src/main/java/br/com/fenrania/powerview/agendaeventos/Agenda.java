/*
 * Keeps the program's scheduled tasks. It adds, lists, removes and reschedules task beans stored
 * through SPersistencia, and runs a task's action when its minute arrives. There is one shared
 * instance; when it is first created it moves forward or drops tasks whose "dd/MM/yyyy HH:mm" date
 * has already passed. After inicializar starts the Relogio thread, that thread calls
 * verificaTarefas every 30 seconds. verificaTarefas reschedules due recurring tasks through
 * reprogramacao, removes due one-shot tasks, then dispatches each due task to executa by its event
 * type.
 */
package br.com.fenrania.powerview.agendaeventos;

import br.com.fenrania.powerview.PopUp.TelaMsgBateriaDescarregada;
import br.com.fenrania.powerview.beans.TarefaBean;
import br.com.fenrania.powerview.configuracoesbroadcast.Cronometro;
import br.com.fenrania.powerview.disparoeventos.DisparoEventos;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.persistencia.Tarefa;
import br.com.fenrania.powerview.servidor.ServidorImpl;
import br.com.fenrania.powerview.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public final class Agenda
{
	private static final Logger LOGGER = Logger.getLogger(Agenda.class);
	/**
	 * Created lazily by getInstancia and never reset, so the constructor and its past-due check
	 * run once per process.
	 */
	private static Agenda INSTANCIA = null;
	public Relogio relogio = Relogio.getInstancia();

	private Agenda()
	{
		// Relogio.getInstancia replaces only a terminated thread, so this returns the same object
		// unless the clock has already ended.
		if (relogio == null || relogio.isInterrupted())
		{
			relogio = Relogio.getInstancia();
		}

		// Past-due tasks must move forward here, because verificaTarefas matches only the exact
		// current minute and would never fire a date that is already behind.
		verificarTarefasAntigas();
	}

	public void inicializar()
	{
		try
		{
			relogio = Relogio.getInstancia();
			// Starting a thread twice throws IllegalThreadStateException; the catch logs it and
			// leaves the running clock as it is.
			relogio.start();
		}
		catch (Exception ex)
		{
			LOGGER.error("Falha ao iniciar o relógio", ex);
		}
	}

	private void verificarTarefasAntigas()
	{
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");

		// Each task is parsed in its own try, so one bad date does not stop the others.
		Iterator<TarefaBean> tarefas = SPersistencia.getInstancia().getListaTarefaBeans(1).values().iterator();
		while (tarefas.hasNext())
		{
			try
			{
				TarefaBean bTarefa = tarefas.next();
				Date dataTarefa = format.parse(bTarefa.getData());
				if (dataTarefa.before(Util.getStringOfDateSO()))
				{
					if (bTarefa.getFrequencia() == 1)
					{
						removeTarefa(bTarefa.getId());
						LOGGER.debug("Tarefa com periodicidade TAREFA_UMA_VEZ removida");
					}
					else
					{
						LOGGER.debug("Tarefa com periodicidade !TAREFA_UMA_VEZ será reprogramada");
						// Each reprogramacao call stores a later date in the bean, and the loop
						// re-parses it until it is no longer before now. For example, a daily task
						// at 10/03 08:00 checked at 12/03 09:00 steps to 11/03 08:00, then 12/03
						// 08:00, then 13/03 08:00, and stops.
						for (Date data = format.parse(bTarefa.getData()); data.before(Util.getStringOfDateSO()); data = format
								.parse(bTarefa.getData()))
						{
							reprogramacao(bTarefa);
						}
					}
				}
			}
			catch (ParseException e)
			{
				LOGGER.error("Erro ao verificar tarefas antigas!", e);
			}
			catch (Exception e)
			{
				LOGGER.error("Erro ao verificar tarefas antigas!", e);
			}
		}
	}

	public static synchronized Agenda getInstancia()
	{
		if (INSTANCIA == null)
		{
			INSTANCIA = new Agenda();
		}
		return INSTANCIA;
	}

	public void addTarefa(TarefaBean btarefa)
	{
		SimpleDateFormat dformat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		try
		{
			Date dataTarefa = dformat.parse(btarefa.getData());
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dataTarefa);
			LOGGER.debug("Adicionando tarefa tipo: [" + btarefa.getTextoTipoEvento() + "] " + "Data: [" + btarefa.getData()
					+ "]");
			// The generated id always overwrites any id the caller set.
			btarefa.setId(gerarIdTarefa());
			LOGGER.debug("Adicionando bean tarefa: [" + btarefa + "]");
			// The task's day of month is stored as dataInicial; reprogramacao uses it to restore
			// monthly dates after a short month. For example, 31/01/2025 10:00 stores 31.
			SPersistencia.getInstancia().gravaTarefa(btarefa, calendar.get(Calendar.DAY_OF_MONTH));
		}
		catch (Exception e)
		{
			LOGGER.error("Erro ao adicionar tarefa!", e);
		}
	}

	/**
	 * Works like addTarefa but returns the stored Tarefa, or null after any failure, including an
	 * unparsable date.
	 */
	public Tarefa addTarefaComRetorno(TarefaBean btarefa)
	{
		SimpleDateFormat dformat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		try
		{
			Date dataTarefa = dformat.parse(btarefa.getData());
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dataTarefa);
			LOGGER.debug("Adicionando tarefa tipo: [" + btarefa.getTextoTipoEvento() + "] " + "Data: [" + btarefa.getData()
					+ "]");
			btarefa.setId(gerarIdTarefa());
			LOGGER.debug("Adicionando bean tarefa: [" + btarefa + "]");
			return SPersistencia.getInstancia().gravaTarefaComRetorno(btarefa, calendar.get(Calendar.DAY_OF_MONTH));
		}
		catch (Exception e)
		{
			LOGGER.error("Erro ao adicionar tarefa!", e);
			return null;
		}
	}

	/**
	 * The new id is one above the highest key in list 1: keys {1, 2, 7} give 8, and an empty list
	 * or any exception gives 1.
	 */
	private int gerarIdTarefa()
	{
		int id = 0;
		try
		{
			HashMap<Integer, TarefaBean> c = SPersistencia.getInstancia().getListaTarefaBeans(1);
			if (c.size() > 0)
			{
				int t = Collections.max(c.keySet());
				id = t + 1;
			}
			else
			{
				id += 1;
			}
		}
		catch (Exception ex)
		{
			LOGGER.error(ex);
			id = 1;
		}
		return id;
	}

	public Tarefa getTarefa(Integer id)
	{
		try
		{
			LOGGER.debug("Retornando tarefa com id: " + id + "]");
			return SPersistencia.getInstancia().getTarefa(id);
		}
		catch (Exception ex)
		{
			LOGGER.error("Erro ao obter a tarefa!", ex);
		}
		return null;
	}

	public void removeTarefa(Integer id)
	{
		try
		{
			LOGGER.debug("Removendo tarefa com id: " + id + "]");
			SPersistencia.getInstancia().removeTarefa(id);
		}
		catch (Exception ex)
		{
			LOGGER.error("Erro ao remover a tarefa!", ex);
		}
	}

	private void atualizaTarefa(TarefaBean nbt, int dataInicial)
	{
		LOGGER.debug("Atualizando tarefa com id: [" + nbt.getId() + "]");
		SPersistencia.getInstancia().atualizaTarefa(nbt, dataInicial);
	}

	/**
	 * Type 2 beans get their duration appended to their text, so a duration of "5" adds "5
	 * minuto(s).". The beans returned by persistence are changed in place before sorting.
	 */
	public List<TarefaBean> listaTarefas()
	{
		ArrayList<TarefaBean> temp = new ArrayList<TarefaBean>();
		Iterator<TarefaBean> it = SPersistencia.getInstancia().getListaTarefaBeans(1).values().iterator();
		while (it.hasNext())
		{
			TarefaBean bt = it.next();
			if (bt.getTipoEvento() == 2)
			{
				bt.setTextoTipoEvento(bt.getTextoTipoEvento() + bt.getDuracao() + " minuto(s).");
				LOGGER.debug("Atualizou nome tipo tarefa: " + bt.getTextoTipoEvento() + "]");
			}
			temp.add(bt);
			LOGGER.debug("ID da tarefa DO Powerview: [" + bt.getId() + "] - [" + bt.getTipoEvento() + "]");
		}
		// The order comes from TarefaBean's own compareTo.
		Collections.sort(temp);
		return temp;
	}

	void verificaTarefas()
	{
		SimpleDateFormat dformat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		Calendar calendario = Calendar.getInstance();
		calendario.setTimeInMillis(System.currentTimeMillis());
		String dataAtual = Util.getDateOfStringSO();
		LOGGER.debug("DataAtual: [" + dataAtual + "]");
		// Reads list 2 of persistence, while the other methods here use list 1.
		Iterator<TarefaBean> it = SPersistencia.getInstancia().getListaTarefaBeans(2).values().iterator();
		while (it.hasNext())
		{
			TarefaBean bt = it.next();
			try
			{
				calendario.setTime(dformat.parse(bt.getData()));
				LOGGER.debug("DataAtual: [" + dataAtual + "]" + ", calendario: [" + dformat.format(calendario.getTime()) + "]"
						+ ", bt.isProgramada: [" + bt.isProgramada() + "]");
				// A task is due only when its date, formatted back to text, equals the
				// current-minute string. The 30-second polling interval is shorter than that
				// one-minute window.
				if (dataAtual.equals(dformat.format(calendario.getTime())))
				{
					bt.setProgramada(true);
					// The task is rescheduled or removed before it runs, which moves its stored
					// date off the current minute, so the next poll within the same minute does
					// not run it again.
					if (bt.getFrequencia() != 1)
					{
						LOGGER.debug("Reprogramando.");
						reprogramacao(bt);
					}
					else
					{
						LOGGER.debug("Removendo.");
						removeTarefa(bt.getId());
					}
					LOGGER.debug("Executando tarefa agendada: \n[" + Util.getStringBeanTarefa(bt) + "]");
					// For a recurring task the bean already holds its next date when it is
					// executed.
					executa(bt);
				}
			}
			catch (Exception e)
			{
				LOGGER.error("Erro ao verificar tarefa!", e);
			}
		}
	}

	public HashMap<Integer, TarefaBean> getListaTarefas()
	{
		return SPersistencia.getInstancia().getListaTarefaBeans(1);
	}

	/**
	 * Each event type has its own try, so a failing action never breaks the verificaTarefas loop;
	 * values outside 1 to 6 do nothing.
	 */
	public void executa(TarefaBean btarefa)
	{
		int tipoEvento = btarefa.getTipoEvento();
		switch (tipoEvento)
		{
			case 1:
				try
				{
					DisparoEventos.getInstancia().testa(16);
					LOGGER.debug("Executando tarefa Teste por 10 segundos");
				}
				catch (Exception ex)
				{
					LOGGER.error("Erro ao executar Teste por 10 segundos: [" + ex.getMessage() + "]", ex);
				}
				break;

			case 2:
				try
				{
					// The duration is read as text, defaults to 1 when null or empty, and is
					// multiplied by 100, so "5" becomes testa(500). Non-numeric text throws, and
					// the exception is logged.
					int i = 1;
					if ((btarefa.getDuracao() != null) && (!"".equals(btarefa.getDuracao())))
					{
						i = Integer.parseInt(btarefa.getDuracao());
					}
					DisparoEventos.getInstancia().testa(i * 100);
					LOGGER.debug("Executando tarefa Teste por [" + btarefa.getDuracao() + "] minutos");
				}
				catch (Exception ex)
				{
					LOGGER.error("Erro ao executar tarefa por N minutos", ex);
				}
				break;

			case 3:
				try
				{
					// The action runs only when isBateriaLigada reports false; otherwise this type
					// does nothing.
					if (!ServidorImpl.getInstancia().getMedidoresEstadoBean().isBateriaLigada())
					{
						LOGGER.debug("Bateria Desligada");
						if (ServidorImpl.getInstancia().getNobreak().testeAutonomiaPreTeste())
						{
							LOGGER.debug("Teste autonomia agendado");
							DisparoEventos.getInstancia().testaBateria();
						}
						else
						{
							// When the pre-test check fails, a popup is shown in normal mode; in
							// service mode event 9 is broadcast instead.
							if (!ServidorImpl.getInstancia().modoServico())
							{
								new TelaMsgBateriaDescarregada();
							}
							else
							{
								ServidorImpl.getInstancia().getNobreak().getBroadcast().addEvento(9);
							}
						}
					}
				}
				catch (Exception ex)
				{
					// Any exception in the checks above falls back to starting the battery test
					// directly.
					LOGGER.error("Erro ao executar testar bateria até autonomia baixa.", ex);
					try
					{
						DisparoEventos.getInstancia().testaBateria();
						LOGGER.debug("Enviando mensagem para testar bateria até autonomia baixa");
					}
					catch (Exception e)
					{
						LOGGER.error("Erro ao executar testar bateria até autonomia baixa", e);
					}
				}
				break;

			case 4:
				try
				{
					ServidorImpl.getInstancia().desligaSO();
				}
				catch (Exception ex)
				{
					LOGGER.error("Erro ao executar tarefa shutdown: [" + ex.getMessage() + "].", ex);
				}
				break;

			case 5:
				try
				{
					DisparoEventos.getInstancia().shutdown(0);
					LOGGER.debug("Executando tarefa shutdown");
				}
				catch (Exception ex)
				{
					LOGGER.error("Erro ao executar tarefa shutdown: [" + ex.getMessage() + "]", ex);
				}
				break;

			case 6:
				try
				{
					// The Cronometro is started and message 5 is sent before the duration is
					// parsed. A null or non-numeric duration therefore throws only after those two
					// steps have already run.
					int contador = SPersistencia.getInstancia().getConfiguracoesBean().getTempoShutdownFalhaAC();
					new Cronometro(contador).start();
					ServidorImpl.getInstancia().getNobreak().enviaMensagem(5);
					ServidorImpl.getInstancia().desliga(Integer.parseInt(btarefa.getDuracao()));
					LOGGER.debug("Executando desligar e ligar nobreak");
				}
				catch (Exception ex)
				{
					LOGGER.error("Erro ao desligar e ligar nobreak: [" + ex.getMessage() + "]", ex);
				}
				break;
		}
	}

	/**
	 * Advances the date by one step according to the frequency: 2 adds a day, 3 adds a week, 4
	 * adds a month. It then persists the new date with dataInicial unchanged. Parse and
	 * persistence errors propagate to the caller.
	 */
	private void reprogramacao(TarefaBean tarefa) throws Exception
	{
		LOGGER.debug("[" + tarefa.getData() + "] - [" + tarefa.getTextoFrequenciaEvento() + "] - ["
				+ tarefa.getTextoFrequenciaEvento() + "]");
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		Date dataEvento = fmt.parse(tarefa.getData());
		calendar.setTime(dataEvento);

		Tarefa tt = SPersistencia.getInstancia().getTarefa(tarefa.getId());
		int dataInicial = tt.getDataInicial();
		if (tarefa.getFrequencia() == 2)
		{
			calendar.add(Calendar.DATE, 1);
		}
		else if (tarefa.getFrequencia() == 3)
		{
			calendar.add(Calendar.WEEK_OF_MONTH, 1);
		}
		else if (tarefa.getFrequencia() == 4)
		{
			// ultimoDia is taken from the month before the add. Calendar.add clamps the day to the
			// new month's length, so 31/01 becomes 28/02 in a non-leap year. The saved day is
			// restored only when it exceeds the old month's last day: with dataInicial 31, 30/04
			// becomes 30/05 and is then set to 31/05.
			int ultimoDia = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			calendar.add(Calendar.MONTH, 1);
			if (dataInicial > ultimoDia)
			{
				calendar.set(Calendar.DAY_OF_MONTH, dataInicial);
			}
		}
		dataEvento = calendar.getTime();
		SimpleDateFormat dformat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		tarefa.setData(dformat.format(dataEvento));
		calendar.setTimeInMillis(System.currentTimeMillis());
		LOGGER.debug("[" + tarefa.getData() + "] - [" + tarefa.getTextoFrequenciaEvento() + "] - ["
				+ tarefa.getTextoFrequenciaEvento() + "]");
		atualizaTarefa(tarefa, dataInicial);
	}

}
