// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: an entry with a high and a low.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float high;

    public CandleEntry(float x, float high, float low) {
        super(x, (high + low) / 2f);
        this.high = high;
    }

    /** high value */
    public float getHigh() {
        return high;
    }
}
