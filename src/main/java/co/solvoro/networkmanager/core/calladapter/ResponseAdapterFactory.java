/*
 * Hands Retrofit a ResponseAdapter for any method declared to return ResponseCall. The adapter
 * gets the response type and a method reference that posts each runnable to a Handler on the main
 * Looper.
 */
package co.solvoro.networkmanager.core.calladapter;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Adapts service methods that return ResponseCall<X>. Their callbacks run on Android's main
 * thread, where Retrofit delivers callbacks on Android.
 */
public class ResponseAdapterFactory extends CallAdapter.Factory {

    @Nullable
    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations,
                                 @NonNull Retrofit retrofit) {
        // Returning null lets Retrofit consult its other factories.
        if (getRawType(returnType) != ResponseCall.class) {
            return null;
        }
        // For ResponseCall<Item> this is Item.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // The Handler is bound to the main Looper whichever thread Retrofit calls get on, so
        // posted work runs on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new ResponseAdapter<>(responseType, mainHandler::post);
    }
}
