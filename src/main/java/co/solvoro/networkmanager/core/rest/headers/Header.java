package co.solvoro.networkmanager.core.rest.headers;

/**
 * Known header names, for ServerRequest.header(Header, String).
 */
public enum Header {
    CONTENT_TYPE("Content-Type");

    private final String key;

    Header(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
