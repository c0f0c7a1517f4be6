/*
 * Shows the result of a discrete Fourier transform computed by Activity_dft_table. onCreate reads
 * the input samples, the complex output and the sampling rate from the launching intent, and
 * updateTable turns them into a fixed-width text table in tv_result. From the options menu the
 * user can open Activity_dft_chart with the same data, save a CSV copy, or pick any file to share.
 * Saving and sharing both go through fileManager_activity, and onActivityResult tells them apart
 * by request code before handing the returned file name to saveFile or shareFile.
 */
package com.norritec.act_digital_circuit.act_dft.dft_table;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.norritec.act_digital_circuit.act_dft.common.MyComplex;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import app.util.AppState;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.ShareUtil;

import app.export.CsvExporter;
import app.export.UnitFormatter;

import org.apache.commons.math3.complex.ComplexFormat;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class Activity_dft_result extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";
    /**
     * Request codes that let onActivityResult route a returned file name, so the two values must
     * stay distinct.
     */
    final int requestSaveFile = 1000;
    final int requestSelectFile = 1001;
    TextView resultView;
    /**
     * Both lists are filled from the launching intent in onCreate. Every table and export loop
     * walks fftData and reads inputData at the same index, so inputData must hold at least as many
     * entries.
     */
    ArrayList<MyComplex> inputData, fftData;
    NumberFormat numberFormat;
    ComplexFormat formatter;
    String resultText;
    /**
     * Sampling frequency in Hz, used to turn a bin index into a frequency.
     */
    int sampleRate;

    public void initViews() {
        resultView = findViewById(R.id.tv_result);
    }

    public void launchSaveFileManager() {
        Intent i = new Intent(context, fileManager_activity.class);
        Bundle b = new Bundle();

        // TYPE 1 opens the file manager in save mode, filtered to CSV and starting in the share
        // directory. The chosen name comes back to onActivityResult under requestSaveFile.
        b.putInt("TYPE", 1);    //save file
        b.putString("FILTER", "CSV");
        b.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(context, this));
        b.putInt("FLAG", 1);
        i.putExtras(b);
        startActivityForResult(i, requestSaveFile);
    }

    /**
     * Builds the whole CSV in memory, then writes it in one call. The second header row places Re
     * and Im under the output heading, which is why the first row has an extra empty cell after
     * that heading.
     */
    public void saveFile(String filename) {
        String separator = ShareUtil.getSeparator();
        String inputColumn, outputColumn, freqColumn, magColumn;
        inputColumn = getString(R.string.input);
        outputColumn = getString(R.string.output);
        freqColumn = getString(R.string.frequency);
        magColumn = getString(R.string.magnitude);

        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.discrete_fourier_transform) + "\r\n");
        sb.append("n" + separator + inputColumn + separator + outputColumn + separator + separator + freqColumn + separator + magColumn + "\r\n");
        sb.append(separator + separator + "Re" + separator + "Im" + separator + "\r\n");

        for (int i = 0; i < fftData.size(); i++) {
            sb.append(String.valueOf(i) + separator);
            sb.append(String.format(Locale.getDefault(), "%.4f", inputData.get(i).getReal()) + separator);
            sb.append(String.format(Locale.getDefault(), "%.4f", fftData.get(i).getReal()) + separator + String.format(Locale.getDefault(), "%.4f", fftData.get(i).getImaginary()) + separator);
            // Bin frequency is i * fs / N. For example, fs = 16000 and N = 8 put bin 3 at 3 *
            // 16000 / 8 = 6000 Hz. The 1.0 makes the product a double before the division, so the
            // fraction is not truncated.
            double freq = 1.0 * i * sampleRate / fftData.size();
            sb.append(String.format(Locale.getDefault(), "%.4f", freq) + separator);
            sb.append(String.format(Locale.getDefault(), "%.4f", fftData.get(i).magnitude()) + separator);
            sb.append("\r\n");
            Log.d(logTag, "SaveFile_Handler: .");
        }
        // Only a status of 0 counts as success and shows the confirmation; any other code returns
        // without a message.
        int statusCode = CsvExporter.exportUtf8Text(context, filename, sb.toString());
        if (statusCode == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.SAVE_COMPLETED));
        }
    }

    public void shareFile(String filename) {
        ShareUtil.shareFile(context, filename);
    }

    /**
     * Passes the same input list, output list and rate to the chart screen under the keys input,
     * cplx_fft and fs.
     */
    public void openChart() {
        Bundle b = new Bundle();
        b.putParcelableArrayList("input", inputData);
        b.putParcelableArrayList("cplx_fft", fftData);
        b.putInt("fs", sampleRate);
        Intent i = new Intent(context, Activity_dft_chart.class);
        i.putExtras(b);
        startActivity(i);
    }

    public void launchFileSelector() {
        Intent i = new Intent(context, fileManager_activity.class);
        Bundle b = new Bundle();
        // TYPE 2 opens the picker for any file type. The result returns under requestSelectFile
        // and goes to shareFile.
        b.putInt("TYPE", 2);  //get file
        b.putString("FILTER", "*.*");
        b.putString("TITLE", getString(R.string.SELECT_A_FILE));
        b.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(context, this));
        b.putInt("FLAG", 1);

        i.putExtras(b);
        startActivityForResult(i, requestSelectFile);
    }

    public void prepareData() {
    }

    /**
     * Columns are padded to 10, 18 and 14 characters so the values line up under the headers. The
     * output column is the widest because it holds both parts of a complex number to four
     * decimals. The finished text is shown in the view and also kept in resultText.
     */
    public void updateTable() {
        prepareData();
        StringBuilder sb = new StringBuilder();
        String inputColumn, outputColumn, freqColumn, magColumn;
        inputColumn = getString(R.string.input);
        outputColumn = getString(R.string.output);
        freqColumn = getString(R.string.frequency);
        magColumn = getString(R.string.magnitude);

        sb.append(inputColumn + ShareUtil.padding(' ', (10 - inputColumn.length())));
        sb.append(outputColumn + ShareUtil.padding(' ', (18 - outputColumn.length())));
        sb.append(freqColumn + ShareUtil.padding(' ', 14 - freqColumn.length()));
        sb.append(magColumn + "\r\n");

        // fft data format
        for (int i = 0; i < fftData.size(); i++) {
            String inputText = String.format(Locale.getDefault(), "%.4f", inputData.get(i).getReal());
            sb.append(inputText);
            sb.append(ShareUtil.padding(' ', (10 - inputText.length())));

            String s = fftData.get(i).formatWithDecimals(4);
            sb.append(s);
            sb.append(ShareUtil.padding(' ', (18 - s.length())));

            // Same bin formula as the CSV export; here UnitFormatter turns the value into a
            // frequency string.
            double freq = 1.0 * i * sampleRate / fftData.size();
            String freqString = UnitFormatter.formatFrequency(freq);
            sb.append(freqString);
            sb.append(ShareUtil.padding(' ', 14 - freqString.length()));

            sb.append(String.format(Locale.getDefault(), "%.4f", fftData.get(i).magnitude()) + "\r\n");
        }

        resultView.setText(sb.toString());
        resultText = sb.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The picker may return no intent or no FILENAME extra. Both cases become an empty string,
        // so the checks below can call equals without a null test.
        String filename = intent == null ? null : intent.getStringExtra("FILENAME");
        if (filename == null) filename = "";

        if (requestCode == requestSaveFile) {    //save file
            if (!filename.equals("")) {
                saveFile(filename);
            }
        } else if (requestCode == requestSelectFile) {   //share file
            if (!filename.equals("")) {
                shareFile(filename);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(logTag, "Activity_dft_result : onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dft_result);

        // Below Android 7.0 the screen is locked to portrait.
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.setTitle(getString(R.string.result));

        initViews();
        // Four fixed fraction digits in the device locale, wrapped in a commons-math
        // ComplexFormat.
        numberFormat = NumberFormat.getInstance(Locale.getDefault());
        numberFormat.setMinimumFractionDigits(4);
        numberFormat.setMaximumFractionDigits(4);

        formatter = new ComplexFormat(numberFormat);

        Intent i = getIntent();
        Bundle b = i.getExtras();
        // The keys input, complex_fft and fs match those written by the table screen's computeDft.
        // The table is built right after this, so these lists must be present.
        if (b != null) {
            inputData = b.getParcelableArrayList("input");
            fftData = b.getParcelableArrayList("complex_fft");
            sampleRate = b.getInt("fs");
        }
        updateTable();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dft_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_chart:

                openChart();
                return true;

            case R.id.menu_save:
                //Save File
                launchSaveFileManager();
                return true;
            case R.id.menu_sharefile:
                //share file
                launchFileSelector();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
