package co.solvoro.networkmanager.core.rest.network;

import com.google.gson.reflect.TypeToken;

/**
 * Expected response from a request made with NetworkClient.
 * @param <T> Response type from the server
 */
public class NetworkResponse<T> extends TypeToken<T> {
    /**
     * A protected constructor forces an anonymous subclass, which lets TypeToken capture T.
     */
    protected NetworkResponse() {
    }
}
