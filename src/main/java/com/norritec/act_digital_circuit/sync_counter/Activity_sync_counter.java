/*
 * Works out JK flip-flop excitation for a synchronous counter from a comma-separated list of
 * current states and, outside basic mode, a matching list of next states. calculate parses both
 * lists, sizes the state variables from the largest number, rebuilds the shared JkStateTable and
 * shows its four text sections. The save button opens a file manager activity, and the path it
 * returns makes saveFile write those same sections. The mode radio group decides whether the
 * next-state field is typed or derived, while the spinner and up/down toggle can fill both fields
 * from a preset sequence produced by the table.
 */
package com.norritec.act_digital_circuit.sync_counter;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;
import com.norritec.fm.fileManager_activity;

import app.export.CsvExporter;
import app.util.AppState;
import app.util.DeviceUtil;
import app.util.DialogHelper;
import app.util.LicenseCheck;
import app.util.NumberParser2;

import jk.flipflop.JkStateTable;

public class Activity_sync_counter extends MyLangCompat implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    EditText currentStateInput, nextStateInput;
    Button calcButton, saveButton;
    TextView stateView, tableView, mintermsView, resultView;
    ScrollView scrollView;
    RadioGroup modeGroup;
    Spinner modSpinner;
    ToggleButton upToggle;
    JkStateTable table;
    Myapp app;
    Context context = this;
    final String logTag = "EECAL";
    final int startMode = 1;

    public void initViews() {
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        currentStateInput = (EditText) findViewById(R.id.et_current_state);
        nextStateInput = (EditText) findViewById(R.id.et_next_state);
        calcButton = (Button) findViewById(R.id.btn_cal);
        calcButton.setOnClickListener(this);
        tableView = (TextView) findViewById(R.id.tv_table);
        mintermsView = (TextView) findViewById(R.id.tv_minterms);
        resultView = (TextView) findViewById(R.id.tv_result);
        saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        stateView = (TextView) findViewById(R.id.tv_state);

        modeGroup = (RadioGroup) findViewById(R.id.rg);
        modeGroup.setOnCheckedChangeListener(this);
        modSpinner = (Spinner) findViewById(R.id.spinner_mod_array);
        upToggle = (ToggleButton) findViewById(R.id.tbtn_up);
        upToggle.setOnCheckedChangeListener(this);
    }

    /**
     * Output reflects the table from the most recent successful calculate, or the default from
     * onCreate; the completion dialog is shown only when exportUtf8Text returns 0, and nothing is
     * reported here for other return values.
     */
    public void saveFile(String pathFileName) {
        // The four result sections shown on screen, one after another
        String result = "";
        result += table.describeStates() + "\n";
        result += table.formatTable() + "\n";
        result += table.describeFlipFlops() + "\n";
        result += table.describeInputs() + "\n";

        if (CsvExporter.exportUtf8Text(context, pathFileName, result) == 0) {
            DialogHelper.showMessageDialog(context, getString(R.string.app_name), getString(R.string.SAVE_COMPLETED));
        }
    }

    public void clearResults() {
        tableView.setText("");
        mintermsView.setText("");
        resultView.setText("");
    }

    /* ---- mode handling ---- */

    public void updateInputEnabled() {
        // Basic mode derives the next states from the current ones, so the field is locked there
        // and editable otherwise.
        if (isBasicMode()) {
            nextStateInput.setEnabled(false);
        } else {
            nextStateInput.setEnabled(true);
        }
    }

    public boolean isBasicMode() {
        return modeGroup.getCheckedRadioButtonId() == R.id.rb_basic;
    }

    public void calculate() {
        NumberParser2.hideKeyboard(this);

        String[] curS, nxtS;
        if (isBasicMode()) {
            curS = currentStateInput.getText().toString().trim().split(",");
            // String.split drops trailing empty strings, so only input made solely of commas, such
            // as ",,", yields zero elements; an empty field yields one empty string.
            if (curS.length == 0) {
                DialogHelper.showMessageDialog(context, "Error", "At least 1 number");
                clearResults();
                return;
            }
            // next = current shifted by one, last wraps to first
            nxtS = new String[curS.length];
            // For example "0,1,2,3" gives "1,2,3,0", and a single entry "5" maps to itself; the
            // result is written back into the locked next field so the derived list is visible.
            for (int i = 0; i < curS.length - 1; i++) nxtS[i] = curS[i + 1];
            nxtS[curS.length - 1] = curS[0];

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < nxtS.length; i++) {
                sb.append(nxtS[i]);
                if (i != nxtS.length - 1) sb.append(",");
            }
            nextStateInput.setText(sb.toString());
        } else {
            curS = currentStateInput.getText().toString().trim().split(",");
            nxtS = nextStateInput.getText().toString().trim().split(",");

            if (curS.length == 0 || nxtS.length == 0) {
                DialogHelper.showMessageDialog(context, getString(R.string.Error), "At least 1 number");
                clearResults();
                return;
            }
            // Each current state pairs with the next state at the same index, so the lists must be
            // the same length.
            if (curS.length != nxtS.length) {
                DialogHelper.showMessageDialog(context, getString(R.string.Error), getString(R.string.the_number_count_in_current_state_is_not_equal_to_the_number_count_in_the_next_state));
                clearResults();
                return;
            }
        }

        int[] currentState = new int[curS.length];
        // Entries go to parseIntOrDefault with 0 as the fallback argument, so the arrays keep the
        // lists' lengths and positions.
        for (int i = 0; i < curS.length; i++) currentState[i] = NumberParser2.parseIntOrDefault(curS[i], 0);
        int[] nextState = new int[nxtS.length];
        for (int i = 0; i < nxtS.length; i++) nextState[i] = NumberParser2.parseIntOrDefault(nxtS[i], 0);

        // Starts at -1 so the first value always replaces it; the maximum over both lists decides
        // how many state bits are needed.
        int max = -1;
        for (int i = 0; i < currentState.length; i++) if (currentState[i] > max) max = currentState[i];
        for (int i = 0; i < nextState.length; i++) if (nextState[i] > max) max = nextState[i];
        Log.d(logTag, "Max number = " + max);

        // Bits needed to count up to max, ceil(log2(max + 1)): for max 3, log2(4) = 2 gives 2
        // variables; for max 5, log2(6) ≈ 2.58 rounds up to 3; max 0 gives 0.
        int nVar = (int) Math.ceil(Math.log(max + 1) / Math.log(2));
        Log.d(logTag, "no. of variable = " + nVar);

        // The free-version cap is checked after parsing but before the table is replaced, so on
        // refusal the previous table and results stay as they were.
        if (LicenseCheck.isNotPro(app) && currentState.length > 6) {
            String s = String.format(getString(R.string.the_free_version_support_maximum_n_states), 6);
            DialogHelper.showMessageDialog(context, getString(R.string.MESSAGE), s);
            return;
        }

        // build runs before any describe or format call reads the table.
        table = new JkStateTable(nVar, currentState, nextState);
        table.build();

        stateView.setText(table.describeStates());
        tableView.setText(table.formatTable());
        mintermsView.setText(table.describeFlipFlops());
        resultView.setText(table.describeInputs());

        // Save stays hidden from onCreate until a calculation has filled the table and views.
        saveButton.setVisibility(View.VISIBLE);
        scrollToBottom();
    }

    public void openSaveDialog() {
        Log.d(logTag, "onBtnSave_click: ");
        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        // The extras configure fileManager_activity; request code 1 is what onActivityResult
        // matches to call saveFile.
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "txt");
        bundle.putString("DEF_FILE_OR_PATH", AppState.getInstance().getShareDirectory(context, this));
        bundle.putInt("FLAG", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    public void onSpinnerChanged(int pos) {
        int preset = pos;
        Log.d(logTag, "onChangeSpinner: ");
        boolean up = upToggle.isChecked();
        // Position maxStates selects free entry: the current field is unlocked and the direction
        // toggle disabled. Any other position fills both fields from the table's generated
        // sequence and its wrapped form, in the direction of upToggle, and locks the current
        // field.
        if (preset != JkStateTable.maxStates) {
            upToggle.setEnabled(true);
            currentStateInput.setText(table.buildSequence(preset, up));
            nextStateInput.setText(table.buildWrappedSequence(preset, up));
            currentStateInput.setEnabled(false);
        } else {
            currentStateInput.setEnabled(true);
            upToggle.setEnabled(false);
        }
    }

    public void onToggleChanged() {
        Log.d(logTag, "onToggleButton_change: " + (upToggle.isChecked() ? "1" : "0"));
        // Re-runs the spinner logic with the current selection so a preset is regenerated in the
        // new direction.
        onSpinnerChanged(modSpinner.getSelectedItemPosition());
    }

    public void scrollToBottom() {
        // The 500 ms delay gives the newly set text time to be laid out before scrolling to the
        // end.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 500);
    }

    /* ---- callbacks ---- */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Missing data or a missing FILENAME both become an empty path, which skips saving;
        // resultCode is not consulted.
        String pathfile = data != null ? data.getStringExtra("FILENAME") : null;
        if (pathfile == null) pathfile = "";
        if (requestCode == 1) {     // save file
            if (!pathfile.equals("")) {
                saveFile(pathfile);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton == upToggle) onToggleChanged();
    }

    @Override
    public void onClick(View view) {
        if (view == calcButton) calculate();
        if (view == saveButton) openSaveDialog();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_counter);

        // Portrait only on screens smaller than 7 inches
        if (!(DeviceUtil.getScreenSizeInches(this) >= 7.0)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();

        setTitle(getString(R.string.synchronous_counter));

        initViews();

        currentStateInput.setText("0,1,2,3");
        nextStateInput.setText("1,2,3,0");
        // Seeded to match the default text fields, states 0 to 3 with 2 state variables, so
        // onSpinnerChanged has a table before the first calculate.
        table = new JkStateTable(2, new int[]{0, 1, 2, 3}, new int[]{1, 2, 3, 0});
        updateInputEnabled();

        modSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                onSpinnerChanged(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        saveButton.setVisibility(View.GONE);
    }

    /**
     * Switching mode only changes whether the next-state field is editable; existing results stay
     * on screen.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        updateInputEnabled();
    }
}
