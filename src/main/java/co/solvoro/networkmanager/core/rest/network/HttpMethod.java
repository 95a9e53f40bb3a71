/*
 * HTTP verbs that NetworkClient dispatches to matching per-method clients.
 */
package co.solvoro.networkmanager.core.rest.network;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    PATCH,
    DELETE
}
