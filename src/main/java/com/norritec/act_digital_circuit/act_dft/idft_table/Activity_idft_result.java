/*
 * Shows the result of an inverse DFT as a text table and offers saving, sharing and charting from
 * the options menu. onCreate reads the input and output lists from the intent extras.
 * updateResultView then writes one row per output sample: the input, the output and the output's
 * magnitude. Save and share both open fileManager_activity, and onActivityResult routes the
 * returned "FILENAME" extra by request code to saveToFile or shareFile. openChart forwards both
 * lists to Activity_idft_chart under the keys that activity reads.
 */
package com.norritec.act_digital_circuit.act_dft.idft_table;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.norritec.act_digital_circuit.act_dft.common.MyComplex;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import app.export.CsvExporter;
import app.util.AppState;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.ShareUtil;

import org.apache.commons.math3.complex.ComplexFormat;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class Activity_idft_result extends MyLangCompat implements View.OnClickListener {
    //region define
    Context context = this;
    final String logTag = "EECAL";

    /**
     * Input samples from the "input" extra; every row reads the input at the same index as the
     * output, so this list must be at least as long as fftValues.
     */
    ArrayList<MyComplex> inputValues;
    /**
     * Output samples from the "complex_fft" extra; their count sets the number of table rows and
     * CSV lines.
     */
    ArrayList<MyComplex> fftValues;

    NumberFormat numberFormat;
    ComplexFormat complexFormatter;

    /**
     * Holds a copy of the text last written to resultView.
     */
    String resultText;

    //endregion

    //region UI

    TextView resultView;
    /**
     * Request codes for the save picker and the open picker, told apart in onActivityResult.
     */
    final int requestSave = 1000;
    final int requestOpen = 1001;

    //endregion

    //region UI Events

    @Override
    public void onClick(View v) {

    }
    //endregion

    //region Init

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idft_result);
        // screens smaller than 7 inches are locked to portrait
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.result));
        bindViews();

        numberFormat = NumberFormat.getInstance(Locale.getDefault());
        numberFormat.setMinimumFractionDigits(4);
        numberFormat.setMaximumFractionDigits(4);
        complexFormatter = new ComplexFormat(numberFormat);

        // With no extras both lists stay null, and updateResultView, which reads fftValues.size(),
        // needs both to be set.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            inputValues = bd.getParcelableArrayList("input");
            fftValues = bd.getParcelableArrayList("complex_fft");
        }
        updateResultView();
    }
    //endregion

    public void bindViews() {
        resultView = findViewById(R.id.tv_result);
    }

    //region Save Activity
    public void openSaveDialog() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bd = new Bundle();
        // The save request uses TYPE 1 with a csv filter, and openFilePicker uses TYPE 2 with
        // "*.*"; both start in the share directory.
        bd.putInt("TYPE", 1);
        bd.putString("FILTER", "csv");
        bd.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(context, this));
        bd.putInt("FLAG", 1);

        intent.putExtras(bd);
        startActivityForResult(intent, requestSave);
    }

    public void saveToFile(String filename) {
        String sep = ShareUtil.getSeparator();
        String x_str = getString(R.string.input);
        String y_str = getString(R.string.output);
        getString(R.string.magnitude);
        getString(R.string.frequency);
        StringBuilder sbf = new StringBuilder();
        // There are two header rows: the input and output captions, each spanning two columns,
        // then Re and Im under each; every row ends in CRLF.
        sbf.append(x_str + sep + sep + y_str + sep + sep + "\r\n");
        sbf.append("Re" + sep + "Im" + sep + "Re" + sep + "Im" + sep + "\r\n");
        // Each line holds the input Re and Im, then the output Re and Im, with four decimals in
        // the default locale, so 0.5 prints as 0.5000, or as 0,5000 in a locale that uses a comma.
        for (int i = 0; i < fftValues.size(); i++) {
            sbf.append(String.format(Locale.getDefault(), "%.4f",
                    inputValues.get(i).getReal()) + sep + String.format(Locale.getDefault(), "%.4f",
                    inputValues.get(i).getImaginary()) + sep);
            sbf.append(String.format(Locale.getDefault(), "%.4f",
                    fftValues.get(i).getReal()) + sep + String.format(Locale.getDefault(), "%.4f",
                    fftValues.get(i).getImaginary()) + sep);

            sbf.append("\r\n");
        }
        // A return value of 0 counts as success and shows the completion dialog; for any other
        // value this method shows nothing.
        int retval = CsvExporter.exportUtf8Text(context, filename, sbf.toString());
        if (retval == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }
    }
    //endregion

    //region Share a selected file
    public void shareFile(String filename) {
        ShareUtil.shareFile(context, filename);
    }

    //endregion

    //region Actions

    public void openChart() {
        Bundle bd = new Bundle();
        bd.putParcelableArrayList("input", inputValues);
        // "cplx_fft" is the key Activity_idft_chart reads, which differs from the "complex_fft"
        // key this activity receives.
        bd.putParcelableArrayList("cplx_fft", fftValues);
        Intent intent = new Intent(context, Activity_idft_chart.class);
        intent.putExtras(bd);
        startActivity(intent);
    }

    public void openFilePicker() {
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bd = new Bundle();
        bd.putInt("TYPE", 2);
        bd.putString("FILTER", "*.*");
        bd.putString("TITLE", getString(R.string.SELECT_A_FILE));
        bd.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(context, this));
        bd.putInt("FLAG", 1);

        intent.putExtras(bd);
        startActivityForResult(intent, requestOpen);
    }

    //endregion

    //region UI update
    public void updateResultView() {
        StringBuilder sb = new StringBuilder();
        String str_input = getString(R.string.input);
        String str_output = getString(R.string.output);
        String str_magnitude = getString(R.string.magnitude);
        // Each column is padded with spaces to 18 characters, so a 6-character caption gets 12
        // spaces and columns line up in a monospaced view.
        sb.append(str_input + ShareUtil.repeat(' ', 18 - str_input.length()));
        sb.append(str_output + ShareUtil.repeat(' ', 18 - str_output.length()));
        sb.append(str_magnitude + "\r\n");
        for (int i = 0; i < fftValues.size(); i++) {
            String input_str = inputValues.get(i).formatWithDecimals(4);
            sb.append(input_str);
            sb.append(ShareUtil.repeat(' ', 18 - input_str.length()));

            String output_str = fftValues.get(i).formatWithDecimals(4);
            sb.append(output_str);
            sb.append(ShareUtil.repeat(' ', 18 - output_str.length()));
            // The last column is the output's magnitude, so 3+4i gives 5.0000.
            sb.append(String.format(Locale.getDefault(), "%.4f",
                    fftValues.get(i).magnitude()) + "\r\n");
        }
        resultView.setText(sb.toString());
        resultText = sb.toString();
    }
    //endregion

    //region File chooser callbacks

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // If the picker returns no intent or no FILENAME, nothing is saved or shared.
        if (intent == null) return;
        String file = intent.getStringExtra("FILENAME");
        if (file == null) file = "";
        switch (requestCode) {
            case requestSave:
                if (!file.equals("")) {
                    saveToFile(file);
                }
                break;

            case requestOpen:
                if (!file.equals("")) {
                    shareFile(file);
                }
                break;
        }
    }
    //endregion

    //region Option menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dft_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Handled items return true; any other item goes to the superclass.
        if (id == R.id.menu_save) {
            openSaveDialog();
        } else if (id == R.id.menu_sharefile) {
            openFilePicker();
        } else if (id == R.id.menu_chart) {
            openChart();
        } else
            return super.onOptionsItemSelected(item);
        return true;
    }

    //endregion
}
