package com.norritec.common_chart;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.chart.LineChartBinder;

import java.util.ArrayList;

/**
 * Shows one line chart full screen. Callers put the entries under "Entry" and their LinePropery
 * under "LinePropery"; a LinePropery whose logXMax is above logXMin is drawn over a log x axis.
 */
public class Activity_chart_line_common_linear extends MyLangCompat {
    Context context = this;
    ArrayList<Entry> entries;
    LinePropery property;

    public void drawChart() {
        LineChart chart = findViewById(R.id.linechart);
        TextView tvChartTitle = findViewById(R.id.tv_chart_title);
        TextView tvYUnit = findViewById(R.id.tv_y_unit);
        TextView tvXUnit = findViewById(R.id.tv_x_unit);
        LinearLayout llChart = findViewById(R.id.ll_chart);
        LinearLayout llChartAll = findViewById(R.id.ll_chart_all);
        LinearLayout llReading = findViewById(R.id.ll_reading);
        TextView tvReadingX = findViewById(R.id.tv_reading_x);
        TextView tvReadingY = findViewById(R.id.tv_reading_y);
        LineChartBinder binder = new LineChartBinder(chart, tvChartTitle, tvYUnit, tvXUnit, llChart, llChartAll, llReading, tvReadingX, tvReadingY);
        // A property with a log x span (entries' x as log10 exponents) gets the log axis.
        if (property.logXMax > property.logXMin) binder.drawLogScale(context, this, entries, property);
        else binder.drawLinear(context, this, entries, property);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_line_common_linear);
        setTitle(getString(R.string.chart));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            entries = bundle.getParcelableArrayList("Entry");
            property = bundle.getParcelable("LinePropery");
        }
        if (entries != null && property != null) {
            drawChart();
        }
    }
}
