// Stand-in for achartengine (org.achartengine), not served by any registry: the look of a chart and of its series.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Keeps chart look settings in public fields that GraphicalView reads directly.
 */
public class XYMultipleSeriesRenderer implements Serializable {
    public final ArrayList<XYSeriesRenderer> seriesRenderers = new ArrayList<>();
    public float axisTitleTextSize = 12, chartTitleTextSize = 15, labelsTextSize = 10, legendTextSize = 12, pointSize = 3;
    public String chartTitle = "", xTitle = "", yTitle = "";
    public boolean showLegend = true, showGridX, showGridY, applyBackgroundColor;
    public int axesColor = Color.LTGRAY, labelsColor = Color.LTGRAY, backgroundColor = Color.BLACK, marginsColor = Color.BLACK;
    public int xLabelsColor = Color.LTGRAY, yLabelsColor = Color.LTGRAY, gridColor = Color.DKGRAY;
    public Paint.Align yLabelsAlign = Paint.Align.CENTER;
    /** top, left, bottom, right in pixels */
    public int[] margins = {20, 30, 10, 20};

    public void addSeriesRenderer(XYSeriesRenderer r) { seriesRenderers.add(r); }
    public void setAxisTitleTextSize(float size) { axisTitleTextSize = size; }
    public void setChartTitleTextSize(float size) { chartTitleTextSize = size; }
    public void setLabelsTextSize(float size) { labelsTextSize = size; }
    public void setLegendTextSize(float size) { legendTextSize = size; }
    public void setPointSize(float size) { pointSize = size; }
    public void setChartTitle(String title) { chartTitle = title; }
    public void setXTitle(String title) { xTitle = title; }
    public void setYTitle(String title) { yTitle = title; }
    public void setShowLegend(boolean show) { showLegend = show; }
    public void setShowGridX(boolean show) { showGridX = show; }
    public void setShowGridY(boolean show) { showGridY = show; }
    public void setAxesColor(int c) { axesColor = c; }
    public void setLabelsColor(int c) { labelsColor = c; }
    public void setBackgroundColor(int c) { backgroundColor = c; }
    public void setMarginsColor(int c) { marginsColor = c; }
    public void setApplyBackgroundColor(boolean apply) { applyBackgroundColor = apply; }
    public void setXLabelsColor(int c) { xLabelsColor = c; }
    /**
     * The axis argument is ignored, so one color serves every axis, unlike achartengine, which
     * keeps y label colors per scale.
     */
    public void setYLabelsColor(int axis, int c) { yLabelsColor = c; }
    public void setYLabelsAlign(Paint.Align align) { yLabelsAlign = align; }
    /**
     * The axis argument is ignored here too, whereas achartengine keeps the grid color per scale.
     */
    public void setGridColor(int c, int axis) { gridColor = c; }
    public void setMargins(int[] m) { margins = m; }
}
