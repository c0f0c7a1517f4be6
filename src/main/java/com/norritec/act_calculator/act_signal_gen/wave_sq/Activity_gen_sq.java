/*
 * Screen for a square-wave generator: it shows the current settings, computes samples and a
 * spectrum on a background task, and draws both in two embedded charts. It also offers full-screen
 * charts, a settings screen and CSV export. Three Handlers built in onCreate receive each task's
 * Message, check arg1 for the signal type and pass it on to onCalcFinished, onSpectrumExported or
 * onSamplesExported. dallaToData, result and pendingAction are shared state: returned settings
 * mark a calculation pending, and onResume runs it. Export goes from the license check to the file
 * picker, then to onActivityResult and finally to the export task.
 */
package com.norritec.act_calculator.act_signal_gen.wave_sq;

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
import app.chart.LineChartBinder;
import app.pelmeza.ui.SignalSpectrum;
import app.pelmeza.ui.WaveCsvAltGenTask;
import app.pelmeza.ui.SignalExporter;
import app.pelmeza.ui.WaveCsvGenTask;
import app.pelmeza.ui.WaveDataGenTask;

import java.util.ArrayList;

public class Activity_gen_sq extends MyLangCompat implements View.OnClickListener {
    final String tag = "EECAL";
    /**
     * Current settings; they go to every task and to the settings screen, and are replaced by the
     * copy that screen returns.
     */
    DallaToData dallaToData;
    Myapp app;
    Context context = this;
    Button btnSetting;
    TextView tvInfo, tvHarmonics;
    ProgressBar progressBar;
    ImageButton btnChart, btnChartDft, btnSaveDft, btnSaveInput;
    String fileName;
    /**
     * Latest computed signal, read by both chart paths and both export paths; onCreate seeds it
     * from the settings and onCalcFinished replaces it.
     */
    SignalSpectrum result;
    /**
     * Built in onCreate; each compares arg1 with its task's TYPE_SQUARE constant and ignores other
     * messages.
     */
    Handler spectrumExportHandler = null, samplesExportHandler = null, calcHandler = null;

    /**
     * Request codes 1000, 1001 and 1002 tell onActivityResult which screen answered, so they must
     * stay distinct.
     */
    final int REQ_SPECTRUM_FILE = 1000;
    final int REQ_SAMPLES_FILE = REQ_SPECTRUM_FILE + 1;
    final int REQ_SETTINGS = REQ_SAMPLES_FILE + 1;

    /**
     * STATE_CALC_PENDING makes the next onResume start a calculation; STATE_IDLE means nothing is
     * waiting.
     */
    final int STATE_IDLE = 3000;
    final int STATE_CALC_PENDING = STATE_IDLE + 1;
    int pendingAction;

    public void initViews() {
        btnSetting = (Button) findViewById(R.id.btn_setting);
        btnSetting.setOnClickListener(this);

        tvInfo = (TextView) findViewById(R.id.tv_info);
        tvHarmonics = (TextView) findViewById(R.id.tv_harmonics);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);

        btnChart = (ImageButton) findViewById(R.id.btn_chart);
        btnChart.setOnClickListener(this);

        btnChartDft = (ImageButton) findViewById(R.id.btn_chart_dft);
        btnChartDft.setOnClickListener(this);

        btnSaveDft = (ImageButton) findViewById(R.id.btn_save_dft);
        btnSaveDft.setOnClickListener(this);

        btnSaveInput = (ImageButton) findViewById(R.id.btn_save_input);
        btnSaveInput.setOnClickListener(this);
    }

    public void exportSamplesCsv(String f) {
        // The chosen name stays in fileName, which startCalculation also passes to its task.
        fileName = f;
        progressBar.setVisibility(View.VISIBLE);
        // The task reports back on samplesExportHandler, which hides the progress bar through
        // onSamplesExported.
        WaveCsvGenTask csvGenTask = new WaveCsvGenTask(context, this, samplesExportHandler,
                fileName, null, dallaToData, null, WaveCsvGenTask.TYPE_SQUARE, result);
        csvGenTask.execute("");
    }

    public void exportSpectrumCsv(String f) {
        fileName = f;
        progressBar.setVisibility(View.VISIBLE);
        WaveCsvAltGenTask csvAltTask = new WaveCsvAltGenTask(context, this, spectrumExportHandler,
                fileName, null, dallaToData, null, null, WaveCsvAltGenTask.TYPE_SQUARE, result);
        csvAltTask.execute("");
    }

    public void onSamplesExported(int status) {
        progressBar.setVisibility(View.GONE);
        // The status comes from the message's arg2; 0 is success and any other value shows the CSV
        // error.
        if (status == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.DONE));
        } else {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_in_generating_CSV_file));
        }
    }

    public void onSpectrumExported(int status) {
        progressBar.setVisibility(View.GONE);
        if (status == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.DONE));
        } else {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_in_generating_CSV_file));
        }
    }

    public void onCalcFinished(Message msg) {
        progressBar.setVisibility(View.GONE);
        // msg.obj must hold a SignalSpectrum, and the embedded charts are redrawn from it only
        // after it is stored.
        result = (SignalSpectrum) msg.obj;
        showSamplesChart();
        showSpectrumChart();
    }

    /**
     * Non-Pro users get the limit message; Pro users pick the file to write.
     */
    public void checkSamplesExportLimit() {
        if (LicenseCheck.isNotPro(app)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE),
                    getString(R.string.export_csv_limit));
        } else {
            // The picked file name comes back in onActivityResult under REQ_SAMPLES_FILE.
            SignalExporter.pickCsvFile(this, REQ_SAMPLES_FILE);
        }
    }

    public void checkSpectrumExportLimit() {
        if (LicenseCheck.isNotPro(app)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE),
                    getString(R.string.export_csv_limit));
        } else {
            SignalExporter.pickCsvFile(this, REQ_SPECTRUM_FILE);
        }
    }

    public void startCalculation() {
        progressBar.setVisibility(View.VISIBLE);
        // The finished result arrives on calcHandler, where onCalcFinished hides the progress bar
        // and redraws both charts.
        WaveDataGenTask calcTask = new WaveDataGenTask(context, this, calcHandler, fileName, null, dallaToData, null, WaveDataGenTask.TYPE_SQUARE);
        calcTask.execute("");
    }

    /**
     * Opens a full-screen samples chart with points shown, built directly from result.values.
     */
    public void openSamplesChart() {
        ArrayList<Entry> entries = new ArrayList<Entry>();

        // X is the sample index, so the axis counts samples rather than seconds.
        for (int i = 0; i < result.values.size(); i++) {
            double value = result.values.get(i);
            entries.add(new Entry(i, (float) value));
        }
        LinePropery lp = new LinePropery();
        lp.title = getString(R.string.square_wave);
        lp.showLegend = false;
        lp.showPoints = true;
        lp.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        lp.drawLine = true;
        lp.selectable = false;
        lp.xLabel = this.getString(R.string.samples);
        lp.yLabel = this.getString(R.string.voltage) + " /V";
        lp.selectable = false;
        lp.xAxis = new Aaxis_Prop(this.getString(R.string.samples), "", 0);
        lp.yAxis = new Aaxis_Prop(this.getString(R.string.voltage), "V", 1);
        lp.xDecimals = 0;
        Bundle bundle = new Bundle();
        // The chart screen reads the points under "Entry" and the styling under "LinePropery".
        bundle.putParcelableArrayList("Entry", entries);
        bundle.putParcelable("LinePropery", lp);

        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens a full-screen spectrum chart; unlike the samples chart it is marked selectable.
     */
    public void openSpectrumChart() {
        ArrayList<Entry> entries = new ArrayList<Entry>();

        for (int i = 0; i < result.spectrumPoints.size(); i++) {
            MyPoint pt = result.spectrumPoints.get(i);
            // Each spectrum point maps x to frequency in Hz and y to magnitude, narrowed to float
            // for the chart.
            entries.add(new Entry((float) pt.x, (float) pt.y));
        }
        LinePropery lp = new LinePropery();
        lp.title = getString(R.string.frequency_spectrum_of_square_wave);
        lp.showLegend = false;
        lp.showPoints = true;
        lp.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        lp.drawLine = true;
        lp.xLabel = this.getString(R.string.frequency) + " / Hz";
        lp.yLabel = this.getString(R.string.magnitude);
        lp.selectable = true;
        lp.xAxis = new Aaxis_Prop(this.getString(R.string.frequency), "Hz", 3);
        lp.yAxis = new Aaxis_Prop(this.getString(R.string.magnitude), "", 1);
        lp.xDecimals = 1;
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Entry", entries);
        bundle.putParcelable("LinePropery", lp);

        Intent intent = new Intent(context, Activity_chart_line_common_linear.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openSettings() {
        Bundle bundle = new Bundle();
        // "sq_setting" is also the key read back from the returned Intent in onActivityResult.
        bundle.putParcelable("sq_setting", this.dallaToData);
        Intent intent = new Intent(context, Activity_gen_sq_setting.class);
        intent.putExtras(bundle);
        // Started for a result, so the edited settings return under REQ_SETTINGS.
        startActivityForResult(intent, REQ_SETTINGS);
    }

    /**
     * Recalculation after new settings is driven by pendingAction in onResume, not here.
     */
    public void onSettingsChanged() {
    }

    /**
     * Draws into the second embedded chart, whose views carry the suffix 2, with no points, no
     * title and no axis labels.
     */
    public void showSpectrumChart() {
        /* draw frequency spectrum */
        ArrayList<Entry> entries = new ArrayList<Entry>();

        for (int i = 0; i < result.spectrumPoints.size(); i++) {
            MyPoint pt = result.spectrumPoints.get(i);
            entries.add(new Entry((float) pt.x, (float) pt.y));
        }
        LinePropery lp = new LinePropery();
        lp.title = "";
        lp.showLegend = false;
        lp.showPoints = false;
        int clr = ContextCompat.getColor(context, R.color.blue_line);
        lp.lineColor = clr;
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
        LinearLayout llChart = findViewById(R.id.ll_chart2);
        LinearLayout llChartAll = findViewById(R.id.ll_chart_all2);
        LinearLayout llReading = findViewById(R.id.ll_reading2);
        TextView tvReading2_x = findViewById(R.id.tv_reading2_x);
        TextView tvReading2_y = findViewById(R.id.tv_reading2_y);

        // The binder gets the chart together with its title, unit, layout and reading views before
        // drawing.
        LineChartBinder binder = new LineChartBinder(chart, tvTitle, tvYUnit, tvXUnit, llChart, llChartAll, llReading, tvReading2_x, tvReading2_y);
        binder.drawLinear(context, this, entries, lp);
    }

    /**
     * Same steps as showSpectrumChart, but drawn into the first chart's views (suffix 1) with
     * sample index against voltage.
     */
    public void showSamplesChart() {
   /* draw sample */
        ArrayList<Entry> entries = new ArrayList<Entry>();

        for (int i = 0; i < result.values.size(); i++) {
            double value = result.values.get(i);
            entries.add(new Entry(i, (float) value));
        }
        LinePropery lp = new LinePropery();
        lp.title = "";
        lp.showLegend = false;
        lp.showPoints = false;
        int clr = ContextCompat.getColor(context, R.color.blue_line);
        lp.lineColor = clr;
        lp.drawLine = true;
        lp.xLabel = "";
        lp.yLabel = "";
        lp.selectable = false;

        lp.xAxis = new Aaxis_Prop(getString(R.string.samples), "", 0);
        lp.yAxis = new Aaxis_Prop(getString(R.string.voltage), "V", 1);
        lp.xDecimals = 0;

        LineChart chart = findViewById(R.id.linechart1);
        TextView tvTitle = findViewById(R.id.tv_chart_title1);
        TextView tvYUnit = findViewById(R.id.tv_y_unit1);
        TextView tvXUnit = findViewById(R.id.tv_x_unit1);
        LinearLayout llChart = findViewById(R.id.ll_chart1);
        LinearLayout llChartAll = findViewById(R.id.ll_chart_all1);
        LinearLayout llReading = findViewById(R.id.ll_reading1);
        TextView tvReading1_x = findViewById(R.id.tv_reading1_x);
        TextView tvReading1_y = findViewById(R.id.tv_reading1_y);

        LineChartBinder binder = new LineChartBinder(chart, tvTitle, tvYUnit, tvXUnit, llChart, llChartAll, llReading, tvReading1_x, tvReading1_y);
        binder.drawLinear(context, this, entries, lp);
    }

    public void updateInfo() {
        // Called from onCreate and from each onResume, so both texts follow the settings returned
        // from the settings screen.
        String info = dallaToData.getInfoText(context);
        tvInfo.setText(info);

        String f = dallaToData.getFormulaText();
        tvHarmonics.setText(f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQ_SETTINGS) {
            // A null Intent keeps the current settings and schedules no recalculation.
            if (intent == null) return;
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                dallaToData = (DallaToData) bundle.getParcelable("sq_setting");
                // onActivityResult runs before onResume, so this flag makes the coming onResume
                // recompute with the new settings.
                pendingAction = STATE_CALC_PENDING;
                onSettingsChanged();
            }
        } else {
            // A missing Intent or FILENAME extra becomes an empty string, which skips the export
            // below.
            String fn = (intent == null) ? null : intent.getStringExtra("FILENAME");
            if (fn == null) {
                fn = "";
            }
            switch (requestCode) {
                case REQ_SPECTRUM_FILE:
                    if (!fn.equals("")) {
                        exportSpectrumCsv(fn);
                    }
                    break;

                case REQ_SAMPLES_FILE:
                    if (!fn.equals("")) {
                        exportSamplesCsv(fn);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference against the fields set in initViews.
        if (v == btnSetting) {
            openSettings();
        }
        if (v == btnChart) {
            openSamplesChart();
        }

        if (v == btnChartDft) {
            openSpectrumChart();
        }

        if (v == btnSaveDft) {
            checkSamplesExportLimit();
        }

        if (v == btnSaveInput) {
            checkSpectrumExportLimit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_sq);
        // Screens of 7 inches or more keep their default orientation; smaller ones are locked to
        // portrait.
        if (DeviceUtil.getScreenInches(this) >= 7) {
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The caller sees RESULT_CANCELED unless a later call changes it.
        setResult(RESULT_CANCELED);
        initViews();
        this.setTitle(getString(R.string.square_wave_generator));
        app = (Myapp) this.getApplication();
        dallaToData = new DallaToData(app);
        // result starts from the default settings, so the chart and export buttons have an object
        // to read before the first calculation finishes.
        result = new SignalSpectrum(dallaToData);

        // A Handler made without a Looper binds to the creating thread's Looper, here the main
        // thread, so these callbacks may touch views.
        spectrumExportHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == WaveCsvAltGenTask.TYPE_SQUARE) {
                    onSpectrumExported(msg.arg2);
                }
            }
        };

        samplesExportHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == WaveCsvGenTask.TYPE_SQUARE) {
                    onSamplesExported(msg.arg2);
                }
            }
        };

        calcHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == WaveDataGenTask.TYPE_SQUARE) {
                    onCalcFinished(msg);
                }
            }
        };

        // The first calculation is left to onResume, which follows onCreate.
        pendingAction = STATE_CALC_PENDING;
        this.updateInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateInfo();

        if (pendingAction == STATE_CALC_PENDING) {
            // The flag is reset before starting, so resuming from a chart or file picker does not
            // recompute unless new settings arrived.
            pendingAction = STATE_IDLE;
            startCalculation();
        }
    }
}
