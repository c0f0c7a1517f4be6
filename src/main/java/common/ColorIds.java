package common;

/**
 * Colour resources of the file manager's rows, normal and checked, in the light and dark theme.
 */
public final class ColorIds {
    public static final int rowLightNormal = android.R.color.background_light;
    public static final int rowLightSelected = android.R.color.holo_blue_light;
    public static final int rowDarkNormal = android.R.color.background_dark;
    public static final int rowDarkSelected = android.R.color.holo_blue_dark;
}
