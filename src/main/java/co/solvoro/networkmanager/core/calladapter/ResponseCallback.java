/*
 * Receives the outcome of ResponseCall.enqueue: ResponseCallAdapter calls at most one of these
 * methods per response or failure, on its callback executor, keeping conversion failures apart
 * from other throwables.
 */
package co.solvoro.networkmanager.core.calladapter;

import androidx.annotation.NonNull;

import co.solvoro.networkmanager.core.rest.network.response.ApiEmptyResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiErrorResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiSuccessResponse;

public interface ResponseCallback<T> {

    void responseSuccess(@NonNull ApiSuccessResponse<T> successResponse);

    void responseEmpty(@NonNull ApiEmptyResponse<T> emptyResponse);

    void responseError(@NonNull ApiErrorResponse<?> errorResponse);

    void otherError(@NonNull Throwable throwable);

    void conversionError(@NonNull Throwable throwable);

}
