/*
 * An immutable list backed by the first length slots of an Object array, starting at offset zero.
 * Reads, bulk copies and the internal accessors all use that one array, which the constructor
 * stores without copying.
 */
package collect;

import java.util.Objects;
import base.Checks;

class RegularImmutableList<E> extends ImmutableCollection<E> {

    static final ImmutableCollection<Object> EMPTY = new RegularImmutableList<Object>(new Object[0], 0);

    final transient Object[] elements;

    private final transient int length;

    RegularImmutableList(Object[] elements, int length) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    int copyIntoArray(Object[] dstArr, int dstOff) {
        // Copies length elements to dstOff and returns the next free index; for example, 3
        // elements written at offset 2 return 5.
        System.arraycopy(elements, 0, dstArr, dstOff, length);
        return dstOff + length;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        Checks.checkElementIndex(index, length);
        return (E) Objects.requireNonNull(elements[index]);
    }

    @Override
    Object[] internalArray() {
        return elements;
    }

    @Override
    int internalLength() {
        return length;
    }

    @Override
    boolean isPartialView() {
        return false;
    }

    @Override
    int internalOffset() {
        return 0;
    }

}
