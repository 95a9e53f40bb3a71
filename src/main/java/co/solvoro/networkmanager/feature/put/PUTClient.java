/*
 * Sends an HTTP PUT built from a ServerRequest and passes the call to BasicClient for blocking,
 * asynchronous or LiveData handling. Every public entry point records the request in the inherited
 * serverRequest field. Each one then obtains a PUTService from ServiceGenerator using the
 * request's headers and selects either the raw body or the mapped field list as the payload.
 */
package co.solvoro.networkmanager.feature.put;

import androidx.lifecycle.LiveData;

import co.solvoro.networkmanager.core.calladapter.ResponseCall;
import co.solvoro.networkmanager.core.rest.RequestCallback;
import co.solvoro.networkmanager.core.rest.ServerRequest;
import co.solvoro.networkmanager.core.rest.network.BasicClient;
import co.solvoro.networkmanager.core.rest.network.ServiceGenerator;
import co.solvoro.networkmanager.core.rest.network.mapper.FieldsMapper;
import co.solvoro.networkmanager.core.rest.network.response.ApiResponse;

import okhttp3.ResponseBody;

public class PUTClient<T> extends BasicClient<T> {


  public PUTClient(RequestCallback<T> requestCallback) {
    super(requestCallback);
  }

  public PUTClient() {
    super();
  }

  @Override
  public T synchronousCall(ServerRequest serverRequest) {
    // Overwritten on every call, so an instance shared between requests keeps only the most recent
    // one.
    this.serverRequest = serverRequest;
    PUTService putService = ServiceGenerator.createService(PUTService.class, serverRequest.headers());
    ResponseCall<ResponseBody> call;
    // A non-null body is sent as-is and any field list is dropped; otherwise the fields are mapped
    // to a Map<String, String>, and overload resolution then selects the form-encoded put method.
    if (serverRequest.body() != null)
      call = putService.put(serverRequest.endPoint(), serverRequest.body());
    else
      call = putService.put(serverRequest.endPoint(), FieldsMapper.toMapFields(
          serverRequest.fieldList()));
    return executeSynchronous(call);
  }

  @Override
  public void execute(ServerRequest serverRequest) {
    // Builds the same call as synchronousCall but hands it to the base class's asynchronous
    // execute.
    this.serverRequest = serverRequest;
    ResponseCall<ResponseBody> call;
    PUTService putService = ServiceGenerator.createService(PUTService.class, serverRequest.headers());
    if (serverRequest.body() != null)
      call = putService.put(serverRequest.endPoint(), serverRequest.body());
    else
      call = putService.put(serverRequest.endPoint(), FieldsMapper.toMapFields(
          serverRequest.fieldList()));
    execute(call);
  }

  @Override
  public LiveData<ApiResponse<T>> asLiveData(ServerRequest serverRequest) {
    // Identical request building again; the base class wraps the call as LiveData instead of
    // executing it.
    this.serverRequest = serverRequest;
    PUTService putService = ServiceGenerator.createService(PUTService.class, serverRequest.headers());
    ResponseCall<ResponseBody> call;
    if (serverRequest.body() != null)
      call = putService.put(serverRequest.endPoint(), serverRequest.body());
    else
      call = putService.put(serverRequest.endPoint(), FieldsMapper.toMapFields(
          serverRequest.fieldList()));
    return asLiveData(call);
  }
}
