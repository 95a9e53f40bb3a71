/*
 * Merges the maps of a list of Field objects into one string map.
 */
package co.solvoro.networkmanager.core.rest.network.mapper;

import co.solvoro.networkmanager.core.rest.field.Field;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FieldsMapper {

    public static Map<String, String> toMapFields(List<Field> fieldList){
        Map<String, String> fieldMap = new HashMap<>();
        for (Field field : fieldList) {
            // Later fields overwrite earlier ones on duplicate keys, so {a=1} followed by
            // {a=2,b=3} gives {a=2,b=3}. An empty list gives an empty map.
            fieldMap.putAll(field.getMap());
        }
        return fieldMap;
    }

}
