/*
 * The protected constructor means callers subclass it, e.g. new NetworkResponse<List<Item>>(){},
 * so Gson's TypeToken captures the full generic type.
 */
package co.solvoro.networkmanager.core;

import com.google.gson.reflect.TypeToken;

public class NetworkResponse<T> extends TypeToken<T>{
    protected NetworkResponse() {
        super();
    }
}
