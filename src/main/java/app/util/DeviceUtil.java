package app.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Screen size and Android version of the device. Screens below 7 inches, and Android versions
 * below 7.0, keep portrait orientation.
 */
public class DeviceUtil {

    /**
     * Diagonal of the display in inches, from its pixel size and physical dots per inch.
     */
    public static double getScreenInches(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.hypot(dm.widthPixels / (double) dm.xdpi, dm.heightPixels / (double) dm.ydpi);
    }

    public static double getScreenSizeInch(Context context) {
        return getScreenInches(context);
    }

    public static double getScreenSizeInches(Context context) {
        return getScreenInches(context);
    }

    public static double getScreenSize(Context context) {
        return getScreenInches(context);
    }

    /**
     * Compared with 7 by its callers, as the screen diagonal in inches.
     */
    public static double getSmallestWidthDp(Context context) {
        return getScreenInches(context);
    }

    /**
     * Major and minor release number, for example 7.1 for "7.1.2" and 15.0 for "15".
     */
    public static double getAndroidVersion(Context context) {
        String[] parts = Build.VERSION.RELEASE.split("\\.");
        String v = parts.length > 1 ? parts[0] + "." + parts[1] : parts[0];
        return NumberParser2.parseDouble(v, 0);
    }

    public static double getVersion(Context context) {
        return getAndroidVersion(context);
    }

    public static double getSdkVersion(Context context) {
        return getAndroidVersion(context);
    }

    public static double getOsVersion(Context context) {
        return getAndroidVersion(context);
    }

    public static double androidVersion(Context context) {
        return getAndroidVersion(context);
    }
}
