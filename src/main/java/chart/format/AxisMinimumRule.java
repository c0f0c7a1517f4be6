/*
 * Strategy interface that computes a y-axis minimum from one chart point and the chart view.
 */
package chart.format;

import app.chart.provider.ChartView;

import app.chart.dataset.ChartPoint;

public interface AxisMinimumRule {
    float calculateMinimum(ChartPoint chartPoint, ChartView chartView);
}
