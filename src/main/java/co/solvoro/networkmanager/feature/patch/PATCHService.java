/*
 * Retrofit interface for PATCH requests to a URL supplied on each call, carrying either an
 * arbitrary object body or a form-encoded field map. Every method adds the fixed
 * AppInternal-NoAuth header.
 */
package co.solvoro.networkmanager.feature.patch;

import androidx.lifecycle.LiveData;

import co.solvoro.networkmanager.core.calladapter.ResponseCall;
import co.solvoro.networkmanager.core.rest.network.response.ApiResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.Url;

public interface PATCHService {

    /**
     * The Object body is serialized by the converter of the Retrofit instance that created the
     * service.
     */
    @PATCH
    @Headers({
            "AppInternal-NoAuth:true"
    })
    ResponseCall<ResponseBody> patch(@Url String url, @Body Object body);

    @PATCH
    @Headers({
            "AppInternal-NoAuth:true"
    })
    LiveData<ApiResponse<ResponseBody>> patchAsLiveData(@Url String url, @Body Object body);


    /**
     * Retrofit requires FormUrlEncoded for FieldMap, and each map entry becomes a name=value pair
     * in the request body.
     */
    @PATCH
    @FormUrlEncoded
    @Headers({
            "AppInternal-NoAuth:true"
    })
    ResponseCall<ResponseBody> patch(@Url String url, @FieldMap Map<String, String> map);

    @PATCH
    @FormUrlEncoded
    @Headers({
            "AppInternal-NoAuth:true"
    })
    LiveData<ApiResponse<ResponseBody>> patchAsLiveData(@Url String url, @FieldMap Map<String, String> map);

}
