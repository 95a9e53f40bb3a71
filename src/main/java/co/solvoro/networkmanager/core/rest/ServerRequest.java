/*
 * Describes one request to a server: a fixed core of request type, endpoint and auth token, built
 * through the AutoValue builder, plus mutable headers, form fields, body and content type added
 * with chained calls that return this. The create factories pick AUTH_REQUEST when a non-blank
 * token is given, and the header methods keep contentType in step with any content-type header
 * added.
 */
package co.solvoro.networkmanager.core.rest;

import androidx.annotation.NonNull;

import co.solvoro.networkmanager.core.rest.field.Field;
import co.solvoro.networkmanager.core.rest.headers.CustomHeader;
import co.solvoro.networkmanager.core.rest.headers.Header;
import co.solvoro.networkmanager.core.rest.network.TypeRequest;

import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@AutoValue
public abstract class ServerRequest {

    /**
     * These lists are handed out as-is by fieldList and headers, so callers see and can change the
     * live lists.
     */
    private List<CustomHeader> headers = new ArrayList<>();
    private List<Field> fields = new ArrayList<>();
    private Object body;
    private String contentType = "";

    public static ServerRequest create(String endPoint) {
        // An empty token makes the two-argument create pick BASIC_REQUEST.
        return  create(endPoint, "");
    }

    public static ServerRequest create(String endPoint, String authToken) {
        TypeRequest typeRequest = TypeRequest.BASIC_REQUEST;
        // Blank tokens count as absent: "  " gives BASIC_REQUEST while "abc" gives AUTH_REQUEST; a
        // null token also skips this branch but then makes the builder throw NullPointerException.
        if (authToken != null && !authToken.trim().isEmpty()) {
            typeRequest = TypeRequest.AUTH_REQUEST;
        }
        return builder()
                .typeRequest(typeRequest)
                .endPoint(endPoint)
                .authToken(authToken)
                .build();
    }

    public static Builder builder(){
        return new AutoValue_ServerRequest.Builder();
    }

    /**
     * Takes the type as given, without checking it against the token.
     */
    public static ServerRequest create(TypeRequest typeRequest, String endPoint, String authToken){
        return builder()
                .typeRequest(typeRequest)
                .endPoint(endPoint)
                .authToken(authToken)
                .build();
    }

    public abstract TypeRequest typeRequest();

    public abstract String endPoint();

    public abstract String authToken();

    public ServerRequest header(@NonNull Header header, @NonNull String value) {
        headers.add(CustomHeader.create(header.getKey(), value));
        // A later content-type header replaces the recorded value, though both entries remain in
        // the header list.
        if(header.equals(Header.CONTENT_TYPE)) {
            contentType = value;
        }
        return this;
    }

    public ServerRequest header(@NonNull String key, @NonNull String value) {
        headers.add(CustomHeader.create(key, value));
        // The key is trimmed and compared without case, so a key differing from
        // Header.CONTENT_TYPE's key only by case or surrounding spaces still sets contentType.
        if(key.trim().equalsIgnoreCase(Header.CONTENT_TYPE.getKey())) {
            contentType = value;
        }
        return this;
    }

    public ServerRequest body(Object body) {
        this.body = body;
        return this;
    }

    public ServerRequest field(@NonNull String name, @NonNull String value) {
        fields.add(Field.create(name, value));
        return this;
    }

    public ServerRequest fields(@NonNull Field... fields) {
        this.fields.addAll(Arrays.asList(fields));
        return this;
    }

    public List<Field> fieldList() {
        return fields;
    }

    public Object body() {
        return body;
    }

    public List<CustomHeader> headers() {
        return headers;
    }

    public String getContentType() {
        return contentType;
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder typeRequest(TypeRequest typeRequest);

        public abstract Builder endPoint(String endPoint);

        public abstract Builder authToken(String authToken);

        public abstract ServerRequest build();

    }

}
