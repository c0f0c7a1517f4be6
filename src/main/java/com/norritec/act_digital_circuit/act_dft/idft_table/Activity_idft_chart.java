/*
 * Shows the samples of an inverse DFT as two line charts against sample index: the input as
 * magnitudes and the output as real parts. onCreate reads the two complex lists from the launching
 * intent. updateInfoAndCharts then writes the sample count, and drawCharts renders each list
 * inline through LineChartBinder into its own set of layout views. The two buttons rebuild the
 * same points and open Activity_chart_line_common_linear, passing it an Entry list and a
 * LinePropery in a bundle. The lists are filled once in onCreate and only read afterwards, so the
 * info text and every chart show the same data.
 */
package com.norritec.act_digital_circuit.act_dft.idft_table;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.act_digital_circuit.act_dft.common.MyComplex;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.Activity_chart_line_common_linear;
import com.norritec.common_chart.LinePropery;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.chart.LineChartBinder;
import app.util.DeviceUtil;

import java.util.ArrayList;

public class Activity_idft_chart extends MyLangCompat implements View.OnClickListener {
    //region define
    Context context = this;
    final String logTag = "EECAL";

    Myapp app;
    /**
     * Complex input samples from the "input" extra; each is plotted by its magnitude, so a sample
     * 3+4i appears as 5.
     */
    ArrayList<MyComplex> inputValues;
    /**
     * Complex results from the "cplx_fft" extra; only their real parts are plotted, so 0.5-0.2i at
     * index 3 becomes the point (3, 0.5).
     */
    ArrayList<MyComplex> outputValues;
    //endregion


    //region UI
    TextView infoText;
    ImageButton chartButton, chartDftButton;

    //endregion

    //region UI event

    @Override
    public void onClick(View view) {
        // Buttons are matched by reference against the views stored in bindViews, so clicks are
        // routed only after bindViews has run.
        if (view == chartButton) {
            showInputChart();
        }
        if (view == chartDftButton) {
            showOutputChart();
        }
    }

    //endregion

    //region Init

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idft_chart);
        // screens smaller than 7 inches are locked to portrait
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        app = (Myapp) getApplication();
        bindViews();
        setTitle(getString(R.string.inverse_discrete_fourier_transform));

        // The keys "input" and "cplx_fft" must match the ones the sender puts, as
        // Activity_idft_result.openChart does; with no extras both lists stay null.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            inputValues = bd.getParcelableArrayList("input");
            outputValues = bd.getParcelableArrayList("cplx_fft");
        }
        // Called after the lists are read because it calls size() on inputValues and draws both
        // charts, so both lists must be non-null at this point.
        updateInfoAndCharts();
    }
    //endregion

    public void bindViews() {
        infoText = findViewById(R.id.tv_info);

        chartButton = findViewById(R.id.btn_chart);
        chartDftButton = findViewById(R.id.btn_chart_dft);
        chartButton.setOnClickListener(this);
        chartDftButton.setOnClickListener(this);
    }

    //region Open new activity procedures
    public void showInputChart() {
        ArrayList<Entry> values1;
        values1 = new ArrayList<>();

        // Index i becomes the x value, so points are one sample apart starting at 0.
        for (int i = 0; i < inputValues.size(); i++) {
            double v1 = inputValues.get(i).magnitude();
            values1.add(new Entry(i, (float) v1));
        }

        LinePropery lp = new LinePropery();
        lp.title = getString(R.string.input);
        lp.showLegend = false;
        lp.showPoints = true;
        lp.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        lp.drawLine = true;
        lp.selectable = false;
        lp.xLabel = getString(R.string.samples);
        lp.yLabel = getString(R.string.magnitude);
        lp.selectable = false;
        // Axis settings and xDecimals are the same as in drawInputChart, so the full-screen and
        // inline input charts match.
        lp.xAxis = new Aaxis_Prop(getString(R.string.samples), "", 0);
        lp.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "", 1);
        lp.xDecimals = 0;

        // The chart activity reads the points under "Entry" and the style under "LinePropery", so
        // these keys must match exactly.
        Bundle bd = new Bundle();
        bd.putParcelableArrayList("Entry", values1);
        bd.putParcelable("LinePropery", lp);

        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);

        intent.putExtras(bd);
        startActivity(intent);
    }

    public void showOutputChart() {
        ArrayList<Entry> values1;
        values1 = new ArrayList<>();


        // Builds the same point list as drawOutputChart, so the full-screen chart does not depend
        // on the inline one having been drawn.
        for (int i = 0; i < outputValues.size(); i++) {
            MyComplex z = outputValues.get(i);
            values1.add(new Entry(i, (float) z.getReal()));
        }

        LinePropery lp = new LinePropery();
        lp.title = getString(R.string.output);
        lp.showLegend = false;
        lp.showPoints = true;
        lp.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        lp.drawLine = true;
        lp.xLabel = getString(R.string.samples);
        lp.yLabel = getString(R.string.magnitude);
        // Unlike the full-screen input chart, this one is selectable.
        lp.selectable = true;

        lp.xAxis = new Aaxis_Prop(getString(R.string.samples), "", 3);
        lp.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "", 1);

        lp.xDecimals = 1;

        Bundle bd = new Bundle();
        bd.putParcelableArrayList("Entry", values1);
        bd.putParcelable("LinePropery", lp);

        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);

        intent.putExtras(bd);
        startActivity(intent);
    }
    //endregion

    //region UI update
    public void drawCharts() {
        // Each call looks up its own views (ids ending in 1 for input, 2 for output), so the two
        // calls can run in either order.
        drawInputChart();
        drawOutputChart();
    }

    public void drawOutputChart() {
        ArrayList<Entry> values1;
        values1 = new ArrayList<>();

        for (int i = 0; i < outputValues.size(); i++) {
            MyComplex z = outputValues.get(i);
            values1.add(new Entry(i, (float) z.getReal()));
        }

        // In the inline version the title and labels are empty and point markers are off; the
        // layout has its own title and unit views for the binder.
        LinePropery lp = new LinePropery();
        lp.title = "";
        lp.showLegend = false;
        lp.showPoints = false;
        lp.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        lp.drawLine = true;
        lp.xLabel = "";
        lp.yLabel = "";
        lp.selectable = false;
        lp.xAxis = new Aaxis_Prop(getString(R.string.samples), "", 3);
        lp.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "", 0);
        lp.xDecimals = 1;

        // These nine views, all with ids ending in 2, form the second chart block of
        // activity_idft_chart; the binder receives them together, and drawLinear fills them from
        // values1 and lp.
        LineChart chart = findViewById(R.id.linechart2);
        TextView tv_title = findViewById(R.id.tv_chart_title2);
        TextView tv_y_unit = findViewById(R.id.tv_y_unit2);
        TextView tv_x_unit = findViewById(R.id.tv_x_unit2);
        LinearLayout ll_linechart = findViewById(R.id.ll_chart2);
        LinearLayout ll_all = findViewById(R.id.ll_chart_all2);
        LinearLayout ll_reading = findViewById(R.id.ll_reading2);
        TextView tv_reading_x = findViewById(R.id.tv_reading2_x);
        TextView tv_reading_y = findViewById(R.id.tv_reading2_y);

        // A new binder is made on each draw and is not kept in a field.
        LineChartBinder chartBinder = new LineChartBinder(
                chart, tv_title, tv_y_unit, tv_x_unit,
                ll_linechart, ll_all, ll_reading, tv_reading_x, tv_reading_y);

        chartBinder.drawLinear(context, this, values1, lp);
    }

    public void drawInputChart() {
        ArrayList<Entry> values1;
        values1 = new ArrayList<>();

        for (int i = 0; i < inputValues.size(); i++) {
            double v = inputValues.get(i).magnitude();
            values1.add(new Entry(i, (float) v));
        }

        LinePropery lp = new LinePropery();
        lp.title = "";
        lp.showLegend = false;
        lp.showPoints = false;
        lp.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        lp.drawLine = true;
        lp.xLabel = "";
        lp.yLabel = "";
        lp.selectable = false;
        lp.xAxis = new Aaxis_Prop(getString(R.string.samples), "", 0);
        lp.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "", 1);
        lp.xDecimals = 0;

        // Views with ids ending in 1 form the first chart block, which shows the input signal.
        LineChart chart = findViewById(R.id.linechart1);
        TextView tv_title = findViewById(R.id.tv_chart_title1);
        TextView tv_y_unit = findViewById(R.id.tv_y_unit1);
        TextView tv_x_unit = findViewById(R.id.tv_x_unit1);
        LinearLayout ll_linechart = findViewById(R.id.ll_chart1);
        LinearLayout ll_all = findViewById(R.id.ll_chart_all1);
        LinearLayout ll_reading = findViewById(R.id.ll_reading1);
        TextView tv_reading_x = findViewById(R.id.tv_reading1_x);
        TextView tv_reading_y = findViewById(R.id.tv_reading1_y);

        LineChartBinder chartBinder = new LineChartBinder(chart,
                tv_title, tv_y_unit, tv_x_unit,
                ll_linechart, ll_all, ll_reading, tv_reading_x, tv_reading_y);
        chartBinder.drawLinear(context, this, values1, lp);
    }

    public void updateInfoAndCharts() {
        // The count shown is the input length; the output list is not checked against it.
        infoText.setText(getString(R.string.number_of_samples) + " = " + inputValues.size());
        drawCharts();
    }
    //endregion
}
