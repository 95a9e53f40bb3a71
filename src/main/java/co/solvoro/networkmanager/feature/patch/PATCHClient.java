/*
 * Sends HTTP PATCH through PATCHService, using the request's body object or, when there is none,
 * its fields as a form-encoded body. The three entry points build the same call and pass it to
 * different BasicClient helpers. executeSynchronous gives a T result, asLiveData gives an
 * observable ApiResponse, and execute returns nothing. Each method first records the request on
 * the instance, replacing any earlier one.
 */
package co.solvoro.networkmanager.feature.patch;

import androidx.lifecycle.LiveData;

import co.solvoro.networkmanager.core.calladapter.ResponseCall;
import co.solvoro.networkmanager.core.rest.RequestCallback;
import co.solvoro.networkmanager.core.rest.ServerRequest;
import co.solvoro.networkmanager.core.rest.network.BasicClient;
import co.solvoro.networkmanager.core.rest.network.ServiceGenerator;
import co.solvoro.networkmanager.core.rest.network.mapper.FieldsMapper;
import co.solvoro.networkmanager.core.rest.network.response.ApiResponse;

import okhttp3.ResponseBody;

public class PATCHClient<T> extends BasicClient<T> {

    public PATCHClient(){}

    public PATCHClient(RequestCallback<T> requestCallback) {
        super(requestCallback);
    }

    @Override
    public T synchronousCall(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
        PATCHService patchService = ServiceGenerator.createService(
                PATCHService.class, serverRequest.headers()
        );

        ResponseCall<ResponseBody> responseCall;

        // A non-null body takes precedence and is serialized by Retrofit's converter; the field
        // list is then not sent.
        if (serverRequest.body() != null) {
            responseCall = patchService.patch(
                    serverRequest.endPoint(),
                    serverRequest.body()
            );
        }
        else {
            // Without a body, FieldsMapper merges the fields, with later duplicate keys
            // overwriting earlier ones, and they are sent as form data. For example, fields {a=1}
            // and {b=2} give a body containing a=1 and b=2.
            responseCall = patchService.patch(
                    serverRequest.endPoint(),
                    FieldsMapper.toMapFields(serverRequest.fieldList())
            );
        }

        return executeSynchronous(responseCall);
    }

    @Override
    public void execute(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
        PATCHService patchService = ServiceGenerator.createService(
                PATCHService.class, serverRequest.headers()
        );

        ResponseCall<ResponseBody> responseCall;

        // This uses the same body-first choice as synchronousCall.
        if (serverRequest.body() != null) {
            responseCall = patchService.patch(
                    serverRequest.endPoint(),
                    serverRequest.body()
            );
        }
        else {
            responseCall = patchService.patch(
                    serverRequest.endPoint(),
                    FieldsMapper.toMapFields(serverRequest.fieldList())
            );
        }

        execute(responseCall);
    }

    @Override
    public LiveData<ApiResponse<T>> asLiveData(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
        PATCHService patchService = ServiceGenerator.createService(
                PATCHService.class, serverRequest.headers()
        );

        ResponseCall<ResponseBody> responseCall;

        // This uses the same body-first choice; only the helper that runs the call differs.
        if (serverRequest.body() != null) {
            responseCall = patchService.patch(
                    serverRequest.endPoint(),
                    serverRequest.body()
            );
        }
        else {
            responseCall = patchService.patch(
                    serverRequest.endPoint(),
                    FieldsMapper.toMapFields(serverRequest.fieldList())
            );
        }

        return asLiveData(responseCall);
    }
}
