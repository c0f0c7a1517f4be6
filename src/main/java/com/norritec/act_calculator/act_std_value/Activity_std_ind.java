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

public class Activity_std_ind extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String tag = "EECAL";

    EditText valueInput;
    Spinner unitSpinner;
    TextView infoView;
    Button findButton;

    /**
     * Last value read, in henries. showSeries writes it and normalizeInput reads it.
     */
    double value;

    public void initViews() {
        valueInput = findViewById(R.id.et_input);
        unitSpinner = findViewById(R.id.spinner_ind);
        infoView = findViewById(R.id.tv_info);
        findButton = findViewById(R.id.btn_find);
        findButton.setOnClickListener(this);
    }

    public String errorPercent(double input, double std) {
        // The error is relative to the input, and a positive result means the standard value is
        // above it. E.g. input 4.3 µH, standard 4.7 µH gives (4.7-4.3)/4.3*100 = "9.30%". An input
        // of 0 divides by zero.
        double err_percent = (std - input) / input * 100.0;
        return String.format(Locale.getDefault(), "%.2f%%", err_percent);
    }

    /**
     * Read the input value from et_input and convert to base unit (Henry)
     * based on selected unit in Spinner.
     * Unit spinner: 0=mH, 1=uH, 2=nH
     */
    public double readInputValue() {
        // Order must match the spinner entries. E.g. 4.3 with uH selected gives 4.3e-6 H. A
        // spinner with no selection returns -1 and throws here.
        final double[] scales = {1e-3, 1e-6, 1e-9};
        double num;
        String str1;
        str1 = valueInput.getText().toString().trim();
        num = NumberParser2.parseDouble(str1, 1.0);

        int unit = unitSpinner.getSelectedItemPosition();
        return num * scales[unit];
    }

    /**
     * Get E6/E12/E24 standard values for the current input value and show info
     */
    public void showSeries() {
        value = readInputValue();
        String str1 = "", str2 = "", str3 = "";

        // The lookups read the series from the shared AppState, so each step switches it and the
        // value from getInductorSeries is put back at the end. An exception in between skips the
        // restore.
        AppState.ESeries old = AppState.getInstance().getInductorSeries();

        AppState.getInstance().setInductorSeries(AppState.ESeries.e6);
        double e6 = UnitFormatter.nearestInductorStandard(value);
        str1 = "E6 (20%) : " + UnitFormatter.formatInductance(e6) + "   " + getString(R.string.error) + " : " + errorPercent(value, e6) + "\n";

        AppState.getInstance().setInductorSeries(AppState.ESeries.e12);
        double e12 = UnitFormatter.nearestInductorStandard(value);
        str2 = "E12 (10%) : " + UnitFormatter.formatInductance(e12) + "   " + getString(R.string.error) + " : " + errorPercent(value, e12) + "\n";

        AppState.getInstance().setInductorSeries(AppState.ESeries.e24);
        double e24 = UnitFormatter.nearestInductorStandard(value);
        str3 = "E24 (5%) : " + UnitFormatter.formatInductance(e24) + "   " + getString(R.string.error) + " : " + errorPercent(value, e24) + "\n";

        infoView.setText(str1 + str2 + str3);

        AppState.getInstance().setInductorSeries(old);
    }

    /**
     * Set the EditText and Spinner to the most suitable unit for the current value.
     * e.g., 4.3 µH  -> EditText = 4.300000, Spinner = uH.
     */
    public void normalizeInput() {
        String str1;

        // Below 1 µH uses nH, below 1 mH uses uH, otherwise mH. Exactly 1e-6 lands in uH as
        // "1.000000". The text is formatted in the default locale.
        if (value < 1e-6) {
            unitSpinner.setSelection(2);
            str1 = String.format(Locale.getDefault(), "%.6f", value * 1e9);
        } else if (value < 1e-3) {
            unitSpinner.setSelection(1);
            str1 = String.format(Locale.getDefault(), "%.6f", value * 1e6);
        } else {
            unitSpinner.setSelection(0);
            str1 = String.format(Locale.getDefault(), "%.6f", value * 1e3);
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
        setContentView(R.layout.activity_std_ind);

        double screen_size = DeviceUtil.getScreenInches(this);
        // Written as a negation so a NaN screen size also locks portrait.
        if (!(screen_size >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initViews();
        setTitle(getString(R.string.standard_ind_value));
        // The seed only reaches showSeries through the field. normalizeInput must run first,
        // because showSeries re-reads the value from the text.
        value = 4.3e-6;
        normalizeInput();
        showSeries();
    }
}
