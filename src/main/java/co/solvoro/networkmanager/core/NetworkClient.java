/*
 * Runs one ServerRequest with the HTTP verb chosen at construction. execute maps the verb to a
 * private helper. The helper builds a new client of the matching kind around the caller's
 * callback, gives it the response type and runs it with the stored request. Each call makes its
 * own client, while every call on this instance shares the same request object.
 */
package co.solvoro.networkmanager.core;

import androidx.annotation.NonNull;

import co.solvoro.networkmanager.core.rest.RequestCallback;
import co.solvoro.networkmanager.core.rest.ServerRequest;
import co.solvoro.networkmanager.feature.delete.DELETEClient;
import co.solvoro.networkmanager.feature.get.GETClient;
import co.solvoro.networkmanager.feature.network.ClientListener;
import co.solvoro.networkmanager.feature.patch.PATCHClient;
import co.solvoro.networkmanager.feature.post.POSTClient;
import co.solvoro.networkmanager.feature.put.PUTClient;

import com.google.gson.reflect.TypeToken;

public class NetworkClient implements ClientListener {

    /**
     * Both are set only by the constructor, and every execute call reuses them.
     */
    private ServerRequest serverRequest;
    private HttpMethod httpMethod;

    public NetworkClient(@NonNull ServerRequest serverRequest, @NonNull HttpMethod httpMethod){
        this.serverRequest = serverRequest;
        this.httpMethod = httpMethod;
    }

    /**
     * The response type is passed before execute so the client has it when it runs the request;
     * the four helpers below follow the same steps.
     */
    private <T> void doPost(TypeToken<T> typeToken, RequestCallback<T> requestCallback){
        POSTClient<T> postClient = new POSTClient<>(requestCallback);
        postClient.setResponseType(typeToken);
        postClient.execute(serverRequest);
    }

    private <T> void doGet(TypeToken<T> typeToken, RequestCallback<T> requestCallback){
        GETClient<T> getClient = new GETClient<>(requestCallback);
        getClient.setResponseType(typeToken);
        getClient.execute(serverRequest);
    }

    private <T> void doPut(TypeToken<T> typeToken, RequestCallback<T> requestCallback){
        PUTClient<T> putClient = new PUTClient<>(requestCallback);
        putClient.setResponseType(typeToken);
        putClient.execute(serverRequest);
    }

    private <T> void doPatch(TypeToken<T> typeToken, RequestCallback<T> requestCallback){
        PATCHClient<T> patchClient = new PATCHClient<>(requestCallback);
        patchClient.setResponseType(typeToken);
        patchClient.execute(serverRequest);
    }

    private <T> void doDelete(TypeToken<T> typeToken, RequestCallback<T> requestCallback){
        DELETEClient<T> deleteClient = new DELETEClient<>(requestCallback);
        deleteClient.setResponseType(typeToken);
        deleteClient.execute(serverRequest);
    }

    @Override
    public <T> void execute(NetworkResponse<T> response, RequestCallback<T> callback) {
        // All five verbs have a branch, so only a null httpMethod falls through; then nothing runs
        // and the callback is never handed on.
        if (httpMethod == HttpMethod.GET){
            doGet(response, callback);
        }else if(httpMethod == HttpMethod.POST){
            doPost(response, callback);
        }else if(httpMethod == HttpMethod.PUT){
            doPut(response, callback);
        }else if(httpMethod == HttpMethod.PATCH){
            doPatch(response, callback);
        }else if(httpMethod == HttpMethod.DELETE){
            doDelete(response, callback);
        }

    }
}
