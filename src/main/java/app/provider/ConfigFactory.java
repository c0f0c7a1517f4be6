/*
 * Builds Config objects from three ia.a_2 fields typed by Context, String and Integer. The
 * constructor and create only store them, and a() asks each one for its value in that order and
 * passes the results to provide, so every a() call builds a new Config.
 */
package app.provider;

import android.content.Context;

public final class ConfigFactory implements e1.b_2<Config> {
    private final ia.a_2<Context> contextProvider;
    private final ia.a_2<String> stringProvider;
    private final ia.a_2<Integer> intProvider;

    public ConfigFactory(ia.a_2<Context> contextProvider, ia.a_2<String> stringProvider, ia.a_2<Integer> intProvider) {
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
        this.intProvider = intProvider;
    }

    public static ConfigFactory create(ia.a_2<Context> contextProvider, ia.a_2<String> stringProvider, ia.a_2<Integer> intProvider) {
        return new ConfigFactory(contextProvider, stringProvider, intProvider);
    }

    public static Config provide(Context context, String exampleString, int exampleInteger) {
        return new Config(context, exampleString, exampleInteger);
    }

    @Override
    public Config a() {
        // The Integer from intProvider is unboxed to int here, so a null result throws
        // NullPointerException.
        return provide(contextProvider.a(), stringProvider.a(), intProvider.a());
    }
}
