/*
 * Retrofit interface for PUT requests sent to a URL given at call time via @Url. Each operation
 * has a raw-body variant and a form-encoded @FieldMap variant, returning a ResponseCall or
 * LiveData. All four methods add the AppInternal-NoAuth:true header.
 */
package co.solvoro.networkmanager.feature.put;

import androidx.lifecycle.LiveData;

import co.solvoro.networkmanager.core.calladapter.ResponseCall;
import co.solvoro.networkmanager.core.rest.network.response.ApiResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface PUTService {

  @PUT @Headers({"AppInternal-NoAuth:true"})
  ResponseCall<ResponseBody> put(@Url String url, @Body Object object);

  /**
   * Form-encoded: Retrofit writes each map entry as a name=value pair and fails at call time on a
   * null map, key or value.
   */
  @FormUrlEncoded @PUT @Headers({"AppInternal-NoAuth:true"})
  ResponseCall<ResponseBody> put(@Url String url, @FieldMap Map<String, String> params);

  @PUT @Headers({"AppInternal-NoAuth:true"})
  LiveData<ApiResponse<ResponseBody>> putAsLiveData(@Url String url, @Body Object object);

  @FormUrlEncoded @PUT @Headers({"AppInternal-NoAuth:true"})
  LiveData<ApiResponse<ResponseBody>> putAsLiveData(@Url String url, @FieldMap Map<String, String> params);
}
