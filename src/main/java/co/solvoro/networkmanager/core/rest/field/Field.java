package co.solvoro.networkmanager.core.rest.field;

import java.util.Collections;
import java.util.Map;

/**
 * One name-value pair of a request. FieldsMapper merges the maps of a field list.
 */
public class Field {

    private final String name;
    private final String value;

    private Field(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public static Field create(String name, String value) {
        return new Field(name, value);
    }

    public Map<String, String> getMap() {
        return Collections.singletonMap(name, value);
    }
}
