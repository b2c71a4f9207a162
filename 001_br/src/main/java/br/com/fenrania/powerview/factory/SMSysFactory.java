/*
 * Finds out which UPS is attached, builds the object that monitors it, and picks the tray icon,
 * service and default serial port that suit the platform, all through one shared factory instance.
 * The private constructor connects one GerenteComunicacao to both a BuilderComandoSerial and a
 * VerificaTipoNobreak, so detection and creation use the same communication manager and command
 * builder. createNobreak drives the main flow. It stops a previous nobreak thread that is still
 * running, asks the verifier for the type, and falls back to the NOBREAK_TIPO property when
 * nothing is detected. It then saves the chosen type and has the verifier build the nobreak.
 */
package br.com.fenrania.powerview.factory;

import br.com.alerta24h.comunicacao.GerenteComunicacao;
import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.common.Constantes.TipoNobreak;
import br.com.fenrania.powerview.common.SistemaNativo;
import br.com.fenrania.powerview.estadonobreak.AbstractNobreak;
import br.com.fenrania.powerview.init.SMSysInit;
import br.com.fenrania.powerview.init.SMSysInitWebserver;
import br.com.fenrania.powerview.servico.Servico;
import br.com.fenrania.powerview.servico.linux.SMSysServicoLinux;
import br.com.fenrania.powerview.servico.win.SMSysServicoWin;
import br.com.fenrania.powerview.tray.TrayType;
import br.com.fenrania.powerview.util.Util;

import java.awt.SystemTray;
import java.awt.TrayIcon;

import org.apache.log4j.Logger;

import xml.BuilderComandoSerial;

/**
 * CLASSE FACTORY QUE TRABALHA PADRAO DE PROJETO DE SINGLETON E FACTORY
 *
 *
 */
public final class SMSysFactory {

        private static final Logger LOGGER = Logger.getLogger(SMSysFactory.class);

        public static final int SERIAL_GENERICA = 1;
        
        /**
         * Holds the nobreak built by the last createNobreak call; it is null until the first call
         * and replaced on each later one.
         */
        private AbstractNobreak nobreak = null;
        /**
         * Built once in the constructor; if that setup throws, the error is only logged and this
         * field keeps its null value.
         */
        private VerificaTipoNobreak verificadorNobreak = null;

        private static SMSysFactory instancia = null;

        private SMSysFactory() {
            //Responsavel por identificar o tipo de no-breaks disponiveis
                try {
                    // The builder starts with the NAO_IDENTIFICADO type; the verifier switches its
                    // command set again before probing and again before building a nobreak.
                    GerenteComunicacao gerenteComunicacao = new GerenteComunicacao();
                    BuilderComandoSerial builder = new BuilderComandoSerial(TipoNobreak.NAO_IDENTIFICADO , gerenteComunicacao);
                    verificadorNobreak = new VerificaTipoNobreak(gerenteComunicacao, builder);
                } catch ( Exception e ){
                    LOGGER.error("Erro ao obter instancias do BuilderComandoSerial e VerificaTipoNobreak.", e);
                }
        }

        /***
         * Retorna um singleton (padrao de projeto)
         *
         * @return o Object SMSysFactory
         */
        public static synchronized SMSysFactory getInstancia() {

            // Lazy creation under the class lock taken by synchronized, so concurrent first calls
            // build a single factory and run the constructor's port setup once.
            if (instancia == null) {
                instancia = new SMSysFactory();
            }

            return instancia;
        }

		// NOBREAK METHODS ************************************************************************************
        
        /* Retorna o nobreak */
        public AbstractNobreak getGeneratedNobreak() {
            return nobreak;
        }

        /* Retorna o tipo do nobreak */
        public TipoNobreak getTipoNobreak() {
            // Until a nobreak exists, this returns the verifier's last detection result, which is
            // still null if no detection has run.
            return nobreak != null ? nobreak.getTipo() : verificadorNobreak.getTipoNobreak();
        }

        /**
         * Verifica e retorna o tipo de nobreak
         * Funciona para USB e Serial
         *
         * @return TipoNobreak
         */
        public TipoNobreak verificaNobreak() {
            // Each call probes the hardware again and may open and close the communication port;
            // it does not reuse an earlier result.
            return verificadorNobreak.identificarTipo();
        }

        /**
         * Cria o nobreak
         */
        public void createNobreak(){
                // A previous nobreak thread that is still running is interrupted and dropped
                // before a new one is built; any exception from interrupt is ignored.
                if ( nobreak != null && nobreak.isAlive() )  {
                    try {
                        nobreak.interrupt();    
                    } catch (Exception ex) { } 
                    nobreak = null;
                }
                TipoNobreak tipoDeNobreak = verificaNobreak();

                    LOGGER.debug("Encontrou o tipo: [" + tipoDeNobreak + "]");
                //Verifica a possibilidade de forcar o tipo do nobreak e faz inicializacao de maneira padrao entao
                if (tipoDeNobreak == TipoNobreak.NAO_IDENTIFICADO) {
                    // The saved NOBREAK_TIPO is read only when detection failed; for example a
                    // stored "3" becomes TipoNobreak.intToTipoNobreak(3), while an empty or
                    // missing value leaves NAO_IDENTIFICADO.
                    String propertyNobreak = Configuracoes.getInstancia().getProperty().getProperty("NOBREAK_TIPO");
                    if ( propertyNobreak != null && !"".equals(propertyNobreak)) {
                        tipoDeNobreak = TipoNobreak
                                .intToTipoNobreak(Integer.valueOf(propertyNobreak));
                    }
                }
                // The chosen type is written back, so today's detection becomes the fallback on a
                // later run where detection fails; a failed save is only logged and creation goes
                // on.
                try {
                    // SALVA O NOBREAK_TIPO NO ARQUIVO DE PROPRIEDADES
                    Util.salvarProp(String.valueOf(tipoDeNobreak.getValue()), "NOBREAK_TIPO");    
                } catch (Exception e1) {
                    LOGGER.error("Erro ao salvar o tipo de UPS no arquivo de propriedade!", e1);
                }
                
                try {
                    // If creation throws, the error is logged and nobreak keeps the value it had
                    // after the interrupt step above.
                    nobreak = verificadorNobreak.criarNobreak(tipoDeNobreak);
                } catch ( Exception e ) {
                    LOGGER.error("ERRO -> verificadorNobreak.criarNobreak(tipoDeNobreak)", e);
                }
                LOGGER.debug("nobreakTipo: [" + nobreak.getTipo() + "]");
            }

		// POP-UP/TRAY-ICON METHODS ************************************************************************************
		public TrayType createTrayIcon() {
            TrayType trayType;
            // No system tray support gives TASKBAR; otherwise Windows gets SYSTEM with an
            // auto-sized image, Mac gets CLASSIC, and every other OS gets MODERN.
            if ( SystemTray.isSupported() ) {
                    if ( SistemaNativo.getInstancia().isWindows() ) {
                            trayType = TrayType.SYSTEM.init();
                            trayType.setImageAutoSize(true);
                    } else if ( SistemaNativo.getInstancia().isMac() ) {
                            trayType = TrayType.CLASSIC.init();
                    } else {
                            trayType = TrayType.MODERN.init();
                    }
            } else {
                    trayType = TrayType.TASKBAR.init();
            }

            // The same setup runs for whichever kind was chosen: tooltip, a popup menu built by
            // that tray type, a startup message, then show().
            trayType.setToolTip("SMS Power View");
            trayType.setJPopupMenu(trayType.createJPopupMenu());
            trayType.displayMessage("SMS Power View", "Software de Gerenciamento de Nobreak", TrayIcon.MessageType.INFO);
           
            trayType.show();

            return trayType;
		}

		
		// SERVICES METHODS ************************************************************************************
		public Servico createServico() {
			// Windows gets SMSysServicoWin and every other OS SMSysServicoLinux, as a new object
			// on each call.
			return	SistemaNativo.getInstancia().isWindows() ? new SMSysServicoWin() : new SMSysServicoLinux();
		}
		
		public SMSysInit createSmsysInit() {
			// Hands back the webserver init singleton instead of creating a new init object.
			return SMSysInitWebserver.getInstancia();
		}

		public String getPortaSerialDefault() {
			// COM1 on Windows and /dev/ttyS0 on any other OS.
			return SistemaNativo.getInstancia().isWindows() ? "COM1" : "/dev/ttyS0";
		}
}
