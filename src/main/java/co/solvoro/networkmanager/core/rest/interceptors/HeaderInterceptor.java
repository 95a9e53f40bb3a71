/*
 * Adds a fixed list of custom headers to each outgoing OkHttp request, then passes the rebuilt
 * request down the chain. When the list is null, the request goes on unchanged.
 */
package co.solvoro.networkmanager.core.rest.interceptors;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import co.solvoro.networkmanager.core.rest.headers.CustomHeader;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private List<CustomHeader> headers;

    public HeaderInterceptor(List<CustomHeader> headers) {
        this.headers = headers;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder requestBuilder = original.newBuilder();
        if (headers != null) {

            for (CustomHeader header : headers) {
                // header() replaces any earlier value with the same name, so when two entries
                // share a name the later one in the list wins.
                requestBuilder.header(header.getName(), header.getValue());
            }

            Log.d("HeaderInterceptor", "intercept: " + TextUtils.join(", ", headers));
        }

        return chain.proceed(requestBuilder.build());
    }
}
