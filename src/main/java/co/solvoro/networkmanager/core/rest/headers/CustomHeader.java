/*
 * Holds an immutable header name-value pair, made through create.
 */
package co.solvoro.networkmanager.core.rest.headers;

/**
 * A header name with its value, added to every request by HeaderInterceptor.
 */
public class CustomHeader {

    private final String name;
    private final String value;

    private CustomHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public static CustomHeader create(String name, String value) {
        return new CustomHeader(name, value);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Gives the form of an HTTP header line; for example, name Accept with value text/plain
        // prints "Accept: text/plain".
        return name + ": " + value;
    }
}
