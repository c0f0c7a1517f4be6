/*
 * Holds three fixed integer colour resource ids as named constants.
 */
package app.res.ids;

public final class ColorResIds
{
    public static final int colorPrimaryRes = 2131099710;
    public static final int colorAccentRes = 2131099715;
    public static final int colorDarkRes = 2131099720;
}
