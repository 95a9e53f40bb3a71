package co.solvoro.networkmanager.core.rest.network;

/**
 * Classifies requests by the kind of authentication each one uses.
 */
public enum TypeRequest {
    BASIC_LOGIN, //Basic authentication in the server
    AUTH_REQUEST, //Request made with "Authorization" header
    BASIC_REQUEST, //Basic request
}
