package app.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Tells whether the app runs on an emulator, from the build properties the device reports.
 */
public class EmulatorDetector {

    /**
     * The holder gets the first property that marks an emulator, with a non-zero code; it stays
     * empty on a device. With log, each property is logged.
     */
    public ValueHolder runAllChecks(Context context, boolean log) {
        ValueHolder vh = new ValueHolder();
        String[][] checks = {
                {"FINGERPRINT", Build.FINGERPRINT, "generic"},
                {"MODEL", Build.MODEL, "Emulator"},
                {"MODEL", Build.MODEL, "Android SDK built for"},
                {"HARDWARE", Build.HARDWARE, "goldfish"},
                {"HARDWARE", Build.HARDWARE, "ranchu"},
                {"PRODUCT", Build.PRODUCT, "sdk_gphone"},
        };
        for (int i = 0; i < checks.length; i++) {
            if (log) {
                Log.d("EECAL", checks[i][0] + "=" + checks[i][1]);
            }
            if (checks[i][1] != null && checks[i][1].contains(checks[i][2])) {
                vh.assign(checks[i][0], i + 1);
                break;
            }
        }
        return vh;
    }
}
