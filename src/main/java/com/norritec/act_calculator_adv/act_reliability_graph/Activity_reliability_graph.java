/*
 * Plots the reliability curve R(t) = e^(-t/MTBF) for a chosen MTBF and number of sample points.
 * The ReliabilityCurve in curve is the shared state. The two input dialogs write its mtbf and
 * points, then updateLabels refreshes the button and text labels and refreshChart rebuilds the
 * whole chart from it. onCreate must bind the views and create the curve before the first label
 * update and draw, because both read them.
 */
package com.norritec.act_calculator_adv.act_reliability_graph;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import app.util.DeviceUtil;
import dialog2.DialogListener;
import dialog2.IntInputDialog;

import java.util.ArrayList;

public class Activity_reliability_graph extends MyLangCompat implements View.OnClickListener {

    final String tag = "EECAL";
    Context context = this;
    /**
     * Read by both edit dialogs, the labels and the chart; assigned only in onCreate.
     */
    ReliabilityCurve curve;
    Button btnMtbf;
    Button btnRange;
    TextView tvSetting;

    public void initViews() {
        btnMtbf = findViewById(R.id.btn_mtbf);
        btnMtbf.setOnClickListener(this);
        btnRange = findViewById(R.id.btn_range);
        btnRange.setOnClickListener(this);
        tvSetting = findViewById(R.id.tv_setting);
    }

    /**
     * Opens an integer dialog preloaded with the current MTBF. Only the OK result stores the
     * parsed value and redraws; any other result code leaves the curve unchanged.
     */
    public void editMtbf() {
        final IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, "MTBF", curve.mtbf);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String value, int resultcode) {
                if ( resultcode == IntInputDialog.okCode) {
                    curve.mtbf = dialog.parseValue();
                    updateLabels();
                    refreshChart();
                }
            }
        });
    }

    /**
     * Follows the same flow as editMtbf for the sample count, which sets both how many entries are
     * plotted and, through the step, how far apart they are.
     */
    public void editPoints() {
        final IntInputDialog dialog = new IntInputDialog();
        dialog.setup(context, this, getString(R.string.points), curve.points);
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String value, int resultcode) {
                if ( resultcode == IntInputDialog.okCode) {
                    curve.points = dialog.parseValue();
                    updateLabels();
                    refreshChart();
                }
            }
        });
    }



    /**
     * Samples the curve into chart entries and passes them, with the styling, to a LineChartBinder
     * built from the layout's chart views; a new binder is made on every call.
     */
    public void drawChart() {
        int i;
        ArrayList<Entry> values;
        String[] s;
        LinePropery lp;
        double x, y, step;
        LineChart linechart;
        TextView tv_chart_title, tv_y_unit, tv_x_unit, tv_reading_x, tv_reading_y;
        LinearLayout ll_chart, ll_chart_all, ll_reading;

        s = new String[1];
        s[0] = getString(R.string.reliability);

        // floating-point division: the step keeps fractional hours
        step = curve.mtbf * 5.0 / curve.points;

        values = new ArrayList<>();
        // x runs from 0 to just under five MTBFs. With the defaults of 5000 h and 200 points, the
        // step is 125 h, the last x is 24875 h and R there is e^-4.975, about 0.0069. With zero
        // points the step is infinite and the loop adds nothing.
        for (i = 0; i < curve.points; i++) {
            x = i * step;
            y = curve.reliabilityAt(x);
            // Entry stores floats, so both doubles are narrowed here.
            values.add(new Entry((float) x, (float) y));
        }

        // setup graph property
        lp = new LinePropery();
        lp.title = "";                 // chart title
        lp.showLegend = false;               // show legend
        lp.showPoints = false;               // display points
        lp.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        lp.drawLine = true;                // display line
        lp.xLabel = getString(R.string.hour);  // x title
        lp.yLabel = "R(t)";                 // y title
        lp.selectable = true;                // show value of a picked point
        lp.xAxis = new Aaxis_Prop(getString(R.string.hour), "", 1);
        lp.yAxis = new Aaxis_Prop(s[0], "", 3);
        lp.xDecimals = 1;

        linechart = (LineChart) findViewById(R.id.linechart);
        tv_chart_title = findViewById(R.id.tv_chart_title);
        tv_y_unit = findViewById(R.id.tv_y_unit);
        tv_x_unit = findViewById(R.id.tv_x_unit);

        ll_chart = (LinearLayout) findViewById(R.id.ll_chart);
        ll_chart_all = (LinearLayout) findViewById(R.id.ll_chart_all);
        ll_reading = (LinearLayout) findViewById(R.id.ll_reading);
        tv_reading_x = findViewById(R.id.tv_reading_x);
        tv_reading_y = findViewById(R.id.tv_reading_y);

        LineChartBinder binder = new LineChartBinder(
                linechart,
                tv_chart_title, tv_y_unit, tv_x_unit,
                ll_chart, ll_chart_all,
                ll_reading, tv_reading_x, tv_reading_y);

        binder.drawLinear(context, this, values, lp);
    }

    public void refreshChart() {
        drawChart();
    }

    public void updateLabels() {
        // The \r\n line break puts the MTBF value on a second line under its caption inside the
        // button.
        String s1 = getString(R.string.MTBF_HR) + "\r\n" + curve.mtbf;
        btnMtbf.setText(s1);
        String s2 = curve.points + " " + getString(R.string.points);
        tvSetting.setText(s2);
    }


    @Override
    public void onClick(View v) {
        if (v == btnMtbf) {
            editMtbf();
        }
        if (v == btnRange) {
            editPoints();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reliability_graph);
        // Devices that report a version below 7.0 are held in portrait; from 7.0 up the default
        // orientation is kept.
        if (DeviceUtil.getAndroidVersion(this) >= 7.0) {
        } else {
            // portrait mode
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Views must be bound before updateLabels writes to btnMtbf and tvSetting.
        initViews();
        setTitle(getString(R.string.reliability_function));
        // Default curve of 5000 h MTBF sampled at 200 points; it has to exist before the labels
        // and chart read it.
        curve = new ReliabilityCurve(5000, 200);

        updateLabels();

        refreshChart();
    }
}
