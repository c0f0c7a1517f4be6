/*
 * Three hard-coded hexadecimal constants; being final, they cannot change at runtime.
 */
package app.ids;

/**
 * Resource ids of views.
 */
public final class ViewIds {
    public static final int resourceIdOne   = 0x7f0902cc;
    public static final int resourceIdTwo   = 0x7f090487;
    public static final int resourceIdThree = 0x7f090611;
}
