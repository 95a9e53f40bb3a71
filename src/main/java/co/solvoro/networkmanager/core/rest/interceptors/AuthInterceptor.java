package co.solvoro.networkmanager.core.rest.interceptors;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHTTP Interceptor that adds an authorization token header to every request.
 * Also if the request is tagged as not requiring authorization, it does nos append the header.
 *
 */
public class AuthInterceptor implements Interceptor {

    /**
     * The tag is derived from the class name, so it follows a rename.
     */
    private static final String TAG = AuthInterceptor.class.getSimpleName();
    /**
     * Fixed at construction. A null or empty token turns off the Authorization header for every
     * request.
     */
    private String authToken;

    /**
     * Constructor to set auth token
     *
     * @param token the token
     */
    public AuthInterceptor(String token) {
        this.authToken = token;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull final Chain chain) throws IOException {
        // A request gets Authorization only when it lacks the AppInternal-NoAuth marker and a
        // token is set. header() replaces any existing Authorization value. The else branch strips
        // the marker so it never reaches the server.
        Request request = chain.request();
        //check if authentication is not needed for the URL called
        if (request.header("AppInternal-NoAuth") == null && authToken != null && !authToken.isEmpty()) {
            // build new request modifying it's headers
            // to contain auth token
            request = request.newBuilder()
                    .header("Authorization", authToken)
                    .build();
        } else {
            // build new request removing no auth header
            request = request.newBuilder()
                    .removeHeader("AppInternal-NoAuth")
                    .build();
        }

        // check if a request should be logged
        if (request.header("AppInternal-LogRequest") != null) {
            // The AppInternal-LogRequest marker is only read here. It stays on the request that is
            // sent.
            Log.d(TAG, "Logging request to URL: " + request.url().toString());
        }

        // write response
        return chain.proceed(request);
    }
}
