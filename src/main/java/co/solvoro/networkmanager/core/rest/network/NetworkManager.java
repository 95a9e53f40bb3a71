/*
 * Holds one process-wide Retrofit setup in a lazily created singleton: a builder with custom call
 * adapters, XML and JSON converters, and the Retrofit built from it. Changing the base URL
 * rebuilds the Retrofit from that same builder. Package-level accessors expose the builder, the
 * logging interceptor and the Retrofit, and allow the Retrofit to be replaced.
 */
package co.solvoro.networkmanager.core.rest.network;

import co.solvoro.networkmanager.core.calladapter.LiveDataCallAdapterFactory;
import co.solvoro.networkmanager.core.calladapter.ResponseAdapterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.simpleframework.xml.Root;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class NetworkManager {

    private HttpLoggingInterceptor logging;
    private volatile static NetworkManager INSTANCE;
    private Retrofit.Builder builder;
    private Retrofit retrofit;

    private String baseURL = "http://127.0.0.1";

    /**
     * private constructor, use
     * {@link NetworkManager#getInstance} instead.
     */
    private NetworkManager() {

        // Retrofit consults call adapter and converter factories in the order they were added.
        // Gson claims every type, so classes annotated with Simple XML's @Root go to XML first.
        SimpleXmlConverterFactory xmlConverterFactory = SimpleXmlConverterFactory.create();
        builder = new Retrofit.Builder()
                .addCallAdapterFactory(new ResponseAdapterFactory())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                            Annotation[] annotations, Retrofit retrofit) {
                        // Returning null makes Retrofit skip this factory and try Gson. Only plain
                        // classes qualify, so a parameterized type such as a List of @Root classes
                        // goes to Gson.
                        return type instanceof Class && ((Class<?>) type).isAnnotationPresent(Root.class)
                                ? xmlConverterFactory.responseBodyConverter(type, annotations, retrofit) : null;
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseURL);

        retrofit = builder.build();

        // Logs headers and full bodies. It is only created and exposed here; it is not attached to
        // any client.
        logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
    }


    public static NetworkManager getInstance() {
        NetworkManager result = INSTANCE;
        if (result == null) {
            synchronized (NetworkManager.class) {

                // This second read inside the lock, together with volatile INSTANCE, prevents two
                // racing threads from each creating an instance.
                result = INSTANCE;
                if (result == null) {
                    INSTANCE = result = new NetworkManager();
                }
            }
        }
        return result;
    }


    public String getBaseURL() {
        return this.baseURL;
    }

    public void setBaseURL(String url) {
        this.baseURL = url;
        // baseUrl changes the shared builder in place. Retrofit instances built earlier keep the
        // old URL.
        this.builder = builder.baseUrl(this.baseURL);
        this.retrofit = builder.build();
    }

    HttpLoggingInterceptor getLogging() {
        return logging;
    }


    Retrofit.Builder getBuilder() {
        return builder;
    }


    Retrofit getRetrofit() {
        return retrofit;
    }


    void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }
}
