/*
 * Keeps the latest meter readings in two shared maps built from state beans. atualiza with one
 * bean rebuilds the single-phase map of six meters. atualiza with a three-phase and a single-phase
 * bean rebuilds the three-phase groups and replaces that same single-phase map with a mixed set of
 * six. Every call clears and refills, so only the last call's content remains. zera runs
 * zero-valued beans through both, in that order, and the getters hand out the live map objects.
 */
package br.com.fenrania.powerview.medidor;

import br.com.fenrania.powerview.alerta24h.beans.Medidor.Tipo;
import br.com.fenrania.powerview.beans.MedidorBean;
import br.com.fenrania.powerview.beans.MedidorEstadoBean;
import br.com.fenrania.powerview.beans.MedidorEstadoTrifasicoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class Medidor extends Thread {

    private static final Logger LOGGER = Logger.getLogger(Medidor.class);
    /**
     * Keyed by Tipo names; the TreeMap keeps the keys in alphabetical order, not in the order of
     * the numbers passed to the generators.
     */
    private final Map<String, MedidorBean> mapMeidores = new TreeMap<>();
    /**
     * Keyed 0 to 3 by group, and each list holds the R, S and T phase meters in that order.
     */
    private final Map<Integer, List<MedidorBean>> medidoresTri = new TreeMap<>();
    private static Medidor instancia = new Medidor();
    private Medidor() {
    }
    
    /**
     * Returns the shared instance that is created when the class loads.
     */
    public static synchronized Medidor getInstancia()
    {
        if(instancia == null)
        {
            instancia = new Medidor();
        }
        return instancia;
    }

    /**
     * The single-phase map is replaced under its own lock; each generator gets a number from 1 to
     * 6, in insertion order.
     */
    public Map<String, MedidorBean> atualiza(MedidorEstadoBean medidoresEstado) {
        synchronized (mapMeidores) {
            MedidorBean medidor = new MedidorBean(medidoresEstado);
            mapMeidores.clear();
            mapMeidores.put(Tipo.TENSAO_ENTRADA.toString(), medidor.gerarMedidorTensaoEntrada(1));
            mapMeidores.put(Tipo.POTENCIA_SAIDA.toString(), medidor.gerarMedidorPotenciaSaida(2));
            mapMeidores.put(Tipo.PORCENTAGEM_TENSAO_BATERIA.toString(), medidor.gerarMedidorPorcentagemTensaoBateria(3));
            mapMeidores.put(Tipo.TENSAO_SAIDA.toString(), medidor.gerarMedidorTensaoSaida(4));
            mapMeidores.put(Tipo.FREQUENCIA_SAIDA.toString(), medidor.gerarMedidorFrequenciaSaida(5));
            mapMeidores.put(Tipo.TEMPERATURA.toString(), medidor.gerarMedidorTemperatura(6));
        }

        // Returns the live map itself after the lock is released, not a copy.
        return mapMeidores;
    }

    /**
     * Returns the group map, and as a side effect rewrites the single-phase map shown by
     * getMedidoresMono.
     */
    public Map<Integer, List<MedidorBean>> atualiza(MedidorEstadoTrifasicoBean met, MedidorEstadoBean me) throws Exception {
        MedidorBean medidor = new MedidorBean(met);
        MedidorBean medidorMono = new MedidorBean(me);
        List<MedidorBean> listaMedidores = new ArrayList<>();
        synchronized (medidoresTri) {
            medidoresTri.clear();

            // Passing the list size gives the numbers 0, 1 and 2 within each group.
            listaMedidores.add(medidor.gerarMedidorTensaoEntradaR(listaMedidores.size()));
            listaMedidores.add(medidor.gerarMedidorTensaoEntradaS(listaMedidores.size()));
            listaMedidores.add(medidor.gerarMedidorTensaoEntradaT(listaMedidores.size()));
            // A copy is stored because listaMedidores is cleared and reused; without it, all four
            // keys would share one list holding the output power meters. The key comes from the
            // map size, so the groups become 0 input, 1 bypass, 2 output voltage and 3 output
            // power.
            medidoresTri.put(medidoresTri.size(), new ArrayList<>(listaMedidores));

            listaMedidores.clear();
            listaMedidores.add(medidor.gerarMedidorTensaoBypassR(listaMedidores.size()));
            listaMedidores.add(medidor.gerarMedidorTensaoBypassS(listaMedidores.size()));
            listaMedidores.add(medidor.gerarMedidorTensaoBypassT(listaMedidores.size()));
            medidoresTri.put(medidoresTri.size(), new ArrayList<>(listaMedidores));

            listaMedidores.clear();
            listaMedidores.add(medidor.gerarMedidorTensaoSaidaR(listaMedidores.size()));
            listaMedidores.add(medidor.gerarMedidorTensaoSaidaS(listaMedidores.size()));
            listaMedidores.add(medidor.gerarMedidorTensaoSaidaT(listaMedidores.size()));
            medidoresTri.put(medidoresTri.size(), new ArrayList<>(listaMedidores));

            listaMedidores.clear();
            listaMedidores.add(medidor.gerarMedidorPotenciaSaidaR(listaMedidores.size()));
            listaMedidores.add(medidor.gerarMedidorPotenciaSaidaS(listaMedidores.size()));
            listaMedidores.add(medidor.gerarMedidorPotenciaSaidaT(listaMedidores.size()));
            medidoresTri.put(medidoresTri.size(), new ArrayList<>(listaMedidores));
        }

        // The two locks are taken one after the other and never nested, so the two maps are not
        // updated as a single step.
        synchronized (mapMeidores) {
            mapMeidores.clear();
            // Input and bypass frequency and battery current come from the three-phase bean;
            // output frequency, temperature and battery percentage come from the single-phase
            // bean. They are numbered 1 to 6.
            mapMeidores.put(Tipo.FREQUENCIA_ENTRADA.toString(), medidor.gerarMedidorFrequenciaEntrada(1));
            mapMeidores.put(Tipo.FREQUENCIA_BYPASS.toString(), medidor.gerarMedidorFrequenciaBypass(2));

            mapMeidores.put(Tipo.FREQUENCIA_SAIDA.toString(), medidorMono.gerarMedidorFrequenciaSaida(3));
            mapMeidores.put(Tipo.TEMPERATURA.toString(), medidorMono.gerarMedidorTemperatura(4));

            mapMeidores.put(Tipo.PORCENTAGEM_TENSAO_BATERIA.toString(), medidorMono.gerarMedidorPorcentagemTensaoBateria(5));

            mapMeidores.put(Tipo.CORRENTE_BATERIA.toString(), medidor.gerarMedidorCorrenteBateria(6));

        }

        return medidoresTri;
    }

    /**
     * Sets every reading, minimum and maximum to the text "0" and publishes those values through
     * both update methods.
     */
    public void zera() {
        try {
            MedidorEstadoBean beanMonofasico = new MedidorEstadoBean();
            MedidorEstadoTrifasicoBean beanTrifasico = new MedidorEstadoTrifasicoBean();

            beanMonofasico.setFrequenciaSaida("0");
            beanMonofasico.setFrequenciaSaidaMinima("0");
            beanMonofasico.setFrequenciaSaidaMaxima("0");

            beanMonofasico.setPorcentagemTensaoBateria("0");
            beanMonofasico.setPorcentagemTensaoBateriaMaxima("0");
            beanMonofasico.setPorcentagemTensaoBateriaMinima("0");

            beanMonofasico.setPotenciaSaida("0");
            beanMonofasico.setPotenciaSaidaMinima("0");
            beanMonofasico.setPotenciaSaidaMaxima("0");

            beanMonofasico.setTemperatura("0");
            beanMonofasico.setTemperaturaMaxima("0");
            beanMonofasico.setTemperaturaMinima("0");

            beanMonofasico.setTensaoEntrada("0");
            beanMonofasico.setTensaoEntradaMaxima("0");
            beanMonofasico.setTensaoEntradaMinima("0");

            beanMonofasico.setTensaoSaida("0");
            beanMonofasico.setTensaoSaidaMaxima("0");
            beanMonofasico.setTensaoSaidaMinima("0");

            // On the three-phase bean only frequencies and battery current are set; its per-phase
            // voltage and power values stay as the bean was constructed.
            beanTrifasico.setFrequenciaEntrada("0");
            beanTrifasico.setFrequenciaEntradaMaxima("0");
            beanTrifasico.setFrequenciaEntradaMinima("0");

            beanTrifasico.setFrequenciaSaida("0");
            beanTrifasico.setFrequenciaSaidaMaxima("0");
            beanTrifasico.setFrequenciaSaidaMinima("0");

            beanTrifasico.setFrequenciaBypass("0");
            beanTrifasico.setFrequenciaBypassMaxima("0");
            beanTrifasico.setFrequenciaBypassMinima("0");

            beanTrifasico.setCorrenteBateria("0");
            beanTrifasico.setCorrenteBateriaMaxima("0");
            beanTrifasico.setCorrenteBateriaMinima("0");

            // The order matters: the second call clears the single-phase map and refills it, so
            // after zera that map holds the six mixed meters. An exception from either call is
            // logged, not thrown.
            atualiza(beanMonofasico);
            atualiza(beanTrifasico, beanMonofasico);
        } catch (Exception ex) {
            LOGGER.error(ex.getMessage(), ex);
        }

    }

    /**
     * Returns the live map; the update methods lock this same object while they rewrite it.
     */
    public Map<String, MedidorBean> getMedidoresMono() {
        return mapMeidores;
    }

    public Map<Integer, List<MedidorBean>> getMedidoresTri() {
        return medidoresTri;
    }
}
