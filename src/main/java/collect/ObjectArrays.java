package collect;

/** static utility methods for object arrays. */
public final class ObjectArrays {

    /** checks if an array element is not null. */
    static Object checkElement(Object element, int index) {
        if (element == null) {
            // The message carries the position of the null, for example "at index 2".
            throw new NullPointerException("at index " + index);
        }
        return element;
    }

    /** checks if each element is not null in the array. */
    static Object[] checkAllElements(Object... elements) {
        return checkElements(elements, elements.length);
    }

    /** checks if each element is not null in the array. */
    static Object[] checkElements(Object[] elements, int size) {
        // Only the first size slots are checked; slots from size onward are never inspected.
        for (int i = 0; i < size; i++) {
            checkElement(elements[i], i);
        }
        return elements;
    }

    /** creates a new empty array of the same component type with the given length. */
    public static <T> T[] resizeArray(T[] original, int newSize) {
        // Nothing is copied from original; only its runtime component type is used.
        return ArrayCopies.newArray(original, newSize);
    }

}
