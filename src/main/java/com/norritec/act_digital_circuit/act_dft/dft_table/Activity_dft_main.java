package com.norritec.act_digital_circuit.act_dft.dft_table;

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

import app.dft.io.ComplexFileLoader;
import app.dft.io.RealFileLoader;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.UriHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;

import cyleto.CyleToTask;

import dialog2.DialogListener;
import dialog2.IconMessageDialog;

import com.norritec.act_digital_circuit.act_dft.common.MyComplex;
import com.norritec.act_digital_circuit.act_dft.idft_table.Activity_idft_table;
import com.norritec.act_preferences.PreferenceData;
import com.norritec.common.Activity_webview;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Entry screen for the DFT. It can open an empty DFT table, or import a CSV from a picked file,
 * copy it into the share folder, and then open the DFT or IDFT table.
 */
public class Activity_dft_main extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    Myapp app;
    Button createButton;
    Button importCsvButton;                  // read DFT from csv file
    ProgressBar progressBar;
    Handler handler = null;
    final int requestPickFile = 1000;        // request code

    String csvPath;         // csv filename
    boolean pickingFile;    // set when a csv import is started
    // imported samples
    ArrayList<MyComplex> dataList;

    public void loadCsvFromUri(String path) {
        // An empty picker result is ignored.
        if (path.length() == 0) return;

        Uri uri = Uri.parse(path);        // Parse the URI string
        String filename;
        filename = UriHelper.getFileName(context, uri);// extract the pure filename from the uri
        // Only the last path component is kept, so the copy always lands directly in the share
        // folder.
        filename = new File(filename).getName();            // keep only the last path component

        // make sure the filename has .csv at the end
        if (!filename.endsWith(".csv")) {
            // Forces a .csv name for the local copy. Example: "data.txt" is copied as
            // "data.txt.csv".
            filename += ".csv";
        }

        // csvPath is a field because the loaders read it after the asynchronous copy reports
        // success through the handler.
        csvPath = app.getSharePath() + "/" + filename;

        // Start the async task
        CyleToTask task = new CyleToTask(context, this, progressBar, handler, uri, csvPath);
        // The copy runs in the background. The result comes back in handler as a Message whose
        // arg1 is a CyleToTask status.
        task.execute("");
    }

    public void initViews() {
        createButton = findViewById(R.id.btn_create);
        importCsvButton = findViewById(R.id.btn_import_csv);
        createButton.setOnClickListener(this);
        importCsvButton.setOnClickListener(this);
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Handles the result of a CSV file selection from the picker.
     * It first checks the file extension, and if it's a CSV, proceeds to load the data and open the appropriate DFT or IDFT activity.
     *
     * @param msg The message containing the CSV file path in the `obj` field.
     */
    public void handleCsvResult(Message msg) {
        // Get the CSV file extension and check if it's valid ("csv")
        String ext = NumberParser2.getExtension((String) msg.obj);
        // The comparison ignores case, so "CSV" is accepted as well.
        if (ext.compareToIgnoreCase("csv") != 0) {
            // If the extension is not "csv", show an error message
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.CSV_EXTENSION));
            return;
        }

        // If the extension is valid, decide which kind of file to load: DFT or IDFT
        if (pickingFile) {
            // pickingFile selects the parser. true reads real samples with RealFileLoader for the
            // DFT table; false reads complex values with ComplexFileLoader for the IDFT table.
            loadCsvAndOpenDft();    // Open the DFT-related activity
        } else {
            loadCsvAndOpenIdft();   // Open the IDFT-related activity
        }
    } // handle result


    public void loadCsvAndOpenDft() {
        if (pickingFile) {
            RealFileLoader loader = new RealFileLoader(csvPath);        // Create a new RealFileLoader
            dataList = loader.load();                                   // Load the data from the CSV file

            // A non-zero error code stops the import before anything is opened. The code is shown
            // in the message.
            if (loader.getErrorCode() != 0) {
                // If an error occurred during loading, display an error message
                String error = String.format(getString(R.string.error_csv_code), loader.getErrorCode());
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), error);
                return;
            }

            // Without the PRO license, more than 32 samples needs confirmation. The table only
            // opens if the user chooses OK, and the list is trimmed to 32 first. Any other result
            // leaves the list as it is and opens nothing.
            if (LicenseCheck.isNotPro(app) && dataList.size() > 32) {
                // Limit to 32 entries if the user does not have a PRO license
                String err = String.format(getString(R.string.LITE_DFT_LIMIT), 32);
                IconMessageDialog dlg = new IconMessageDialog();
                dlg.initWithIconId(context, this, getString(R.string.MESSAGE), err, getString(R.string.OK), R.drawable.ic_launcher);
                dlg.show();
                dlg.setListener(new DialogListener() {
                    @Override
                    public void onResult(String input_string, int result) {
                        // If OK is clicked, trim the data to 32 entries and open the  DFT table
                        if (result == IconMessageDialog.resultOk) {
                            // Removing from the end avoids shifting elements. Example: 40 samples
                            // remove indices 39 down to 32, leaving 32.
                            for (int i = dataList.size() - 1; i >= 32; i--) {
                                dataList.remove(i);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("input", dataList);  // Pass data to the DFT table
                            Intent intent = new Intent(context, Activity_dft_table.class);
                            intent.putExtras(bundle);
                            startActivity(intent);    // Open the DFT activity
                        }
                    }
                });
            } else {
                // Within the limit: open the DFT table with all the data
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("input", dataList);       // Pass the loaded data to the DFT table
                Intent intent = new Intent(context, Activity_dft_table.class);  // Create the intent to open DFT
                intent.putExtras(bundle);
                startActivity(intent);                      // open activity
            }
        }
    }

    public void openCsvFormatHelp() {
        String strLocale = PreferenceData.getLocaleCountry(context, this);
        // The help page name is built from the locale country: for a country string X it is
        // faq/dft_csv_X.htm.
        String url = "faq/dft_csv_" + strLocale + ".htm";     // faq folder

        Bundle bundle = new Bundle();
        bundle.putInt("html_src", 0);
        bundle.putString("html", url);
        bundle.putString("html_dark", "");
        bundle.putString("Title", getString(R.string.DFT_CSV_format));

        Intent intent = new Intent(context, Activity_webview.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void loadCsvAndOpenIdft() {
        // Parses complex values for the IDFT table, using the same error and 32-sample rules as
        // the DFT path.
        ComplexFileLoader fl = new ComplexFileLoader(csvPath);
        dataList = fl.load();

        if (fl.getErrorCode() != 0) {
            String err = String.format(getString(R.string.error_csv_code), fl.getErrorCode());
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), err);
            return;
        }

        if (LicenseCheck.isNotPro(app) && dataList.size() > 32) {
            // more than 32 input-> show license error message
            String err = String.format(getString(R.string.LITE_DFT_LIMIT), 32);
            IconMessageDialog dlg = new IconMessageDialog();
            dlg.initWithIconId(context, this, getString(R.string.MESSAGE), err, getString(R.string.OK), R.drawable.ic_launcher);
            dlg.show();
            dlg.setListener(new DialogListener() {
                @Override
                public void onResult(String input_string, int result) {
                    // Only OK trims to the first 32 values and opens the IDFT table.
                    if (result == IconMessageDialog.resultOk) {
                        // ok, continue...trim input
                        for (int i = dataList.size() - 1; i >= 32; i--) {
                            dataList.remove(i);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("input", dataList);
                        Intent intent = new Intent(context, Activity_idft_table.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("input", dataList);
            Intent intent = new Intent(context, Activity_idft_table.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    public void openCreateDftTable() {
        Intent i = new Intent(context, Activity_dft_table.class);
        startActivity(i);
    }

    public void pickCsvFile() {
        // This must be set before the picker opens, because handleCsvResult reads it later to
        // choose the DFT path.
        pickingFile = true;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is allowed. The copied name is forced to .csv and the loader parses the
        // content.
        intent.setType("*/*");  // Allow all MIME types
        startActivityForResult(intent, requestPickFile);        // Start activity for result from file picker
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Call the superclass implementation
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestPickFile) { // Handle result for the pick file request
            // A cancelled picker usually returns null data, and in that case nothing is imported.
            if (resultCode != RESULT_OK || data == null) return;

            String path = data.getDataString(); // Retrieve the string representation of the file path
            Log.v(tag, "path=" + path); // Log the file path for debugging
            if (path == null) return;
            loadCsvFromUri(path); // Load the CSV file using the path
        }
    }


    @Override
    public void onClick(View v) {
        if (v == createButton) {
            openCreateDftTable();
        }

        if (v == importCsvButton) {
            pickCsvFile();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);          // android boiler code,
        setContentView(R.layout.activity_dft_main);  // set GUI

        // lock to portrait below 7.0
        double ver = DeviceUtil.getAndroidVersion(this);
        if (ver >= 7.0) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The handler is created in onCreate, before any import can start, because loadCsvFromUri
        // passes it to CyleToTask.
        app = (Myapp) getApplication();
        initViews();
        this.setTitle("DFT");

        // Create a Handler to handle messages from the background task
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Process message based on the status and display corresponding messages
                if (msg.arg1 == CyleToTask.STATUS_FAILURE) {
                    // A failure without a message object shows nothing.
                    if (msg.obj != null) {
                        DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), (String) msg.obj);
                    }
                }
                if (msg.arg1 == CyleToTask.STATUS_SUCCESS) {
                    // If the operation was successful and a file path is provided, handle the CSV result
                    if (msg.obj != null) {
                        // msg.obj is cast to String in handleCsvResult, so success is only handled
                        // when it is non-null.
                        handleCsvResult(msg);
                    }
                }
            }; // handleMessage
        }; // handler

    } // onCreate

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_dft, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    public void releaseResources() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_faq) {
            openCsvFormatHelp();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
