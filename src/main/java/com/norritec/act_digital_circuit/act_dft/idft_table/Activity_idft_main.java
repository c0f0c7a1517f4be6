/*
 * Lets the user either open an empty IDFT table or import samples from a CSV file and pass them on
 * to a table activity. Import runs in steps. pickCsvFile opens the system content picker, and
 * onActivityResult hands the returned content URI to loadCsvFromUri. That method sets filePath and
 * starts a CyleToTask, which copies the file under the app's share path and is given the progress
 * bar. The task reports through handler, and a success message leads to handleCsvMessage. It
 * checks the extension and loads filePath with the complex or the real loader, as useRealLoader
 * selects. Loaded samples go out as the "input" extra; for non-pro installs the list is cut to 32
 * once the user confirms.
 */
package com.norritec.act_digital_circuit.act_dft.idft_table;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.norritec.act_digital_circuit.act_dft.common.MyComplex;
import com.norritec.act_digital_circuit.act_dft.dft_table.Activity_dft_table;
import com.norritec.act_preferences.PreferenceData;
import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.dft.io.ComplexFileLoader;
import app.dft.io.RealFileLoader;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.UriHelper;
import app.util.NumberParser2;
import app.util.LicenseCheck;

import cyleto.CyleToTask;

import dialog2.DialogListener;
import dialog2.IconMessageDialog;

import java.util.ArrayList;

public class Activity_idft_main extends MyLangCompat implements View.OnClickListener {
    //region define
    Context context = this;
    final String logTag = "EECAL";
    /**
     * Created in onCreate and passed to each CyleToTask, so loadCsvFromUri relies on onCreate
     * having run first.
     */
    Handler handler = null;
    Myapp app;

    /**
     * Written before each copy starts and read later by both loaders, so it always names the last
     * file picked.
     */
    String filePath;                            //full path of the copied CSV file
    /**
     * Replaced on each load; in the non-pro path it is shortened in place before being sent.
     */
    ArrayList<MyComplex> inputValues;
    /**
     * Selects the loader in handleCsvMessage: false means ComplexFileLoader, true means
     * RealFileLoader; pickCsvFile sets it to false before each pick.
     */
    boolean useRealLoader;
    /**
     * A final field with a constant initializer is a compile-time constant, which lets it serve as
     * a case label in onActivityResult.
     */
    final int pickFileRequest = 1001;
    //endregion

    //region UI

    Button createButton;                        //Create table
    Button importButton;                        //Import from CSV
    ProgressBar progressBar;

    //endregion

    //region UI Events

    @Override
    public void onClick(View view) {
        // View does not override equals, so this compares against the exact button instances from
        // bindViews.
        if (view.equals(createButton)) {
            openCreateIdft();
        }
        if (view.equals(importButton)) {
            pickCsvFile();
        }
    }
    //endregion

    //region Init

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idft_main);
        // screens smaller than 7 inches are locked to portrait
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();
        bindViews();
        setTitle("IDFT");

        // Created on the main thread in onCreate, so messages are handled there. arg1 carries the
        // CyleToTask status and obj a String. On failure obj is shown as text; on success it is
        // treated as a file name. A message with a null obj is ignored in both cases.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == CyleToTask.STATUS_FAILURE) {
                    if (msg.obj != null)
                        DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE),
                                (String) msg.obj);
                }

                if (msg.arg1 == CyleToTask.STATUS_SUCCESS) {
                    if (msg.obj != null) {
                        handleCsvMessage(msg);
                    }
                }

            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    public void releaseResources() {

    }

    //endregion

    public void bindViews() {
        createButton = (Button) findViewById(R.id.btn_create_idft);
        importButton = (Button) findViewById(R.id.btn_import_csv_idft);
        createButton.setOnClickListener(this);
        importButton.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        // Starts hidden; loadCsvFromUri passes this bar to each CyleToTask.
        progressBar.setVisibility(View.GONE);
    }


    //region Read CSV file from Uri and copy to internal directory

    public void loadCsvFromUri(String real_path) {
        // On an empty string nothing is copied, and filePath keeps its previous value.
        if (real_path.length() == 0) return;

        //Content address from the file picker, e.g. content://...
        Uri uri = Uri.parse(real_path);

        // The display name is given a .csv ending so the copy keeps that extension: "data.txt" is
        // stored as "data.txt.csv", while "log.csv" stays as it is.
        String filename = UriHelper.getFileName(context, uri);
        if (!filename.endsWith(".csv")) {
            filename = filename + ".csv";
        }
        // filePath is set here, before the asynchronous copy, because the loaders read it only
        // after the success message arrives.
        filePath = app.getSharePath() + "/" + filename;
        CyleToTask task = new CyleToTask(context, this, progressBar, handler, uri, filePath);
        // The copy runs in the task, and its outcome returns as a Message to handler, not as a
        // return value.
        task.execute("");
    }

    public void handleCsvMessage(Message msg) {

        //Filename should be of .csv extension
        String extension = NumberParser2.getExtension((String) msg.obj);
        // compareToIgnoreCase accepts "CSV" as well as "csv"; any other extension stops here with
        // a message, and nothing is loaded.
        if (extension.compareToIgnoreCase("csv") != 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.CSV_EXTENSION));
            return;
        }

        if (useRealLoader) {
            loadRealValues();
        } else {
            loadComplexValues();
        }
    }
    //endregion

    //region csv load procedures

    public void loadRealValues() {
        // Repeats the choice made in handleCsvMessage, so a direct call with useRealLoader false
        // does nothing.
        if (useRealLoader) {
            RealFileLoader w = new RealFileLoader(filePath);
            inputValues = w.load();
            // A nonzero loader code stops the flow before any activity is opened, and the code is
            // put into the error_csv_code message.
            if (w.getErrorCode() != 0) {
                String msg = String.format(getString(R.string.error_csv_code), w.getErrorCode());
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), msg);
                return;
            }
            // Non-pro installs with more than 32 samples see a dialog; confirming it trims the
            // list and opens Activity_dft_table.
            if (LicenseCheck.isNotPro(app)) {
                //sample too many, sample points, limit = 32
                if (inputValues.size() > 32) {

                    String msg = String.format(getString(R.string.LITE_DFT_LIMIT), 32);
                    IconMessageDialog dlg = new IconMessageDialog();
                    dlg.initWithIconId(context, this, getString(R.string.MESSAGE), msg, getString(R.string.OK), R.drawable.ic_launcher);
                    dlg.show();
                    // The listener is attached after show(); it acts only on resultOk, and on any
                    // other result the loaded list is neither trimmed nor sent.
                    dlg.setListener(new DialogListener() {
                        @Override
                        public void onResult(String tag, int result) {
                            if (result == IconMessageDialog.resultOk) {
                                // Removes items from the end down to index 32, so 40 samples lose
                                // indices 39 to 32 and keep 32; removing backwards avoids shifting
                                // the indices still to be removed.
                                for (int i = inputValues.size() - 1; i >= 32; i--) {
                                    inputValues.remove(i);
                                }
                                Bundle bd = new Bundle();
                                bd.putParcelableArrayList("input", inputValues);
                                Intent intent = new Intent(context, Activity_dft_table.class);
                                intent.putExtras(bd);
                                startActivity(intent);
                            }
                        }
                    });
                }

            } else {
                // Pro installs skip the limit and send every loaded sample.
                Bundle bd = new Bundle();
                bd.putParcelableArrayList("input", inputValues);
                Intent intent = new Intent(context, Activity_dft_table.class);
                intent.putExtras(bd);
                startActivity(intent);
            }
        }
    }

    public void openFaq() {

        String lang = PreferenceData.getLocaleCountry(context, this);
        // The file name depends on the language code. For example, "de" loads
        // "faq/idft_csv_de.htm", so each language needs a matching file.
        String faq_filename = "faq/idft_csv_" + lang + ".htm";
        Bundle bd = new Bundle();
        bd.putInt("html_src", 0);
        bd.putString("html", faq_filename);
        bd.putString("html_dark", "");
        // Title that Activity_webview shows for the CSV format page.
        bd.putString("Title", getString(R.string.DFT_CSV_format));

        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(bd);
        startActivity(intent);
    }

    public void loadComplexValues() {
        // Follows the same flow as loadRealValues, but reads complex samples and has no
        // useRealLoader check.
        ComplexFileLoader w = new ComplexFileLoader(filePath);
        inputValues = w.load();
        if (w.getErrorCode() != 0) {
            String msg = String.format(getString(R.string.error_csv_code), w.getErrorCode());
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), msg);
            return;
        }
        // Non-pro limit of 32 samples, handled the same way as in loadRealValues.
        if (LicenseCheck.isNotPro(app)) {
            //sample too many, sample points, limit = 32
            if (inputValues.size() > 32) {

                String msg = String.format(getString(R.string.LITE_DFT_LIMIT), 32);
                IconMessageDialog dlg = new IconMessageDialog();
                dlg.initWithIconId(context, this, getString(R.string.MESSAGE), msg, getString(R.string.OK), R.drawable.ic_launcher);
                dlg.show();
                dlg.setListener(new DialogListener() {
                    @Override
                    public void onResult(String tag, int result) {
                        if (result == IconMessageDialog.resultOk) {
                            for (int i = inputValues.size() - 1; i >= 32; i--) {
                                inputValues.remove(i);
                            }
                            Bundle bd = new Bundle();
                            bd.putParcelableArrayList("input", inputValues);
                            Intent intent = new Intent(context, Activity_dft_table.class);
                            intent.putExtras(bd);
                            startActivity(intent);
                        }
                    }
                });
            }

        } else {
            Bundle bd = new Bundle();
            bd.putParcelableArrayList("input", inputValues);
            // Pro installs send the full list to Activity_idft_table, the same table that
            // openCreateIdft opens empty.
            Intent intent = new Intent(context, Activity_idft_table.class);
            intent.putExtras(bd);
            startActivity(intent);
        }
    }

    //endregion

    //region intent new activity
    public void openCreateIdft() {
        // No extras are added, so the table starts with no loaded samples.
        Intent intent = new Intent(context, Activity_idft_table.class);
        startActivity(intent);
    }

    public void pickCsvFile() {
        useRealLoader = false;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, pickFileRequest);
    }

    //endregion

    //region result from filepicker
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {

            // resultCode is not read; a cancelled pick returns at the null intent or null data
            // check below.
            case pickFileRequest:
                //content://...
                if (intent == null || intent.getData() == null) return;

                // getDataString returns the content URI as text, and loadCsvFromUri parses it back
                // into a Uri.
                String real_path = intent.getDataString();
                Log.v(logTag, "path=" + real_path);
                loadCsvFromUri(real_path);
                break;
        }
    }
    //endregion

    //region Option menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_idft, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The FAQ item is the only one handled here; all others go to the superclass.
        if (id == R.id.menu_faq) {
            openFaq();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion
}
