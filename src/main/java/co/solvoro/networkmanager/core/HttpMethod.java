/*
 * HTTP verbs that NetworkClient dispatches on, each mapped to its own client.
 */
package co.solvoro.networkmanager.core;

public enum HttpMethod {
    GET, POST, PUT, PATCH, DELETE
}
