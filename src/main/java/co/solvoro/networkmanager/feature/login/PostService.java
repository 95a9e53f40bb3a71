/*
 * Declares the POST calls as a Retrofit interface. Each method takes its target URL per call and
 * returns ResponseCall, which the callers enqueue with a ResponseCallback.
 */
package co.solvoro.networkmanager.feature.login;

import co.solvoro.networkmanager.core.calladapter.ResponseCall;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PostService {

    /**
     * The AppInternal header marks the request. Because encoded is true, createUser sends the
     * map's form values without encoding them again.
     */
    @Headers({"AppInternal-NoAuth:true"})
    @FormUrlEncoded
    @POST
    ResponseCall<JsonObject> createUser(@FieldMap(encoded = true) Map<String, String> fieldMap,  @Url String url);

    @Headers({"AppInternal-LogRequest:true"})
    @POST
    ResponseCall<Void> sendPost(@Url String url);

    @Headers({"AppInternal-NoAuth:true"})
    @POST
    ResponseCall<JsonObject> basicLogin(@Url String url);

}
