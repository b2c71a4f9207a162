/*
 * Finds out which UPS model is attached and builds the matching AbstractNobreak. identificarTipo
 * first maps the USB chipset reported by GerenteComunicacao to a type. If that fails, it sends
 * each candidate serial command from BuilderComandoSerial and accepts the first type whose reply
 * is non-empty and gets through the optional refinement and checksum steps without an exception.
 * The fields tipoNobreak and chipsetIdt carry the latest result and chipset between these steps
 * and across calls, so getTipoNobreak only means something after identificarTipo has run.
 * criarNobreak switches the shared builder to the chosen type's commands and then hands the
 * builder to the new nobreak.
 */
package br.com.fenrania.powerview.factory;

import br.com.alerta24h.comunicacao.Chipset;
import br.com.alerta24h.comunicacao.GerenteComunicacao;
import br.com.alerta24h.comunicacao.bean.ComandoNobreak;
import br.com.alerta24h.comunicacao.excecoes.OtherChipsetFoundException;
import br.com.fenrania.powerview.common.Constantes.TipoNobreak;
import br.com.fenrania.powerview.estadonobreak.AbstractNobreak;
import br.com.fenrania.powerview.estadonobreak.NobreakMonofasico;
import br.com.fenrania.powerview.estadonobreak.NobreakSinusTriad;
import br.com.fenrania.powerview.estadonobreak.NobreakTrifasico;
import br.com.fenrania.powerview.estadonobreak.NobreakVoltronic;
import br.com.fenrania.powerview.protocolo.Util;

import org.apache.log4j.Logger;

import xml.BuilderComandoSerial;
import xml.ComandoXML;
import xml.Conversor;

/**
 *  CLASSE FACTORY QUE IDENTIFICA O NOBREAK A PARTIR DO CHIPSET USB OU POR COMANDO
 */
class VerificaTipoNobreak {

        private static final Logger LOGGER = Logger.getLogger(VerificaTipoNobreak.class);

        private GerenteComunicacao gerenteComunicacao;

        /**
         * Latest detection result: null until identificarTipo runs, then rewritten at each step,
         * so a failed command probe leaves NAO_IDENTIFICADO here.
         */
        private TipoNobreak tipoNobreak;
        /**
         * Chipset from the last USB read, or from an OtherChipsetFoundException raised during
         * command probing; starts as INVALIDO.
         */
        private Chipset chipsetIdt = Chipset.INVALIDO;

        /**
         * Shared with every nobreak that criarNobreak builds; its mudaComandos call changes the
         * command set that the probe loop here also reads.
         */
        private BuilderComandoSerial gerenteComando;

        /**
         * Leaves both collaborators null, so identificarTipo and criarNobreak need the
         * two-argument constructor.
         */
        public VerificaTipoNobreak() { }

        VerificaTipoNobreak(GerenteComunicacao comm, BuilderComandoSerial builder) throws Exception {	
        		gerenteComunicacao = comm;
                gerenteComando = builder;
        }

        public TipoNobreak getTipoNobreak() {
            return tipoNobreak;
        }

        /**
         * Order matters: the USB chipset is tried first, then each serial command. If command
         * probing reports a different chipset, the whole routine starts again with that chipset.
         * The recursion ends when a type is found, the chipset read becomes INVALIDO, or command
         * probing reports no chipset different from the one read.
         */
        TipoNobreak identificarTipo() {
            //A primeira verificacao eh atraves dos chips USB (caso estejam presentes)
            TipoNobreak tipoNobreak = identificarTipoUsbByChipset();
            // Keeps the chipset seen over USB, so a different chipset reported later during
            // command probing can be told apart from it.
            Chipset chipsetLido = chipsetIdt;
            LOGGER.debug(">>>>> identificarTipo: Nobreak ["+tipoNobreak.toString()+"] identificado pelo chipset <<<<<");

            //Identicacao pelo metodo tradicional atraves de comando
            if (TipoNobreak.NAO_IDENTIFICADO.equals(tipoNobreak)) {
                LOGGER.debug(">>>>> identificarTipo: Nobreak ["+tipoNobreak.toString()+"] identificando pelo comando  <<<<<");
                // Command probing can overwrite chipsetIdt through OtherChipsetFoundException,
                // which is what the check below looks at.
                tipoNobreak = identificarTipoByComando();
            }
            //Se nao identificou o tipo mas capturou um novo chipset, refaz a identificacao
            if (TipoNobreak.NAO_IDENTIFICADO.equals(tipoNobreak) && !Chipset.INVALIDO.equals(chipsetIdt) && !chipsetLido.equals(chipsetIdt)){
                // Example: USB reads SMS and probing then reports VOLTRONIC; the rerun reads the
                // chipset from gerenteComunicacao again and maps it through the USB switch.
                LOGGER.debug(">>>>> identificarTipo: nao identificou o tipo, mas capturou o chipset ["+chipsetIdt.name()+"] ... retoma a rotina de chipset  <<<<<");
                return identificarTipo();
            }
            LOGGER.debug(">>>>> identificarTipo: retorno final ["+tipoNobreak.toString()+"] <<<<<");
            return  tipoNobreak;
        }

        /***
         * Trabalha com as placas USB do regenerador, upsilon e nobreaks trifasicos
         *
         * @return TipoNobreak para identificaçao
         */
        private TipoNobreak identificarTipoUsbByChipset(){

                 // Reset first, so a type from an earlier call never survives this read.
                 tipoNobreak = TipoNobreak.NAO_IDENTIFICADO;

                 chipsetIdt = gerenteComunicacao.getChipset();

                // VOLTRONIC maps to VOLTRONIC and DAKER to REGENERADOR; SMS and every other
                // chipset leave NAO_IDENTIFICADO.
                switch (chipsetIdt) {
                    case VOLTRONIC:
                        tipoNobreak = TipoNobreak.VOLTRONIC;
                        LOGGER.debug("Nobreak ["+tipoNobreak.toString()+"] identificado com sucesso");
                    break;
                    case DAKER:
                        tipoNobreak = TipoNobreak.REGENERADOR;
                        LOGGER.debug("Nobreak ["+tipoNobreak.toString()+"] identificado com sucesso");
                    break;
                    case SMS:
                        tipoNobreak = TipoNobreak.NAO_IDENTIFICADO;
                        LOGGER.debug("Chipset ["+Chipset.SMS+"] identificado com sucesso. Fecha porta de comunicação e testando comandos para identificar o Nobreak");
                        // SMS names only the board, not the model, so the port is closed here and
                        // the model is left to command probing.
                        gerenteComunicacao.fecharPortaComunicacao();
                    break;
                    default:
                        tipoNobreak = TipoNobreak.NAO_IDENTIFICADO;
                        LOGGER.debug("Nobreak nao identificado por ProductId/VendorId");
                    break;
                }

                return tipoNobreak;
        }

        /***
         * Identifica com qualquer nobreak conectado no COM, o modelo seja monofasico ou trifasico
         *
         * @return TipoNobreak para identificaçao
         */
        private TipoNobreak identificarTipoByComando() {
            try {
                tipoNobreak  = TipoNobreak.NAO_IDENTIFICADO;
                // Loads the NAO_IDENTIFICADO command set, in which each command carries the type
                // it identifies through getTipo.
                gerenteComando.mudaComandos(tipoNobreak);
                String resposta = "";
                for (ComandoXML comando : gerenteComando.getComandos()) {
                    // This local hides the field; the field is written through this.tipoNobreak
                    // below.
                    TipoNobreak tipoNobreak = comando.getTipo();
                    //Com chipset SMS, desconsidera os comandos de regenerador e voltronic
                    if (Chipset.SMS.equals(chipsetIdt) && (TipoNobreak.REGENERADOR.equals(tipoNobreak) || TipoNobreak.VOLTRONIC.equals(tipoNobreak))){
                        // With an SMS chipset, REGENERADOR and VOLTRONIC commands are skipped,
                        // since the USB step maps those types from the DAKER and VOLTRONIC
                        // chipsets.
                        LOGGER.debug("Identificacao do Nobreak ["+tipoNobreak.name()+"] ignorada a partir do comando: ["+comando.toString()+"]");
                        continue;
                    } else {
                        LOGGER.debug("Identificando Nobreak a partir do comando: ["+comando.toString()+"]");
                    }

                    LOGGER.info("Testando TipoNobreak: ["+tipoNobreak.name()+"]");
                    try {
                        // Builds the command object by reflection from the class name and
                        // parameters in the command definition.
                        ComandoNobreak noBreak = (ComandoNobreak) Conversor.carregaClasse(comando.getNomeClasse(), comando.getParametrosComando());
                        if (tipoNobreak.isUpsilon()){
                            resposta = Util.limpaInicioResposta(gerenteComunicacao.executaComandoUpsilon(noBreak));
                            // An Upsilon reply must start with the command's initial character and
                            // have exactly its expected length. For example, with initial X and
                            // length 5, "X1234" passes and "X123" is blanked, so it counts as no
                            // answer.
                            if (!validarRespostaUpsilon(noBreak.getCaracterInicial(), noBreak.getTamanhoResposta(), resposta)){
                                LOGGER.debug("NAO VALIDOU A RESPOSTA DO UPSILON! RETORNANDO AO LAÇO.");
                                resposta = "";
                            }
                        } else {
                            resposta = Util.limpaInicioResposta(gerenteComunicacao.executaComando(noBreak));
                            // Non-Upsilon commands pause 300 ms after the reply before the next
                            // step.
                            Thread.sleep(300); /*Pausa apos o comando*/
                        }
                        // A null or empty reply means this command did not match, and the loop
                        // moves on to the next command.
                        if (resposta == null || resposta.equals("")){
                                LOGGER.warn("Nobreak nao identificado");
                        } else {
                                LOGGER.debug("Tratando resposta ["+resposta+"]");

                                // Refinement runs only when the command expects a reply and
                                // defines a non-empty refinement rule.
                                if (comando.TemResposta() && comando.getRefinaResposta() != null && !comando.getRefinaResposta().equals("")){
                                        resposta = comando.refinarResposta(resposta);
                                }

                                if (comando.respTemCheck()){
                                        // Whitespace is stripped before the byte check; if that
                                        // check throws, the generic catch logs it and the next
                                        // command is tried.
                                        LOGGER.debug("Fazendo verificacao do checksum");
                                     // RETIRA OS ESPACOS EM BRANCO NA STRING RESPOSTA PARA PODER PASSAR NO CHECAGEM DOS BYTES
                                        Util.checaByteErro(resposta.replaceAll("\\s", ""));
                                }

                                // The first accepted command wins, and later commands are not
                                // sent.
                                this.tipoNobreak = tipoNobreak;
                                LOGGER.debug("Nobreak ["+this.tipoNobreak.toString()+"] identificado com sucesso");
                                return this.tipoNobreak;
                        }
                    }catch (OtherChipsetFoundException e){
                            // A different chipset reported by the port ends probing at once with
                            // NAO_IDENTIFICADO; the recorded chipset lets identificarTipo decide
                            // whether to start over.
                            LOGGER.warn("Nobreak identificado pelo chip ["+ e.getChipset().name() +"]", e);
                            chipsetIdt = e.getChipset();
                            this.tipoNobreak = TipoNobreak.NAO_IDENTIFICADO;

                            return this.tipoNobreak;
                    }catch (Exception e) {
                            // Any other failure for this command is logged, and the loop goes on
                            // to the next command.
                            LOGGER.error("Nobreak nao identificado: " + e.getMessage(), e);
                    }finally {
                        // Runs for every command actually sent, including the accepted one whose
                        // return passes through here; skipped commands never reach this block.
                        LOGGER.warn(">>>>> gerenteComunicacao.fecharPortaComunicacao <<<<<");
                        gerenteComunicacao.fecharPortaComunicacao();
                    }
                }
            } catch (Exception e) {
            	// Errors outside the per-command handling, such as from mudaComandos or
            	// getComandos, end probing with NAO_IDENTIFICADO.
            	LOGGER.error(e.getMessage(), e);
            }
            
            // Reached when every command was skipped or none gave an accepted reply.
            return TipoNobreak.NAO_IDENTIFICADO;
        }

        /**
         * Verifica se a resposta do para verificacao do UPSILON é valida
         *
         * @param caraterInicial
         * @param tamanhoResposta
         * @param resposta
         * @return true se a resposta inicia com o caracter e tem o tamanho esperados
         */
        private boolean validarRespostaUpsilon(String caraterInicial, int tamanhoResposta, String resposta){
            // A null or empty reply always gives false.
            if ( resposta != null && !resposta.isEmpty() ) {
            	LOGGER.debug("validarRespostaUpsilon: INICIA COM [" + caraterInicial + "] e LENTH DA RESPOSTA: ["+tamanhoResposta+"] ? ");
                if (resposta.startsWith(caraterInicial) && resposta.length() == tamanhoResposta) {
                	LOGGER.debug("validarRespostaUpsilon: true");
                    return true;
                }
            } else {
            	LOGGER.debug("LENTH DA RESPOSTA: <a resposta veio em branco>");
            }

            return false;
        }
		
        /***
         * Cria uma instancia para o nobreak
         *
         * @param tipo o enum TipoNobreak
         * @return o Object da classe AbstractNobreak
         */
        AbstractNobreak criarNobreak(TipoNobreak tipo) throws Exception {

            // Each case switches the shared builder to that type's commands before building, and
            // REGENERADOR builds NobreakSinusTriad. NAO_IDENTIFICADO and any unlisted type fall
            // back to a monofasico nobreak with MONOFASICO commands, and a null tipo throws
            // NullPointerException at the switch.
            switch (tipo) {
                case MONOFASICO:
                    LOGGER.debug("Instanciando nobreak monofasico");
                    gerenteComando.mudaComandos(TipoNobreak.MONOFASICO);
                    return new NobreakMonofasico(gerenteComando);
                case REGENERADOR:
                    LOGGER.debug("Instanciando regenerador upsilon");
                    gerenteComando.mudaComandos(TipoNobreak.REGENERADOR);
                    return new NobreakSinusTriad(gerenteComando);
                case TRIFASICO:
                    LOGGER.debug("Instanciando nobreak trifasico");
                    gerenteComando.mudaComandos(TipoNobreak.TRIFASICO);
                    return new NobreakTrifasico(gerenteComando);
                case VOLTRONIC:
                    LOGGER.debug("Instanciando voltronic upsilon");
                    gerenteComando.mudaComandos(TipoNobreak.VOLTRONIC);
                    return new NobreakVoltronic(gerenteComando);
                case NAO_IDENTIFICADO:
                default:
                    LOGGER.debug("Tipo do nobreak nao identificado. Instanciando nobreak monofasico por padrao");
                    gerenteComando.mudaComandos(TipoNobreak.MONOFASICO);
                    return new NobreakMonofasico(gerenteComando);
            }
        }
}
