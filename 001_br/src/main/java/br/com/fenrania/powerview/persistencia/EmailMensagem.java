package br.com.fenrania.powerview.persistencia;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * An e-mail address and the message types sent to it. Two entries are the same entry when their
 * ids are equal, so a copy from the form finds the stored one with indexOf.
 */
public class EmailMensagem implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String email;
	private List<MensagensEnum> mensagens;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public List<MensagensEnum> getMensagens() {
		return mensagens;
	}

	public void setMensagens(List<MensagensEnum> mensagens) {
		this.mensagens = mensagens;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof EmailMensagem && Objects.equals(id, ((EmailMensagem) obj).id);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(id);
	}

	@Override
	public String toString() {
		return "EmailMensagem [id=" + id + ", email=" + email + ", mensagens=" + mensagens + "]";
	}
}
