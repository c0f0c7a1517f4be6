package collect;

import java.lang.reflect.Array;
import java.util.Arrays;

/** static array helpers that keep the runtime type of a reference array. */
final class ArrayCopies {

    /** copy a range of an array into an array of the reference array's type. */
    static <T> T[] copyOfRange(Object[] original, int from, int to, T[] newArrayRef) {
        // Passing newArrayRef's class gives the copy that runtime type, e.g. String[] rather than
        // Object[]; a to beyond original's length pads with nulls.
        return (T[]) Arrays.copyOfRange(original, from, to, newArrayRef.getClass());
    }

    /** returns a new array of matching type. */
    static <T> T[] newArray(T[] reference, int size) {
        // The component type is read at run time because T is erased; every slot of the result
        // starts null.
        Class<?> componentType = reference.getClass().getComponentType();
        T[] result = (T[]) Array.newInstance(componentType, size);
        return result;
    }

}
