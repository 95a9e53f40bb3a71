/*
 * Implements ResponseCall on top of a Retrofit call, sorting each asynchronous outcome into one of
 * the ResponseCallback methods. Retrofit's callback classifies the result, through
 * ApiResponse.create or by exception type, then hands the chosen callback method to
 * callbackExecutor, so user code runs on whatever thread that executor uses. cancel and execute
 * pass straight to the wrapped call.
 */
package co.solvoro.networkmanager.core.calladapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.solvoro.networkmanager.core.rest.network.response.ApiEmptyResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiErrorResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiSuccessResponse;

import java.io.IOException;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseCallAdapter<T> implements ResponseCall<T> {

    private final Call<T> call;
    /**
     * Every ResponseCallback method is run through this executor, never directly on Retrofit's
     * callback thread.
     */
    private final Executor callbackExecutor;

    ResponseCallAdapter(Call<T> call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public void enqueue(ResponseCallback<T> callback) {
        call.enqueue(new Callback<T>() {

            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                // ApiResponse.create does the classification; each branch below casts and
                // dispatches once, and if the result is none of the three subtypes no callback is
                // called.
                ApiResponse<T> apiResponse = ApiResponse.create(response);
                //Response Success
                if (apiResponse instanceof ApiSuccessResponse){
                    callbackExecutor.execute(
                            () -> callback.responseSuccess((ApiSuccessResponse<T>) apiResponse));
                    return;
                }

                //Response Empty
                if (apiResponse instanceof ApiEmptyResponse){
                    callbackExecutor.execute(
                            () -> callback.responseEmpty((ApiEmptyResponse<T>) apiResponse));
                    return;
                }

                //Response Error
                if (apiResponse instanceof ApiErrorResponse){
                    callbackExecutor.execute(
                            () -> callback.responseError((ApiErrorResponse<T>) apiResponse));
                }
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                // Runtime exceptions here come from converting the response body
                if (t instanceof RuntimeException){
                    callbackExecutor.execute(
                            () -> callback.conversionError(t));
                } else {
                    // Other throwables, such as an IOException from a failed connection, go to
                    // otherError.
                    callbackExecutor.execute(
                            () -> callback.otherError(t));
                }
            }

        });
    }

    @Nullable
    @Override
    public T execute() {
        try {
            // body() is the converted body; for a response Retrofit treats as unsuccessful it is
            // null, so a null return does not tell an error apart from an empty success.
            return call.execute().body();
        } catch (IOException e) {
            // A network failure is rethrown, so it cannot pass for an empty body.
            throw new RuntimeException(e);
        }
    }

}
