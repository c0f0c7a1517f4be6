/*
 * Fills one CombinedChart and the captions around it with several point groups, each drawn as its
 * own scatter set with its own color and marker shape. drawScatter sets captions, a shared
 * background, borders and axis styling, fixes both axes to the given ranges, then has
 * buildScatterData turn each entry list into a set through buildScatterSet. Shapes follow either
 * the list's position or, when the last-point flag is set, a scheme that marks the last one or two
 * lists differently. The value row is always hidden because no selection listener is attached.
 */
package app.chart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.norritec.common_chart.LinePropery;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

import app.ml.Range;
import app.util.DarkModeHelper;

public class ScatterChartBinder {
    final String tag = "EECAL";
    CombinedChart chart;

    TextView titleText;
    TextView footerText;
    TextView subtitleText;
    LinearLayout containerTop;
    LinearLayout containerMiddle;
    LinearLayout valueRow;
    TextView valueXText;
    TextView valueYText;

    public ScatterChartBinder(
            CombinedChart chart,
            TextView tv_title,
            TextView tv_footer,
            TextView tv_subtitle,
            LinearLayout containerTop1,
            LinearLayout containerMiddle1,
            LinearLayout valueRow,
            TextView tv_x,
            TextView tv_y
    ) {
        this.chart = chart;
        this.titleText = tv_title;
        this.footerText = tv_footer;
        this.subtitleText = tv_subtitle;
        this.containerTop = containerTop1;
        this.containerMiddle= containerMiddle1;

        this.valueRow = valueRow;
        this.valueXText= tv_x;
        this.valueYText = tv_y;
    }


    /**
     * Builds one set per inner list, in order. Without the last-point flag, list i takes colors[i]
     * and the i-th shape of circle, cross and X, so that branch allows at most three lists. In
     * both branches, colors must hold at least one value per list.
     */
    private ScatterData buildScatterData(ArrayList<ArrayList<Entry>> entries, LinePropery property, int[] colors, boolean Boolshow_last_point, boolean bShow_second_last_point) {
        ScatterData sd = new ScatterData();
        final ScatterChart.ScatterShape scatter_shape[] = {ScatterChart.ScatterShape.CIRCLE, ScatterChart.ScatterShape.CROSS, ScatterChart.ScatterShape.X};

        if (Boolshow_last_point == false) {
            for (int loop = 0; loop < entries.size(); loop++) {
                ArrayList<Entry> en = entries.get(loop);
                ScatterDataSet d = buildScatterSet(en, property, colors[loop], scatter_shape[loop]);
                sd.addDataSet(d);
            }
        } else {
            //show last point
            for (int loop = 0; loop < entries.size(); loop++) {
                ArrayList<Entry> en = entries.get(loop);

                // Each list starts as circles, and the checks below may replace the set for the
                // last or second-last list. With three lists and both flags on, the result is
                // circles, then triangles, then X marks. A single list counts as the last one and
                // is drawn as X.
                ScatterDataSet d = buildScatterSet(en, property, colors[loop], ScatterChart.ScatterShape.CIRCLE);      //circle

                //last one = x
                if (loop == entries.size() - 1) {
                    d = buildScatterSet(en, property, colors[loop], ScatterChart.ScatterShape.X);
                }

                //second last one = ^
                if (loop == entries.size() - 2 && bShow_second_last_point == true) {
                    d = buildScatterSet(en, property, colors[loop], ScatterChart.ScatterShape.TRIANGLE);
                }

                sd.addDataSet(d);
            }

        }

        return sd;
    }

    /**
     * Every set shares property.label, marker size 15 and a fixed hole of radius 2.5; only the
     * color and shape vary between sets.
     */
    private ScatterDataSet buildScatterSet(ArrayList<Entry> entries, LinePropery property, int color, ScatterChart.ScatterShape shape) {
        ScatterDataSet dataset_scatter;
        dataset_scatter = new ScatterDataSet(entries, property.label);
        dataset_scatter.setScatterShape(shape);
        dataset_scatter.setScatterShapeHoleRadius(2.5f);

        dataset_scatter.setScatterShapeHoleColor(0x80A0A0A0);

        dataset_scatter.setScatterShapeSize(15.0f); //marker size
        dataset_scatter.setDrawValues(false);
        dataset_scatter.setValueTextSize(10);

        dataset_scatter.setColor(color);
        return dataset_scatter;
    }

    //draw scatter points
    public void drawScatter(Context context1, Activity activity, ArrayList<ArrayList<Entry>> entries, LinePropery property, int[] colors, Range range_x, Range range_y, boolean bshow_last_point, boolean bshow_second_last_point) {
        // One background color is shared by the chart and all surrounding views. It comes from
        // chart_bg passed through DarkModeHelper.invertColor.
        int bkcolor = DarkModeHelper.invertColor(activity, ContextCompat.getColor(context1, R.color.chart_bg));
        titleText.setText(property.title);
        subtitleText.setText(property.xLabel);
        footerText.setText(property.yLabel);

        titleText.setVisibility(property.title.length()!=0 ? View.VISIBLE: View.GONE);
        subtitleText.setVisibility(property.xLabel.length()!=0 ? View.VISIBLE: View.GONE);
        footerText.setVisibility(property.yLabel.length()!=0 ? View.VISIBLE: View.GONE);

        containerTop.setBackgroundColor(bkcolor);
        containerMiddle.setBackgroundColor(bkcolor);
        this.valueRow.setBackgroundColor(bkcolor);
        this.titleText.setBackgroundColor(bkcolor);
        this.subtitleText.setBackgroundColor(bkcolor);
        this.footerText.setBackgroundColor(bkcolor);
        this.valueXText.setBackgroundColor(bkcolor);
        this.valueYText.setBackgroundColor(bkcolor);
        // The value row and its text views are hidden because this chart never reports a tapped
        // value.
        this.valueRow.setVisibility(View.GONE);
        this.valueXText.setVisibility(View.GONE);
        this.valueYText.setVisibility(View.GONE);

        chart.setBackgroundColor(bkcolor);
        chart.setDrawGridBackground(false);
        chart.invalidate();
        chart.setDrawBorders(true);
        chart.setBorderWidth(1);
        chart.setBorderColor(DarkModeHelper.invertColor(activity, Color.DKGRAY));

        chart.getDescription().setEnabled(false);

        // The legend is only switched off here; when showLegend is true, it keeps its previous
        // state.
        if(!property.showLegend)
            chart.getLegend().setEnabled(false);


        //set Y Axis(right)
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        //set X Axis(bottom)
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setTextColor(DarkModeHelper.invertColor(activity, Color.DKGRAY));
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setTextColor(DarkModeHelper.invertColor(activity, Color.DKGRAY));

        // Bounds come from range_x and range_y, narrowed to float, rather than from scanning the
        // entries. They are applied only when at least one list exists.
        if(entries.size()!=0) {
            xAxis.setAxisMinimum((float) range_x.min);
            xAxis.setAxisMaximum((float) range_x.max);
            yAxis.setAxisMinimum((float) range_y.min);
            yAxis.setAxisMaximum((float) range_y.max);
        }
        int label_count = 5;
        xAxis.setLabelCount(label_count, false);


        CombinedData cd = new CombinedData();

        // Only scatter data is placed in the CombinedData, so no line is drawn here.
        cd.setData(buildScatterData(entries, property, colors, bshow_last_point, bshow_second_last_point));
        chart.setData(cd);
        // Redraws now that the data is set; the earlier invalidate ran before any data existed.
        chart.invalidate();
    }


}
