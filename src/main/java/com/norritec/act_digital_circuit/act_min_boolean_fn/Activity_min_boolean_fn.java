/*
 * Reads minterm and don't-care lists from two text fields, minimizes the Boolean function and
 * shows four things: the function description, the truth table, the cover table and the minimized
 * equation. calculate first builds a BitsCalculator only to get the variable count. It rejects
 * more than 10 variables and lets more than 4 through only when LicenseCheck allows it. It then
 * builds the QuineMcCluskey solver that is kept in the solver field. The save button opens
 * fileManager_activity, and the chosen filename comes back through onActivityResult to saveTable,
 * which writes the same four sections from the stored solver. onCreate fills in sample input and
 * calculates once.
 */
package com.norritec.act_digital_circuit.act_min_boolean_fn;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import app.export.CsvExporter;
import app.qm.QuineMcCluskey;
import app.util.AppState;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;
import bits.count.BitsCalculator;

public class Activity_min_boolean_fn extends MyLangCompat implements View.OnClickListener {
    /**
     * Holds the activity itself, for helpers and anonymous code that need a Context.
     */
    Context ctx = this;
    final String TAG = "EECAL";
    Myapp app;
    /**
     * Request code that onActivityResult matches to recognise the save-file result.
     */
    final int fileRequestCode = 1;

    EditText minTermInput;
    EditText dontCareInput;
    Button calcButton;
    TextView equationText;
    TextView tableText;
    TextView resultText;
    TextView minTableText;
    ImageButton saveButton;

    /**
     * Used only to read the variable count before the real solver is built.
     */
    BitsCalculator minimizer;
    /**
     * Holds the most recent solver, whether it failed or not; saveTable and openSaveBrowser read
     * it later.
     */
    QuineMcCluskey solver;

    public void initViews() {
        minTermInput = findViewById(R.id.et_minterm);
        dontCareInput = findViewById(R.id.et_dontcare);
        calcButton = findViewById(R.id.btn_min);
        calcButton.setOnClickListener(this);

        equationText = findViewById(R.id.tv_equation);
        resultText = findViewById(R.id.tv_result);
        minTableText = findViewById(R.id.tv_min_table);
        tableText = findViewById(R.id.tv_table);
        saveButton = findViewById(R.id.ibtn_save);
        saveButton.setOnClickListener(this);
    }

    public void saveTable(String path) {
        // Returns without writing when nothing has been calculated yet or the last input failed to
        // parse.
        if (solver == null) return;
        if (solver.hasError()) return;

        // Sections are joined in the same order they appear on screen, each followed by a newline.
        String result = solver.describeFunction() + "\n";
        result += solver.getTruthTable() + "\n";
        result += solver.getCoverTableText() + "\n";
        // solve() runs again here instead of reusing the string shown on screen.
        result += solver.solve() + "\n";

        int ret = CsvExporter.exportUtf8Text(ctx, path, result);
        // The success dialog appears only when exportUtf8Text returns 0; any other return shows
        // nothing.
        if (ret == 0) {
            DialogHelper.showMessageDialog(ctx, getString(R.string.MESSAGE), getString(R.string.SAVE_COMPLETED));
        }
    }

    public void calculate() {
        NumberParser2.hideKeyboard(this);

        final String minTermText = minTermInput.getText().toString().trim();
        String dontCareText = dontCareInput.getText().toString().trim();

        minimizer = new BitsCalculator(minTermText, dontCareText);
        // n is the number of variables that BitsCalculator derives from both lists together.
        int n = minimizer.getBits();
        Log.d(TAG, "n variables = " + n);
        if (n > 10) {
            saveButton.setEnabled(false);
            tableText.setText("");
            minTableText.setText("");
            resultText.setText("");
            DialogHelper.showMessageDialog(ctx, getString(R.string.MESSAGE), getString(R.string.the_app_support_maximum_10_variables));
            return;
        }
        // From 5 to 10 variables, the calculation goes ahead only if LicenseCheck.isNotPro returns
        // false; on refusal the previous output and save-button state stay as they were.
        if (n > 4) {
            if (LicenseCheck.isNotPro(app)) {
                DialogHelper.showMessageDialog(ctx, getString(R.string.MESSAGE), getString(R.string.the_Lite_version_supports_maximum_4_variables));
                return;
            }
        }

        // solver is replaced before the error check, so after a failed parse saveTable and
        // openSaveBrowser both refuse to act.
        solver = new QuineMcCluskey(minTermText, dontCareText);
        if (solver.hasError()) {
            saveButton.setEnabled(false);
            tableText.setText("");
            minTableText.setText("");
            resultText.setText("");
            System.out.println(solver.getErrorMessage());
            DialogHelper.showMessageDialog(ctx, getString(R.string.Error), solver.getErrorMessage());
            return;
        }
        // Save is enabled only after a parse without error.
        saveButton.setEnabled(true);
        String result = solver.solve();
        System.out.println("Eqn = " + result);
        equationText.setText(solver.describeFunction() + "\n");
        tableText.setText(solver.getTruthTable());
        minTableText.setText(solver.getCoverTableText());
        resultText.setText(result);
    }

    public void openSaveBrowser() {
        Log.d(TAG, "onBtnSave_click: ");

        // The Bundle keys TYPE, FILTER, DEF_FILE_OR_PATH and FLAG configure fileManager_activity;
        // the starting folder is the AppState share directory.
        if (solver.hasError()) return;

        Intent intent = new Intent(ctx, fileManager_activity.class);

        Bundle bd = new Bundle();
        bd.putInt("TYPE", 1);
        bd.putString("FILTER", "txt");
        bd.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(ctx,this));
        bd.putInt("FLAG", 1);
        intent.putExtras(bd);
        startActivityForResult(intent, fileRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a null intent or a missing FILENAME extra becomes an empty
        // path.
        String filePath = data == null ? null : data.getStringExtra("FILENAME");
        if (filePath == null) filePath = "";

        switch (requestCode) {
            // A missing or empty filename means nothing was chosen, so nothing is saved.
            case fileRequestCode:
                if (!filePath.equals("")) {
                    saveTable(filePath);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener and are told apart by identity.
        if (v == calcButton) {
            calculate();
        }
        if (v == saveButton) {
            openSaveBrowser();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_min_boolean_fn);

        // Screens under 7 inches are locked to portrait, while larger ones may rotate.
        boolean isTablet = DeviceUtil.getScreenInches(this) >= 7.0;
        if (!isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // app must be set before calculate() runs below, because calculate passes it to
        // LicenseCheck.
        app = (Myapp) getApplication();
        setTitle(getString(R.string.minimization_of_boolean_function));
        initViews();

        // Sample input so the screen opens already showing a result.
        minTermInput.setText("1,2,5,7");
        dontCareInput.setText("6");
        calculate();
    }
}
