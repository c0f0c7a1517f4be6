/*
 * Keeps a rectangle that only grows. include and includeX widen its edges to cover each point, and
 * the getters report its current extent and size. Smaller y moves the top, so y grows downward as
 * in screen coordinates.
 */
package app.sfg;

import java.util.Locale;

/**
 * A rectangle that grows to include the points given to it; the measuring pass of
 * SfgBitmapRenderer sizes the bitmap with it.
 */
public class Bounds {
    private double left;
    private double top;
    private double right;
    private double bottom;

    /**
     * The start values count as an area already included. For example, starting at (0, 0, 0, 0)
     * keeps the origin inside, whatever points follow.
     */
    public Bounds(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void include(double x, double y) {
        includeX(x);
        top = Math.min(top, y);
        bottom = Math.max(bottom, y);
    }

    /**
     * Widens the rectangle horizontally only; top and bottom stay as they were.
     */
    public void includeX(double x) {
        left = Math.min(left, x);
        right = Math.max(right, x);
    }

    public double getLeft() {
        return left;
    }

    public double getTop() {
        return top;
    }

    public double getRight() {
        return right;
    }

    public double getWidth() {
        return right - left;
    }

    public double getHeight() {
        return bottom - top;
    }

    /**
     * Locale.US keeps '.' as the decimal point whatever the device language, e.g. "(0.0, -2.5) -
     * (10.0, 4.0)".
     */
    public String describe() {
        return String.format(Locale.US, "(%.1f, %.1f) - (%.1f, %.1f)", left, top, right, bottom);
    }
}
