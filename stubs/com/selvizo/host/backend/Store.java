/* Part of the backend stand-in (the app's server can't be had): the in-memory store, collections of JSON
   records keyed by type, seeded from the backend-data*.json files on the class path. */
package com.selvizo.host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Store {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private long nextId;

    /** Drops everything and reads the data files again; a table named in several files gets all their rows. */
    public synchronized void load(String... resources) {
        tables.clear();
        nextId = 900000;
        for (String resource : resources) {
            try (Reader in = new InputStreamReader(Store.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
                JsonObject root = JsonParser.parseReader(in).getAsJsonObject();
                for (Map.Entry<String, JsonElement> table : root.entrySet()) {
                    List<JsonObject> rows = tables.computeIfAbsent(table.getKey(), k -> new ArrayList<>());
                    for (JsonElement row : table.getValue().getAsJsonArray()) {
                        rows.add(row.getAsJsonObject());
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + resource, e);
            }
        }
    }

    public synchronized List<JsonObject> all(String type) {
        return new ArrayList<>(tables.computeIfAbsent(type, k -> new ArrayList<>()));
    }

    public synchronized List<JsonObject> where(String type, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : all(type)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Records whose field equals the value (compared as text). */
    public List<JsonObject> where(String type, String field, String value) {
        return where(type, row -> value != null && value.equals(str(row, field)));
    }

    public JsonObject find(String type, String field, String value) {
        List<JsonObject> rows = where(type, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public JsonObject find(String type, Predicate<JsonObject> test) {
        List<JsonObject> rows = where(type, test);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds the record, giving it a new id in idField when it has none. */
    public synchronized JsonObject add(String type, String idField, JsonObject row) {
        if (idField != null && str(row, idField) == null) {
            row.addProperty(idField, newId());
        }
        tables.computeIfAbsent(type, k -> new ArrayList<>()).add(row);
        return row;
    }

    public synchronized int remove(String type, Predicate<JsonObject> test) {
        List<JsonObject> rows = tables.computeIfAbsent(type, k -> new ArrayList<>());
        int before = rows.size();
        rows.removeIf(test);
        return before - rows.size();
    }

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    /** A field as text, or null when absent or JSON null. */
    public static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static JsonArray array(List<? extends JsonElement> rows) {
        JsonArray out = new JsonArray();
        for (JsonElement row : rows) {
            out.add(row);
        }
        return out;
    }
}
