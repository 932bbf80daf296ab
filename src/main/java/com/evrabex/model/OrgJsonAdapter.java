package com.evrabex.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * For free-form fields that their readers take as org.json values: a JSON array is read as a
 * JSONArray and a JSON object as a JSONObject; any other value keeps Gson's own form.
 */
public class OrgJsonAdapter extends TypeAdapter<Object> {
    private final Gson gson = new Gson();

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value instanceof JSONArray || value instanceof JSONObject) {
            out.jsonValue(value.toString());
        } else {
            gson.toJson(gson.toJsonTree(value), out);
        }
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonElement element = JsonParser.parseReader(in);
        try {
            if (element.isJsonArray()) {
                return new JSONArray(element.toString());
            }
            if (element.isJsonObject()) {
                return new JSONObject(element.toString());
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return element.isJsonNull() ? null : gson.fromJson(element, Object.class);
    }
}
