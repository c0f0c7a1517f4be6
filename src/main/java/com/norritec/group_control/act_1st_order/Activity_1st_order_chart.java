/*
 * Plots the step response c(t) of a FirstOrderSystem received through the launching Intent over a
 * time range, and lets the user change that range from the options menu. onCreate reads the
 * system, shows its equation HTML and timing figures, and sets the default range from 0 to five
 * time constants. onResume then draws the chart. Each range confirmed in the dialog rebuilds about
 * 51 sample points and redraws them through LineChartBinder.
 */
package com.norritec.group_control.act_1st_order;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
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

public class Activity_1st_order_chart extends MyLangCompat implements View.OnClickListener {
    TextView equationView;
    TextView paraView;
    FirstOrderSystem system;
    /**
     * The current plotting range. buildEntries reads it on every redraw, so it must be set before
     * onResume first runs.
     */
    TimeRange range;
    Context context = this;
    final String tag = "EECAL";

    public void findViews() {
        equationView = (TextView) findViewById(R.id.tv_eqn);
        paraView = (TextView) findViewById(R.id.tv_para);
    }

    /**
     * Replaces the range and redraws at once, so a confirmed dialog value shows without waiting
     * for onResume.
     */
    public void setRange(TimeRange r) {
        range = r;
        refreshChart();
    }

    /**
     * Samples the range in 50 equal steps; for a range of 0 to 2.5 s, dt is 0.05 s. Each point is
     * added before the end test, so the first t beyond the maximum is still plotted and the last
     * point lies up to one step past it. A range of zero width returns an empty list. A range
     * whose maximum is below its minimum yields only the start point.
     */
    public ArrayList<Entry> buildEntries() {
        ArrayList<Entry> list = new ArrayList<Entry>();
        double t = range.getMin();
        double dt = (range.getMax() - range.getMin()) / 50.0;

        if (dt == 0)
            return list;

        while (true) {
            // Evaluates the response at t; both values are narrowed to float because Entry stores
            // floats.
            double v = system.cal_ct(t);
            Entry e = new Entry((float) t, (float) v);
            list.add(e);
            if (t > range.getMax())
                break;
            t += dt;
        }
        return list;
    }

    /**
     * Styles the line with time in seconds on x and voltage in volts on y, with points shown and
     * selectable. It then hands the entries and the style to a LineChartBinder bound to the views
     * of chart slot 1.
     */
    public void drawChart(ArrayList<Entry> entries) {
        LinePropery prop = new LinePropery();
        prop.title = "";
        prop.showLegend = false;
        prop.showPoints = true;
        prop.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        prop.drawLine = true;
        prop.selectable = true;

        prop.xLabel = getString(R.string.time) + " /s";
        prop.yLabel = getString(R.string.voltage) + " /V";
        prop.xAxis = new Aaxis_Prop(getString(R.string.time),"s", 2);
        prop.yAxis = new Aaxis_Prop(getString(R.string.voltage),"V",2);
        prop.xDecimals = 0;

        LineChart chart = findViewById(R.id.linechart1);
        TextView tv_chart_title = findViewById(R.id.tv_chart_title1);
        TextView tv_y_unit = findViewById(R.id.tv_y_unit1);
        TextView tv_x_unit = findViewById(R.id.tv_x_unit1);
        LinearLayout ll_chart = findViewById(R.id.ll_chart1);
        LinearLayout ll_chart_all = findViewById(R.id.ll_chart_all1);


        LinearLayout ll_reading = findViewById(R.id.ll_reading1);
        TextView tv_reading_x = findViewById(R.id.tv_reading1_x);
        TextView tv_reading_y = findViewById(R.id.tv_reading1_y);

        LineChartBinder lineChartBinder = new LineChartBinder(chart, tv_chart_title, tv_y_unit, tv_x_unit, ll_chart, ll_chart_all, ll_reading, tv_reading_x, tv_reading_y);
        lineChartBinder.drawLinear(context, this, entries, prop);
    }

    public void refreshChart() {
        ArrayList<Entry> entries = buildEntries();
        drawChart(entries);
    }

    public void showRangeDialog() {
        TimeRangeInputDialog dialog = new TimeRangeInputDialog();
        dialog.init(context, this, getString(R.string.range), range);
        dialog.show();
        // The listener is attached after show. Only the ok result code applies the dialog's range;
        // any other code leaves the current range unchanged.
        dialog.setListener(new DialogListener() {
            @Override
            public void onConfirm(String text, int resultCode) {
                if (resultCode == TimeRangeInputDialog.okCode) {
                    TimeRange r = dialog.getRange();
                    setRange(r);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_1st_order_chart);
        // Android versions below 7 are locked to portrait.
        if (DeviceUtil.getAndroidVersion(this) >= 7f) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        findViews();
        setTitle(getString(R.string.step_response));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The system arrives serialized in the extras under the key FirstOrderSystem, with its
            // html already set by the sending activity.
            system = (FirstOrderSystem) bundle.getSerializable("FirstOrderSystem");
        }

        // API 24 and later take the compact-mode flag; older versions use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            equationView.setText(Html.fromHtml(system.html, Html.FROM_HTML_MODE_COMPACT));
        } else {
            equationView.setText(Html.fromHtml(system.html));
        }
        paraView.setText(system.get_para_string(context, 4));
        // Five time constants cover most of the approach to the final value. With a1 = 2 the time
        // constant is 0.5 s and the range is 0 to 2.5 s, where 1 - e^-5 is about 99.3 percent of
        // the final value.
        range = new TimeRange(0, system.timeConstant * 5);
        onSetupDone();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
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
    public void onClick(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(tag, "onResume: ");
        // The first draw happens here, after onCreate. The chart is drawn again each time the
        // activity returns to the foreground.
        refreshChart();
    }

    public void onSetupDone() {
    }
}
