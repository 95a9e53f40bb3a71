package co.solvoro.networkmanager.core.rest.network.response;

/**
 * Returned for a successful response that has a body.
 */
public class ApiSuccessResponse<T> extends ApiResponse<T> {

    private final T body;

    public ApiSuccessResponse(T body) {
        this.body = body;
    }

    public T getBody() {
        return body;
    }
}
