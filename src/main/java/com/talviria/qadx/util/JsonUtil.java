package com.talviria.qadx.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The app's shared Gson and JSON request bodies.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();
    private static final JsonParser PARSER = new JsonParser();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static Gson getGson() {
        return GSON;
    }

    public static JsonParser getParser() {
        return PARSER;
    }

    /**
     * Any value (a bean, or the maps Gson makes for untyped data) as a JsonObject.
     */
    public static JsonObject getJsonObject(Object value) {
        return GSON.toJsonTree(value).getAsJsonObject();
    }

    /**
     * The value serialised to JSON, as an application/json body.
     */
    public static RequestBody getRequestBody(Object value) {
        return RequestBody.create(JSON, GSON.toJson(value));
    }
}
