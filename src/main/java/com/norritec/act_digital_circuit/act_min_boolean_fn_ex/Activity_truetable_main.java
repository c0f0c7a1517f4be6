/*
 * Splits both fields into name lists, checks their counts, then builds one row per input
 * combination and passes the table to the next screen in a Bundle. onCreate sets the content view
 * before initViews looks up the fields, then seeds them with A,B,C and Y.
 */
package com.norritec.act_digital_circuit.act_min_boolean_fn_ex;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.DialogHelper;

import java.util.ArrayList;

/**
 * Entry of the truth-table minimization. The input and output names, typed as comma lists, give a
 * table of 2^n rows (input A is the most significant bit) with every output 0, which
 * Activity_truetable edits under the extra "TrueTable".
 */
public class Activity_truetable_main extends MyLangCompat implements View.OnClickListener {
    Context ctx = this;
    EditText inputNamesEdit;
    EditText outputNamesEdit;
    Button createButton;

    public void initViews() {
        inputNamesEdit = findViewById(R.id.et_input_names);
        outputNamesEdit = findViewById(R.id.et_output_names);
        createButton = findViewById(R.id.btn_create);
        createButton.setOnClickListener(this);
    }

    /**
     * Splits on commas, trims each piece and drops empty ones: " A, ,B," gives [A, B]. Duplicate
     * names are kept.
     */
    public String[] splitNames(String text) {
        ArrayList<String> names = new ArrayList<>();
        for (String s : text.split(",")) {
            if (s.trim().length() > 0) names.add(s.trim());
        }
        return names.toArray(new String[0]);
    }

    public void createTable() {
        String[] inputNames = splitNames(inputNamesEdit.getText().toString());
        String[] outputNames = splitNames(outputNamesEdit.getText().toString());
        // An empty or all-comma field gives no names and stops with a message.
        if (inputNames.length == 0 || outputNames.length == 0) {
            DialogHelper.showMessageDialog(ctx, getString(R.string.MESSAGE), getString(R.string.no_data));
            return;
        }
        // The table screen has ten header columns each for inputs and outputs.
        if (inputNames.length > 10 || outputNames.length > 10) {
            DialogHelper.showMessageDialog(ctx, getString(R.string.MESSAGE), getString(R.string.the_app_support_maximum_10_variables));
            return;
        }
        int n = inputNames.length;
        // With n at most 10, rowCount is at most 1024. Three inputs give 8 rows.
        int rowCount = 1 << n;
        ArrayList<TableRowData> rows = new ArrayList<>();
        for (int r = 0; r < rowCount; r++) {
            TableRowData row = new TableRowData(n, outputNames.length);
            for (int j = 0; j < n; j++) {
                // Bit n-1-j of r goes to column j, so column 0 holds the highest bit. For n=3 and
                // r=5 (binary 101), the inputs read 1, 0, 1.
                row.inputValues[j] = ((r >> (n - 1 - j)) & 1) == 1 ? '1' : '0';
            }
            rows.add(row);
        }
        Bundle bd = new Bundle();
        bd.putParcelable("TrueTable", new TrueTable(n, rowCount, inputNames, outputNames, rows));
        Intent intent = new Intent(ctx, Activity_truetable.class);
        intent.putExtras(bd);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Compared by reference, since only the create button registers this listener.
        if (v == createButton) {
            createTable();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truetable_main);
        if (!(DeviceUtil.getScreenInches(this) >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.minimization_true_table));
        // Must follow setContentView so the views can be found, and must precede the setText calls
        // below.
        initViews();
        inputNamesEdit.setText("A,B,C");
        outputNamesEdit.setText("Y");
    }
}
