// Stand-in for achartengine (org.achartengine), not served by any registry: the look of one series.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

import java.io.Serializable;

public class XYSeriesRenderer implements Serializable {
    public PointStyle pointStyle = PointStyle.CIRCLE;
    public int color = Color.BLUE;
    public boolean fillPoints;
    public float lineWidth = 1f;

    public void setPointStyle(PointStyle style) { pointStyle = style; }
    public void setColor(int c) { color = c; }
    public void setFillPoints(boolean fill) { fillPoints = fill; }
    public void setLineWidth(float width) { lineWidth = width; }
}
