/*
 * Picks a y-axis minimum of either zero or one of the view's chart bounds, chosen by the sign of
 * the point's range and of the whole line data.
 */
package chart.format;

import com.github.mikephil.charting.data.LineData;

import app.chart.provider.ChartView;

import app.chart.dataset.ChartPoint;

public class DefaultAxisMinimumRule implements AxisMinimumRule {
    @Override // chart.format.AxisMinimumRule
    public float calculateMinimum(ChartPoint chartPoint, ChartView chartView) {
        float yChartMax = chartView.getYChartMax();
        float yChartMin = chartView.getYChartMin();
        LineData lineData = chartView.getLineData();
        float yMax = chartPoint.getYMax();
        float minimum = 0.0f;
        // the point's range spans zero
        if (yMax > 0.0f && chartPoint.getYMin() < 0.0f) {
            return 0.0f;
        }
        // The bounds are zeroed by the sign of the data: for example, point min 2 with data min -3
        // gives 0, and with data min 1 it gives the view's yChartMin.
        if (lineData.getYMax() > 0.0f) {
            yChartMax = 0.0f;
        }
        if (lineData.getYMin() < 0.0f) {
            yChartMin = 0.0f;
        }
        if (chartPoint.getYMin() >= 0.0f) {
            minimum = yChartMin;
        } else {
            // A point entirely below zero gets yChartMax, or 0 when the data has any positive
            // maximum.
            minimum = yChartMax;
        }
        return minimum;
    }
}
