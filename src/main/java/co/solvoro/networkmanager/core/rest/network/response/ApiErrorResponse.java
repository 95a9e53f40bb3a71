package co.solvoro.networkmanager.core.rest.network.response;

/**
 * Returned for an error status or a failed call, with the server's error body or the failure's
 * message.
 */
public class ApiErrorResponse<T> extends ApiResponse<T> {

    private final String errorMessage;

    public ApiErrorResponse(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
