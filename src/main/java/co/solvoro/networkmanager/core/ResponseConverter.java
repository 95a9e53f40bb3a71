/*
 * Turns a response body into an object according to its content type. JSON goes through Gson using
 * the full generic type, and XML goes through the Simple framework's Persister using only the raw
 * class. Any other type, or any parsing error, is printed and yields null.
 */
package co.solvoro.networkmanager.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public final class ResponseConverter {

    @Nullable
    public static <T> T convert(TypeToken<T> type, String body, @NonNull String contentType){
        try {
            // This is a case-insensitive substring match, so "application/json; charset=utf-8"
            // counts as JSON; JSON is checked before XML.
            if(contentType.toLowerCase().contains("json")){
                Gson gson = new Gson();
                return gson.fromJson(body, type.getType());
            }else if(contentType.toLowerCase().contains("xml")){
                Serializer serializer = new Persister();
                Class<T> rawClass = (Class<T>) type.getRawType();
                return serializer.read(rawClass, body);
            }else{
                throw new UnsupportedOperationException("ContentType: "+contentType+" not supported");
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
