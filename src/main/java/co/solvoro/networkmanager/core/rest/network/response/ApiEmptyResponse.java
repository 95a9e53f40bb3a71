/*
 * Marks a successful response that carries no body.
 */
package co.solvoro.networkmanager.core.rest.network.response;

public class ApiEmptyResponse<T> extends ApiResponse<T> {
}
