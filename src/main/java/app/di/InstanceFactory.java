/*
 * Provider whose get() returns the single instance it was built with; of() passes that instance
 * through Preconditions.checkNotNull, with a message, before wrapping it.
 */
package app.di;

public final class InstanceFactory<T> implements Provider<T> {
    private static final InstanceFactory<Object> NULL_FACTORY = new InstanceFactory<>(null);
    private final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    public static <T> Provider<T> of(T instance) {
        return new InstanceFactory(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    @Override
    public T get() {
        return this.instance;
    }
}
