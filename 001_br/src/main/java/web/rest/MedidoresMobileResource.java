/*
 * Serves the current UPS readings to authenticated mobile clients. getMedidores validates the
 * token, and on OK calls medidoresParser. medidoresParser reads the server's meter beans and turns
 * each reading into a MedidorMobile appended to the medidores list. It picks a three-phase or
 * single-phase layout by nobreak type and builds the matching state flags. The list, states and
 * UPS type letter go onto the response, and deploy data is added whether or not the token was
 * valid.
 */
package web.rest;

import br.com.fenrania.powerview.alerta24h.GerenteAlerta;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoTrifasicoBean;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.servidor.Servidor;
import br.com.fenrania.powerview.servidor.ServidorCliente;

import java.util.ArrayList;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.log4j.Logger;

@Path("medidores")
public class MedidoresMobileResource {

	private static final Logger LOGGER = Logger.getLogger(MedidoresMobileResource.class);
	/**
	 * Every addMedidor call appends here, and medidoresParser attaches the whole list, in
	 * insertion order, to the response.
	 */
	private final ArrayList<MedidorMobile> medidores = new ArrayList<MedidorMobile>();

	private Servidor servidor;

	/**
	 * Wraps one reading in a single unnamed phase and marks the meter type m.
	 */
	private MedidorMobile addMedidorMonofase(String nome, String valor, String max, String min, String unidade) {
		FaseMedidorMobile fase = new FaseMedidorMobile(null, valor, max, min);
		ArrayList<FaseMedidorMobile> faseList = new ArrayList<FaseMedidorMobile>();
		faseList.add(fase);
		MedidorMobile medidor = new MedidorMobile(nome, faseList);
		medidor.setTipo("m");
		medidor.setUnidade(unidade);
		medidores.add(medidor);
		return medidor;
	}

	/**
	 * Builds a meter with three phases labelled R, S and T, in that order, and marks the type t.
	 */
	private MedidorMobile addMedidorTrifase(String nome, String valorR, String maxR, String minR, String valorS, String maxS, String minS, String valorT, String maxT, String minT, String unidade) {
		FaseMedidorMobile faseR = new FaseMedidorMobile("Fase R", valorR, maxR, minR);
		FaseMedidorMobile faseS = new FaseMedidorMobile("Fase S", valorS, maxS, minS);
		FaseMedidorMobile faseT = new FaseMedidorMobile("Fase T", valorT, maxT, minT);
		ArrayList<FaseMedidorMobile> faseList = new ArrayList<FaseMedidorMobile>();
		faseList.add(faseR);
		faseList.add(faseS);
		faseList.add(faseT);
		MedidorMobile medidor = new MedidorMobile(nome, faseList);
		medidor.setTipo("t");
		medidor.setUnidade(unidade);
		medidores.add(medidor);
		return medidor;
	}

	/**
	 * Nobreak, Carga da Bateria and Rede Eletrica take the negation of isUpsOk, isBateriaBaixa and
	 * isBateriaLigada, while the other flags pass their getters through. Alerta 24h comes from the
	 * GerenteAlerta connection state, not from the bean.
	 */
	private ArrayList<EstadoUPSMobile> addEstadosMono(MedidorEstadoBean bme) {
		ArrayList<EstadoUPSMobile> estados = new ArrayList<EstadoUPSMobile>();
		// Nobreak
		EstadoUPSMobile nobreak = new EstadoUPSMobile("Nobreak", !bme.isUpsOk());
		estados.add(nobreak);
		// Carga da Bateria
		EstadoUPSMobile cargaBateriaEstado = new EstadoUPSMobile("Carga da Bateria", !bme.isBateriaBaixa());
		estados.add(cargaBateriaEstado);
		// Rede Eletrica
		EstadoUPSMobile redeEletrica = new EstadoUPSMobile("Rede Eletrica", !bme.isBateriaLigada());
		estados.add(redeEletrica);
		// Teste
		EstadoUPSMobile teste = new EstadoUPSMobile("Teste", bme.isTesteAtivo());
		estados.add(teste);
		// Alerta24h
		EstadoUPSMobile alerta24h = new EstadoUPSMobile("Alerta 24h", GerenteAlerta.getInstancia().isConectado());
		estados.add(alerta24h);
		// Boost
		EstadoUPSMobile boost = new EstadoUPSMobile("Boost", bme.isBoost());
		estados.add(boost);
		// ByPass
		EstadoUPSMobile byPass = new EstadoUPSMobile("ByPass", bme.isByPass());
		estados.add(byPass);
		// Potencia Elevada
		EstadoUPSMobile potenciaElevada = new EstadoUPSMobile("Potencia Elevada", bme.isPotenciaSaidaElevada());
		estados.add(potenciaElevada);
		return estados;
	}

	/**
	 * The three-phase set has four flags. Here Nobreak takes isDefeitoFontePrincipal as is, while
	 * battery and mains are negated from isBateriaBaixa and isFaltaRede.
	 */
	private ArrayList<EstadoUPSMobile> addEstadosTri(MedidorEstadoTrifasicoBean bme) {
		ArrayList<EstadoUPSMobile> estados = new ArrayList<EstadoUPSMobile>();
		// Nobreak
		EstadoUPSMobile nobreak = new EstadoUPSMobile("Nobreak", bme.isDefeitoFontePrincipal());
		estados.add(nobreak);
		// Carga da Bateria
		EstadoUPSMobile cargaBateriaEstado = new EstadoUPSMobile("Carga da Bateria", !bme.isBateriaBaixa());
		estados.add(cargaBateriaEstado);
		// Rede Eletrica
		EstadoUPSMobile redeEletrica = new EstadoUPSMobile("Rede Eletrica", !bme.isFaltaRede());
		estados.add(redeEletrica);
		// Alerta24h
		EstadoUPSMobile alerta24h = new EstadoUPSMobile("Alerta 24h", GerenteAlerta.getInstancia().isConectado());
		estados.add(alerta24h);
		return estados;
	}

	/**
	 * Exceptions are logged. If one occurs before the last step, ups is returned without its
	 * meters list.
	 */
	private void medidoresParser(UPSMobileResponse ups) {
		try {
			// The single-phase bean is read in both branches because temperature, battery charge
			// and Tipo come from it even for a three-phase UPS.
			MedidorEstadoBean bme = servidor.getMedidoresEstadoBean();
			if (servidor.getTipoNobreak().equals(Constantes.TipoNobreak.TRIFASICO)) {
				MedidorEstadoTrifasicoBean bmet = servidor.getMedidoresEstadoTrifasicoBean();
				addMedidorTrifase("Tensao de Entrada", bmet.getTensaoEntradaR(), bmet.getTensaoEntradaMaximaR(), bmet.getTensaoEntradaMinimaR(), bmet.getTensaoEntradaS(), bmet.getTensaoEntradaMaximaS(), bmet.getTensaoEntradaMinimaS(), bmet.getTensaoEntradaT(), bmet.getTensaoEntradaMaximaT(), bmet.getTensaoEntradaMinimaT(), "VAC");
				addMedidorTrifase("Tensao de Bypass", bmet.getTensaoBypassR(), bmet.getTensaoBypassMaximaR(), bmet.getTensaoBypassMinimaR(), bmet.getTensaoBypassS(), bmet.getTensaoBypassMaximaS(), bmet.getTensaoBypassMinimaS(), bmet.getTensaoBypassT(), bmet.getTensaoBypassMaximaT(), bmet.getTensaoBypassMinimaT(), "VAC");
				addMedidorTrifase("Tensao de Saida", bmet.getTensaoSaidaR(), bmet.getTensaoSaidaMaximaR(), bmet.getTensaoSaidaMinimaR(), bmet.getTensaoSaidaS(), bmet.getTensaoSaidaMaximaS(), bmet.getTensaoSaidaMinimaS(), bmet.getTensaoSaidaT(), bmet.getTensaoSaidaMaximaT(), bmet.getTensaoSaidaMinimaT(), "VAC");
				addMedidorTrifase("Potencia de Saida", bmet.getPotenciaSaidaR(), bmet.getPotenciaSaidaMaximaR(), bmet.getPotenciaSaidaMinimaR(), bmet.getPotenciaSaidaS(), bmet.getPotenciaSaidaMaximaS(), bmet.getPotenciaSaidaMinimaS(), bmet.getPotenciaSaidaT(), bmet.getPotenciaSaidaMaximaT(), bmet.getPotenciaSaidaMinimaT(), "%");
				// Frequencies, temperature, battery charge and current have no per-phase values,
				// so they are added as single-phase meters inside the three-phase layout.
				addMedidorMonofase("Frequencia Entrada", bmet.getFrequenciaEntrada(), bmet.getFrequenciaEntradaMaxima(), bmet.getFrequenciaEntradaMinima(), "Hz");
				addMedidorMonofase("Frequencia de Bypass", bmet.getFrequenciaBypass(), bmet.getFrequenciaBypassMaxima(), bmet.getFrequenciaBypassMinima(), "Hz");
				addMedidorMonofase("Frequencia de Saida", bmet.getFrequenciaSaida(), bmet.getFrequenciaSaidaMaxima(), bmet.getFrequenciaSaidaMinima(), "Hz");
				addMedidorMonofase("Temperatura", bme.getTemperatura(), bme.getTemperaturaMaxima(), bme.getTemperaturaMinima(), "ºC");
				addMedidorMonofase("Carga da Bateria", bme.getPorcentagemTensaoBateria(), bme.getPorcentagemTensaoBateriaMaxima(), bme.getPorcentagemTensaoBateriaMinima(), "%");
				addMedidorMonofase("Corrente da Bateria", bmet.getCorrenteBateria(), bmet.getCorrenteBateriaMaxima(), bmet.getCorrenteBateriaMinima(), "A");
				ups.setEstados(addEstadosTri(bmet));
				ups.setTipoUPS("t");
			} else {
				addMedidorMonofase("Tensao de Entrada", bme.getTensaoEntrada(), bme.getTensaoEntradaMaxima(), bme.getTensaoEntradaMinima(), "VAC");
				addMedidorMonofase("Tensao de Saida", bme.getTensaoSaida(), bme.getTensaoSaidaMaxima(), bme.getTensaoSaidaMinima(), "VAC");
				addMedidorMonofase("Nivel da Bateria", bme.getPorcentagemTensaoBateria(), bme.getPorcentagemTensaoBateriaMaxima(), bme.getPorcentagemTensaoBateriaMinima(), "%");
				addMedidorMonofase("Potencia de Saida", bme.getPotenciaSaida(), bme.getPotenciaSaidaMaxima(), bme.getPotenciaSaidaMinima(), "%");
				addMedidorMonofase("Temperatura", bme.getTemperatura(), bme.getTemperaturaMaxima(), bme.getTemperaturaMinima(), "ºC");
				addMedidorMonofase("Frequencia de Saida", bme.getFrequenciaSaida(), bme.getFrequenciaSaidaMaxima(), bme.getFrequenciaSaidaMinima(), "Hz");
				ups.setEstados(addEstadosMono(bme));
				ups.setTipoUPS("m");
			}
			LOGGER.debug("Adicionando o tipo do nobreak: [" + bme.getTipo() + "]");
			// Tipo is appended last in both layouts and carries only its value, with empty limits
			// and unit.
			addMedidorMonofase("Tipo", bme.getTipo(), "", "", "");
			ups.setMedidores(medidores);
		} catch (Exception e) {
			LOGGER.error("ERRO: [" + e.getMessage() + "]", e);
		}
	}

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public UPSMobileResponse getMedidores(@HeaderParam("token") String token) {
		UPSMobileResponse ups = new UPSMobileResponse();
		try {
			servidor = ServidorCliente.getServidor();
			String status = servidor.verificaTokenMobile(token);
			LOGGER.debug("status da token: [" + status + "]");
			ups.setResponseStatus(status);
			if (status.equals(Constantes.MobileStatus.OK.getStatus())) {
				LOGGER.debug("chama medidoresParser...");
				medidoresParser(ups);
			} else {
				LOGGER.warn("status diferente de OK!!!");
			}
			// Deploy data has its own try so that a failure here keeps the meters already set.
			try {
				ups.setDeployId(servidor.getDeployId());
				ups.setDeployName(servidor.getDeployName());
			} catch (Exception e) {
				LOGGER.error(e);
			}
		} catch (Exception e) {
			LOGGER.error("ERRO: [" + e.getMessage() + "]", e);
		}
		return ups;
	}

}
