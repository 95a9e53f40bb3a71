/*
 * Request kinds; ServerRequest.create picks AUTH_REQUEST or BASIC_REQUEST depending on the token.
 */
package co.solvoro.networkmanager.core.rest;

public enum TypeRequest {
    BASIC_LOGIN, AUTH_REQUEST, BASIC_REQUEST;
}
