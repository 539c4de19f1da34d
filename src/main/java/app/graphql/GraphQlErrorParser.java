/*
 * Turns one GraphQL error object from an Apollo response stream into an Error, reading the object
 * into a map first. "message" becomes the message text, and each entry in "locations" becomes a
 * line/column Location. Every other field with a non-null value is kept as an extension.
 * GraphQlResponseParser hands each error object it reads to this reader.
 */
package app.graphql;

import com.apollographql.apollo.api.Error;

import com.apollographql.apollo.api.internal.json.ResponseJsonStreamReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads one error object: its message, its locations, and every other non-null field as an extension.
 */
public final class GraphQlErrorParser implements ResponseJsonStreamReader.ObjectReader {

    @Override
    public final Object read(ResponseJsonStreamReader response) throws IOException {

        Map<String, Object> data = response.toMap();

        List<Error.Location> locations = new ArrayList<>();

        Map<String, Object> extensions = new HashMap<>();

        // Stays empty when the object has no "message" key or its value is null.
        String message = "";

        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if ("message".equals(entry.getKey())){
                message = entry.getValue() == null ? "" : entry.getValue().toString();
            } else if ("locations".equals(entry.getKey())){
                List<Map> locationMaps = (List<Map>) entry.getValue();
                if (locationMaps != null) {
                    for (Map locationMap : locationMaps) {
                        // A missing line or column stays -1, and a null entry in the list still
                        // adds a Location of (-1, -1).
                        long line = -1;
                        long column = -1;
                        if (locationMap != null) {
                            for (Object o : locationMap.entrySet()) {
                                Map.Entry locationEntry = (Map.Entry) o;
                                if ("line".equals(locationEntry.getKey())) {
                                    // Line and column must be numbers: any other value throws
                                    // ClassCastException, and a null value throws
                                    // NullPointerException.
                                    line = ((Number) locationEntry.getValue()).longValue();
                                } else if ("column".equals(locationEntry.getKey())) {
                                    column = ((Number) locationEntry.getValue()).longValue();
                                }
                            }
                        }
                        locations.add(new Error.Location(line, column));
                    }
                }
            } else if (null != entry.getValue()) {
                extensions.put(entry.getKey(), entry.getValue());
            }
        }

        return new Error(message, locations, extensions);

    }
}
