/*
 * Merges every field's map into one new HashMap. A key seen again takes the later field's value,
 * and an empty list yields an empty map.
 */
package co.solvoro.networkmanager.core.rest;

import co.solvoro.networkmanager.core.rest.field.Field;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FieldsMapper {

    public static Map<String,String> toMapFields(List<Field> fields){
        Map<String,String> mapFields = new HashMap<>();

        for(Field field: fields){
            mapFields.putAll(field.getMap());
        }

        return mapFields;
    }
}
