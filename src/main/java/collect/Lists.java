package collect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import com.google.common.base.Preconditions;
import com.google.common.base.Objects;

public final class Lists {

    /**
     * Returns {@code true} if the given object is a list with the same size
     * and equal elements in the same order.
     */
    static boolean equalsImpl(List<?> thisList, Object object) {
        // A list compared with itself is equal without visiting any element; checkNotNull rejects
        // a null thisList.
        if (object == Preconditions.checkNotNull(thisList)) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }

        List<?> otherList = (List<?>) object;
        final int size = thisList.size();
        if (size != otherList.size()) {
            return false;
        }

        // Indexed access is used only when both lists are RandomAccess, because get(i) on a
        // sequential list would walk from the start each time.
        if (thisList instanceof RandomAccess && otherList instanceof RandomAccess) {
            // avoid using iterator;
            for (int i = 0; i < size; i++) {
                if (!Objects.equal(thisList.get(i), otherList.get(i))) {
                    return false;
                }
            }
            return true;
        } else {
            // Sizes already match, so this compares the elements pairwise in order.
            return Iterators.elementsEqual(thisList.iterator(), otherList.iterator());
        }
    }

    /** list object, searches the given item object in the list. */
    static int indexOfImpl(List<?> list, Object object) {
        if (list instanceof RandomAccess) {
            return indexOfRandomAccess(list, object);
        } else {
            ListIterator<?> listIterator = list.listIterator();
            while (listIterator.hasNext()) {
                if (Objects.equal(object, listIterator.next())) {
                    // next() has moved the cursor past the match, so previousIndex() is the
                    // matched element's index.
                    return listIterator.previousIndex();
                }
            }
            return -1;
        }
    }

    /** list object, searches the given item object in the sequential manner. */
    private static int indexOfRandomAccess(List<?> list, Object object) {
        int size = list.size();
        // Null is handled separately so object.equals can be called without a null check; a null
        // object matches only null elements.
        if (object == null) {
            for (int i = 0; i < size; i++) {
                if (list.get(i) == null) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < size; i++) {
                if (object.equals(list.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** list object, searches the given item object starting from the end. */
    static int lastIndexOfImpl(List<?> list, Object object) {
        if (list instanceof RandomAccess) {
            return lastIndexOfRandomAccess(list, object);
        } else {
            // Starting the iterator at size puts the cursor after the last element, so previous()
            // walks from the end.
            ListIterator<?> listIterator = list.listIterator(list.size());
            while (listIterator.hasPrevious()) {
                if (Objects.equal(object, listIterator.previous())) {
                    // previous() has moved the cursor before the match, so nextIndex() is the
                    // matched element's index.
                    return listIterator.nextIndex();
                }
            }
            return -1;
        }
    }

    /** list object, searches the given item object starting from the end. */
    private static int lastIndexOfRandomAccess(List<?> list, Object object) {
        if (object == null) {
            // An empty list starts at -1, skips the loop and returns -1.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i) == null) {
                    return i;
                }
            }
        } else {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (object.equals(list.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<E>();
    }

    /** Creates an ArrayList filled with the contents of another iterator. */
    public static <E> ArrayList<E> newArrayListFrom(Iterator<? extends E> iterator) {
        ArrayList<E> list = newArrayList();
        Iterators.addAll(list, iterator);
        return list;
    }

}
