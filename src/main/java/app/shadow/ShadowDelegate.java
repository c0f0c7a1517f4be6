/*
 * Callbacks a shadow host implements: radius, rounding flag, background drawable and padding.
 */
package app.shadow;

import android.graphics.drawable.Drawable;

public interface ShadowDelegate {
   float getRadius();

   boolean isRounded();

   void setDrawable(Drawable drawable);

   void setPadding(int left, int top, int right, int bottom);
}
