// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: the x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum a_2 {TOP, BOTTOM}

    public a_2 position = a_2.TOP;

    /** where the labels go */
    public void N(a_2 position) {
        this.position = position;
    }
}
