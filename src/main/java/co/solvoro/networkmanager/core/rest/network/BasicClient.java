/*
 * Base class for per-method HTTP clients. It runs a ResponseCall of raw ResponseBody and turns the
 * body into T through ResponseConverter, using the stored response type and the content type of
 * serverRequest. Results reach the caller in one of three ways: returned directly, posted to a
 * LiveData, or passed to an optional RequestCallback. serverRequest must be set before any helper
 * converts a body, because each helper reads its content type. The callback path retries error
 * responses by re-running the abstract execute(ServerRequest), and every call made by one instance
 * shares a single attempt counter.
 */
package co.solvoro.networkmanager.core.rest.network;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import co.solvoro.networkmanager.core.calladapter.ResponseCall;
import co.solvoro.networkmanager.core.calladapter.ResponseCallback;
import co.solvoro.networkmanager.core.rest.RequestCallback;
import co.solvoro.networkmanager.core.rest.ServerRequest;
import co.solvoro.networkmanager.core.rest.network.converter.ResponseConverter;
import co.solvoro.networkmanager.core.rest.network.response.ApiEmptyResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiErrorResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiSuccessResponse;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;

public abstract class BasicClient<T> {
    /**
     * Passed to ResponseConverter on every conversion; it stays null until setResponseType is
     * called.
     */
    private TypeToken<T> responseType;
    /**
     * Optional. When it is null, the callback path only logs outcomes and still retries errors.
     */
    private RequestCallback<T> requestCallback;
    protected ServerRequest serverRequest;
    /**
     * Retries left for error responses on the callback path. It is private and only decremented,
     * so one instance makes at most four attempts in total across all its calls.
     */
    private int attempt = 3;

    public BasicClient() {
    }

    public BasicClient(@Nullable RequestCallback<T> requestCallback) {
        this.requestCallback = requestCallback;
    }

    public void setResponseType(@NonNull TypeToken<T> responseType) {
        this.responseType = responseType;
    }

    /**
     * Executes a call to the server syncronously, a result is returned
     *
     * @param call Call to execute.
     */
    @Nullable
    protected T executeSynchronous(ResponseCall<ResponseBody> call) {
        // Blocks the calling thread until the call completes.
        ResponseBody responseBody = call.execute();
        try {
            return ResponseConverter.convert(responseType, responseBody.string(), serverRequest.getContentType());
        } catch (IOException e) {
            // A failure while reading the body yields null rather than an exception.
            return null;
        }
    }

    /**
     * Starts executing a call and returns a LiveData that publishes the results to an
     * observer once the result of the call is received.
     *
     * @param call The call request to execute
     * @return LiveData
     */
    protected LiveData<ApiResponse<T>> asLiveData(ResponseCall<ResponseBody> call) {
        return new LiveData<ApiResponse<T>>() {
            private AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                // compareAndSet lets only the first activation send the request. Later observers
                // or re-activations get the already posted value and no new call is made.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(new ResponseCallback<ResponseBody>() {
                        @Override
                        public void responseSuccess(@NonNull ApiSuccessResponse<ResponseBody> apiResponse) {
                            try {
                                T convertedResponse = ResponseConverter.convert(responseType, apiResponse.getBody().string(), serverRequest.getContentType());
                                // postValue works from any thread. LiveData delivers the value on
                                // the main thread and keeps only the latest value if several are
                                // posted before delivery.
                                postValue(ApiResponse.createSuccessResponse(convertedResponse));
                            } catch (IOException e) {
                                e.printStackTrace();
                                postValue(ApiResponse.create(e));
                            }
                        }

                        @Override
                        public void responseEmpty(@NonNull ApiEmptyResponse<ResponseBody> response) {
                            postValue(new ApiEmptyResponse<>());
                        }

                        @Override
                        public void responseError(@NonNull ApiErrorResponse<?> response) {
                            // The server's error message is wrapped in a Throwable so it goes
                            // through the same factory as other failures. This path does not
                            // retry.
                            postValue(ApiResponse.create(new Throwable(response.getErrorMessage())));
                        }

                        @Override
                        public void otherError(@NonNull Throwable t) {
                            postValue(ApiResponse.create(t));
                        }

                        @Override
                        public void conversionError(@NonNull Throwable t) {
                            postValue(ApiResponse.create(t));
                        }
                    });
                }
            }
        };
    }

    /**
     * Executes a request asyncronously.
     *
     * @param call Call that needs to be executed.
     */
    protected void execute(ResponseCall<ResponseBody> call) {
        call.enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void responseSuccess(@NonNull ApiSuccessResponse<ResponseBody> response) {
                try {
                    if (requestCallback != null) {
                        // The body is converted only when a callback exists, because nothing else
                        // would receive the result.
                        T convertedResponse = ResponseConverter.convert(responseType, response.getBody().string(), serverRequest.getContentType());
                        requestCallback.responseSuccess(ApiResponse.createSuccessResponse(convertedResponse));

                    }
                } catch (Exception e) {
                    // This catch also covers exceptions thrown by the callback itself.
                    // RuntimeExceptions go to conversionError; checked ones, such as an
                    // IOException from reading the body, go to otherError.
                    if (e instanceof RuntimeException) {
                        conversionError(e);
                    } else {
                        otherError(e);
                    }
                }

            }

            @Override
            public void responseEmpty(@NonNull ApiEmptyResponse<ResponseBody> response) {
                Log.d(getClass().getSimpleName(), "Empty response");
                if (requestCallback != null) {
                    requestCallback.responseEmpty(response);
                }
            }

            @Override
            public void responseError(@NonNull ApiErrorResponse<?> response) {
                Log.d(getClass().getSimpleName(), "Response from server: " + response.getErrorMessage());

                // Example: with attempt at 3, the first three error responses lower it to 2, 1 and
                // 0 and each resends the request; the fourth error finds 0 and reaches the
                // callback.
                if (attempt != 0) {
                    attempt--;
                    Log.d(getClass().getSimpleName(), "responseError --> remaining attempts " + attempt);
                    // A Retrofit call runs once only, so the retry builds a fresh call from the
                    // stored request.
                    BasicClient.this.execute(serverRequest);
                } else if (requestCallback != null) {
                    requestCallback.responseError(response);
                }

            }

            @Override
            public void otherError(@NonNull Throwable t) {
                Log.e(getClass().getSimpleName(), "Other kind of error");

                if (requestCallback != null) {
                    requestCallback.otherError(t);
                }
            }

            @Override
            public void conversionError(@NonNull Throwable t) {
                Log.e(getClass().getSimpleName(), "Conversion error");

                t.printStackTrace();

                if (requestCallback != null) {
                    // Conversion errors reach the caller through onFailure, not through a
                    // dedicated callback method.
                    requestCallback.onFailure(t);
                }

            }
        });
    }

    /**
     * Execute the request syncronously
     *
     * @param serverRequest request params
     * @return response
     */
    public abstract T synchronousCall(ServerRequest serverRequest);

    /**
     * Execute the request asyncronously
     *
     * @param serverRequest request params
     */
    protected abstract void execute(ServerRequest serverRequest);

    /**
     * Execute the request asyncronously
     *
     * @param serverRequest request params
     * @return LiveData to observe the changes that may occur
     */
    public abstract LiveData<ApiResponse<T>> asLiveData(ServerRequest serverRequest);
}
