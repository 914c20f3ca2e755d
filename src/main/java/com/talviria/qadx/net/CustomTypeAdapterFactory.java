/*
 * A Gson TypeAdapterFactory that supplies StringAdapter for the exact type String only. Reading
 * null gives "", a boolean gives "true" or "false", and any other token is read through
 * nextString. Writing keeps null as JSON null.
 */
package com.talviria.qadx.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a JSON null String as "", so String fields the server sends as null are never null.
 */
public class CustomTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // An exact class test; returning null leaves every other type to later factories.
        if (type.getRawType() != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new StringAdapter();
    }

    private static class StringAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return "";
            }
            // Without this branch, nextString would throw on a boolean token.
            if (token == JsonToken.BOOLEAN) {
                return Boolean.toString(in.nextBoolean());
            }
            // nextString also accepts numbers and returns their text, so 12 reads as "12". Objects
            // and arrays still throw.
            return in.nextString();
        }
    }
}
