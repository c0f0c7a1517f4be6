// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: the x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {TOP, BOTTOM}

    public XAxisPosition position = XAxisPosition.TOP;

    /** where the labels go */
    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
