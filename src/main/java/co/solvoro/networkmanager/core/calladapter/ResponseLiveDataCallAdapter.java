/*
 * LiveData that runs a Retrofit call the first time it becomes active and posts the result as an
 * ApiResponse, built from either the response or the failure.
 */
package co.solvoro.networkmanager.core.calladapter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import co.solvoro.networkmanager.core.rest.network.response.ApiResponse;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseLiveDataCallAdapter<T> extends LiveData<ApiResponse<T>> {

    private AtomicBoolean started = new AtomicBoolean(false);
    private Call<T> call;

    public ResponseLiveDataCallAdapter(Call<T> call) {
        this.call = call;
    }

    @Override
    protected void onActive() {
        super.onActive();

        // onActive runs again whenever observers return after going inactive; the flag lets only
        // the first activation enqueue, so the request is sent once per instance and later
        // observers see the last posted value.
        if (started.compareAndSet(false, true)) {
            call.enqueue(new Callback<T>() {

                @Override
                public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                    // postValue may be called from any thread, so the callback's thread does not
                    // matter.
                    postValue(ApiResponse.create(response));
                }

                @Override
                public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                    postValue(ApiResponse.create(t));
                }

            });
        }

    }

}
