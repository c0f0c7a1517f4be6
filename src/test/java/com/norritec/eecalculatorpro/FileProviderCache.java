package com.norritec.eecalculatorpro;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps the paths of the first test's data folder in a static cache, while each
 * Robolectric test has its own data folder: tests that share a file clear it first.
 */
public class FileProviderCache {
    public static void clear() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
