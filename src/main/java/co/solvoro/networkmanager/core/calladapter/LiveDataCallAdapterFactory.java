/*
 * Decides whether LiveDataAdapter can serve a Retrofit service method. get unwraps the declared
 * return type one level at a time, and only builds an adapter when it finds LiveData wrapping
 * ApiResponse; it hands that adapter the innermost body type.
 */
package co.solvoro.networkmanager.core.calladapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import co.solvoro.networkmanager.core.rest.network.response.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Adapts service methods that return LiveData<ApiResponse<X>>.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Nullable
    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations,
                                 @NonNull Retrofit retrofit) {
        // Returning null tells Retrofit to try the next registered factory.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        // For LiveData<ApiResponse<Item>> this yields ApiResponse<Item>; a wildcard resolves to
        // its upper bound.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) != ApiResponse.class) {
            return null;
        }
        // This is the second unwrapping: from ApiResponse<Item> it gives Item, the type the
        // converter must produce.
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        return new LiveDataAdapter<>(bodyType);
    }
}
