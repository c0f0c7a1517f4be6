package app.json;

import java.io.IOException;

import com.google.gson.stream.JsonReader;

/**
 * A strategy for reading a {@link Number} object from a {@link JsonReader}.
 */
public interface ToNumberStrategy {
	/**
	 * Reads a number from the JSON Reader.
	 *
	 * @param in The JSON reader.
	 * @return A {@link Number} object.
	 * @throws IOException When reading the {@link Number} fails.
	 */
	Number readNumber(JsonReader in) throws IOException;
}
