/*
 * Generates an FM test signal from FMData, draws the waveform and its spectrum inline, and exports
 * CSV files. The heavy work goes to task objects that report back through three Handlers built in
 * onCreate. Each Handler filters on message arg1 and calls the matching result method, which hides
 * the progress bar. Generation is deferred through pendingAction: onCreate and an accepted
 * settings result set STATE_GENERATE, and onResume consumes that flag once. The settings screen
 * receives fmData as a parcel, and its returned parcel replaces fmData and clears both charts so
 * they are rebuilt from the new data.
 */
package com.norritec.act_calculator.act_signal_gen.wave_FM;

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

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import app.util.AppState;
import app.util.DeviceUtil;
import app.util.DialogHelper;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import app.pelmeza.ui.DoubleChartBuilder;
import app.pelmeza.ui.PointChartBuilder;
import app.pelmeza.ui.SignalSpectrum;
import app.pelmeza.ui.WaveCsvAltGenTask;
import app.pelmeza.ui.WaveCsvGenTask;
import app.pelmeza.ui.WaveDataGenTask;

public class Activity_gen_fm extends MyLangCompat implements View.OnClickListener {
    Myapp app;
    final String tag = "EECAL";
    Context context = this;
    FMData fmData;
    Button btnSetting;
    TextView tvInfo;

    LinearLayout llChart, llChartDft;
    ProgressBar progressBar;

    private GraphicalView chartView;
    private XYMultipleSeriesDataset timeSeries = new XYMultipleSeriesDataset();
    private XYMultipleSeriesRenderer timeRenderer = new XYMultipleSeriesRenderer();

    private GraphicalView dftChartView;
    private XYMultipleSeriesDataset spectrumSeries = new XYMultipleSeriesDataset();
    private XYMultipleSeriesRenderer spectrumRenderer = new XYMultipleSeriesRenderer();
    /**
     * Latest generated samples and spectrum. It starts as a SignalSpectrum built from the default
     * FMData and is replaced by the object that the signal task posts back.
     */
    SignalSpectrum signal;
    Handler dftHandler = null;
    Handler inputHandler = null;


    ImageButton btnChart, btnChartDft, btnSaveDft, btnSaveInput;

    /**
     * Request codes that onActivityResult uses to tell the two file-picker results from the
     * settings result.
     */
    final int REQUEST_DFT_FILE = 1000;
    final int REQUEST_INPUT_FILE = 1001;
    final int REQUEST_SETTING = 1002;

    /**
     * Last path chosen in the file picker; it is also passed to the signal task.
     */
    String fileName;

    Handler signalHandler = null;

    /**
     * Values for pendingAction: STATE_GENERATE asks the next onResume to regenerate, and
     * STATE_IDLE means nothing is pending.
     */
    final int STATE_IDLE = 3000;
    final int STATE_GENERATE = 3001;
    int pendingAction;

    public void init_views() {
        btnSetting = findViewById(R.id.btn_setting);
        btnSetting.setOnClickListener(this);
        tvInfo = findViewById(R.id.tv_info);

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

        llChart = findViewById(R.id.ll_chart);
        llChartDft = findViewById(R.id.ll_chart_dft);

    }


    /**
     * Shows progress and starts the CSV task with the current fmData and signal; completion comes
     * back through inputHandler to onInputCsvGenerated.
     */
    public void generateInputCsv(String fn) {
        fileName = fn;
        progressBar.setVisibility(View.VISIBLE);
        new WaveCsvGenTask(context, this, inputHandler, fileName, fmData, signal).execute("");
    }

    /**
     * Same as generateInputCsv, but it uses the alternate CSV task, and its completion arrives
     * through dftHandler at onDftCsvGenerated.
     */
    public void generateDftCsv(String fn) {
        fileName = fn;
        progressBar.setVisibility(View.VISIBLE);
        new WaveCsvAltGenTask(context, this, dftHandler, fileName, fmData, signal).execute("");
    }

    public void onDftCsvGenerated(int result) {
        progressBar.setVisibility(View.GONE);

        // A result of 0 means success; any other value shows the error dialog.
        if (result == 0) {
            DialogHelper.showMessageDialog(context, "Message", "Done");
        } else {
            DialogHelper.showMessageDialog(context, "Message", "Error in generating CSV file!");
        }
    }

    /**
     * Called from signalHandler, which was created on the UI thread, so views can be touched here.
     * msg.obj is the new SignalSpectrum, and both inline charts are then redrawn from it.
     */
    public void onSignalGenerated(Message msg) {
        progressBar.setVisibility(View.GONE);
        signal = (SignalSpectrum) msg.obj;
        updateWaveChart();
        updateSpectrumChart();
    }

    public void onInputCsvGenerated(int result) {
        progressBar.setVisibility(View.GONE);
        if (result == 0) {
            DialogHelper.showMessageDialog(context, "Message", "Done");
        } else {
            DialogHelper.showMessageDialog(context, "Message", "Error in generating CSV file!");
        }
    }

    /**
     * Starts the sample task for the current fmData; the progress bar stays visible until
     * onSignalGenerated hides it.
     */
    public void generateSignal() {
        progressBar.setVisibility(View.VISIBLE);
        new WaveDataGenTask(context, this, signalHandler, fileName, fmData).execute("");
    }

    /**
     * Opens the full-size chart for the current samples; updateWaveChart calls the same builder
     * with an empty title and false as the last argument.
     */
    public void showWaveChart() {
        DoubleChartBuilder b = new DoubleChartBuilder();
        b.display(context, this, "FM wave", "Voltage", signal.values, true);
    }

    public void showSpectrumChart() {
        PointChartBuilder b = new PointChartBuilder();
        b.display(context, this, "Frequency spectrum of FM wave", "Magnitude", signal.spectrumPoints, true);
    }

    public void selectInputCsv() {
        // Export is refused unless fs is at least twice fc; with the default fc of 200 Hz, the
        // message asks for more than 400 Hz.
        if (false == fmData.isSamplingValid()) {
            String msg = "The fs must be larger than " + fmData.getCarrierFreq() * 2 + " Hz";
            DialogHelper.showMessageDialog(context, "Message", msg);
        } else {
            // Launches the file manager filtered to csv and starting in the share directory; the
            // chosen name returns under REQUEST_INPUT_FILE.
            Intent intent = new Intent(context, fileManager_activity.class);
            Bundle b = new Bundle();
            b.putInt("TYPE", 1);
            b.putString("FILTER", "csv");
            b.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(context, this));
            b.putInt("FLAG", 1);
            intent.putExtras(b);
            startActivityForResult(intent, REQUEST_INPUT_FILE);
        }
    }

    public void selectDftCsv() {
        if (false == fmData.isSamplingValid()) {
            String msg = "The fs must be larger than " + fmData.getCarrierFreq() * 2 + " Hz";
            DialogHelper.showMessageDialog(context, "Message", msg);
        } else {
            Intent intent = new Intent(context, fileManager_activity.class);
            Bundle b = new Bundle();
            b.putInt("TYPE", 1);
            b.putString("FILTER", "csv");
            b.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(context, this));
            b.putInt("FLAG", 1);
            intent.putExtras(b);
            // Same checks and picker as selectInputCsv, but the result returns under
            // REQUEST_DFT_FILE and so leads to generateDftCsv.
            startActivityForResult(intent, REQUEST_DFT_FILE);
        }
    }

    /**
     * Sends the current fmData under "fm_setting"; the edited copy comes back in onActivityResult
     * under REQUEST_SETTING.
     */
    public void openSettings() {
        Bundle bd = new Bundle();
        bd.putParcelable("fm_setting", fmData);

        Intent i = new Intent(context, Activity_gen_fm_setting.class);
        i.putExtras(bd);
        startActivityForResult(i, REQUEST_SETTING);
    }

    /**
     * Builds a fresh dataset and renderer on each call. An existing view is only repainted, and a
     * view bound to the new dataset is created only when dftChartView is null, which clearCharts
     * arranges after new settings arrive.
     */
    public void updateSpectrumChart() {
        PointChartBuilder b = new PointChartBuilder();
        b.display(context, this, "", "Magnitude", signal.spectrumPoints, false);
        spectrumSeries = b.dataSet;
        spectrumRenderer = b.renderer;

        if (dftChartView == null) {
            dftChartView = ChartFactory.getScatterChartView(context, spectrumSeries, spectrumRenderer);
            llChartDft.addView(dftChartView);
            dftChartView.repaint();
        } else {
            dftChartView.repaint();
        }

    }

    /**
     * Same pattern as updateSpectrumChart for the time-domain samples, using chartView and
     * llChart.
     */
    public void updateWaveChart() {
        DoubleChartBuilder b = new DoubleChartBuilder();
        b.display(context, this, "", "Voltage", signal.values, false);
        timeSeries = b.dataSet;
        timeRenderer = b.renderer;

        if (chartView == null) {
            chartView = ChartFactory.getScatterChartView(context, timeSeries, timeRenderer);
            llChart.addView(chartView);
            chartView.repaint();
        } else {
            chartView.repaint();
        }
    }

    /**
     * Removes both chart views from their layouts and nulls them, so the next update creates new
     * views on fresh data.
     */
    public void clearCharts() {
        if (dftChartView != null) llChartDft.removeView(dftChartView);
        if (chartView != null) llChart.removeView(chartView);
        chartView = dftChartView = null;
    }

    public void updateInfo() {
        tvInfo.setText(fmData.getSummary());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Android delivers onActivityResult before onResume, so a settings result that sets
        // STATE_GENERATE here is regenerated in the onResume that follows.
        if (requestCode == REQUEST_SETTING) {
            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            if (extras != null) {
                fmData = extras.getParcelable("fm_setting");         //Replace previous value
                // Marks regeneration as pending and clears the charts before new samples exist;
                // onResume then refills them.
                pendingAction = STATE_GENERATE;
                clearCharts();
            }
        } else {
            // For file-picker results, a null data intent means nothing to do, and a missing
            // FILENAME becomes empty and is ignored by the switch.
            if (data == null) {
                return;
            }
            String fn = data.getStringExtra("FILENAME");
            if (fn == null) {
                fn = "";
            }

            switch (requestCode) {
                case REQUEST_DFT_FILE:
                    if (!fn.equals("")) generateDftCsv(fn);
                    break;
                case REQUEST_INPUT_FILE:
                    if (!fn.equals("")) generateInputCsv(fn);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each button is matched by reference.
        if (view == btnSetting) {
            openSettings();
        }

        if (view == btnChart) {
            showWaveChart();
        }

        if (view == btnChartDft) {
            showSpectrumChart();
        }

        // btnSaveDft leads to selectInputCsv and so to WaveCsvGenTask, and btnSaveInput leads to
        // selectDftCsv and so to WaveCsvAltGenTask.
        if (view == btnSaveDft) {
            selectInputCsv();
        }

        if (view == btnSaveInput) {
            selectDftCsv();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_fm);
        if (!(DeviceUtil.getScreenInches(this) >= 7.0))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setResult(RESULT_CANCELED);
        init_views();
        setTitle("FM generator");
        app = (Myapp) getApplication();
        fmData = new FMData();
        // The signal is built from the default settings so that the export paths have an object
        // before the first generation finishes.
        signal = new SignalSpectrum(fmData);

        // These Handlers are created on the UI thread, so handleMessage runs there. Each one
        // checks arg1 for the FM type constant and then passes on arg2, where 0 means success, or
        // the whole message.
        dftHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == WaveCsvAltGenTask.TYPE_FM) {
                    onDftCsvGenerated(msg.arg2);
                }
            }
        };
        inputHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == WaveCsvGenTask.TYPE_FM) {
                    onInputCsvGenerated(msg.arg2);
                }
            }
        };

        signalHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == WaveDataGenTask.TYPE_FM) {
                    onSignalGenerated(msg);
                }
            }
        };

        // Requests the first generation; onResume, which follows onCreate, performs it.
        pendingAction = STATE_GENERATE;
        updateInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the summary text, which may have changed after a settings result.
        updateInfo();
        if (pendingAction == STATE_GENERATE) {
            // The flag is reset before generating, so each request produces exactly one run and
            // not one run per resume.
            pendingAction = STATE_IDLE;
            generateSignal();
        }
    }
}
