/*
 * Callback contract for request results, with separate methods for a success, an empty response,
 * an error response and two kinds of throwable; unlike ResponseCallback, its empty method accepts
 * any body type.
 */
package co.solvoro.networkmanager.core.rest;

import co.solvoro.networkmanager.core.rest.network.response.ApiEmptyResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiErrorResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiSuccessResponse;

public interface RequestCallback<T> {

    void responseSuccess(ApiSuccessResponse<T> successResponse );

    void responseEmpty(ApiEmptyResponse<?> emptyResponse);

    void responseError(ApiErrorResponse<?> errorResponse);

    void otherError(Throwable throwable);

    void onFailure(Throwable throwable);

}
