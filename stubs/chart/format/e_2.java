// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: the formatter of axis labels, under the name the app's shrunk build gives it.
package chart.format;

public abstract class e_2 {
    /** label text of a value */
    public abstract String f(float value);
}
