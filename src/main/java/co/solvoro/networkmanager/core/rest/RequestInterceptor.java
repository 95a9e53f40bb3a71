/*
 * Declares no fields or methods, so it only supplies a type.
 */
package co.solvoro.networkmanager.core.rest;

public class RequestInterceptor {
}
