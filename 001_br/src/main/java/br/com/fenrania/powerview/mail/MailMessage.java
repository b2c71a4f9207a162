/*
 * Mutable holder for one outgoing e-mail. Addresses, subject, title and body are plain text.
 * Attachments collect in a list that is created with the object and never replaced.
 */
package br.com.fenrania.powerview.mail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Mensagem de e-mail enviada pelo MailManager.
 */
public class MailMessage {

	private String to;
	private String from;
	private String subject;
	private String title;
	private String text;
	/**
	 * Final and created empty, so getFileList never returns null. addFile appends in call order
	 * and accepts repeats, and the getter hands out this same list, so changes made through it
	 * alter the message.
	 */
	private final List<File> fileList = new ArrayList<File>();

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

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void addFile(File file) {
		fileList.add(file);
	}

	public List<File> getFileList() {
		return fileList;
	}

	@Override
	public String toString() {
		// Leaves out title and text; attachments print through List.toString.
		return "MailMessage [de=" + from + ", para=" + to + ", assunto=" + subject + ", anexos=" + fileList + "]";
	}
}
