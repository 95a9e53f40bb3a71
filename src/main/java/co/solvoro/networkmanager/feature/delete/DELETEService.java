/*
 * Retrofit interface for DELETE requests to a URL supplied on each call; each method adds the
 * fixed AppInternal-NoAuth header.
 */
package co.solvoro.networkmanager.feature.delete;

import androidx.lifecycle.LiveData;

import co.solvoro.networkmanager.core.calladapter.ResponseCall;
import co.solvoro.networkmanager.core.rest.network.response.ApiResponse;

import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface DELETEService {

    @DELETE
    @Headers({
            "AppInternal-NoAuth:true"
    })
    ResponseCall<ResponseBody> delete(@Url String url);

    /**
     * This is the LiveData variant; DELETEClient calls only delete.
     */
    @DELETE
    @Headers({
            "AppInternal-NoAuth:true"
    })
    LiveData<ApiResponse<ResponseBody>> deleteAsLiveData(@Url String url);

}
