/*
 * Shows a generated multi-tone wave and its spectrum, and exports them as CSV. onCreate builds
 * default MultToneData and a SignalSpectrum from it, creates three main-thread Handlers and sets
 * pendingState so that onResume starts WaveDataGenTask. That task's reply goes through
 * generateHandler to onGenerateDone, which replaces result and redraws both inline charts. The
 * settings screen sends back edited MultToneData to onActivityResult, which sets pendingState
 * again so the next onResume regenerates. Each export runs a license check, then a file picker,
 * then onActivityResult, then a background task whose reply comes back through its Handler to a
 * result dialog; the chart buttons and both export tasks read the shared result field.
 */
package com.norritec.act_calculator.act_signal_gen.wave_multtone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.norritec.act_calculator.act_signal_gen.signal_common.MyPoint;
import com.norritec.common_chart.Aaxis_Prop;
import com.norritec.common_chart.Activity_chart_line_common_linear;
import com.norritec.common_chart.LinePropery;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.pelmeza.ui.SignalSpectrum;
import app.pelmeza.ui.WaveCsvAltGenTask;
import app.pelmeza.ui.SignalExporter;
import app.pelmeza.ui.WaveCsvGenTask;
import app.pelmeza.ui.WaveDataGenTask;
import app.chart.LineChartBinder;

import java.util.ArrayList;

public class Activity_gen_multtone2 extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    Myapp app;

    TextView tvInfo, tvHarmonics;
    ImageButton btnChart, btnChartDft, btnSaveDft, btnSaveInput;
    ProgressBar progressBar;
    Button btnSetting;

    // variable
    MultToneData multToneData;
    /**
     * Last chosen CSV path. runGenerate also passes it to WaveDataGenTask, so generation before
     * any export passes null.
     */
    String filePath;
    /**
     * Starts as a SignalSpectrum built from the default data in onCreate, so charts and exports
     * have an object before the first generation ends; onGenerateDone replaces it with the object
     * from the task's message.
     */
    SignalSpectrum result;

    /**
     * Holds STATE_GENERATE or STATE_IDLE; onResume consumes STATE_GENERATE once by resetting it
     * before it starts generation.
     */
    int pendingState;       // determine what is the action after onResume

    /**
     * All three Handlers stay null until onCreate creates them, so runGenerate, writeSamplesCsv
     * and writeDftCsv must run after onCreate; each task gets the Handler that is current when it
     * starts.
     */
    @SuppressLint("HandlerLeak")
    Handler dftCsvHandler = null;

    @SuppressLint("HandlerLeak")
    Handler samplesCsvHandler = null;

    @SuppressLint("HandlerLeak")
    Handler generateHandler = null;

    // CONST
    final int REQUEST_OPEN_DFT = 1000;
    /**
     * onActivityResult treats any request code other than REQUEST_SETTINGS as a file pick and
     * dispatches on these two codes.
     */
    final int REQUEST_OPEN_SAMPLES = 1001;
    final int REQUEST_SETTINGS = 1002;

    /**
     * Values of pendingState; only STATE_GENERATE triggers work in onResume.
     */
    final int STATE_IDLE = 3000;
    final int STATE_GENERATE = 3001;

    // chart drawing
    ArrayList<Entry> sampleEntries = new ArrayList<>();
    ArrayList<MyPoint> sampleLabels = new ArrayList<>();
    LinePropery sampleLineProp = new LinePropery();

    ArrayList<Entry> dftEntries = new ArrayList<>();
    ArrayList<MyPoint> dftLabels = new ArrayList<>();
    LinePropery dftLineProp = new LinePropery();

    /**
     * Needs setContentView first, as onCreate does. Every button routes to onClick, and the
     * progress bar starts hidden and is shown only while a background task runs.
     */
    public void initViews() {
        btnSetting = findViewById(R.id.btn_setting);
        btnSetting.setOnClickListener(this);
        tvInfo = findViewById(R.id.tv_info);
        tvHarmonics = findViewById(R.id.tv_harmonics);
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);

        btnChart = findViewById(R.id.btn_chart);
        btnChart.setOnClickListener(this);
        btnChartDft = findViewById(R.id.btn_chart_dft);
        btnChartDft.setOnClickListener(this);
        btnSaveDft = findViewById(R.id.btn_save_dft);
        btnSaveDft.setOnClickListener(this);
        btnSaveInput = findViewById(R.id.btn_save_input);
        btnSaveInput.setOnClickListener(this);
    }

    /**
     * Stores the path, shows progress and starts WaveCsvGenTask with samplesCsvHandler; the reply
     * reaches onSamplesCsvResult only when its arg1 equals WaveCsvGenTask.TYPE_MULTITONE.
     */
    public void writeSamplesCsv(String the_filepath) {
        this.filePath = the_filepath;
        progressBar.setVisibility(View.VISIBLE);
        new WaveCsvGenTask(context, this, samplesCsvHandler, filePath, multToneData, result).execute("");
    }

    /**
     * Same flow as writeSamplesCsv, but with WaveCsvAltGenTask and dftCsvHandler, so the reply
     * ends in onDftCsvResult.
     */
    public void writeDftCsv(String the_filepath) {
        this.filePath = the_filepath;
        progressBar.setVisibility(View.VISIBLE);
        new WaveCsvAltGenTask(context, this, dftCsvHandler, filePath, multToneData, result).execute("");
    }

    /**
     * The int parameter, taken from msg.arg2, shadows the result field: 0 shows the DONE dialog
     * and any other value shows the CSV error dialog. The progress bar is hidden in both cases.
     */
    public void onDftCsvResult(int result) {
        progressBar.setVisibility(View.GONE);
        if (result == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.DONE));
        } else {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_in_generating_CSV_file));
        }
    }

    /**
     * msg.obj must be a SignalSpectrum. It replaces result before both charts are redrawn, so
     * later chart and export actions use the new data.
     */
    public void onGenerateDone(Message msg) {
        progressBar.setVisibility(View.GONE);
        this.result = (SignalSpectrum) msg.obj;
        drawSampleChart();
        drawDftChart();
    }

    /**
     * Uses the same rule as onDftCsvResult: 0 means success and anything else means error.
     */
    public void onSamplesCsvResult(int result) {
        progressBar.setVisibility(View.GONE);
        if (result == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.DONE));
        } else {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_in_generating_CSV_file));
        }
    }

    /**
     * The spectrum comes back through generateHandler to onGenerateDone, which hides the progress
     * bar again.
     */
    public void runGenerate() {
        progressBar.setVisibility(View.VISIBLE);
        new WaveDataGenTask(context, this, generateHandler, filePath, multToneData).execute("");
    }

    /**
     * Makes one Entry per value with x set to the index; for example, values [0.5, -0.2] become
     * points (0, 0.5) and (1, -0.2). These go to Activity_chart_line_common_linear under the keys
     * "Entry" and "LinePropery".
     */
    public void openSampleChart() {
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < result.values.size(); i++) {
            double y = result.values.get(i);
            entries.add(new Entry(i, (float) y));
        }

        LinePropery prop = new LinePropery();
        prop.title = getString(R.string.multi_tone_wave);
        prop.showLegend = false;
        prop.showPoints = true;
        prop.lineColor = androidx.core.content.ContextCompat.getColor(context, R.color.blue_line);

        prop.drawLine = true;
        prop.selectable = false;
        prop.xLabel = getString(R.string.samples);
        prop.yLabel = getString(R.string.voltage) + " /V";
        prop.selectable = false;
        prop.xAxis = new Aaxis_Prop(getString(R.string.samples), "", 0);     // x-axis, no unit
        prop.yAxis = new Aaxis_Prop(getString(R.string.voltage), "V", 1);    // y-axis in V
        prop.xDecimals = 0;

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Entry", entries);
        bundle.putParcelable("LinePropery", prop);
        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * One entry per spectrum point, with x taken from x and y from y. It is passed under the same
     * keys as openSampleChart.
     */
    public void openDftChart() {
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < result.spectrumPoints.size(); i++) {
            MyPoint p = result.spectrumPoints.get(i);
            entries.add(new Entry((float) p.x, (float) p.y));
        }

        LinePropery prop = new LinePropery();
        prop.title = getString(R.string.frequency_spectrum_of_multi_tone_wave);
        prop.showLegend = false;
        prop.showPoints = true;
        prop.lineColor = androidx.core.content.ContextCompat.getColor(context, R.color.blue_line);
        prop.drawLine = true;
        prop.xLabel = getString(R.string.frequency) + " / Hz";
        prop.yLabel = getString(R.string.magnitude);
        // Unlike the full-screen sample chart, this spectrum chart has selection turned on.
        prop.selectable = true;
        prop.xAxis = new Aaxis_Prop(getString(R.string.frequency), "Hz", 3); // x-axis in Hz
        prop.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "", 1);    // y-axis, no unit
        prop.xDecimals = 1;

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Entry", entries);
        bundle.putParcelable("LinePropery", prop);
        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The export limit message appears only when LicenseCheck reports a non-pro install; a pro
     * install picks the file to write.
     */
    public void warnDftExportLimit() {
        if (LicenseCheck.isNotPro(app)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.export_csv_limit));
        } else {
            // writeSamplesCsv writes the DFT table (WaveCsvGenTask), as the AM DFT button's export.
            SignalExporter.pickCsvFile(this, REQUEST_OPEN_SAMPLES);
        }
    }

    /**
     * A pro install here requests REQUEST_OPEN_DFT, so the file picked from the save-input button
     * is written by writeDftCsv through WaveCsvAltGenTask.
     */
    public void warnSamplesExportLimit() {
        if (LicenseCheck.isNotPro(app)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.export_csv_limit));
        } else {
            SignalExporter.pickCsvFile(this, REQUEST_OPEN_DFT);
        }
    }

    public void onSettingsChanged() {

    }

    /**
     * Sends the current data as the parcelable "multtone_setting"; the settings screen returns it
     * under the same key, which onActivityResult reads.
     */
    public void openSettings() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("multtone_setting", multToneData);
        Intent intent = new Intent(context, Activity_gen_multtone_setting.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_SETTINGS);
    }

    /**
     * Draws the spectrum into the views whose ids end in 2, with points hidden and selection off.
     * Each entry's x is the point's x, not its list index as in drawSampleChart.
     */
    public void drawDftChart() {
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < result.spectrumPoints.size(); i++) {
            MyPoint p = result.spectrumPoints.get(i);
            entries.add(new Entry((float) p.x, (float) p.y));
        }

        LinePropery prop = new LinePropery();
        prop.title = "";
        prop.showLegend = false;
        prop.showPoints = false;
        prop.lineColor = androidx.core.content.ContextCompat.getColor(context, R.color.blue_line);
        prop.drawLine = true;
        prop.xLabel = "";
        prop.yLabel = "";
        prop.selectable = false;
        prop.xAxis = new Aaxis_Prop(getString(R.string.frequency), "Hz", 3); // x-axis in Hz
        prop.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "", 0);    // y-axis, no unit
        prop.xDecimals = 1;

        LineChartBinder binder = new LineChartBinder(
                (LineChart) findViewById(R.id.linechart2),
                (TextView) findViewById(R.id.tv_chart_title2),
                (TextView) findViewById(R.id.tv_y_unit2),
                (TextView) findViewById(R.id.tv_x_unit2),
                (LinearLayout) findViewById(R.id.ll_chart2),
                (LinearLayout) findViewById(R.id.ll_chart_all2),
                (LinearLayout) findViewById(R.id.ll_reading2),
                (TextView) findViewById(R.id.tv_reading2_x),
                (TextView) findViewById(R.id.tv_reading2_y));
        binder.drawLinear(context, this, entries, prop);
    }

    /**
     * The inline version of openSampleChart, drawn into the views whose ids end in 1 with points
     * hidden.
     */
    public void drawSampleChart() {
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < result.values.size(); i++) {
            double y = result.values.get(i);
            entries.add(new Entry(i, (float) y));
        }

        LinePropery prop = new LinePropery();
        prop.title = "";
        prop.showLegend = false;
        prop.showPoints = false;
        prop.lineColor = androidx.core.content.ContextCompat.getColor(context, R.color.blue_line);
        prop.drawLine = true;
        prop.xLabel = "";
        prop.yLabel = "";
        prop.selectable = false;
        prop.xAxis = new Aaxis_Prop(getString(R.string.samples), "", 0);     // x-axis, no unit
        prop.yAxis = new Aaxis_Prop(getString(R.string.voltage), "V", 1);    // y-axis in V
        prop.xDecimals = 0;

        LineChartBinder binder = new LineChartBinder(
                (LineChart) findViewById(R.id.linechart1),
                (TextView) findViewById(R.id.tv_chart_title1),
                (TextView) findViewById(R.id.tv_y_unit1),
                (TextView) findViewById(R.id.tv_x_unit1),
                (LinearLayout) findViewById(R.id.ll_chart1),
                (LinearLayout) findViewById(R.id.ll_chart_all1),
                (LinearLayout) findViewById(R.id.ll_reading1),
                (TextView) findViewById(R.id.tv_reading1_x),
                (TextView) findViewById(R.id.tv_reading1_y));
        binder.drawLinear(context, this, entries, prop);
    }

    /**
     * Reads only multToneData, so it works before any generation finishes; onCreate and onResume
     * both call it.
     */
    public void refreshInfo() {
        tvInfo.setText(multToneData.getInfoText(context));
        tvHarmonics.setText(multToneData.getFormula());
    }

    /**
     * resultCode is not checked. For settings, a reply without an intent or extras leaves the data
     * alone and schedules nothing. A reply with extras replaces multToneData, and because onResume
     * follows onActivityResult, generation starts at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTINGS) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                multToneData = bundle.getParcelable("multtone_setting");
                onSettingsChanged();
                pendingState = STATE_GENERATE;      // go to generate data in onResume()
            }
        } else {
            // A missing intent or FILENAME extra becomes "", and an empty name skips the export,
            // so when no data comes back nothing is written.
            String filename = data == null ? null : data.getStringExtra("FILENAME");
            filename = filename == null ? "" : filename;
            switch (requestCode) {
                case REQUEST_OPEN_DFT:
                    if (!filename.equals(""))
                        writeDftCsv(filename);
                    break;
                case REQUEST_OPEN_SAMPLES:
                    if (!filename.equals(""))
                        writeSamplesCsv(filename);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btnSetting) {
            openSettings();
        }
        if (view == btnChart) {
            openSampleChart();
        }
        if (view == btnChartDft) {
            openDftChart();
        }
        if (view == btnSaveDft) {
            warnDftExportLimit();
        }
        if (view == btnSaveInput) {
            warnSamplesExportLimit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_multtone2);
        // screens below 7 inches are locked to portrait
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The caller sees RESULT_CANCELED, and nothing in this class changes it.
        setResult(RESULT_CANCELED);
        initViews();
        setTitle(getString(R.string.multi_tone_generator));

        app = (Myapp) this.getApplication();
        multToneData = new MultToneData();
        // Built from the fresh defaults so result is non-null before the first WaveDataGenTask
        // reply.
        result = new SignalSpectrum(multToneData);

        // Each Handler is created on the main thread and ignores messages whose arg1 is not its
        // task's TYPE_MULTITONE; for the CSV tasks, arg2 carries the status.
        dftCsvHandler = new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                int type = msg.arg1;
                if (type == WaveCsvAltGenTask.TYPE_MULTITONE) {
                    onDftCsvResult(msg.arg2);
                }
            }
        };

        samplesCsvHandler = new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                int type = msg.arg1;
                if (type == WaveCsvGenTask.TYPE_MULTITONE) {
                    onSamplesCsvResult(msg.arg2);
                }
            }
        };

        generateHandler = new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                int type = msg.arg1;
                if (type == WaveDataGenTask.TYPE_MULTITONE) {
                    onGenerateDone(msg);
                }
            }
        };

        // Schedules the first generation for onResume instead of starting it here.
        pendingState = STATE_GENERATE;
        refreshInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshInfo();
        // Resetting the state first means a later resume without new settings does not regenerate.
        if (pendingState == STATE_GENERATE) {
            pendingState = STATE_IDLE;
            runGenerate();
        }
    }
}
