/*
 * Issues an HTTP DELETE to a request's endpoint. It builds a DELETEService with the request's
 * headers and hands the resulting call to the matching BasicClient helper. That helper either
 * blocks for a T, returns LiveData, or runs through execute. Each entry point records the request
 * on the instance first, so a later call replaces it.
 */
package co.solvoro.networkmanager.feature.delete;

import androidx.lifecycle.LiveData;

import co.solvoro.networkmanager.core.calladapter.ResponseCall;
import co.solvoro.networkmanager.core.rest.RequestCallback;
import co.solvoro.networkmanager.core.rest.ServerRequest;
import co.solvoro.networkmanager.core.rest.network.BasicClient;
import co.solvoro.networkmanager.core.rest.network.ServiceGenerator;
import co.solvoro.networkmanager.core.rest.network.response.ApiResponse;

import okhttp3.ResponseBody;

public class DELETEClient<T> extends BasicClient<T> {

    public DELETEClient(){}

    public DELETEClient(RequestCallback<T> requestCallback) {
        super(requestCallback);
    }

    @Override
    public T synchronousCall(ServerRequest serverRequest) {
        // The request is stored in the inherited BasicClient field, and every entry point
        // overwrites it, so one client instance keeps only the latest request.
        this.serverRequest = serverRequest;
        DELETEService deleteService = ServiceGenerator.createService(
                DELETEService.class, serverRequest.headers()
        );

        // Only the endpoint and headers are used, so any body or field list on the request is not
        // sent for DELETE.
        ResponseCall<ResponseBody> responseCall = deleteService.delete(
                serverRequest.endPoint()
        );

        return executeSynchronous(responseCall);
    }

    @Override
    public LiveData<ApiResponse<T>> asLiveData(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
        DELETEService deleteService = ServiceGenerator.createService(
                DELETEService.class, serverRequest.headers()
        );

        ResponseCall<ResponseBody> responseCall = deleteService.delete(
                serverRequest.endPoint()
        );

        // This resolves to the BasicClient overload that takes a ResponseCall, not to this method,
        // because the argument type differs.
        return asLiveData(responseCall);
    }

    @Override
    public void execute(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
        DELETEService deleteService = ServiceGenerator.createService(
                DELETEService.class, serverRequest.headers()
        );

        ResponseCall<ResponseBody> responseCall = deleteService.delete(
                serverRequest.endPoint()
        );

        // This runs the built call through BasicClient's execute overload and returns nothing to
        // the caller.
        execute(responseCall);
    }
}
