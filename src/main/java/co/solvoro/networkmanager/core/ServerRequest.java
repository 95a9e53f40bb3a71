/*
 * Describes one outgoing call. The kind, endpoint and token are fixed when it is built. Headers,
 * form fields, body and content type are added afterwards through chained methods that change this
 * same object and return it. A header named Content-Type also sets the stored content type, and
 * the latest such header wins. Every header call appends to the list, even when the name repeats.
 */
package co.solvoro.networkmanager.core;

import androidx.annotation.NonNull;

import co.solvoro.networkmanager.core.rest.TypeRequest;
import co.solvoro.networkmanager.core.rest.field.Field;
import co.solvoro.networkmanager.core.rest.headers.CustomHeader;
import co.solvoro.networkmanager.core.rest.headers.Header;

import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@AutoValue
public abstract class ServerRequest {

    /**
     * The getters hand back these lists themselves, so changes made through them alter the
     * request.
     */
    private List<CustomHeader> headers = new ArrayList<>();
    private List<Field> fields = new ArrayList<>();

    private Object body;

    private String contentType = "";

    public static ServerRequest create(String endPoint){
        return create(endPoint, "");
    }

    public static ServerRequest create(String endPoint, String token){
        TypeRequest typeRequest = TypeRequest.BASIC_REQUEST;
        // A token that is null or only whitespace gives BASIC_REQUEST; "  ", for example, does,
        // and that token is still stored. A null token then makes the Builder throw.
        if (token != null && !token.trim().isEmpty()) {typeRequest = TypeRequest.AUTH_REQUEST;}
        return new AutoValue_ServerRequest.Builder().typeRequest(typeRequest).endPoint(endPoint).authToken(token).build();
    }

    public abstract TypeRequest typeRequest();
    public abstract String endPoint();
    public abstract String authToken();

    public static Builder builder(){
        return new AutoValue_ServerRequest.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder{
        public abstract Builder typeRequest(TypeRequest typeRequest);
        public abstract Builder endPoint(String endPoint);
        public abstract Builder authToken(String token);

        public abstract ServerRequest build();
    }

    public ServerRequest header(@NonNull Header header, @NonNull String value){
        headers.add(CustomHeader.create(header.getKey(), value));

        if(header.equals(Header.CONTENT_TYPE)){
            contentType = value;
        }
        return this;
    }

    public ServerRequest header(@NonNull String name, @NonNull String value){
        headers.add(CustomHeader.create(name, value));

        // The name is trimmed and matched ignoring case, so a name that differs from the key only
        // in case or surrounding spaces still sets the content type.
        if(name.trim().equalsIgnoreCase(Header.CONTENT_TYPE.getKey())){
            contentType = value;
        }

        return this;
    }

    public ServerRequest body(Object object){
        this.body = object;
        return this;
    }

    public ServerRequest field(@NonNull String name, @NonNull String value){
        fields.add(Field.create(name, value));
        return this;
    }

    public ServerRequest fields(@NonNull Field... fields){
        this.fields.addAll(Arrays.asList(fields));
        return this;
    }

    public List<Field> fieldList(){
        return this.fields;
    }

    public Object body(){
        return this.body;
    }

    public List<CustomHeader> headers(){
        return this.headers;
    }

    /**
     * Unlike create(endPoint, token), this takes the kind as given instead of deriving it from the
     * token.
     */
    public static ServerRequest create(TypeRequest typeRequest, String endPoint, String token){
        return new AutoValue_ServerRequest.Builder().typeRequest(typeRequest).endPoint(endPoint).authToken(token).build();
    }

    public String getContentType(){
        return contentType;
    }
}
