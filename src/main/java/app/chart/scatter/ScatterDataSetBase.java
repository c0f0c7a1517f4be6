/*
 * Specialises the generic chart data set for scatter data set elements and adds nothing of its
 * own.
 */
package app.chart.scatter;

import app.chart.interfaces.IScatterDataSet;

public class ScatterDataSetBase extends ChartDataSet<IScatterDataSet>
{
}
