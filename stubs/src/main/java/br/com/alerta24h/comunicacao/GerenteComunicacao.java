package br.com.alerta24h.comunicacao;

import br.com.alerta24h.comunicacao.UpsSimulado.Familia;
import br.com.alerta24h.comunicacao.bean.ComandoNobreak;
import br.com.alerta24h.comunicacao.bean.ComandoNobreakSR;
import br.com.alerta24h.comunicacao.bean.DumpLogBean;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the UPS communication library (the serial/USB link to the UPS). There is no port: every command goes
 * to a simulated UPS (UpsSimulado) whose state is read again from its properties file on each call. It answers in
 * the wire format that the family's protocol file (001_br protocolos/*.xml) declares, computed from that state:
 * <ul>
 * <li>monofasico and trifasico ("tradicional", executaComando): ':' + data bytes + checksum + 0x0D, as hex text;</li>
 * <li>REGENERADOR and VOLTRONIC (executaComandoUpsilon): ASCII lines, "(...)" for the state, "#..." for the
 * ratings.</li>
 * </ul>
 * A UPS answers only its own family's commands; the action commands change its state and get no answer.
 */
public class GerenteComunicacao {

	private static final Pattern SHUTDOWN = Pattern.compile("S(\\.\\d|\\d\\d?)(?:R(\\d{1,4}))?");

	/**
	 * The chip of the USB adapter: only with "usb=true" in the simulated UPS's file (DAKER for REGENERADOR,
	 * VOLTRONIC for VOLTRONIC, SMS for the others); a serial UPS has none.
	 */
	public Chipset getChipset() {
		Chipset chipset = UpsSimulado.executa(ups -> !ups.usb() ? Chipset.INVALIDO
				: ups.familia() == Familia.REGENERADOR ? Chipset.DAKER : ups.familia() == Familia.VOLTRONIC ? Chipset.VOLTRONIC : Chipset.SMS);
		return chipset == null ? Chipset.INVALIDO : chipset;
	}

	/** No port is held between commands. */
	public void fecharPortaComunicacao() {
	}

	public String executaComando(ComandoNobreak comando) throws Exception {
		String resposta = UpsSimulado.executa(ups -> ups.familia() == Familia.MONOFASICO || ups.familia() == Familia.TRIFASICO ? tradicional(ups, comando) : "");
		return resposta == null ? "" : resposta;
	}

	public String executaComandoUpsilon(ComandoNobreak comando) throws Exception {
		String resposta = UpsSimulado.executa(ups -> ups.familia() == Familia.REGENERADOR || ups.familia() == Familia.VOLTRONIC ? upsilon(ups, comando) : "");
		return resposta == null ? "" : resposta;
	}

	public void executaDisparo(ComandoNobreak comando) throws Exception {
		executaComando(comando);
	}

	public void executaDisparoUpsilon(ComandoNobreak comando) throws Exception {
		executaComandoUpsilon(comando);
	}

	/** Event N (Param1: high byte, Param2: low byte) of the UPS's event log, or null after the last one. */
	public DumpLogBean executaComandoDumpLog(ComandoNobreak comando) throws Exception {
		return UpsSimulado.executa(ups -> ups.evento((comando.getParam1() & 0xFF) << 8 | comando.getParam2() & 0xFF));
	}

	private static String tradicional(UpsSimulado ups, ComandoNobreak c) {
		int n = (c.getParam1() & 0xFF) << 8 | c.getParam2() & 0xFF;
		int r = (c.getParam3() & 0xFF) << 8 | c.getParam4() & 0xFF;
		Quadro q = new Quadro();
		switch (c.getComando()) {
		case 'Q':
			q.decimos(ups.tensaoEntrada()).decimos(ups.tensaoSaida()).b(ups.carga()).decimos(ups.frequencia()).decimos(ups.bateria()).decimos(ups.temperatura())
					.texto(ups.texto("tipo", ups.familia() == Familia.TRIFASICO ? "<" : "="), 1)
					.bits(ups.emBateria(), ups.bateriaBaixa(), false, false, true, ups.testeAtivo(), ups.shutdownAtivo(), ups.beep());
			break;
		case 'G':
			if (ups.familia() != Familia.TRIFASICO) {
				return "";
			}
			double frequenciaEntrada = ups.valor("frequenciaEntrada", ups.frequencia());
			boolean sobrecarga = false;
			for (char f : "RST".toCharArray()) {
				q.decimos(ups.fase("tensaoEntrada", f, ups.tensaoEntrada()));
			}
			for (char f : "RST".toCharArray()) {
				q.decimos(ups.fase("tensaoBypass", f, ups.fase("tensaoEntrada", f, ups.tensaoEntrada())));
			}
			for (char f : "RST".toCharArray()) {
				q.decimos(ups.saidaDesligada() ? 0 : ups.fase("tensaoSaida", f, ups.tensaoSaida()));
			}
			for (char f : "RST".toCharArray()) {
				double carga = ups.saidaDesligada() ? 0 : ups.fase("carga", f, ups.carga());
				sobrecarga |= carga > 100;
				q.b(carga);
			}
			q.decimos(frequenciaEntrada).decimos(ups.valor("frequenciaBypass", frequenciaEntrada)).decimos(ups.frequencia()).decimos(ups.valor("correnteBateria", 0))
					.bits(!ups.emRede(), ups.bateriaBaixa(), ups.emBateria() && ups.bateria() <= 10, sobrecarga, ups.temperatura() > 50, false, false, false)
					.bits(false, false, false, false, false, false, false, false).bits(false, false, false, false, ups.eventos() > 0, false, false, false);
			break;
		case 'I':
			q.texto(ups.texto("modelo", "UPS SIMULADO"), 12).texto(ups.texto("versao", "1.0"), 3);
			break;
		case 'F':
			q.w(ups.valor("tensaoNominal", 220)).decimos(ups.valor("correnteNominal", 10)).b(ups.valor("tensaoBateriaNominal", 24)).b(ups.frequencia());
			break;
		case 'M':
			ups.alternaBeep();
			return "";
		case 'L':
			ups.iniciaTesteBateriaBaixa();
			return "";
		case 'T':
			ups.iniciaTeste(n > 0 ? n : 10);
			return "";
		case 'S':
			ups.programaShutdown(n, 0);
			return "";
		case 'R':
			ups.programaShutdown(n, r);
			return "";
		case 'D':
			ups.cancelaTeste();
			return "";
		case 'C':
			ups.cancelaShutdown();
			return "";
		default:
			return "";
		}
		return q.toString();
	}

	private static String upsilon(UpsSimulado ups, ComandoNobreak c) {
		StringBuilder texto = new StringBuilder().append((char) c.getComando());
		for (int p : new int[] { c.getParam1(), c.getParam2(), c.getParam3(), c.getParam4() }) {
			if (p > 0) {
				texto.append((char) p);
			}
		}
		if (c instanceof ComandoNobreakSR) {
			for (int p : ((ComandoNobreakSR) c).getParametros()) {
				if (p > 0 && p != '\r') {
					texto.append((char) p);
				}
			}
		}
		String comando = texto.toString();
		boolean voltronic = ups.familia() == Familia.VOLTRONIC;
		String bits = bits(ups.emBateria(), ups.bateriaBaixa(), false, false, false, ups.testeAtivo(), ups.shutdownAtivo(), ups.beep());
		Matcher shutdown = SHUTDOWN.matcher(comando);
		if (comando.equals("Q1") && !voltronic) {
			// Battery as volts per cell: 2.08-2.27 V on mains, 1.85-2.18 V on battery.
			double minimo = ups.emBateria() ? 1.85 : 2.08, maximo = ups.emBateria() ? 2.18 : 2.27;
			return String.format(Locale.ROOT, "(%05.1f %05.1f %05.1f %03d %04.1f %04.2f %04.1f %s", limite(ups.tensaoEntrada(), 999.9), limite(ups.tensaoEntrada(), 999.9),
					limite(ups.tensaoSaida(), 999.9), Math.round(limite(ups.carga(), 999)), limite(ups.frequencia(), 99.9),
					minimo + limite(ups.bateria(), 100) / 100 * (maximo - minimo), limite(ups.temperatura(), 99.9), bits);
		} else if (comando.equals("QV") && voltronic) {
			String tipo = ups.texto("tipo", "<");
			return String.format(Locale.ROOT, "(%05.1f %05.1f %03d %04.1f %03d %04.1f %s %s", limite(ups.tensaoEntrada(), 999.9), limite(ups.tensaoSaida(), 999.9),
					Math.round(limite(ups.carga(), 999)), limite(ups.frequencia(), 99.9), Math.round(limite(ups.bateria(), 100)), limite(ups.temperatura(), 99.9),
					tipo.equals("=") ? "01" : tipo.equals(">") ? "00" : "10", bits);
		} else if (comando.equals("F")) {
			return String.format(Locale.ROOT, "#%05.1f %03d %05.1f %04.1f", limite(ups.valor("tensaoNominal", 220), 999.9), Math.round(limite(ups.valor("correnteNominal", 10), 999)),
					limite(ups.valor("tensaoBateriaNominal", 24), 999.9), limite(ups.frequencia(), 99.9));
		} else if (comando.equals("Q")) {
			ups.alternaBeep();
		} else if (comando.equals("T")) {
			ups.iniciaTeste(10);
		} else if (comando.equals("TL")) {
			ups.iniciaTesteBateriaBaixa();
		} else if (comando.matches("T\\d\\d")) {
			ups.iniciaTeste(60 * Integer.parseInt(comando.substring(1)));
		} else if (shutdown.matches()) {
			ups.programaShutdown((int) (60 * Double.parseDouble(shutdown.group(1))), shutdown.group(2) == null ? 0 : 60 * Integer.parseInt(shutdown.group(2)));
		} else if (comando.equals("C")) {
			ups.cancelaShutdown();
		} else if (comando.equals("CT")) {
			ups.cancelaTeste();
		}
		return "";
	}

	private static double limite(double valor, double maximo) {
		return Math.max(0, Math.min(valor, maximo));
	}

	private static String bits(boolean... bits) {
		StringBuilder texto = new StringBuilder();
		for (boolean b : bits) {
			texto.append(b ? '1' : '0');
		}
		return texto.toString();
	}

	/** A "tradicional" frame: ':', the data bytes, the checksum (256 minus the sum of the bytes before it), 0x0D. */
	private static final class Quadro {

		private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		Quadro() {
			bytes.write(':');
		}

		Quadro b(double valor) {
			bytes.write((int) Math.round(limite(valor, 255)));
			return this;
		}

		Quadro w(double valor) {
			int v = (int) Math.round(limite(valor, 65535));
			bytes.write(v >> 8);
			bytes.write(v & 0xFF);
			return this;
		}

		/** Two bytes, the value times ten. */
		Quadro decimos(double valor) {
			return w(valor * 10);
		}

		Quadro texto(String texto, int tamanho) {
			byte[] t = String.format("%-" + tamanho + "." + tamanho + "s", texto).getBytes(StandardCharsets.ISO_8859_1);
			bytes.write(t, 0, t.length);
			return this;
		}

		/** One byte, the first flag in bit 7. */
		Quadro bits(boolean... bits) {
			bytes.write(Integer.parseInt(GerenteComunicacao.bits(bits), 2));
			return this;
		}

		@Override
		public String toString() {
			int soma = 0;
			StringBuilder hexa = new StringBuilder();
			for (byte b : bytes.toByteArray()) {
				soma += b & 0xFF;
				hexa.append(String.format("%02x", b & 0xFF));
			}
			return hexa.append(String.format("%02x0d", (256 - soma % 256) % 256)).toString();
		}
	}
}
