/*
 * Converts a length from the unit chosen in the spinner into inches, mils, centimetres and
 * millimetres, and shows the four values in a list. onCreate binds the views, builds the adapter
 * and runs one conversion of the value 1. After that, each button click reruns convert, which
 * reads the input and the spinner and pushes all four results into the adapter.
 */
package com.norritec.act_calculator.act_converter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import lib.common.util.NumberUtil;
import base.common.util.ScreenUtil;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.R;

import java.util.Locale;

public class Activity_unit_converter extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    EditText et_input;
    Button btn_convert;
    Spinner spinner_unit;
    ListView lv;
    ConverterAdapter adapter;
    /**
     * These are the placeholder values the adapter gets before the first conversion; the order
     * here and in unit_desc is the column order of every table in convert.
     */
    double[] unit_factor = {0, 0, 0, 0};
    String[] unit_desc = {"inch", "mil", "cm", "mm"};

    public void init_views() {
        et_input = findViewById(R.id.et_input);
        btn_convert = findViewById(R.id.btn_cal);
        spinner_unit = findViewById(R.id.spinner_unit);
        btn_convert.setOnClickListener(this);
        lv = findViewById(R.id.lv);

    }

    public void convert() {
        String s;
        double value;
        int pos = 0;

        // Each table belongs to one source unit and holds how many inches, mils, cm and mm one of
        // that unit equals; spinner position 0 to 3 picks the table. Example: position 2 with
        // input 5 gives 5/2.54 = 1.9685 inch, 5/0.00254 = 1968.5039 mil, 5 cm and 50 mm.
        final double[] value_inch = new double[]{1, 1000, 2.54, 25.4};
        final double[] value_mil = new double[]{0.001, 1, 0.00254, 0.0254};
        final double[] value_cm = new double[]{1 / 2.54, 1 / 0.00254, 1, 10};
        final double[] value_mm = new double[]{1 / 25.4, 1 / 0.0254, 0.1, 1.0};
        String s_result;
        s = et_input.getText().toString().trim();
        value = NumberUtil.parseDouble(s, 0.0);
        double[] result = new double[]{0.0, 0.0, 0.0, 0.0};
        pos = spinner_unit.getSelectedItemPosition();
        // A position outside 0 to 3, such as -1 when nothing is selected, matches no branch and
        // leaves every result at zero.
        for (int i = 0; i < 4; i++) {
            if (pos == 0) {
                result[i] = value_inch[i] * value;
            } else if (pos == 1) {
                result[i] = value_mil[i] * value;
            } else if (pos == 2) {
                result[i] = value_cm[i] * value;
            } else if (pos == 3) {
                result[i] = value_mm[i] * value;
            }
        }

        // The formatted text only goes to the debug log; the list shows the raw doubles through
        // the adapter.
        s_result = "";
        s_result += String.format(Locale.getDefault(), "%.4f", result[0]) + " inches\n";
        s_result += String.format(Locale.getDefault(), "%.4f", result[1]) + " " + unit_desc[1] + "\n";
        s_result += String.format(Locale.getDefault(), "%.4f", result[2]) + " " + unit_desc[2] + "\n";
        s_result += String.format(Locale.getDefault(), "%.4f", result[3]) + " " + unit_desc[3] + "\n";

        Log.d("EECAL", "result : \n" + s_result);
        adapter.setValues(result);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        if (v == btn_convert) {
            convert();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_converter);
        if (ScreenUtil.getScreenSizeInch(this) >= 7.0) {
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setTitle(getString(R.string.length_converter));
        init_views();
        // The adapter must exist before the convert call below, because convert writes into it.
        adapter = new ConverterAdapter(context, unit_factor, unit_desc);
        lv.setAdapter(adapter);
        et_input.setText("1");
        convert();

    }
}
