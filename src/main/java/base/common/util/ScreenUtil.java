package base.common.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size of the device. Screens below 7 inches keep portrait orientation.
 */
public class ScreenUtil {

    /**
     * Diagonal of the display in inches, from its pixel size and physical dots per inch.
     */
    public static double getScreenInches(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return Math.hypot(dm.widthPixels / (double) dm.xdpi, dm.heightPixels / (double) dm.ydpi);
    }

    public static double getScreenSizeInch(Activity activity) {
        return getScreenInches(activity);
    }

    public static double getScreenSizeInches(Activity activity) {
        return getScreenInches(activity);
    }
}
