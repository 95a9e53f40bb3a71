/*
 * Holds one process-wide instance carrying a base URL, initially the loopback address, which the
 * setter can replace.
 */
package co.solvoro.networkmanager.feature.network;

public class NetworkManager {

    private String baseURL = "http://127.0.0.1";

    private static volatile NetworkManager INSTANCE;

    public static NetworkManager getInstance(){
        // Reading the volatile field once into a local avoids a second read. The check repeated
        // under the lock keeps two racing threads from each creating an instance.
        NetworkManager localInstance = INSTANCE;
        if(localInstance == null){
            synchronized (NetworkManager.class){
                localInstance = INSTANCE;
                if(localInstance == null){
                    INSTANCE = localInstance = new NetworkManager();
                }
            }
        }
        return localInstance;
    }

    public String getBaseURL(){
        return this.baseURL;
    }

    public void setBaseURL(String url){
        this.baseURL = url;
    }

}
