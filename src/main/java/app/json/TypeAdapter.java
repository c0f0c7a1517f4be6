package app.json;

import java.io.IOException;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Converts Java objects to and from JSON.
 *
 * @param <T> the type that is converted to and from JSON by this type adapter
 */
public abstract class TypeAdapter<T>  {
	/**
	 * Writes one JSON value (an array, object, string, number, boolean or null) for {@code value}.
	 *
	 * @param value the Java object to write. May be null.
	 */
	public abstract void write(JsonWriter out, T value) throws IOException;

	/**
	 * Converts {@code value} to a JSON tree.
	 */
	public final JsonElement toJsonTree(T value) {
		try {
			JsonTreeWriter jsonWriter = new JsonTreeWriter();
			// write fills the tree writer, and get returns the element it built.
			write(jsonWriter, value);
			return jsonWriter.get();
		} catch (IOException e) {
			// The IOException is wrapped in an unchecked exception, so toJsonTree declares no
			// throws clause.
			throw new JsonIOException(e);
		}
	}

	/**
	 * Reads one JSON value (an array, object, string, number, boolean or null) and converts it to a
	 * Java object. Returns the converted object.
	 *
	 * @return the converted Java object. May be null.
	 */
	public abstract T read(JsonReader in) throws IOException;

	/**
	 * This wrapper method is used to make a type adapter null tolerant: the returned adapter
	 * writes a null value as JSON null and reads JSON null as null, and leaves all other
	 * values to this adapter.
	 *
	 * @return the null-tolerant type adapter
	 */
	public final TypeAdapter<T> nullSafe() {
		return new TypeAdapter<T>() {
			@Override
			public void write(JsonWriter out, T value) throws IOException {
				if (value == null) {
					out.nullValue();
				} else {
					// TypeAdapter.this is the enclosing adapter. A plain write call here would
					// recurse into this wrapper.
					TypeAdapter.this.write(out, value);
				}
			}

			@Override
			public T read(JsonReader reader) throws IOException {
				// A NULL token must be consumed with nextNull so the reader moves past it. Any
				// other token is left for the wrapped adapter.
				if (reader.peek() == JsonToken.NULL) {
					reader.nextNull();
					return null;
				}
				return TypeAdapter.this.read(reader);
			}
		};
	}
}
