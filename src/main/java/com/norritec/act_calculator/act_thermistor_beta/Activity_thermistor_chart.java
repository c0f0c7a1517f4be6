/*
 * Plots resistance against temperature for a thermistor model received from the calling activity.
 * Two buttons edit the temperature range, 5 to 60 °C by default. Each edit keeps the range
 * ordered, relabels the buttons and rebuilds the curve. buildEntries samples the model across the
 * range, and drawChart hands the points and a fixed LinePropery to LineChartBinder. The model
 * arrives as a Parcelable extra in onCreate. The plot is drawn in onResume, so it is drawn first
 * there and redrawn each time the activity returns to the foreground.
 */
package com.norritec.act_calculator.act_thermistor_beta;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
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

import app.util.DeviceUtil;

import app.chart.LineChartBinder;

import dialog2.DialogListener;
import dialog2.DoubleInputDialog;

import java.util.ArrayList;
import java.util.Locale;

public class Activity_thermistor_chart extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";

    // model
    ThermistorBeta model;
    /**
     * Index 0 is the minimum and index 1 the maximum, matching min_index and max_index. setRange
     * keeps range[0] <= range[1].
     */
    double range[] = {5, 60}; //range value in degC
    /**
     * When true, buildEntries plots zero resistance for every point instead of calling the model.
     */
    boolean model_disabled = false;

    // views
    TextView tv_para;
    Button btn_min_temp, btn_max_temp;

    // index
    final int min_index = 0;
    final int max_index = 1;

    // chart
    final int chart_samples = 1000;

    public void InitView() {
        tv_para = findViewById(R.id.tv_para);

        btn_min_temp = findViewById(R.id.btn_min_temp);
        btn_max_temp = findViewById(R.id.btn_max_temp);
        btn_min_temp.setOnClickListener(this);
        btn_max_temp.setOnClickListener(this);
    }

    /**
     * Swaps the bounds if the new value crosses the other one. For example, setting the minimum to
     * 70 while the maximum is 60 leaves range as {60, 70}, so the entered value ends up on the
     * maximum button.
     */
    public void setRange(int idx, double val) {
        range[idx] = val;
        if (range[0] > range[1]) {
            double tmp = range[0];
            range[0] = range[1];
            range[1] = tmp;
        }
        updateRangeButtons();
        updateChart();
    }

    public ArrayList<Entry> buildEntries() {
        ArrayList<Entry> arr = new ArrayList<>();

        double t = range[0];
        // chart_samples / 20 is integer division and gives 50. For the default 5 to 60 °C, the
        // step is 55 / 50 = 1.1 °C.
        double step = (range[1] - range[0]) / (chart_samples / 20);

        // Equal bounds give a zero step. Returning the empty list here stops the loop below from
        // adding the same point forever.
        if (step == 0) return arr;
        // the last point added is the first one past the max temperature
        while (true) {
            double R1;
            if (model_disabled == true)
                R1 = 0;
            else
                R1 = model.resistanceAt(t);
            arr.add(new Entry((float) t, (float) R1));
            // With the default range this adds points at 5, 6.1, 7.2 and so on, and stops just
            // past 60 °C. That gives 51 or 52 entries, depending on how the repeated additions
            // round.
            if (t > range[max_index])
                break;
            t += step;
        }
        return arr;
    }

    public void ShowRangeInput(int idx) {
        final int index = idx;
        String msg[] = {
                getString(R.string.min_temp),
                getString(R.string.max_temp)
        };
        DoubleInputDialog dlg = new DoubleInputDialog();
        // The dialog opens with the current bound for that index; msg and range share the same 0/1
        // order.
        dlg.init(context, this, msg[index] + " / ℃", range[index]);
        dlg.show();
        dlg.setListener(new DialogListener() {
            @Override
            public void onDialogResult(String name, int result_code) {
                if (result_code == DoubleInputDialog.resultOk) {
                    double v = dlg.parseValue();
                    setRange(index, v);
                }
            }
        });
    }

    /**
     * Builds the fixed styling for the curve: no title or legend, a blue line with points,
     * selectable, x in ℃ with no decimals, and y in Ω.
     */
    public LinePropery getLineProperty(){
        LinePropery lp = new com.norritec.common_chart.LinePropery();

        lp.title = "";  // no title
        lp.showLegend = false;
        lp.showPoints = true;
        lp.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        lp.drawLine = true;
        lp.selectable = true;
        lp.xLabel = getString(R.string.temperature) + " /℃";
        lp.yLabel = getString(R.string.resistance) + " /Ω";
        lp.xAxis = new Aaxis_Prop(getString(R.string.temperature), "℃", 1);
        lp.yAxis = new Aaxis_Prop(getString(R.string.resistance), "Ω", 1);
        lp.xDecimals = 0;
        return lp;
    }

    /**
     * Looks up the chart and its label views on every call and builds a new LineChartBinder for
     * each redraw.
     */
    public void drawChart(ArrayList<Entry> entries) {
        LinePropery lp = getLineProperty();

        // find UI component
        LineChart linechart = (LineChart) findViewById(R.id.linechart1);
        TextView tv_chart_title = findViewById(R.id.tv_chart_title1);
        TextView tv_xaxis_unit = findViewById(R.id.tv_x_unit1);
        TextView tv_yaxis_unit = findViewById(R.id.tv_y_unit1);
        LinearLayout ll_chart = findViewById(R.id.ll_chart1);
        LinearLayout ll_chart_all = findViewById(R.id.ll_chart_all1);
        LinearLayout ll_reading = findViewById(R.id.ll_reading1);
        TextView tv_reading_x = findViewById(R.id.tv_reading1_x);
        TextView tv_reading_y = findViewById(R.id.tv_reading1_y);

        // draw chart
        LineChartBinder lcb = new LineChartBinder(linechart, tv_chart_title, tv_yaxis_unit, tv_xaxis_unit,
                ll_chart, ll_chart_all, ll_reading, tv_reading_x, tv_reading_y);
        lcb.drawLinear(context, this, entries, lp);
    }

    public void updateChart() {
        ArrayList<Entry> entries = buildEntries();
        drawChart(entries);
    }

    public void updateRangeButtons() {
        String msg[] = {
                getString(R.string.min_temp),
                getString(R.string.max_temp)
        };

        Button[] btn_arr = {btn_min_temp, btn_max_temp};
        for (int i = 0; i < 2; i++) {
            String line1 = msg[i];
            // Uses a locale-aware format with one decimal, so 5 shows as 5.0 ℃, or as 5,0 ℃ where
            // a comma is the decimal separator.
            String line2 = String.format(Locale.getDefault(), "%.1f ℃", range[i]);
            String s = line1 + "\r\n" + line2;
            btn_arr[i].setText(s);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btn_min_temp) {
            ShowRangeInput(min_index);
        }
        if (v == btn_max_temp) {
            ShowRangeInput(max_index);
        }
    }

    // ************************************************************
    // activity overwrite
    // ************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thermistor_chart);
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        InitView();

        setTitle(getString(R.string.chart));

        // get model from bundle
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key must match the one Activity_thermistor_beta uses when it puts the model into
            // the extras.
            model = bundle.getParcelable("ThermistorBeta");
            if (model != null) {
                model_disabled = false;
            }
        }

        // Shows the beta value carried by the received model.
        tv_para.setText(model.getBetaText());

        // button text
        updateRangeButtons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(tag, "onResume: ");
        // The curve is drawn here rather than in onCreate, so it is also rebuilt each time the
        // activity resumes.
        updateChart();
    }
}
