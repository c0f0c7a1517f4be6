package com.norritec.act_calculator.act_std_value;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import app.util.AppState;
import app.util.DeviceUtil;
import app.util.NumberParser2;

import java.util.Locale;

import app.export.UnitFormatter;

public class Activity_std_res extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";

    EditText valueInput;
    Spinner unitSpinner;
    TextView infoView;
    Button findButton;

    /**
     * Last value read, in ohms. showSeries writes it and normalizeInput reads it.
     */
    double value;

    public void initViews() {
        valueInput = findViewById(R.id.et_input);
        unitSpinner = findViewById(R.id.spinner_res);
        infoView = findViewById(R.id.tv_info);
        findButton = findViewById(R.id.btn_find);
        findButton.setOnClickListener(this);
    }

    public String errorPercent(double input, double std) {
        // The error is relative to the input, and a positive result means the standard value is
        // above it. E.g. input 5 kΩ, standard 5.1 kΩ gives (5.1-5)/5*100 = "2.00%". An input of 0
        // divides by zero.
        double err_percent = (std - input) / input * 100.0;
        return String.format(Locale.getDefault(), "%.2f%%", err_percent);
    }

    /**
     * Read the input value from et_input and convert to base unit (Ω)
     * based on selected unit in Spinner.
     * Unit spinner: 0=ohm, 1=k, 2=M
     */
    public double readInputValue() {
        // Order must match the spinner entries. E.g. 4.7 with k selected gives 4700 Ω. A spinner
        // with no selection returns -1 and throws here.
        final double[] scales = {1.0, 1e3, 1e6};
        double num;
        String str1;
        str1 = valueInput.getText().toString().trim();
        num = NumberParser2.parseDouble(str1, 1.0);
        int unit = unitSpinner.getSelectedItemPosition();
        return num * scales[unit];
    }

    /**
     * Get E24/E96 standard values for the current input value and show info
     */
    public void showSeries() {
        value = readInputValue();
        String str1 = "", str2 = "";

        // The lookups read the series from the shared AppState, so each step switches it and the
        // value from getResistorSeries is put back at the end. An exception in between skips the
        // restore.
        AppState.ESeries old = AppState.getInstance().getResistorSeries();

        AppState.getInstance().setResistorSeries(AppState.ESeries.e24);
        double e24 = UnitFormatter.nearestResistorStandard(value);
        str1 = "E24 (5%) : " + UnitFormatter.formatResistance(e24) + "   " + getString(R.string.error) + " : " + errorPercent(value, e24) + "\n";

        AppState.getInstance().setResistorSeries(AppState.ESeries.e96);
        double e96 = UnitFormatter.nearestResistorStandard(value);
        str2 = "E96 (1%) : " + UnitFormatter.formatResistance(e96) + "   " + getString(R.string.error) + " : " + errorPercent(value, e96) + "\n";

        infoView.setText(str1 + str2);

        AppState.getInstance().setResistorSeries(old);
    }

    /**
     * Set the EditText and Spinner to the most suitable unit for the current value.
     * e.g., 5 kΩ  -> EditText = 5.000000, Spinner = k Ω.
     */
    public void normalizeInput() {
        String str1;
        // The comparisons are strict, so exactly 1e3 stays in ohms as "1000.000000" and exactly
        // 1e6 shows as "1000.000000" k.
        if (value > 1e6) {
            unitSpinner.setSelection(2);
            str1 = String.format(Locale.getDefault(), "%.6f", value / 1e6);
        } else if (value > 1e3) {
            unitSpinner.setSelection(1);
            str1 = String.format(Locale.getDefault(), "%.6f", value / 1e3);
        } else {
            unitSpinner.setSelection(0);
            str1 = String.format(Locale.getDefault(), "%.6f", value);
        }
        valueInput.setText(str1);
    }

    @Override
    public void onClick(View view) {
        if (view == findButton) {
            showSeries();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_std_res);

        double screen_size = DeviceUtil.getScreenInches(this);
        // Written as a negation so a NaN screen size also locks portrait.
        if (!(screen_size >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.standard_res_value));
        // The seed only reaches showSeries through the field. normalizeInput must run first; 5e3
        // becomes "5.000000" with k selected.
        value = 5e3;
        normalizeInput();
        showSeries();
    }
}
