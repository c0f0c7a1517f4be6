package collect;

import java.util.Collection;
import java.util.Iterator;
import com.google.common.base.Preconditions;
import com.google.common.base.Objects;

/** Utilities for iterator. */
public final class Iterators {

    /** Adds all the elements from the iterator into a collection. */
    public static <T> boolean addAll(Collection<T> collection, Iterator<? extends T> iterator) {
        Preconditions.checkNotNull(collection);
        Preconditions.checkNotNull(iterator);
        boolean modified = false;
        while (iterator.hasNext()) {
            // The |= keeps modified true once any add reports a change; adds the collection
            // rejects, such as set duplicates, leave it unchanged.
            modified |= collection.add(iterator.next());
        }
        return modified;
    }

    /** Returns whether both iterators yield equal elements in the same order. */
    public static boolean elementsEqual(Iterator<?> iterator1, Iterator<?> iterator2) {
        while (iterator1.hasNext()) {
            if (!iterator2.hasNext())
                return false;
            Object o1 = iterator1.next();
            Object o2 = iterator2.next();
            if (!Objects.equal(o1, o2))
                return false;
        }
        // Iterator1 is exhausted here, so the sequences match only if iterator2 has no elements
        // left; a longer iterator2 gives false.
        return !iterator2.hasNext();
    }

}
