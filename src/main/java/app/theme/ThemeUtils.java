/*
 * Static helpers for the theme setting: one applies a night mode, the other turns a theme value
 * into its display name.
 */
package app.theme;

import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import com.norritec.eecalculatorpro.R;

public class ThemeUtils {

    public static void applyNightMode(int night_mode) {
        // Below API 29 the call is skipped and the night mode stays as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppCompatDelegate.setDefaultNightMode(night_mode);
        }
    }


    public static String themeName(Context context, int theme_value) {
        String str_theme = "";
        // Only -1, 1 and 2 get names; any other value returns an empty string.
        switch (theme_value) {
            case -1:
                str_theme = context.getString(R.string.system);
                break;
            case 1:
                str_theme = context.getString(R.string.light_theme);
                break;
            case 2:
                str_theme = context.getString(R.string.dark_theme);
                break;
        }
        return str_theme;
    }
}
