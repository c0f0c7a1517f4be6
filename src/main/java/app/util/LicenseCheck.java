package app.util;

import com.norritec.eecalculatorpro.Myapp;

/**
 * Pro and licence state, as the application object reports it. A lite install is limited to
 * LITE_LIMIT harmonics and tones.
 */
public class LicenseCheck {
    static final int LITE_LIMIT = 3;

    public static boolean isPro(Myapp app) {
        return app.isProMode();
    }

    public static boolean isNotPro(Myapp app) {
        return !isPro(app);
    }

    public static boolean isProEnable(Myapp app) {
        return isPro(app);
    }

    public static boolean isFullVersion(Myapp app) {
        return isPro(app);
    }

    public static boolean isFreeVersion(Myapp app) {
        return !isPro(app);
    }

    public static boolean isLicensed(Myapp app) {
        return app.isLicensed();
    }

    /**
     * This build is not a trial build.
     */
    public static boolean isTrialBuild() {
        return false;
    }

    public static int getFreeLimit(Myapp app) {
        return LITE_LIMIT;
    }

    public static int getHarmonicLimit(Myapp app) {
        return LITE_LIMIT;
    }

    public static int getHarmonicCap(Myapp app) {
        return LITE_LIMIT;
    }

    public static int getMaxHarmonics(Myapp app) {
        return LITE_LIMIT;
    }

    public static int getToneLimit(Myapp app) {
        return LITE_LIMIT;
    }
}
