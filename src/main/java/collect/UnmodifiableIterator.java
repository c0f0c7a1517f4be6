/*
 * Base for read-only iterators: subclasses supply hasNext and next, while remove is final and
 * always throws.
 */
package collect;

import java.util.Iterator;

public abstract class UnmodifiableIterator<E> implements Iterator<E> {

    protected UnmodifiableIterator() {}

    /** throws {@link UnsupportedOperationException}. */
    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }

}
