/*
 * Converts a response body string into the type a TypeToken describes: Gson is used when the
 * content type mentions json, and Simple XML's Persister when it mentions xml. Any other type, and
 * any parse failure, gives null.
 */
package co.solvoro.networkmanager.core.rest.network.converter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public final class ResponseConverter {

    @Nullable
    public static <T> T convert(final TypeToken<T> typeToken, String body, @NonNull String contentType){
        try {
            // The check is a case-insensitive substring test, so "Application/JSON; charset=utf-8"
            // still selects Gson.
            if (contentType.toLowerCase().contains("json")){
                return new Gson().fromJson(body, typeToken.getType());
            }

            if (contentType.toLowerCase().contains("xml")){
                final Serializer serializer = new Persister();
                // Persister reads into a Class, so only the raw type is used and any generic
                // arguments in the token are ignored.
                return (T) serializer.read(typeToken.getRawType(), body);
            }

            throw new UnsupportedOperationException("ContentType: " + contentType + " not supported");
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
