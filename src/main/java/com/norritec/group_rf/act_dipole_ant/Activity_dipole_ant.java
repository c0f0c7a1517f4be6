/*
 * Computes dipole antenna length from a frequency typed in MHz and shows it in feet and
 * centimetres. Screens under seven inches are locked to portrait. The DipoleAnt model is either
 * restored from saved state or started at 98. A TextWatcher reruns calculate on every edit.
 * calculate parses the input, updates the model only when the input is usable, and writes both
 * lengths to the result view. The model is saved on state changes, so the last valid frequency
 * survives rotation.
 */
package com.norritec.group_rf.act_dipole_ant;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;

public class Activity_dipole_ant extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";
    EditText inputEdit;
    TextView resultView;
    DipoleAnt model;
    InputWatcher watcher;

    public void initViews() {
        inputEdit = findViewById(R.id.et_input);
        resultView = findViewById(R.id.tv_result);
    }

    public void restoreState(Bundle savedInstanceState) {
        Log.v(tag, "Restore myapp from bundle");
        // The key must match the one written in onSaveInstanceState.
        model = savedInstanceState.getParcelable("m_dipoleAnt");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dipole_ant);

        double inches = DeviceUtil.getScreenInches(this);
        // Screens of seven inches or more keep free orientation.
        if (inches >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

        initViews();
        setTitle(getString(R.string.dipole_antenna));

        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            model = new DipoleAnt(98);
        }

        // The watcher is attached before setText, so filling in the saved frequency already
        // triggers calculate; the explicit call after it draws the result again.
        watcher = new InputWatcher(0);
        inputEdit.addTextChangedListener(watcher);
        inputEdit.setText(model.frequencyText());
        calculate();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(tag, "onSaveInstanceState: ");
        outState.putParcelable("m_dipoleAnt", model);
    }

    @Override
    public void onClick(View v) {

    }

    public void calculate() {
        Log.d(tag, "calculate: ");
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.length) + "\r\n");
        String s = inputEdit.getText().toString().trim();
        // Unparsable text falls back to 0.0, so it is caught by the check below along with empty input.
        // A frequency of 0 is skipped because the model divides by it.
        double f = NumberParser2.parseDouble(s, 0.0);
        Log.d(tag, "calculate: f=" + f + " MHz");
        Log.d(tag, "calculate: s=" + s + ", len=" + s.length());
        // The model is updated only when input is usable, so empty or zero input shows "---" and
        // keeps the previous frequency for saving.
        if ((f != 0.0) && s.length() != 0) {
            model.setFrequency(f);
            sb.append(model.lengthFeet(2) + " " + getString(R.string.feet) + "\r\n");
            sb.append(model.lengthCm(2) + " " + getString(R.string.cm) + "\r\n");
        } else {
            sb.append("---");
        }

        resultView.setText(sb.toString());
    }

    /**
     * Forwards every text change to calculate; index picks the field out of a one-element array,
     * so only 0 is valid.
     */
    private class InputWatcher implements TextWatcher {
        int index;
        String previousText = "";
        int selectionStart = 0;

        public InputWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
            selectionStart = start;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            calculate();
        }

        @Override
        public void afterTextChanged(Editable s) {
            EditText[] editTexts = {inputEdit};
            Log.d(tag, "afterTextChanged: ");
            String text = editTexts[this.index].getText().toString();

        }
    }
}
