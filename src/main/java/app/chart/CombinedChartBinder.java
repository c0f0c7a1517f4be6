/*
 * Fills one CombinedChart and the captions and layouts around it with a scatter of data points
 * plus a separate line, taken from two entry lists. The constructor only stores the views.
 * drawCombined does all the work on each call: it sets captions, one shared background color,
 * borders and axes, then builds point data and line data and hands both to the chart in a single
 * CombinedData. The value row is always hidden here because no selection listener is attached.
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
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.norritec.common_chart.LinePropery;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

import app.util.DarkModeHelper;

/* combined chart binder(line chart for regression line + point plot)*/
public class CombinedChartBinder {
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

    /**
     * Stores references to the given views. Nothing is drawn until drawCombined runs, and no
     * argument is checked for null.
     */
    public CombinedChartBinder(
            CombinedChart chart,
            TextView tv_title,
            TextView tv_footer,
            TextView tv_subtitle,
            LinearLayout c_top,
            LinearLayout c_middle,
            LinearLayout valueRow,
            TextView tv_x,
            TextView tv_y
    ) {
        this.chart = chart;
        this.titleText = tv_title;
        this.footerText = tv_footer;
        this.subtitleText = tv_subtitle;
        this.containerTop = c_top;
        this.containerMiddle = c_middle;

        this.valueRow = valueRow;
        this.valueXText = tv_x;
        this.valueYText = tv_y;
    }

    /**
     * The regression line always has a fixed red color and a fixed label, independent of
     * property.lineColor, so it stands apart from the points.
     */
    private LineData buildRegressionData(ArrayList<Entry> entries) {
        LineData ld = new LineData();

        LineDataSet dataset_line;
        dataset_line = new LineDataSet(entries, "linear regression line");
        dataset_line.setColor(Color.RED);       //line color
        dataset_line.setLineWidth(2.5f);
        dataset_line.setDrawValues(false);

        // With circles and values both off, only the bare line is drawn, with no markers or
        // numbers on it.
        dataset_line.setDrawCircles(false);
        ld.addDataSet(dataset_line);

        return ld;
    }

    /**
     * Puts all points in one scatter set, named by property.label and colored by
     * property.lineColor.
     */
    private ScatterData buildPointData(ArrayList<Entry> entries, LinePropery property) {
        ScatterData sd = new ScatterData();
        ScatterDataSet dataset_scatter;
        dataset_scatter = new ScatterDataSet(entries, property.label);
        dataset_scatter.setColor(property.lineColor);       //line color

        dataset_scatter.setScatterShapeSize(7.5f); //marker size
        dataset_scatter.setDrawValues(false);
        dataset_scatter.setValueTextSize(10);

        sd.addDataSet(dataset_scatter);
        return sd;
    }

    //draw line chart + scatter point
    public void drawCombined(Context context1, Activity activity, ArrayList<Entry> entries, LinePropery property,
                             ArrayList<Entry> entries_reg_line) {
        // One background color is computed once and applied to the chart and to every surrounding
        // view so the whole block matches. It comes from the chart_bg color resource passed
        // through DarkModeHelper.invertColor.
        int bkcolor = DarkModeHelper.invertColor(activity, ContextCompat.getColor(context1, R.color.chart_bg));
        this.titleText.setText(property.title);
        this.subtitleText.setText(property.xLabel);
        this.footerText.setText(property.yLabel);

        // A caption is shown only when its text is non-empty. Title, xLabel and yLabel must be
        // non-null because length() is called on each.
        this.titleText.setVisibility(property.title.length()!=0 ? View.VISIBLE: View.GONE);
        this.subtitleText.setVisibility(property.xLabel.length()!=0 ? View.VISIBLE: View.GONE);
        this.footerText.setVisibility(property.yLabel.length()!=0 ? View.VISIBLE: View.GONE);


        this.containerTop.setBackgroundColor(bkcolor);
        this.containerMiddle.setBackgroundColor(bkcolor);
        this.valueRow.setBackgroundColor(bkcolor);
        this.titleText.setBackgroundColor(bkcolor);
        this.subtitleText.setBackgroundColor(bkcolor);
        this.footerText.setBackgroundColor(bkcolor);
        this.valueXText.setBackgroundColor(bkcolor);
        this.valueYText.setBackgroundColor(bkcolor);
        // The value row stays hidden because this chart sets no listener that would fill it.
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

        // The legend is only switched off here. When showLegend is true, it keeps whatever state
        // the chart already has.
        if(!property.showLegend)
            chart.getLegend().setEnabled(false);



        //set Y Axis(right)
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        //set X Axis(bottom)
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setTextColor(DarkModeHelper.invertColor(activity, Color.DKGRAY));
        chart.getAxisLeft().setTextColor(DarkModeHelper.invertColor(activity, Color.DKGRAY));



        // The x range runs from the first point's x to the last point's x, so entries must be
        // sorted by ascending x. With an empty list, the axis bounds are left as they were. The
        // regression entries play no part in the range.
        if(entries.size()!=0) {
            xAxis.setAxisMinimum(entries.get(0).getX());
            xAxis.setAxisMaximum(entries.get(entries.size() - 1).getX());
        }
        int label_count = 5;
        // Five labels are requested without forcing, so the library may choose a nearby count that
        // gives round steps.
        xAxis.setLabelCount(label_count, false);


        CombinedData cd = new CombinedData();
        // Each setData call fills only the slot for its own data type, so the point data and the
        // line data do not replace each other.
        cd.setData(buildPointData(entries, property));
        cd.setData(buildRegressionData(entries_reg_line));

        chart.setData(cd);
        // A final redraw is needed because the data was set after the earlier invalidate.
        chart.invalidate();
    }

}
