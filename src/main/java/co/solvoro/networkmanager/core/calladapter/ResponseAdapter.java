/*
 * Call adapter that wraps each Retrofit call in a ResponseCallAdapter, so services get a
 * ResponseCall whose callback methods run on the executor given here. The constructor is
 * package-private, so instances come from inside this package.
 */
package co.solvoro.networkmanager.core.calladapter;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class ResponseAdapter<R> implements CallAdapter<R, ResponseCall<R>> {

    private final Type responseType;
    private final Executor callbackExecutor;

    ResponseAdapter(
            @NonNull Type responseType,
            Executor callbackExecutor
    ) {
        this.responseType = responseType;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    @NonNull
    public Type responseType() {
        return responseType;
    }

    @NonNull
    @Override
    public ResponseCall<R> adapt(@NonNull Call<R> call) {
        return new ResponseCallAdapter<R>(call, callbackExecutor);
    }

}
