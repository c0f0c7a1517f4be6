/*
 * Generates an amplitude-modulated test signal, shows its waveform and spectrum charts, and
 * exports either one as a CSV file. AMData holds the settings. A settings activity edits a Parcel
 * copy and returns it, after which pendingState marks the data stale and onResume recomputes.
 * Computation and both exports run in background tasks that report back through Handlers; each
 * handler filters messages by an arg1 type code and reads the outcome from arg2 or obj.
 * onComputeDone stores the resulting SignalSpectrum, which the inline charts, the full-screen
 * charts and the exports all read.
 */
package com.norritec.act_calculator.act_signal_gen.wave_AM;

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

import app.pelmeza.ui.DoubleChartBuilder;
import app.pelmeza.ui.PointChartBuilder;
import app.pelmeza.ui.SignalSpectrum;
import app.pelmeza.ui.WaveCsvAltGenTask;
import app.pelmeza.ui.WaveCsvGenTask;
import app.pelmeza.ui.WaveDataGenTask;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class Activity_gen_am extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String appName="EECAL";
    /**
     * These request codes let onActivityResult tell the two file picks and the settings round trip
     * apart.
     */
    final int requestInputCsv = 1000;
    final int requestDftCsv = 1001;
    final int requestSettings = 1002;
    /**
     * Created in onCreate; each handler is passed to its task and turns the task's message into a
     * UI callback.
     */
    Handler inputExportHandler=null;  //handler from Async task to notify UI
    Handler dftExportHandler=null;
    Handler computeHandler=null;  //handler to notify compute done.
    Button settingButton;  //setting button
    TextView infoText;   //info to display on main screen
    ImageButton chartButton, chartDftButton, saveDftButton,saveInputButton;  //chart and save buttons
    LinearLayout chartLayout, chartDftLayout;
    ProgressBar progressBar;
    AMData amData;
    String fileName;
    /**
     * Replaced by the computed result in onComputeDone; until then it is the instance built from
     * the default AMData.
     */
    SignalSpectrum signalData;   // data structure to hold samples and spectrum
    private XYMultipleSeriesDataset waveformDataset = new XYMultipleSeriesDataset();
    private XYMultipleSeriesRenderer waveformRenderer = new XYMultipleSeriesRenderer();
    private XYMultipleSeriesDataset spectrumDataset = new XYMultipleSeriesDataset();
    private XYMultipleSeriesRenderer spectrumRenderer = new XYMultipleSeriesRenderer();
    private GraphicalView chartView;
    private GraphicalView chartDftView;

    /**
     * pendingState holds one of these two markers; stateStale means the charts no longer match
     * amData and onResume must recompute.
     */
    final int stateReady = 3000;
    final int stateStale = 3001;
    int pendingState;
    Myapp app;

    public void initViews() {
        settingButton = findViewById(R.id.btn_setting);
        settingButton.setOnClickListener(this);
        infoText = findViewById(R.id.tv_info);
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);
        chartButton = findViewById(R.id.btn_chart);
        chartButton.setOnClickListener(this);
        chartDftButton = findViewById(R.id.btn_chart_dft);
        chartDftButton.setOnClickListener(this);
        saveDftButton = findViewById(R.id.btn_save_dft);
        saveDftButton.setOnClickListener(this);
        saveInputButton = findViewById(R.id.btn_save_input);
        saveInputButton.setOnClickListener(this);
        chartLayout = findViewById(R.id.ll_chart);
        chartDftLayout = findViewById(R.id.ll_chart_dft);
    }

    /**
     * write dft of the AM data to csv file.
     *
     * @param str file name
     */
    public void exportDftCsv(String str) {
        // fileName is kept in a field that computeSignal also passes to its task.
        fileName = str;
        progressBar.setVisibility(View.VISIBLE);
        // Exports from the last computed signalData; the progress bar stays visible until
        // onDftExportDone hides it.
        new WaveCsvGenTask(context, this, dftExportHandler, fileName, amData,signalData).execute("");
    }

    /**
     * write wave data to csv file.
     *
     * @param str file name
     */
    public void exportInputCsv(String str) {
        fileName = str;
        progressBar.setVisibility(View.VISIBLE);
        new WaveCsvAltGenTask(context, this, inputExportHandler, fileName, amData, signalData).execute("");
    }

    /**
     * Called when the wave data csv export finishes
     *
     * @param nResult 0 on success
     */
    public void onInputExportDone(int nResult) {
        progressBar.setVisibility(View.GONE);
        // Zero is success, and any other code shows the error dialog.
        if (nResult == 0) {
            String s = "Done";
            DialogHelper.showMessageDialog(context, "Message", s);
        } else {
            String s = "Error in generating CSV file!";
            DialogHelper.showMessageDialog(context, "Message", s);
        }
    }

    /**
     * Runs on the main thread through computeHandler; msg.obj must be a SignalSpectrum or the cast
     * throws.
     */
    public void onComputeDone(Message msg) {
        progressBar.setVisibility(View.GONE);
        signalData = (SignalSpectrum) msg.obj;
        updateWaveformChart();
        updateSpectrumChart();
    }


    public void onDftExportDone(int nResult) {
        progressBar.setVisibility(View.GONE);
        if (nResult == 0) {
            String s = "Done";
            DialogHelper.showMessageDialog(context, "Message", s);
        } else {
            String s = "Error in generating CSV file!";
            DialogHelper.showMessageDialog(context, "Message", s);
        }
    }


    /**
     * Compute and show result in UI
     */
    public void computeSignal() {
        progressBar.setVisibility(View.VISIBLE);
        // The result arrives later in onComputeDone, and nothing is drawn until then.
        new WaveDataGenTask(context, this, computeHandler, fileName, amData).execute("");
    }

    public void showWaveform() {
        // Reads signalData as it is now, so before the first computation finishes it shows the
        // initial SignalSpectrum.
        new DoubleChartBuilder().display(context, this, "AM wave", "Voltage", signalData.values, true);
    }

    public void showSpectrum() {
        new PointChartBuilder().display(context, this, "Frequency spectrum of AM wave", "Magnitude", signalData.spectrumPoints, true);
    }

    /**
     * show file manager activity. Return a csv file for write data
     */
    public void pickDftCsvFile() {
        // Blocks the export when fs is below twice fc and tells the user the required rate; fc=100
        // gives 200 Hz.
        if (amData.isSampleRateValid() == false) {
            String msg = "The fs must be larger than " + (amData.getCarrierFrequency() * 2) + " Hz";
            DialogHelper.showMessageDialog(context, "Message", msg);
            return;
        }

        // The file manager returns the chosen path in the FILENAME extra, and the request code
        // tells onActivityResult which export to start.
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle extras = new Bundle();
        extras.putInt("TYPE", 1);
        extras.putString("FILTER", "csv");
        extras.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(context, this));
        extras.putInt("FLAG", 1);
        intent.putExtras(extras);
        startActivityForResult(intent, requestDftCsv);
    }

    /**
     * show file manager activity. Return a csv file for write data
     */
    public void pickInputCsvFile() {
        if (amData.isSampleRateValid() == false) {
            String msg = "The fs must be larger than " + (amData.getCarrierFrequency() * 2) + " Hz";
            DialogHelper.showMessageDialog(context, "Message", msg);
            return;
        }

        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle extras = new Bundle();
        extras.putInt("TYPE", 1);
        extras.putString("FILTER", "csv");
        extras.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(context, this));
        extras.putInt("FLAG", 1);
        intent.putExtras(extras);
        startActivityForResult(intent, requestInputCsv);
    }

    /**
     * open AM setting activity
     */
    public void openSettings() {
        Bundle extras = new Bundle();
        // AMData travels as a Parcelable under am_setting, and onActivityResult reads it back
        // under the same key.
        extras.putParcelable("am_setting", amData);
        Intent intent = new Intent(context, Activity_gen_am_setting.class);
        intent.putExtras(extras);
        startActivityForResult(intent, requestSettings);
    }


    /**
     * Update spectrum chart and add spectrum dataset to chartDFT layout
     */
    public void updateSpectrumChart() {
        PointChartBuilder builder = new PointChartBuilder();
        builder.display(context, this, "", "Magnitude", signalData.spectrumPoints, false);
        spectrumDataset = builder.dataSet;
        spectrumRenderer = builder.renderer;

        // If chart null , create it and add to layout
        if (chartDftView == null) {
            // The chart view is created and added to the layout only once. Later calls just call
            // repaint() on the existing view, so clearCharts must null the view for new data to get a
            // new view.
            chartDftView = ChartFactory.getScatterChartView(context, spectrumDataset, spectrumRenderer);
            chartDftLayout.addView(chartDftView);
            chartDftView.repaint();
        } else {
            chartDftView.repaint();
        }
    }

    /**
     * A new view is built only when chartView is null, which clearCharts arranges after the
     * settings change; otherwise only repaint() is called on the view already in the layout.
     */
    public void updateWaveformChart() {
        DoubleChartBuilder builder = new DoubleChartBuilder();
        builder.display(context, this, "", "Voltage", signalData.values, false);
        waveformDataset = builder.dataSet;
        waveformRenderer = builder.renderer;

        // If chart null , create it and add to layout
        if (chartView == null) {
            chartView = ChartFactory.getScatterChartView(context, waveformDataset, waveformRenderer);
            chartLayout.addView(chartView);
            chartView.repaint();
        } else {
            chartView.repaint();
        }
    }


    /**
     * Removing both views and nulling their references makes the next update calls build and add
     * fresh chart views instead of repainting the old ones.
     */
    public void clearCharts() {
        if (chartDftView != null) {
            chartDftLayout.removeView(chartDftView);
        }
        if (chartView != null)
            chartLayout.removeView(chartView);
        chartView = null;
        chartDftView = null;
    }

    /**
     * Update info string
     */
    public void updateInfo() {
        String s = amData.describeSettings();
        infoText.setText(s);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String filename;

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestSettings) {
            if (data == null)
                return;
            Bundle extras = data.getExtras();
            if (extras != null) {
                // The returned copy replaces amData, the charts are cleared, and pendingState goes
                // stale so onResume recomputes.
                amData = extras.getParcelable("am_setting");
                pendingState = stateStale;
                clearCharts();
            }
            return;
        }

        if (data == null)
            return;
        filename = data.getStringExtra("FILENAME");
        // A missing or empty FILENAME starts no export.
        if (filename == null)
            filename = "";
        switch (requestCode) {
            case requestInputCsv:
                if (filename.equals("") == false) {
                    exportInputCsv(filename);
                }
                break;
            case requestDftCsv:
                if (filename.equals("") == false) {
                    exportDftCsv(filename);
                }
                break;
        }

    }

    @Override
    public void onClick(View view) {
        if (view == settingButton) {
            openSettings();
        }
        //Plot waveform
        if (view == chartButton) {
            showWaveform();
        }

        // Plot spectrum
        if (view == chartDftButton) {
            showSpectrum();
        }

        // save dft csv file
        if (view == saveDftButton) {
            pickDftCsvFile();
        }

        // save input csv file
        if (view == saveInputButton) {
            pickInputCsvFile();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_am);
        double inches = DeviceUtil.getScreenSizeInches(this);
        if (!(inches >= 7)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Preset so that finishing this screen reports RESULT_CANCELED to whoever started it.
        setResult(RESULT_CANCELED);
        initViews();
        setTitle("AM generator");

        app = (Myapp) getApplication();
        amData = new AMData();
        // signalData starts from the default settings so that the chart buttons have an object to
        // read before the first computation.
        signalData = new SignalSpectrum(amData);

        //wave csv export is done.
        inputExportHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.arg1 == WaveCsvAltGenTask.TYPE_AM) {
                    onInputExportDone(msg.arg2);
                }
            }
        };

        //DFT csv export is done
        dftExportHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.arg1 == WaveCsvGenTask.TYPE_AM) {
                    onDftExportDone(msg.arg2);
                }
            }
        };

        //Wave data generation done using WaveDataGenTask
        computeHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.arg1 == WaveDataGenTask.TYPE_AM) {
                    onComputeDone(msg);
                }
            }
        };

        // Marks the data stale so the first onResume runs the initial computation.
        pendingState=stateStale;
        updateInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateInfo();
        // Recomputes once per stale mark; switching to stateReady first keeps later resumes from
        // starting another task.
        if (pendingState == stateStale) {
            pendingState = stateReady;
            computeSignal();
        }

    }
}
