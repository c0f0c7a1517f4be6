/*
 * Converts density-independent pixels to physical pixels and reads the screen's density factor.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    //convert dp to pixel
    public static double dpToPixels(Context context, double dp) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        // 160 dpi is the baseline, so at 480 dpi the factor is 3.0 and 10 dp becomes 30 pixels.
        // Dividing by 160.0 keeps the fractional part.
        double pixels = dp * (dpi / 160.0);
        return pixels;
    }

    //read pixels per dp
    public static float getDensity(Context c) {
        float density = c.getResources().getDisplayMetrics().density;
        return density;
    }

    public static float readActivityDensity(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float logicalDensity = activity.getResources().getDisplayMetrics().density;
        return logicalDensity;
    }
}
