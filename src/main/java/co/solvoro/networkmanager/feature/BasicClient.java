/*
 * Base for the per-verb clients. It stores the callback and the response type that NetworkClient
 * sets before calling execute, and it starts attempt at 3. Each subclass supplies execute itself.
 */
package co.solvoro.networkmanager.feature;

import androidx.annotation.NonNull;

import co.solvoro.networkmanager.core.ServerRequest;
import co.solvoro.networkmanager.core.rest.RequestCallback;

import com.google.gson.reflect.TypeToken;

public abstract class BasicClient<T> {

    protected RequestCallback<T> requestCallback;
    protected int attempt;
    protected TypeToken<T> responseType;

    public BasicClient(RequestCallback<T> requestCallback){
        this.attempt = 3;
        this.requestCallback = requestCallback;
    }

    public void setResponseType(@NonNull TypeToken<T> responseType){
        this.responseType = responseType;
    }

    public abstract void execute(ServerRequest request);
}
