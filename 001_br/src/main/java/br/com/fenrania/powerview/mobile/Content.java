/*
 * Carries one push notification: the device registration ids to send to and a map of string
 * fields. createData fills the map under the keys of DATA_KEY, which the sender reads back when it
 * builds its payload. toString gives a multi-line summary for logging.
 */
package br.com.fenrania.powerview.mobile;

import br.com.fenrania.powerview.servidor.ServidorImpl;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Content implements Serializable {

	private static final long serialVersionUID = -7581138209072017503L;
	private List<String> registration_ids;
	private Map<String, String> data;

	public Content() {
		this.registration_ids = new LinkedList<String>();
		this.data = new HashMap<String, String>();
	}

	public List<String> getRegistration_ids() {
		return registration_ids;
	}

	public void setRegistration_ids(List<String> registration_ids) {
		this.registration_ids = registration_ids;
	}

	public Map<String, String> getData() {
		return data;
	}

	public void setData(Map<String, String> data) {
		this.data = data;
	}

	public void addRegId(String regId) {
		this.registration_ids.add(regId);
	}

	/**
	 * Given message "Queda" and datetime "10:00", the "message" key holds "Queda - 10:00" and
	 * "text" holds "Queda". If ServidorImpl throws, the deploy id or deploy name is left out
	 * without any log entry.
	 */
	public void createData(String idMsg, String title, String message, String datetime) {
		data.put(DATA_KEY.TITLE.getKey(), title);
		data.put(DATA_KEY.MSG.getKey(), message + " - " + datetime);
		data.put(DATA_KEY.TEXT.getKey(), message);
		data.put(DATA_KEY.ID.getKey(), idMsg);
		data.put(DATA_KEY.DATE.getKey(), datetime);
		try {
			data.put(DATA_KEY.DEPLOY_ID.getKey(), ServidorImpl.getInstancia().getDeployId());
		} catch (Exception e) {
		}
		try {
			data.put(DATA_KEY.DEPLOY_NAME.getKey(), ServidorImpl.getInstancia().getDeployName());
		} catch (Exception e) {
		}
	}

	/**
	 * Package-private, so only classes in this package, such as PushSenderiOS, can read the map by
	 * these keys.
	 */
	enum DATA_KEY {
		ID("id"), TITLE("title"), MSG("message"), DATE("datetime"), TEXT("text"), DEPLOY_ID("deployid"), DEPLOY_NAME("deployname");

		private String key;

		private DATA_KEY(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The deploy lines appear only when createData could store them; the message line always
		// appears and shows "null" when it is missing.
		if (data.containsKey(DATA_KEY.DEPLOY_ID.getKey())) {
			sb.append("\n" + DATA_KEY.DEPLOY_ID.getKey() + ": " + data.get(DATA_KEY.DEPLOY_ID.getKey()));
		}
		if (data.containsKey(DATA_KEY.DEPLOY_NAME.getKey())) {
			sb.append("\n" + DATA_KEY.DEPLOY_NAME.getKey() + ": " + data.get(DATA_KEY.DEPLOY_NAME.getKey()));
		}
		sb.append("\nMensagem: " + data.get(DATA_KEY.MSG.getKey()));
		for (String id : registration_ids) {
			sb.append("\n\tID: " + id);
		}
		sb.append("\n\tTotal de IDs: " + registration_ids.size());
		return sb.toString();
	}
}
