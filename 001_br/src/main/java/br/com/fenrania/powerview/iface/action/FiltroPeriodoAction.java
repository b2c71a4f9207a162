package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.util.Linguagem;
import br.com.fenrania.powerview.util.Util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Implementa os métodos utilizados pelas Actions filhas para filtrar os dados
 * segundo a data.
 */
class FiltroPeriodoAction extends BaseAction {
	/**
	 * Variável que guarda a instância do Logger referente a esta classe. Cada
	 * Classe tem uma constante dessa que muda apenas o nome da classe dentro do
	 * construtor e é usada pra fazer o LOG da classe através do Apache Log4j
	 */
	private static final Logger LOGGER = Logger.getLogger(FiltroPeriodoAction.class);

	private static final long serialVersionUID = -2302346849191902699L;
	// Possui a data inicial a ser filtrada
	private String dataInicio;
	// Possui a data final a ser filtrada
	private String dataFim;
	// Possui a data final no formato Date
	protected Date dfim;
	// Possui a data inicial no formato Date
	protected Date dinicio;
	// guarda se tem filtro ou não
	private boolean checkFiltro = false;
	// formato da data.
	private final DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm");

	/**
	 * Inicializa os campos referente aos filtros invocados pelas classes filhas
	 * de FiltroPeriodoAction.
	 * 
	 * @return True se inicializou com sucesso e False do contrario.
	 */
	protected boolean preparaFiltros() {
		LOGGER.debug("Prepara Filtros");
		// inicializa os filtros realizados pelas classes filhas
		inicializaCamposFiltro();
		// data padrão obtida conforme o sistema operacional
		dfim = Util.getStringOfDateSO();
		dinicio = Util.getStringOfDateSO();

		// Both dates must be given to filter; if only one is given, the filter stays off and the
		// method returns true.
		if (!dataInicio.equals("") && !dataFim.equals("")) {
			try {
				final SimpleDateFormat dfConfig;
				// Language 2 uses the EN date format and any other uses the BR format, so the
				// input must match the current language.
				if (Linguagem.getLingua() == 2) {
					dfConfig = Util.getDateFormatEN();
				} else {
					dfConfig = Util.getDateFormatBR();
				}

				dinicio = dfConfig.parse(dataInicio);
				dfim = dfConfig.parse(dataFim);
				// A start date after the end date is rejected; equal dates are allowed but match
				// nothing, since the bounds are exclusive.
				if (dinicio.after(dfim)) {
					setMensagemErro(getText("alerta.listarLogDado.dataInicioAnterior"));
					return false;
				} else {
					checkFiltro = true;
				}

				return true;
			} catch (final Exception ex) {
				LOGGER.error(ex.getMessage(), ex);
				setMensagemErro(getText("agendaTarefaForm.data.invalida"));
				return false;
			}
		}
		return true;
	}

	/**
	 * Faz um filtro para retornar lista de acordo com a data informada.
	 * 
	 * @param lista
	 *            - lista de objetos a ser filtrada, contendo o método getData.
	 * @return a lista ordenada, filtrada pelo período quando houver filtro, ou
	 *         null se a lista recebida for null.
	 */
	protected List preparaListaPaginada(final List lista) throws SecurityException, NoSuchMethodException,
		IllegalArgumentException, IllegalAccessException, InvocationTargetException {

		// Lista temporária que será retornada
		List tmp = null;
		LOGGER.info("Lista é NULL ? " + (lista == null));
		if (lista != null) {
			LOGGER.info("tem FILTRO ? " + checkFiltro);
			LOGGER.info("dinicio: " + dinicio + ", dfim: " + dfim);
			// checkFiltro is set only by preparaFiltros, which must run first; otherwise the whole
			// list is returned.
			tmp = checkFiltro ? recuperarElementosPorData(dinicio, dfim, lista) : lista;
		}
		if (tmp != null) {
			LOGGER.info("Lista NÃO é NULL !!! size: " + tmp.size());
			// ordena a lista
			Collections.sort(tmp);
		}
		return tmp;
	}

	/**
	 * Recebe uma data inicial e uma data final e retorna todos elementos da
	 * Lista que possuem uma data que pertence aquele período. Ou seja, todos
	 * aqueles que possuem uma data posterior a data inicial e uma data anterior
	 * a data final.
	 * 
	 * @param dinicio
	 *            Data mais antiga a ser pesquisada.
	 * @param dfim
	 *            Data mais recente a ser pesquisada.
	 * @param lista
	 *            Lista de objetos que possuem um método getData que retorna um
	 *            objeto do tipo Date ou uma String de data
	 * @return Lista de objetos que possuem uma data que pertence a este período
	 *         (dinicio, dfim).
	 */
	private List<Object> recuperarElementosPorData(final Date dinicio, final Date dfim, final List<Object> lista)
		throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException,
		InvocationTargetException {

		final List<Object> tmp = new ArrayList<>();
		// Um array de classe vazio que serve como parâmetro para pegar o método
		// getData()
		final Class<?>[] noparams = new Class[0];
		// Varre a lista recebida como parâmetro
		for (final Object obj : lista) {
			// Pega o método getData() para aquele objeto
			final Method method = obj.getClass().getDeclaredMethod("getData", noparams);
			Date data = null;
			try {
				// Invoca o método para aquele objeto para recuperar a data
				data = (Date) method.invoke(obj, (Object[]) null);
			} catch (final ClassCastException ex) {
				// Se não deu certo pode ser que seja uma String
				try {
					// A String date is read as "dd/MM/yyyy HH:mm"; if it cannot be parsed it is
					// logged and the element is dropped.
					data = df.parse((String) method.invoke(obj, (Object[]) null));
				} catch (final ParseException ex1) {
					LOGGER.error("Erro: [" + ex1.getMessage() + "]", ex1);
				}
			}
			// Verifica se a data pertence ao período do filtro
			if ((data != null) && data.before(dfim) && data.after(dinicio)) {
				// Caso verdadeiro, coloca o objeto na lista temporária
				tmp.add(obj);
			}
		}
		return tmp;
	}

	/**
	 * Transforma as datas nulas em vazio
	 */
	private void inicializaCamposFiltro() {
		if (dataInicio == null) {
			dataInicio = "";
		}
		if (dataFim == null) {
			dataFim = "";
		}
	}

	public String getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(final String dataInicio) {
		this.dataInicio = dataInicio;
	}

	public String getDataFim() {
		return dataFim;
	}

	public void setDataFim(final String dataFim) {
		this.dataFim = dataFim;
	}

}
