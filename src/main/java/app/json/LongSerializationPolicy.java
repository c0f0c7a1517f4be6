package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

/**
 * This enum defines two standard JSON serializations for {@link Long} values.
 */
public enum LongSerializationPolicy {
	/**
	 * Default JSON serialization for {@link Long} values. For example, the value
	 * {@code 123456L} is serialized in JSON as
	 * {@code 123456}.
	 */
	DEFAULT {
		@Override
		public JsonElement serialize(Long value) {
			// A null Long becomes JsonNull, because the JsonPrimitive constructors reject null.
			if (value == null) {
				return JsonNull.INSTANCE;
			}
			return new JsonPrimitive(value);
		}
	},

	/**
	 * Serialize {@link Long} values as a JSON string. For example, the value
	 * {@code 123456L} is serialized as {@code "123456"}.
	 */
	STRING {
		@Override
		public JsonElement serialize(Long value) {
			if (value == null) {
				return JsonNull.INSTANCE;
			}
			// The value is written as decimal text, so 123456L becomes the string "123456".
			return new JsonPrimitive(value.toString());
		}
	};

	/**
	 * Serialize this {@code value} using this serialization policy.
	 */
	public abstract JsonElement serialize(Long value);
}
