/*
 * Contract for platform-specific push senders: send delivers a PushMessage and reports success as
 * a boolean, and getPlatform names the platform through PushPlatform.
 */
package br.com.fenrania.powerview.push;

public interface PushSender {

    public enum PushPlatform {
        
    	IOS("ios"),
    	ANDROID("android");
        
        private final String atributo;
        
        private PushPlatform(String val){
            this.atributo = val;
        }
        
        public String toString(){
            return this.atributo;
        }
        
        /**
         * Matches the lowercase attribute exactly and is case-sensitive, so "IOS" or null returns
         * null.
         */
        public static PushPlatform getTipoByAttribute(String atributo){
            for ( PushPlatform platform : PushPlatform.values() ) {
                if ( platform.toString().equals(atributo) ){
                    return platform;
                }
            }
            return null;
        }
    }

    public abstract boolean send(PushMessage message, String token);

    public abstract PushPlatform getPlatform();
 
}
