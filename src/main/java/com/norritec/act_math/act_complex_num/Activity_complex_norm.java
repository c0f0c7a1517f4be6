/*
 * Reads two complex numbers from four text fields, applies the arithmetic operation chosen in a
 * spinner, and writes the result into a text view. onCreate binds the views, seeds z1 and z2 with
 * default values and copies them into the fields. Each button press re-parses all four fields into
 * z1 and z2 before computing, so whatever the user has typed replaces the stored values.
 */
package com.norritec.act_math.act_complex_num;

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

import app.util.DeviceUtil;
import app.util.NumberParser2;

import app.semi.ComplexNumber;

public class Activity_complex_norm extends MyLangCompat implements View.OnClickListener {
    final String logTag = "EECAL";
    Context context = this;
    EditText etZ1Re;
    EditText etZ1Im;
    EditText etZ2Re;
    EditText etZ2Im;
    TextView tvResult;
    Button btnCal;
    Spinner spinnerOperation;

    /**
     * These constants are compared with the spinner's selected position in calculate, so the order
     * of the spinner entries must match 0 to 5.
     */
    final int OP_ADD =0;
    final int OP_SUBTRACT =1;
    final int OP_MULTIPLY =2;
    final int OP_DIVIDE =3;
    final int OP_RECIPROCAL =4;
    final int OP_PARALLEL =5;

    ComplexNumber z1;
    ComplexNumber z2;

    public void bindViews() {
        etZ1Re = findViewById(R.id.et_z1_re);
        etZ1Im = findViewById(R.id.et_z1_im);
        etZ2Re = findViewById(R.id.et_z2_re);
        etZ2Im = findViewById(R.id.et_z2_im);
        tvResult = findViewById(R.id.tv_result);
        btnCal = findViewById(R.id.btn_cal);
        btnCal.setOnClickListener(this);
        spinnerOperation = findViewById(R.id.spinner_operation);
    }

    /**
     * Every field is trimmed and parsed with 0 passed as the fallback, so a blank field such as an
     * empty imaginary part contributes 0 to the number.
     */
    public void readInputs() {
        double z1re = NumberParser2.parseDoubleOrDefault(etZ1Re.getText().toString().trim(), 0);
        double z1im = NumberParser2.parseDoubleOrDefault(etZ1Im.getText().toString().trim(), 0);
        z1 = new ComplexNumber(z1re, z1im);
        double z2re = NumberParser2.parseDoubleOrDefault(etZ2Re.getText().toString().trim(), 0);
        double z2im = NumberParser2.parseDoubleOrDefault(etZ2Im.getText().toString().trim(), 0);
        z2 = new ComplexNumber(z2re, z2im);
    }

    public void calculate() {

        int i = spinnerOperation.getSelectedItemPosition();
        ComplexNumber result = null;
        // The fields are parsed here, after the spinner is read and before the switch, so the
        // operation always uses the current text and not the seeded values.
        readInputs();
        switch (i)
        {
            case OP_ADD:
                result = z1.add(z2);
                break;

            case OP_SUBTRACT:
                result = z1.subtract(z2);
                break;
            case OP_MULTIPLY:
                result = z1.multiply(z2);
                break;
            case OP_DIVIDE:
                result = z1.divide(z2);
                break;
            // Only z1 is used in this case, so anything entered for z2 does not affect the result.
            case OP_RECIPROCAL:
                result = z1.reciprocal();
                break;
            case OP_PARALLEL:
                result = z1.parallel(z2);
                break;
        }

        // The result is formatted with argument 4, the same argument showValues uses for the input
        // fields.
        tvResult.setText(result.format(4));
    }

    public void showValues() {
        etZ1Re.setText(z1.formatReal(4));
        etZ1Im.setText(z1.formatImag(4));
        etZ2Re.setText(z2.formatReal(4));
        etZ2Im.setText(z2.formatImag(4));
    }

    @Override
    public void onClick(View view) {
        if (view == btnCal) {
            calculate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complex_norm);
        if (DeviceUtil.getAndroidVersion(this) >= 7)
        {
            //do nothing
        }
        else
        {
            //force to portrait
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.complex_number));
        bindViews();

        z1 = new ComplexNumber(3, 4); // r=5, theta≈53°

        z2 = new ComplexNumber(5, 6);

        // Writing the defaults into the fields means a first press without edits computes with
        // 3+4i and 5+6i.
        showValues();
    }
}
