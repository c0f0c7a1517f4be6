// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: a part of a chart that can be hidden (axis, legend, description).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class ComponentBase {
    public boolean enabled = true;
    public int textColor = Color.BLACK;

    /** enabled or not */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** text color */
    public void setTextColor(int color) {
        this.textColor = color;
    }
}
