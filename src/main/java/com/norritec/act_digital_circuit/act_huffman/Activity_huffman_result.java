/*
 * Shows a finished Huffman report passed in the launching Intent under "HuffmanResult" and lets
 * the user save or share it. Both menu actions open the app's file manager activity for a result,
 * tagged by request code. onActivityResult reads the chosen "FILENAME" and either writes the
 * report text to that path or hands the file to the share helper. huffmanResult is the only shared
 * state: it is set in onCreate and read by both display and save.
 */
package com.norritec.act_digital_circuit.act_huffman;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import app.util.AppState;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.ShareUtil;

import app.export.CsvExporter;

public class Activity_huffman_result extends MyLangCompat implements View.OnClickListener {
    final String tag = "EECAL";
    Context context = this;

    /**
     * Request codes that let onActivityResult tell a save pick from a share pick, so the two
     * values must differ.
     */
    final int requestCodeSave = 1000;
    final int requestCodeShare = 1001;

    String huffmanResult = "";
    TextView resultView;

    public void initViews() {
        resultView = findViewById(R.id.tv_result);
    }

    /**
     * Opens the file manager in mode 1, limited to txt and starting in the shared directory; the
     * reply comes back in onActivityResult under requestCodeSave.
     */
    public void openSaveFileChooser() {
        Intent myIntent = new Intent(context, fileManager_activity.class);
        Bundle myData = new Bundle();
        myData.putInt("TYPE", 1);
        myData.putString("FILTER", "txt");
        myData.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(context, this));
        myData.putInt("FLAG", 1);
        myIntent.putExtras(myData);
        startActivityForResult(myIntent, requestCodeSave);
    }

    /**
     * Writes huffmanResult as UTF-8 text to the chosen path. The confirmation dialog appears only
     * when the exporter returns 0, and any other status shows nothing here.
     */
    public void saveResultToFile(String strFileName) {
        int status;
        status = CsvExporter.exportUtf8Text(context, strFileName, huffmanResult);
        if (status == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.SAVE_COMPLETED));
        }
    }

    public void shareFile(String strFileName) {
        ShareUtil.shareFile(context, strFileName);
    }

    /**
     * Same picker in mode 2 with no extension filter and a title, so any existing file can be
     * picked for sharing, not only the saved report.
     */
    public void openShareFileChooser() {
        Intent myIntent = new Intent(context, fileManager_activity.class);
        Bundle myData = new Bundle();
        myData.putInt("TYPE", 2);
        myData.putString("FILTER", "*.*");
        myData.putString("TITLE", getString(R.string.SELECT_A_FILE));
        myData.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(context, this));
        myData.putInt("FLAG", 1);
        myIntent.putExtras(myData);
        startActivityForResult(myIntent, requestCodeShare);
    }

    public void displayResult() {
        resultView.setText(huffmanResult);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick can return null data or no FILENAME. Both become an empty string, so
        // the equals checks below never meet null and nothing is saved or shared.
        String s = (data == null) ? null : data.getStringExtra("FILENAME");        //get the FILENAME field
        if (s == null) s = "";
        switch (requestCode) {
            case requestCodeSave: {
                if (!s.equals("")) saveResultToFile(s);
                break;
            }
            case requestCodeShare: {
                if (!s.equals("")) shareFile(s);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huffman_result);
        if (!(DeviceUtil.getAndroidVersion(this) >= 7.0))
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(getString(R.string.huffman_coding_result));
        initViews();
        // Bundle.getString yields null when the key is absent, so a launch without "HuffmanResult"
        // leaves huffmanResult null instead of the empty default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            huffmanResult = extras.getString("HuffmanResult");
        }
        displayResult();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_truetable_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_save: {
                openSaveFileChooser();
                return true;
            }
            case R.id.menu_sharefile: {
                openShareFileChooser();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

    }
}
