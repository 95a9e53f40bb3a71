/*
 * Plugs into Retrofit as a call adapter that turns a call for R into LiveData of ApiResponse.
 * responseType returns the type given at construction, and adapt wraps each call in a
 * ResponseLiveDataCallAdapter, which starts the request once observed.
 */
package co.solvoro.networkmanager.core.calladapter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import co.solvoro.networkmanager.core.rest.network.response.ApiResponse;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class LiveDataAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {

    private Type responseType;

    public LiveDataAdapter(@NonNull Type responseType) {
        this.responseType = responseType;
    }

    @Override
    @NonNull
    public Type responseType() {
        return this.responseType;
    }

    @NonNull
    @Override
    public LiveData<ApiResponse<R>> adapt(@NonNull Call<R> call) {
        return new ResponseLiveDataCallAdapter<R>(call);
    }

}
