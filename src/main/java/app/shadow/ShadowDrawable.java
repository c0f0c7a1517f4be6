/*
 * Wraps another drawable and keeps the geometry of a shadow around it: a corner radius, a
 * rotation, shadow sizes snapped to even whole numbers, and paints for corner and edge shading in
 * three theme colors. setRotation and setShadowSize act only when a value differs, then call
 * invalidateSelf so the drawable is redrawn; setShadowSize also sets the dirty flag.
 * calculatePadding turns the maximum shadow size and the corner radius into the insets the wrapped
 * content needs.
 */
package app.shadow;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapper;
import androidx.core.content.ContextCompat;

import com.google.android.material.R;

public class ShadowDrawable extends DrawableWrapper {
   /**
    * (1 − COS_45) ≈ 0.293 is the fraction of the corner radius added to both offsets when padding
    * for corners.
    */
   static final double COS_45 = Math.cos(Math.toRadians((double)45.0F));
   final Paint cornerShadowPaint;
   final Paint edgeShadowPaint;
   final RectF contentBounds;
   float cornerRadius;
   float maxShadowSize;
   float rawMaxShadowSize;
   float shadowSize;
   float rawShadowSize;
   private float rotation;
   private final int shadowStartColor;
   private final int shadowMiddleColor;
   private final int shadowEndColor;
   private boolean dirty = true;
   private boolean addPaddingForCorners = true;
   private boolean printedShadowClipWarning = false;

   public ShadowDrawable(Context context, Drawable drawable, float radius, float shadowSize, float maxShadowSize) {
      super(drawable);
      this.shadowStartColor = ContextCompat.getColor(context, R.color.design_fab_shadow_start_color);
      this.shadowMiddleColor = ContextCompat.getColor(context, R.color.design_fab_shadow_mid_color);
      this.shadowEndColor = ContextCompat.getColor(context, R.color.design_fab_shadow_end_color);
      Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
      this.cornerShadowPaint = cornerPaint;
      cornerPaint.setStyle(Paint.Style.FILL);
      this.cornerRadius = (float)Math.round(radius);
      this.contentBounds = new RectF();
      // The edge paint starts as a copy of the corner paint's settings and then turns
      // anti-aliasing off.
      Paint edgePaint = new Paint(this.cornerShadowPaint);
      this.edgeShadowPaint = edgePaint;
      edgePaint.setAntiAlias(false);
      this.setShadowSize(shadowSize, maxShadowSize);
   }

   public static float getCornerOffset(float size, float radius, boolean addPadding) {
      double cornerInset;
      if (addPadding) {
         cornerInset = (1.0 - COS_45) * (double)radius;
         size = (float)((double)(1.5F * size) + cornerInset);
      } else {
         size *= 1.5F;
      }

      return size;
   }

   public static float getEdgeOffset(float size, float radius, boolean addPadding) {
      double cornerInset;
      if (addPadding) {
         cornerInset = (1.0 - COS_45) * (double)radius;
         size = (float)((double)size + cornerInset);
      }

      return size;
   }

   // Rounds to an integer and steps odd results down to the even value below.
   private static int toEven(float value) {
      int rounded = Math.round(value);
      // Only positive odd values are stepped down, since % yields -1 for negative odd numbers;
      // setShadowSize rejects negatives before calling here. Example: 5.4 rounds to 5 and becomes
      // 4, while 5.6 rounds to 6 and stays.
      if (rounded % 2 == 1) {
         --rounded;
      }

      return rounded;
   }

   public boolean calculatePadding(Rect padding) {
      // Example: rawMaxShadowSize 8 and radius 10 with padding on give a vertical offset of 12 +
      // 2.93 = 14.93 and a horizontal one of 8 + 2.93 = 10.93. The padding is therefore 11 left
      // and right and 15 top and bottom.
      int vertical = (int)Math.ceil((double)getCornerOffset(this.rawMaxShadowSize, this.cornerRadius, this.addPaddingForCorners));
      int horizontal = (int)Math.ceil((double)getEdgeOffset(this.rawMaxShadowSize, this.cornerRadius, this.addPaddingForCorners));
      padding.set(horizontal, vertical, horizontal, vertical);
      return true;
   }

   public float getShadowSize() {
      return this.rawShadowSize;
   }

   public void setAddPaddingForCorners(boolean addPadding) {
      this.addPaddingForCorners = addPadding;
      this.invalidateSelf();
   }

   public final void setRotation(float rotation) {
      if (this.rotation != rotation) {
         this.rotation = rotation;
         this.invalidateSelf();
      }
   }

   /**
    * Re-runs setShadowSize with the current shadow size, so lowering the maximum below it clamps
    * the shadow too.
    */
   public void setMaxShadowSize(float size) {
      this.setShadowSize(this.rawShadowSize, size);
   }

   public void setShadowSize(float shadowSize, float maxShadowSize) {
      if (shadowSize < 0.0F || maxShadowSize < 0.0F) {
         throw new IllegalArgumentException("invalid shadow size");
      }

      // Example: setShadowSize(7.3, 5) snaps to 6 and 4 and clamps the size to 4. It then stores
      // shadowSize = round(4 × 1.5) = 6, with maxShadowSize 4.
      float size = (float)toEven(shadowSize);
      float maxSize = (float)toEven(maxShadowSize);
      if (size > maxSize) {
         if (!this.printedShadowClipWarning) {
            this.printedShadowClipWarning = true;
         }

         size = maxSize;
      }

      // Both raw fields start at 0, so a constructor call with (0, 0) changes nothing and skips
      // the invalidate.
      if (this.rawShadowSize != size || this.rawMaxShadowSize != maxSize) {
         this.rawShadowSize = size;
         this.rawMaxShadowSize = maxSize;
         this.shadowSize = (float)Math.round(size * 1.5F);
         this.maxShadowSize = maxSize;
         this.dirty = true;
         this.invalidateSelf();
      }
   }
}
