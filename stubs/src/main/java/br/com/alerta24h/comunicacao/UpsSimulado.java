package br.com.alerta24h.comunicacao;

import br.com.alerta24h.comunicacao.bean.DumpLogBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.function.Function;

/**
 * Stand-in for the UPS itself, used by the GerenteComunicacao stand-in: a simulated UPS.
 *
 * Its state is a properties file, read again on every command: the path in the system property "ups.simulado", or
 * else <user.dir>/ups-simulado.properties (keys in 001_br/ups-simulado.properties). What the UPS commands change
 * (battery test, beep, shutdown and restore) and the events it records are kept beside it, in the same path plus
 * ".estado", so that the next reading still shows them. No file, no valid "familia" or "responde=false": the UPS
 * does not answer.
 */
final class UpsSimulado {

	enum Familia {
		MONOFASICO, TRIFASICO, REGENERADOR, VOLTRONIC
	}

	/** Carga da bateria (%) em que o nobreak indica bateria baixa e encerra o teste ate bateria baixa. */
	private static final double BATERIA_BAIXA = 20;

	private static final int MAX_EVENTOS = 100;

	private static final Object TRAVA = new Object();

	private final Properties config = new Properties();

	private final Properties estado = new Properties();

	private final File arquivoEstado;

	private final long agora = System.currentTimeMillis();

	private final Familia familia;

	private boolean alterado = false;

	/**
	 * Le o estado, aplica a acao e grava o que ela mudou; uma chamada por comando recebido.
	 */
	static <T> T executa(Function<UpsSimulado, T> acao) {
		synchronized (TRAVA) {
			UpsSimulado ups = new UpsSimulado();
			T resposta = ups.responde() ? acao.apply(ups) : null;
			ups.grava();
			return resposta;
		}
	}

	private UpsSimulado() {
		File arquivo = new File(System.getProperty("ups.simulado", new File(System.getProperty("user.dir"), "ups-simulado.properties").getPath()));
		arquivoEstado = new File(arquivo.getPath() + ".estado");
		le(arquivo, config);
		le(arquivoEstado, estado);
		familia = leFamilia(config.getProperty("familia"));
		if (responde()) {
			atualiza();
		}
	}

	private static void le(File arquivo, Properties destino) {
		if (arquivo.isFile()) {
			try (InputStream in = new FileInputStream(arquivo)) {
				destino.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("Nao foi possivel ler " + arquivo, e);
			}
		}
	}

	private void grava() {
		if (alterado) {
			try (OutputStream out = new FileOutputStream(arquivoEstado)) {
				estado.store(out, "Estado do nobreak simulado (alterado pelos comandos recebidos)");
			} catch (IOException e) {
				throw new IllegalStateException("Nao foi possivel gravar " + arquivoEstado, e);
			}
		}
	}

	private static Familia leFamilia(String valor) {
		if (valor == null) {
			return null;
		}
		String nome = Normalizer.normalize(valor.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "").toUpperCase();
		for (Familia f : Familia.values()) {
			if (f.name().equals(nome)) {
				return f;
			}
		}
		return null;
	}

	/**
	 * Eventos que o tempo produz desde a ultima leitura: falha e retorno de rede, fim de teste, saida desligada e
	 * religada.
	 */
	private void atualiza() {
		String rede = String.valueOf(emRede());
		if (!rede.equals(estado.getProperty("rede", rede))) {
			registra(emRede() ? "Retorno de rede" : "Falha de rede");
		}
		if (!rede.equals(estado.getProperty("rede"))) {
			muda("rede", rede);
		}
		if (tempo("testeFim") != null && tempo("testeFim") <= agora) {
			terminaTeste("Fim do teste de bateria");
		} else if (tempo("testeInicio") != null && bateria() <= BATERIA_BAIXA) {
			terminaTeste("Fim do teste de bateria: bateria baixa");
		}
		if (tempo("religaEm") != null && tempo("religaEm") <= agora) {
			limpaShutdown();
			registra("Saida religada");
		} else if (tempo("desligaEm") != null && tempo("desligaEm") <= agora && estado.getProperty("desligada") == null) {
			muda("desligada", "true");
			registra("Saida desligada");
		}
	}

	private Long tempo(String chave) {
		String valor = estado.getProperty(chave);
		return valor == null ? null : Long.valueOf(valor);
	}

	private void muda(String chave, Object valor) {
		if (valor == null) {
			estado.remove(chave);
		} else {
			estado.setProperty(chave, String.valueOf(valor));
		}
		alterado = true;
	}

	private void registra(String descricao) {
		int total = Integer.parseInt(estado.getProperty("eventos", "0"));
		if (total == MAX_EVENTOS) {
			for (int i = 1; i < total; i++) {
				estado.setProperty("evento." + (i - 1), estado.getProperty("evento." + i));
			}
			total--;
		}
		muda("evento." + total, new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(agora)) + ";" + descricao);
		muda("eventos", total + 1);
	}

	private void terminaTeste(String descricao) {
		muda("testeFim", null);
		muda("testeInicio", null);
		registra(descricao);
	}

	private void limpaShutdown() {
		muda("desligaEm", null);
		muda("religaEm", null);
		muda("desligada", null);
	}

	// Leituras

	boolean responde() {
		return familia != null && Boolean.parseBoolean(config.getProperty("responde", "true"));
	}

	Familia familia() {
		return familia;
	}

	boolean usb() {
		return Boolean.parseBoolean(config.getProperty("usb", "false"));
	}

	String texto(String chave, String padrao) {
		return config.getProperty(chave, padrao).trim();
	}

	double valor(String chave, double padrao) {
		String valor = config.getProperty(chave);
		return valor == null || valor.trim().isEmpty() ? padrao : Double.parseDouble(valor.trim().replace(',', '.'));
	}

	/** Leitura de uma fase (R, S ou T): a chave com o sufixo da fase, ou a leitura geral. */
	double fase(String chave, char fase, double geral) {
		return valor(chave + fase, geral);
	}

	boolean emRede() {
		return Boolean.parseBoolean(config.getProperty("rede", "true"));
	}

	boolean testeAtivo() {
		return tempo("testeFim") != null || tempo("testeInicio") != null;
	}

	/** Em bateria: sem rede ou em teste. */
	boolean emBateria() {
		return !emRede() || testeAtivo();
	}

	boolean saidaDesligada() {
		return estado.getProperty("desligada") != null;
	}

	boolean shutdownAtivo() {
		return tempo("desligaEm") != null && !saidaDesligada();
	}

	boolean beep() {
		return Boolean.parseBoolean(config.getProperty("beep", "true")) ^ Boolean.parseBoolean(estado.getProperty("beepInvertido", "false"));
	}

	double tensaoEntrada() {
		return valor("tensaoEntrada", 220);
	}

	double tensaoSaida() {
		return saidaDesligada() ? 0 : valor("tensaoSaida", 220);
	}

	double carga() {
		return saidaDesligada() ? 0 : valor("carga", 30);
	}

	double frequencia() {
		return valor("frequencia", 60);
	}

	double temperatura() {
		return valor("temperatura", 30);
	}

	/**
	 * Carga da bateria (%). No teste ate bateria baixa ela cai de forma linear: 100% em "autonomiaSegundos".
	 */
	double bateria() {
		double bateria = valor("bateria", 100);
		Long inicio = tempo("testeInicio");
		return inicio == null ? bateria : Math.max(0, bateria - 100.0 * (agora - inicio) / (1000 * valor("autonomiaSegundos", 300)));
	}

	boolean bateriaBaixa() {
		return emBateria() && bateria() <= BATERIA_BAIXA;
	}

	int eventos() {
		return Integer.parseInt(estado.getProperty("eventos", "0"));
	}

	/** Evento N do registro (0 o mais antigo), ou null depois do ultimo. */
	DumpLogBean evento(int indice) {
		String evento = estado.getProperty("evento." + indice);
		if (evento == null) {
			return null;
		}
		DumpLogBean bean = new DumpLogBean();
		bean.setNumeroEvento(indice + 1);
		bean.setData(evento.substring(0, evento.indexOf(';')));
		bean.setDescricao(evento.substring(evento.indexOf(';') + 1));
		return bean;
	}

	// Comandos

	void alternaBeep() {
		muda("beepInvertido", !Boolean.parseBoolean(estado.getProperty("beepInvertido", "false")));
		registra(beep() ? "Beep ligado" : "Beep desligado");
	}

	void iniciaTeste(int segundos) {
		muda("testeInicio", null);
		muda("testeFim", agora + 1000L * segundos);
		registra("Teste de bateria por " + segundos + " segundos");
	}

	void iniciaTesteBateriaBaixa() {
		muda("testeFim", null);
		muda("testeInicio", agora);
		registra("Teste de bateria ate bateria baixa");
	}

	void cancelaTeste() {
		if (testeAtivo()) {
			terminaTeste("Teste de bateria cancelado");
		}
	}

	/** Desliga a saida em "desliga" segundos e a religa "religa" segundos depois (0: nao religa). */
	void programaShutdown(int desliga, int religa) {
		limpaShutdown();
		muda("desligaEm", agora + 1000L * desliga);
		muda("religaEm", religa > 0 ? agora + 1000L * (desliga + religa) : null);
		registra("Shutdown em " + desliga + " segundos" + (religa > 0 ? ", religa " + religa + " segundos depois" : ""));
		if (desliga == 0) {
			atualiza();
		}
	}

	void cancelaShutdown() {
		if (tempo("desligaEm") != null) {
			limpaShutdown();
			registra("Shutdown cancelado");
		}
	}
}
