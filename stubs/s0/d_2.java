// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: the picked point, under the name the app's shrunk build gives it.
package s0;

public class d_2 {
    public final float x;
    public final float y;
    public final int dataSetIndex;

    public d_2(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
