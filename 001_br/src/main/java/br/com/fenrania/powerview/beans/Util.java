/*
 * Collects static helpers for a UPS monitoring program: numeric codes for scheduled tasks,
 * immediate commands (disparos), alert messages and three-phase status, plus factory methods that
 * build fresh code-to-label maps in Portuguese or English. It also holds JVM-wide mutable settings
 * (low-battery threshold, test flag, QR code addresses) that callers either load from
 * SPersistencia or set directly. It builds meter range tables keyed by Medidor.Tipo names and
 * offers SHA-256 and AES helpers, a token generator and a plain-text personal-data report. Several
 * static fields read Configuracoes when the class is first loaded, so that configuration must be
 * available before any member of Util is touched.
 */
package br.com.fenrania.powerview.beans;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.alerta24h.beans.Medidor;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.persistencia.SPersistencia;
import br.com.fenrania.powerview.persistencia.UsuarioMobile;
import br.com.fenrania.powerview.servidor.ServidorRemoto;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;

/**
 * Every field and method is static, so all state here is shared by every caller in the JVM.
 */
public class Util {
	private static final Logger LOGGER = Logger.getLogger(Util.class);
	

	/**
	 * Scheduled task kinds: 1-3 are battery tests and 4-6 shutdown/restart actions, the split used
	 * with TAREFA_TIPO_BATERIA and TAREFA_TIPO_UPS. The same numbers mean other things in the
	 * DISPARO_ and frequency constants, so a code only has meaning together with the map it came
	 * from; for example 4 is TAREFA_SHUTDOWN_PC here but DISPARO_CANCELAR_TESTE below.
	 */
	public static final	int	TAREFA_TESTE_10SEG					= 0x01;
	public static final	int	TAREFA_TESTE_POR_TEMPO				= 0x02;
	public static final	int	TAREFA_TESTE_ATE_BATERIA_BAIXA	    = 0x03;
	public static final	int	TAREFA_SHUTDOWN_PC					= 0x04;
	public static final	int	TAREFA_SHUTDOWN_OS_UPS				= 0x05;
	public static final	int	TAREFA_LIGAR_UPS					= 0x06;
	
	/**
	 * Key material for simpleAESEncryptStr and simpleAESdecrypt; both turn it into bytes with the
	 * platform default charset, so encryption and decryption must run under the same default
	 * charset to agree.
	 */
	private static final String TOMATO = "CHANGE_ME_16BYTE";
    /**
     * Fixed IV used by every encrypt and decrypt call; together with the fixed key it makes
     * encryption deterministic, which isNotEncrypt depends on to compare a freshly encrypted date
     * with a stored value.
     */
    private static final byte[] IV = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Read once from the DATA_BYTES property at class load; isNotEncrypt compares against it. If
	 * the property is absent the value is null, equals(null) is false, and simpleAESEncrypt then
	 * always encrypts.
	 */
	private static final String CRYPT_BYTES = Configuracoes.getInstancia().getProperty().getProperty("DATA_BYTES");
	/**
	 * Token lifetime setting parsed at class load with a default of 24; a non-integer property
	 * makes parseInt throw NumberFormatException during static initialisation, which makes loading
	 * Util itself fail with ExceptionInInitializerError.
	 */
	private static final int TEMPO_LIMITE_TOKEN_EXPIRADO = Integer.parseInt(Configuracoes.getInstancia().getProperty().getProperty("TEMPO_LIMITE_TOKEN_EXPIRADO", "24"));
	
	/**
	 * Immediate command codes: 1-4 are battery test actions, 5 the beep toggle and 6-8
	 * shutdown/restart actions; the builders below group them that way under the private
	 * DISPARO_TIPO_ selectors.
	 */
	public static final	int	DISPARO_TESTE_10SEG					= 0x01;
	public static final	int	DISPARO_TESTE_POR_TEMPO				= 0x02;
	public static final	int	DISPARO_TESTE_ATE_BATERIA_BAIXA	    = 0x03;
	public static final	int	DISPARO_CANCELAR_TESTE				= 0x04;
	public static final int DISPARO_UPS_BEEP_ON_OFF             = 0x05;
	public static final	int	DISPARO_SHUTDOWN_SISTEMA_OPERACIONAL= 6;
	public static final	int	DISPARO_SHUTDOWN_OS_UPS		        = 7;
	public static final	int	DISPARO_LIGAR_UPS				    = 8;
	
	
	/**
	 * Repetition codes for scheduled tasks, labelled by getListaTarefaFrequencia; they reuse
	 * values 1-4 from the task kinds but form a separate code set.
	 */
	public static final int TAREFA_UMA_VEZ					  = 0x01;
	public static final int TAREFA_DIARIAMENTE				  = 0x02;
	public static final int TAREFA_SEMANALMENTE				  = 0x03;
	public static final int TAREFA_MENSALMENTE                = 0x04;
	
	/**
	 * Alert message codes looked up in getMensagenListaTiposBr/En. No constant in this group takes
	 * the value 6, so get(6) on those maps returns null.
	 */
	public static final int MENSAGEM_MODO_REDE                =0;
	public static final int MENSAGEM_FALHAAC                  =1;
	public static final int MENSAGEM_BATERIABAIXA             =2;
	public static final int MENSAGEM_ACRESTAURADO             =3;
	public static final int MENSAGEM_RECUPERACAOBATERIABAIXA  =4;
	public static final int MENSAGEM_SHUTDOWNAGENDADOACIONADO =5;
	public static final int MENSAGEM_BATERIARUIM			  =7;
	public static final int MENSAGEM_TESTE_AUTONOMIA_AGENDADO_ACIONADO = 8;
	public static final int MENSAGEM_TESTE_AUTONOMIA_AGENDADO_NAO_ACIONADO = 9;
	public static final int MENSAGEM_BATERIAMUITORUIM		  = 10;
	public static final int MENSAGEM_FALHA_BATERIA		  	  = 11;
	public static final int MENSAGEM_BATERIABIXAFREQUENTE	  = 12;
	public static final int MENSAGEM_FIM_TESTE_AUTONOMIA	  = 13;	
	public static final int MENSAGEM_TESTE_ACIONADO	  		  = 14;
	public static final int MENSAGEM_BATERIA_BAIXA_RUIM		  = 15;
	public static final int MENSAGEM_POTENCIA_ELEVADA 		  = 16;
	public static final int MENSAGEM_POTENCIA_RESTAURADA 	  = 17;
	public static final int MENSAGEM_TITULO 				  = 18;
	
	
	/**
	 * Test-state messages continue the MENSAGEM_ numbering at 19-24 so they live in the same
	 * message maps; a new code must not reuse a number from either group or its put would
	 * overwrite the other label.
	 */
	public static final int NOBREAK_EM_TESTE  								= 19;
	public static final int NOBREAK_EM_TESTE_AUTONOMIA 						= 20;
	public static final int NOBREAK_EM_TESTE_SEGUNDOS  						= 21;
	public static final int MENSAGEM_TESTE_FINALIZADO  						= 22;
	public static final int NOBREAK_EM_TESTE_10_SEGUNDOS					= 23;
	public static final int NOBREAK_TESTE_CANCELADO							= 24;
	
    /**
     * Single-letter task status markers; as String constants they must be compared with equals,
     * since strings built at run time are not guaranteed to be the same instance.
     */
    public static final String TAREFA_EXCLUIDA								  = "E";
    public static final String TAREFA_NOVA									  = "N";
    public static final String TAREFA_SINCRONIZADA							  = "S";

    /**
     * Language selectors; every method here that takes lingua checks only for LINGUA_EN and treats
     * any other value, including 0 or unknown numbers, as Portuguese.
     */
    public static final int LINGUA_PT_BR = 1;
    public static final int LINGUA_EN = 2;

    /**
     * Public subset selectors for the task maps; 0 or any other value gives the combined map.
     */
    public static final int TAREFA_TIPO_BATERIA = 1;
    public static final int TAREFA_TIPO_UPS = 2;

    /**
     * Private subset selectors for the command maps, reached from outside only through
     * getListaDisparosBateriaTipos, getListaDisparosUpsTipos and getListaDisparosMuteTipos.
     */
    private static final int DISPARO_TIPO_BATERIA = 1;
    private static final int DISPARO_TIPO_UPS = 2;
    private static final int DISPARO_TIPO_MUTE = 3;

	/**
	 * Passes 0, which matches no subset selector, so the result is the combined Portuguese task
	 * map.
	 */
	public static HashMap<Integer, String> getListaTarefasTiposBr() {
        return getListaTarefasTiposBr(0);
    }

    /**
     * Builds the battery and shutdown maps fresh on each call and merges them; their keys (1-3 and
     * 4-6) do not overlap, so the combined map has six entries. Whichever map is returned is new,
     * so callers may modify it without affecting later calls.
     */
    private static HashMap<Integer, String> getListaTarefasTiposBr(int tipoTarefa) {

	    HashMap<Integer, String> listaTarefasBateriaTipos = new HashMap<>();
        listaTarefasBateriaTipos.put(TAREFA_TESTE_10SEG, "Testar bateria por 10 segundos");
        listaTarefasBateriaTipos.put(TAREFA_TESTE_POR_TEMPO, "Testar bateria por ");
        listaTarefasBateriaTipos.put(TAREFA_TESTE_ATE_BATERIA_BAIXA, "Testar até autonomia baixa");

        HashMap<Integer, String> listaTarefasUpsTipos = new HashMap<>();
        listaTarefasUpsTipos.put(TAREFA_LIGAR_UPS, "Desligar PC + Reiniciar Nobreak");
        listaTarefasUpsTipos.put(TAREFA_SHUTDOWN_OS_UPS, "Desligar PC + Nobreak");
        listaTarefasUpsTipos.put(TAREFA_SHUTDOWN_PC, "Desligar PC");

        // The merged map is built even when a subset is returned; it is the result for selector 0
        // and for any unknown selector.
        HashMap<Integer, String> listaTarefasTipos = new HashMap<>();
        listaTarefasTipos.putAll(listaTarefasBateriaTipos);
        listaTarefasTipos.putAll(listaTarefasUpsTipos);

        if(tipoTarefa == TAREFA_TIPO_BATERIA) {
            return listaTarefasBateriaTipos;
        } else if(tipoTarefa == TAREFA_TIPO_UPS) {
            return listaTarefasUpsTipos;
        } else {
            return listaTarefasTipos;
        }
    }

    /**
     * English counterpart of getListaTarefasTiposBr with the same keys, so a code can be
     * relabelled by switching maps.
     */
    public static HashMap<Integer, String> getListaTarefasTiposEn() {
        return getListaTarefasTiposEn(0);
    }

    /**
     * Mirrors getListaTarefasTiposBr key for key; a change to the task codes has to be made in
     * both builders.
     */
    private static HashMap<Integer, String> getListaTarefasTiposEn(int tipoTarefa) {
        HashMap<Integer, String> listaTarefasBateriaTipos = new HashMap<>();
        listaTarefasBateriaTipos.put(TAREFA_TESTE_10SEG, "Test battery for 10 seconds");
        listaTarefasBateriaTipos.put(TAREFA_TESTE_POR_TEMPO, "Test battery for ");
        listaTarefasBateriaTipos.put(TAREFA_TESTE_ATE_BATERIA_BAIXA, "Test until low battery");

        HashMap<Integer, String> listaTarefasUpsTipos = new HashMap<>();
        listaTarefasUpsTipos.put(TAREFA_LIGAR_UPS, "Turn off PC + Restart UPS");
        listaTarefasUpsTipos.put(TAREFA_SHUTDOWN_OS_UPS, "Turn off PC + UPS");
        listaTarefasUpsTipos.put(TAREFA_SHUTDOWN_PC, "Turn off PC");

        HashMap<Integer, String> listaTarefasTipos = new HashMap<>();
        listaTarefasTipos.putAll(listaTarefasBateriaTipos);
        listaTarefasTipos.putAll(listaTarefasUpsTipos);

        if(tipoTarefa == TAREFA_TIPO_BATERIA) {
            return listaTarefasBateriaTipos;
        } else if(tipoTarefa == TAREFA_TIPO_UPS) {
            return listaTarefasUpsTipos;
        } else {
            return listaTarefasTipos;
        }
    }

    /**
     * Combined task map in the chosen language; for example
     * getListaTarefasTipos(LINGUA_EN).get(TAREFA_SHUTDOWN_PC) is "Turn off PC".
     */
    public static HashMap<Integer, String> getListaTarefasTipos(int lingua) {
        return getListaTarefasTipos(lingua, 0);
    }

    public static HashMap<Integer, String> getListaTarefasBateriaTipos(int lingua) {
        return getListaTarefasTipos(lingua, TAREFA_TIPO_BATERIA);
    }

    public static HashMap<Integer, String> getListaTarefasUpsTipos(int lingua) {
        return getListaTarefasTipos(lingua, TAREFA_TIPO_UPS);
    }

    /**
     * Chooses only the language; the subset selection happens inside the per-language builder.
     */
    private static HashMap<Integer, String> getListaTarefasTipos(int lingua, int tipoTarefa) {
        if(lingua == LINGUA_EN) {
            return getListaTarefasTiposEn(tipoTarefa);
        } else {
            return getListaTarefasTiposBr(tipoTarefa);
        }
    }





    /**
     * Portuguese labels for every command code, through the combined map for selector 0.
     */
    public static HashMap<Integer, String> getListaDisparosTiposBr() {
	    return getListaDisparosTiposBr(0);
    }

    /**
     * Three disjoint groups, keys 1-4 battery, 5 beep and 6-8 shutdown/restart, are merged into an
     * eight-entry map. All four maps are created on each call.
     */
    private static HashMap<Integer, String> getListaDisparosTiposBr(int tipoTarefa) {
        HashMap<Integer, String> listaDisparosBateriaTipos = new HashMap<>();
        listaDisparosBateriaTipos.put(DISPARO_TESTE_10SEG, "Testar bateria por 10 segundos");
        listaDisparosBateriaTipos.put(DISPARO_TESTE_POR_TEMPO, "Testar bateria por");
        listaDisparosBateriaTipos.put(DISPARO_TESTE_ATE_BATERIA_BAIXA, "Testar até autonomia baixa");
        listaDisparosBateriaTipos.put(DISPARO_CANCELAR_TESTE, "Cancelar Teste");

        HashMap<Integer, String> listaDisparosUpsTipos = new HashMap<>();
        listaDisparosUpsTipos.put(DISPARO_SHUTDOWN_OS_UPS, "Desligar PC + Nobreak");
        listaDisparosUpsTipos.put(DISPARO_SHUTDOWN_SISTEMA_OPERACIONAL, "Desligar PC");
        listaDisparosUpsTipos.put(DISPARO_LIGAR_UPS, "Desligar PC + Reiniciar Nobreak");

        HashMap<Integer, String> listaDisparosMuteTipos = new HashMap<>();
        listaDisparosMuteTipos.put(DISPARO_UPS_BEEP_ON_OFF, "Bipe LIGA/DESLIGA");

        HashMap<Integer, String> listaDisparosTipos = new HashMap<>();
        listaDisparosTipos.putAll(listaDisparosBateriaTipos);
        listaDisparosTipos.putAll(listaDisparosUpsTipos);
        listaDisparosTipos.putAll(listaDisparosMuteTipos);

        // Any selector other than 1, 2 or 3, such as the 0 passed by the public no-argument
        // getters, falls through to the merged map.
        if(tipoTarefa == DISPARO_TIPO_BATERIA) {
            return listaDisparosBateriaTipos;
        } else if(tipoTarefa == DISPARO_TIPO_UPS) {
            return listaDisparosUpsTipos;
        } else if(tipoTarefa == DISPARO_TIPO_MUTE){
            return listaDisparosMuteTipos;
        } else {
            return listaDisparosTipos;
        }
    }

    public static HashMap<Integer, String> getListaDisparosTiposEn() {
        return getListaDisparosTiposEn(0);
    }

    /**
     * Same structure and keys as getListaDisparosTiposBr, with English labels.
     */
    private static HashMap<Integer, String> getListaDisparosTiposEn(int tipoTarefa) {

        HashMap<Integer, String> listaDisparosBateriaTipos = new HashMap<>();
        listaDisparosBateriaTipos.put(DISPARO_TESTE_10SEG, "Test battery for 10 seconds");
        listaDisparosBateriaTipos.put(DISPARO_TESTE_POR_TEMPO, "Test battery for ");
        listaDisparosBateriaTipos.put(DISPARO_TESTE_ATE_BATERIA_BAIXA, "Test until low battery");
        listaDisparosBateriaTipos.put(DISPARO_CANCELAR_TESTE, "Cancel Test");

        HashMap<Integer, String> listaDisparosUpsTipos = new HashMap<>();
        listaDisparosUpsTipos.put(DISPARO_SHUTDOWN_OS_UPS, "Turn off PC + UPS");
        listaDisparosUpsTipos.put(DISPARO_SHUTDOWN_SISTEMA_OPERACIONAL, "Turn off PC");
        listaDisparosUpsTipos.put(DISPARO_LIGAR_UPS, "Turn off PC + Restart UPS");

        HashMap<Integer, String> listaDisparosMuteTipos = new HashMap<>();
        listaDisparosMuteTipos.put(DISPARO_UPS_BEEP_ON_OFF, "Beep ON/OFF");

        HashMap<Integer, String> listaDisparosTipos = new HashMap<>();
        listaDisparosTipos.putAll(listaDisparosBateriaTipos);
        listaDisparosTipos.putAll(listaDisparosUpsTipos);
        listaDisparosTipos.putAll(listaDisparosMuteTipos);

        if(tipoTarefa == DISPARO_TIPO_BATERIA) {
            return listaDisparosBateriaTipos;
        } else if(tipoTarefa == DISPARO_TIPO_UPS) {
            return listaDisparosUpsTipos;
        } else if(tipoTarefa == DISPARO_TIPO_MUTE){
            return listaDisparosMuteTipos;
        } else {
            return listaDisparosTipos;
        }
    }

    /**
     * For example getListaDisparosTipos(LINGUA_PT_BR).size() is 8, while getListaDisparosMuteTipos
     * returns only the beep entry.
     */
    public static HashMap<Integer, String> getListaDisparosTipos(int lingua) {
        return getListaDisparosTipos(lingua, 0);
    }

    public static HashMap<Integer, String> getListaDisparosBateriaTipos(int lingua) {
        return getListaDisparosTipos(lingua, DISPARO_TIPO_BATERIA);
    }

    public static HashMap<Integer, String> getListaDisparosUpsTipos(int lingua) {
        return getListaDisparosTipos(lingua, DISPARO_TIPO_UPS);
    }

    /**
     * Returns a one-entry map keyed DISPARO_UPS_BEEP_ON_OFF (5).
     */
    public static HashMap<Integer, String> getListaDisparosMuteTipos(int lingua) {
        return getListaDisparosTipos(lingua, DISPARO_TIPO_MUTE);
    }

    /**
     * Chooses the language; the subset is picked inside getListaDisparosTiposEn or
     * getListaDisparosTiposBr.
     */
    private static HashMap<Integer, String> getListaDisparosTipos(int lingua, int tipoTarefa) {
        if(lingua == LINGUA_EN) {
            return getListaDisparosTiposEn(tipoTarefa);
        } else {
            return getListaDisparosTiposBr(tipoTarefa);
        }
    }


    /**
     * Portuguese labels for the four repetition codes, in a new map on each call.
     */
    public static HashMap<Integer, String> getListaTarefaFrequenciaBr(){
		HashMap<Integer, String> listaTarefaFrequencia = new HashMap<>();
		listaTarefaFrequencia.put(TAREFA_UMA_VEZ, "Uma vez");
		listaTarefaFrequencia.put(TAREFA_DIARIAMENTE, "Diariamente");
		listaTarefaFrequencia.put(TAREFA_SEMANALMENTE,"Semanalmente");
		listaTarefaFrequencia.put(TAREFA_MENSALMENTE, "Mensalmente");
		return listaTarefaFrequencia;
	}

    public static HashMap<Integer, String> getListaTarefaFrequenciaEn(){
        HashMap<Integer, String> listaTarefaFrequenciaEn = new HashMap<>();
        listaTarefaFrequenciaEn.put(TAREFA_UMA_VEZ, "Once");
        listaTarefaFrequenciaEn.put(TAREFA_DIARIAMENTE, "Daily");
        listaTarefaFrequenciaEn.put(TAREFA_SEMANALMENTE,"Weekly");
        listaTarefaFrequenciaEn.put(TAREFA_MENSALMENTE, "Monthly");
        return listaTarefaFrequenciaEn;
    }

    /**
     * Any lingua other than LINGUA_EN yields the Portuguese labels.
     */
    public static HashMap<Integer, String> getListaTarefaFrequencia(int lingua){
        if(lingua == LINGUA_EN) {
            return getListaTarefaFrequenciaEn();
        } else {
            return getListaTarefaFrequenciaBr();
        }
    }

    /**
     * Both builders fill the same 24 keys (0-5 and 7-24), so a code present in one language map is
     * present in the other.
     */
    public static HashMap<Integer, String> getMensagenListaTipos(int lingua){
        if(lingua == LINGUA_EN) {
            return getMensagenListaTiposEn();
        } else {
            return getMensagenListaTiposBr();
        }
    }

    /**
     * Creates a new map on each call holding the 18 alert messages and the six test-state
     * messages.
     */
    public static HashMap<Integer, String> getMensagenListaTiposBr(){
        HashMap<Integer, String> mensagenListaTipos = new HashMap<>();
        mensagenListaTipos.put(MENSAGEM_MODO_REDE, "Rede OK");
        mensagenListaTipos.put(MENSAGEM_FALHAAC, "Falha AC");
        mensagenListaTipos.put(MENSAGEM_BATERIABAIXA, "Autonomia Baixa. Shutdown acionado.");
        mensagenListaTipos.put(MENSAGEM_ACRESTAURADO, "AC restaurado");
        mensagenListaTipos.put(MENSAGEM_RECUPERACAOBATERIABAIXA, "Rec. de bateria baixa");
        mensagenListaTipos.put(MENSAGEM_SHUTDOWNAGENDADOACIONADO, "Shutdown acionado");
        mensagenListaTipos.put(MENSAGEM_BATERIARUIM, "Bateria com problemas");
        mensagenListaTipos.put(MENSAGEM_TESTE_AUTONOMIA_AGENDADO_ACIONADO, "Teste de Autonomia Iniciado");
        mensagenListaTipos.put(MENSAGEM_TESTE_AUTONOMIA_AGENDADO_NAO_ACIONADO, "Teste de Autonomia não Iniciado. Carga da bateria incompleta");
        mensagenListaTipos.put(MENSAGEM_BATERIAMUITORUIM, "Bateria com problemas. Entrar em contato com Assistência Técnica.");
        mensagenListaTipos.put(MENSAGEM_BATERIABIXAFREQUENTE, "Bateria baixa frequentemente. Para expandir a autonomia entre em contato com uma Revenda SMS.");
        mensagenListaTipos.put(MENSAGEM_FALHA_BATERIA, "Falha na bateria do nobreak.");
        mensagenListaTipos.put(MENSAGEM_FIM_TESTE_AUTONOMIA, "Teste do Nobreak Finalizado. Tempo de Autonomia");
        mensagenListaTipos.put(MENSAGEM_TESTE_ACIONADO, "Teste acionado.");
        mensagenListaTipos.put(MENSAGEM_BATERIA_BAIXA_RUIM, "Autonomia Baixa! Para expandir a autonomia entre em contato com uma Revenda SMS.");
        mensagenListaTipos.put(MENSAGEM_POTENCIA_ELEVADA, "Potência de Saída elevada.");
        mensagenListaTipos.put(MENSAGEM_POTENCIA_RESTAURADA, "Potência de Saída restaurada.");
        mensagenListaTipos.put(MENSAGEM_TITULO, "SMS Power View Aviso");
        
		// Test-state entries 19-24 share this map with the alert codes, which is why their numbers
		// must stay distinct.
		mensagenListaTipos.put(NOBREAK_EM_TESTE, "Nobreak executando teste!");
        mensagenListaTipos.put(NOBREAK_EM_TESTE_AUTONOMIA, "Nobreak em teste de autonomia!");
        mensagenListaTipos.put(NOBREAK_EM_TESTE_SEGUNDOS, "Nobreak em teste por tempo definido pelo usuário!");
        mensagenListaTipos.put(MENSAGEM_TESTE_FINALIZADO, "Teste do Nobreak Finalizado!");
        mensagenListaTipos.put(NOBREAK_EM_TESTE_10_SEGUNDOS, "Nobreak em teste por 10 segundos!");
        mensagenListaTipos.put(NOBREAK_TESTE_CANCELADO, "Teste do Nobreak cancelado por atingir o limite de bateria baixa!");
        
        return mensagenListaTipos;

	}

    /**
     * Same 24 keys as getMensagenListaTiposBr in English; the puts come in a different order,
     * which a HashMap does not keep anyway.
     */
    public static HashMap<Integer, String> getMensagenListaTiposEn() {
        HashMap<Integer, String> mensagenListaTiposEn = new HashMap<>();
        mensagenListaTiposEn.put(MENSAGEM_MODO_REDE, "AC OK");
        mensagenListaTiposEn.put(MENSAGEM_FALHAAC, "AC Fails");
        mensagenListaTiposEn.put(MENSAGEM_BATERIABAIXA, "Low battery");
        mensagenListaTiposEn.put(MENSAGEM_ACRESTAURADO, "Restored AC");
        mensagenListaTiposEn.put(MENSAGEM_RECUPERACAOBATERIABAIXA, "Recovery of low battery");
        mensagenListaTiposEn.put(MENSAGEM_SHUTDOWNAGENDADOACIONADO, "Initiated Shutdown");
        mensagenListaTiposEn.put(MENSAGEM_TESTE_AUTONOMIA_AGENDADO_ACIONADO, "Autonomy Test started");
        mensagenListaTiposEn.put(MENSAGEM_TESTE_AUTONOMIA_AGENDADO_NAO_ACIONADO, "Autonomy Test not started. Incomplete battery charge.");
        mensagenListaTiposEn.put(MENSAGEM_BATERIARUIM, "Bad battery");
        mensagenListaTiposEn.put(MENSAGEM_BATERIAMUITORUIM, "Bad battery. Contact support.");
        mensagenListaTiposEn.put(MENSAGEM_BATERIABIXAFREQUENTE, "UPS in low Battery frequently. To expand autonomy, please contact a SMS Reseller");
        mensagenListaTiposEn.put(MENSAGEM_FALHA_BATERIA, "UPS battery failure.");
        mensagenListaTiposEn.put(MENSAGEM_FIM_TESTE_AUTONOMIA, "Test finished. Autonomy's time elapsed");
        mensagenListaTiposEn.put(MENSAGEM_TESTE_ACIONADO, "Test triggered.");
        mensagenListaTiposEn.put(MENSAGEM_BATERIA_BAIXA_RUIM, "Battery Low! To expand autonomy, please contact a SMS Reseller.");
        mensagenListaTiposEn.put(MENSAGEM_POTENCIA_ELEVADA, "High Output Power.");
        mensagenListaTiposEn.put(MENSAGEM_POTENCIA_RESTAURADA, "Restored Output Power.");
        mensagenListaTiposEn.put(MENSAGEM_TITULO, "SMS Power View Warning");

        mensagenListaTiposEn.put(NOBREAK_EM_TESTE, "Nobreak running test!");
        mensagenListaTiposEn.put(NOBREAK_EM_TESTE_AUTONOMIA, "UPS in autonomy test!");
        mensagenListaTiposEn.put(NOBREAK_EM_TESTE_SEGUNDOS, "UPS test: defined time by user!");
        mensagenListaTiposEn.put(MENSAGEM_TESTE_FINALIZADO, "UPS test done!");
        mensagenListaTiposEn.put(NOBREAK_EM_TESTE_10_SEGUNDOS, "UPS under test for 10 seconds!");
        mensagenListaTiposEn.put(NOBREAK_TESTE_CANCELADO, "UPS test canceled for reaching low battery limit!");

        return mensagenListaTiposEn;

    }

	
	/**
	 * Computed once at class load from the user.dir property, so image paths depend on the working
	 * directory the JVM was started in; the trailing separator lets a file name be appended
	 * directly.
	 */
	public static final String		DIR_IMAGENS		           = System.getProperty("user.dir") + File.separator + Constantes.RESOURCES
																												+ File.separator + "images" + File.separator;
	public static final String		SW_NAME					 	  = "SMS Power View";
	public static final String 		SMS_EMAIL 					  = "suportetecnico@empresa.example";
	/**
	 * Default low-battery threshold: the starting value of tempoBateriaBaixa and the fallback in
	 * carregaTempoBateriaBaixa.
	 */
	public static final int			TEMPOBATERIABAIXA           = 33;
	public static final int			TEMPOCONSULTANOBREAK   		= 3;
	public static final boolean		EMTESTE   				    = false;
	/**
	 * Mutable JVM-wide state: the threshold starts at the same 33 as TEMPOBATERIABAIXA and the
	 * test flag at false, until carregaTempoBateriaBaixa or the setters replace them.
	 */
	private static Integer 			tempoBateriaBaixa   		= 33;
	private static boolean 			emTeste	   				    = false;
	
	/**
	 * Null until setQrcodeIp or carregaQrcodeIp assigns it.
	 */
	private static String qrcodeIp;
	/**
	 * Null until a setter or carregaQrcodeIps runs; setQrcodeIps replaces null or empty input with
	 * a fresh empty list, while carregaQrcodeIps stores whatever the configuration returns.
	 */
	private static ArrayList<String>			qrcodeIps;
	public static final String SO_WIN_XP 							= "XP";
	public static final String SO_WIN_2000_2003						= "200";
	public static final String SO_WIN_VISTA 						= "NT";
	
	public static final int MAX_NUM_MSG_ALERTA = 5;
	
	public static final String DIR_DUMPLOG							 = ".";
	public static final String ARQ_DUMPLOG							 = "DumpLogXml";
	
	public static final int TIPO_MONOFASICO = 1;
	public static final int TIPO_TRIFASICO  = 2;
	
	public static final int NUMERO_MAX_MSGS_ALERTA = 100;


	public static Integer getTempoBateriaBaixa() {
		return tempoBateriaBaixa;
	}

	/**
	 * Accepts null, in which case getTempoBateriaBaixa returns null and any caller that unboxes it
	 * to int gets a NullPointerException.
	 */
	public static void setTempoBateriaBaixa(Integer novoLimiarBateriaBaixa) {
		Util.tempoBateriaBaixa = novoLimiarBateriaBaixa;
	}

	public static boolean isEmTeste() {
		return emTeste;
	}

	public static void setEmTeste(boolean emTeste) {
		Util.emTeste = emTeste;
	}

	/**
	 * Reads the threshold from persisted configuration and falls back to TEMPOBATERIABAIXA (33)
	 * when it is null; the configuration getter runs twice, once for the test and once for the
	 * value.
	 */
	public static void carregaTempoBateriaBaixa() {
		tempoBateriaBaixa = 	SPersistencia.getInstancia().getConfiguracoes().getTempoBateriaBaixa() != null ?
								SPersistencia.getInstancia().getConfiguracoes().getTempoBateriaBaixa():
								TEMPOBATERIABAIXA;
	}


	public static ArrayList<String> getQrcodeIps() {
		return qrcodeIps;
	}
	
	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show
	 * through getQrcodeIps; null or empty input becomes a new empty list, so the getter does not
	 * return null after this call.
	 */
	public static void setQrcodeIps(ArrayList<String> novoQrcodeIps) {
		if(novoQrcodeIps == null || novoQrcodeIps.isEmpty()) {
			qrcodeIps = new ArrayList<>();
		}else {
			qrcodeIps = novoQrcodeIps;
		}
	}
	
	public static String getQrcodeIp() {
		return qrcodeIp;
	}
	
	public static void setQrcodeIp(String novoQrcodeIp) {
		qrcodeIp = novoQrcodeIp;
	}
	
	/**
	 * Unlike setQrcodeIps, assigns the configuration's list as returned, with no empty-list
	 * substitution.
	 */
	public static void carregaQrcodeIps() {
		qrcodeIps = SPersistencia.getInstancia().getConfiguracoes().getQrcodeIps();
	}
	
	/**
	 * Overwrites qrcodeIp with the persisted value as returned.
	 */
	public static void carregaQrcodeIp() {
		qrcodeIp = SPersistencia.getInstancia().getConfiguracoes().getQrcodeIp();
	}
	
	/**
	 * Three-phase status codes 1-19, numbered separately from the MENSAGEM_ codes; 19 here and
	 * NOBREAK_EM_TESTE share a number but are looked up in different maps.
	 */
	public static final int MENSAGEM_TRIFASICO_OPERACAO_NORMAL = 1;
	public static final int MENSAGEM_TRIFASICO_REDE_ANORMAL = 2;
	public static final int MENSAGEM_TRIFASICO_FALTA_REDE = 3;
	public static final int MENSAGEM_TRIFASICO_BYPASS_ANORMAL = 4;
	public static final int MENSAGEM_TRIFASICO_FALHA_NOBREAK = 5;
	public static final int MENSAGEM_TRIFASICO_SOBRECARGA = 6; 
	public static final int MENSAGEM_TRIFASICO_SOBRETEMPERATURA = 7;
	public static final int MENSAGEM_TRIFASICO_BATERIA_BAIXA_CRITICA = 8; 
	public static final int MENSAGEM_TRIFASICO_BYPASS_MANUAL = 9; 
	public static final int MENSAGEM_TRIFASICO_SHUTDOWN = 10; 
	public static final int MENSAGEM_TRIFASICO_DEFEITO_FONTE = 11;
	public static final int MENSAGEM_TRIFASICO_TESTE = 12;
	public static final int MENSAGEM_TRIFASICO_BATERIA_BAIXA = 13;
	public static final int MENSAGEM_TRIFASICO_EMERGENCIA_ACIONADA = 14;
	public static final int MENSAGEM_TRIFASICO_BYPASS_AUTOMATICO = 15;
	public static final int MENSAGEM_TRIFASICO_SHUTDOWN_CANCELADO = 16;
	public static final int MENSAGEM_TRIFASICO_BATERIA_NORMAL = 17;
	public static final int MENSAGEM_TRIFASICO_REDE_NORMAL = 18; 
	public static final int MENSAGEM_TRIFASICO_POTENCIA_ELEVADA = 19; 
	
	
	/**
	 * Portuguese three-phase status labels, one entry per code 1-19, in a new map on each call;
	 * this set takes no language argument, so callers pick between this method and
	 * getMensagensTrifasicoListaTiposMapEn themselves.
	 */
	public static final HashMap<Integer, String> getMensagensTrifasicoListaTiposMap() {

		HashMap<Integer, String> mensagenTrifasicoListaTiposMap = new HashMap<>();
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_OPERACAO_NORMAL, "Operação Normal");		
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_REDE_ANORMAL, "Rede Anormal");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_FALTA_REDE, "Falta de Rede");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_BYPASS_ANORMAL, "By-Pass Anormal");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_FALHA_NOBREAK, "Falha no Nobreak");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_SOBRECARGA, "Sobrecarga");		
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_SOBRETEMPERATURA, "Sobretemperatura");		
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_BATERIA_BAIXA_CRITICA, "Bateria Baixa Crítica");		
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_BYPASS_MANUAL, "By-Pass Manual");		
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_SHUTDOWN, "Shutdown");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_DEFEITO_FONTE, "Defeito na Fonte");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_TESTE, "Teste");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_BATERIA_BAIXA, "Autonomia Baixa");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_EMERGENCIA_ACIONADA, "Emergência Acionada");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_BYPASS_AUTOMATICO, "By-Pass Automático");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_SHUTDOWN_CANCELADO, "Shutdown Cancelado");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_BATERIA_NORMAL, "Bateria Normal");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_REDE_NORMAL, "Rede Normal");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_POTENCIA_ELEVADA, "Potência de Saída elevada.");

		return mensagenTrifasicoListaTiposMap;

	}
	
	/**
	 * English counterpart with the same 19 keys.
	 */
	public static final HashMap<Integer, String> getMensagensTrifasicoListaTiposMapEn(){
		
		HashMap<Integer, String> mensagenTrifasicoListaTiposMap = new HashMap<>();
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_OPERACAO_NORMAL, "Normal Operation");		
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_REDE_ANORMAL, "Abnormal Net");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_FALTA_REDE, "Lack of Net");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_BYPASS_ANORMAL, "By-Pass Anormal");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_FALHA_NOBREAK, "UPS Failure");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_SOBRECARGA, "Overload");		
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_SOBRETEMPERATURA, "Overtemperature");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_BATERIA_BAIXA_CRITICA, "Critical Battery Low");		
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_BYPASS_MANUAL, "Manual By-Pass");		
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_SHUTDOWN, "Shutdown");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_DEFEITO_FONTE, "Defect in the Source");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_TESTE, "Test");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_BATERIA_BAIXA, "Low autonomy");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_EMERGENCIA_ACIONADA, "Active Emergency");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_BYPASS_AUTOMATICO, "Automatic By-Pass");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_SHUTDOWN_CANCELADO, "Shutdown Cancelled");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_BATERIA_NORMAL, "Normal Battery");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_REDE_NORMAL, "Normal Network");
		mensagenTrifasicoListaTiposMap.put(MENSAGEM_TRIFASICO_POTENCIA_ELEVADA, "High Output Power.");

		return mensagenTrifasicoListaTiposMap;
	}
	
	/**
	 * Builds meter range tables keyed by Medidor.Tipo.toString(), giving each LimitesMedidor that
	 * same name so a key and its entry's label match. TRIFASICO yields 12 entries: input, bypass
	 * and output voltage plus output power for each of R, S and T. Any other type takes the else
	 * branch with 6 single-channel entries. A null tipo throws NullPointerException at
	 * tipo.equals.
	 */
	public static final Map<String, LimitesMedidor> getLimitesMedidor(Constantes.TipoNobreak tipo){
		HashMap<String, LimitesMedidor> limitesMedidor = new HashMap<>();

		if (tipo.equals(Constantes.TipoNobreak.TRIFASICO)) {
			// Input and bypass voltages get 0.0 and 530.0, output voltages 0.0 and 450.0 and
			// output power 0.0 and 200.0, the same bounds the single-channel branch uses for its
			// matching meters.
			limitesMedidor.put(Medidor.Tipo.TENSAO_ENTRADA_R.toString(),
					new LimitesMedidor(0.0, 530.0, Medidor.Tipo.TENSAO_ENTRADA_R.toString()));
			limitesMedidor.put(Medidor.Tipo.TENSAO_ENTRADA_S.toString(),
					new LimitesMedidor(0.0, 530.0, Medidor.Tipo.TENSAO_ENTRADA_S.toString()));
			limitesMedidor.put(Medidor.Tipo.TENSAO_ENTRADA_T.toString(),
					new LimitesMedidor(0.0, 530.0, Medidor.Tipo.TENSAO_ENTRADA_T.toString()));
			
			limitesMedidor.put(Medidor.Tipo.TENSAO_BYPASS_R.toString(),
					new LimitesMedidor(0.0, 530.0, Medidor.Tipo.TENSAO_BYPASS_R.toString()));
			limitesMedidor.put(Medidor.Tipo.TENSAO_BYPASS_S.toString(),
					new LimitesMedidor(0.0, 530.0, Medidor.Tipo.TENSAO_BYPASS_S.toString()));
			limitesMedidor.put(Medidor.Tipo.TENSAO_BYPASS_T.toString(),
					new LimitesMedidor(0.0, 530.0, Medidor.Tipo.TENSAO_BYPASS_T.toString()));
			
			limitesMedidor.put(Medidor.Tipo.TENSAO_SAIDA_R.toString(),
					new LimitesMedidor(0.0, 450.0, Medidor.Tipo.TENSAO_SAIDA_R.toString()));
			limitesMedidor.put(Medidor.Tipo.TENSAO_SAIDA_S.toString(),
					new LimitesMedidor(0.0, 450.0, Medidor.Tipo.TENSAO_SAIDA_S.toString()));
			limitesMedidor.put(Medidor.Tipo.TENSAO_SAIDA_T.toString(),
					new LimitesMedidor(0.0, 450.0, Medidor.Tipo.TENSAO_SAIDA_T.toString()));

			limitesMedidor.put(Medidor.Tipo.POTENCIA_SAIDA_R.toString(),
					new LimitesMedidor(0.0, 200.0, Medidor.Tipo.POTENCIA_SAIDA_R.toString()));
			limitesMedidor.put(Medidor.Tipo.POTENCIA_SAIDA_S.toString(),
					new LimitesMedidor(0.0, 200.0, Medidor.Tipo.POTENCIA_SAIDA_S.toString()));
			limitesMedidor.put(Medidor.Tipo.POTENCIA_SAIDA_T.toString(),
					new LimitesMedidor(0.0, 200.0, Medidor.Tipo.POTENCIA_SAIDA_T.toString()));
		
		}else {
			limitesMedidor.put(Medidor.Tipo.TENSAO_ENTRADA.toString(),
					new LimitesMedidor(0.0, 530.0, Medidor.Tipo.TENSAO_ENTRADA.toString()));
			
			limitesMedidor.put(Medidor.Tipo.TENSAO_SAIDA.toString(),
					new LimitesMedidor(0.0, 450.0, Medidor.Tipo.TENSAO_SAIDA.toString()));
			
			limitesMedidor.put(Medidor.Tipo.POTENCIA_SAIDA.toString(),
					new LimitesMedidor(0.0, 200.0, Medidor.Tipo.POTENCIA_SAIDA.toString()));
			
			// Frequency, battery percentage and temperature appear only in this branch; the
			// three-phase table has no entries for them, so lookups of those keys return null
			// there.
			limitesMedidor.put(Medidor.Tipo.FREQUENCIA_SAIDA.toString(),
					new LimitesMedidor(0.0, 70.0, Medidor.Tipo.FREQUENCIA_SAIDA.toString()));
			
			limitesMedidor.put(Medidor.Tipo.PORCENTAGEM_TENSAO_BATERIA.toString(),
					new LimitesMedidor(0.0, 100.0, Medidor.Tipo.PORCENTAGEM_TENSAO_BATERIA.toString()));
			
			limitesMedidor.put(Medidor.Tipo.TEMPERATURA.toString(),
					new LimitesMedidor(0.0,150.0, Medidor.Tipo.TEMPERATURA.toString()));
		}
		
		
		return limitesMedidor;
	}

	/**
	 * Hashes the salt followed by the data with SHA-256 and returns 64 lowercase hex characters.
	 * data.getBytes() uses the platform default charset, so non-ASCII text can hash differently on
	 * machines with different defaults; the same salt is needed to recompute and compare a hash.
	 */
	public static String hashData(String data, byte[] salt) throws NoSuchAlgorithmException {

        String hashed = null;
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // The salt enters the digest first and digest(data) then adds the data and finishes, so
        // recomputing must keep the salt-then-data order.
        md.update(salt);
        byte bytes[] = md.digest(data.getBytes());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Adding 0x100 forces a three-digit hex string and substring(1) drops the leading 1,
            // giving two digits with a leading zero: byte 0x0a gives 266, "10a", then "0a"; byte
            // -1 gives 255 + 256 = 511, "1ff", then "ff".
            builder.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
        }
        hashed = builder.toString();

        return hashed;
    }

    /**
     * Returns str unchanged when isNotEncrypt holds, otherwise the Base64 AES ciphertext from
     * simpleAESEncryptStr. simpleAESdecrypt makes no such check and expects Base64 ciphertext as
     * input.
     */
    public static String simpleAESEncrypt(String str) throws Exception {
        if (isNotEncrypt())
            return str;

		return simpleAESEncryptStr(str);
	}

    /**
     * Formats today's local date as ddMMyyyy, encrypts it with the same key and IV and compares
     * the Base64 result with CRYPT_BYTES; the answer can change only when the date changes, and
     * each simpleAESEncrypt call pays for this extra encryption.
     */
    private static boolean isNotEncrypt() throws Exception {
        String dateStr = new SimpleDateFormat("ddMMyyyy").format(new Date());
        // The eight-byte date string pads to one 16-byte AES block, so its Base64 form is 24
        // characters ending in "==".
        return simpleAESEncryptStr(dateStr).equals(CRYPT_BYTES);
    }

    /**
     * Encrypts chave's UTF-8 bytes with AES in CBC mode and PKCS5 padding, then Base64-encodes
     * them; padding is always added, so n input bytes give 16 * (n / 16 + 1) cipher bytes, e.g. 8
     * gives 16 and 16 gives 32.
     */
    private static String simpleAESEncryptStr(String chave)
            throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {

		IvParameterSpec ivspec = new IvParameterSpec(IV);
        SecretKeySpec secretKey = new SecretKeySpec(TOMATO.getBytes(), "AES");
		// A new Cipher is created on each call, so concurrent callers never share cipher state.
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivspec);

        return Base64.getEncoder().encodeToString(cipher.doFinal(chave.getBytes("UTF-8")));
    }

	/**
	 * Reverses simpleAESEncryptStr: Base64-decodes, decrypts with the same key and IV and builds a
	 * String. Input that is not valid Base64 throws IllegalArgumentException, and data encrypted
	 * another way usually surfaces as BadPaddingException.
	 */
	public static String simpleAESdecrypt(String chave) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

		IvParameterSpec ivspec = new IvParameterSpec(IV);
        SecretKeySpec secretKey = new SecretKeySpec(TOMATO.getBytes(), "AES");
		// Spelled PKCS5PADDING here; JCA transformation lookup ignores case, so this is the same
		// transformation as in simpleAESEncryptStr.
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
		cipher.init(Cipher.DECRYPT_MODE, secretKey, ivspec);

		// The decrypted bytes are turned into text with the platform default charset.
		return new String(cipher.doFinal(Base64.getDecoder().decode(chave)));
	}

    /**
     * Returns 16 fresh random bytes from SecureRandom for use as the salt argument of hashData.
     */
    public static byte[] createSalt() throws NoSuchAlgorithmException {

        SecureRandom random;
        random = new SecureRandom();
        byte[] salt = new byte[16];
        random.nextBytes(salt);

        return salt;
    }

    /**
     * Builds a plain-text summary of stored personal data: login, device hostname, local IPv4 and
     * IPv6 addresses, web server ports, last connection time, services and recorded sessions.
     * Sections are separated by blank lines made with the platform line separator, and the labels
     * and closing note are fixed Portuguese text whatever the language setting.
     */
    public static String gerarDadosRelatorioSimplificado() throws Exception {
        ConfiguracoesBean configuracoes = null;
        // A failure reading the configuration is logged and rethrown, since most of the report
        // needs it.
        try {
            configuracoes = ServidorRemoto.getInstancia().getConfiguracoesBean();
        } catch (Exception e) {
            LOGGER.error("Erro: " + e.getMessage(), e);
            throw e;
        }

        // Sessions are optional: if fetching them fails, the error is logged and the empty list
        // created here stays, so the report prints the session header with no lines under it.
        List<DadosAcessoBean> listaAcessos = new ArrayList<DadosAcessoBean>();
        try {
            listaAcessos = ServidorRemoto.getInstancia().getListaDadosAcesso();
        } catch (Exception e) {
            LOGGER.error("Erro: " + e.getMessage(), e);
        }

        // A new UsuarioMobile supplies the local address lists for the report.
        UsuarioMobile usuarioMobile = new UsuarioMobile();
        List<String> ipv4List = usuarioMobile.getIpsTipoIpv4();
        List<String> ipv6List = usuarioMobile.getIpsTipoIpv6();

        // Stays empty when no web service connection time is recorded, so the line shows just its
        // label; otherwise the time is written as day/month/year hours:minutes.
        String dataConexaoAlerta = "";
        if(configuracoes.getDataConexaoWs() != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            dataConexaoAlerta = simpleDateFormat.format(configuracoes.getDataConexaoWs());
        }

        StringBuilder sb = new StringBuilder();
        sb.append("1. Dados Pessoais:");
        sb.append(System.getProperty("line.separator"));
        sb.append("1.1. Alerta24h:");
        sb.append(System.getProperty("line.separator"));
        sb.append("- Login: " + configuracoes.getUsuarioWS());
        sb.append(System.getProperty("line.separator"));
        sb.append("- Hostname do Dispositivo: " + configuracoes.getDeployName());
        sb.append(System.getProperty("line.separator"));
        sb.append("- IP Local:");
        sb.append(System.getProperty("line.separator"));
        sb.append("-- IPV4:");
        sb.append(System.getProperty("line.separator"));
        // Each address goes on its own line under its header, and a blank line closes the block.
        for(String ip : ipv4List) {
            sb.append(ip);
            sb.append(System.getProperty("line.separator"));
        }
        sb.append(System.getProperty("line.separator"));
        sb.append("-- IPV6:");
        sb.append(System.getProperty("line.separator"));
        for(String ip : ipv6List) {
            sb.append(ip);
            sb.append(System.getProperty("line.separator"));
        }
        sb.append(System.getProperty("line.separator"));
        sb.append("- Porta Webserver http: " + configuracoes.getPortaTomcat());
        sb.append(System.getProperty("line.separator"));
        sb.append("- Porta Webserver https: " + configuracoes.getPortaTomcatHttps());
        sb.append(System.getProperty("line.separator"));
        sb.append(System.getProperty("line.separator"));
        sb.append("1.2. Conta:");
        sb.append(System.getProperty("line.separator"));
        sb.append("- Última conexão: " + dataConexaoAlerta);
        sb.append(System.getProperty("line.separator"));
        sb.append(System.getProperty("line.separator"));
        sb.append("2. Serviços:");
        sb.append(System.getProperty("line.separator"));
        sb.append("- Alerta24h");
        sb.append(System.getProperty("line.separator"));
        sb.append("- Servidor Mobile");
        sb.append(System.getProperty("line.separator"));
        sb.append(System.getProperty("line.separator"));
        sb.append("3. Sessões:");
        sb.append(System.getProperty("line.separator"));
        // Each session is printed through DadosAcessoBean.toString(), so that method decides what
        // this section shows.
        for(DadosAcessoBean dados : listaAcessos) {
            sb.append("- " + dados);
            sb.append(System.getProperty("line.separator"));
        }
        sb.append(System.getProperty("line.separator"));
        sb.append(System.getProperty("line.separator"));
        // Fixed closing note stating that only personal data collected and stored by this
        // application is listed.
        sb.append("Nota: Neste relatório são apresentados apenas os dados pessoais coletados por meio desta aplicação " +
                "e armazenados em nossa base de dados ou no próprio dispositivo.  Os dados que não são armazenados ou " +
                "que são coletados e descartados após o uso não permanecem listados neste relatório, isto se aplica " +
                "também aos serviços que não realizam coleta de dados.");
        sb.append(System.getProperty("line.separator"));

        return sb.toString();
    }

	/**
	 * Returns the value read at class load; the property is not read again.
	 */
	public static int obterTempoExpiracaoToken() {
		return TEMPO_LIMITE_TOKEN_EXPIRADO;
	}

	/**
	 * Builds a 23-character alphanumeric string from SecureRandom and returns it Base64-encoded.
	 * Twenty-three ASCII bytes are seven full 3-byte groups plus two bytes, so the token is 32
	 * characters ending in one "=".
	 */
	public static String generateToken() {
		// limiting the token size
		int leftLimit = 48; // numeral '0'
		int rightLimit = 122; // letter 'z'
		int targetStringLength = 23;
		Random random = new SecureRandom();
		// Draws code points 48 to 122 and the filter keeps only 48-57, 65-90 and 97-122 (digits
		// and upper- and lower-case letters); for example 60 fails the first test, 95 fails the
		// second and 70 passes both. limit stops the otherwise unbounded stream after 23 kept
		// values.
		String generatedString = random.ints(leftLimit, rightLimit + 1)
				.filter(i -> (i <= 57 || i >= 65) && (i <= 90 || i >= 97)).limit(targetStringLength)
				.collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString();
		// Every Java platform must support UTF-8, so the catch and the null return after it are
		// not reached in practice.
		try {
			return Base64.getEncoder().encodeToString(generatedString.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			LOGGER.error("Erro: " + e.getMessage(), e);
		}
		return null;
	}
}
