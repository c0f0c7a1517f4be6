/*
 * calculate reads the four fields and checks them, then fills the shared points list and the
 * result table. openChart and exportFile each call calculate first and stop unless it returns 0,
 * so they work on points from the text as it stands now. calculate also sets f1, f2 and isHz,
 * which getUnit, openChart and exportFile then read. showHtml renders the typed polynomials as a
 * fraction on its own, apart from any calculation.
 */
package com.norritec.group_control.act_bode;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.Activity_chart_line_common_linear;
import com.norritec.common_chart.LinePropery;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import algebra2.DoubleArrayFormat;
import algebra2.Polynomial;
import app.response.FrequencyPoint;
import app.response.ResponseExporter;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.NumberParser2;
import app.util.ShareUtil;
import app.util.TextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Bode plot of N(s)/D(s), both typed as space-separated coefficients with the highest power first.
 * The response is computed at log-spaced frequencies between the two typed ones, in Hz or rad/s;
 * magnitude and phase open as charts over a log frequency axis, and the points can be exported.
 */
public class Activity_bode_main extends MyLangCompat implements View.OnClickListener {
    final String TAG = "EECAL";
    Context context = this;
    Myapp app;
    EditText numeratorEdit, denominatorEdit, freq1Edit, freq2Edit;
    RadioGroup unitGroup;
    TextView htmlText, resultText;
    Button calButton, magnitudeButton, phaseButton, exportButton;
    /**
     * Only calculate fills this list, and it clears it at the start of each run.
     */
    ArrayList<FrequencyPoint> points = new ArrayList<>();
    /**
     * Lower and upper frequency in the chosen unit. openChart turns them into the log10 range of
     * the chart axis.
     */
    double f1, f2;
    /**
     * True unless the rad/s button is checked, so the unit is Hz when no button is checked.
     */
    boolean isHz;
    /**
     * Number of steps between the two frequencies, so steps + 1 points are computed.
     */
    final int steps = 50;

    /**
     * The activity is the single click listener for all four buttons, and onClick tells the
     * buttons apart by identity.
     */
    public void initViews() {
        htmlText = findViewById(R.id.tv_html);
        numeratorEdit = findViewById(R.id.et_numerator);
        denominatorEdit = findViewById(R.id.et_denominator);
        freq1Edit = findViewById(R.id.et_freq1);
        freq2Edit = findViewById(R.id.et_freq2);
        unitGroup = findViewById(R.id.rg_unit);
        resultText = findViewById(R.id.tv_result);
        calButton = findViewById(R.id.btn_cal);
        magnitudeButton = findViewById(R.id.btn_magnitude);
        phaseButton = findViewById(R.id.btn_phase);
        exportButton = findViewById(R.id.btn_export);
        calButton.setOnClickListener(this);
        magnitudeButton.setOnClickListener(this);
        phaseButton.setOnClickListener(this);
        exportButton.setOnClickListener(this);
    }

    /**
     * Returns 0 after filling points and the result table, or -1 after showing the message for an
     * empty field or a frequency range that is not 0 < lower < upper.
     */
    public int calculate() {
        NumberParser2.hideKeyboard(this);
        resultText.setText("");
        // The list is cleared before the checks run, so after a failed check points holds nothing
        // from an earlier run.
        points.clear();
        double[] na = DoubleArrayFormat.parseDoubles(numeratorEdit.getText().toString().trim(), " ");
        double[] da = DoubleArrayFormat.parseDoubles(denominatorEdit.getText().toString().trim(), " ");
        String s1 = freq1Edit.getText().toString().trim();
        String s2 = freq2Edit.getText().toString().trim();
        if (na.length == 0 || da.length == 0 || s1.length() == 0 || s2.length() == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.empty_input_error));
            return -1;
        }
        // 0 is the fallback passed to the parser. A lower frequency that falls back to 0 fails f1
        // <= 0. An upper one that falls back to 0 fails f2 <= f1, because f1 is positive by then.
        f1 = NumberParser2.parseDouble(s1, 0);
        f2 = NumberParser2.parseDouble(s2, 0);
        // The lower frequency must be positive because its log10 starts the sweep, and f2 must
        // exceed f1 so that the step dx is positive.
        if (f1 <= 0 || f2 <= f1) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.bode_freq_range_error));
            return -1;
        }
        isHz = unitGroup.getCheckedRadioButtonId() != R.id.rad_rad;
        // showHtml parses the fields again with parseDoubleArray and does not use na and da.
        showHtml();

        // Polynomial keeps the lowest power first, so the typed order is reversed.
        Polynomial numerator = new Polynomial(DoubleArrayFormat.reverseArray(na));
        Polynomial denominator = new Polynomial(DoubleArrayFormat.reverseArray(da));
        // The points are evenly spaced in log10. For the defaults 1 to 100000, x1 = 0 and dx = (5
        // - 0) / 50 = 0.1, so i = 10 gives 10^1 = 10 and i = 50 reaches 10^5, the upper frequency.
        double x1 = Math.log10(f1);
        double dx = (Math.log10(f2) - x1) / steps;
        StringBuilder sb = new StringBuilder();
        sb.append(getUnit() + "\t" + getString(R.string.magnitude) + " (dB)\t" + getString(R.string.phase) + " (deg)\r\n");
        // Each row is tab separated, in the header's order: the frequency to four significant
        // digits, then magnitude and phase to two decimals.
        for (int i = 0; i <= steps; i++) {
            FrequencyPoint p = ResponseExporter.computeResponse(numerator, denominator, Math.pow(10, x1 + i * dx), 0, isHz);
            points.add(p);
            sb.append(String.format(Locale.getDefault(), "%.4g\t%.2f\t%.2f\r\n", p.getFrequency(), p.getMagDb(), p.getPhaseDeg()));
        }
        resultText.setText(sb.toString());
        return 0;
    }

    /**
     * Header label for the frequency column. It follows isHz as set by the last calculate.
     */
    public String getUnit() {
        return isHz ? "f (Hz)" : "\u03C9 (rad/s)";
    }

    public void showHtml() {
        // The fields are parsed here independently of calculate, which lets onCreate show the
        // fraction before anything is calculated.
        Polynomial p1 = new Polynomial(DoubleArrayFormat.parseDoubleArray(numeratorEdit.getText().toString().trim(), " ", 0));
        Polynomial p2 = new Polynomial(DoubleArrayFormat.parseDoubleArray(denominatorEdit.getText().toString().trim(), " ", 0));
        // The dash line takes the length of the longer plain-text form of the two polynomials, so
        // it spans the wider of numerator and denominator.
        String line = TextUtil.repeat("-", Math.max(p1.get_string("s").length(), p2.get_string("s").length()));
        String html = p1.getHtml("s") + "<br>" + line + "<br>" + p2.getHtml("s");
        // The overload of Html.fromHtml that takes flags exists from Android N on, and older
        // versions fall back to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlText.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        } else {
            htmlText.setText(Html.fromHtml(html));
        }
    }

    /**
     * Opens the common chart with x as log10 of the frequency, which its log axis labels back as
     * frequencies. The phase chart is opened when magnitude is false.
     */
    public void openChart(boolean magnitude) {
        // The chart is recalculated from the fields, so it shows what is typed now rather than the
        // result of the last Calculate press.
        if (calculate() != 0) return;
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            FrequencyPoint p = points.get(i);
            // With the default sweep, 10 Hz becomes x = 1 and 100 kHz becomes x = 5.
            entries.add(new Entry((float) Math.log10(p.getFrequency()), (float) (magnitude ? p.getMagDb() : p.getPhaseDeg())));
        }
        String yName = getString(magnitude ? R.string.magnitude : R.string.phase);
        String yUnit = magnitude ? "dB" : "deg";
        String xUnit = isHz ? "Hz" : "rad/s";
        LinePropery prop = new LinePropery();
        prop.title = getString(R.string.bode_plot);
        prop.showLegend = false;
        prop.showPoints = false;
        prop.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        prop.drawLine = true;
        prop.selectable = true;
        prop.xLabel = getString(R.string.frequency) + " / " + xUnit;
        prop.yLabel = yName + " / " + yUnit;
        prop.xAxis = new Aaxis_Prop(getString(R.string.frequency), xUnit, 3);
        prop.yAxis = new Aaxis_Prop(yName, yUnit, 2);
        prop.xDecimals = 1;
        // These bounds use the same log10 units as the entry x values, so the axis range matches
        // the two ends of the sweep.
        prop.logXMin = (float) Math.log10(f1);
        prop.logXMax = (float) Math.log10(f2);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Entry", entries);
        bundle.putParcelable("LinePropery", prop);
        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Writes the points through ResponseExporter into the share folder and shares the file.
     */
    public void exportFile() {
        if (calculate() != 0) return;
        // A timestamp accurate to the second keeps successive exports from overwriting one
        // another, unless two land in the same second.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(System.currentTimeMillis());
        String filename = app.getSharePath() + "/bode_" + time + ".txt";
        String title = getString(R.string.bode_plot) + " : (" + numeratorEdit.getText().toString().trim() + ") / ("
                + denominatorEdit.getText().toString().trim() + ")";
        // The file is shared only when exportResponseFile returns 0.
        if (ResponseExporter.exportResponseFile(context, filename, title, points, isHz) == 0) {
            ShareUtil.shareFile(context, filename);
        }
    }

    @Override
    public void onClick(View v) {
        // These are separate if statements, but a view equals at most one button, so each click
        // runs one action.
        if (v == calButton) {
            calculate();
        }
        if (v == magnitudeButton) {
            openChart(true);
        }
        if (v == phaseButton) {
            openChart(false);
        }
        if (v == exportButton) {
            exportFile();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bode_main);
        // Screens under 7 inches are locked to portrait, and so is a size the negated test cannot
        // show to be 7 or more.
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // exportFile needs app to get the share folder.
        app = (Myapp) getApplication();
        initViews();
        setTitle(getString(R.string.bode_plot));

        // Defaults give 1000 / (s + 1000), a first-order low pass, from 1 Hz to 100 kHz.
        numeratorEdit.setText("1000");
        denominatorEdit.setText("1 1000");
        freq1Edit.setText("1");
        freq2Edit.setText("100000");
        // The default fraction is drawn at once, while the result table stays empty until the
        // first calculation.
        showHtml();
    }
}
