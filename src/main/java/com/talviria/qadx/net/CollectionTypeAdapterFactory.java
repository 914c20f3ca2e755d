/*
 * A Gson TypeAdapterFactory for every Collection type that wraps the adapter Gson would otherwise
 * use. Reading a JSON null returns a fresh empty instance from the ConstructorConstructor, while
 * any other token goes to that delegate. Writes pass straight through to the delegate.
 */
package com.talviria.qadx.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;

/**
 * Reads a JSON null collection as an empty one, built by the same constructors Gson uses, so list
 * fields the server sends as null are never null.
 */
public class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null tells Gson this factory does not handle the type, so Gson tries the next
        // factory.
        if (!Collection.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        // getDelegateAdapter skips this factory, so the delegate is Gson's normal collection
        // adapter and the wrapper never calls itself.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final ObjectConstructor<T> constructor = constructorConstructor.get(type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                // Writing is unchanged, so a null collection is still written as JSON null.
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    // The null token must be consumed here, or the reader stays on it and the next
                    // read fails.
                    in.nextNull();
                    return constructor.construct();
                }
                return delegate.read(in);
            }
        };
    }
}
