package app.json;

/**
 * Filter deciding which reflective access for deserialization Gson can do, and which Gson must abstain
 * from doing.
 */
public interface ReflectionAccessFilter {
	/**
	 * Possible result for {@link #checkAccess(Class)}.
	 */
	enum FilterResult {
		/**
		 * Filter allows deserialization and usage with reflection.
		 */
		ALLOW,
		/**
		 * Filter does not have an opinion whether reflection can be used.
		 */
		INDECISIVE,
		/**
		 * Filter allows deserialization for some classes, but not by using reflection on
		 * inaccessible members.
		 */
		BLOCK_INACCESSIBLE,
		/**
		 * Filter blocks deserialization with reflection for all classes.
		 */
		BLOCK_ALL
	}

	/**
	 * Queries the filter to decide which Gson reflection access is allowed for a certain class.
	 *
	 * @param rawClass raw class of the type to serialize/deserialize
	 * @return The result describing which access the filter allows.
	 */
	FilterResult checkAccess(Class<?> rawClass);
}
