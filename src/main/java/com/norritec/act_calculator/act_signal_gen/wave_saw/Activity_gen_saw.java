/*
 * Runs a screen that generates a sawtooth signal from SawData settings, computes its samples and
 * spectrum in a background task, and draws both in embedded charts. onCreate builds the settings,
 * a starting SignalSpectrum and three Handlers, then sets state to STATE_LOAD so that onResume
 * starts WaveDataGenTask. The message from that task replaces result and redraws the charts. The
 * settings screen returns new SawData through onActivityResult, which sets STATE_LOAD again so the
 * next onResume recalculates. A CSV export first passes a license check and a file pick, then runs
 * a task whose message reports a return code.
 */
package com.norritec.act_calculator.act_signal_gen.wave_saw;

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

import androidx.core.content.ContextCompat;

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

import app.pelmeza.ui.WaveCsvAltGenTask;
import app.pelmeza.ui.SignalExporter;
import app.pelmeza.ui.WaveCsvGenTask;
import app.pelmeza.ui.WaveDataGenTask;
import app.pelmeza.ui.SignalSpectrum;

import app.chart.LineChartBinder;

import java.util.ArrayList;

/**
 * Sawtooth wave generator showing the waveform and its frequency spectrum.
 */
public class Activity_gen_saw extends MyLangCompat implements View.OnClickListener {
    final String appName = "EECAL";
    Context context = this;
    /**
     * Current settings. Each task receives this object when started, and onActivityResult replaces
     * it with the instance returned by the settings screen.
     */
    SawData sawData;
    /**
     * Latest computed signal: values holds the samples and spectrumPoints the spectrum. The four
     * chart methods read it, and both export tasks receive it.
     */
    SignalSpectrum result;
    TextView tvInfo, tvHarmonics;
    ProgressBar progressBar;
    Button btnSetting;
    ImageButton btnChart, btnChartDft, btnSaveDft, btnSaveInput;

    Myapp myApp;

    /**
     * Set by each export; startCalculation also passes it along, so it stays null until the first
     * export.
     */
    String filePath;
    /**
     * Created in onCreate on the UI thread. Each task posts to its own handler, which calls the
     * matching on... method on that thread.
     */
    Handler dftExportHandler = null;
    Handler waveExportHandler = null;
    Handler calcHandler = null;

    /**
     * Request codes that let onActivityResult tell the settings reply apart from the two file
     * picks.
     */
    final int REQUEST_DFT_FILE = 1000;
    final int REQUEST_WAVE_FILE = 1001;
    final int REQUEST_SETTING = 1002;

    /**
     * STATE_LOAD means the next onResume must recalculate; onResume moves state to STATE_IDLE
     * before starting.
     */
    final int STATE_IDLE = 3000;
    final int STATE_LOAD = 3001;
    int state;

    /**
     * Must run after setContentView, since every view is looked up by id. The progress bar starts
     * hidden and is shown only while a task runs.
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

    public void onSettingsChanged() {
        // Called after new settings arrive; nothing to do here
    }


    /**
     * Keeps the path, shows progress and runs WaveCsvAltGenTask on the current sawData and result.
     * Completion comes through dftExportHandler to onDftExported, which hides the progress bar
     * again.
     */
    public void exportDftCsv(String path) {
        filePath = path;
        progressBar.setVisibility(View.VISIBLE);
        WaveCsvAltGenTask task = new WaveCsvAltGenTask(context, this, dftExportHandler, filePath, null, null, sawData, null, WaveCsvAltGenTask.TYPE_SAW, result);
        task.execute("");
    }


    /**
     * Same flow as exportDftCsv, but with WaveCsvGenTask reporting through waveExportHandler to
     * onWaveExported.
     */
    public void exportWaveCsv(String path) {
        filePath = path;
        progressBar.setVisibility(View.VISIBLE);
        WaveCsvGenTask task = new WaveCsvGenTask(context, this, waveExportHandler, filePath, null, null, sawData, WaveCsvGenTask.TYPE_SAW, result);
        task.execute("");
    }

    /**
     * A return code of 0 means success; any other value shows the CSV error message.
     */
    public void onDftExported(int ret) {
        progressBar.setVisibility(View.GONE);
        if (ret == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.DONE));
        } else {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_in_generating_CSV_file));
        }
    }

    /**
     * msg.obj must hold a SignalSpectrum or the cast throws. Both embedded charts are redrawn from
     * the new result.
     */
    public void onDftResultReady(Message msg) {
        progressBar.setVisibility(View.GONE);
        result = (SignalSpectrum) msg.obj;
        showWaveChart();
        showDftChart();
    }

    public void onWaveExported(int ret) {
        progressBar.setVisibility(View.GONE);
        if (ret == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.DONE));
        } else {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_in_generating_CSV_file));
        }
    }

    /**
     * Shows progress and runs WaveDataGenTask; its message comes back through calcHandler to
     * onDftResultReady.
     */
    public void startCalculation() {
        progressBar.setVisibility(View.VISIBLE);
        WaveDataGenTask task = new WaveDataGenTask(context, this, calcHandler, filePath, null, null, sawData, WaveDataGenTask.TYPE_SAW);
        task.execute("");
    }

    public void openWaveChart() {
        // x is the sample index and y the sample value narrowed to float, so sample 5 with value
        // 0.25 becomes the point (5, 0.25).
        ArrayList<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < result.values.size(); i++) {
            double y = result.values.get(i);
            Entry entry = new Entry(i, (float) y);
            yValues.add(entry);
        }

        // This full-screen version shows points, a title and axis labels, unlike the embedded
        // chart drawn by showWaveChart.
        LinePropery lp = new LinePropery();
        lp.title = getString(R.string.sawtooth_wave);
        lp.showLegend = false;
        lp.showPoints = true;
        lp.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        lp.drawLine = true;
        lp.selectable = false;
        lp.xLabel = getString(R.string.samples);
        lp.yLabel = getString(R.string.voltage) + " /V";
        lp.selectable = false;
        lp.xAxis = new Aaxis_Prop(getString(R.string.samples), "", 0);
        lp.yAxis = new Aaxis_Prop(getString(R.string.voltage), "V", 1);
        lp.xDecimals = 0;
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Entry", yValues);
        bundle.putParcelable("LinePropery", lp);

        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    public void openDftChart() {

        ArrayList<Entry> yValues_f = new ArrayList<>();
        // Each spectrum point's x is a frequency in Hz and its y a magnitude. selectable is true
        // here, unlike in the embedded spectrum chart.
        for (int i = 0; i < result.spectrumPoints.size(); i++) {
            MyPoint pt = result.spectrumPoints.get(i);
            Entry entry = new Entry((float) pt.x, (float) pt.y);
            yValues_f.add(entry);
        }

        LinePropery lp = new LinePropery();
        lp.title = getString(R.string.frequency_spectrum_of_sawtooth_wave);
        lp.showLegend = false;
        lp.showPoints = true;
        lp.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        lp.drawLine = true;
        lp.xLabel = getString(R.string.frequency) + " /Hz";
        lp.yLabel = getString(R.string.magnitude);
        lp.selectable = true;
        lp.xAxis = new Aaxis_Prop(getString(R.string.frequency), "Hz", 3);
        lp.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "", 1);
        lp.xDecimals = 1;
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Entry", yValues_f);
        bundle.putParcelable("LinePropery", lp);

        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    public void showDftExportLimit() {
        // A message when LicenseCheck.isNotPro is true, else the file to write is picked.
        if (LicenseCheck.isNotPro(myApp)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.export_csv_limit));
        } else {
            // exportWaveCsv writes the DFT table (WaveCsvGenTask), as the AM DFT button's export.
            SignalExporter.pickCsvFile(this, REQUEST_WAVE_FILE);
        }
    }

    /**
     * Same license gate as showDftExportLimit. When LicenseCheck.isNotPro is false, the picker
     * opens under REQUEST_DFT_FILE, and onActivityResult routes that result to exportDftCsv.
     */
    public void showWaveExportLimit() {
        if (LicenseCheck.isNotPro(myApp)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.export_csv_limit));
        } else {
            SignalExporter.pickCsvFile(this, REQUEST_DFT_FILE);
        }
    }

    /**
     * Passes the current settings under "saw_setting"; onActivityResult reads the reply back under
     * the same key.
     */
    public void openSettings() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("saw_setting", this.sawData);
        Intent intent = new Intent(context, Activity_gen_saw_setting.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_SETTING);
    }

    /**
     * Embedded spectrum chart in the linechart2 view group, with no points, title or axis labels.
     * LineChartBinder draws the entries into those views.
     */
    public void showDftChart() {
        ArrayList<Entry> yValues_f = new ArrayList<>();
        for (int i = 0; i < result.spectrumPoints.size(); i++) {
            MyPoint pt = result.spectrumPoints.get(i);
            Entry entry = new Entry((float) pt.x, (float) pt.y);
            yValues_f.add(entry);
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
        lp.xAxis = new Aaxis_Prop(getString(R.string.frequency), "Hz", 3);
        lp.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "", 0);
        lp.xDecimals = 1;

        LineChart chart = findViewById(R.id.linechart2);
        TextView tvTitle = findViewById(R.id.tv_chart_title2);
        TextView tvYUnit = findViewById(R.id.tv_y_unit2);
        TextView tvXUnit = findViewById(R.id.tv_x_unit2);
        LinearLayout linearLayout_chart2 = findViewById(R.id.ll_chart2);
        LinearLayout linearLayout_chart_all = findViewById(R.id.ll_chart_all2);
        LinearLayout ll_reading = findViewById(R.id.ll_reading2);
        TextView tvReading_x = findViewById(R.id.tv_reading2_x);
        TextView tvReading_y = findViewById(R.id.tv_reading2_y);

        new LineChartBinder(chart, tvTitle, tvYUnit, tvXUnit, linearLayout_chart2, linearLayout_chart_all, ll_reading, tvReading_x, tvReading_y).drawLinear(context, this, yValues_f, lp);
    }

    /**
     * Embedded waveform chart in the linechart1 view group, built like showDftChart but with the
     * sample index on x.
     */
    public void showWaveChart() {
        ArrayList<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < result.values.size(); i++) {
            double y = result.values.get(i);
            Entry entry = new Entry(i, (float) y);
            yValues.add(entry);
        }

        LinePropery lpw = new LinePropery();
        lpw.title = "";
        lpw.showLegend = false;
        lpw.showPoints = false;
        lpw.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        lpw.drawLine = true;
        lpw.xLabel = "";
        lpw.yLabel = "";
        lpw.selectable = false;
        lpw.xAxis = new Aaxis_Prop(getString(R.string.samples), "", 0);
        lpw.yAxis = new Aaxis_Prop(getString(R.string.voltage), "V", 1);
        lpw.xDecimals = 0;
        LineChart chart = findViewById(R.id.linechart1);
        TextView tvTitle = findViewById(R.id.tv_chart_title1);
        TextView tvYUnit = findViewById(R.id.tv_y_unit1);
        TextView tvXUnit = findViewById(R.id.tv_x_unit1);
        LinearLayout linearLayout_chart1 = findViewById(R.id.ll_chart1);
        LinearLayout linearLayout_chart_all = findViewById(R.id.ll_chart_all1);
        LinearLayout ll_reading = findViewById(R.id.ll_reading1);
        TextView tvReading_x = findViewById(R.id.tv_reading1_x);
        TextView tvReading_y = findViewById(R.id.tv_reading1_y);

        new LineChartBinder(chart, tvTitle, tvYUnit, tvXUnit, linearLayout_chart1, linearLayout_chart_all, ll_reading, tvReading_x, tvReading_y).drawLinear(context, this, yValues, lpw);
    }

    /**
     * Refreshes the text from sawData. It runs on create and on every resume, so returning from
     * settings shows the new values.
     */
    public void updateInfo() {
        tvInfo.setText(sawData.summary(context));
        tvHarmonics.setText(sawData.formula());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent or null extras leave the old settings. Otherwise the new SawData replaces
        // them, and STATE_LOAD makes the onResume that follows this callback recalculate.
        if (requestCode == REQUEST_SETTING) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                this.sawData = bundle.getParcelable("saw_setting");
                state = STATE_LOAD;
                onSettingsChanged();
            }
        } else { // file name picked for CSV export
            if (data == null) return;
            String szFilename = data.getStringExtra("FILENAME");
            // A missing FILENAME is treated as empty, and an empty name skips the export.
            if (szFilename == null) szFilename = "";
            switch (requestCode) {
                case REQUEST_DFT_FILE:
                    if (!szFilename.equals("")) {
                        exportDftCsv(szFilename);
                    }
                    break;
                case REQUEST_WAVE_FILE:
                    if (!szFilename.equals("")) {
                        exportWaveCsv(szFilename);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. The checks are separate ifs, but a view can equal only
        // one button, so at most one action runs.
        if (v == btnSetting) openSettings();
        if (v == btnChart) openWaveChart();
        if (v == btnChartDft) openDftChart();
        if (v == btnSaveDft) showDftExportLimit();
        if (v == btnSaveInput) showWaveExportLimit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_saw);

        // Below Android 7.0 the screen is fixed to portrait.
        double version = DeviceUtil.getAndroidVersion(this);
        if (!(version >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The caller sees RESULT_CANCELED, since nothing later in this class sets another result.
        setResult(RESULT_CANCELED);
        initViews();
        setTitle(getString(R.string.sawtooth_wave_generator));
        myApp = (Myapp) getApplication();
        sawData = new SawData(myApp);
        // Gives result a value before the first calculation arrives, so the chart buttons never
        // find it null.
        result = new SignalSpectrum(sawData);

        // Each handler acts only on messages whose arg1 is the saw type. For the export handlers,
        // arg2 carries the return code; for calcHandler, obj carries the spectrum.
        dftExportHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == WaveCsvAltGenTask.TYPE_SAW) {
                    onDftExported(msg.arg2);
                }
            }
        };

        waveExportHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == WaveCsvGenTask.TYPE_SAW) {
                    onWaveExported(msg.arg2);
                }
            }
        };
        calcHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == WaveDataGenTask.TYPE_SAW) {
                    onDftResultReady(msg);
                }
            }
        };


        // The onResume that follows onCreate sees this flag and starts the first calculation.
        state = STATE_LOAD;
        updateInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateInfo();
        // Switching to STATE_IDLE first means that coming back from a chart or the file picker
        // does not recompute; only new settings set STATE_LOAD again.
        if (state == STATE_LOAD) {
            state = STATE_IDLE;
            startCalculation();
        }
    }
}
