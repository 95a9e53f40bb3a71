/*
 * Implemented by NetworkClient; execute receives the response type token and the callback that is
 * passed on to the chosen client.
 */
package co.solvoro.networkmanager.feature.network;

import co.solvoro.networkmanager.core.NetworkResponse;
import co.solvoro.networkmanager.core.rest.RequestCallback;

public interface ClientListener {
     <T> void execute(NetworkResponse<T> type, RequestCallback<T> callback);
}
