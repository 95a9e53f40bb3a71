/*
 * Wraps a Retrofit outcome in one of three subtypes: a success holding a body, an empty success,
 * or an error holding a message string.
 */
package co.solvoro.networkmanager.core.rest.network.response;

import androidx.annotation.NonNull;

import java.net.HttpURLConnection;

import retrofit2.Response;

public class ApiResponse<T> {

    @NonNull
    public static <T> ApiErrorResponse<T> create(Throwable error) {
        return new ApiErrorResponse<T>(error.getMessage());
    }

    @NonNull
    public static <T> ApiSuccessResponse<T> createSuccessResponse(T body) {
        return new ApiSuccessResponse<T>(body);
    }

    @NonNull
    public static <T> ApiResponse<T> create(Response<T> response) {
        if (response.isSuccessful()) {
            T body = response.body();

            //SUCCESS BUT HAS NO RESPONSE STRING
            if (body == null || response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                return new ApiEmptyResponse<>();
            } else {
                //SUCCESS AND HAS RESPONSE STRING
                return new ApiSuccessResponse<>(body);
            }
        } else {
            String errorMsg = null;

            try{
                // If the error body is null or cannot be read, the exception is dropped here and
                // the finally block supplies the fallback text.
                errorMsg = response.errorBody().string();
            }
            catch (Exception e){
            }
            finally {
                // For example, a 404 whose error body is empty becomes an error carrying the HTTP
                // status message, such as "Not Found".
                if (errorMsg == null || errorMsg.isEmpty()){
                    errorMsg = response.message();
                }
            }

            return new ApiErrorResponse<>(errorMsg);
        }
    }

}
