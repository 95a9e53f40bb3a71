/*
 * Performs HTTP GET through GETService, built with the request's headers. It chooses between a
 * plain call and one that carries query parameters. The three public methods build the call
 * identically and differ only in the BasicClient helper that runs it. executeSynchronous returns a
 * T, asLiveData returns an observable ApiResponse, and execute returns nothing. Each method first
 * stores the request on the instance, replacing any earlier one.
 */
package co.solvoro.networkmanager.feature.get;

import androidx.lifecycle.LiveData;

import co.solvoro.networkmanager.core.calladapter.ResponseCall;
import co.solvoro.networkmanager.core.rest.RequestCallback;
import co.solvoro.networkmanager.core.rest.ServerRequest;
import co.solvoro.networkmanager.core.rest.network.BasicClient;
import co.solvoro.networkmanager.core.rest.network.ServiceGenerator;
import co.solvoro.networkmanager.core.rest.network.mapper.FieldsMapper;
import co.solvoro.networkmanager.core.rest.network.response.ApiResponse;

import okhttp3.ResponseBody;

public class GETClient<T> extends BasicClient<T> {

    public GETClient(RequestCallback<T> callback){
        super(callback);
    }

    public GETClient(){}

    @Override
    public void execute(ServerRequest serverRequest) {
        // The request is kept in the inherited BasicClient field; a later call on the same client
        // replaces it.
        this.serverRequest = serverRequest;
        GETService getService = ServiceGenerator.createService(GETService.class, serverRequest.headers());

        ResponseCall<ResponseBody> responseBodyResponseCall;
        // A null field list sends the bare endpoint. A non-null list, even an empty one, goes
        // through FieldsMapper and becomes query parameters, with later duplicate keys winning.
        if (serverRequest.fieldList() != null){
            responseBodyResponseCall = getService.get(
                    serverRequest.endPoint(),
                    FieldsMapper.toMapFields(serverRequest.fieldList())
            );
        }
        else {
            responseBodyResponseCall = getService.get(serverRequest.endPoint());
        }

        execute(responseBodyResponseCall);
    }

    @Override
    public T synchronousCall(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
        GETService getService = ServiceGenerator.createService(GETService.class, serverRequest.headers());

        ResponseCall<ResponseBody> responseBodyResponseCall;
        // This uses the same selection as execute: the query map is added only when a field list
        // is present.
        if (serverRequest.fieldList() != null){
            responseBodyResponseCall = getService.get(
                    serverRequest.endPoint(),
                    FieldsMapper.toMapFields(serverRequest.fieldList())
            );
        }
        else {
            responseBodyResponseCall = getService.get(serverRequest.endPoint());
        }

        return executeSynchronous(responseBodyResponseCall);
    }

    @Override
    public LiveData<ApiResponse<T>> asLiveData(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
        GETService getService = ServiceGenerator.createService(GETService.class, serverRequest.headers());

        ResponseCall<ResponseBody> responseBodyResponseCall;
        // This uses the same query-map selection again; only the final helper differs.
        if (serverRequest.fieldList() != null){
            responseBodyResponseCall = getService.get(
                    serverRequest.endPoint(),
                    FieldsMapper.toMapFields(serverRequest.fieldList())
            );
        }
        else {
            responseBodyResponseCall = getService.get(serverRequest.endPoint());
        }

        return asLiveData(responseBodyResponseCall);
    }

}
