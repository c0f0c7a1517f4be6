package theme;

import android.app.Activity;

import app.util.DarkModeHelper;

/**
 * Theme checks of the screens: isDarkMode comes from DarkModeHelper, isDarkTheme is its other name.
 */
public class ThemeUtil extends DarkModeHelper {
    public static boolean isDarkTheme(Activity activity) {
        return isDarkMode(activity);
    }
}
