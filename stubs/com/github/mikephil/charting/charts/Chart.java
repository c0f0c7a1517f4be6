// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: a chart view that holds its data and settings and draws them plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A chart view that, on each draw or touch, fits the plot area and value range, maps entries to
 * pixels, and lets each data set draw itself.
 */
public class Chart<T extends ChartData<?>> extends View {
    T data;
    final ComponentBase description = new ComponentBase();
    final ComponentBase legend = new ComponentBase();
    final XAxis xAxis = new XAxis();
    final YAxis axisLeft = new YAxis();
    final YAxis axisRight = new YAxis();
    OnChartValueSelectedListener listener;
    public Highlight highlight;
    public boolean drawGridBackground = true;
    public boolean drawBorders = false;
    public float borderWidth = 1f;
    public int borderColor = Color.BLACK;

    // plot area and value range of the last layout
    final RectF area = new RectF();
    float x0, x1, y0, y1;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        this.highlight = null;
    }

    public T getData() {
        return data;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setBorderWidth(float width) {
        this.borderWidth = width;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    float density() {
        return getResources().getDisplayMetrics().density;
    }

    /** Sets the plot area and the value range: an axis range where one is set, else the data's. */
    void layoutArea() {
        float text = 10 * density();
        area.set(getPaddingLeft() + text * 5, getPaddingTop() + text * 2, getWidth() - getPaddingRight() - text * 2, getHeight() - getPaddingBottom() - text * 2);
        x0 = y0 = Float.MAX_VALUE;
        x1 = y1 = -Float.MAX_VALUE;
        for (DataSet set : data.dataSets) {
            for (Entry e : set.entries) {
                x0 = Math.min(x0, e.getX());
                x1 = Math.max(x1, e.getX());
                y0 = Math.min(y0, e.getY());
                y1 = Math.max(y1, e.getY());
            }
        }
        if (!Float.isNaN(xAxis.minimum)) x0 = xAxis.minimum;
        if (!Float.isNaN(xAxis.maximum)) x1 = xAxis.maximum;
        if (!Float.isNaN(axisLeft.minimum)) y0 = axisLeft.minimum;
        if (!Float.isNaN(axisLeft.maximum)) y1 = axisLeft.maximum;
        if (x0 > x1) { x0 = 0; x1 = 1; }
        if (y0 > y1) { y0 = 0; y1 = 1; }
        if (x0 == x1) { x0 -= 1; x1 += 1; }
        if (y0 == y1) { y0 -= 1; y1 += 1; }
    }

    float px(float x) {
        return area.left + (x - x0) / (x1 - x0) * area.width();
    }

    float py(float y) {
        return area.bottom - (y - y0) / (y1 - y0) * area.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn, whereas MPAndroidChart paints its no-data text.
        if (data == null) return;
        layoutArea();
        float density = density();
        paint.setTextSize(10 * density);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth * density);
            paint.setColor(borderColor);
            canvas.drawRect(area, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        // Legend, description and right axis are never drawn, and the grid-background flag has no
        // effect, while MPAndroidChart draws them when enabled.
        if (xAxis.enabled) {
            paint.setTextAlign(Paint.Align.CENTER);
            float y = xAxis.position == XAxis.XAxisPosition.BOTTOM ? area.bottom + 12 * density : area.top - 4 * density;
            drawLabels(canvas, xAxis, x0, x1, true, y);
        }
        if (axisLeft.enabled) {
            paint.setTextAlign(Paint.Align.RIGHT);
            drawLabels(canvas, axisLeft, y0, y1, false, area.left - 4 * density);
        }
        for (int s = 0; s < data.dataSets.size(); s++) {
            DataSet set = data.dataSets.get(s);
            float[] xy = new float[set.entries.size() * 2];
            for (int i = 0; i < set.entries.size(); i++) {
                xy[2 * i] = px(set.entries.get(i).getX());
                xy[2 * i + 1] = py(set.entries.get(i).getY());
            }
            set.draw(canvas, paint, xy, density);
            if (highlight != null && highlight.dataSetIndex == s && set instanceof LineDataSet) {
                LineDataSet line = (LineDataSet) set;
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(line.highlightColor);
                paint.setStrokeWidth(line.highlightLineWidth * density);
                canvas.drawLine(px(highlight.x), area.top, px(highlight.x), area.bottom, paint);
                canvas.drawLine(area.left, py(highlight.y), area.right, py(highlight.y), paint);
            }
        }
    }

    /** Evenly spaced labels from lo to hi, along the x axis (at height at) or the y axis (at x = at). */
    void drawLabels(Canvas canvas, AxisBase axis, float lo, float hi, boolean alongX, float at) {
        paint.setColor(axis.textColor);
        int n = Math.max(axis.labelCount, 2);
        for (int i = 0; i < n; i++) {
            float v = lo + (hi - lo) * i / (n - 1);
            if (alongX) canvas.drawText(axis.label(v), px(v), at, paint);
            else canvas.drawText(axis.label(v), at, py(v) + paint.getTextSize() / 3, paint);
        }
    }

    /** A touch picks the nearest entry of a set that allows highlighting and tells the listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that is not a lift picks the point nearest in x alone, with none of the drag,
        // zoom or tap gesture handling of MPAndroidChart.
        if (data == null || event.getAction() == MotionEvent.ACTION_UP) return true;
        layoutArea();
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < data.dataSets.size(); s++) {
            DataSet set = data.dataSets.get(s);
            if (!set.highlightEnabled) continue;
            for (Entry e : set.entries) {
                float d = Math.abs(px(e.getX()) - event.getX());
                if (d < bestDistance) {
                    bestDistance = d;
                    best = e;
                    bestSet = s;
                }
            }
        }
        highlight = best == null ? null : new Highlight(best.getX(), best.getY(), bestSet);
        if (listener != null) {
            if (best == null) listener.onNothingSelected();
            else listener.onValueSelected(best, highlight);
        }
        invalidate();
        return true;
    }
}
