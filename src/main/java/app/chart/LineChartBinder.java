/*
 * Fills one LineChart and its caption views with a single line data set, on either a linear x axis
 * or an axis whose x values are base-10 exponents. Both draw methods follow the same steps:
 * captions and a shared background color, a line set styled from the LinePropery, border and axis
 * styling, then the x range and label formatting. When property.selectable is true, the value row
 * shows placeholders and a listener writes the tapped point's x and y into it through
 * NumberFormatter; otherwise the row is hidden. The exp helper undoes the log scale for labels and
 * readouts.
 */
package app.chart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineRadarDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.norritec.common_chart.LinePropery;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;

import app.util.DarkModeHelper;

import chart.format.ValueFormatter;

public class LineChartBinder {
    final String tag = "EECAL";
    LineChart chart;

    TextView titleText;
    TextView footerText;
    TextView subtitleText;
    LinearLayout containerTop;
    LinearLayout containerMiddle;

    LinearLayout valueRow;
    TextView valueXText;
    TextView valueYText;

    /**
     * Stores the chart and view references for the draw methods. Nothing is checked or drawn here.
     */
    public LineChartBinder(LineChart chart, TextView tv_title, TextView tv_footer, TextView tv_subtitle, LinearLayout c_top, LinearLayout c_middle, LinearLayout valueRow, TextView tv_x, TextView tv_y) {
        this.chart = chart;
        this.titleText = tv_title;
        this.footerText = tv_footer;
        this.subtitleText = tv_subtitle;
        this.containerTop= c_top;
        this.containerMiddle = c_middle;
        this.valueRow = valueRow;
        this.valueXText = tv_x;
        this.valueYText = tv_y;
    }

    // 10 to the power of log_value
    private float exp(double log_value) {
        // The double result is narrowed to float, so exp(3) gives 1000f and exp(-6) gives about
        // 1e-6 at float precision.
        return (float) Math.pow(10, log_value);
    }



    /**
     * Plots entries with x values as given. property.title, xLabel and yLabel must not be null
     * because length() is called on them.
     */
    public void drawLinear(Context context1, Activity activity, ArrayList<Entry> entries, LinePropery property) {
        ArrayList<LineRadarDataSet> dataSets = new ArrayList<>();
        // One background color is shared by the chart and every surrounding view. It comes from
        // chart_bg passed through DarkModeHelper.invertColor.
        int bkcolor =  DarkModeHelper.invertColor(activity, ContextCompat.getColor(context1, R.color.chart_bg));

        this.titleText.setText(property.title);
        this.subtitleText.setText(property.xLabel);
        this.footerText.setText(property.yLabel);

        // A caption with empty text is set to GONE, so it takes no layout space instead of leaving
        // a blank gap.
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


        //create data set
        LineDataSet dataset_line = new LineDataSet(entries, property.label);
        dataset_line.setValueTextColor(DarkModeHelper.invertColor(activity, Color.DKGRAY));
        dataSets.add(dataset_line);

        if(!property.selectable) {
            dataset_line.setHighlightEnabled(false);
        }

        //feed data to line chart
        LineData data_line = new LineData(dataSets);

        //Add line data to chart
        chart.setData(data_line);

        //set graph properties
        chart.setBackgroundColor(bkcolor);
        chart.setDrawGridBackground(false);
        chart.invalidate();
        chart.setDrawBorders(true);
        chart.setBorderWidth(1);
        chart.setBorderColor(DarkModeHelper.invertColor(activity, Color.DKGRAY));

        chart.getDescription().setEnabled(false);

        // Unlike the combined and scatter binders, this turns the legend both on and off,
        // following showLegend.
        chart.getLegend().setEnabled(property.showLegend);



        //set dataset_line properties
        dataset_line.setLineWidth(2f);
        // The set is styled after it has been handed to the chart. This works because LineData
        // keeps the same set object, so the styles are read when the chart next draws.
        dataset_line.setColor(property.lineColor); //line color
        dataset_line.setValueTextSize(15.0f);

        dataset_line.setValueTextColor(DarkModeHelper.invertColor(activity, Color.DKGRAY));
        dataset_line.setDrawValues(false);

        // Point circles use the line color with radius 3 and are hidden when showPoints is false.
        dataset_line.setCircleColor(property.lineColor); //data point with color
        dataset_line.setCircleRadius(3f);

        if(!property.showPoints)
            dataset_line.setDrawCircles(false);


        //set Y Axis(right)
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        //set X Axis(bottom)
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(DarkModeHelper.invertColor(activity, Color.DKGRAY));
        chart.getAxisLeft().setTextColor(DarkModeHelper.invertColor(activity, Color.DKGRAY));

        // Axis labels show the raw x with an SI prefix. For example, x = 2500 with xDecimals 1
        // gives "2.5k" where the default locale uses a dot separator.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String formatValue(float value) {
                return NumberFormatter.formatSi(value, property.xDecimals);
            }
        });

        // Bounds come from the first and last entries, so entries must be in ascending x order. An
        // empty list leaves the bounds unchanged.
        if(entries.size()!=0) {
            xAxis.setAxisMinimum(entries.get(0).getX());
            xAxis.setAxisMaximum(entries.get(entries.size() - 1).getX());
        }

        int label_count = 5;
        // Five labels are requested without forcing, so the library may adjust the count to land
        // on round intervals.
        xAxis.setLabelCount(label_count, false);

        // The red highlight lines mark the tapped point and are set up only for selectable charts.
        if(property.selectable) {
            dataset_line.setHighLightColor(Color.RED); //selected point
            dataset_line.setHighlightLineWidth(1.0f);
        }
        else {
            //hide the selected point marker
            dataset_line.setHighlightEnabled(false);
        }

        //bind textview
        if(property.selectable) {
            // Until a point is tapped, each readout shows "name : --- unit", built from that
            // axis's name and unit.
            valueXText.setText(property.xAxis.name +" : --- " + property.xAxis.unit);
            valueYText.setText(property.yAxis.name + " : --- " + property.yAxis.unit);
            valueXText.setVisibility(View.VISIBLE);
            valueYText.setVisibility(View.VISIBLE);
            valueRow.setVisibility(View.VISIBLE);


            // The listener is set only when points are selectable. onValueSelected shows the picked
            // point and onNothingSelected restores the placeholder when the selection is cleared.
            chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry entry, Highlight highlight) {
                    Log.d(tag, "onValueSelected: "  + entry.getX() + "," + entry.getY());

                    // x is formatted with an SI prefix and y in fixed notation, each using its
                    // axis's own decimals, with the unit appended directly. For example, x 0.002
                    // with 1 decimal and unit "s" reads "2.0ms". These decimals come from
                    // property.xAxis and property.yAxis, not from the xDecimals used for the axis
                    // labels.
                    valueXText.setText(property.xAxis.name + " : " + NumberFormatter.formatSi(entry.getX(), property.xAxis.decimals) + property.xAxis.unit);
                    valueYText.setText(property.yAxis.name + " : " + NumberFormatter.formatFixed(entry.getY(), property.yAxis.decimals) + property.yAxis.unit);
                }

                @Override
                public void onNothingSelected() {
                    valueXText.setText(property.xAxis.name+" : --- " + property.xAxis.unit);
                    valueYText.setText(property.yAxis.name+" : --- " + property.yAxis.unit);
                }
            });
        }
        else {
            // For non-selectable charts, the readout row and both of its text views are hidden.
            valueRow.setVisibility(View.GONE);
            valueXText.setVisibility(View.GONE);
            valueYText.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the same line as drawLinear, but treats each entry's x as log10 of the real value, so
     * each decade gets equal width. The axis spans property.logXMin to logXMax with one forced
     * label per whole decade, and both the labels and the tap readout convert x back with exp.
     */
    public void drawLogScale(Context context1, Activity activity, ArrayList<Entry> entries, LinePropery property) {
        ArrayList<LineRadarDataSet> dataSets = new ArrayList<>();

        int bkcolor = DarkModeHelper.invertColor(activity, ContextCompat.getColor(context1, R.color.chart_bg));

        this.titleText.setText(property.title);
        this.subtitleText.setText(property.xLabel);
        this.footerText.setText(property.yLabel);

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

        //create data set
        LineDataSet dataset_line = new LineDataSet(entries, property.label);
        dataset_line.setValueTextColor(DarkModeHelper.invertColor(activity, Color.DKGRAY));
        dataSets.add(dataset_line);

        //feed data to line chart
        LineData data_line = new LineData(dataSets);

        //Add line data to chart
        chart.setData(data_line);

        //set graph properties
        chart.setBackgroundColor(bkcolor);
        chart.setDrawGridBackground(false);
        chart.invalidate();
        chart.setDrawBorders(true);
        chart.setBorderWidth(1);
        chart.setBorderColor(DarkModeHelper.invertColor(activity, Color.DKGRAY));

        chart.getDescription().setEnabled(false);

        chart.getLegend().setEnabled(property.showLegend);

        //set dataset_line properties
        dataset_line.setLineWidth(2f);
        dataset_line.setColor(property.lineColor);
        dataset_line.setValueTextSize(15.0f);

        dataset_line.setValueTextColor(DarkModeHelper.invertColor(activity, Color.DKGRAY));
        dataset_line.setDrawValues(false);

        dataset_line.setCircleColor(property.lineColor); //data point with shape color
        dataset_line.setCircleRadius(3f);
        if(!property.showPoints)
            dataset_line.setDrawCircles(false);

        //set Y Axis(right)
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        //set X Axis(bottom)
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // x values are log10 exponents, labels show the real value
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String formatValue(float value) {
                // For example, label value -3 becomes exp(-3) = 0.001, which prints as "1m" with
                // xDecimals 0.
                return NumberFormatter.formatSi(exp(value), property.xDecimals);
            }
        });

        //set x axis boundary
        float left = property.logXMin;
        float right = property.logXMax;
        xAxis.setAxisMinimum(left);
        xAxis.setAxisMaximum(right);

        // One label per decade, counting both ends: logXMin -3 and logXMax 3 give (int)(3 - (-3) +
        // 1) = 7 labels, from 0.001 to 1000. Forcing the count spaces the labels evenly between
        // the bounds, so with whole-number bounds each label falls on a power of ten. A fractional
        // span is truncated by the int cast.
        int label_count = (int) (right - left + 1);
        xAxis.setLabelCount(label_count, true);

        xAxis.setTextColor(DarkModeHelper.invertColor(activity, Color.DKGRAY));
        chart.getAxisLeft().setTextColor(DarkModeHelper.invertColor(activity, Color.DKGRAY));

        if(property.selectable) {
            dataset_line.setHighLightColor(Color.RED);
            dataset_line.setHighlightLineWidth(1.0f);
        }
        else {
            //hide the selected point marker
            dataset_line.setHighlightEnabled(false);
        }

        //bind textview
        if(property.selectable) {
            valueXText.setText(property.xAxis.name + " : --- "+ property.xAxis.unit);
            valueYText.setText(property.yAxis.name + " : --- "+ property.yAxis.unit);
            valueXText.setVisibility(View.VISIBLE);
            valueYText.setVisibility(View.VISIBLE);
            valueRow.setVisibility(View.VISIBLE);


            chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry entry, Highlight highlight) {
                    Log.d(tag, "onValueSelected: "  + entry.getX() + "," + entry.getY());
                    // The exponent is converted back before formatting. An entry at x = 2 reads as
                    // 100, shown as "100.00" with 2 decimals and followed by the unit.
                    valueXText.setText(property.xAxis.name + " : "+ NumberFormatter.formatSi(exp(entry.getX()), property.xAxis.decimals) + property.xAxis.unit);
                    valueYText.setText(property.yAxis.name + " : "+ NumberFormatter.formatFixed(entry.getY(), property.yAxis.decimals) + property.yAxis.unit);
                }

                @Override
                public void onNothingSelected() {
                    valueXText.setText(property.xAxis.name+" : --- " + property.xAxis.unit);
                    valueYText.setText(property.yAxis.name+" : --- " + property.yAxis.unit);
                }
            });
        }
        else {
            valueRow.setVisibility(View.GONE);
            valueXText.setVisibility(View.GONE);
            valueYText.setVisibility(View.GONE);
        }

    }

}
