/*
 * Turns a tint colour list and a blend mode into a colour filter for a drawable's current state,
 * or returns null if either is missing.
 */
package app.ui.tint;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public class DrawableTintHelper {

    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList tint,
            PorterDuff.Mode tintMode) {

        if (tint == null || tintMode == null) {
            return null;
        }
        // A state that the tint list does not cover falls back to transparent.
        final int color = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }

}
