/*
 * Holds one int constant used as the dialog theme id.
 */
package dialog;

public final class DialogConstants {
    public static final int dialogThemeId = 2131755326;
}
