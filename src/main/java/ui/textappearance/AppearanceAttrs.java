/*
 * Helpers for reading text appearance attributes from a TypedArray. Colors and drawables are first
 * loaded by resource id through ColorResourceLoader. They fall back to the TypedArray's own value
 * only when the attribute has no resource id or the loader returns null.
 */
package ui.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import compat.ColorResourceLoader;

public class AppearanceAttrs {

    @Nullable
    public static ColorStateList resolveColorStateList(
            @NonNull Context context, @NonNull TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ColorResourceLoader.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        // This line is reached for plain color literals, which have no resource id, and for absent
        // attributes.
        return typedArray.getColorStateList(index);
    }

    @Nullable
    public static Drawable resolveDrawable(
            @NonNull Context context, @NonNull TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = ColorResourceLoader.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Returns an attribute index, not a value: the preferred index if it is set, otherwise the
     * fallback even if that one is unset too.
     */
    static int getAttrOrDefault(TypedArray typedArray, int preferred, int fallback) {
        return typedArray.hasValue(preferred) ? preferred : fallback;
    }

    @Nullable
    public static TextAppearance readTextAppearance(
            @NonNull Context context, @NonNull TypedArray typedArray, int index) {
        // Returns null when the attribute is missing or is not a resource reference. Otherwise the
        // style is read at once into a new TextAppearance.
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return new TextAppearance(context, resourceId);
            }
        }
        return null;
    }
}
