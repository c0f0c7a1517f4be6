/*
 * Caches the value of a wrapped ValueProvider using double-checked locking. The first get() asks
 * the delegate for a value inside a synchronized block, stores it in a volatile field and drops
 * the delegate. Later calls return the stored value without taking the lock. Instances come only
 * from create().
 */
package app.di;

import inject.ValueProvider;

public final class DoubleCheckProvider<T> implements ValueProvider<T> {
    /**
     * Sentinel that no real result can equal, so a delegate that returns null still counts as
     * initialised.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile ValueProvider<T> factory;
    private volatile Object result = UNINITIALIZED;

    private DoubleCheckProvider(ValueProvider<T> factory) {
        this.factory = factory;
    }

    public static <P extends ValueProvider<T>, T> ValueProvider<T> create(P delegate) {
        Preconditions.checkNotNull(delegate);
        // A provider that already caches is returned as is rather than being wrapped a second
        // time.
        if (delegate instanceof DoubleCheckProvider) {
            return delegate;
        }
        return new DoubleCheckProvider(delegate);
    }

    public static Object checkResult(Object currentResult, Object newResult) {
        // If the delegate re-entered get() on this provider, the reentrant lock let the inner call
        // store a value first; a different object then throws, and the same object passes.
        if (currentResult != UNINITIALIZED && currentResult != newResult) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentResult + " & " + newResult + ". This is likely due to a circular dependency.");
        }
        return newResult;
    }

    @Override
    public T get() {
        // The volatile field is read once into a local, so the fast path costs one read and no
        // lock.
        Object result = this.result;
        Object obj = UNINITIALIZED;
        if (result == obj) {
            synchronized (this) {
                Object result2 = this.result;
                if (result2 == obj) {
                    Object newResult = this.factory.get();
                    this.result = checkResult(this.result, newResult);
                    // The delegate is not needed once a value is stored, so it is released here.
                    this.factory = null;
                    result = newResult;
                } else {
                    result = result2;
                }
            }
        }
        return (T) result;
    }
}
