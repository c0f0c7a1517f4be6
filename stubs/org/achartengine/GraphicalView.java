// Stand-in for achartengine (org.achartengine), not served by any registry: a view that draws the series as points, plainly.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.DecimalFormat;

/**
 * Draws every series as circles on one scale spanning the smallest and largest values of all
 * points, with axes, a title and end-value labels. Unlike achartengine, it draws no legend or grid
 * lines and always draws circles.
 */
public class GraphicalView extends View {
    final XYMultipleSeriesDataset dataset;
    final XYMultipleSeriesRenderer renderer;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    /** repaint */
    public void repaint() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        XYMultipleSeriesRenderer r = renderer;
        if (r.applyBackgroundColor) canvas.drawColor(r.marginsColor);
        float left = r.margins[1], top = r.margins[0], right = getWidth() - r.margins[3], bottom = getHeight() - r.margins[2];
        if (r.applyBackgroundColor) {
            paint.setColor(r.backgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        double x0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE, y0 = Double.MAX_VALUE, y1 = -Double.MAX_VALUE;
        for (XYSeries s : dataset.series) {
            for (int i = 0; i < s.xs.size(); i++) {
                x0 = Math.min(x0, s.xs.get(i));
                x1 = Math.max(x1, s.xs.get(i));
                y0 = Math.min(y0, s.ys.get(i));
                y1 = Math.max(y1, s.ys.get(i));
            }
        }
        // A flat range is widened by one each way, so a lone point at x=5 sits mid-width on a 4..6
        // scale instead of dividing by zero.
        if (x0 >= x1) { x0 -= 1; x1 += 1; }
        if (y0 >= y1) { y0 -= 1; y1 += 1; }
        paint.setColor(r.axesColor);
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);
        paint.setColor(r.labelsColor);
        paint.setTextSize(r.chartTitleTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(r.chartTitle, (left + right) / 2, top - 4, paint);
        paint.setTextSize(r.labelsTextSize);
        DecimalFormat f = new DecimalFormat("0.###");
        canvas.drawText(f.format(x0) + "  " + r.xTitle + "  " + f.format(x1), (left + right) / 2, bottom + r.labelsTextSize, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(f.format(y1), left - 2, top + r.labelsTextSize, paint);
        canvas.drawText(f.format(y0), left - 2, bottom, paint);
        canvas.drawText(r.yTitle, left - 2, (top + bottom) / 2, paint);
        for (int k = 0; k < dataset.series.size() && k < r.seriesRenderers.size(); k++) {
            XYSeries s = dataset.series.get(k);
            XYSeriesRenderer sr = r.seriesRenderers.get(k);
            paint.setColor(sr.color);
            paint.setStyle(sr.fillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
            for (int i = 0; i < s.xs.size(); i++) {
                float x = (float) (left + (s.xs.get(i) - x0) / (x1 - x0) * (right - left));
                float y = (float) (bottom - (s.ys.get(i) - y0) / (y1 - y0) * (bottom - top));
                canvas.drawCircle(x, y, r.pointSize, paint);
            }
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
