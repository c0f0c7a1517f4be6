/*
 * Displays the result text passed in the "Result" extra and offers two options-menu actions: save
 * that text as a file, or share an existing file. Both actions open fileManager_activity with
 * different bundles and request codes. Save uses TYPE 1 with a txt filter, and share uses TYPE 2
 * with an any-file filter and a title. onActivityResult sends the returned FILENAME to saveToFile
 * or shareFile according to the request code. resultText is both what is shown and what gets
 * saved.
 */
package com.norritec.act_digital_circuit.act_min_boolean_fn_ex;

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

import app.export.CsvExporter;
import app.util.AppState;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.ShareUtil;

public class Activity_truetable_result extends MyLangCompat implements View.OnClickListener {
    Context ctx = this;
    final String TAG = "EECAL";
    TextView resultView;
    /**
     * Starts as an empty string and is used as-is when the intent carries no extras.
     */
    String resultText = "";

    /**
     * Separate request codes let onActivityResult tell a save choice from a share choice.
     */
    final int REQUEST_SAVE = 1000;
    final int REQUEST_SHARE = 1001;

    public void initViews() {
        resultView = findViewById(R.id.tv_result);
    }


    public void openSaveBrowser() {
        Intent intent = new Intent(ctx, fileManager_activity.class);

        Bundle bd = new Bundle();
        bd.putInt("TYPE", 1);
        bd.putString("FILTER", "txt");
        bd.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(ctx,this));
        bd.putInt("FLAG", 1);
        intent.putExtras(bd);
        startActivityForResult(intent, REQUEST_SAVE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a null intent or a missing FILENAME becomes an empty path,
        // and nothing is done.
        String filePath = data != null ? data.getStringExtra("FILENAME") : null;
        if (filePath == null) filePath = "";

        switch (requestCode) {
            case REQUEST_SAVE:
                if (!filePath.equals("")) {
                    saveToFile(filePath);
                }
                break;
            case REQUEST_SHARE:
                if (!filePath.equals("")) {
                    shareFile(filePath);
                }
                break;
        }
    }

    public void saveToFile(String path) {
        // Writes the currently held resultText; the confirmation appears only when the exporter
        // returns 0.
        int ret = CsvExporter.exportUtf8Text(ctx, path, resultText);

        if (ret == 0) {
            DialogHelper.showMessageDialog(ctx, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }
    }

    public void shareFile(String path) {
        // Sends whichever file the user picked, which is not necessarily the saved result.
        ShareUtil.sendFile(ctx, path);
    }

    public void openShareBrowser() {
        Intent intent = new Intent(ctx, fileManager_activity.class);

        Bundle bd = new Bundle();
        // TYPE 2 with the "*.*" filter asks for an existing file of any type, unlike the save
        // browser.
        bd.putInt("TYPE", 2);
        bd.putString("FILTER", "*.*");
        bd.putString("TITLE", getString(R.string.SELECT_A_FILE));
        bd.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(ctx,this));
        bd.putInt("FLAG", 1);
        intent.putExtras(bd);
        startActivityForResult(intent, REQUEST_SHARE);
    }

    public void showResult() {
        resultView.setText(resultText);
    }

    /**
     * Left empty; initViews registers no click listeners in this activity.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truetable_result);

        boolean isTablet = DeviceUtil.getScreenInches(this) >= 7.0;
        if (!isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.result));

        initViews();

        Intent intent = getIntent();
        Bundle bd = intent.getExtras();
        if (bd != null) {
            resultText = bd.getString("Result");
        }
        showResult();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_truetable_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Handled items return true, and unknown ones are passed to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_save:
                openSaveBrowser();
                break;
            case R.id.menu_sharefile:
                openShareBrowser();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
