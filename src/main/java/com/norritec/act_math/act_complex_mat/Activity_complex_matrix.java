/*
 * Calculates with a 2x2 complex matrix entered as ten real and imaginary text fields. The state is
 * shared through the ComplexNumber fields a11 to z1: readMatrices fills them from the inputs,
 * calculate reads them, and showMatrices writes them back into the fields. The spinner position
 * selects the operation: the determinant gives a single value, while inverse, multiply and divide
 * give a 2x2 result. All output is formatted to 4 decimals.
 */
package com.norritec.act_math.act_complex_mat;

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

public class Activity_complex_matrix extends MyLangCompat implements  View.OnClickListener {
    Context context = this;
    final String appTag = "EECAL";
    EditText a11RealEdit, a11ImagEdit, a12RealEdit, a12ImagEdit;
    EditText a21RealEdit, a21ImagEdit, a22RealEdit, a22ImagEdit;
    EditText z1RealEdit, z1ImagEdit;
    TextView resultText;
    Button calculateButton;
    Spinner operationSpinner;
    ComplexNumber a11, a12, a21, a22, z1;
    /**
     * These values are compared directly with the spinner's selected position, so they must follow
     * the order of the spinner entries.
     */
    final int OP_DETERMINANT = 0;
    final int OP_INVERSE = 1;
    final int OP_MULTIPLY = 2;
    final int OP_DIVIDE = 3;

    public void initViews()
    {
        a11RealEdit = (EditText) findViewById(R.id.et_a11_re);
        a11ImagEdit = (EditText) findViewById(R.id.et_a11_im);
        a12RealEdit = (EditText) findViewById(R.id.et_a12_re);
        a12ImagEdit = (EditText) findViewById(R.id.et_a12_im);

        a21RealEdit = (EditText) findViewById(R.id.et_a21_re);
        a21ImagEdit = (EditText) findViewById(R.id.et_a21_im);
        a22RealEdit = (EditText) findViewById(R.id.et_a22_re);
        a22ImagEdit = (EditText) findViewById(R.id.et_a22_im);

        z1RealEdit = (EditText) findViewById(R.id.et_z1_re);
        z1ImagEdit = (EditText) findViewById(R.id.et_z1_im);

        resultText = (TextView) findViewById(R.id.tv_result);

        calculateButton = (Button) findViewById(R.id.btn_cal);
        calculateButton.setOnClickListener(this);

        operationSpinner = (Spinner) findViewById(R.id.spinner_operation);

    }

    /**
     * Each field is trimmed and passed to NumberParser2.parseDouble with 0.0 as its default
     * argument. Every press of Calculate replaces all five fields with fresh objects.
     */
    public void readMatrices()
    {
        a11 = new ComplexNumber(   NumberParser2.parseDouble( a11RealEdit.getText().toString().trim() , 0.0) , NumberParser2.parseDouble( a11ImagEdit.getText().toString().trim() , 0.0) );
        a12 = new ComplexNumber(   NumberParser2.parseDouble( a12RealEdit.getText().toString().trim() , 0.0) , NumberParser2.parseDouble( a12ImagEdit.getText().toString().trim() , 0.0) );
        a21 = new ComplexNumber(   NumberParser2.parseDouble( a21RealEdit.getText().toString().trim() , 0.0) , NumberParser2.parseDouble( a21ImagEdit.getText().toString().trim() , 0.0) );
        a22 = new ComplexNumber(   NumberParser2.parseDouble( a22RealEdit.getText().toString().trim() , 0.0) , NumberParser2.parseDouble( a22ImagEdit.getText().toString().trim() , 0.0) );
        z1 = new ComplexNumber(   NumberParser2.parseDouble( z1RealEdit.getText().toString().trim() , 0.0) , NumberParser2.parseDouble( z1ImagEdit.getText().toString().trim() , 0.0) );
    }

    public void calculate()
    {
        String a11s, a12s, a21s, a22s;
        int opr = operationSpinner.getSelectedItemPosition();
        // The inputs are re-read on every calculation, so edits made since the last press are
        // picked up.
        readMatrices();

        // These three operations return a 2x2 array, while the determinant returns one value. Only
        // multiply and divide use z1.
        if( opr ==OP_INVERSE || opr== OP_MULTIPLY || opr==OP_DIVIDE ) {
            ComplexNumber [][]res=null;

            if (opr == OP_INVERSE)
                res = ComplexNumber.inverseMatrix(a11, a12, a21, a22);
            else if (opr == OP_MULTIPLY)
                res = ComplexNumber.multiplyMatrix(a11, a12, a21, a22, z1);
            else if (opr==OP_DIVIDE)
                res = ComplexNumber.divideMatrix(a11, a12, a21, a22, z1);


            // res is indexed [row][column], and each line is labelled with the matching input
            // position.
            a11s = "a11 = " + res[0][0].format(4) +"\n";
            a12s = "a12 = " + res[0][1].format(4) +"\n";
            a21s = "a21 = " + res[1][0].format(4) +"\n";
            a22s = "a22 = " + res[1][1].format(4) +"\n";
            resultText.setText(a11s + a12s + a21s + a22s);
        } else if (opr==OP_DETERMINANT) {
            ComplexNumber det = ComplexNumber.determinant(a11, a12, a21, a22);
            resultText.setText(det.format(4));
        }
    }

    /**
     * Requires a11 to z1 to be non-null, so onCreate seeds them before calling this.
     */
    public void showMatrices()
    {
        a11RealEdit.setText(a11.formatReal(4));
        a11ImagEdit.setText(a11.formatImag(4));
        a12RealEdit.setText(a12.formatReal(4));
        a12ImagEdit.setText(a12.formatImag(4));

        a21RealEdit.setText(a21.formatReal(4));
        a21ImagEdit.setText(a21.formatImag(4));
        a22RealEdit.setText(a22.formatReal(4));
        a22ImagEdit.setText(a22.formatImag(4));

        z1RealEdit.setText(z1.formatReal(4));
        z1ImagEdit.setText(z1.formatImag(4));
    }

    @Override
    public void onClick(View v) {
        // Only calculateButton registers this listener; the spinner's choice is read only when the
        // button is pressed.
        if (v == calculateButton)
            calculate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complex_matrix);
        // Portrait only below 7.0; otherwise allow rotation
        if (DeviceUtil.getScreenSizeInch(this) >= 7.0) {

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setTitle(getString(R.string.complex_matrix));
        initViews();

        // These defaults fill the form on first display, for example a11 = 1+2i and z1 = 3+4i.
        a11 = new ComplexNumber(1.0, 2.0);
        a12 = new ComplexNumber(3.0, 4.0);
        a21 = new ComplexNumber(5.0, 6.0);
        a22 = new ComplexNumber(7.0, 8.0);
        z1 = new ComplexNumber(3.0, 4.0);
        showMatrices();
    }
}
