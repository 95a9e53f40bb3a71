package co.solvoro.networkmanager.core.rest.network;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import co.solvoro.networkmanager.core.rest.RequestCallback;
import co.solvoro.networkmanager.core.rest.ServerRequest;
import co.solvoro.networkmanager.core.rest.network.response.ApiResponse;
import co.solvoro.networkmanager.feature.delete.DELETEClient;
import co.solvoro.networkmanager.feature.get.GETClient;
import co.solvoro.networkmanager.feature.patch.PATCHClient;
import co.solvoro.networkmanager.feature.post.POSTClient;
import co.solvoro.networkmanager.feature.put.PUTClient;

import com.google.gson.reflect.TypeToken;

/**
 * Dispatches to the client for httpMethod. Every call builds a new client, so the retry counter
 * and callback are never shared between calls.
 */
public class NetworkClient implements ClientListener {

    /**
     * Both are fixed at construction. The same request object is reused for every call made
     * through this instance.
     */
    private ServerRequest serverRequest;
    private HttpMethod httpMethod;

    /**
     * Create a client HTTP with its parameters
     * @param serverRequest Request parameters
     * @param httpMethod    Http method
     */
    public NetworkClient(@NonNull ServerRequest serverRequest, @NonNull HttpMethod httpMethod) {
        this.serverRequest = serverRequest;
        this.httpMethod = httpMethod;
    }

    /**
     * Make a POST request to the server using POSTClient and setting a callback. The result is recevied in the callback.
     * @param responseType Response expected from the server
     * @param callback callback
     * @param <T> Response type from the server
     */
    private <T> void doPost(TypeToken<T> responseType, RequestCallback<T> callback){
        // setResponseType must come before execute because conversion reads the type when the
        // response arrives.
        POSTClient<T> client = new POSTClient<>(callback);
        client.setResponseType(responseType);
        client.execute(serverRequest);
    }

    /**
     * Make a POST request to the server using POSTClient and capture the result in a sync way.
     * @param responseType Response expected from the server
     * @param <T> Response type from the server
     */
    private <T> T doPost(TypeToken<T> responseType) {
        // Built without a callback; the converted value is returned to the caller.
        POSTClient<T> client = new POSTClient<>();
        client.setResponseType(responseType);
        return client.synchronousCall(serverRequest);
    }

    /**
     * Make a POST request to the server using POSTClient and capture the result asynchronously
     * getting the advantage of LiveData.
     * @param responseType Response expected from the server
     * @param <T> Response type from the server
     */
    private <T> LiveData<ApiResponse<T>> doPostLiveData(TypeToken<T> responseType) {
        // The client stays reachable through the returned LiveData, which is how its result is
        // delivered.
        POSTClient<T> client = new POSTClient<>();
        client.setResponseType(responseType);
        return client.asLiveData(serverRequest);
    }


    /**
     * Make a GET request to the server using GETClient and setting a callback. The result is recevied in the callback.
     * @param responseType Response expected from the server
     * @param callback callback
     * @param <T> Response type from the server
     */
    private <T> void doGet(TypeToken<T> responseType, RequestCallback<T> callback) {
        // The GET, PUT, PATCH and DELETE helpers follow the POST pattern; only the client class
        // differs.
        GETClient<T> client = new GETClient<>(callback);
        client.setResponseType(responseType);
        client.execute(serverRequest);
    }

    /**
     * Make a GET request to the server using GETClient and capture the result in a sync way.
     * @param responseType Response expected from the server
     * @param <T> Response type from the server
     */
    private <T> T doGet(TypeToken<T> responseType) {
        GETClient<T> client = new GETClient<>();
        client.setResponseType(responseType);
        return client.synchronousCall(serverRequest);
    }

    /**
     * Make a GET request to the server using GETClient and capture the result asynchronously
     * getting the advantage of LiveData.
     * @param responseType Response expected from the server
     * @param <T> Response type from the server
     */
    private <T> LiveData<ApiResponse<T>> doGetLiveData(TypeToken<T> responseType) {
        GETClient<T> client = new GETClient<>();
        client.setResponseType(responseType);
        return client.asLiveData(serverRequest);
    }



    /**
     * Make a PUT request to the server using PUTClient and setting a callback. The result is recevied in the callback.
     * @param responseType Response expected from the server
     * @param callback callback
     * @param <T> Response type from the server
     */
    private <T> void doPut (TypeToken<T> responseType, RequestCallback<T> callback) {
        PUTClient<T> client = new PUTClient<>(callback);
        client.setResponseType(responseType);
        client.execute(serverRequest);
    }

    /**
     * Make a PUT request to the server using PUTClient and capture the result in a sync way.
     * @param responseType Response expected from the server
     * @param <T> Response type from the server
     */
    private <T> T doPut(TypeToken<T> responseType) {
        PUTClient<T> client = new PUTClient<>();
        client.setResponseType(responseType);
        return client.synchronousCall(serverRequest);
    }

    /**
     * Make a PUT request to the server using PUTClient and capture the result asynchronously
     * getting the advantage of LiveData.
     * @param responseType Response expected from the server
     * @param <T> Response type from the server
     */
    private <T> LiveData<ApiResponse<T>> doPutLiveData(TypeToken<T> responseType) {
        PUTClient<T> client = new PUTClient<>();
        client.setResponseType(responseType);
        return client.asLiveData(serverRequest);
    }

    /**
     * Make a PATCH request to the server using PATCHClient and setting a callback. The result is recevied in the callback.
     * @param responseType Response expected from the server
     * @param callback callback
     * @param <T> Response type from the server
     */
    private <T> void doPatch (TypeToken<T> responseType, RequestCallback<T> callback) {
        PATCHClient<T> client = new PATCHClient<>(callback);
        client.setResponseType(responseType);
        client.execute(serverRequest);
    }

    /**
     * Make a PATCH request to the server using PATCHClient and capture the result in a sync way.
     * @param responseType Response expected from the server
     * @param <T> Response type from the server
     */
    private <T> T doPatch(TypeToken<T> responseType) {
        PATCHClient<T> client = new PATCHClient<>();
        client.setResponseType(responseType);
        return client.synchronousCall(serverRequest);
    }

    /**
     * Make a PATCH request to the server using PATCHClient and capture the result asynchronously
     * getting the advantage of LiveData.
     * @param responseType Response expected from the server
     * @param <T> Response type from the server
     */
    private <T> LiveData<ApiResponse<T>> doPatchLiveData(TypeToken<T> responseType) {
        PATCHClient<T> client = new PATCHClient<>();
        client.setResponseType(responseType);
        return client.asLiveData(serverRequest);
    }

    /**
     * Make a DELETE request to the server using DELETEClient and setting a callback. The result is recevied in the callback.
     * @param responseType Response expected from the server
     * @param callback callback
     * @param <T> Response type from the server
     */
    private <T> void doDelete (TypeToken<T> responseType, RequestCallback<T> callback) {
        DELETEClient<T> client = new DELETEClient<>(callback);
        client.setResponseType(responseType);
        client.execute(serverRequest);
    }

    /**
     * Make a DELETE request to the server using DELETEClient and capture the result in a sync way.
     * @param responseType Response expected from the server
     * @param <T> Response type from the server
     */
    private <T> T doDelete(TypeToken<T> responseType) {
        DELETEClient<T> client = new DELETEClient<>();
        client.setResponseType(responseType);
        return client.synchronousCall(serverRequest);
    }

    /**
     * Make a DELETE request to the server using DELETEClient and capture the result asynchronously
     * getting the advantage of LiveData.
     * @param responseType Response expected from the server
     * @param <T> Response type from the server
     */
    private <T> LiveData<ApiResponse<T>> doDeleteLiveData(TypeToken<T> responseType) {
        DELETEClient<T> client = new DELETEClient<>();
        client.setResponseType(responseType);
        return client.asLiveData(serverRequest);
    }


    /**
     * NetworkResponse extends TypeToken, so it is passed straight to the helpers. All five
     * HttpMethod constants are handled, so the throw is reached only when httpMethod is null.
     */
    @Override
    public <T> LiveData<ApiResponse<T>> getLiveData(NetworkResponse<T> responseType) {
        if (httpMethod == HttpMethod.GET) {
            return doGetLiveData(responseType);
        } else if (httpMethod == HttpMethod.POST) {
            return doPostLiveData(responseType);
        } else if (httpMethod == HttpMethod.PUT) {
            return doPutLiveData(responseType);
        } else if (httpMethod == HttpMethod.PATCH) {
            return doPatchLiveData(responseType);
        } else if (httpMethod == HttpMethod.DELETE) {
            return doDeleteLiveData(responseType);
        }

        // An if chain is used here, so a null method reaches this exception instead of the
        // NullPointerException a switch would raise.
        throw new RuntimeException("Invalid Http method!");
    }


    /**
     * The same dispatch as getLiveData, returning the converted value directly.
     */
    @Override
    public <T> T execute(NetworkResponse<T> responseType) {
        if (httpMethod == HttpMethod.GET) {
            return doGet(responseType);
        } else if (httpMethod == HttpMethod.POST) {
            return doPost(responseType);
        } else if (httpMethod == HttpMethod.PUT) {
            return doPut(responseType);
        } else if (httpMethod == HttpMethod.PATCH) {
            return doPatch(responseType);
        } else if (httpMethod == HttpMethod.DELETE) {
            return doDelete(responseType);
        }

        throw new RuntimeException("Invalid Http method!");
    }


    /**
     * The same dispatch, with the result delivered to requestCallback.
     */
    @Override
    public <T> void execute(NetworkResponse<T> responseType, @NonNull RequestCallback<T> requestCallback) {
        if (httpMethod == HttpMethod.GET) {
            doGet(responseType, requestCallback);
        } else if (httpMethod == HttpMethod.POST) {
            doPost(responseType, requestCallback);
        } else if (httpMethod == HttpMethod.PUT) {
            doPut(responseType, requestCallback);
        } else if (httpMethod == HttpMethod.PATCH) {
            doPatch(responseType, requestCallback);
        } else if (httpMethod == HttpMethod.DELETE) {
            doDelete(responseType, requestCallback);
        } else {
            throw new RuntimeException("Invalid Http method!");
        }
    }

    /**
     * Get the HTTP method
     * @return Http method
     */
    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    /**
     * Get the request parameters
     * @return request parameters
     */
    public ServerRequest getServerRequest() {
        return serverRequest;
    }
}
