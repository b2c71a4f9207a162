/*
 * Lists the message types stored on the server as label/value pairs: the label is the type name in
 * the configured language and the value is the numeric type as text. Any exception is logged and
 * the page is still answered with SUCCESS.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.LabelValue;
import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.persistencia.Mensagem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Lista os tipos de mensagens cadastradas com seus nomes no idioma configurado
 */
public final class ListarMensagensAction extends BaseAction {

    /* Log4j */
    private static final Logger LOGGER = Logger.getLogger(ListarMensagensAction.class);

    private static final long serialVersionUID = -5383093825694581247L;

    List<LabelValue> mensagens;

    private String msg;

    private String erro;

    public String execute() {
        try {
            this.carregaMedidorEstado();
            // Walks the values of the server's message map, so the order follows that map and each
            // stored message adds one entry, even when two share a type.
            Iterator<Mensagem> it = getServidor().getMensagens().values().iterator();
            Mensagem mensagem;

            this.mensagens = new ArrayList<LabelValue>();
            HashMap<Integer, String> msgs = Util.getMensagenListaTipos(getServidor().getConfiguracoesBean().getLingua());
            while (it.hasNext()) {
                mensagem = it.next();
                // A type missing from the language table gets a null label, because HashMap.get
                // returns null for an absent key.
                this.mensagens.add(new LabelValue(msgs.get(Integer.valueOf(mensagem.getTipo())),
                        String.valueOf(mensagem.getTipo())));
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        // Also reached after an exception, when mensagens may be null or only partly filled.
        return SUCCESS;
    }

    public List<LabelValue> getMensagens() {
        return this.mensagens;
    }

    public void setMensagens(List<LabelValue> mensagens) {
        this.mensagens = mensagens;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getErro() {
        return this.erro;
    }

}
