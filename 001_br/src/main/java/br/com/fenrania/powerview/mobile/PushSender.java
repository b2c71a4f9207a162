/*
 * Contract for a platform push channel: push sends a Content and reports success, and getType
 * names the platform.
 */
package br.com.fenrania.powerview.mobile;

public interface PushSender {

	public boolean push(Content content, String data);

	public PushSenderType getType();

	public enum PushSenderType {
		IOS("ios"), ANDROID("android");

		private final String atributo;

		private PushSenderType(String atributo) {
			this.atributo = atributo;
		}

		@Override
		public String toString() {
			return atributo;
		}

		/**
		 * The match is exact and case-sensitive; an unknown or null attribute returns null.
		 */
		public static PushSenderType getTipoByAttribute(String atributo) {
			for (PushSenderType tipo : PushSenderType.values()) {
				if (tipo.toString().equals(atributo)) {
					return tipo;
				}
			}
			return null; // not found
		}
	}

}
