/*
 * A single background thread that calls Agenda.verificaTarefas and then sleeps 30 seconds,
 * repeating until it is interrupted. Agenda starts it from inicializar.
 */
package br.com.fenrania.powerview.agendaeventos;

import org.apache.log4j.Logger;

public final class Relogio extends Thread
{
	private static final Logger LOGGER = Logger.getLogger(Relogio.class);
	private static Relogio INSTANCIA = new Relogio();

	private Relogio()
	{}

	public static synchronized Relogio getInstancia()
	{
		// A thread runs only once: after a disconnect has ended the clock, a new one takes its place.
		if (INSTANCIA.getState() == State.TERMINATED)
		{
			INSTANCIA = new Relogio();
		}
		return INSTANCIA;
	}

	@Override
	public void run()
	{
		try
		{
			while (true)
			{
				// Other exceptions are logged and the loop continues. An interrupt, whether seen
				// as the flag or thrown from sleep, reaches the outer catch and ends the thread.
				try
				{
					Agenda.getInstancia().verificaTarefas();
					if (Thread.currentThread().isInterrupted())
					{
						return;
					}
					Relogio.sleep(30L * 1000L);
				}
				catch (InterruptedException e)
				{
					LOGGER.error("Erro ao verificar tarefas antigas!", e);
					throw e;
				}
				catch (Exception e)
				{
					LOGGER.error("Erro ao verificar tarefas antigas!", e);
				}
			}
		}
		catch (InterruptedException e)
		{
			LOGGER.error("Finalizando o processo de tarefas antigas!", e);
		}
	}
}
