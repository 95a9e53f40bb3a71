/*
 * Retrofit interface for POST requests whose full URL is supplied per call through @Url. Each
 * operation comes as a raw-body form and a form-encoded @FieldMap form, returning either a
 * ResponseCall or LiveData. All four methods carry the AppInternal-NoAuth:true header.
 */
package co.solvoro.networkmanager.feature.post;

import androidx.lifecycle.LiveData;

import co.solvoro.networkmanager.core.calladapter.ResponseCall;
import co.solvoro.networkmanager.core.rest.network.response.ApiResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface POSTService {

  @POST @Headers({"AppInternal-NoAuth:true"})
  ResponseCall<ResponseBody> post(@Url String url, @Body Object object);

  @FormUrlEncoded @POST @Headers({"AppInternal-NoAuth:true"})
  ResponseCall<ResponseBody> post(@Url String url, @FieldMap Map<String, String> params);

  @POST @Headers({"AppInternal-NoAuth:true"})
  LiveData<ApiResponse<ResponseBody>> postAsLiveData(@Url String url, @Body Object object);

  @FormUrlEncoded @POST @Headers({"AppInternal-NoAuth:true"})
  LiveData<ApiResponse<ResponseBody>> postAsLiveData(@Url String url, @FieldMap Map<String, String> params);
}
