package collect;

import java.util.Collection;

/** Utilities for copying iterables into arrays. */
public final class Iterables {

    /** Returns the iterable itself if it is a collection, otherwise copies its elements into a new list. */
    private static <E> Collection<E> toCollection(Iterable<E> iterable) {
        // Collections are used as they are so toArray can size its result directly; any other
        // iterable is first copied into a new list.
        return (iterable instanceof Collection)
            ? (Collection<E>) iterable
            : Lists.newArrayListFrom(iterable.iterator());
    }

    /** copy an iterable to an object array. */
    static Object[] toObjectArray(Iterable<?> iterable) {
        return toCollection(iterable).toArray();
    }

    /** copy the given iterable into the given matching typed array. */
    static <T> T[] toTypedArray(Iterable<? extends T> iterable, T[] array) {
        // Uses the given array if it is large enough, otherwise a new one of its runtime type.
        return toCollection(iterable).toArray(array);
    }

}
