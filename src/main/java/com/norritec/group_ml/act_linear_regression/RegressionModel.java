/*
 * Fits y = slope * x + intercept by ordinary least squares over a sorted private copy of the
 * points, and keeps R² plus the two end points of the line for charting. The caller constructs it
 * with data, then calls calculate before reading slope, ranges or R²; clear empties it for the
 * no-data case.
 */
package com.norritec.group_ml.act_linear_regression;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class RegressionModel {
    ArrayList<DataPoint> points;
    double slope, intercept, r2;
    double xRange[], yRange[];

    /**
     * Copies each point and sorts by x, so index 0 holds the smallest x and the last index the
     * largest.
     */
    public RegressionModel(ArrayList<DataPoint> data) {
        points = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            points.add(data.get(i).copy());
        }
        Collections.sort(points, new DataPoint.XComparator());
    }

    /**
     * Example: points (0,0), (1,2), (2,4) give xbar 1 and ybar 2, s1 = 2 and s2 = 4, so slope = 2
     * and intercept = 0.
     */
    public void calculate() {
        double xbar = DataPoint.averageX(points);
        double ybar = DataPoint.averageY(points);
        double s1 = 0.0;
        for (int i = 0; i < points.size(); i++) {
            s1 += Math.pow((points.get(i).x - xbar), 2);
        }

        double s2 = 0.0;
        for (int i = 0; i < points.size(); i++) {
            DataPoint dp = points.get(i);
            s2 += (dp.x - xbar) * (dp.y - ybar);
        }
        slope = s2 / s1;
        intercept = ybar - slope * xbar;
        Log.d("EECAL", "cal_linear_regression: m=" + slope + ", c=" + intercept);

        //calculte xy range
        xRange = new double[2];
        yRange = new double[2];
        xRange[0] = minX();
        // The line is drawn from the smallest x to 20% of |max x| past the largest, e.g. max 2.0
        // gives 2.4 and max -1.0 gives -0.8.
        xRange[1] = maxX() + Math.abs(maxX()) * 0.2;
        Log.d("EECAL", "cal_linear_regression: xmin=" + xRange[0]);
        Log.d("EECAL", "cal_linear_regression: xmax=" + xRange[1]);
        yRange[0] = predict(xRange[0]);
        yRange[1] = predict(xRange[1]);

        //r square
        double sum1 = 0.0;
        double sum2 = 0.0;
        for (int i = 0; i < points.size(); i++) {
            DataPoint dp = points.get(i);
            sum1 += Math.pow(predict(dp.x) - ybar, 2);
            sum2 += Math.pow(dp.y - ybar, 2);
        }

        // R² is the explained sum over the total sum of squares; if all y are equal the total is 0
        // and r2 keeps its earlier value, 0.0 on a new model.
        if (sum2 != 0) {
            r2 = sum1 / sum2;
        }
    }

    /**
     * Empty ranges make drawChart produce an empty line series.
     */
    public void clear() {
        points = new ArrayList<>();
        xRange = new double[0];
        yRange = new double[0];
    }

    /**
     * Relies on the constructor's sort; returns 0.0 when there are no points.
     */
    public double maxX() {
        if (points == null || (points != null && points.size() == 0)) return 0.0;
        return points.get(points.size() - 1).x;
    }

    public double minX() {
        if (points == null || (points != null && points.size() == 0)) return 0.0;
        return points.get(0).x;
    }

    public String getR2String() {
        return String.format(Locale.getDefault(), "%.2f", r2);
    }

    public double predict(double x) {
        return slope * x + intercept;
    }

    public double estimate(double x) {
        return slope * x + intercept;
    }
}
