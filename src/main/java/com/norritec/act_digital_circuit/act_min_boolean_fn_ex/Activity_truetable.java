/*
 * Shows a truth table that arrives as a Parcelable TrueTable in the launching intent and lets the
 * user edit output values row by row. It then passes the formatted summary, table and equations to
 * Activity_truetable_result. TruthTableAdapter is given the same rows list that table holds, so
 * writing into table.rows and calling notifyDataSetChanged refreshes the list. Tapping a row opens
 * EditTableRowDialog, and its OK callback writes the edited values back through setRowOutput.
 * There are fixed header slots for ten inputs and ten outputs, and unused slots are blanked.
 */
package com.norritec.act_digital_circuit.act_min_boolean_fn_ex;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import dialog2.DialogListener;

public class Activity_truetable extends MyLangCompat implements View.OnClickListener {
    Context ctx = this;
    final String TAG = "EECAL";
    TrueTable table;
    ListView listView;
    Button calcButton;
    TruthTableAdapter adapter;

    /**
     * Ten header slots per side, matching the ten layout ids; names past the tenth get no header.
     */
    TextView[] inputHeaders = new TextView[10];
    TextView[] outputHeaders = new TextView[10];

    public void initViews() {
        listView = findViewById(R.id.lv);
        // Ids are ordered so that slot i shows input or output name i.
        final int[] inId = new int[]{R.id.tv_header_in_0, R.id.tv_header_in_1, R.id.tv_header_in_2, R.id.tv_header_in_3, R.id.tv_header_in_4,
                R.id.tv_header_in_5, R.id.tv_header_in_6, R.id.tv_header_in_7, R.id.tv_header_in_8, R.id.tv_header_in_9};
        final int[] outId = new int[]{R.id.tv_header_out_0, R.id.tv_header_out_1, R.id.tv_header_out_2, R.id.tv_header_out_3, R.id.tv_header_out_4,
                R.id.tv_header_out_5, R.id.tv_header_out_6, R.id.tv_header_out_7, R.id.tv_header_out_8, R.id.tv_header_out_9};
        for (int i = 0; i < 10; i++) {
            inputHeaders[i] = findViewById(inId[i]);
            outputHeaders[i] = findViewById(outId[i]);
        }
        calcButton = findViewById(R.id.btn_cal);
        calcButton.setOnClickListener(this);
    }

    public void setRowOutput(int row, char[] value) {
        // Replaces the row's output array rather than copying into it; the adapter must be
        // notified because the list itself did not change size.
        table.rows.get(row).outputValues = value;
        adapter.notifyDataSetChanged();
    }

    public void showRowMenu(int row) {
        // The output count tells the dialog how many values to edit.
        int nOut = table.getOutputCount();
        TableRowData rowData = table.rows.get(row);
        final EditTableRowDialog dialog = new EditTableRowDialog();
        dialog.setup(ctx, this, getString(R.string.output_values), rowData.outputValues, row, nOut);
        dialog.showDialog();
        dialog.setCallback(new DialogListener() {
            @Override
            public void onResult(String value, int id) {
                // Only RESULT_OK applies the edit; any other id leaves the row unchanged.
                if (id == dialog.RESULT_OK) {
                    // The row to update is read back from the dialog's rowIndex field.
                    setRowOutput(dialog.rowIndex, dialog.getValues());
                }
            }
        });
    }

    /**
     * Equations are computed at click time from the current rows, so any row edits made so far are
     * included.
     */
    public void showResult() {
        String result = table.getSummary(ctx) + "\n";
        result += getString(R.string.truth_table) + ":\n";
        result += table.getTableString();
        result += getString(R.string.result) + "\n";
        result += table.getEquations();

        Bundle bd = new Bundle();
        bd.putString("Result", result);
        Intent intent = new Intent(ctx, Activity_truetable_result.class);
        intent.putExtras(bd);
        startActivity(intent);
    }

    /**
     * For each of the ten slots, shows the matching name or clears the slot when the table has
     * fewer names.
     */
    public void fillHeaders() {
        for (int i = 0; i < 10; i++) {
            if (i < table.inputNames.length) {
                inputHeaders[i].setText(table.inputNames[i]);
            } else {
                inputHeaders[i].setText("");
            }

            if (i < table.outputNames.length) {
                outputHeaders[i].setText(table.outputNames[i]);
            } else {
                outputHeaders[i].setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == calcButton) {
            showResult();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truetable);

        boolean isTablet = DeviceUtil.getScreenInches(this) >= 7.0;
        if (!isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.truth_table));
        initViews();

        Intent intent = getIntent();
        Bundle bd = intent.getExtras();
        if (bd != null) {
            // table must be read before the adapter below is built from its rows.
            table = bd.getParcelable("TrueTable");
        }

        // The adapter and table share one rows list, so edits made through either are seen by
        // both.
        adapter = new TruthTableAdapter(ctx, table.rows, table);
        listView.setAdapter(adapter);
        fillHeaders();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int row, long l) {
                // The list position is used directly as the index into table.rows.
                showRowMenu(row);
            }
        });

    }
}
