/*
 * Sends login-related POST requests and reports each result to a RequestCallback, using Gson to
 * turn a successful JsonObject body into an instance of the caller's class. One overload posts
 * form fields. The other passes a user and password to ServiceGenerator to build the service. Both
 * enqueue the call and send each outcome to the matching RequestCallback method. The exception is
 * a server error response, which sends the same request again while the shared attempt counter is
 * above zero.
 */
package co.solvoro.networkmanager.feature.login;

import android.util.Log;

import co.solvoro.networkmanager.core.calladapter.ResponseCall;
import co.solvoro.networkmanager.core.calladapter.ResponseCallback;
import co.solvoro.networkmanager.core.rest.RequestCallback;
import co.solvoro.networkmanager.core.rest.ServerRequest;
import co.solvoro.networkmanager.core.rest.network.ServiceGenerator;
import co.solvoro.networkmanager.core.rest.network.response.ApiEmptyResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiErrorResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiSuccessResponse;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

public class LoginClient<T> {

    private RequestCallback<T> requestCallback;
    /**
     * Retry budget for error responses, shared by both execute overloads and never reset. Starting
     * at 3, one instance sends at most four requests before an error reaches the caller. Once it
     * is zero, every later error is passed on at once.
     */
    private int attempt = 3;
    /**
     * Target type for Gson when converting a successful JSON body; it must fit the T expected by
     * requestCallback.
     */
    private Class<T> responseClass;

    public LoginClient(RequestCallback<T> requestCallback, Class<T> clazz){

        this.requestCallback = requestCallback;
        responseClass = clazz;
    }

    /**
     * Posts fieldMap as form fields to the request's endpoint. Results arrive asynchronously
     * through requestCallback, not as a return value.
     */
    public void execute(final Map<String, String> fieldMap, final ServerRequest serverRequest){
        PostService postService = ServiceGenerator.createService(PostService.class);

        // The endpoint is given to the call as its whole URL, so one service interface serves any
        // ServerRequest.
        ResponseCall<JsonObject> call = postService.createUser(fieldMap, serverRequest.endPoint());
        call.enqueue(new ResponseCallback<JsonObject>() {
            @Override
            public void responseSuccess(ApiSuccessResponse<JsonObject> response) {
                Gson gson = new Gson();
                // Converts the parsed JsonObject tree into the caller's type before wrapping it in
                // a new success response.
                T responseObj = gson.fromJson(response.getBody(), responseClass);

                Log.d(this.getClass().getSimpleName(),"Response from server: " + response.toString());
                requestCallback.responseSuccess(ApiResponse.createSuccessResponse(responseObj));
            }

            @Override
            public void responseEmpty(ApiEmptyResponse<JsonObject> response) {
                requestCallback.responseEmpty(response);
            }

            @Override
            public void responseError(ApiErrorResponse<?> response) {
                Log.d(this.getClass().getSimpleName(),"Response from server: " + response.toString());

                // try to run the service again several times before calling the responseError method
                if (attempt != 0){
                    // Example: with attempt at 3, the first error makes it 2 and resends. After
                    // the third retry it is 0, so a fourth error goes to responseError.
                    --attempt;

                    Log.d(this.getClass().getSimpleName(), "responseError --> remaining attempts " + attempt);
                    // Re-sends by calling execute again with the same captured arguments. This
                    // builds a fresh service and call rather than reusing the finished one.
                    execute(fieldMap, serverRequest);
                } else {
                    requestCallback.responseError(response);
                }
            }

            @Override
            public void otherError(Throwable t) {
                Log.e(this.getClass().getSimpleName(),"Other kind of error, for example network");
                requestCallback.otherError(t);
            }

            @Override
            public void conversionError(Throwable t) {
                Log.e(this.getClass().getSimpleName(),"Conversion error");
                t.printStackTrace();
                // Conversion failures are reported through onFailure, so the caller receives them
                // apart from otherError.
                requestCallback.onFailure(t);
            }
        });
    }

    /**
     * Same flow as the form overload, but the credentials go to ServiceGenerator when the service
     * is built, and the POST carries no form fields.
     */
    public void execute(String user, String password, final ServerRequest serverRequest){

        PostService postService = ServiceGenerator.createService(PostService.class, user, password);

        ResponseCall<JsonObject> call = postService.basicLogin(serverRequest.endPoint());
        call.enqueue(new ResponseCallback<JsonObject>() {
            @Override
            public void responseSuccess(ApiSuccessResponse<JsonObject> response) {
                Gson gson = new Gson();
                T responseObj = gson.fromJson(response.getBody(), responseClass);

                Log.d(this.getClass().getSimpleName(),"Response from server: " + response.toString());
                requestCallback.responseSuccess(ApiResponse.createSuccessResponse(responseObj));
            }

            @Override
            public void responseEmpty(ApiEmptyResponse<JsonObject> response) {
                requestCallback.responseEmpty(response);
            }

            @Override
            public void responseError(ApiErrorResponse<?> response) {
                Log.d(this.getClass().getSimpleName(),"Response from server: " + response.toString());

                // try to run the service again several times before calling the responseError method
                if (attempt != 0){
                    --attempt;

                    Log.d(this.getClass().getSimpleName(), "responseError --> remaining attempts " + attempt);
                    // Retries reuse the same user and password and draw on the same attempt
                    // counter as the form overload.
                    execute(user, password, serverRequest);
                } else {
                    requestCallback.responseError(response);
                }
            }

            @Override
            public void otherError(Throwable t) {
                Log.e(this.getClass().getSimpleName(),"Other kind of error, for example network");
                requestCallback.otherError(t);
            }

            @Override
            public void conversionError(Throwable t) {
                Log.e(this.getClass().getSimpleName(),"Conversion error");
                t.printStackTrace();
                requestCallback.onFailure(t);
            }
        });
    }

}
