// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: an entry with a bubble size.
package com.github.mikephil.charting.data;

public class BubbleEntry extends Entry {
    private final float size;

    public BubbleEntry(float x, float y, float size) {
        super(x, y);
        this.size = size;
    }

    /** bubble size */
    public float getSize() {
        return size;
    }
}
