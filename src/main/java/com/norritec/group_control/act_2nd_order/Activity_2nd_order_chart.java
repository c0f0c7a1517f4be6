/*
 * Plots the step response of a second-order system that arrives as a Serializable extra under
 * "SecondOrderSystem". The plot sits below the system's transfer-function HTML and its natural
 * frequency, damping ratio and damping class. onCreate must read the model and set the time range
 * before onResume, because onResume draws through refreshChart. refreshChart samples the model's
 * c(t) across the range in buildPoints and hands the points to drawChart. The menu's range item
 * opens a dialog, and its OK result replaces the range and redraws at once.
 */
package com.norritec.group_control.act_2nd_order;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.LinePropery;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.chart.LineChartBinder;
import app.semi.TimeRange;
import app.util.DeviceUtil;

import dialog2.DialogListener;
import dialog2.TimeRangeInputDialog;

import java.util.ArrayList;

public class Activity_2nd_order_chart extends MyLangCompat implements View.OnClickListener {
    final String TAG = "EECAL";
    Context context = this;
    SecondOrderModel model;
    TextView paramText;
    /**
     * Time window in seconds. It starts at 0 to three times get_max_period (15/ωn) and changes
     * only through setRange.
     */
    TimeRange range;
    TextView equationText;

    public void initViews() {
        equationText = findViewById(R.id.tv_eqn);
        paramText = findViewById(R.id.tv_para);
    }

    public void setRange(TimeRange tr) {
        this.range = tr;
        refreshChart();
    }

    /**
     * Samples c(t) in 50 equal steps from the range minimum. For 0 to 10 s the step is 0.2, so
     * points run 0, 0.2, … and end near 10.2, with the exact count depending on rounding in the
     * running sum. A zero-width range returns an empty list. A range whose maximum is below its
     * minimum yields only the point at the minimum, because that point already lies past the end.
     */
    public ArrayList<Entry> buildPoints() {
        ArrayList<Entry> entries = new ArrayList<>();
        double x = range.getMin(), y;
        int num_pt = 50;
        double step = (range.getMax() - range.getMin()) / num_pt;
        if (step == 0) return entries;
        // the first point past the range end is still included
        while (true) {
            y = model.cal_ct(x);
            entries.add(new Entry((float) x, (float) y));
            if (x > range.getMax()) return entries;
            x += step;
        }
    }

    /**
     * Builds the line style: a blue line with points, no legend, and axes for time in s and
     * voltage in V. It then passes the style with this layout's chart views to LineChartBinder,
     * which draws the entries.
     */
    public void drawChart(ArrayList<Entry> entries) {
        LinePropery lineProp = new LinePropery();
        lineProp.title = "";
        lineProp.showLegend = false;
        lineProp.showPoints = true;
        lineProp.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        lineProp.drawLine = true;
        lineProp.selectable = true;
        lineProp.xLabel = getString(R.string.time) + " /s";
        lineProp.yLabel = getString(R.string.voltage) + " /V";

        lineProp.xAxis = new Aaxis_Prop(getString(R.string.time), "s", 2);
        lineProp.yAxis = new Aaxis_Prop(getString(R.string.voltage), "V", 2);

        lineProp.xDecimals = 0;
        LineChart chart;
        TextView tv_chart_title, tv_unitY, tv_UnitX, tv_reading_x, tv_reading_y;
        LinearLayout ll_reading, ll_lineChart, ll_chart;
        chart = findViewById(R.id.linechart1);
        tv_chart_title = findViewById(R.id.tv_chart_title1);
        tv_unitY = findViewById(R.id.tv_y_unit1);
        tv_UnitX = findViewById(R.id.tv_x_unit1);
        ll_chart = findViewById(R.id.ll_chart1);
        ll_lineChart = findViewById(R.id.ll_chart_all1);
        ll_reading = findViewById(R.id.ll_reading1);
        tv_reading_x = findViewById(R.id.tv_reading1_x);
        tv_reading_y = findViewById(R.id.tv_reading1_y);
        LineChartBinder c = new LineChartBinder(chart, tv_chart_title, tv_unitY, tv_UnitX, ll_chart, ll_lineChart, ll_reading, tv_reading_x, tv_reading_y);
        c.drawLinear(context, this, entries, lineProp);
    }

    public void refreshChart() {
        ArrayList<Entry> list = buildPoints();
        drawChart(list);
    }

    /**
     * The listener is attached after show(). Only the OK result applies the new range; any other
     * result leaves the chart as it is.
     */
    public void showRangeDialog() {
        TimeRangeInputDialog dlg = new TimeRangeInputDialog();
        dlg.init(context, this, getString(R.string.range), range);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String tag, int result) {
                if (result == TimeRangeInputDialog.okCode) setRange(dlg.getRange());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_2nd_order_chart);
        // Screens smaller than 7 inches are locked to portrait.
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        setTitle(getString(R.string.step_response));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            model = (SecondOrderModel) bundle.getSerializable("SecondOrderSystem");
        }

        // FROM_HTML_MODE_COMPACT exists only from API 24, so older versions use the
        // single-argument fromHtml.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
            equationText.setText(Html.fromHtml(model.html, Html.FROM_HTML_MODE_COMPACT));
        else equationText.setText(Html.fromHtml(model.html));
        paramText.setText(model.get_para_string(context, 4));

        // Example: with denominator 1 0 9, ωn = 3, so get_max_period gives 5/3 s and the window
        // runs from 0 to 5 s.
        range = new TimeRange(0, model.get_max_period() * 3);
        setupExtra();
    }

    public void setupExtra() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_1st_order_chart, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_range:
                showRangeDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // Redraws on every return to the screen, using whatever range is current.
        refreshChart();
    }

    @Override
    public void onClick(View view) {

    }
}
