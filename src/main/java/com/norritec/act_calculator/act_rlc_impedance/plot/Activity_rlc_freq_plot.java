/*
 * Plots the magnitude of an ImpedanceExpression against frequency. onCreate takes the serialized
 * expression from the intent extra "expression", starts from default PlotSettings and runs a log
 * sweep. The button opens FreqRangeDialog, and on OK applySettings installs the returned settings
 * and reruns the log or linear sweep. Each sweep fills the shared plotPoints list and then calls
 * its matching show method. That method turns the points into chart entries and hands them to
 * LineChartBinder. The y axis shows |Z| in ohms, or unitless |G(z)| when the expression contains a
 * division.
 */
package com.norritec.act_calculator.act_rlc_impedance.plot;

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
import com.norritec.act_calculator.act_rlc_impedance.imped_calculator.ImpedanceExpression;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.LinePropery;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.chart.LineChartBinder;
import dialog2.DialogListener;
import org.apache.commons.math3.complex.Complex;
import app.util.DarkModeHelper;
import app.util.DeviceUtil;

import java.util.ArrayList;

/**
 * Frequency plot activity of ImpedanceExpression.
 * It receives an ImpedanceExpression and plots its magnitude against frequency.
 */
public class Activity_rlc_freq_plot extends MyLangCompat implements View.OnClickListener {

    /**
     * The activity itself serves as the Context for colors, strings and the settings dialog.
     */
    Context context = this;
    final String tag = "EECAL";

    // views
    TextView tvExpression, tvSetting;
    Button btnFreqRange;


    // chart
    ArrayList<PlotPoint> plotPoints = new ArrayList<>();


    // data
    ImpedanceExpression calculator;
    /**
     * The current sweep settings; the dialog edits a copy, and applySettings swaps that copy in on
     * OK.
     */
    PlotSettings settings;

    public void initViews() {
        tvExpression = findViewById(R.id.tv_expression);
        tvSetting = findViewById(R.id.tv_setting);
        btnFreqRange = findViewById(R.id.btn_freq_range);
        btnFreqRange.setOnClickListener(this);
    }

    /**
     * The info text is refreshed before the sweep, and the scale flag chooses which sweep runs;
     * each sweep then draws its own chart.
     */
    public void applySettings(PlotSettings newSettings) {
        // Apply the settings from the dialog and show the plot
        settings = newSettings;
        updateInfoText();
        if (settings.is_logScale())
            calculateLogSweep();
        else
            calculateLinearSweep();
    }

    public void calculateLogSweep() {
        // logarithmic frequency sweep; the upper limit is rounded up to a whole decade
        plotPoints.clear();

        double xL = Math.log10(settings.get_fL());
        // Truncates the upper exponent, then rounds it up to a whole decade when it had a
        // fraction: 5e8 gives 8.699, truncated to 8, raised to 9, so fH becomes 1e9 and is written
        // back into settings for the chart axis and the next dialog; 1e9 stays unchanged.
        double xH = (int) Math.log10(settings.get_fH());
        if (Math.log10(settings.get_fH()) - xH != 0) {
            xH += 1;
            settings.set_fH(Math.pow(10, xH));
        }
        // Step in decades: the default 1 Hz to 1 GHz with 200 points gives 9 / 200 = 0.045 decade
        // per sample.
        double int_x = (Math.log10(settings.get_fH()) - Math.log10(settings.get_fL())) / settings.get_points();
        double x = Math.log10(settings.get_fL());

        // The break tests the frequency just evaluated, so the loop runs at least once and its
        // last sample lies at or just past fH, which gives about points + 1 samples.
        while (true) {
            double freq = Math.pow(10, x);
            calculator.set_freq(freq);
            Complex zoutc = calculator.calculate_nullable();
            // In a log sweep, x is stored as log10 of the frequency, not in Hz; the log chart
            // draws its axis from these exponents. A frequency that gives no value is skipped.
            if (zoutc != null) plotPoints.add(new PlotPoint(x, zoutc.abs()));

            x += int_x;
            if (freq >= settings.get_fH()) break;
        }

        showLogChart();

    }

    public void calculateLinearSweep() {
        // linear frequency sweep
        plotPoints.clear();
        // Step in hertz: fL = 1 and fH = 1001 with 100 points gives a step of 10.
        double int_x = (settings.get_fH() - settings.get_fL()) / settings.get_points();
        double x = settings.get_fL();
        // The break comes after the increment, so fH itself is not sampled: the example above
        // samples 1, 11, …, 991, and floating rounding may shift the last one. Equal fL and fH
        // give a zero step and a single sample.
        while (true) {
            calculator.set_freq(x);
            Complex zoutc = calculator.calculate_nullable();
            if (zoutc != null) plotPoints.add(new PlotPoint(x, zoutc.abs()));

            x += int_x;
            if (x >= settings.get_fH()) break;
        }
        showLinearChart();
    }

    public void showSettingsDialog() {
        // The dialog clones these settings, so Cancel leaves the activity's settings and chart
        // untouched.
        final FreqRangeDialog d1 = new FreqRangeDialog();
        d1.init(context, this, getString(R.string.SETTING), settings);
        d1.show();
        // Setting the listener after show() works because the dialog only calls it from button
        // clicks; only OK_CODE causes a replot.
        d1.setListener(new DialogListener() {

            @Override
            public void onResult(String tag, int resultCode) {

                if (resultCode == FreqRangeDialog.OK_CODE) {
                    applySettings(d1.getSettings());
                }
            }
        });

    }


    public void showLogChart() {
        // logarithmic frequency axis
        boolean use_impedance = !calculator.is_division_found();
        String[] sy = {"|Z|", "|G(z)|"};  //0=use impedance, 1= use gain
        String y_text = use_impedance ? sy[0] : sy[1];
        String y_unit = use_impedance ? "Ω" : "";
        String title = use_impedance ? sy[0] + "/Ω" : sy[1];

        ArrayList<Entry> vals = new ArrayList<>();

        // In this chart the x values are log10 exponents, not hertz, narrowed to float for the
        // chart entries.
        for (int i = 0; i < plotPoints.size(); i++) {
            PlotPoint p1 = plotPoints.get(i);
            vals.add(new Entry((float) p1.x, (float) p1.y));
        }
        // setup chart
        LinePropery my_prop = new LinePropery();

        my_prop.title = "";
        my_prop.showLegend = false;
        my_prop.showPoints = false;
        // Axis bounds are whole decades truncated toward zero: fH is already a whole decade after
        // calculateLogSweep, while fL = 50 gives 1.699, so the axis starts at decade 1.
        my_prop.logXMin = (int) Math.log10(settings.get_fL());
        my_prop.logXMax = (int) Math.log10(settings.get_fH());
        my_prop.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        my_prop.drawLine = true;
        my_prop.xLabel = getString(R.string.frequency) + " / Hz";
        my_prop.yLabel = title;

        my_prop.selectable = true;
        my_prop.xAxis = new Aaxis_Prop(getString(R.string.frequency), "Hz", 3);
        my_prop.yAxis = new Aaxis_Prop(y_text, y_unit, 2);
        my_prop.xDecimals = 1;

        LineChart chart = (LineChart) findViewById(R.id.linechart);
        TextView tvChartTitle = findViewById(R.id.tv_chart_title);
        TextView tvYUnit = findViewById(R.id.tv_y_unit);
        TextView tvXUnit = findViewById(R.id.tv_x_unit);
        LinearLayout llChart = findViewById(R.id.ll_chart);
        LinearLayout llChartAll = findViewById(R.id.ll_chart_all);
        LinearLayout llReading = findViewById(R.id.ll_reading);
        TextView tvReadingX = findViewById(R.id.tv_reading_x);
        TextView tvReadingY = findViewById(R.id.tv_reading_y);
        new LineChartBinder(chart, tvChartTitle, tvYUnit, tvXUnit, llChart, llChartAll, llReading, tvReadingX, tvReadingY).drawLogScale(context, this, vals, my_prop);
    }

    /**
     * Same setup as showLogChart, but with x values in hertz, no decade bounds, and drawing
     * through drawLinear.
     */
    public void showLinearChart() {
        // linear frequency axis
        boolean use_impedance = !calculator.is_division_found();
        String[] sy = {"|Z|", "|G(z)|"};  //0=use impedance, 1= use gain
        String y_text = use_impedance ? sy[0] : sy[1];
        String y_unit = use_impedance ? "Ω" : "";
        String title = use_impedance ? sy[0] + "/Ω" : sy[1];

        ArrayList<Entry> vals = new ArrayList<>();

        for (int i = 0; i < plotPoints.size(); i++) {
            PlotPoint p1 = plotPoints.get(i);
            vals.add(new Entry((float) p1.x, (float) p1.y));
        }

        // setup chart
        LinePropery my_prop = new LinePropery();

        my_prop.title = "";
        my_prop.showLegend = false;
        my_prop.showPoints = false;
        my_prop.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        my_prop.drawLine = true;
        my_prop.xLabel = getString(R.string.frequency) + " / Hz";
        my_prop.yLabel = title;

        my_prop.selectable = true;
        my_prop.xAxis = new Aaxis_Prop(getString(R.string.frequency), "Hz", 3);
        my_prop.yAxis = new Aaxis_Prop(y_text, y_unit, 2);
        my_prop.xDecimals = 1;

        LineChart chart = (LineChart) findViewById(R.id.linechart);
        TextView tvChartTitle = findViewById(R.id.tv_chart_title);
        TextView tvYUnit = findViewById(R.id.tv_y_unit);
        TextView tvXUnit = findViewById(R.id.tv_x_unit);
        LinearLayout llChart = findViewById(R.id.ll_chart);
        LinearLayout llChartAll = findViewById(R.id.ll_chart_all);
        LinearLayout llReading = findViewById(R.id.ll_reading);
        TextView tvReadingX = findViewById(R.id.tv_reading_x);
        TextView tvReadingY = findViewById(R.id.tv_reading_y);
        new LineChartBinder(chart, tvChartTitle, tvYUnit, tvXUnit, llChart, llChartAll, llReading, tvReadingX, tvReadingY).drawLinear(context, this, vals, my_prop);


    }

    public void updateInfoText() {
        // Show expression and plot settings

        if (DarkModeHelper.isDarkMode(this)) {
            tvExpression.setBackgroundColor(ContextCompat.getColor(context, R.color.light_yellow_dark));
        } else {
            tvExpression.setBackgroundColor(ContextCompat.getColor(context, R.color.light_yellow));
        }

        boolean use_impedance = !calculator.is_division_found();
        String[] sy = {"Z = ", "G(z) = "};  //0=use impedance, 1= use gain
        String y_text = use_impedance ? sy[0] : sy[1];
        // The prefix matches the y-axis choice made in the chart methods.
        String s = y_text + calculator.print_info(false);
        tvExpression.setText(s);

        tvSetting.setText(settings.print(context));
    }

    @Override
    public void onClick(View v) {
        if (v == btnFreqRange) {
            showSettingsDialog();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlc_freq_plot);
        // Locks portrait only when DeviceUtil reports a version below 7.0.
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();

        setTitle(getString(R.string.chart));
        // This default expression is kept only when the intent carries no extras.
        calculator = new ImpedanceExpression();
        // get expression from the intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            calculator = (ImpedanceExpression) extras.getSerializable("expression");
        }

        // The defaults (1 Hz to 1 GHz, log scale) make the first plot a log sweep without opening
        // the dialog.
        settings = new PlotSettings();
        updateInfoText();
        calculateLogSweep();

    }
}
