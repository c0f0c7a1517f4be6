/*
 * Main screen for a hidden Markov model. It starts from a sample weather model and can replace it
 * by creating a blank model of chosen size, editing it in Activity_hmm_edit, or importing a JSON
 * file. The current model can also be exported to JSON and shared, or decoded with the Viterbi
 * algorithm to list the most likely state names. Every path writes to the single hmm field, which
 * refreshInfo prints on resume and after loads. When the purchase flag in GroupData is false,
 * creating, importing and exporting only show a message; editing and Viterbi decoding stay open.
 */
package com.norritec.act_math.hmm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;

import com.google.gson.Gson;
import com.norritec.act_group.GroupData;
import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.hmm.HmmCreateDialog;
import app.hmm.HmmModel;
import app.hmm.ModelStorage;
import app.hmm.SampleModels;
import app.hmm.ViterbiDecoder;
import app.util.DialogHelper;
import app.util.ShareUtil;
import app.util.UriUtil;

import dialog2.DialogListener;
import dialog2.StringInputDialog;

public class Activity_hmm_main extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Myapp app;
    TextView infoText;
    TextView resultText;

    /**
     * Comes from the "GroupData" parcelable extra and must be present, because its purchase flag
     * is read during onCreate and before create, import and export.
     */
    GroupData groupData;
    ImageButton importButton;
    ImageButton exportButton;

    Button viterbiButton;

    HmmModel hmm;

    final int importRequestCode = 1000; // from Import button, FileOpen activity
    final int editRequestCode = 1001;  // from Activity_hmm_edit

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hmm_main);
        app = (Myapp) (this.getApplication());
        initViews();
        setTitle(getString(R.string.hmm));

        Intent intent = getIntent();
        Bundle bd = intent.getExtras();
        if (bd != null) {
            groupData = (GroupData) bd.getParcelable("GroupData");
        }
        // The sample model is set on every create, so a rebuilt activity starts again from the
        // sample, not from the last model.
        hmm = SampleModels.createWeatherModel();    // default sample data


        // In preview mode the action bar shows a subtitle and a message explains the limits once
        // at start-up.
        if (groupData.iapData.purchased == false) {
            getSupportActionBar().setSubtitle(getString(R.string.preview));
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.hmm_preview));
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshInfo();
    }

    public void initViews() {
        infoText = (TextView) findViewById(R.id.tv_info);
        resultText = (TextView) findViewById(R.id.tv_result);

        viterbiButton = (Button) findViewById(R.id.btn_viterbi_path);
        viterbiButton.setOnClickListener(this);

        importButton = (ImageButton) findViewById(R.id.ibtn_import);
        importButton.setOnClickListener(this);

        exportButton = (ImageButton) findViewById(R.id.ibtn_export);
        exportButton.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_act_hmm, menu);
        return true; // show the menu, return false don't show it
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int choice = item.getItemId();

        if (choice == R.id.menu_add) {
            showCreateDialog();
            return true;
        } else if (choice == R.id.menu_edit) {
            openEditor();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case importRequestCode:
                // The picker's result code is not checked; only a missing intent stops the import.
                // The content URI string then goes to importFromUri.
                if (intent == null) return;

                String path = intent.getDataString();
                Log.v("EECAL", "path=" + path);
                importFromUri(path);
                break;
            case editRequestCode:
                if (intent == null) return;
                // Only an OK result replaces the model; onResume runs afterwards and prints the
                // new one.
                if (resultCode == RESULT_OK) {
                    Bundle bd = intent.getExtras();
                    if (bd != null) {
                        hmm = (HmmModel) bd.getSerializable("hmm");
                    }
                }
                break;
        }
    }

    /**
     * Sends the model as a serialized copy, so changes made in the editor reach this screen only
     * through the returned result.
     */
    public void openEditor() {
        Bundle bd = new Bundle();
        bd.putSerializable("hmm", hmm);

        Intent intent = new Intent(context, Activity_hmm_edit.class);
        intent.putExtras(bd);
        startActivityForResult(intent, editRequestCode);
    }

    public void exportJson() {
        if (groupData.iapData.purchased == false) {
            DialogHelper.showMessageDialog(context, getString(R.string.export), getString(R.string.hmm_inapp_msg));
            return;
        }

        if (hmm == null) {
            DialogHelper.showMessageDialog(context, "MESSAGE", "null object");
            return;
        }
        // The JSON built here is only logged; the file itself is written later by
        // ModelStorage.saveModel in saveJsonFile.
        Gson gson = new Gson();
        String jsoninfo = gson.toJson(hmm);
        Log.d("EECAL", "onBtnExportJson_click: json=" + jsoninfo);

        final StringInputDialog dialog = new StringInputDialog();

        // Suggests "hmm" as the name, which saveJsonFile turns into "hmm.json" if the user accepts
        // it.
        dialog.setup(context, this, getString(R.string.json_file), "hmm");
        dialog.show();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int result_code) {
                if (result_code == StringInputDialog.okCode) {
                    saveJsonFile(dialog.getText());
                }
            }
        });
    }

    public void importJson() {
        if (groupData.iapData.purchased == false) {
            DialogHelper.showMessageDialog(context, getString(R.string.import_json), getString(R.string.hmm_inapp_msg));
            return;
        }

        // Opens the system content picker limited to the application/json MIME type; the chosen
        // URI comes back through onActivityResult under importRequestCode.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/json");
        startActivityForResult(intent, importRequestCode);
    }

    @Override
    public void onClick(View v) {

        if (v == viterbiButton) {
            showViterbiPath();
        }

        if (v == importButton) { // show file open dialog
            importJson();
        }

        if (v == exportButton) {
            exportJson();   // save json text to file
        }
    }

    public void createHmm(int state_cnt, int obs_cnt) {
        // Builds an empty model of the given sizes, lets init fill it using the context, then
        // redraws the summary. The dialog's callback invokes this only for the positive result.
        hmm = new HmmModel(state_cnt, obs_cnt);
        hmm.init(context);
        refreshInfo();
    }

    void showCreateDialog() {
        if (groupData.iapData.purchased == false) {
            DialogHelper.showMessageDialog(context, getString(R.string.create_hmm), getString(R.string.hmm_inapp_msg));
            return;
        }

        final HmmCreateDialog hmmDialog = new HmmCreateDialog();
        hmmDialog.setup(context, this, getString(R.string.create_hmm), getString(R.string.OK), getString(R.string.CANCEL), R.drawable.ic_launcher);
        hmmDialog.show();
        hmmDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String text, int result_code) {
                if (result_code == HmmCreateDialog.resultPositive) {
                    createHmm(hmmDialog.getStateCount(), hmmDialog.getObservationCount());
                }
            }
        });
    }


    void loadFromFile(String fullPath) {
        HmmModel hmm2 = ModelStorage.loadModel(fullPath);
        // A null result means the load failed; the current model is kept and only an error message
        // is shown.
        if (hmm2 == null) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.err_in_loading_file));
            return;
        }
        hmm = hmm2;
        refreshInfo();
    }


    void importFromUri(String filePath) {
        // The picked file is first copied into the app's share folder and then loaded from that
        // copy.
        if (filePath.length() == 0) return;
        Uri fileUri = Uri.parse(filePath);

        String filename = UriUtil.getFileName(context, fileUri);
        if (filename != null) {
            // Only the last path component of the reported name is kept, e.g. "docs/model.json"
            // becomes "model.json", so the copy is placed directly in the share folder. "." and
            // ".." name no file there and are refused.
            filename = new File(filename).getName();
            if (filename.equals("..") || filename.equals(".")) {
                DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.err_in_loading_file));
                return;
            }
        }
        String fullPath = app.getSharePath() + "/" + filename;
        // An arg1 of 0 from copyFromUri is treated as a failed copy, and the load is skipped.
        if (ShareUtil.copyFromUri(context, fileUri, fullPath).arg1 == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.err_in_loading_file));
            return;
        }
        loadFromFile(fullPath);
    }

    void showViterbiPath() {
        HmmModel hmm0;
        String errmsg;
        int err;

        int result_path[];

        if (hmm == null) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.invalid_hmm));
            return;
        }

        // Decoding runs only on a model that passes checkValidity; otherwise its error text is
        // shown and the result area is left as it was.
        err = hmm.checkValidity();
        if (err != HmmModel.NO_ERROR) {
            errmsg = hmm.getErrMessageByCode(context, err);
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), errmsg);
            return;
        }
        hmm0 = hmm;
        result_path = ViterbiDecoder.decode(hmm0.obs, hmm0.states, hmm0.start_probability, hmm0.transitionMatrix, hmm0.emission_probability);

        StringBuilder bd = new StringBuilder();
        // Each index in the returned path is looked up in statesNames and printed on its own line.
        // For example, a path of {1, 0} with names ["A", "B"] prints "B" then "A".
        for (int i : result_path) {
            bd.append(hmm.statesNames.get(i) + "\n");
        }
        resultText.setText(bd.toString());
    }


    void saveJsonFile(String filename) {

        // The extension is added only when missing, so "weather" becomes "weather.json" while
        // "weather.json" stays as it is.
        if (filename.endsWith(".json") == false) {
            filename += ".json";
        }
        String full_path = app.getSharePath() + "/" + filename;

        if (!ModelStorage.saveModel(hmm, full_path)) {
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), getString(R.string.error_in_saving_file));
            return;
        }
        // The share sheet is offered only after the file has been written successfully.
        ShareUtil.shareFile(context, full_path);
    }


    public void refreshInfo() {
        // Relies on hmm being non-null, which holds because onCreate sets the sample model before
        // the first onResume.
        infoText.setText(hmm.print(context));

    }

}
