/*
 * Generates a sine-based signal, shows its samples and frequency spectrum in two inline charts,
 * and offers full-screen charts, CSV export and a settings screen. Settings travel as a parcelable
 * SineData to Activity_gen_sine_setting and come back through onActivityResult, which sets
 * pendingAction so that the next onResume starts a WaveDataGenTask. Each background task reports
 * through one of three Handlers. Each Handler checks arg1 against the sine type before calling
 * onDataReady, onCsvExported or onDftCsvExported, and all three callbacks hide the progress bar.
 * harmonicsResult holds the last computed samples and spectrum, and the chart and export methods
 * read from it.
 */
package com.norritec.act_calculator.act_signal_gen.wave_sine;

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

import app.util.DialogHelper;
import app.util.DeviceUtil;
import app.util.LicenseCheck;
import app.pelmeza.ui.WaveCsvAltGenTask;
import app.pelmeza.ui.SignalExporter;
import app.pelmeza.ui.WaveCsvGenTask;
import app.pelmeza.ui.WaveDataGenTask;
import app.pelmeza.ui.SignalSpectrum;
import app.chart.LineChartBinder;

import java.util.ArrayList;

public class Activity_gen_sine extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String TAG = "EECAL";
    Button settingButton;
    TextView infoText, harmonicsText;
    ImageButton chartButton, dftChartButton, saveDftButton, saveInputButton;
    ProgressBar progressBar;
    Myapp app;
    SineData sineData;
    /**
     * Replaced each time a WaveDataGenTask message arrives, and read by the chart methods and both
     * CSV tasks.
     */
    SignalSpectrum harmonicsResult;
    /**
     * Last file name chosen in the picker; it is also handed to WaveDataGenTask and is null until
     * the user picks a file.
     */
    String fileName;
    /**
     * Created in onCreate; each background task gets one of these so that its completion message
     * returns to this activity.
     */
    Handler csvHandler = null, dftHandler = null, dataHandler = null;

    /**
     * Request codes let onActivityResult tell the settings result apart from the two file-picker
     * results.
     */
    final int REQUEST_SAVE_CSV = 1000, REQUEST_SAVE_INPUT = 1001, REQUEST_SETTING = 1002;

    // STATE_INIT makes onResume start a new computation; STATE_IDLE means nothing is pending.
    final int STATE_IDLE = 3000, STATE_INIT = 3001;
    /**
     * Starts as STATE_INIT in onCreate and is reset to STATE_INIT after new settings arrive;
     * onResume consumes it.
     */
    int pendingAction;
    public void initViews() {
        settingButton = (Button) findViewById(R.id.btn_setting);
        settingButton.setOnClickListener(this);
        infoText = (TextView) findViewById(R.id.tv_info);
        harmonicsText = (TextView) findViewById(R.id.tv_harmonics);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);
        chartButton = (ImageButton) findViewById(R.id.btn_chart);
        chartButton.setOnClickListener(this);
        dftChartButton = (ImageButton) findViewById(R.id.btn_chart_dft);
        dftChartButton.setOnClickListener(this);
        saveDftButton = (ImageButton) findViewById(R.id.btn_save_dft);
        saveDftButton.setOnClickListener(this);
        saveInputButton = (ImageButton) findViewById(R.id.btn_save_input);
        saveInputButton.setOnClickListener(this);
    }

    public void saveInputFile(String filename) {
        fileName = filename;
        progressBar.setVisibility(View.VISIBLE);
        // The task reports to dftHandler, so its completion lands in onDftCsvExported; it writes
        // from sineData and the current harmonicsResult.
        WaveCsvGenTask t = new WaveCsvGenTask(context, this, dftHandler, fileName, sineData, null, null, WaveCsvGenTask.TYPE_SINE, harmonicsResult);
        t.execute("");
    }

    public void saveCsvFile(String filename) {
        fileName = filename;
        progressBar.setVisibility(View.VISIBLE);
        // The task reports to csvHandler, so its completion lands in onCsvExported.
        WaveCsvAltGenTask t = new WaveCsvAltGenTask(context, this, csvHandler, fileName, sineData, null, null, null, WaveCsvAltGenTask.TYPE_SINE, harmonicsResult);
        t.execute("");
    }

    /**
     * result is msg.arg2 from csvHandler: 0 shows the done message and any other value shows the
     * CSV error.
     */
    public void onCsvExported(int result) {
        progressBar.setVisibility(View.GONE);
        if (result == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.DONE));
        } else {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_in_generating_CSV_file));
        }
    }

    public void onDataReady(Message message) {
        progressBar.setVisibility(View.GONE);
        // message.obj carries the new SignalSpectrum, which replaces the old one before both
        // inline charts redraw from it.
        harmonicsResult = (SignalSpectrum) message.obj;
        showSampleInline();
        showSpectrumInline();
    }

    public void onDftCsvExported(int result) {
        progressBar.setVisibility(View.GONE);
        if (result == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.DONE));
        } else {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_in_generating_CSV_file));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_sine);
        // Screens under 7 inches are locked to portrait; for example, 5.5 gives portrait and 10
        // leaves orientation free.
        if (!(DeviceUtil.getScreenInches(this) >= 7.0))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Default result for the caller unless something sets another.
        setResult(RESULT_CANCELED);
        initViews();
        setTitle(getString(R.string.sine_wave_generator));

        app = (Myapp) getApplication();
        sineData = new SineData();
        // Placeholder built from the default settings, so the chart and export buttons have an
        // object before the first computation finishes.
        harmonicsResult = new SignalSpectrum(sineData);
        csvHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only messages tagged with the sine type are handled; arg2 carries the status
                // code passed on to the callback.
                if (msg.arg1 == WaveCsvAltGenTask.TYPE_SINE) {
                    onCsvExported(msg.arg2);
                }
            }
        };
        dftHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == WaveCsvGenTask.TYPE_SINE) {
                    onDftCsvExported(msg.arg2);
                }
            }
        };
        dataHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == WaveDataGenTask.TYPE_SINE) {
                    onDataReady(msg);
                }
            }
        };
        // onResume always follows onCreate, so this flag makes the first resume start the initial
        // computation.
        pendingAction = STATE_INIT;
        refreshInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshInfo();
        // The flag is cleared before the task starts, so returning from a chart screen or the file
        // picker does not recompute; only a settings result sets STATE_INIT again.
        if(pendingAction==STATE_INIT){
            pendingAction = STATE_IDLE;
            startComputation();
        }
    }

    /** Kick off the background waveform + spectrum computation. */
    public void startComputation() {
        progressBar.setVisibility(View.VISIBLE);
        // The progress bar shown here is hidden again in onDataReady when the result message
        // arrives.
        WaveDataGenTask t = new WaveDataGenTask(context, this, dataHandler, fileName, sineData, null, null, WaveDataGenTask.TYPE_SINE);
        t.execute("");
    }

    // Shows the current settings
    public void refreshInfo() {
        // Both texts are built from sineData, so after onActivityResult replaces it, the onResume
        // call shows the new settings.
        infoText.setText(sineData.settingsText(context));

        harmonicsText.setText(sineData.equationText());
    }

    public void showSampleChart() {
        ArrayList<Entry> valueSet = new ArrayList<>();

        // The x value is the sample index and the y value is the sample; for example, values [0.0,
        // 0.5] become points (0,0) and (1,0.5).
        for (int i = 0; i < harmonicsResult.values.size(); i++) {
            double yval = harmonicsResult.values.get(i);

            Entry entry = new Entry((float) i, (float) yval);
            valueSet.add(entry);
        }

        LinePropery lp = new LinePropery();
        lp.title = getString(R.string.sine_wave);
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
        bundle.putParcelableArrayList("Entry", valueSet);
        bundle.putParcelable("LinePropery", lp);

        // Entries and line properties go to the separate chart activity as extras under "Entry"
        // and "LinePropery".
        Intent i = new Intent(context, Activity_chart_line_common_linear.class);
        i.putExtras(bundle);
        startActivity(i);
    }

    public void showSpectrumChart() {
        ArrayList<Entry> valueSet = new ArrayList<>();

        // Each spectrum point maps straight to a chart point, with frequency as x and magnitude as
        // y, both narrowed to float.
        for (int i = 0; i < harmonicsResult.spectrumPoints.size(); i++) {
            MyPoint p = harmonicsResult.spectrumPoints.get(i);

            Entry entry = new Entry((float) p.x, (float) p.y);
            valueSet.add(entry);
        }

        LinePropery lp = new LinePropery();
        lp.title = getString(R.string.frequency_spectrum_of_sine_wave);
        lp.showLegend = false;
        lp.showPoints = true;
        lp.lineColor = ContextCompat.getColor(context, R.color.blue_line);
        lp.drawLine = true;
        lp.xLabel = getString(R.string.frequency) + " / Hz";
        lp.yLabel = getString(R.string.magnitude);
        // Here the full-screen spectrum allows point selection, while the inline spectrum chart
        // does not.
        lp.selectable = true;
        lp.xAxis = new Aaxis_Prop(getString(R.string.frequency), "Hz", 3);
        lp.yAxis = new Aaxis_Prop(getString(R.string.magnitude), "", 1);
        lp.xDecimals = 1;

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Entry", valueSet);
        bundle.putParcelable("LinePropery", lp);

        Intent i = new Intent(context, Activity_chart_line_common_linear.class);
        i.putExtras(bundle);
        startActivity(i);
    }

    /**
     * Non-pro users get the export limit message; pro users pick the file to write.
     */
    public void exportSamplesCsv() {
        // Non-pro users only get the limit message and no picker. Pro users pick a file, which
        // returns as REQUEST_SAVE_INPUT and leads to saveInputFile.
        if (LicenseCheck.isNotPro(app)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.export_csv_limit));
        } else {
            // saveInputFile writes the DFT table (WaveCsvGenTask), as the AM DFT button's export.
            SignalExporter.pickCsvFile(this, REQUEST_SAVE_INPUT);
        }
    }

    public void exportSpectrumCsv() {
        if (LicenseCheck.isNotPro(app)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.export_csv_limit));
        } else {
            // The chosen name returns as REQUEST_SAVE_CSV and leads to saveCsvFile.
            SignalExporter.pickCsvFile(this, REQUEST_SAVE_CSV);
        }
    }

    public void openSettings()
    {
        Bundle b = new Bundle();
        // The settings screen gets the current sineData under "sine_setting", the same key it uses
        // to send the edited copy back.
        b.putParcelable("sine_setting", sineData);
        Intent i = new Intent(context, Activity_gen_sine_setting.class);
        i.putExtras(b);
        startActivityForResult(i, REQUEST_SETTING);
    }

    public void showSpectrumInline() {
        ArrayList<Entry> valueSet = new ArrayList<>();

        for (int i = 0; i < harmonicsResult.spectrumPoints.size(); i++) {
            MyPoint p = harmonicsResult.spectrumPoints.get(i);

            Entry entry = new Entry((float) p.x, (float) p.y);
            valueSet.add(entry);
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

        // The inline spectrum uses the linechart2 view group already in this layout; the sample
        // chart uses the group suffixed 1.
        LineChart chart = (LineChart) findViewById(R.id.linechart2);
        TextView tv_title = (TextView) findViewById(R.id.tv_chart_title2);
        TextView tv_y_unit = (TextView) findViewById(R.id.tv_y_unit2);
        TextView tv_x_unit = (TextView) findViewById(R.id.tv_x_unit2);
        LinearLayout ll_chart = (LinearLayout) findViewById(R.id.ll_chart2);
        LinearLayout ll_chart_all = (LinearLayout) findViewById(R.id.ll_chart_all2);
        LinearLayout ll_reading = (LinearLayout) findViewById(R.id.ll_reading2);
        TextView tv_reading_x = (TextView) findViewById(R.id.tv_reading2_x);
        TextView tv_reading_y = (TextView) findViewById(R.id.tv_reading2_y);

        LineChartBinder binder = new LineChartBinder(chart, tv_title, tv_y_unit, tv_x_unit, ll_chart, ll_chart_all, ll_reading, tv_reading_x, tv_reading_y);
        // Redrawn every time onDataReady delivers a new result, with points hidden and selection
        // off.
        binder.drawLinear(context, this, valueSet, lp);

    }

    public void showSampleInline() {
        ArrayList<Entry> valueSet = new ArrayList<>();

        for (int i = 0; i < harmonicsResult.values.size(); i++) {
            double yval = harmonicsResult.values.get(i);

            Entry entry = new Entry((float) i, (float) yval);
            valueSet.add(entry);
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
        lp.xAxis = new Aaxis_Prop("Samples", "", 0);
        lp.yAxis = new Aaxis_Prop("Voltage", "V", 1);
        lp.xDecimals = 0;

        // The inline sample chart binds to the linechart1 view group, with the sample index on x
        // and voltage on y.
        LineChart chart = (LineChart) findViewById(R.id.linechart1);
        TextView tv_title = (TextView) findViewById(R.id.tv_chart_title1);
        TextView tv_y_unit = (TextView) findViewById(R.id.tv_y_unit1);
        TextView tv_x_unit = (TextView) findViewById(R.id.tv_x_unit1);
        LinearLayout ll_chart = (LinearLayout) findViewById(R.id.ll_chart1);
        LinearLayout ll_chart_all = (LinearLayout) findViewById(R.id.ll_chart_all1);
        LinearLayout ll_reading = (LinearLayout) findViewById(R.id.ll_reading1);
        TextView tv_reading_x = (TextView) findViewById(R.id.tv_reading1_x);
        TextView tv_reading_y = (TextView) findViewById(R.id.tv_reading1_y);

        LineChartBinder binder = new LineChartBinder(chart, tv_title, tv_y_unit, tv_x_unit, ll_chart, ll_chart_all, ll_reading, tv_reading_x, tv_reading_y);
        binder.drawLinear(context, this, valueSet, lp);

    }

    /**
     * Called after new settings have been received.
     */
    public void onSettingsUpdated() {

    }


    //handle return data
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the settings screen is left without Done, it keeps RESULT_CANCELED with no intent,
        // so data is null here and nothing changes.
        if(requestCode==REQUEST_SETTING)
        {
            if (data == null) return;
            Bundle bResult = data.getExtras();
            if (bResult != null) {
                // Replacing sineData and setting STATE_INIT here means the onResume that follows
                // this callback refreshes the info text and starts a new computation.
                sineData = (SineData) bResult.getParcelable("sine_setting");
                pendingAction = STATE_INIT;
                onSettingsUpdated();
            }
        }
        else {
            // A missing intent or a missing FILENAME becomes an empty string, and an empty string
            // skips both save branches.
            String s = data == null ? null : data.getStringExtra("FILENAME"); //retrieve the selected file name
            if (s == null) {
                s = "";
            }
            switch (requestCode) {
                case REQUEST_SAVE_CSV:
                    if (!s.equals("")) {
                        saveCsvFile(s);
                    }
                    break;
                case REQUEST_SAVE_INPUT:
                    if (!s.equals("")) {
                        saveInputFile(s);
                    }
                    break;
            }
        }
    }

    // onClick
    @Override
    public void onClick(View view) {
        // Buttons are matched by identity. The save buttons take different routes: saveDftButton
        // goes through REQUEST_SAVE_INPUT to saveInputFile, and saveInputButton goes through
        // REQUEST_SAVE_CSV to saveCsvFile.
        if (view == settingButton) openSettings();
        if (view == chartButton) showSampleChart();
        if (view == dftChartButton) showSpectrumChart();
        if (view == saveDftButton) exportSamplesCsv();
        if (view == saveInputButton) exportSpectrumCsv();
    }
}
