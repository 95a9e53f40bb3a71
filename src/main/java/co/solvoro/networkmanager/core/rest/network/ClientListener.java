package co.solvoro.networkmanager.core.rest.network;

import androidx.lifecycle.LiveData;

import co.solvoro.networkmanager.core.rest.RequestCallback;
import co.solvoro.networkmanager.core.rest.network.response.ApiResponse;

/**
 * Implemented by NetworkClient. The NetworkResponse argument carries the generic type T at
 * runtime, so callers pass an anonymous subclass such as new NetworkResponse<List<Item>>(){}.
 */
public interface ClientListener {
    /**
     * Execute a call to the server and its response is returned
     * @param responseType Response expected from the server
     * @param <T>          Response type from the server
     * @return value received from the server
     */
    <T> T execute(NetworkResponse<T> responseType);

    /**
     * Execute a call to the server and the response is sent to the respective callbacks
     * @param responseType      Response expected from the server
     * @param requestCallback   Callback where the result is sent
     * @param <T>               Response type from the server
     */
    <T> void execute(NetworkResponse<T> responseType, RequestCallback<T> requestCallback);

    /**
     * Execute a call to the server and the response is sent to a LiveData, you can observe
     * the changes done in this object
     * @param responseType      Response expected from the server
     * @param <T>               Response type from the server
     */
    <T> LiveData<ApiResponse<T>> getLiveData(NetworkResponse<T> responseType);
}
