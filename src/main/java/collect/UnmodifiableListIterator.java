/*
 * Extends the read-only iterator base to list iterators. add and set are final and always throw
 * UnsupportedOperationException, like the inherited remove, so subclasses implement only the
 * navigation methods.
 */
package collect;

import java.util.ListIterator;

public abstract class UnmodifiableListIterator<E> extends UnmodifiableIterator<E> implements ListIterator<E> {

    protected UnmodifiableListIterator() {}

    /**
     * throws {@link UnsupportedOperationException}.
     *
     * @throws UnsupportedOperationException
     */
    @Override
    @Deprecated
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }

    /**
     * throws {@link UnsupportedOperationException}.
     *
     * @throws UnsupportedOperationException
     */
    @Override
    @Deprecated
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }

}
