package app.json;

import java.math.BigInteger;
import java.util.Objects;

import internal.LazilyParsedNumber;

/**
 * A class representing a JSON primitive value: a string, a number or a boolean.
 */
public final class JsonPrimitive extends JsonElement {
	/**
	 * Never null once constructed, because every constructor rejects null.
	 */
	private final Object value;

	public JsonPrimitive(Boolean bool) {
		Objects.requireNonNull(bool);
		value = bool;
	}

	public JsonPrimitive(Number number) {
		Objects.requireNonNull(number);
		value = number;
	}

	public JsonPrimitive(String string) {
		Objects.requireNonNull(string);
		value = string;
	}

	/** Check whether this primitive contains an integral number. */
	private static boolean isIntegral(JsonPrimitive primitive) {
		if (primitive.value instanceof Number number) {
			// Check whether this number is of an integral type
			return number instanceof BigInteger
					|| number instanceof Long
					|| number instanceof Integer
					|| number instanceof Short
					|| number instanceof Byte;
		}
		return false;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		JsonPrimitive other = (JsonPrimitive) obj;
		if (value == null) {
			return other.value == null;
		}
		// Integral types compare by their long value, so Integer 1 and Long 1L are equal.
		if (isIntegral(this) && isIntegral(other)) {
			return getAsNumber().longValue() == other.getAsNumber().longValue();
		}
		if (value instanceof Number && other.value instanceof Number) {
			double a = getAsNumber().doubleValue();
			double b = other.getAsNumber().doubleValue();
			// NaN != NaN in Java, so two NaN values are matched explicitly.
			return a == b || (Double.isNaN(a) && Double.isNaN(b));
		}
		return value.equals(other.value);
	}

	@Override
	public int hashCode() {
		if (value == null) {
			return 31;
		}
		// Integral values hash from their long value, so Integer 1 and Long 1L both hash to 1, as
		// equals requires.
		if (isIntegral(this)) {
			long value = getAsNumber().longValue();
			return (int) (value ^ (value >>> 32));
		}
		if (value instanceof Number) {
			long value = Double.doubleToLongBits(getAsNumber().doubleValue());
			return (int) (value ^ (value >>> 32));
		}
		return value.hashCode();
	}

	/**
	 * Check whether this primitive contains a {@link Boolean} value.
	 *
	 */
	public boolean isBoolean() {
		return value instanceof Boolean;
	}

	/**
	 * Get this element as a {@link Boolean} value.
	 *
	 */
	public boolean getAsBoolean() {
		// Non-boolean values go through their string form: "true" in any case gives true, and any
		// other text gives false.
		return isBoolean()
				? (Boolean) value
				: Boolean.parseBoolean(getAsString());
	}

	/** Check whether this primitive contains a {@link Number}. */
	public boolean isNumber() {
		return value instanceof Number;
	}

	/** Get this element as a {@link Number}. */
	public Number getAsNumber() {
		if (value instanceof Number number) {
			return number;
		}

		// Don't just check for instanceof String here; an exception should be thrown for other types
		if (value instanceof String string) {
			return new LazilyParsedNumber(string);
		}
		throw new UnsupportedOperationException("Primitive is neither a number nor a string");
	}

	/** Check whether this primitive contains a String value. */
	public boolean isString() {
		return value instanceof String;
	}

	/** Get this element as a String value. */
	public String getAsString() {
		if (value instanceof String string) {
			return string;
		}
		if (isNumber()) {
			return getAsNumber().toString();
		}
		if (isBoolean()) {
			return ((Boolean) value).toString();
		}

		// This should be unreachable
		throw
				new AssertionError("Unexpected value type: " + value.getClass());
	}

	/**
	 * Get this element as a primitive double value.
	 *
	 */
	public double getAsDouble() {
		return isNumber() ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
	}

	/**
	 * Get this element as a primitive int value.
	 *
	 */
	public int getAsInt() {
		// Numbers are narrowed by intValue. Strings go through Integer.parseInt, which throws
		// NumberFormatException for text like "1.5" or "3000000000".
		return isNumber() ? getAsNumber().intValue() : Integer.parseInt(getAsString());
	}

	/**
	 * Get this element as a primitive long value.
	 *
	 */
	public long getAsLong() {
		return isNumber() ? getAsNumber().longValue() : Long.parseLong(getAsString());
	}
}
