/*
 * Serializable push message holding the target registration ids and a string map of payload
 * fields. createData fills the map under the MessageKey names, which IosPushSender reads back when
 * building its payload, and toString renders a summary for logging.
 */
package br.com.fenrania.powerview.push;

import br.com.fenrania.powerview.servidor.ServidorImpl;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PushMessage implements Serializable
{

	private static final long serialVersionUID = -7581138209072017503L;
	
	/**
	 * The setters replace these references without copying, so later changes the caller makes to a
	 * passed list or map show up here.
	 */
	private List<String> registration_ids = new LinkedList<String>();
	private Map<String,String> data = new HashMap<String,String>();
	
    public List<String> getRegistration_ids() {
        return registration_ids;
    }

    public void setRegistration_ids(List<String> tokens) {
        this.registration_ids = tokens;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }
    
    public void addRegId(String regId){
        registration_ids.add(regId);
    }
    
    public void createData(String idMsg, String title, String message, String datetime){
    	data.put(MessageKey.TITLE.getKey(), title);
    	// The "message" entry joins the text and the time: "UPS off" and "T" give "UPS off - T".
    	// The "text" and "datetime" entries keep the two parts separate.
    	data.put(MessageKey.MSG.getKey(), message+" - "+datetime);
    	data.put(MessageKey.TEXT.getKey(), message);
    	data.put(MessageKey.ID.getKey(), idMsg);
    	data.put(MessageKey.DATE.getKey(), datetime);
    	// Deploy fields are best effort: if the server call fails the key is left out, and a null
    	// return is stored as a present key with a null value.
    	try{
    		data.put(MessageKey.DEPLOY_ID.getKey(),ServidorImpl.getInstancia().getDeployId());
    	}catch(Exception e) {}
    	try{
    		data.put(MessageKey.DEPLOY_NAME.getKey(),ServidorImpl.getInstancia().getDeployName());
    	}catch(Exception e) {}

    }
	
	/**
	 * Package-private, so only code in this package, such as IosPushSender, can name these keys.
	 */
	enum MessageKey {
		ID						("id"),
	    TITLE                 	("title" ),
	    MSG                 	("message" ),
	    DATE                	("datetime" ),
	    TEXT                 	("text"),
	    DEPLOY_ID               ("deployid"),
	    DEPLOY_NAME             ("deployname");
	    
	    private String key;
	    
	    private MessageKey(String atributo){
	        this.key = atributo;
	    }
	    
	    public String getKey() {
	        return key;
	    }
	}
	
    @Override
    public String toString()
    {
        StringBuilder texto = new StringBuilder();
        // Deploy lines appear only when their keys are present, while the message line and the id
        // count are always written; with two ids the text ends with "Total de IDs: 2".
        if(data.containsKey(MessageKey.DEPLOY_ID.getKey())){
        	texto.append("\n"+MessageKey.DEPLOY_ID.getKey()+": "+data.get(MessageKey.DEPLOY_ID.getKey()));
        }
        if(data.containsKey(MessageKey.DEPLOY_NAME.getKey())){
        	texto.append("\n"+MessageKey.DEPLOY_NAME.getKey()+": "+data.get(MessageKey.DEPLOY_NAME.getKey()));
        }
        texto.append("\nMensagem: "+data.get(MessageKey.MSG.getKey()));
        for(String regId : registration_ids) {
            texto.append("\n\tID: "+regId);
        }
        texto.append("\n\tTotal de IDs: "+ registration_ids.size());
        return texto.toString();
    }

}
