/*
 * Works like the primary provider but draws on DependencyModule.secondary(): get() delegates to
 * the static provide(), which passes the module's value through Preconditions.checkNotNull.
 */
package app.inject;

import app.di.Preconditions;
import app.di.Provider;

public final class SecondaryProvider implements Provider<Dependency> {
    public static SecondaryProvider create() {
        return Holder.instance;
    }

    public static Dependency provide() {
        return Preconditions.checkNotNull(
                DependencyModule.secondary(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public Dependency get() {
        return provide();
    }

    /**
     * JVM class initialization builds this single instance once, on the first create() call.
     */
    private static final class Holder {
        private static final SecondaryProvider instance = new SecondaryProvider();
    }
}
