/*
 * Maps a Theme value to a fixed background and text color pair, chosen once in the constructor;
 * the light backgrounds get black text and the dark ones white.
 */
package app.promo2;

import android.graphics.Color;

public class ColorScheme {
    public enum Theme {
        BLACK,
        WHITE,
        DARK_GRAY,
        LIGHT_GRAY,
        CUSTOM
    }
    int backgroundColor, textColor;
    Theme theme;

    public ColorScheme(Theme theme)
    {
        // Switching on a null theme throws NullPointerException before any color is set.
        switch (theme) {
            case BLACK:
                backgroundColor = Color.BLACK;
                textColor = Color.WHITE;
                break;
            case WHITE:
                backgroundColor = Color.WHITE;
                textColor = Color.BLACK;
                break;
            case DARK_GRAY:
                backgroundColor = Color.DKGRAY;
                textColor = Color.WHITE;
                break;
            case LIGHT_GRAY:
                backgroundColor = Color.LTGRAY;
                textColor = Color.BLACK;
                break;
            // CUSTOM has no colors of its own and shares the dark gray background with white text
            // used for DARK_GRAY.
            case CUSTOM:
            default:
                backgroundColor = Color.DKGRAY;
                textColor = Color.WHITE;
                break;
        }
        this.theme= theme;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
