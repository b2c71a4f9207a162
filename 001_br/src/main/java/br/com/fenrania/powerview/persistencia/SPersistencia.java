/*
 * Keeps the application's records in one db4o object database file, opened by a singleton that is
 * created lazily and then kept for the rest of the process. The records are UPS readings (single-
 * and three-phase), events, autonomy tests, scheduled tasks, configuration, messages, mobile
 * users, push notifications with their per-device delivery state, low-battery dates, terms and
 * privacy acceptances, and access records. The constructor opens the file and seeds the
 * configuration, message and e-mail-holder records when they are absent, and several readers
 * assume those records exist. Most writers store with set and commit at once. Most sorted reads
 * order date strings newest first, parsing them day-first and then month-first. A notification
 * passes through inserirNotificacao, which trims old records and assigns an id, and
 * associarNotificacaoDevice, which adds one delivery record per user with a token;
 * confirmarNotificacao and reenviarNotificacoes later act on those records.
 */
package br.com.fenrania.powerview.persistencia;

import br.com.fenrania.powerview.beans.AceitePoliticaPrivacidadeBean;
import br.com.fenrania.powerview.beans.AceiteTermoUsoBean;
import br.com.fenrania.powerview.beans.ConfiguracoesBean;
import br.com.fenrania.powerview.beans.DadosAcessoBean;
import br.com.fenrania.powerview.beans.DataBateriaBaixa;
import br.com.fenrania.powerview.beans.EmailMensagemBean;
import br.com.fenrania.powerview.beans.EventoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoTrifasicoBean;
import br.com.fenrania.powerview.beans.MensagemBean;
import br.com.fenrania.powerview.beans.Notificacao;
import br.com.fenrania.powerview.beans.NotificacaoDevice;
import br.com.fenrania.powerview.beans.NotificacaoUpsOKBean;
import br.com.fenrania.powerview.beans.TarefaBean;
import br.com.fenrania.powerview.beans.TesteAutonomiaBean;
import br.com.fenrania.powerview.mobile.remote.GatewayBean;
import br.com.fenrania.powerview.util.Linguagem;
import br.com.fenrania.powerview.util.PropriedadeWebServer;
import br.com.fenrania.powerview.util.TratamentoCampos;
import br.com.fenrania.powerview.util.Util;

import com.db4o.Db4o;
import com.db4o.ObjectContainer;
import com.db4o.ObjectSet;
import com.db4o.config.Configuration;
import com.db4o.query.Constraint;
import com.db4o.query.Query;
import com.db4o.query.QueryComparator;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.log4j.Logger;

/**
 * The constructor is private, so getInstancia is the only way to get the object, and the first
 * call to it is what opens the database file.
 */
public class SPersistencia {
	private static final Logger LOGGER = Logger.getLogger(SPersistencia.class);
	private static SPersistencia instancia = null;
	/**
	 * Every date comparator here tries this day-first pattern first and falls back to dateFormatEN
	 * only when it throws ParseException.
	 */
	private final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	/**
	 * Month-first fallback pattern, used only after the day-first parse of either operand has
	 * failed.
	 */
	private final DateFormat dateFormatEN = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	/**
	 * Milliseconds in one day: 1000 × 60 × 60 × 24 = 86,400,000, which fits in an int; bb30dias
	 * divides a time difference by it to get whole days.
	 */
	private final long UM_DIA = (1000 * 60 * 60 * 24);

	/** Events newest first, by their date read day-first or, failing that, month-first. */
	private final QueryComparator<Evento> eventosMaisNovosPrimeiro = new QueryComparator<Evento>() {
		private static final long serialVersionUID = 1L;

		@Override
		public int compare(Evento d1, Evento d2) {
			try {

				// Comparing d2 with d1, not d1 with d2, reverses the natural date order, so later
				// dates sort first.
				return dateFormat.parse(d2.getData())
						.compareTo(dateFormat.parse(d1.getData()));

			} catch (ParseException e) {
				try {
					return dateFormatEN.parse(d2.getData())
							.compareTo(dateFormatEN.parse(d1.getData()));
				} catch (ParseException e2) {
					// When neither pattern parses both dates, the pair counts as equal and the
					// sort decides their relative order.
					return 0;
				}

			}
		}
	};

	/**
	 * Values accepted by getListaTarefaBeans for tipoLista; any other value yields an empty map.
	 */
	public static final int TODAS_TAREFAS = 1;
	public static final int TAREFAS_DIARIAS = 2;

	/**
	 * The one open container that every method reads and writes; it is null until criaBanco
	 * assigns it in the constructor.
	 */
	private ObjectContainer banco = null;

	/**
	 * Synchronized on the class so that two threads arriving together cannot both construct the
	 * object and open the database twice.
	 */
	public static synchronized SPersistencia getInstancia() {
		if (SPersistencia.instancia == null)
			SPersistencia.instancia = new SPersistencia();
		return SPersistencia.instancia;
	}

	/**
	 * Reports whether the database was already opened, without constructing the instance as
	 * getInstancia would.
	 */
	public static synchronized boolean hasInstancia() {
		return SPersistencia.instancia != null;
	}

	/**
	 * The order matters: criaBanco must run before the rest, because every later step queries
	 * banco.
	 */
	private SPersistencia() {
		LOGGER.debug("inicializa SPersistencia");

		criaBanco();
		// Called for its side effect: when no GatewayBean is stored, it creates and commits an
		// empty one.
		getGatewayBean();
		criaMensagens();
		criaConfiguracoes();
		criaEmailMensagemBean();
		// This call and the three after it only query their classes and store nothing; those
		// records appear only when other methods save them.
		criarBateriaBaixa();
		criarBancoNotificacao();
		criarAceiteTermoUso();
		criarDadosAcesso();

	}

	/**
	 * Opens, or creates, the file banco_de_dados.yap inside a banco folder under the working
	 * directory.
	 */
	private void criaBanco() {
		Configuration config = Db4o.newConfiguration();
		// Asks db4o to lock the file, so a second open of the same database file is refused while
		// this container holds it.
		config.lockDatabaseFile(Boolean.TRUE);

		String diretorio = System.getProperty("user.dir");
		String separator = File.separator;
		// The path comes from user.dir, so starting the program from another working directory
		// opens a different, possibly new, database.
		String dirCreation = diretorio + separator + "banco";

		try {
			File diretorioBanco = new File(dirCreation);

			// mkdir creates only the last directory level; its boolean result is not checked, and
			// openFile below runs either way.
			if (!diretorioBanco.exists())
				diretorioBanco.mkdir();

		} catch (Exception e) {
			// A failure to create the folder is only logged; opening the file is still attempted.
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);

		}

		String bancoPath = dirCreation + separator + "banco_de_dados.yap";
		// openFile creates the file when it is missing; the returned container is kept in banco
		// and is not closed by this class.
		banco = Db4o.openFile(config, bancoPath);
	}

	@SuppressWarnings("unused")
	private void criaMensagens() {
		ObjectSet<Mensagem> set = banco.get(Mensagem.class);
		if (set.isEmpty())
			inserirMensagens();
	}

	@SuppressWarnings("unused")
	private void criaConfiguracoes() {
		ObjectSet<Configuracoes> set = banco.get(Configuracoes.class);
		if (set.isEmpty())
			inserirConfiguracoes();
	}

	@SuppressWarnings("unused")
	private void criaEmailMensagemBean() {
		ObjectSet<EmailMensagemBean> set = banco.get(EmailMensagemBean.class);
		if (set.isEmpty())
			inserirEmailMensagemBean();
	}

	@SuppressWarnings("unused")
	private void criarBateriaBaixa() {
		ObjectSet<DataBateriaBaixa> set = banco.get(DataBateriaBaixa.class);
	}

	@SuppressWarnings("unused")
	private void criarAceiteTermoUso() {
		ObjectSet<AceiteTermoUsoBean> set = banco.get(AceiteTermoUsoBean.class);
	}
	
	@SuppressWarnings("unused")
	private void criarDadosAcesso() {
		ObjectSet<DadosAcessoBean> set = banco.get(DadosAcessoBean.class);
	}

	@SuppressWarnings("unused")
	private void criarBancoNotificacao() {
		ObjectSet<Notificacao> set = banco.get(Notificacao.class);
		ObjectSet<NotificacaoUpsOKBean> set2 = banco.get(NotificacaoUpsOKBean.class);

	}

	/**
	 * Returns one more than the highest stored id, or 1 when none is stored; for example, ids 3, 7
	 * and 5 give 8. The scan direction does not change the result.
	 */
	private int getNextIdNotificacao() {
		int resultado = 1;
		ObjectSet<Notificacao> set = banco.get(Notificacao.class);

		for (int i = set.size() - 1; i >= 0; i--) {
			if (resultado <= set.get(i).getId())
				resultado = set.get(i).getId() + 1;
		}

		return resultado;
	}

	/**
	 * Deletes every stored up-status notification and commits once; when none are stored, no
	 * commit happens.
	 */
	public void removeNotificacaoUpsOk() {
		ObjectSet<NotificacaoUpsOKBean> set = banco.get(NotificacaoUpsOKBean.class);
		if (set != null && set.size() > 0) {
			Iterator<NotificacaoUpsOKBean> iNotificacaoUpsOkBean = set.iterator();
			while (iNotificacaoUpsOkBean.hasNext()) {
				NotificacaoUpsOKBean notificacaoUpsOkBean = (NotificacaoUpsOKBean) iNotificacaoUpsOkBean.next();
				banco.delete(notificacaoUpsOkBean);
			}
			banco.commit();
		}
	}

	/**
	 * Trims old notifications before storing, so the stored count stays near the limit in
	 * removerNotificacoesAntigas.
	 */
	public void inserirNotificacao(Notificacao bn) {
		removerNotificacoesAntigas();
		// An id of 0 means unassigned; a nonzero id is kept as given and is not checked against
		// stored ids.
		if (bn.getId() == 0)
			bn.setId(getNextIdNotificacao());

		try {
			banco.set(bn);
			banco.commit();
		} catch (Exception e) {
			// After a failed store, the rollback drops the uncommitted work and the return skips
			// creating device records for this notification.
			banco.rollback();
			return;
		}

		associarNotificacaoDevice(bn);
	}

	/**
	 * Creates one NotificacaoDevice, holding the notification id and device id, for each mobile
	 * user whose token is non-null and non-empty; users with no token get nothing.
	 */
	public void associarNotificacaoDevice(Notificacao bn) {
		List<UsuarioMobile> listaUsuarioMobile = getListaUsuarioMobile();
		try {
			for (UsuarioMobile usuarioMobile : listaUsuarioMobile) {
				if (usuarioMobile.getToken() != null && !usuarioMobile.getToken().isEmpty()) {
					NotificacaoDevice notificacaoDevice = new NotificacaoDevice(bn.getId(), usuarioMobile.getIdDevice());
					banco.set(notificacaoDevice);
				}
			}
		} catch (Exception e) {
			// A failure part-way rolls back the records not yet committed, and the method
			// continues to the commit below with nothing pending.
			banco.rollback();
			LOGGER.error(e);
		}
		banco.commit();
	}

	/**
	 * Caps stored notifications at 999 before a new one is added, deleting the surplus together
	 * with its device records in one commit.
	 */
	private void removerNotificacoesAntigas() {
		try {
			ObjectSet<Notificacao> listaNotificacao = banco.get(Notificacao.class);
			ObjectSet<NotificacaoDevice> listaNotificacaoDevice = banco.get(NotificacaoDevice.class);
			int limiteNotificacoesNoBanco = 999;
			if (listaNotificacao.size() > limiteNotificacoesNoBanco) {
				// With n stored, this deletes indexes n−1000 down to 0, which is n−999 records in
				// the order banco.get returns them. For example, n = 1005 deletes indexes 5 to 0,
				// six records, leaving 999.
				for (int i = listaNotificacao.size() - limiteNotificacoesNoBanco - 1; i >= 0; i--) {
					Notificacao notificacao = listaNotificacao.get(i);
					banco.delete(notificacao);
					// Each deleted notification rescans the full device list and removes every
					// record whose idNotificacao matches its id.
					Iterator<NotificacaoDevice> iNotificacaoDevice = listaNotificacaoDevice.iterator();
					while (iNotificacaoDevice.hasNext()) {
						NotificacaoDevice notificacaoDevice = (NotificacaoDevice) iNotificacaoDevice.next();
						if (notificacao.getId() == notificacaoDevice.getIdNotificacao()) {
							banco.delete(notificacaoDevice);
						}
					}
				}
				banco.commit();
			}
		} catch (Exception e) {
			// The commit comes after the loop, so a failure anywhere rolls back every deletion of
			// this pass.
			banco.rollback();
		}
	}

	/**
	 * Marks the first unconfirmed delivery record that matches both idNotificacao and idDevice,
	 * then stops. An already confirmed record is skipped, so a repeated confirmation changes
	 * nothing.
	 */
	public void confirmarNotificacao(int idNotificacao, String idDevice) {
		Iterator<NotificacaoDevice> iNotificacaoDevice = banco.get(NotificacaoDevice.class).iterator();
		while (iNotificacaoDevice.hasNext()) {
			NotificacaoDevice notificacaoDevice = (NotificacaoDevice) iNotificacaoDevice.next();
			if (notificacaoDevice.getIdNotificacao() == idNotificacao && notificacaoDevice.getIdDevice()
				.equals(idDevice) && !notificacaoDevice.isConfirmada()) {
				notificacaoDevice.confirmar();
				try {
					banco.set(notificacaoDevice);
					banco.commit();
				} catch (Exception e) {
					banco.rollback();
				}
				break;
			}
		}

	}

	/**
	 * reenviar notificações push para dispositivos móveis que não receberam.
	 */
	public void reenviarNotificacoes(UsuarioMobile usuarioMobile) {
		Iterator<NotificacaoDevice> iNotificacaoDevice = banco.get(NotificacaoDevice.class).iterator();
		while (iNotificacaoDevice.hasNext()) {
			NotificacaoDevice notificacaoDevice = (NotificacaoDevice) iNotificacaoDevice.next();
			// Skips records that are already confirmed and records whose attempt count no longer
			// passes naoAlcancouQtdTentativas.
			if (notificacaoDevice.isConfirmada() || !notificacaoDevice.naoAlcancouQtdTentativas())
				continue;

			if (notificacaoDevice.getIdDevice()
				.equals(usuarioMobile.getIdDevice())) {

				// The attempt is counted and committed before the push is sent, so an attempt
				// whose send fails still counts toward the limit.
				notificacaoDevice.incrementarTentativas();
				try {
					banco.set(notificacaoDevice);
					banco.commit();

					// A query by example: db4o matches on the fields set in the template, here the
					// id, and ignores the null ones. If no notification matches, get(0) throws and
					// the catch rolls back, but the incremented count is already committed.
					Notificacao notificacaoTemp = new Notificacao(notificacaoDevice.getIdNotificacao(), null, null);
					Notificacao notificacao = banco.get(notificacaoTemp)
						.get(0);

					Util.enviarNotificacaoPush(notificacao);
				} catch (Exception e) {
					banco.rollback();
				}
			}
		}

	}

	/**
	 * Keeps at most one up-status notification: every stored one is deleted and committed, then
	 * the given one is stored. A null argument becomes a new bean stamped with the current date.
	 */
	public synchronized void gravaNotificacaoUPSOk(NotificacaoUpsOKBean bn) {
		// Gerencia a única Notificação de upsOk no sistema
		ObjectSet<NotificacaoUpsOKBean> set = banco.get(NotificacaoUpsOKBean.class);
		if (bn == null)
			bn = new NotificacaoUpsOKBean(Util.getDateOfStringSOSegundos());
		if (bn.getData() == null)
			bn.setData(Util.getDateOfStringSOSegundos());

		if (set != null && set.size() > 0) {
			Iterator<NotificacaoUpsOKBean> iNotificacaoUpsOkBean = set.iterator();
			while (iNotificacaoUpsOkBean.hasNext()) {
				NotificacaoUpsOKBean notificacaoUpsOkBean = (NotificacaoUpsOKBean) iNotificacaoUpsOkBean.next();
				banco.delete(notificacaoUpsOkBean);
			}
			banco.commit();
		}
		banco.set(bn);
		banco.commit();
	}

	@SuppressWarnings("unchecked")
	public synchronized List<Notificacao> returnNotificacao(int qtdMax) {
		Query query = banco.query();

		query.constrain(Notificacao.class);
		// The same newest-first comparison as eventosMaisNovosPrimeiro, applied to Notificacao
		// dates.
		query.sortBy(new QueryComparator<Notificacao>() {
			private static final long serialVersionUID = 1L;

			@Override
			public int compare(Notificacao d1, Notificacao d2) {
				try {

					return dateFormat.parse(d2.getData())
							.compareTo(dateFormat.parse(d1.getData()));

				} catch (ParseException e) {
					try {
						return dateFormatEN.parse(d2.getData())
								.compareTo(dateFormatEN.parse(d1.getData()));
					} catch (ParseException e2) {
						return 0;
					}

				}
			}
		});

		Iterator<Notificacao> it = query.execute()
				.listIterator();
		List<Notificacao> resultado = new ArrayList<>();
		int i = 0;
		while (it.hasNext()) {
			i++;
			resultado.add(it.next());
			// The counter starts at 1 after the first add, so qtdMax 0 or a negative value never
			// matches and every notification is returned.
			if (i == qtdMax)
				break;
		}

		return resultado;
	}

	/**
	 * Stores a single-phase reading. A missing date is first filled in on the caller's bean
	 * itself; any error is only logged and nothing is stored.
	 */
	public void gravaDado(MedidorEstadoBean bm) {
		// DADOS MONOFASICOS
		try {
			if (bm.getData() == null)
				bm.setData(Util.getDateOfStringSOSegundos());

			Dado d = new Dado();
			// PropertyUtils copies each readable property of bm to the writable property of the
			// same name on Dado, without type conversion.
			PropertyUtils.copyProperties(d, bm);
			banco.set(d);
			banco.commit();
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
		

	}

	/**
	 * Stores a three-phase reading, combining the phase values from bmt with shared fields taken
	 * from bm.
	 */
	public void gravaDado(MedidorEstadoBean bm, MedidorEstadoTrifasicoBean bmt) {
		// DADOS TRIFASICOS
		try {
			if (bm.getData() == null)
				bm.setData(Util.getDateOfStringSOSegundos());

			DadoTrifasico d = new DadoTrifasico();
			PropertyUtils.copyProperties(d, bmt);
			// These assignments run after the bulk copy, so date, type, battery, temperature and
			// status flags always come from bm, even where bmt has properties with the same names.
			d.setData(bm.getData());
			d.setTipo(bm.getTipo());
			d.setPorcentagemTensaoBateria(bm.getPorcentagemTensaoBateria());
			d.setPorcentagemTensaoBateriaMaxima(bm.getPorcentagemTensaoBateriaMaxima());
			d.setPorcentagemTensaoBateriaMinima(bm.getPorcentagemTensaoBateriaMinima());
			d.setTemperatura(bm.getTemperatura());
			d.setTemperaturaMaxima(bm.getTemperaturaMaxima());
			d.setTemperaturaMinima(bm.getTemperaturaMinima());
			d.setUltimaTensao(bm.getUltimaTensao());

			d.setBeepLigado(bm.isBeepLigado());
			d.setShutdownAtivo(bm.isShutdownAtivo());
			d.setTesteAtivo(bm.isTesteAtivo());
			d.setUpsOk(bm.isUpsOk());
			d.setBoost(bm.isBoost());
			d.setByPass(bm.isByPass());
			d.setBateriaBaixa(bm.isBateriaBaixa());
			d.setBateriaLigada(bm.isBateriaLigada());

			banco.set(d);
			banco.commit();
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
		// The number of three-phase records is kept to the configured log size by ControleLog.
	}

	@SuppressWarnings("unchecked")
	private int quantidadeDados() {
		ObjectSet<Dado> set = banco.get(Dado.class);
		return set.size();
	}

	@SuppressWarnings("unchecked")
	public List getListaDados() {
		Iterator<Dado> it = banco.get(Dado.class)
				.listIterator();
		List resultado = new ArrayList();
		while (it.hasNext()) {
			resultado.add(it.next());
		}
		return resultado;
	}
	
	@SuppressWarnings("unchecked")
	public List getListaDadosTrifasico() {
		Iterator<DadoTrifasico> it = banco.get(DadoTrifasico.class)
				.listIterator();
		List resultado = new ArrayList();
		while (it.hasNext()) {
			resultado.add(it.next());
		}
		return resultado;
	}

	@SuppressWarnings("unchecked")
	public synchronized List<Dado> getListaDadosOrdenados() {
		Query query = banco.query();
		query.constrain(Dado.class);
		query.sortBy(new QueryComparator<Dado>() {
			private static final long serialVersionUID = 1L;

			@Override
			public int compare(Dado d1, Dado d2) {
				try {

					return dateFormat.parse(d2.getData())
							.compareTo(dateFormat.parse(d1.getData()));

				} catch (ParseException e) {
					try {
						return dateFormatEN.parse(d2.getData())
								.compareTo(dateFormatEN.parse(d1.getData()));
					} catch (ParseException e2) {
						return 0;
					}

				}
			}
		});

		Iterator<Dado> it = query.execute()
				.listIterator();
		List resultado = new ArrayList();
		while (it.hasNext())
			resultado.add((it.next()));
		return resultado;
	}

	@SuppressWarnings("unchecked")
	public synchronized List<DadoTrifasico> getListaDadosOrdenadosTrifasico() {
		Query query = banco.query();
		query.constrain(DadoTrifasico.class);
		query.sortBy(new QueryComparator<DadoTrifasico>() {
			private static final long serialVersionUID = 1L;

			@Override
			public int compare(DadoTrifasico d1, DadoTrifasico d2) {
				try {

					return dateFormat.parse(d2.getData())
							.compareTo(dateFormat.parse(d1.getData()));

				} catch (ParseException e) {
					try {
						return dateFormatEN.parse(d2.getData())
								.compareTo(dateFormatEN.parse(d1.getData()));
					} catch (ParseException e2) {
						return 0;
					}

				}
			}
		});

		Iterator<DadoTrifasico> it = query.execute()
				.listIterator();
		List resultado = new ArrayList();
		while (it.hasNext())
			resultado.add((it.next()));
		return resultado;
	}

	/**
	 * The list is newest first, so the last element is the oldest reading, and that is the one
	 * deleted; with no Dado stored, get(-1) throws IndexOutOfBoundsException.
	 */
	public void removerUmDado() {
		List<Dado> allDados = this.getListaDadosOrdenados();
		banco.delete(allDados.get(allDados.size() - 1));
		banco.commit();
	}

	/**
	 * Deletes the oldest three-phase reading, in the same way removerUmDado does for single-phase
	 * readings.
	 */
	public void removerUmDadoTrifasico() {
		List<DadoTrifasico> allDados = this.getListaDadosOrdenadosTrifasico();
		banco.delete(allDados.get(allDados.size() - 1));
		banco.commit();
	}

	public void removeTodosDadosSomenteTrifasico() {
		// Every stored DadoTrifasico is deleted, and the removals are committed once.
		for (Object dado : getListaDadosTrifasico())
			banco.delete(dado);
		banco.commit();

	}

	/**
	 * Deletes every single-phase and three-phase reading and commits once, so both deletions take
	 * effect together.
	 */
	public void removerTodosDados() {
		List<Dado> allDados = getListaDados();

		for (Dado dado : allDados)
			banco.delete(dado);

		List<DadoTrifasico> allDadosTrifasico = getListaDadosTrifasico();

		for (DadoTrifasico dado : allDadosTrifasico)
			banco.delete(dado);

		banco.commit();
	}

	/**
	 * Deletes the given reading and commits immediately.
	 */
	public void removerUmDado(Dado d) {
		banco.delete(d);
		banco.commit();
	}

	/**
	 * Deletes every stored event and commits once at the end.
	 */
	public void removerTodosEventos() {
		List<Evento> list = this.getListaEventos();
		for (Evento e : list) {
			banco.delete(e);
		}
		banco.commit();
	}

	// gravar novo evento
	public void gravaEvento(EventoBean be) {
		try {
			Evento e = new Evento();
			PropertyUtils.copyProperties(e, be);
			banco.set(e);
			banco.commit();
		} catch (IllegalAccessException ex) {
			LOGGER.error("[IllegalAccessException]", ex);
		} catch (InvocationTargetException ex) {
			LOGGER.error("[InvocationTargetException]", ex);
		} catch (NoSuchMethodException ex) {
			LOGGER.error("[NoSuchMethodException]", ex);
		}
	}

	// lista os eventos gravados
	@SuppressWarnings("unchecked")
	public List getListaEventos() {
		ObjectSet<Evento> set = banco.get(Evento.class);
		List resultado = new ArrayList();
		for (Iterator iterator = set.iterator(); iterator.hasNext();) {
			Evento ev = (Evento) iterator.next();
			resultado.add(ev);
		}
		return resultado;
	}

	@SuppressWarnings("unchecked")
	public synchronized List<EventoBean> getListaEventoBeanOrdenados() {
		Query query = banco.query();
		query.constrain(Evento.class);

		query.sortBy(eventosMaisNovosPrimeiro);

		List resultado = new ArrayList();
		ObjectSet<Evento> setTemp = query.execute();

		// The map is chosen by the language read from configuration; a descricao with no entry in
		// the map leaves textoDescricao null.
		HashMap<Integer, String> mensagemListaTipos = br.com.fenrania.powerview.beans.Util.getMensagenListaTipos(this.getConfiguracoesBean()
				.getLingua());

		EventoBean eb;
		Evento ev;
		for (Iterator iterator = setTemp.iterator(); iterator.hasNext();) {
			ev = (Evento) iterator.next();
			eb = new EventoBean();
			eb.setData(ev.getData());
			eb.setDescricao(ev.getDescricao());
			eb.setTextoDescricao(mensagemListaTipos.get(ev.getDescricao()));
			eb.setTipo(ev.getTipo());
			resultado.add(eb);
		}

		return resultado;
	}

	

	// gravar novo Teste
	public void gravaTesteAutonomia(TesteAutonomiaBean bean) {
		try {
			TesteAutonomiaBean teste = new TesteAutonomiaBean();
			PropertyUtils.copyProperties(teste, bean);
			banco.set(teste);
		} catch (IllegalAccessException e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		} catch (InvocationTargetException e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		} catch (NoSuchMethodException e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
	}

	@SuppressWarnings("rawtypes")
	public List getListaTestesAutonomia() {
		return banco.get(TesteAutonomiaBean.class);
	}

	/**
	 * db4o orders by the stored data field in descending order, using that field's own comparison.
	 * Each result is a new bean holding only descricao, data, duracao and tipoTeste.
	 */
	public List<TesteAutonomiaBean> getListaTesteAutonomiaBeanOrdenados() {
		Query query = banco.query();
		query.constrain(TesteAutonomiaBean.class);
		query.descend("data")
				.orderDescending();

		TesteAutonomiaBean auxTemp;
		TesteAutonomiaBean aux;

		List<TesteAutonomiaBean> resultado = new ArrayList<>();
		for (Iterator iterator = query.execute()
				.iterator(); iterator.hasNext();) {
			auxTemp = (TesteAutonomiaBean) iterator.next();
			aux = new TesteAutonomiaBean();
			aux.setDescricao(auxTemp.getDescricao());
			aux.setData(auxTemp.getData());
			aux.setDuracao(auxTemp.getDuracao());
			aux.setTipoTeste(auxTemp.getTipoTeste());

			resultado.add(aux);
		}

		return resultado;
	}

	/**
	 * Stores a task only when its data string begins with a date and time in the pattern
	 * dd/MM/yyyy HH:mm; otherwise the ParseException is logged and nothing is stored.
	 */
	public void gravaTarefa(TarefaBean bt, int dataInicial) {

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			Calendar c = Calendar.getInstance();
			// The parsed value is not kept; the parse only decides whether the task is stored.
			c.setTime(sdf.parse(bt.getData()));

			Tarefa t = new Tarefa(bt.getData(), bt.getFrequencia(), bt.getTipoEvento(), bt.getDuracao(), bt.getId(), bt
					.getProgramada(), dataInicial
			);
			banco.set(t);
		} catch (ParseException e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Behaves like gravaTarefa but returns the stored Tarefa, or null when the date string fails
	 * to parse.
	 */
	public Tarefa gravaTarefaComRetorno(TarefaBean bt, int dataInicial) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			Calendar c = Calendar.getInstance();
			c.setTime(sdf.parse(bt.getData()));

			Tarefa t = new Tarefa(bt.getData(), bt.getFrequencia(), bt.getTipoEvento(), bt.getDuracao(), bt.getId(), bt
					.getProgramada(), dataInicial
			);
			banco.set(t);
			return t;
		} catch (ParseException e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
		return null;
	}

	/**
	 * An equality constraint on id; when several tasks share an id, only the first match is
	 * returned.
	 */
	public Tarefa getTarefa(int id) {

		Query query = banco.query();
		query.constrain(Tarefa.class);
		query.descend("id")
				.constrain(id)
				.equal();
		ObjectSet<Tarefa> setTemp = query.execute();
		return setTemp.next();
	}

	/**
	 * descend alone adds neither a constraint nor an ordering, so this returns the first Tarefa in
	 * the order the query yields.
	 */
	public Tarefa getLastTarefa() {
		Query query = banco.query();
		query.constrain(Tarefa.class);
		query.descend("id");
		ObjectSet<Tarefa> setTemp = query.execute();
		return setTemp.next();
	}

	/**
	 * Builds display beans keyed by task id from every task or from today's tasks only, with
	 * labels in the configured language.
	 */
	public HashMap<Integer, TarefaBean> getListaTarefaBeans(int tipoLista) {
		HashMap<Integer, TarefaBean> resultado = new HashMap<>();

		HashMap<Integer, String> listaTarefaFrequencia = br.com.fenrania.powerview.beans.Util.getListaTarefaFrequenciaBr();
		HashMap<Integer, String> listaTarefasTipos = br.com.fenrania.powerview.beans.Util.getListaTarefasTiposBr();

		// Language 2 selects the English maps; every other value, including the default 1 set in
		// inserirConfiguracoes, keeps the Portuguese ones.
		if (this.getConfiguracoesBean()
				.getLingua() == 2) {
			listaTarefaFrequencia = br.com.fenrania.powerview.beans.Util.getListaTarefaFrequenciaEn();
			listaTarefasTipos = br.com.fenrania.powerview.beans.Util.getListaTarefasTiposEn();

		}

		try {
			List<Tarefa> setTemp = new ArrayList<>();

			// tipoLista picks the source list; a value other than the two constants leaves the
			// list empty and the result map empty.
			if (tipoLista == TODAS_TAREFAS)
				setTemp.addAll(getListaTarefaOrdenadas());
			else if (tipoLista == TAREFAS_DIARIAS)
				setTemp.addAll(getListaTarefaDiariasOrdenadas());

			TarefaBean aux;
			Tarefa tarefaTemp;
			for (Iterator<Tarefa> iterator = setTemp.iterator(); iterator.hasNext();) {
				tarefaTemp = iterator.next();

				aux = new TarefaBean();
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

				// The stored date is formatted day-first with seconds, and the same string is
				// parsed back below, so sub-second precision is dropped before the comparison.
				aux.setData(sdf.format(tarefaTemp.getDataDate()));
				aux.setSituacao("S");
				aux.setDuracao(tarefaTemp.getDuracao());
				aux.setFrequencia(tarefaTemp.getFrequencia());
				aux.setId(tarefaTemp.getId());

				Date dataAux = sdf.parse(aux.getData());
				// programada is recomputed here instead of copied: it is true when the task time
				// is not before the current time, so a past task shows as not programmed whatever
				// flag is stored.
				aux.setProgramada(!dataAux.before(Util.getStringOfDateSO()));

				aux.setTipoEvento(tarefaTemp.getTipoEvento());

				aux.setTextoFrequenciaEvento(listaTarefaFrequencia.get(tarefaTemp.getFrequencia()));
				aux.setTextoTipoEvento(listaTarefasTipos.get(tarefaTemp.getTipoEvento()));

				// Keyed by id in a HashMap, so the newest-first order of the source list is not
				// kept, and a repeated id keeps only the later bean.
				resultado.put(aux.getId(), aux);
			}

		} catch (ParseException e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
			// One unparsable date discards every bean built so far, and the caller receives null
			// instead of a map.
			return null;
		}

		return resultado;
	}

	@SuppressWarnings("unchecked")
	private synchronized List<Tarefa> getListaTarefaDiariasOrdenadas() {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		Query query = banco.query();
		query.constrain(Tarefa.class);
		// contains is a substring match on the stored string, so today's date anywhere in data is
		// enough to select the task.
		query.descend("data")
				.constrain(sdf.format(Util.getStringOfDateSO()))
				.contains();

		query.sortBy(new QueryComparator<Tarefa>() {
			private static final long serialVersionUID = 1L;

			@Override
			public int compare(Tarefa t1, Tarefa t2) {
				try {

					return dateFormat.parse(t2.getData())
							.compareTo(dateFormat.parse(t1.getData()));

				} catch (ParseException e) {
					try {
						return dateFormatEN.parse(t2.getData())
								.compareTo(dateFormatEN.parse(t1.getData()));
					} catch (ParseException e2) {
						return 0;
					}

				}
			}
		});

		ObjectSet<Tarefa> set = query.execute();

		List resultado = new ArrayList();
		for (Iterator iterator = set.listIterator(); iterator.hasNext();) {
			Tarefa t = (Tarefa) iterator.next();
			resultado.add(t);
		}
		return resultado;
	}

	// atualiza tarefa
	public void atualizaTarefa(TarefaBean tarefa, int dataInicial) {
		Tarefa t = getTarefa(tarefa.getId());
		t.setData(tarefa.getData());
		t.setDataInicial(dataInicial);
		t.setFrequencia(tarefa.getFrequencia());
		t.setTipoEvento(tarefa.getTipoEvento());
		t.setDuracao(tarefa.getDuracao());
		t.setProgramada(tarefa.getProgramada());

		// Calling set on an object the container already holds updates that record; a newly built
		// Tarefa would have been added as a second record.
		banco.set(t);
		banco.commit();
	}

	// remove a tarefa
	public void removeTarefa(Integer id) {
		Tarefa t = getTarefa(id);
		banco.delete(t);
		banco.commit();
	}

	@SuppressWarnings("unchecked")
	public synchronized List<Tarefa> getListaTarefaOrdenadas() {
		Query query = banco.query();
		query.constrain(Tarefa.class);
		query.sortBy(new QueryComparator<Tarefa>() {
			private static final long serialVersionUID = 1L;

			@Override
			public int compare(Tarefa t1, Tarefa t2) {
				try {

					return dateFormat.parse(t2.getData())
							.compareTo(dateFormat.parse(t1.getData()));

				} catch (ParseException e) {
					try {
						return dateFormatEN.parse(t2.getData())
								.compareTo(dateFormatEN.parse(t1.getData()));
					} catch (ParseException e2) {
						return 0;
					}

				}
			}
		});
		ObjectSet<Tarefa> set = query.execute();

		List resultado = new ArrayList();
		for (Iterator iterator = set.listIterator(); iterator.hasNext();) {
			Tarefa t = (Tarefa) iterator.next();
			resultado.add(t);
		}
		return resultado;
	}

	/*****************************************************************************/
	/******************************* Configurações *******************************/
	/*****************************************************************************/

	// retorna a configuração
	public synchronized Configuracoes getConfiguracoes() {
		ObjectSet<Configuracoes> novaSet = banco.get(Configuracoes.class);
		return novaSet.next();
	}

	/**
	 * Returns the first stored mobile user, or null when none is stored.
	 */
	public synchronized UsuarioMobile getUsuarioMobile() {
		ObjectSet<UsuarioMobile> novaSet = banco.get(UsuarioMobile.class);
		if (novaSet != null && !novaSet.isEmpty())
			return novaSet.get(0);
		else {
			return null;
		}
	}

	// insere a configuração ao iniciar o powerview
	private void inserirConfiguracoes() {
		LOGGER.debug("INSERINDO CONFIGURAÇÕES...");
		Configuracoes novaConfig = new Configuracoes();

		novaConfig.setEmailHabilitado(false);
		novaConfig.setSslHabilitado(false);
		novaConfig.setGravaDadosUpsHabilitado(true);
		novaConfig.setIpServidor("127.0.0.1");
		novaConfig.setLingua(1);
		novaConfig.setPagerHabilitado(false);
		novaConfig.setPopUpHabilitado(true);

		novaConfig.setPortaTomcat(PropriedadeWebServer.HTTPPORT.toString());
		novaConfig.setPortaTomcatHttps(PropriedadeWebServer.HTTPSPORT.toString());
		novaConfig.setAtualizacaoAutomatica(Boolean.parseBoolean(PropriedadeWebServer.ATUALIZACAO.toString()));
		novaConfig.setRemetenteEmail("");
		novaConfig.setSenha("");
		novaConfig.setDeployName(TratamentoCampos.tratarNomeUPS(getHostName(), true));
		novaConfig.setServidorEmail("");
		novaConfig.setSistemaOperacional(1);
		novaConfig.setTempoFrequenciaPopup(60);
		novaConfig.setTempoGravaDado(120);
		novaConfig.setTipoNobreak(0);
		novaConfig.setTempoSequenciaShutdown(100);
		novaConfig.setShutdownHabilitado(true);
		novaConfig.setShutdownHabilitadoUps(true);
		// 10 × 60 = 600.
		novaConfig.setTempoShutdownFalhaAC(10 * 60);
		novaConfig.setShutdownBateriaBaixaHabilitado(true);
		novaConfig.setTempoBateriaBaixa(33);
		novaConfig.setTempoShutdownBateriaBaixa(120);

		novaConfig.setAtivoWS(false);
		novaConfig.setUsuarioWS("");
		novaConfig.setSenhaWS("");

		novaConfig.setDataConexaoWs(null);
		novaConfig.setTempoEnvioWS(60);

		novaConfig.setQrcodeIp("");
		// Stores an empty list, so readers of qrcodeIps get a list instead of null.
		ArrayList<String> novaLista = new ArrayList<>();
		novaConfig.setQrcodeIps(novaLista);

		novaConfig.setScript("");

		novaConfig.setQuantLog(100);
		novaConfig.setGravarArquivoHabilitado(false);
		novaConfig.setQuantArquivos(10);

		novaConfig.setTempoConsultaNobreak(3000);
		novaConfig.setQuantidadeAcesso(1);

		novaConfig.setTimeLerDadosNobreak(3000);
        
        novaConfig.setVersaoTermoUso(0);

		banco.set(novaConfig);
		banco.commit();
	}

	/**
	 * Gives every stored Configuracoes record the name normalized by tratarNomeUPS, committing
	 * each record separately.
	 */
	public void atualizarDeployName(String newHostName) {
		Iterator<Configuracoes> itConfig = banco.get(Configuracoes.class)
				.iterator();

		while (itConfig.hasNext()) {
			Configuracoes configuracoes = (Configuracoes) itConfig.next();
			newHostName = TratamentoCampos.tratarNomeUPS(newHostName, true);
			configuracoes.setDeployName(newHostName);
			banco.set(configuracoes);
			banco.commit();
		}
	}

	/**
	 * Returns the local host name, or Powerview when the name is empty or the lookup throws.
	 */
	public String getHostName() {
		String hostName = "Powerview";
		try {
			hostName = InetAddress.getLocalHost()
					.getHostName();
			if (hostName.isEmpty())
				hostName = "Powerview";
			else if (hostName.toLowerCase()
					.endsWith(".local")
					&& !hostName.equalsIgnoreCase(".local"))
				hostName = hostName.substring(0, hostName.length() - 6);
		} catch (Exception e) {
			hostName = "Powerview";
		}
		return hostName;
	}

	/**
	 * Copies the stored configuration into a new bean and decrypts its protected fields there, so
	 * the stored record keeps its encrypted values. A reflection error returns null.
	 */
	public ConfiguracoesBean getConfiguracoesBean() {
		try {
			Configuracoes c = getConfiguracoes();
			ConfiguracoesBean resultado = new ConfiguracoesBean();
			PropertyUtils.copyProperties(resultado, c);

			return descriptografarDadosConfiguracao(resultado);

		} catch (IllegalAccessException e) {
			LOGGER.error("[IllegalAccessException]", e);
		} catch (InvocationTargetException e) {
			LOGGER.error("[InvocationTargetException]", e);
		} catch (NoSuchMethodException e) {
			LOGGER.error("[NoSuchMethodException]", e);
		}
		return null;
	}

	/**
	 * Returns a property copy of the first stored mobile user, so edits to the result do not
	 * change the stored object until it is stored again.
	 */
	public UsuarioMobile getBeanUsuarioMobile() {
		try {
			UsuarioMobile usuarioMobile = this.getUsuarioMobile();
			UsuarioMobile resultado = new UsuarioMobile();
			PropertyUtils.copyProperties(resultado, usuarioMobile);

			return resultado;

		} catch (IllegalAccessException e) {
			LOGGER.error("[IllegalAccessException]", e);
		} catch (InvocationTargetException e) {
			LOGGER.error("[InvocationTargetException]", e);
		} catch (NoSuchMethodException e) {
			LOGGER.error("[NoSuchMethodException]", e);
		}
		return null;
	}

	/**
	 * Encrypts the protected fields of the bean, copies the bean onto the stored configuration and
	 * commits. The caller's bean is itself changed, so it holds encrypted values after this call.
	 */
	public void gravaConfiguracao(ConfiguracoesBean cb) {

		try {
			Configuracoes c = getConfiguracoes();
			cb = criptografarDadosConfiguracao(cb);
			PropertyUtils.copyProperties(c, cb);
			c.setQuantArquivos(cb.getQuantArquivos());

			banco.set(c);
			banco.commit();

			// The new language takes effect only after the commit has succeeded; a reflection
			// error leaves both the record and the language unchanged.
			Linguagem.setLingua(c.getLingua());

		} catch (IllegalAccessException e) {
			LOGGER.error("[IllegalAccessException]", e);
		} catch (InvocationTargetException e) {
			LOGGER.error("[InvocationTargetException]", e);
		} catch (NoSuchMethodException e) {
			LOGGER.error("[NoSuchMethodException]", e);
		}
	}

	/**
	 * Encrypts senha, destinatarioEmail, remetenteEmail, usuarioWS and usuarioSMTP in place, and
	 * null fields stay null. An exception stops the sequence, leaving the earlier fields encrypted
	 * and the later ones as they were.
	 */
	private ConfiguracoesBean criptografarDadosConfiguracao(ConfiguracoesBean cb) {
		try {
			cb.setSenha(cb.getSenha() != null ? br.com.fenrania.powerview.beans.Util.simpleAESEncrypt(cb.getSenha()) : null);
			cb.setDestinatarioEmail(cb.getDestinatarioEmail() != null ? br.com.fenrania.powerview.beans.Util.simpleAESEncrypt(cb
				.getDestinatarioEmail()) : null);
			cb.setRemetenteEmail(cb.getRemetenteEmail() != null ? br.com.fenrania.powerview.beans.Util.simpleAESEncrypt(cb.getRemetenteEmail()) : null);
			cb.setUsuarioWS(cb.getUsuarioWS() != null ? br.com.fenrania.powerview.beans.Util.simpleAESEncrypt(cb.getUsuarioWS()) : null);

			cb.setUsuarioSMTP(cb.getUsuarioSMTP() != null ? br.com.fenrania.powerview.beans.Util.simpleAESEncrypt(cb.getUsuarioSMTP()) : null);
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
		return cb;
	}

	/**
	 * The mirror of criptografarDadosConfiguracao: it decrypts the same five fields in the same
	 * order and stops at the first crypto exception, which is logged.
	 */
	private ConfiguracoesBean descriptografarDadosConfiguracao(ConfiguracoesBean cb) {

		try {
			cb.setSenha(cb.getSenha() != null ? br.com.fenrania.powerview.beans.Util.simpleAESdecrypt(cb.getSenha()) : null);
			cb.setDestinatarioEmail(cb.getDestinatarioEmail() != null ? br.com.fenrania.powerview.beans.Util.simpleAESdecrypt(cb
				.getDestinatarioEmail()) : null);
			cb.setRemetenteEmail(cb.getRemetenteEmail() != null ? br.com.fenrania.powerview.beans.Util.simpleAESdecrypt(cb.getRemetenteEmail()) : null);
			cb.setUsuarioWS(cb.getUsuarioWS() != null ? br.com.fenrania.powerview.beans.Util.simpleAESdecrypt(cb.getUsuarioWS()) : null);

			cb.setUsuarioSMTP(cb.getUsuarioSMTP() != null ? br.com.fenrania.powerview.beans.Util.simpleAESdecrypt(cb.getUsuarioSMTP()) : null);
		} catch (InvalidKeyException | NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException
				| InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}

		return cb;
	}

	/*******************************************************************************************/
	/**************************************** Gateway push *************************************/
	/*******************************************************************************************/
	public GatewayBean getGatewayBean() {
		ObjectSet<GatewayBean> novaSet = banco.get(GatewayBean.class);
		if (novaSet != null && !novaSet.isEmpty())
			return novaSet.get(0);
		else {
			GatewayBean novoGatway = new GatewayBean();
			this.setGatewayBean(novoGatway);
			return novoGatway;
		}
	}

	/**
	 * When records already exist, only dados is copied onto each of them and the argument itself
	 * is not stored; otherwise the argument becomes the stored record.
	 */
	public void setGatewayBean(GatewayBean gatewayBeanNovo) {
		ObjectSet<GatewayBean> set = banco.get(GatewayBean.class);
		if (set != null && !set.isEmpty()) {
			for (Iterator iterator = set.iterator(); iterator.hasNext();) {
				GatewayBean gatewayBean = (GatewayBean) iterator.next();
				gatewayBean.setDados(gatewayBeanNovo.getDados());
				banco.set(gatewayBean);
			}
			banco.commit();
		} else {
			banco.set(gatewayBeanNovo);
			banco.commit();
		}
	}

	/*****************************************************************************/
	/************************************ Mensagens ******************************/
	/*****************************************************************************/

	// retorna as mensagens utilizadas no powerview
	public HashMap<Integer, Mensagem> getMensagens() {
		Iterator<Mensagem> it = banco.get(Mensagem.class)
				.listIterator();
		HashMap<Integer, Mensagem> resultado = new HashMap<>();
		while (it.hasNext()) {
			Mensagem men = (Mensagem) it.next();
			resultado.put(men.getTipo(), men);
		}
		return resultado;
	}

	// insere as mensagens ao iniciar o powerview
	private void inserirMensagens() {
		banco.set(new Mensagem(1, "", ""));
		banco.set(new Mensagem(2, "", ""));
		banco.set(new Mensagem(3, "", ""));
		banco.set(new Mensagem(4, "", ""));
		banco.set(new Mensagem(5, "", ""));
		banco.set(new Mensagem(7, "", ""));

		banco.set(new Mensagem(19, "", ""));
		banco.set(new Mensagem(20, "", ""));
		banco.set(new Mensagem(21, "", ""));
		banco.commit();
	}

	/**
	 * Returns a property copy of the message for chave, so the caller can edit the bean without
	 * changing the stored record.
	 */
	public MensagemBean getMensagemBean(int chave) {
		try {
			Mensagem mensagem = (Mensagem) this.getMensagens()
					.get(chave);
			MensagemBean resultado = new MensagemBean();
			PropertyUtils.copyProperties(resultado, mensagem);

			return resultado;

		} catch (IllegalAccessException e) {
			LOGGER.error("[IllegalAccessException]", e);
		} catch (InvocationTargetException e) {
			LOGGER.error("[InvocationTargetException]", e);
		} catch (NoSuchMethodException e) {
			LOGGER.error("[NoSuchMethodException]", e);
		}
		return null;
	}

	// grava a mensagem configurada
	public void gravaMensagens(MensagemBean bm) {
		try {
			Mensagem m = (Mensagem) this.getMensagens()
					.get(bm.getTipo());
			PropertyUtils.copyProperties(m, bm);
			banco.set(m);
			banco.commit();
		} catch (IllegalAccessException e) {
			LOGGER.error("[IllegalAccessException]", e);
		} catch (InvocationTargetException e) {
			LOGGER.error("[InvocationTargetException]", e);
		} catch (NoSuchMethodException e) {
			LOGGER.error("[NoSuchMethodException]", e);
		}

	}

	/*****************************************************************************/
	/*************************** remove um evento ********************************/
	/*****************************************************************************/
	public synchronized void removeUmEvento() {
		Query query = banco.query();
		query.constrain(Evento.class);
		query.sortBy(eventosMaisNovosPrimeiro);
		ObjectSet<Evento> setTemp = query.execute();
		banco.delete(setTemp.get(setTemp.size() - 1));
		banco.commit();
	}

	/*****************************************************************************/
	/*************************** Usuário Mobile **********************************/
	/*****************************************************************************/
	@SuppressWarnings("unchecked")
	public List<UsuarioMobile> getListaUsuarioMobile() {
		ObjectSet<UsuarioMobile> set = banco.get(UsuarioMobile.class);
		List resultado = new ArrayList();
		for (Iterator iterator = set.iterator(); iterator.hasNext();) {
			UsuarioMobile um = (UsuarioMobile) iterator.next();
			resultado.add(um);
		}
		return resultado;
	}

	/**
	 * Matches the user name ignoring case and returns the first match, or null when there is none.
	 */
	public UsuarioMobile getUsuarioMobile(String usuario) {
		@SuppressWarnings("unchecked")
		Iterator<UsuarioMobile> iterator = banco.get(UsuarioMobile.class)
				.iterator();
		while (iterator.hasNext()) {
			UsuarioMobile usuarioMobile = (UsuarioMobile) iterator.next();
			if (usuario.equalsIgnoreCase(usuarioMobile.getUsuario()))
				return usuarioMobile;
		}
		return null;
	}

	/**
	 * Matches the auth token ignoring case and returns the first match, or null.
	 */
	public UsuarioMobile getUsuarioMobilePorAuthToken(String authToken) {
		@SuppressWarnings("unchecked")
		Iterator<UsuarioMobile> iterator = banco.get(UsuarioMobile.class)
				.iterator();
		while (iterator.hasNext()) {
			UsuarioMobile usuarioMobile = (UsuarioMobile) iterator.next();
			if (authToken.equalsIgnoreCase(usuarioMobile.getAuthToken()))
				return usuarioMobile;
		}
		return null;
	}

	/**
	 * Matches the push token ignoring case and returns the first match, or null.
	 */
	public UsuarioMobile getUsuarioMobileByToken(String token) {
		@SuppressWarnings("unchecked")
		Iterator<UsuarioMobile> iterator = banco.get(UsuarioMobile.class)
				.iterator();
		while (iterator.hasNext()) {
			UsuarioMobile usuarioMobile = (UsuarioMobile) iterator.next();
			if (token.equalsIgnoreCase(usuarioMobile.getToken()))
				return usuarioMobile;
		}
		return null;
	}

	/**
	 * Returns the argument itself, not the stored spelling, when any user's token equals it
	 * ignoring case; otherwise null.
	 */
	public String getTokenMobile(String token) {
		@SuppressWarnings("unchecked")
		Iterator<UsuarioMobile> iterator = banco.get(UsuarioMobile.class)
				.iterator();
		while (iterator.hasNext()) {
			UsuarioMobile usuarioMobile = (UsuarioMobile) iterator.next();
			if (token.equalsIgnoreCase(usuarioMobile.getToken()))
				return token;
		}
		return null;
	}

	/**
	 * Deletes the user whose name matches ignoring case, as found by getUsuarioMobile, and
	 * commits.
	 */
	public void removeUsuarioMobile(String usuario) {
		UsuarioMobile um = this.getUsuarioMobile(usuario);
		banco.delete(um);
		banco.commit();
	}

	/**
	 * Stores the user only when no name matches ignoring case; it returns true only after a
	 * successful commit and false for a duplicate or a failure.
	 */
	public boolean gravaUsuarioMobile(UsuarioMobile usuMobile) {

		if ((this.getUsuarioMobile(usuMobile.getUsuario()) == null)) {

			try {
				banco.set(usuMobile);
				banco.commit();
				return true;
			} catch (Exception e) {
				LOGGER.error("Erro de hash da senha ou de persistência no banco de dados. Error: " + e.getMessage());
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Updates the first user whose name matches ignoring case and returns false when none does.
	 * Password, auth token and IP change only when non-empty values are given; the other fields
	 * are overwritten, even with null.
	 */
	public boolean atualizaUsuarioMobile(UsuarioMobile usuario) {
		@SuppressWarnings("unchecked")
		Iterator<UsuarioMobile> iterator = banco.get(UsuarioMobile.class)
				.iterator();
		while (iterator.hasNext()) {
			UsuarioMobile usuarioMobile = (UsuarioMobile) iterator.next();
			if (usuario.getUsuario()
					.equalsIgnoreCase(usuarioMobile.getUsuario())) {
				if (usuario.getSenha() != null && !usuario.getSenha()
						.isEmpty())
					try {
						// A failure in setSenha returns false before anything is stored.
						usuarioMobile.setSenha(usuario.getSenha());
					} catch (Exception e) {
						LOGGER.error("Erro ao persistir dados de segurança do usuário.");
						return false;
					}
				if (usuario.getAuthToken() != null && !usuario.getAuthToken()
						.isEmpty()) {
					usuarioMobile.setAuthToken(usuario.getAuthToken());
					usuarioMobile.setAuthTokenGenerated(usuario.getAuthTokenGenerated());
				}
				if (usuario.getIp() != null && !usuario.getIp()
						.isEmpty()) {
					usuarioMobile.setIp(usuario.getIp());
				}

				// The label Administrador is stored as admin; any other permission text is kept as
				// given.
				usuarioMobile.setPermissao(usuario.getPermissao()
						.equals("Administrador") ? "admin" : usuario.getPermissao());
				usuarioMobile.setToken(usuario.getToken());
				usuarioMobile.setTokenGenerated(usuario.getTokenGenerated());
				usuarioMobile.setRefreshToken(usuario.getRefreshToken());
				usuarioMobile.setQtdTentativa(usuario.getQtdTentativa());
				usuarioMobile.setHoraPrimeiraTentativa(usuario.getHoraPrimeiraTentativa());
				usuarioMobile.setHoraUltimaTentativa(usuario.getHoraUltimaTentativa());
				usuarioMobile.setIdDevice(usuario.getIdDevice());
				usuarioMobile.setSoDevice(usuario.getSoDevice());
				banco.set(usuarioMobile);
				banco.commit();
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears the push token to an empty string and removes the device details of each user
	 * matching the name, so associarNotificacaoDevice skips that user. Auth and refresh tokens are
	 * kept.
	 */
	public void deleteTokenUsuarioMobile(String usuario) {
		@SuppressWarnings("unchecked")
		Iterator<UsuarioMobile> iterator = banco.get(UsuarioMobile.class)
				.iterator();
		while (iterator.hasNext()) {
			UsuarioMobile usuarioMobile = (UsuarioMobile) iterator.next();
			if (usuario.equalsIgnoreCase(usuarioMobile.getUsuario())) {
				LOGGER.debug(usuario);
				usuarioMobile.setToken("");
				usuarioMobile.setTokenGenerated(null);
				usuarioMobile.setIdDevice(null);
				usuarioMobile.setSoDevice(null);
				banco.set(usuarioMobile);
				banco.commit();
			}
		}
	}

	/**
	 * Sets the device system and id on each user whose name matches ignoring case, committing each
	 * one.
	 */
	public void atualizaUsuarioDevice(String usuario, String soDevice, String idDevice) {
		@SuppressWarnings("unchecked")
		Iterator<UsuarioMobile> iterator = banco.get(UsuarioMobile.class)
				.iterator();
		while (iterator.hasNext()) {
			UsuarioMobile usuarioMobile = (UsuarioMobile) iterator.next();
			if (usuario.equalsIgnoreCase(usuarioMobile.getUsuario())) {
				usuarioMobile.setSoDevice(soDevice);
				usuarioMobile.setIdDevice(idDevice);
				banco.set(usuarioMobile);
				banco.commit();
			}
		}
	}

	/**
	 * Returns the result set of the container directly; it is not copied.
	 */
	public ObjectSet<DataBateriaBaixa> getDataBateriaBaixa() {
		return banco.get(DataBateriaBaixa.class);
	}

	/**
	 * Replaces the push token of each user whose name matches ignoring case.
	 */
	public void atualizaTokenMobile(String usuario, String token) {
		@SuppressWarnings("unchecked")
		Iterator<UsuarioMobile> iterator = banco.get(UsuarioMobile.class)
				.iterator();
		while (iterator.hasNext()) {
			UsuarioMobile usuarioMobile = (UsuarioMobile) iterator.next();
			if (usuario.equalsIgnoreCase(usuarioMobile.getUsuario())) {
				usuarioMobile.setToken(token);
				banco.set(usuarioMobile);
				banco.commit();
			}
		}
	}

	/**
	 * With 0 or 1 dates stored, d is stored and false is returned. With 2 or more, d is not
	 * stored: the method checks whether the first and last stored dates are at most 30 days apart,
	 * deletes the first, and returns that check. Counts therefore run 0, 1, 2, then 1 after a
	 * check, then 2 again.
	 */
	public boolean inserirTabelaBateriaBaixa(DataBateriaBaixa d) {
		ObjectSet<DataBateriaBaixa> dataBateriaBaixas = banco.get(DataBateriaBaixa.class);

		if (dataBateriaBaixas.size() <= 1) {
			banco.set(d);
			banco.commit();
			return false;
		} else {

			boolean bb30dias = bb30dias(dataBateriaBaixas);
			banco.delete(dataBateriaBaixas.get(0));
			banco.commit();

			return bb30dias;
		}

	}

	/**
	 * Parses the first and last stored dates as dd/MM/yyyy and divides their difference by UM_DIA.
	 * Integer division truncates, so 30 days and 23 hours count as 30 (true) and 31 days as false;
	 * a last date earlier than the first gives a negative count, which is true.
	 */
	private boolean bb30dias(ObjectSet<DataBateriaBaixa> dlist) {
		try {
			DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
			Date h1 = dateFormat.parse(dlist.get(0)
					.getDataOcorrido());
			Date h2 = dateFormat.parse(dlist.get(dlist.size() - 1)
					.getDataOcorrido());
			long diff = h2.getTime() - h1.getTime();
			long diffDays = diff / UM_DIA;
			return diffDays <= 30;
		} catch (ParseException e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
			return false;
		}
	}

	/**
	 * Returns the single stored up-status notification, or null.
	 */
	public NotificacaoUpsOKBean getNotificacaoUpsOk() throws Exception {
		ObjectSet<NotificacaoUpsOKBean> novaSet = banco.get(NotificacaoUpsOKBean.class);
		if (novaSet != null && !novaSet.isEmpty())
			return novaSet.get(0);
		else {
			return null;
		}
	}

	/**
	 * Stores the holder with an empty list, so gravarEmailMensagem and deleteEmailMensagem always
	 * find a list to copy.
	 */
	private synchronized void inserirEmailMensagemBean() {
		EmailMensagemBean emailMensagemBean = new EmailMensagemBean();
		emailMensagemBean.setListaEmailMensagem(new ArrayList<EmailMensagem>());
		banco.set(emailMensagemBean);
		banco.commit();
	}

	/**
	 * Returns the stored holder itself; gravarEmailMensagem and deleteEmailMensagem store it back
	 * after changing its list.
	 */
	public EmailMensagemBean getEmailMensagem() {
		return banco.get(EmailMensagemBean.class)
				.next();

	}

	/**
	 * Returns a serialization deep copy, so changes made by the caller do not reach the stored
	 * holder.
	 */
	public EmailMensagemBean getEmailMensagemBean() {
		return SerializationUtils.clone(getEmailMensagem());
	}

   /**
    * Shorter versions sort first and versions of equal length compare as strings, so "10" sorts
    * after "9". Returns null when no
    * acceptance is stored.
    */
   public AceiteTermoUsoBean getLastAceiteTermoUso() {
        // obterListaAceiteTermo returns a new list, so this sort does not touch the stored data;
        // for example, 1.10 is longer than 1.2 and sorts after it.
        List<AceiteTermoUsoBean> listaTermosUsoBean = this.obterListaAceiteTermo();
        Collections.sort(listaTermosUsoBean,
                (AceiteTermoUsoBean o1, AceiteTermoUsoBean o2) -> o1.getVersaoTermo().length() != o2.getVersaoTermo().length()
                        ? Integer.compare(o1.getVersaoTermo().length(), o2.getVersaoTermo().length())
                        : o1.getVersaoTermo().compareTo(o2.getVersaoTermo()));

        AceiteTermoUsoBean lastTermoUsoBean;
        if (!listaTermosUsoBean.isEmpty()) {
            lastTermoUsoBean = listaTermosUsoBean.get(listaTermosUsoBean.size() - 1);
            return lastTermoUsoBean;
        }
        return null;
    }

    /**
     * Matches the version exactly, with case and whitespace significant, and scans every record
     * rather than stopping at the first match.
     */
    public Boolean usuarioAceitouTermoUso(String termo) {
        Boolean resultado = false;
        Query query = banco.query();
        query.constrain(AceiteTermoUsoBean.class);
        ObjectSet<AceiteTermoUsoBean> setTemp = query.execute();
        List<AceiteTermoUsoBean> lista = new ArrayList<>(setTemp);
        for (Iterator<AceiteTermoUsoBean> iterator = lista.iterator(); iterator.hasNext();) {
            AceiteTermoUsoBean aceiteTemp = iterator.next();
            if (aceiteTemp.getVersaoTermo()
                    .equals(termo)) {
                resultado = true;
            }
        }
        return resultado;
    }
    
    /**
     * Unlike usuarioAceitouTermoUso, both versions are trimmed before comparing, so a version with
     * surrounding spaces still matches.
     */
    public AceiteTermoUsoBean getAceiteTermoUsoByVersao(String versao) {
        List<AceiteTermoUsoBean> lista = this.obterListaAceiteTermo();
        if (lista != null && !lista.isEmpty()) {
            for (AceiteTermoUsoBean aceiteTermoUso : lista) {
                if (aceiteTermoUso.getVersaoTermo().trim().equals(versao.trim())) {
                    return aceiteTermoUso;
                }
            }
        }
        return null;
    }

    /**
     * True only when at least one terms acceptance and one privacy acceptance are stored, whatever
     * their versions.
     */
    public Boolean existeAceiteUsuario() {
        List<AceiteTermoUsoBean> listaTermos = this.obterListaAceiteTermo();
        List<AceitePoliticaPrivacidadeBean> listaPoliticas = this.obterListaPoliticaPrivacidade();
        if (listaTermos != null && !listaTermos.isEmpty() && listaPoliticas != null && !listaPoliticas.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * descend without a constraint filters nothing, so every terms acceptance is returned in a new
     * list, in no set order.
     */
    private List<AceiteTermoUsoBean> obterListaAceiteTermo() {
        Query query = banco.query();
        query.constrain(AceiteTermoUsoBean.class);
        query.descend("versaoTermo");
        ObjectSet<AceiteTermoUsoBean> setTemp = query.execute();
        List<AceiteTermoUsoBean> lista = new ArrayList<>(setTemp);
        return lista;
    }
    
    
    /**
     * Uses the same ordering as getLastAceiteTermoUso: a shorter version sorts first, equal
     * lengths compare as strings, and the last element is returned.
     */
    public AceitePoliticaPrivacidadeBean getLastAceitePoliticaPrivacidade() {
        List<AceitePoliticaPrivacidadeBean> listaAceitePPBean = this.obterListaPoliticaPrivacidade();
        Collections.sort(listaAceitePPBean,
                (AceitePoliticaPrivacidadeBean o1, AceitePoliticaPrivacidadeBean o2) -> o1.getVersaoPoliticaPrivacidade().length() != o2.getVersaoPoliticaPrivacidade().length()
                        ? Integer.compare(o1.getVersaoPoliticaPrivacidade().length(), o2.getVersaoPoliticaPrivacidade().length())
                        : o1.getVersaoPoliticaPrivacidade().compareTo(o2.getVersaoPoliticaPrivacidade()));

        AceitePoliticaPrivacidadeBean lastAceitePP;
        if (!listaAceitePPBean.isEmpty()) {
            lastAceitePP = listaAceitePPBean.get(listaAceitePPBean.size() - 1);
            return lastAceitePP;
        }
        return null;
    }

    
    /**
     * An exact, untrimmed version match that scans every stored privacy acceptance.
     */
    public Boolean usuarioAceitouPoliticaPrivacidade(String termo) {
        Boolean resultado = false;
        Query query = banco.query();
        query.constrain(AceitePoliticaPrivacidadeBean.class);
        ObjectSet<AceitePoliticaPrivacidadeBean> setTemp = query.execute();
        List<AceitePoliticaPrivacidadeBean> lista = new ArrayList<>(setTemp);
        for (Iterator<AceitePoliticaPrivacidadeBean> iterator = lista.iterator(); iterator.hasNext();) {
            AceitePoliticaPrivacidadeBean aceiteTemp = iterator.next();
            if (aceiteTemp.getVersaoPoliticaPrivacidade()
                    .equals(termo)) {
                resultado = true;
            }
        }
        return resultado;
    }
    
    
    /**
     * Compares trimmed versions and returns the first privacy acceptance that matches, or null.
     */
    public AceitePoliticaPrivacidadeBean getAceitePoliticaPrivacidadeByVersao(String versao) {
        List<AceitePoliticaPrivacidadeBean> lista = this.obterListaPoliticaPrivacidade();
        if (lista != null && !lista.isEmpty()) {
            for (AceitePoliticaPrivacidadeBean aceitePoliticaPrivacidadeBean : lista) {
                if (aceitePoliticaPrivacidadeBean.getVersaoPoliticaPrivacidade().trim().equals(versao.trim())) {
                    return aceitePoliticaPrivacidadeBean;
                }
            }
        }
        return null;
    }
    
    /**
     * Returns every stored privacy acceptance in a new list, with no filter or ordering applied.
     */
    private List<AceitePoliticaPrivacidadeBean> obterListaPoliticaPrivacidade() {
        Query query = banco.query();
        query.constrain(AceitePoliticaPrivacidadeBean.class);
        query.descend("versaoPoliticaPrivacidade");
        ObjectSet<AceitePoliticaPrivacidadeBean> setTemp = query.execute();
        List<AceitePoliticaPrivacidadeBean> lista = new ArrayList<>(setTemp);
        return lista;
    }
    
    
    /**
     * A null or blank version throws into the method's own catch, which rolls back and logs, so
     * nothing is stored and the caller receives no signal.
     */
    public void gravaAceiteTermoUso(AceiteTermoUsoBean aceiteTermoUsoBean) {
        try {
            if (aceiteTermoUsoBean.getVersaoTermo() == null  || aceiteTermoUsoBean.getVersaoTermo().trim().isEmpty()) {
                throw new Exception("versão inválida");
            }
            banco.set(aceiteTermoUsoBean);
            banco.commit();
        } catch (Exception e) {
            banco.rollback();
            LOGGER.error("Erro gravaAceiteTermoUso: " + e.getMessage());
        }
    }
    
    
    /**
     * Applies the same version check, rollback and logging as gravaAceiteTermoUso to privacy
     * acceptances.
     */
    public void gravaAceitePoliticaPrivacidade(AceitePoliticaPrivacidadeBean aceitePoliticaPrivacidadeBean) {
        try {
            if (aceitePoliticaPrivacidadeBean.getVersaoPoliticaPrivacidade() == null  || aceitePoliticaPrivacidadeBean.getVersaoPoliticaPrivacidade().trim().isEmpty()) {
                throw new Exception("versão inválida");
            }
            banco.set(aceitePoliticaPrivacidadeBean);
            banco.commit();
        } catch (Exception e) {
            banco.rollback();
            LOGGER.error("Erro gravaAceitePoliticaPrivacidade: " + e.getMessage());
        }
    }
    

	/**
	 * Gives a message without an id the holder's next id, then replaces the list entry equal to it
	 * under EmailMensagem.equals or appends the message when there is none. The holder is stored
	 * with a new list.
	 */
	public synchronized void gravarEmailMensagem(EmailMensagem emailMensagem) {
		EmailMensagemBean emailsBean = this.getEmailMensagem();
		if (emailMensagem.getId() == null) {
			emailMensagem.setId(emailsBean.nextID());
		}

		// Changes are made on a copy, and the copy is then set on the holder, so the holder's
		// previous list object is never modified.
		List<EmailMensagem> listaEmails = new ArrayList<>(emailsBean.getListaEmailMensagem());
		int indice = listaEmails.indexOf(emailMensagem);
		if (indice < 0) {
			listaEmails.add(emailMensagem);
		} else {
			listaEmails.set(indice, emailMensagem);
		}

		emailsBean.setListaEmailMensagem(listaEmails);

		banco.set(emailsBean);
		banco.commit();
	}

	/**
	 * Requires an id; the list entry equal to the message is removed and the holder stored, while
	 * a missing id or a message not in the list is only logged.
	 */
	public synchronized void deleteEmailMensagem(EmailMensagem emailMensagem) {
		EmailMensagemBean emailsBean = this.getEmailMensagem();
		if (emailMensagem.getId() == null) {
			LOGGER.debug("emailMensagem.id precisa estar preenchido para excluir");
			return;
		}

		List<EmailMensagem> listaEmails = new ArrayList<>(emailsBean.getListaEmailMensagem());
		int indice = listaEmails.indexOf(emailMensagem);
		if (indice < 0) {
			LOGGER.debug("emailMensagem não encontrado");
			return;
		}
		listaEmails.remove(indice);

		emailsBean.setListaEmailMensagem(listaEmails);

		banco.set(emailsBean);
		banco.commit();
	}

    /**
     * Returns every access record, sorted newest first by comparing dataAcesso with its own
     * compareTo.
     */
    public List<DadosAcessoBean> getListaDadosAcesso() {
        Query query = banco.query();
        query.constrain(DadosAcessoBean.class);
        query.descend("dataAcesso");
        ObjectSet<DadosAcessoBean> setTemp = query.execute();
        List<DadosAcessoBean> lista = new ArrayList<>(setTemp);

        Collections.sort(lista,
                (DadosAcessoBean o1, DadosAcessoBean o2) -> o2.getDataAcesso().compareTo(o1.getDataAcesso()));
        return lista;
    }
    
    /**
     * Returns the newest access record matching both the browser and the IP, or null when none
     * matches.
     */
    public DadosAcessoBean getLastDadosAcessoByFilter(String navegador, String ip) {
        Query query = banco.query();
        query.constrain(DadosAcessoBean.class);
        // The navegador constraint is joined to this one with and, so a record must match both
        // fields.
        Constraint ipConstraint = query.descend("ip").constrain(ip);
        query.descend("navegador").constrain(navegador).and(ipConstraint);
        ObjectSet<DadosAcessoBean> setTemp = query.execute();
        
        List<DadosAcessoBean> lista = new ArrayList<>(setTemp);   
        // Sorted newest first, and the element taken is the first one in that order.
        Collections.sort(lista, (DadosAcessoBean o1, DadosAcessoBean o2) -> o2.getDataAcesso().compareTo(o1.getDataAcesso()));
        
        DadosAcessoBean lastDadoAcessoBean;
        if (!lista.isEmpty()) {
            lastDadoAcessoBean = lista.get(0);
            return lastDadoAcessoBean;
        }
        return null;
    }

    /**
     * Stores the access record and commits; a failure rolls back and is only logged.
     */
    public void gravaDadosAcesso(DadosAcessoBean dadosAcessoBean) {
        try {
            banco.set(dadosAcessoBean);
            banco.commit();
        } catch (Exception e) {
            banco.rollback();
            LOGGER.error("Erro gravaDadosAcesso: " + e.getMessage());
        }
    }

    /**
     * Matches the refresh token exactly, including case, and returns the first user that matches;
     * users with a null or empty refresh token never match, so an empty argument returns null.
     */
    public UsuarioMobile getUsuarioMobilePorRefreshToken(String refreshToken) {
        List<UsuarioMobile> listaUsuarioMobile = getListaUsuarioMobile();
        try {
            for (UsuarioMobile usuarioMobile : listaUsuarioMobile) {
                if (usuarioMobile.getRefreshToken() != null && !usuarioMobile.getRefreshToken().isEmpty() && usuarioMobile.getRefreshToken().equals(refreshToken)) {
                    return usuarioMobile;
                }
            }
        } catch (Exception e) {
            LOGGER.error(e);
        }
        return null;
    }
    
    
}
