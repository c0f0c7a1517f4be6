// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by any registry: a scatter data set.
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.ScatterChart;

import java.util.List;

/**
 * A scatter set that draws each point as a filled or outlined shape centred on its pixel position.
 */
public class ScatterDataSet extends DataSet {
    public ScatterChart.ScatterShape shape = ScatterChart.ScatterShape.SQUARE;
    public float shapeSize = 15f;
    public float holeRadius = 0f;
    public int holeColor = Color.WHITE;

    public ScatterDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** shape of the points */
    public void setScatterShape(ScatterChart.ScatterShape shape) {
        this.shape = shape;
    }

    /** shape size in dp */
    public void setScatterShapeSize(float size) {
        this.shapeSize = size;
    }

    /** radius in dp of the hole in the middle of a shape */
    public void setScatterShapeHoleRadius(float radius) {
        this.holeRadius = radius;
    }

    /** hole color */
    public void setScatterShapeHoleColor(int color) {
        this.holeColor = color;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, float[] xy, float density) {
        float r = shapeSize * density / 2;
        paint.setColor(color);
        paint.setStrokeWidth(density);
        for (int i = 0; i < xy.length; i += 2) {
            float x = xy[i], y = xy[i + 1];
            paint.setStyle(shape == ScatterChart.ScatterShape.CIRCLE || shape == ScatterChart.ScatterShape.SQUARE ? Paint.Style.FILL : Paint.Style.STROKE);
            switch (shape) {
                case CIRCLE:
                    canvas.drawCircle(x, y, r, paint);
                    break;
                case TRIANGLE:
                    canvas.drawLines(new float[]{x, y - r, x + r, y + r, x + r, y + r, x - r, y + r, x - r, y + r, x, y - r}, paint);
                    break;
                case CROSS:
                    canvas.drawLines(new float[]{x - r, y, x + r, y, x, y - r, x, y + r}, paint);
                    break;
                case X:
                    canvas.drawLines(new float[]{x - r, y - r, x + r, y + r, x - r, y + r, x + r, y - r}, paint);
                    break;
                default:
                    canvas.drawRect(x - r, y - r, x + r, y + r, paint);
            }
            // Only circles get a hole here, whereas MPAndroidChart's square renderer also honours
            // the hole radius.
            if (holeRadius > 0 && shape == ScatterChart.ScatterShape.CIRCLE) {
                paint.setColor(holeColor);
                canvas.drawCircle(x, y, holeRadius * density, paint);
                paint.setColor(color);
            }
        }
    }
}
