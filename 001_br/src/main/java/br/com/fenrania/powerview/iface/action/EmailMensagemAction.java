/*
 * Manages a list of e-mail addresses, each linked to the alert messages it should receive, for a
 * form that opens in a modal. listar loads the list from the server and sorts it, novo and editar
 * fill emailMensagem for the "form" result, and salvar and deletar change the stored list and then
 * reload it. Validation failures travel as ValidationException whose message is a text key,
 * resolved by getText into validationMsg. Success keys go into msgSucesso, which the reload
 * clears, so each action sets it only after reloading.
 */
package br.com.fenrania.powerview.iface.action;

import br.com.fenrania.powerview.beans.EmailMensagemBean;
import br.com.fenrania.powerview.persistencia.EmailMensagem;
import br.com.fenrania.powerview.persistencia.MensagensEnum;

import com.opensymphony.xwork2.validator.ValidationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.validator.EmailValidator;
import org.apache.log4j.Logger;

public class EmailMensagemAction extends BaseAction {

	private static final long serialVersionUID = -4778451881470790600L;

	private static final Logger LOGGER = Logger.getLogger(EmailMensagemAction.class);

	private static final String FORM = "form";

	private EmailMensagemBean emailMensagemBean;
	private EmailMensagem emailMensagem;
	private String mensagensCheckbox;
	private String validationMsg;
	private String msgSucesso;

	@Override
	public String execute() throws Exception {
		try {
			listar();
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			setMensagemErro(e.getMessage());
			return "error";
		}
		return SUCCESS;
	}

	public void listar() throws Exception {
		LOGGER.debug("Carregando Lista de Emails/Mensagens");
		emailMensagemBean = getServidor().getEmailMensagemBean();
		// Sorts the bean's own list in place, in ascending order of the e-mail string as compared
		// by String.compareTo, so uppercase letters sort before lowercase.
		Collections.sort(emailMensagemBean.getListaEmailMensagem(), new Comparator<EmailMensagem>() {
			@Override
			public int compare(final EmailMensagem o1, final EmailMensagem o2) {
				return o1.getEmail().compareTo(o2.getEmail());
			}
		});
		// Clears any previous success key, so every reload starts with no success message.
		msgSucesso = null;
		LOGGER.debug("Lista de Emails/Mensagens: " + emailMensagemBean.getListaEmailMensagem());
	}

	// Acao responsavel por salvar o email
	public String salvar() {
		// The order matters: validarEmail rejects a null emailMensagem before convertCheckBox
		// writes into it, and validarMsgs then checks the converted list before anything is saved.
		try {
			validarEmail();
			convertCheckBox();
			validarMsgs();
			getServidor().gravarEmailMensagem(emailMensagem);
			// Reloads the sorted list after saving; msgSucesso is set afterwards because listar
			// clears it.
			execute();
			msgSucesso = "configuracoes.email.sucess.save";
			return "success";

		} catch (final ValidationException e) {
			// A validation failure sends the user back to the form with the translated message,
			// not to the error page.
			validationMsg = getText(e.getMessage());
			LOGGER.debug(e.getMessage(), e);
			return FORM;
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			setMensagemErro(e.getMessage());
			return "error";
		}

	}

	// Converte as constantes marcadas (separadas por virgula) na lista de mensagens
	private void convertCheckBox() throws ValidationException {
		if ((mensagensCheckbox != null) && !mensagensCheckbox.trim().isEmpty()) {
			// Each comma-separated item is trimmed, parsed as an int and matched against
			// MensagensEnum constants, so "1, 3" is split into "1" and " 3", which become 1 and 3,
			// giving the two enum values with those constants. A non-numeric item throws
			// NumberFormatException, which salvar treats as a general error.
			final List<MensagensEnum> listMsg = Stream.of(mensagensCheckbox.split(","))
					.map(elem -> Arrays.stream(MensagensEnum.values())
							.filter(enun -> Integer.valueOf(elem.trim()).intValue() == enun.getConstante())
							.findFirst().orElse(null))
					.collect(Collectors.toList());
			emailMensagem.setMensagens(listMsg);
		} else {
			// A null or blank selection is reported with the same key as an empty message list.
			throw new ValidationException("configuracoes.email.validation.atLeastOne");
		}
	}

	// Acao modal form - Novo
	public String novo() {
		// Gives the form a fresh object with no id and no messages checked.
		emailMensagem = new EmailMensagem();
		mensagensCheckbox = "";
		clearValidation();
		return FORM;
	}

	private void clearValidation() {
		validationMsg = null;
	}

	// Acao modal form - editar
	public String editar() {
		try {
			emailMensagemBean = getServidor().getEmailMensagemBean();
			if ((emailMensagem == null) || (emailMensagem.getId() == null)) {
				throw new ValidationException("Selecione um email para editar");
			}
			// Replaces the submitted object with the matching entry from the loaded list, so the
			// form shows the stored values. If no entry matches, indexOf returns -1 and get
			// throws, which ends in the generic "error" branch.
			final int index = emailMensagemBean.getListaEmailMensagem().indexOf(emailMensagem);
			emailMensagem = emailMensagemBean.getListaEmailMensagem().get(index);
			clearValidation();
			return FORM;
		} catch (final ValidationException e) {
			validationMsg = getText(e.getMessage());
			LOGGER.debug(e.getMessage(), e);
			return "error";
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			setMensagemErro(e.getMessage());
			return "error";
		}
	}

	// Acao para deletar uma entrada do banco (botao deletar)
	public String deletar() {
		try {
			emailMensagemBean = getServidor().getEmailMensagemBean();
			// Only an object that carries an id can be deleted; a missing selection returns
			// "error" with a translated message.
			if ((emailMensagem == null) || (emailMensagem.getId() == null)) {
				throw new ValidationException("configuracoes.email.validation.pickOne");
			}
			getServidor().deleteEmailMensagem(emailMensagem);
			// Reloads the list so the page shows it without the deleted entry; the success key is
			// set after the reload clears it.
			listar();
			msgSucesso = "configuracoes.email.sucess.delete";
			return "success";
		} catch (final ValidationException e) {
			validationMsg = getText(e.getMessage());
			LOGGER.debug(e.getMessage(), e);
			return "error";
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			setMensagemErro(e.getMessage());
			return "error";
		}
	}

	public List<Integer> getDefaultValue() {
		// Turns the selected messages back into their int constants, the reverse of
		// convertCheckBox, so the form can pre-check the matching boxes.
		return emailMensagem.getMensagens().stream().map(msg -> msg.getConstante()).collect(Collectors.toList());
	}

	private void validarEmail() throws Exception {
		if (emailMensagem == null) {
			throw new ValidationException("configuracoes.email.validation.pickOne");
		} else if ((emailMensagem.getEmail() == null) || emailMensagem.getEmail().trim().isEmpty()) {
			throw new ValidationException("configuracoes.email.validation.email");
		} else if (!EmailValidator.getInstance().isValid(emailMensagem.getEmail())) {
			throw new ValidationException("configuracoes.email.validation.email");
		}
	}

	public String getMensagensAsString(final EmailMensagem emailMensagem) {
		// Builds the comma-separated labels shown for one row of the list.
		return emailMensagem.getMensagens().stream().map(MensagensEnum::getLabel).collect(Collectors.joining(","));
	}

	private void validarMsgs() throws Exception {
		if (emailMensagem == null) {
			throw new ValidationException("configuracoes.email.validation.pickOne");
		} else if ((emailMensagem.getMensagens() == null) || emailMensagem.getMensagens().isEmpty()) {
			throw new ValidationException("configuracoes.email.validation.atLeastOne");
		}

	}

	public List<MensagensEnum> getMensagensDisponiveis() {
		final List<MensagensEnum> lista = getListaMensagensBase();
		return lista;
	}

	/**
	 * A new list on each call holds the nine messages offered as checkboxes, in this display
	 * order.
	 */
	private List<MensagensEnum> getListaMensagensBase() {
		final List<MensagensEnum> lista = new ArrayList<>();
		lista.add(MensagensEnum.MENSAGEM_FALHA_AC);
		lista.add(MensagensEnum.MENSAGEM_AC_RESTAURADO);
		lista.add(MensagensEnum.MENSAGEM_TESTE_AUTONOMIA_AGENDADO_ACIONADO);
		lista.add(MensagensEnum.MENSAGEM_FIM_TESTE_AUTONOMIA);
		lista.add(MensagensEnum.MENSAGEM_SHUTDOWN_AGENDADO_ACIONADO);
		lista.add(MensagensEnum.NOBREAK_EM_TESTE_SEGUNDOS);
		lista.add(MensagensEnum.MENSAGEM_BATERIA_RUIM);
		lista.add(MensagensEnum.MENSAGEM_TESTE_FINALIZADO);
		lista.add(MensagensEnum.NOBREAK_EM_TESTE_10_SEGUNDOS);
		return lista;
	}

	// Getters and Setters
	public EmailMensagemBean getEmailMensagemBean() {
		return emailMensagemBean;
	}

	public void setEmailMensagemBean(final EmailMensagemBean emailMensagemBean) {
		this.emailMensagemBean = emailMensagemBean;
	}

	public EmailMensagem getEmailMensagem() {
		return emailMensagem;
	}

	public void setEmailMensagem(final EmailMensagem emailMensagem) {
		this.emailMensagem = emailMensagem;
	}

	public String getValidationMsg() {
		return validationMsg;
	}

	public void setValidationMsg(final String validationMsg) {
		this.validationMsg = validationMsg;
	}

	public String getMensagensCheckbox() {
		return mensagensCheckbox;
	}

	public void setMensagensCheckbox(final String mensagensCheckbox) {
		this.mensagensCheckbox = mensagensCheckbox;
	}

	public String getMsgSucesso() {
		return msgSucesso;
	}

	public void setMsgSucesso(final String msgSucesso) {
		this.msgSucesso = msgSucesso;
	}
}
