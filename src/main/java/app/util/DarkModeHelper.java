package app.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

/**
 * Utility class that helps to take appropriate actions when in dark / light mode.
 *
 */
public class DarkModeHelper {

    /**
     * Only the night bits of uiMode are checked. Any value other than NIGHT_YES, including
     * UI_MODE_NIGHT_UNDEFINED, counts as light mode.
     */
    public static boolean isDarkMode(Activity activity) {
        boolean dark_mode = false;   //current UI mode is dark
        switch (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                Log.d("EECAL", "DarkHelper : ligh mode");
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                Log.d("EECAL", "DarkHelper : dark mode");
                dark_mode = true;
                break;
        }
        return dark_mode;
    }

    public static boolean isLightMode(Activity activity) {
        return !isDarkMode(activity);
    }

    /**
     * invert 24 bits color in dark mode and return
     *
     * @param activity
     * @param color aRGB color, only 24 lsb used
     * @return If in light mode, return same value of input, in dark mode, return inverted value of input
     */
    public static int invertColor(Activity activity, int color) {
        if (isLightMode(activity)) {
            return color;
        }
        // Subtracting from 0x00ffffff flips each RGB channel, e.g. 0xFF123456 becomes 0xFFEDCBA9.
        // The alpha byte is then copied back from the input unchanged.
        int inv = 0x00ffffff - (color & 0x00ffffff);
        inv = inv | (color & 0xff000000);
        Log.d("EECAL", "light color : " + String.format("%08X", color));
        Log.d("EECAL", "dark color : " + String.format("%08X", inv));
        return inv;
    }

}
