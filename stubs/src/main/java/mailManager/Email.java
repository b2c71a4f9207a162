// Stand-in for the outside mail library's mailManager.Email: the mail the program fills (recipient,
// sender, SMTP host, subject, text) before it is sent.
package mailManager;

public class Email {

	private String to;
	private String from;
	private String host;
	private String assunto;
	private String texto;

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getAssunto() {
		return assunto;
	}

	public void setAssunto(String assunto) {
		this.assunto = assunto;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	@Override
	public String toString() {
		return "Email [to=" + to + ", from=" + from + ", host=" + host + ", assunto=" + assunto + "]";
	}
}
