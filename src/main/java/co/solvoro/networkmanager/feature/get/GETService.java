/*
 * Retrofit interface for GET requests to a URL supplied on each call, optionally with a map of
 * query parameters; every method adds the fixed AppInternal-NoAuth header.
 */
package co.solvoro.networkmanager.feature.get;

import androidx.lifecycle.LiveData;

import co.solvoro.networkmanager.core.calladapter.ResponseCall;
import co.solvoro.networkmanager.core.rest.network.response.ApiResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface GETService {

    @GET
    @Headers({
            "AppInternal-NoAuth:true",
    })
    ResponseCall<ResponseBody> get(@Url String url);

    /**
     * Each map entry becomes a query parameter appended to the URL, so {page=2} adds page=2.
     */
    @GET
    @Headers({
            "AppInternal-NoAuth:true",
    })
    ResponseCall<ResponseBody> get(@Url String url, @QueryMap Map<String, String> fieldModelAPIMap);

    /**
     * LiveData variants are declared here, but GETClient calls only the get overloads.
     */
    @GET
    @Headers({
            "AppInternal-NoAuth:true",
    })
    LiveData<ApiResponse<ResponseBody>> getAsLiveData(@Url String url);

    @GET
    @Headers({
            "AppInternal-NoAuth:true",
    })
    LiveData<ApiResponse<ResponseBody>> getAsLiveData(@Url String url, @QueryMap Map<String, String> fieldModelAPIMap);

}
