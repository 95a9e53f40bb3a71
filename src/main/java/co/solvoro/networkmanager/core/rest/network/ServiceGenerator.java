/*
 * Builds Retrofit service proxies. Both convenience overloads end in createService(Class, List),
 * which wraps the headers in a new OkHttpClient and builds Retrofit from NetworkManager's shared
 * builder. It then stores that Retrofit back into NetworkManager, so each call replaces the one
 * held there and the last service created wins.
 */
package co.solvoro.networkmanager.core.rest.network;

import co.solvoro.networkmanager.core.rest.headers.CustomHeader;
import co.solvoro.networkmanager.core.rest.interceptors.AuthInterceptor;
import co.solvoro.networkmanager.core.rest.interceptors.HeaderInterceptor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Creates services from NetworkManager's Retrofit, over an OkHttpClient that adds the given
 * headers, strips the AppInternal markers and logs the traffic.
 */
public class ServiceGenerator {

    public static <S> S createService(Class<S> serviceClass) {
        // An empty list means HeaderInterceptor has no headers of its own to add.
        return createService(serviceClass, new ArrayList<CustomHeader>());
    }

    /**
     * Sends HTTP Basic credentials in the Authorization header.
     */
    public static <S> S createService(Class<S> serviceClass, String user, String password) {
        List<CustomHeader> headers = new ArrayList<>();
        // Credentials.basic base64-encodes user:password behind the Basic scheme; LoginClientTest
        // compares the header it receives against this same value.
        headers.add(CustomHeader.create("Authorization", Credentials.basic(user, password)));
        return createService(serviceClass, headers);
    }

    public static <S> S createService(Class<S> serviceClass, List<CustomHeader> headers) {
        NetworkManager networkManager = NetworkManager.getInstance();
        // OkHttp runs application interceptors in the order they were added, so the logging
        // interceptor sees each request after the header and auth interceptors have changed it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(headers))
                .addInterceptor(new AuthInterceptor(null))
                .addInterceptor(networkManager.getLogging())
                .build();

        // The builder is shared across calls, so client(client) replaces whatever client an
        // earlier call set before build runs.
        Retrofit retrofit = networkManager.getBuilder().client(client).build();
        networkManager.setRetrofit(retrofit);
        return retrofit.create(serviceClass);
    }
}
