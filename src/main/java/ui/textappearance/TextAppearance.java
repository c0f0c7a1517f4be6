/*
 * Reads a text appearance style once into final fields and then resolves its Typeface lazily,
 * either synchronously through getFont or by callback through getFontAsync. Both paths and the
 * callback share the mutable typeface and fontLoaded fields, so the first completed load is cached
 * and reused. applyToPaint combines the font, color and shadow settings onto a TextPaint.
 */
package ui.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.res.ResourcesCompat;

import attrs.StyleableAttrs;

public class TextAppearance {

    private static final String TAG = "TextAppearance";

    // Values of the typeface attribute
    private static final int TYPEFACE_SANS = 1;
    private static final int TYPEFACE_SERIF = 2;
    private static final int TYPEFACE_MONOSPACE = 3;

    /**
     * This may be null, in which case applyToPaint paints in black.
     */
    public final ColorStateList textColor;

    /**
     * These are Typeface style bits, NORMAL when unset, that are applied to every resolved face
     * and synthesized where the face lacks them.
     */
    public final int textStyle;
    public final int typefaceIndex;
    /**
     * The size is in pixels from getDimension, or 0 when the style sets none.
     */
    public final float textSize;

    public final String fontFamily;

    /**
     * This is 0 when the attribute is a plain family name rather than a font resource.
     */
    private final int fontResId;

    private Typeface typeface;

    /**
     * Once this is true, both font methods reuse the cached typeface and never retry loading.
     */
    private boolean fontLoaded = false;

    public final ColorStateList textColorLink;
    public final ColorStateList textColorHint;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    public final boolean textAllCaps;

    public TextAppearance(@NonNull Context context, @StyleRes int id) {
        TypedArray typedArray = context.obtainStyledAttributes(id, StyleableAttrs.TextAppearance);
        textSize = typedArray.getDimension(StyleableAttrs.TextAppearance_textSize, 0);
        textColor =
                AppearanceAttrs.resolveColorStateList(
                        context, typedArray, StyleableAttrs.TextAppearance_textColor);
        textColorLink =
                AppearanceAttrs.resolveColorStateList(
                        context, typedArray, StyleableAttrs.TextAppearance_textColorLink);
        textColorHint =
                AppearanceAttrs.resolveColorStateList(
                        context, typedArray, StyleableAttrs.TextAppearance_textColorHint);
        textStyle = typedArray.getInt(StyleableAttrs.TextAppearance_textStyle, Typeface.NORMAL);
        typefaceIndex = typedArray.getInt(StyleableAttrs.TextAppearance_typeface, TYPEFACE_SANS);

        // This picks the index of fontFamily if it is present, otherwise the index of font.
        final int fontFamilyId =
                AppearanceAttrs.getAttrOrDefault(
                        typedArray,
                        StyleableAttrs.TextAppearance_fontFamily,
                        StyleableAttrs.TextAppearance_font);
        fontResId = typedArray.getResourceId(fontFamilyId, 0);
        // The same attribute is read both as a resource id and as a string, so it serves font
        // resources and named system families.
        fontFamily = typedArray.getString(fontFamilyId);

        textAllCaps = typedArray.getBoolean(StyleableAttrs.TextAppearance_textAllCaps, false);
        shadowColor =
                AppearanceAttrs.resolveColorStateList(context, typedArray, StyleableAttrs.TextAppearance_shadowColor);
        shadowDx = typedArray.getFloat(StyleableAttrs.TextAppearance_shadowDx, 0);
        shadowDy = typedArray.getFloat(StyleableAttrs.TextAppearance_shadowDy, 0);
        shadowRadius = typedArray.getFloat(StyleableAttrs.TextAppearance_shadowRadius, 0);

        // Every read happens before recycle, after which the TypedArray must not be touched.
        typedArray.recycle();
    }

    /**
     * A face built from the family name wins. Otherwise typefaceIndex picks the base face and
     * textStyle is applied; for example, index 2 with BOLD gives a bold serif face. An already set
     * typeface is left as it is.
     */
    private void ensureTypeface() {
        if (typeface == null && fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyle);
        }

        if (typeface == null) {
            switch (typefaceIndex) {
                case TYPEFACE_SANS:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case TYPEFACE_SERIF:
                    typeface = Typeface.SERIF;
                    break;
                case TYPEFACE_MONOSPACE:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            if (typeface != null ) {
                typeface = Typeface.create(typeface, textStyle);
            }
        }
    }

    public @NonNull Typeface getFont(@NonNull Context context) {
        if (fontLoaded) return typeface;
        // A restricted context skips resource loading and goes straight to the fallbacks.
        if (!context.isRestricted()) {
            try {
                typeface = ResourcesCompat.getFont(context, fontResId);
                if (typeface != null) {
                    // Recreating the face applies the requested style to the loaded font.
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (UnsupportedOperationException
                     | Resources.NotFoundException ignored) {
                // Falls back to the family name and typeface attributes below.
            } catch (Exception e) {
                Log.d(TAG, "Error loading font " + fontFamily, e);
            }
        }
        ensureTypeface();
        // This is set even after a failure, so a later call returns the fallback without loading
        // again.
        fontLoaded = true;
        return typeface;
    }

    public void getFontAsync(
            @NonNull final Context context,
            @NonNull final TextPaint textPaint,
            @NonNull final ResourcesCompat.FontCallback callback) {

        if (fontLoaded) {
            applyTypeface(textPaint, typeface);
            return;
        }

        // The fallback is set before the request, so the paint has a face while loading is in
        // progress.
        ensureTypeface();

        if (context.isRestricted()) {
            fontLoaded = true;
            applyTypeface(textPaint, typeface);
            return;
        }

        try {
            ResourcesCompat.getFont(
                    context,
                    fontResId,
                    new ResourcesCompat.FontCallback() {
                        @Override
                        public void onFontRetrieved(Typeface loadTypeface) {

                            typeface = Typeface.create(loadTypeface, textStyle);
                            // The paint gets the face as delivered while the field keeps the
                            // styled copy; applyTypeface synthesizes any bold or italic bits the
                            // delivered face lacks.
                            applyTypeface(textPaint, loadTypeface);
                            fontLoaded = true;
                            callback.onFontRetrieved(loadTypeface);
                        }

                        @Override
                        public void onFontRetrievalFailed(int reason) {

                            ensureTypeface();
                            fontLoaded = true;
                            callback.onFontRetrievalFailed(reason);
                        }
                    },
                    /*handler=*/ null);
        } catch (UnsupportedOperationException
                 | Resources.NotFoundException ignored) {
            // The fallback typeface set above stays in use.
        } catch (Exception e) {
            Log.d(TAG, "Error loading font " + fontFamily, e);
        }
    }

    public void applyToPaint(
            @NonNull Context context,
            @NonNull TextPaint textPaint,
            @NonNull ResourcesCompat.FontCallback fontCallback) {
        applyFont(context, textPaint, fontCallback);

        // The color is picked for the paint's current drawable state, and the default color is
        // used when no state matches.
        textPaint.setColor(
                textColor != null
                        ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                        : Color.BLACK);

        textPaint.setShadowLayer(
                shadowRadius,
                shadowDx,
                shadowDy,
                shadowColor != null
                        ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor())
                        : Color.TRANSPARENT);
    }

    public void applyFont(
            @NonNull Context context,
            @NonNull TextPaint textPaint,
            @NonNull ResourcesCompat.FontCallback fontCallback) {

        // When the check passes, the font is loaded and applied synchronously; otherwise the async
        // path is used.
        if (SdkVersionCheck.isSupported()) {
            applyTypeface(textPaint, getFont(context));
        } else {
            getFontAsync(context, textPaint, fontCallback);
            // If the callback has not run yet, the fallback from ensureTypeface is applied now so
            // the paint is not left with its old face.
            if (!fontLoaded) {
                applyTypeface(textPaint, typeface);
            }
        }
    }

    public void applyTypeface(@NonNull TextPaint textPaint, @Nullable Typeface typeface) {
        textPaint.setTypeface(typeface);
        // fake holds the requested style bits that the face lacks. For example, textStyle
        // BOLD_ITALIC (3) on a BOLD face (1) gives 3 & ~1 = 2, so italic is faked with a -0.25
        // skew and bold is not faked.
        int fake = textStyle & ~typeface.getStyle();
        textPaint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
        textPaint.setTextSize(textSize);
    }
}
