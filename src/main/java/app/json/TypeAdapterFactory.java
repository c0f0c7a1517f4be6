package app.json;

import com.google.gson.Gson;

import types.TypeToken;

/**
 * Creates type adapters for set of related types. For instance, if you wanted to
 * create two type adapters for {@code Shape}: {@code Circle} and {@code Rectangle},
 * a single type adapter factory can be used instead of two independent ones.
 */
public interface TypeAdapterFactory {
    /**
     * Returns a type adapter for {@code type}, or null if this factory doesn't
     * support {@code type}.
     */
    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}
